/*
 * Shows the player's backpack: on creation it opens the game database, restores its tables from
 * the launching intent's extras, adds one tappable text view per owned item and fills the stat
 * bars from the player's row. Tapping an item passes its ID to the item screen, and leaving or
 * opening the profile goes through ActivityNavigator with the same database. A help overlay can
 * replace the main scroll view; helpIndex is shared by the previous and next buttons and the seek
 * bar listener, which redraws the help image on each change. Nested scrolling views hold the touch
 * while they are touched, and the main scroll view releases it.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;
import unnamed.NumberCodec;

//This class represents the Backpack screen.
//This enables browsing the avatar's inventory as well as viewing stats.
public class BP extends BaseActivity {
    /**
     * Draws the help page images for this screen when setHelpVisible shows the overlay.
     */
    public ActionHandler helpPager = new ActionHandler();
    public GameDatabase gameState;
    /**
     * messageBox holds a message from the extras until initScreen shows it and clears it. playerId
     * is replaced in initScreen by element 0 of the player's row, and addItems and updateStats
     * look rows up by it, so initScreen must run before them, as onCreate does.
     */
    public String messageBox = "", playerId = "0";
    /**
     * Mirrors which of the main view and the help layout is visible, so setHelp can toggle between
     * them.
     */
    public boolean helpVisible = false;
    /**
     * Current help page, kept between 0 and the seek bar's maximum by setHelp_last and
     * setHelp_next.
     */
    public int helpIndex = 0;

    /**
     * Static entry point that lets the anonymous seek bar listener reopen the help overlay on this
     * activity.
     */
    public static void setHelpMode(BP bp, boolean b) {
        bp.setHelpVisible(b);
    }

    /**
     * Takes a View so it can be bound as a click handler; the view itself is ignored.
     */
    public void Leave(View view) {
        sendLeave();
    }

    /**
     * Opens the item screen for this item ID with the current database, passing "item" and "bp" as
     * the other values.
     */
    public void useItem(String strName) {
        ActivityNavigator caller=new ActivityNavigator(this);
        caller.goToItemScreen(gameState, "item", strName, "bp", "", "");

    }

    // creates an item view and adds it to the given layout
    public final void addItemView(String strText, String intItem, String strTextColor, String strBackgroundColor, int intMainLayout) {

        // find the layout view.

        final LinearLayout tblItemsMainTableLayout = findViewById(intMainLayout);
        // Create view
        final TextView tvItem = new TextView(this);
        tvItem.setText(strText);
        // The tag holds the item ID so the click handler can read it back.
        tvItem.setTag(intItem);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; addItems
        // passes "#000000" and "#FFFFFF".
        tvItem.setBackgroundColor(Color.parseColor(strBackgroundColor));
        tvItem.setTextColor(Color.parseColor(strTextColor));
        // An alpha of 100 out of 255 leaves the background about 39% opaque.
        tvItem.getBackground().setAlpha(100);
        tvItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tblItemsMainTableLayout.addView(tvItem);

        // set the onclick listener
        tvItem.setOnClickListener(new View.OnClickListener() {
            // use the item that was clicked
            public void onClick(View v) {

                // Finds the view again by tag inside the layout; findViewWithTag matches by
                // equals, so the tag read back is the same string as intItem.
                String strItem = findViewById(intMainLayout).findViewWithTag(intItem).getTag().toString();
                useItem(strItem);

            }
        });
    }

    /**
     * Swaps visibility between the main scroll view and the help layout and records the state in
     * helpVisible. INVISIBLE keeps the hidden view's space in the layout.
     */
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
        // The help image is redrawn only when showing help, for page helpIndex of the "BP" set;
        // hiding leaves the last image in place.
        if (b) {
            final ImageView im_helpinfo = findViewById(R.id.ImageView_helpinfo);
            final SeekBar sk_helpinfo = findViewById(R.id.SeekBar_help_seek);
            helpPager.setHelpImage(im_helpinfo, sk_helpinfo, "BP", helpIndex);
        }

    }

    public final void showMessage(String strMessage) {
        final TextView tv_display = findViewById(R.id.textView_bp_message);
        tv_display.setText(strMessage);

        // A scrolling movement method lets a message longer than the view scroll inside it; it is
        // set on every call.
        tv_display.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Returns to the game screen, passing the database and empty strings for every other value.
     */
    public void sendLeave() {

        ActivityNavigator caller = new ActivityNavigator(this);
        caller.goToGameScreen("", "", gameState, "", "", "", "", "", "", "");
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Opens the database
        gameState = new GameDatabase(this, null, null, 1, false);
        //Retrieves parameters that were passed in.
        Bundle extras = getIntent().getExtras();
        // With no extras the tables are not restored and messageBox stays empty, so "Nothing to
        // report." is shown.
        if (extras != null) {
            ActivityNavigator caller=new ActivityNavigator(this);
            // Fills gameState from the tables carried in the extras.
            caller.restoreTables(gameState, extras);

            //Update the message if one was passed.
            String messageText = extras.getString("c_messagebox", "");
            // getString with a default of "" never returns null here, and an empty message keeps
            // the default text.
            if (!messageText.equals(""))
                messageBox = messageText;
        }
        //Set up the listeners and show the message box
        initScreen();
        //Add items from the database
        addItems();
        //Update stat meters
        updateStats();
    }

    //sets up the listeners and the message box.
    public final void initScreen() {

        //Load the player's data
        String[] playerData = gameState.charactersTable.getRow(1, "1");
        // Element 0 of the player's row becomes the key used by addItems and updateStats.
        playerId = playerData[0];
        int intPlayerHunger = new NumberCodec().toInt(playerData[4]);
        int intPlayerThirst = new NumberCodec().toInt(playerData[5]);
        int intPlayerTiredness = new NumberCodec().toInt(playerData[6]);

        //Set up the listeners for touch events
        setupTouchListeners();

        //Set the help.
        setHelpVisible(false);
        // The seek listener is installed after the help has been hidden; from then on any change
        // in the bar's progress reopens the overlay.
        setupHelpSeek();

        //Set the backpack open image
        final ScrollView sv_bp_backpack = findViewById(R.id.scrollView_bp_backpack);
        // Shows the open backpack picture behind the item list.
        sv_bp_backpack.setBackgroundResource(R.drawable.bp_2_open);

        //Show the message box.
        if (!messageBox.equals("")) {
            showMessage(messageBox);
            // Cleared after showing so the passed message appears only once.
            messageBox = "";
        } else
        {
            showMessage("Nothing to report.");
        }
    }

    /**
     * Opens the profile screen with "BP" and an empty character ID.
     */
    public void profile_clicked(View view) {
            ActivityNavigator caller=new ActivityNavigator(this);
            caller.goToProfileScreen(gameState, "BP", "");

    }

    //adds all the items to the view listed in the players backpack
    public final void addItems() {

        //Get the list of item IDs belonging to the player.
        String[] itemList = gameState.itemsTable.getMatchingValues(0, 5, "1", 9, playerId,10,"0");

        // Each ID from the query is fetched with getRow(0, id); element 2 becomes the label and
        // element 0 the tag. An empty ID list adds no views.
        for (int p = 0; p < itemList.length; p++) {
            String[] itemData= gameState
                    .itemsTable.getRow(0, itemList[p]);

            // Items are drawn as black text on a partly transparent white background in the main
            // backpack layout.
            addItemView(itemData[2], itemData[0], "#000000", "#FFFFFF", R.id.linearLayout_bp_main);
        }

    }

    //updates the stat meters / bars
    public final void updateStats() {

        // Fetched by playerId, which initScreen has already set.
        String[] playerData = gameState.charactersTable.getRow(0, playerId);

        final ProgressBar pb_avatar_energy = findViewById(R.id.progressBar_bp_stats_energy);
        final ProgressBar pb_avatar_mood = findViewById(R.id.progressBar_bp_stats_mood);
        final ProgressBar pb_avatar_food = findViewById(R.id.progressBar_bp_stats_food);
        final ProgressBar pb_avatar_liquid = findViewById(R.id.progressBar_bp_stats_liquid);

        final TextView tv_avatar_energy = findViewById(R.id.textView_bp_stats_energy);
        final TextView tv_avatar_mood = findViewById(R.id.textView_bp_stats_mood);
        final TextView tv_avatar_food = findViewById(R.id.textView_bp_stats_food);
        final TextView tv_avatar_liquid = findViewById(R.id.textView_bp_stats_liquid);

        final ProgressBar pb_avatar_health = findViewById(R.id.progressBar_bp_stats2_health);
        final TextView tv_avatar_health = findViewById(R.id.textView_bp_stats2_health);

        //don't forget to set max size.
        pb_avatar_energy.setMax(new NumberCodec().toInt(playerData[12]));
        // Maximums come from elements 12 to 15 and 17, and current values from 8 to 11 and 16. Max
        // is set before progress because ProgressBar clamps progress to the current max: with a
        // default max of 100, a value of 150 set first would stay 100 even after the max became
        // 200.
        pb_avatar_mood.setMax(new NumberCodec().toInt(playerData[13]));
        pb_avatar_food.setMax(new NumberCodec().toInt(playerData[14]));
        pb_avatar_liquid.setMax(new NumberCodec().toInt(playerData[15]));

        pb_avatar_health.setMax(new NumberCodec().toInt(playerData[17]));

        pb_avatar_energy.setProgress(new NumberCodec().toInt(playerData[8]));
        pb_avatar_mood.setProgress(new NumberCodec().toInt(playerData[9]));
        pb_avatar_food.setProgress(new NumberCodec().toInt(playerData[10]));
        pb_avatar_liquid.setProgress(new NumberCodec().toInt(playerData[11]));

        pb_avatar_health.setProgress(new NumberCodec().toInt(playerData[16]));

        final TableRow r2 = findViewById(R.id.tableRow_bp_stats2_row1);
        final TableRow r3 = findViewById(R.id.tableRow_bp_stats2_row2);

        final TableRow r1 = findViewById(R.id.tableRow_game_profile);
        // Rows and labels get white backgrounds so the black text stays readable over the screen
        // background.
        r1.setBackgroundColor(Color.WHITE);

        r2.setBackgroundColor(Color.WHITE);
        r3.setBackgroundColor(Color.WHITE);

        tv_avatar_energy.setBackgroundColor(Color.WHITE);
        tv_avatar_mood.setBackgroundColor(Color.WHITE);
        tv_avatar_food.setBackgroundColor(Color.WHITE);
        tv_avatar_liquid.setBackgroundColor(Color.WHITE);

        String strTextColor = "#000000";

        // All five stat labels get the same black text colour.
        tv_avatar_health.setTextColor(Color.parseColor(strTextColor));
        tv_avatar_energy.setTextColor(Color.parseColor(strTextColor));
        tv_avatar_mood.setTextColor(Color.parseColor(strTextColor));
        tv_avatar_food.setTextColor(Color.parseColor(strTextColor));
        tv_avatar_liquid.setTextColor(Color.parseColor(strTextColor));

    }

    /**
     * The back button does nothing; leaving goes through Leave.
     */
    @Override
    public void onBackPressed() {
        //do nothing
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
                        // Fires both for user drags and for setProgress calls from setHelp_last
                        // and setHelp_next; it copies the bar's position into helpIndex and
                        // redraws that page.
                        setHelpMode(BP.this, true);
                    }

                };
        sk_helpinfo.setOnSeekBarChangeListener(skbar_helpinfo);

    }

    public void setHelp(View view) {
        setHelpVisible(!helpVisible);
    }

    /**
     * Steps back one page, not below 0, shows help, then moves the bar. setProgress calls the
     * listener only when the value changes, so at index 0 the bar stays still and setHelpVisible
     * alone draws the page.
     */
    public void setHelp_last(View view) {
        final SeekBar sk_helpinfo = findViewById(R.id.SeekBar_help_seek);
        helpIndex = helpIndex - 1;
        if (helpIndex < 0) helpIndex = 0;
        setHelpVisible(true);
        sk_helpinfo.setProgress(helpIndex);

    }

    /**
     * Steps forward, clamped to the bar's maximum: with a max of 5 and helpIndex at 5, it stays 5
     * and the bar does not move.
     */
    public void setHelp_next(View view) {
        final SeekBar sk_helpinfo = findViewById(R.id.SeekBar_help_seek);
        helpIndex = helpIndex + 1;
        if (helpIndex > sk_helpinfo.getMax()) helpIndex = sk_helpinfo.getMax();
        setHelpVisible(true);
        sk_helpinfo.setProgress(helpIndex);

    }

    //Sets up touch handling between the main scroll view and the nested scrollable views.
    public final void setupTouchListeners() {
        final ScrollView svGameMain = findViewById(R.id.scrollView_game_main);
        final ScrollView svBpMain = findViewById(R.id.scrollView_bp_backpack);
        final TextView tv_display = findViewById(R.id.textView_bp_message);
        //When you touch the main screen, release the child scroll views.
        svGameMain.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the main area clears any hold set by the backpack or message views, so
                // the main scroll view can intercept and scroll again.
                findViewById(R.id.scrollView_bp_backpack).getParent().requestDisallowInterceptTouchEvent(false);
                findViewById(R.id.textView_bp_message).getParent().requestDisallowInterceptTouchEvent(false);
                // Returning false leaves the event to the scroll view's own handling.
                return false;
            }
        });

        //When you touch on the backpack or the message box, hold them.
        svBpMain.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Holding the parent stops the main scroll view from taking the gesture, so the
                // backpack list scrolls on its own.
                return false;
            }
        });
        // The message box holds its parent the same way, so long messages can scroll.
        tv_display.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

    }

    public void test(View view) {}
}
