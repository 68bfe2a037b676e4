/*
 * Character encounter screen: it restores tables from the extras, loads the player's row and the
 * encountered character's row, and builds the screen only when elements 4 to 6 of both rows are
 * equal; otherwise it leaves for the game screen. A spinner offers Pickpocket and Attack.
 * performAction runs the matching helpPager call and then relaunches this screen with the result
 * message and actionCode, which reselects the same action. Health checks can send the player to
 * the death or rest screen, and a help overlay works as on the backpack screen.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;
import unnamed.NumberCodec;

public class CI extends BaseActivity {
    public ActionHandler helpPager = new ActionHandler();
    public GameDatabase gameState;
    public String playerId = "0";
    /**
     * Elements 4 to 6 of the player's row, compared in loadCharacter with the same elements of the
     * character's row.
     */
    public int initialStatA = 0, initialStatB = 0, initialStatC = 0;
    /**
     * characterId comes from "c_id". actionCode is the spinner position encoded by NumberCodec and
     * is carried through relaunches. actionName is the selected label. pendingMessage is shown
     * once, and messageText is the last text shown, which refreshMessage passes on.
     */
    public String characterId = "", actionCode = "", actionName = "", pendingMessage = "", messageText = "";
    public String[] actionNames = new String[]{};
    /**
     * actionsLocked is set when the character's flags block actions; performAction then does
     * nothing.
     */
    public boolean actionsLocked = false, helpVisible = false;
    public int helpIndex = 0;

    public static void setHelpMode(CI ci, boolean b) {
        ci.setHelpVisible(b);
    }

    public void Leave(View view) {
        sendLeave();
    }

    public final void showMessage(String strMessage) {
        // Kept so refreshMessage can pass the text shown on screen to the death screen.
        messageText = strMessage;
        final TextView tv_display = findViewById(R.id.textView_ci_message);
        tv_display.setText(strMessage);

        tv_display.setMovementMethod(new ScrollingMovementMethod());
    }

    public final void setHelpVisible(boolean b) {
        final ScrollView svGameMain = findViewById(R.id.scrollView_game_main);
        final ConstraintLayout svhelp = findViewById(R.id.ConstraintLayout_help);
        if (b) {
            svGameMain.setVisibility(View.INVISIBLE);
            svhelp.setVisibility(View.VISIBLE);
            helpVisible = true;
        } else {
            svGameMain.setVisibility(View.VISIBLE);
            svhelp.setVisibility(View.INVISIBLE);
            helpVisible = false;
        }
        if (b) {
            final ImageView im_helpinfo = findViewById(R.id.ImageView_helpinfo);
            final SeekBar sk_helpinfo = findViewById(R.id.SeekBar_help_seek);
            helpPager.setHelpImage(im_helpinfo, sk_helpinfo, "CI", helpIndex);
        }

    }

    public final void setActions(String[] strActions) {
        actionNames = strActions;
        final Spinner spinnerActions = findViewById(R.id.spinner_ci_actions);
        ArrayAdapter<String> aa = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, actionNames);
        spinnerActions.setAdapter(aa);

        // A stored code reselects an item only when it decodes to a position below the list
        // length: with two actions, 1 selects Attack and 2 is ignored.
        if (!actionCode.equals("")) {
            if (new NumberCodec().toInt(actionCode) < actionNames.length)
                spinnerActions.setSelection(new NumberCodec().toInt(actionCode));
        }

        spinnerActions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // store the selection.
                actionName = (String) parent.getItemAtPosition(pos);
                // Stored encoded so it can travel back in the relaunch and be decoded in
                // setActions.
                actionCode = new NumberCodec().fromInt(pos);

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    public void doAction(View view) {
        performAction();

    }


    public void sendLeave() {

        ActivityNavigator caller = new ActivityNavigator(this);
        caller.goToGameScreen("", "", gameState, "", "", "", "", "", "", "");

    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ci);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Open the database
        gameState = new GameDatabase(this, null, null, 1, false);
        //Retrieve parameters that were passed in.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ActivityNavigator caller = new ActivityNavigator(this);
            caller.restoreTables(gameState, extras);


            // if a value was passed, we update the data
            String characterIdValue = extras.getString("c_id");
            String messageText = extras.getString("c_messagebox");
            if (!messageText.equals(""))
                pendingMessage = messageText;

            String inActionCode = extras.getString("c_action");
            if (!inActionCode.equals(""))
                actionCode = inActionCode;

            characterId = characterIdValue;
        }
        loadCharacter();
    }

    /**
     * Opens the death screen with messageText, including any death note appended in loadCharacter.
     */
    public void refreshMessage() {

        ActivityNavigator caller = new ActivityNavigator(this);
        caller.goToDeathScreen(gameState, messageText);
    }

    /**
     * Opens the profile screen for the encountered character, with "CI" as the other value.
     */
    public void profile_clicked(View view) {
        ActivityNavigator caller = new ActivityNavigator(this);
        caller.goToProfileScreen(gameState, "CI", characterId);
    }

    public final void performAction() {
        // actionNames is empty until setActions runs, so nothing happens when actions are locked
        // or no list was set.
        if (!actionsLocked && actionNames.length > 0) {

            // The selection is matched by label against positions 0 and 1 of the list that
            // setActions received.
            if (actionName.equals(
                    actionNames[0])) {
                String[] messageText = helpPager.pickpocket(gameState, playerId, characterId, false);
                // refresh activity to update the stats.
                ActivityNavigator caller = new ActivityNavigator(this);
                // Element 1 of the result is shown as the message when the screen is relaunched,
                // and actionCode keeps the same action selected.
                caller.goToCharacterInfo(gameState, characterId, messageText[1], actionCode);
            }

            if (actionName.equals(
                    actionNames[1])) {
                String[] messageText = helpPager.fight(gameState, playerId, characterId, false);
                // refresh activity to update the stats.
                ActivityNavigator caller = new ActivityNavigator(this);
                caller.goToCharacterInfo(gameState, characterId, messageText[1], actionCode);
            }
        }

    }

    public final void refresh() {
        refreshMessage();
    }


    //Load the details for the character we've encountered
    public final void loadCharacter() {

        //Retrieve details for player and character.
        String[] managerData = gameState.managerTable.getRow(0, "1");

        // The player's row is fetched with key "1", as on the backpack screen, and its element 0
        // becomes playerId.
        String[] playerData = gameState.charactersTable.getRow(1, "1");
        playerId = playerData[0];
        initialStatA = new NumberCodec().toInt(playerData[4]);
        initialStatB = new NumberCodec().toInt(playerData[5]);
        initialStatC = new NumberCodec().toInt(playerData[6]);

        // Fetched by the ID from "c_id"; without extras characterId stays "".
        String[] characterData = gameState.charactersTable.getRow(0, characterId);

        int characterHunger = new NumberCodec().toInt(characterData[4]);
        int characterThirst = new NumberCodec().toInt(characterData[5]);
        int characterTiredness = new NumberCodec().toInt(characterData[6]);

        String strCharactername = characterData[2];

        String strCharacterage = characterData[3];

        String strCharactergender = characterData[7];

        //Create the touch listeners
        setupTouchListeners();

        //Update stat meters
        updateStats();
        //Hide the help dialog
        setHelpVisible(false);
        // The help seek listener is installed after the help is hidden, so hiding it here does not
        // trigger a redraw.
        setupHelpSeek();

        if (!managerData[24].equals("99")) {
            // Sets column 24 of manager row "1" to "99" unless it already holds that value.
            gameState.updateCell(gameState.managerTable, 0, "1", 24, "99", false);  // set column 24 to 99.
        }
        // The non-short-circuit & evaluates all three comparisons; the result is true only when
        // all three pairs match. For example, 3,2,1 against 3,2,1 builds the screen, while 3,2,1
        // against 3,2,0 leads to sendLeave.
        boolean statsNotUpdated=(initialStatA==characterHunger) & (initialStatB==characterThirst) & (initialStatC==characterTiredness);

        if (statsNotUpdated) {

            // check the health of the player and the character
            int[] playerSurvival = helpPager.checkHealth(gameState, playerId, false);
            // Each check returns an int array; a 1 at index 1 is treated as death and a 1 at index
            // 0 sends the player to the rest screen.
            int[] characterSurvival = helpPager.checkHealth(gameState, characterData[0], false);

            if (playerSurvival[1] == 1) {
                messageText += "You ran out of health and died!\n";
                // The death note is appended to messageText before refresh opens the death screen
                // with it.
                refresh();
            } else if (playerSurvival[0] == 1) {
                handleEvent();
            }

            //If either flag is set, no actions are available
            boolean characterNoGo = characterData[23].equals("1") | characterData[24].equals("1");

            // Either flag (element 23 or 24 equal to "1") locks actions and leaves the spinner
            // without entries.
            if (characterNoGo) {
                // no more actions, don't update the view
                actionsLocked = true;
            } else {
                setActions(
                        new String[]{   // the default list of actions.
                                "Pickpocket",
                                "Attack"});
            }

            final TextView tv_characterName = findViewById(R.id.textView_ci_name2);
            final TextView tv_characterAge = findViewById(R.id.textView_ci_age2);
            final TextView tv_characterGender = findViewById(R.id.textView_ci_gender2);

            final LinearLayout linlayout_ci_main = findViewById(R.id.linearLayout_ci_main);

            tv_characterName.setText(strCharactername);
            tv_characterAge.setText(strCharacterage);

            // A gender value of "0" shows Male and any other value shows Female; in both cases the
            // rip background replaces the portrait when the character's health check reports
            // death.
            if (strCharactergender.equals("0")) {
                tv_characterGender.setText("Male");
                if (characterSurvival[1]==1) {
                    linlayout_ci_main.setBackgroundResource(R.drawable.ci_2_rip);
                } else {
                    linlayout_ci_main.setBackgroundResource(R.drawable.ci_1_man);
                }
            } else {
                tv_characterGender.setText("Female");
                if (characterSurvival[1]==1) {
                    linlayout_ci_main.setBackgroundResource(R.drawable.ci_2_rip);
                } else {
                    linlayout_ci_main.setBackgroundResource(R.drawable.ci_1_woman);
                }
            }
            // show the message box.
            if (!pendingMessage.equals("")) {
                showMessage(pendingMessage);
                // Cleared after showing so the passed message appears only once.
                pendingMessage = "";

            } else {
                showMessage("Nothing to report.");
            }
        } else {
            //playerStatsChanged
            sendLeave();
        }

    }

    /**
     * Toggles between the main view and the help overlay.
     */
    public void setHelp(View view) {
        setHelpVisible(!helpVisible);

    }

    /**
     * Steps back one page, not below 0; the bar's listener redraws only if its value actually
     * changes.
     */
    public void setHelp_last(View view) {
        final SeekBar sk_helpinfo = findViewById(R.id.SeekBar_help_seek);
        helpIndex = helpIndex - 1;
        if (helpIndex < 0) helpIndex = 0;
        setHelpVisible(true);
        sk_helpinfo.setProgress(helpIndex);

    }

    /**
     * Steps forward, clamped to the bar's maximum: with a max of 5 and helpIndex at 5, it stays 5.
     */
    public void setHelp_next(View view) {
        final SeekBar sk_helpinfo = findViewById(R.id.SeekBar_help_seek);
        helpIndex = helpIndex + 1;
        if (helpIndex > sk_helpinfo.getMax()) helpIndex = sk_helpinfo.getMax();
        setHelpVisible(true);
        sk_helpinfo.setProgress(helpIndex);

    }

    //updates the stat meters
    public final void updateStats() {

        // Looked up by playerId, so the bars on this screen show values from the player's row.
        String[] characterData = gameState.charactersTable.getRow(0, playerId);

        final ProgressBar pb_c_energy = findViewById(R.id.progressBar_ci_stats_energy);
        final ProgressBar pb_c_mood = findViewById(R.id.progressBar_ci_stats_mood);
        final ProgressBar pb_c_food = findViewById(R.id.progressBar_ci_stats_food);
        final ProgressBar pb_c_liquid = findViewById(R.id.progressBar_ci_stats_liquid);

        final TextView tv_c_energy = findViewById(R.id.textView_ci_stats_energy);
        final TextView tv_c_mood = findViewById(R.id.textView_ci_stats_mood);
        final TextView tv_c_food = findViewById(R.id.textView_ci_stats_food);
        final TextView tv_c_liquid = findViewById(R.id.textView_ci_stats_liquid);

        final ProgressBar pb_character_health = findViewById(R.id.progressBar_ci_stats2_health);
        final TextView tv_character_health = findViewById(R.id.textView_ci_stats2_health);

        //don't forget to set max size.
        pb_c_energy.setMax(new NumberCodec().toInt(characterData[12]));
        // Maximums (elements 12 to 15 and 17) are set before progress (8 to 11 and 16) because
        // ProgressBar clamps progress to the current max.
        pb_c_mood.setMax(new NumberCodec().toInt(characterData[13]));
        pb_c_food.setMax(new NumberCodec().toInt(characterData[14]));
        pb_c_liquid.setMax(new NumberCodec().toInt(characterData[15]));

        pb_character_health.setMax(new NumberCodec().toInt(characterData[17]));

        //now update the bars.
        pb_c_energy.setProgress(new NumberCodec().toInt(characterData[8]));
        pb_c_mood.setProgress(new NumberCodec().toInt(characterData[9]));
        pb_c_food.setProgress(new NumberCodec().toInt(characterData[10]));
        pb_c_liquid.setProgress(new NumberCodec().toInt(characterData[11]));

        pb_character_health.setProgress(new NumberCodec().toInt(characterData[16]));

        final TableRow r2 = findViewById(R.id.tableRow_ci_stats2_row1);
        final TableRow r3 = findViewById(R.id.tableRow_ci_stats2_row2);

        final TableRow r1 = findViewById(R.id.tableRow_game_profile);
        // Rows and labels get white backgrounds, with black text set below, as on the backpack
        // screen.
        r1.setBackgroundColor(Color.WHITE);

        r2.setBackgroundColor(Color.WHITE);
        r3.setBackgroundColor(Color.WHITE);

        tv_c_energy.setBackgroundColor(Color.WHITE);
        tv_c_mood.setBackgroundColor(Color.WHITE);
        tv_c_food.setBackgroundColor(Color.WHITE);
        tv_c_liquid.setBackgroundColor(Color.WHITE);

        String strTextColor = "#000000";

        tv_character_health.setTextColor(Color.parseColor(strTextColor));
        tv_c_energy.setTextColor(Color.parseColor(strTextColor));
        tv_c_mood.setTextColor(Color.parseColor(strTextColor));
        tv_c_food.setTextColor(Color.parseColor(strTextColor));
        tv_c_liquid.setTextColor(Color.parseColor(strTextColor));

    }

    //Go to the rest screen.
    public final void handleEvent() {

        // Opens the rest screen with the current database.
        ActivityNavigator caller = new ActivityNavigator(this);
        caller.goToRestScreen(gameState);
    }

    public void setupHelpSeek() {
        final SeekBar sk_helpinfo = findViewById(R.id.SeekBar_help_seek);
        SeekBar.OnSeekBarChangeListener skbar_helpinfo =
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // show the help page for the new position
                        helpIndex = sk_helpinfo.getProgress();
                        // Fires both for user drags and for setProgress calls from the help
                        // buttons, and redraws the page for the new position.
                        setHelpMode(CI.this, true);
                    }

                };
        sk_helpinfo.setOnSeekBarChangeListener(skbar_helpinfo);

    }

    //Sets up touch handling between the main scroll view and the message box.
    public final void setupTouchListeners() {
        final ScrollView svGameMain = findViewById(R.id.scrollView_game_main);
        final TextView tv_display = findViewById(R.id.textView_ci_message);
        //When you touch the main screen, release the child scroll views.
        svGameMain.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the main area clears the hold set by the message box, so the main
                // scroll view can scroll again.
                findViewById(R.id.textView_ci_message).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        //When you touch on the message box, hold it.
        tv_display.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Holding the parent while the message box is touched lets long messages scroll;
                // returning false leaves the event to the view.
                return false;
            }
        });

    }

}
