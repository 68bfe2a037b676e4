/*
 * Runs the work and management screen for the building where the player character stands. Each
 * step reads the character row whose column 1 is "1". It also reads the building row whose columns
 * 4, 5 and 6 match that character's columns 4, 5 and 6. onCreate restores the tables from the
 * intent extras. refresh then either hands off to the loading screen while work hours are pending,
 * or fills in the hours, promotion and demotion fields, the hire and fire spinners, the sell
 * button and the alert box. Notices from these steps collect in message and are shown together at
 * the end of refresh. Each action button reads both rows again, calls the game logic and passes
 * the second result string to the message screen.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;
import unnamed.MessageStrings;
import unnamed.NumberCodec;

public class PM extends BaseActivity {

    /**
     * Shared by the work, hire, fire, job and sell actions and by the help image loader.
     */
    public ActionHandler gameLogic = new ActionHandler();
    public GameDatabase gameState;
    /**
     * Collects text from each check during refresh. refresh shows it at the end and then empties
     * it.
     */
    public String message = "";

    /**
     * Names shown in the hire spinner. hireIds holds the matching character ids at the same
     * positions, so one spinner position selects both.
     */
    public String[] hireActions = new String[0];
    public String[] hireIds = new String[0];
    public String selectedHireAction;
    /**
     * The selected position, stored as text. An empty string means nothing has been chosen yet, so
     * no selection is restored.
     */
    public String selectedHireIndex = "";
    /**
     * Id sent by doAction_hire. It stays "0" until the user picks an entry.
     */
    public String selectedHireId = "0";

    /**
     * Same layout as the hire fields, for the fire spinner. selectedFireId is what doAction_fire
     * sends.
     */
    public String[] fireActions = new String[0];
    public String[] fireIds = new String[0];
    public String selectedFireAction;
    public String selectedFireIndex = "";
    public String selectedFireId = "0";

    /**
     * The current help page. The arrow handlers keep it between 0 and the seek bar maximum.
     */
    public int helpPage = 0;
    /**
     * importantVisible and helpVisible together decide whether the main scroll view, the help
     * panel or the alert box is shown. See updateHelpLayout.
     */
    public boolean importantVisible = false;
    public boolean helpVisible = false;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pm);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.gameState = new GameDatabase(this, null, null, 1, false);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Copies the tables carried in the extras into gameState before anything reads them.
            // This way refresh works on the state passed by the screen that started this one.
            new ActivityNavigator(this).restoreTables(gameState, extras);
            // message stored on transfer
            if (!extras.getString("c_messagebox").equals("")) {
                // An empty c_messagebox leaves message as "". refresh then shows its default line
                // unless a check adds text.
                message = extras.getString("c_messagebox");
            }
        }

        refresh();
    }

    public final void refresh() {
        // w is the character row and p is the building at w's columns 4 to 6. Column 0 of w is the
        // character id, which the ownership and employee checks compare against.
        String[] w = gameState.charactersTable.query(1, "1");
        String[] p = gameState.buildingsTable.query(4, w[4], 5, w[5], 6, w[6]);

        // Pending hours in w[42] skip the whole screen setup. The loading screen opens instead,
        // and none of the fields, spinners or messages below are touched.
        if (new NumberCodec().parseNumber(w[42]) > 0) {
            // job
            String title = "You spend " + w[42] + " hours working.";
            // loading screen
            showLoading(w[42] + "", title);

        } else {
            // only the owner of the building manages it
            if (p[2].equals(w[0])) {
                // When the building's column 1 is "0", the no-property notice is added, but the
                // spinners are still loaded.
                if (p[1].equals("0")) {
                    message += new MessageStrings().noPropertyMessage;
                }
                // Resets scrolling for the action spinners
                setScrollTouchListeners();
                // sets spinners in the control panel.
                loadHireActions();
                loadFireActions();
            } else {
                // Non-owners get no hire or fire lists. The spinners keep whatever the layout
                // gives them.
                message += new MessageStrings().unavailableMessage;
            }
            // updates the work fields
            updateWorkInfo(w, p);
            // The label depends on the same ownership check, which updateSellButton repeats with
            // its own query.
            updateSellButton();

            // defaults help off
            setHelpVisible(false);
            // sets helplistener
            setHelpSeekListener();
            // Runs after help is switched off so that a pending alert can take over the screen.
            // setImportantVisible lays out the views through updateHelpLayout.
            updateImportant();

            // By this point the owner check and updateWorkInfo have appended their notices, so one
            // showMessage call shows them all.
            if (!message.equals("")) {
                // shows the message
                showMessage(message);
                // Emptied after showing so the same text is not added to again if refresh runs a
                // second time.
                message = "";
            } else {
                // shows a message
                showMessage("Nothing to report.");
            }
        }

    }

    //Shows the loading screen
    public final void showLoading(String likhours, String resultString) {
        // Opens the game screen in "mloading" mode. The hour count and the caption are passed as
        // the fourth and fifth arguments.
        new ActivityNavigator(this).goToGameScreen("mloading",
                "", gameState, likhours, resultString,
                "", "", "", "", "");
    }

    /**
     * With true, the alert text goes on the button with a continue prompt. "0" is also written to
     * manager column 21, which updateImportant reads, so each alert is shown only once. With
     * false, the box is only hidden and the table is left alone.
     */
    public final void setImportantVisible(boolean val, String message) {
        importantVisible = val;
        if (val == true) {
            //adds the prompt to the text
            String update = message + "\n\n" + "Tap this to continue.";
            ((Button) findViewById(R.id.button_important)).setText(update);
            // resets the manager alert
            gameState.updateCell(gameState.managerTable, 0, "1", 21, "0",
                    false);
        }
        // Called on both paths so that hiding the alert also brings back the main view.
        updateHelpLayout();

    }

    /**
     * Back presses are ignored. The override does not call super, so the activity stays open.
     */
    @Override
    public void onBackPressed() {
        // you can block back button use from here
    }

    public void setHelp(View view) {
        // turns help on or off
        setHelpVisible(!helpVisible);
    }

    /**
     * helpVisible is set before updateHelpLayout runs so the layout sees the new value. With true,
     * the image for helpPage is loaded first.
     */
    public final void setHelpVisible(boolean val) {
        // changes visiblity of help items
        helpVisible = val;

        if (val == true) {
            // loads the help image
            gameLogic.setHelpImage(
                    findViewById(R.id.ImageView_helpinfo),
                    findViewById(R.id.SeekBar_help_seek),
                    "PM", helpPage);
        }
        updateHelpLayout();

    }

    /**
     * Hides the help panel and the alert box first, then shows at most one of them. Help wins when
     * both flags are true, and the main scroll view is visible only when neither is set.
     */
    public final void updateHelpLayout() {
        // On or off the buttons depending
        ScrollView scrollview = findViewById(R.id.scrollView_game_main);
        ConstraintLayout explain = findViewById(R.id.ConstraintLayout_help);
        LinearLayout importantbox = (LinearLayout)
                findViewById(R.id.linearLayout_important);

        // always turns off all the items.
        explain.setVisibility(View.INVISIBLE);
        importantbox.setVisibility(View.INVISIBLE);
        if ((importantVisible == false) & (helpVisible == false)) {
            // A visibility of 0 is View.VISIBLE.
            scrollview.setVisibility(0);
        } else { // on view
            scrollview.setVisibility(View.INVISIBLE);
            // if it's the help, does the help item visiblity
            if (helpVisible == true) {
                explain.setVisibility(0);
            } else if (importantVisible == true) {
                importantbox.setVisibility(0);
            }
        }
    }

    /**
     * Steps back one help page and stops at 0. The following setProgress fires the seek bar
     * listener only when the value actually changes.
     */
    public void setHelp_last(View view) {
        SeekBar sb = findViewById(R.id.SeekBar_help_seek);
        helpPage--;
        if (helpPage < 0) {
            helpPage = 0;
        }
        setHelpVisible(true);
        sb.setProgress(helpPage);
    }

    /**
     * Steps forward one page, capped at the bar's maximum. For example, with a maximum of 5 and
     * helpPage at 5, it stays at 5 and only reloads that image.
     */
    public void setHelp_next(View view) {
        SeekBar sb = findViewById(R.id.SeekBar_help_seek);
        helpPage++;
        if (helpPage > sb.getMax()) {
            helpPage = sb.getMax();
        }
        setHelpVisible(true);
        sb.setProgress(helpPage);
    }

    public void setHelpSeekListener() {
        SeekBar sb = findViewById(R.id.SeekBar_help_seek);

        // seek bar listener
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                // Fires both for drags and for setProgress calls from the arrow handlers. The page
                // is always read back from the bar, so helpPage and the bar stay in step.
                helpPage = seekBar.getProgress();
                // reloads image
                setHelpVisible(true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
    }

    // updates the work fields
    public final void updateWorkInfo(String[] w, String[] p) {

        TextView likhours = (TextView)
                findViewById(R.id.textView_pm_hoursneeded);
        TextView likpromo = (TextView)
                findViewById(R.id.textView_pm_promotion);
        TextView likdepromo = (TextView)
                findViewById(R.id.textView_pm_depromotion);

        // Finds the character's employee row at this building: column 1 is the character id,
        // column 2 is the building id, column 3 is "0" and column 6 is "1". With no row, every
        // field and work button keeps its previous state.
        String[] em = gameState.employeeTable.query(1, w[0], 2, p[0], 3,
                "0", 6, "1");
        // only run if it exists
        if (em.length > 0) {
            // checks for a rented bedroom or a house
            String[] rentedRooms = gameState.itemsTable.queryColumn(0, 1, "25", 10,
                    "0", 11, w[0]);
            // Owned rooms match the character in column 9 and require column 16 to be "0". Rented
            // rooms match the character in column 11 instead.
            String[] ownedRooms = gameState.itemsTable.queryColumn(0, 1, "25", 10,
                    "0", 9, w[0], 16, "0");
            boolean lacksprivacy = !(rentedRooms.length > 0);// checkempty
            boolean lackshouse = (!(ownedRooms.length > 0));// checkempty

            // The homeless notice needs both lists to be empty, so either a rented or an owned
            // room clears it.
            if (lacksprivacy & lackshouse) {
                // home repair notice
                message += "You are homeless, you risk Demotion/Fired "
                        + "points.\n" + "Find a house and rent a bedroom.";
                message += "\n";
            }

            // At or above maxPromotions, the promotion field shows "Maxed out" instead of its
            // progress.
            boolean maxedOut = (new NumberCodec().parseNumber(em[10]) >=
                    gameLogic.maxPromotions);

            // actual text values.
            String likhoursvalue = em[11] + "/" + em[12];

            // The hours field and the demotion field share em[12] as their denominator.
            String prompro1 = em[14] + "/" + em[15];// promotion value
            String prompro2 = em[13] + "/" + em[12];// demotion value
            String promodisplay = prompro1;
            if (maxedOut == true) {
                promodisplay = "Maxed out";
            }

            // sets the likelihod texts
            likhours.setText(likhoursvalue);
            likpromo.setText(promodisplay);
            likdepromo.setText(prompro2);
            // workbuttons available, based on the hours remaining today.
            int remainingwork = new NumberCodec().parseNumber(em[12])
                    - new NumberCodec().parseNumber(em[11]);
            Button one = findViewById(R.id.button_pm_work_1);
            Button four = findViewById(R.id.button_pm_work_4);
            Button eight = findViewById(R.id.button_pm_work_8);
            // Each button needs at least that many hours left. With em[12] at 8 and em[11] at 5, 3
            // remain, so only the 1-hour button stays visible. 4 is View.INVISIBLE, which keeps
            // the button's space.
            if (remainingwork >= 1) {
                one.setVisibility(0);
            } else {
                one.setVisibility(4);
                // Only the 1-hour check adds this notice, so it appears once, when no hour
                // remains.
                message += "Your hours are filled, see you tomorrow for work!";
                message += "\n";
            }
            if (remainingwork >= 4) {
                four.setVisibility(0);
            } else {
                four.setVisibility(4);
            }
            if (remainingwork >= 8) {
                eight.setVisibility(0);
            } else {
                eight.setVisibility(4);
            }

        }
    }

    /**
     * Reads both rows again so doWork sees the current values, then opens the message screen with
     * results[1]. The three work buttons differ only in the hour count passed.
     */
    public void doAction_work1(View view) {
        String[] w = gameState.charactersTable.query(1, "1");
        String[] p = gameState.buildingsTable.query(4, w[4], 5, w[5], 6,
                w[6]);
        String[] results = gameLogic.doWork(gameState, w, p, 1, false);
        openPage(results[1]);
    }

    /**
     * Same as doAction_work1 with 4 hours.
     */
    public void doAction_work4(View view) {
        String[] w = gameState.charactersTable.query(1, "1");
        String[] p = gameState.buildingsTable.query(4, w[4], 5, w[5], 6,
                w[6]);
        String[] results = gameLogic.doWork(gameState, w, p, 4, false);
        openPage(results[1]);
    }

    /**
     * Same as doAction_work1 with 8 hours.
     */
    public void doAction_work8(View view) {
        String[] w = gameState.charactersTable.query(1, "1");
        String[] p = gameState.buildingsTable.query(4, w[4], 5, w[5], 6,
                w[6]);
        String[] results = gameLogic.doWork(gameState, w, p, 8, false);
        openPage(results[1]);
    }

    /**
     * Column 21 of the manager row whose column 0 is "1" holds the pending alert. "0" means there
     * is none, and the box stays hidden.
     */
    public void updateImportant() {
        // Sets the last alerts
        String lastalert = "";
        boolean hasdata = false;
        // retrives the front message
        String[] manager = gameState.managerTable.query(0, "1");
        if (!manager[21].equals("0")) {
            hasdata = true;
            lastalert = manager[21];
        }
        setImportantVisible(hasdata, lastalert);
    }

    public void setImportant(View view) {
        setImportantVisible(false, "");
    }

    /**
     * Opens the game screen in its default mode and passes the current message text as the second
     * argument.
     */
    public void showMessageBox() {
        String message2 = message;
        new ActivityNavigator(this).goToGameScreen("",
                message2, gameState, "", "", "", "", "", "", "");
    }

    /**
     * The message view gets its own scrolling. setScrollTouchListeners lets it scroll inside the
     * main scroll view.
     */
    public final void showMessage(String message) {
        TextView textView = findViewById(R.id.textView_pm_message);

        textView.setText(message);
        textView.setMovementMethod(new ScrollingMovementMethod());
    }

    public final void loadHireActions() {
        // loads the characters that can be hired

        String[] values = new String[0];

        String[] w = gameState.charactersTable.query(1, "1");
        String[] p = gameState.buildingsTable.query(4, w[4], 5, w[5], 6,
                w[6]);

        // scans for any open jobs in the area
        String[] applicantIds = gameState.employeeTable.queryColumn(1, 2, p[0], 3, "0", 4,
                "1");

        new NumberCodec().validateList(applicantIds);
        // if there is any jobs
        if (applicantIds.length > 0) {
            // for each
            for (int a = 0; a < applicantIds.length; a++) {
                // gets the character
                String[] c = gameState.charactersTable.query(0, applicantIds[a]);
                // The name (column 2) and the id (column 0) are appended in the same step, which
                // keeps hireActions and hireIds aligned by position.
                values = new NumberCodec().appendItem(values, c[2]);
                hireIds = new NumberCodec().appendItem(hireIds, c[0]);
            }
        }
        setHireActions(values);
    }

    public final void setHireActions(String[] actions) {
        hireActions = actions;
        Spinner spinner = findViewById(R.id.spinner_pm_actions_hire);
        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, hireActions);

        spinner.setAdapter(spinnerArrayAdapter);
        // A stored index is restored only when it still fits the new list. For example, "3" with 2
        // entries is ignored.
        if (!selectedHireIndex.equals("")) {
            // tries to find it when refreshing
            if (new NumberCodec().parseNumber(selectedHireIndex)
                    < hireActions.length) {
                spinner.setSelection(new NumberCodec().parseNumber(
                        selectedHireIndex));
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // on selecting a spinner item
                selectedHireAction = (String) parent.getItemAtPosition(
                        position);
                selectedHireIndex = new NumberCodec().formatNumber(
                        position);
                // The position indexes hireIds directly, so hireIds must hold one id for each
                // entry in hireActions.
                selectedHireId = hireIds[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    public final void loadFireActions() {
        // loads a submittable list
        String[] values = new String[0];

        String[] w = gameState.charactersTable.query(1, "1");
        String[] p = gameState.buildingsTable.query(4, w[4], 5, w[5], 6,
                w[6]);
        // Unlike the hire list, these rows need column 6 "1" and column 8 equal to the character
        // id.
        String[] employeeIds = gameState.employeeTable.queryColumn(1, 2, p[0], 3, "0", 6,
                "1", 8, w[0]);

        new NumberCodec().validateList(employeeIds);
        // if there is any jobs
        if (employeeIds.length > 0) {
            // for each
            for (int a = 0; a < employeeIds.length; a++) {
                // gets the character
                String[] c = gameState.charactersTable.query(0, employeeIds[a]);
                // Names and ids are appended together, as in loadHireActions, so fireIds lines up
                // with the spinner positions.
                values = new NumberCodec().appendItem(values, c[2]);
                fireIds = new NumberCodec().appendItem(fireIds, c[0]);
            }
        }
        setFireActions(values);
    }

    public final void setFireActions(String[] actions) {
        fireActions = actions;
        Spinner spinner = findViewById(R.id.spinner_pm_actions_fire);
        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, fireActions);

        spinner.setAdapter(spinnerArrayAdapter);
        // Restores the previous fire selection only when its index is still within the new list.
        if (!selectedFireIndex.equals("")) {
            // tries to find it when refreshing
            if (new NumberCodec().parseNumber(selectedFireIndex)
                    < fireActions.length) {
                spinner.setSelection(new NumberCodec().parseNumber(
                        selectedFireIndex));
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // on selecting a spinner item
                selectedFireAction = (String) parent.getItemAtPosition(
                        position);
                selectedFireIndex = new NumberCodec().formatNumber(
                        position);
                // Position indexes fireIds, which relies on the alignment set up in
                // loadFireActions.
                selectedFireId = fireIds[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    public void doAction_hire(View view) {
        String[] w = gameState.charactersTable.query(1, "1");
        String[] p = gameState.buildingsTable.query(4, w[4], 5, w[5], 6,
                w[6]);
        // Sends the chosen hire id to claimProperty together with freshly read rows. The id is "0"
        // if nothing was picked.
        String[] results = gameLogic.claimProperty(gameState, w, p,
                selectedHireId, false);
        openPage(results[1]);
    }

    public void doAction_fire(View view) {
        String[] w = gameState.charactersTable.query(1, "1");
        String[] p = gameState.buildingsTable.query(4, w[4], 5, w[5], 6,
                w[6]);
        // Sends selectedFireId to assignWorker in the same way.
        String[] results = gameLogic.assignWorker(gameState, w, p,
                selectedFireId, false);

        openPage(results[1]);
    }

    public void ApplyJOb(View view) {
        String[] w = gameState.charactersTable.query(1, "1");
        // tries to apply to the job
        String[] results = gameLogic.applyForJob(gameState, w, false);
        // posts the messages for the jobs.
        openPage(results[1]);
    }

    public void SellBuilding(View view) {

        String[] w = gameState.charactersTable.query(1, "1");
        String[] p = gameState.buildingsTable.query(4, w[4], 5, w[5], 6,
                w[6]);
        // only sells owned land
        if (p[2].equals(w[0])) {
            // demolish
            String results = gameLogic.demolish(gameState, w[0], false);
            // The text returned by demolish is passed to the play-battle screen.
            new ActivityNavigator(this).goToPlayBattleScreen(gameState,
                    results, "", "");
        }

    }

    /**
     * The message view and the outer scroll view can both scroll. Touching the message stops the
     * parent from taking the gesture, and touching the outer view hands it back. Both listeners
     * return false so normal touch handling still runs.
     */
    public final void setScrollTouchListeners() {
        // this is the scroller and textview
        ScrollView screenScrollView = findViewById(R.id.scrollView_game_main);
        TextView message = findViewById(R.id.textView_pm_message);

        // main screen
        screenScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                findViewById(R.id.textView_pm_message)
                        .getParent()
                        .requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // message text
        message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of
                // child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    public final void updateSellButton() {
        Button b1 = findViewById(R.id.button_item_sell_building);
        String[] w = gameState.charactersTable.query(1, "1");
        String[] p = gameState.buildingsTable.query(4, w[4], 5, w[5], 6,
                w[6]);
        // checks if you own the building
        String text = "unavailable";
        // Three labels are possible: "unavailable" for a non-owner, "Sell land" when column 1 is
        // "0", and "deconstruct building" otherwise.
        if (p[2].equals(w[0])) {
            if (p[1].equals("0")) {
                // land without a building
                text = "Sell land";

            } else {
                // land with a building
                text = "deconstruct building";
            }

        }
        b1.setText(text);
    }

    public void Rate_me(View view) {
        // opens the store page of the app
        try {
            // Tries the store app's market scheme first. If no activity handles it,
            // ActivityNotFoundException falls back to the store's web page in a browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }

    public void QuitJob(View view) {
        String[] w = gameState.charactersTable.query(1, "1");

        // Reads the character row again by its id in column 0 and hands it to checkHousing.
        // results[1] then goes to the message screen.
        String[] results = gameLogic.checkHousing(gameState,
                gameState.charactersTable.query(0, w[0]), false);
        openPage(results[1]);
    }

    public void Leave(View view) {
        // tries the messageDisplay
        showMessageBox();
    }

    public void openPage(String message) {
        // shows the message screen with the result
        new ActivityNavigator(this).goToMessageScreen(gameState, message);
    }


}
