/*
 * Shows the player character's profile: name, age, gender, school and college progress, a title
 * built from housing, job or owned buildings, a steal range and health bonus progress. onCreate
 * restores the tables along with the page and chid extras. refreshProfile then fills every view
 * from the character row whose column 1 is "1". When leaving, returnToPage uses page to choose
 * which screen to open. A help panel with a page seek bar can replace the main view.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;
import unnamed.NumberCodec;

public class Profile extends BaseActivity {

    public GameDatabase gameState;
    public ActionHandler gameLogic = new ActionHandler();
    /**
     * The screen to return to. It stays "Game" when the extras carry no page.
     */
    public String page = "Game";
    /**
     * Stored only when a page is given, and used only when returning to "CI".
     */
    public String chid = "";

    public boolean helpVisible = false;
    public int helpPage = 0;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        gameState = new GameDatabase(this, null, null, 1, false);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            new ActivityNavigator(this).restoreTables(gameState, extras);
            // page to return to
            if (!extras.getString("page").equals("")) {
                page = extras.getString("page");

            }
            // the character id is only taken along with a page
            String chidExtra = extras.getString("chid");
            // chid is read every time but kept only when page is non-empty, so a chid extra
            // without a page is ignored.
            if (!extras.getString("page").equals("")) {
                chid = chidExtra;

            }
        }

        refreshProfile();
    }

    public final void refreshProfile() {
        String[] w = gameState.charactersTable.query(1, "1");
        TextView tv = findViewById(R.id.textView_profile_name);
        tv.setText(w[2]);
        TextView tv2 = findViewById(R.id.textView_profile_age);
        tv2.setText(w[3]);
        // school
        TextView tv3 = findViewById(R.id.textView_profile_school);
        tv3.setText(w[43]);
        TextView tv4 = findViewById(R.id.textView_profile_schoolprog);
        // Required school hours = school level × schoolConfig[3]. For example, level 2 with "10"
        // shows w[45]/20.
        int likschoolhours = new NumberCodec().parseNumber(w[43]) * new NumberCodec().parseNumber(gameLogic.schoolConfig[3]);
        tv4.setText(w[45] + "/" + likschoolhours);
        // college
        TextView tv5 = findViewById(R.id.textView_profile_college);
        tv5.setText(w[44]);
        TextView tv6 = findViewById(R.id.textView_profile_collegeprog);
        int likcollegehours = new NumberCodec().parseNumber(w[44]) * new NumberCodec().parseNumber(gameLogic.collegeConfig[3]);
        tv6.setText(w[46] + "/" + likcollegehours);
        TextView tv7 = findViewById(R.id.textView_profile_collegepaybonus);
        // The pay bonus is the college level times defaultWorkHours. Level 3 with 8 work hours
        // would show $24.
        int collegepayrate = new NumberCodec().parseNumber(w[44]) * gameLogic.defaultWorkHours;
        tv7.setText("$" + collegepayrate);
        TextView tv8 = findViewById(R.id.textView_profile_gender);
        String bff = "Male";
        // Only "1" in column 7 reads as Female. Any other value shows Male.
        if (w[7].equals("1")) {
            bff = "Female";
        }
        tv8.setText(bff);
        // your jobs and what it displays for title: title.
        TextView tv9 = findViewById(R.id.textView_profile_title);
        // checks for a rented bedroom
        String[] rentedRooms = gameState.itemsTable.queryColumn(0, 1, "25", 10, "0", 11, w[0]);
        // Title priority: a job replaces everything. Without a job, owning a building replaces
        // "Renter" or "Homeless".
        String hometitle = "Homeless";
        if (rentedRooms.length > 0) {
            hometitle = "Renter";

        }
        // check jobs
        String[] em = gameState.employeeTable.query(1, w[0], 3, "0", 6, "1");
        if (em.length > 0) {

            // there is a job
            String[] jobData = gameLogic.getTemplate(em[9]);
            // gets the salary
            int salary = new NumberCodec().parseNumber(jobData[4]) * new NumberCodec().parseNumber(em[10]);
            hometitle = gameLogic.getJobTitle(em[9], em[10]) + " ($" + salary + ")";

        } else {// overrides
            // for another prop
            String[] op = gameState.buildingsTable.queryColumn(0, 2, w[0], 11, "0");
            if (op.length > 0) {
                // uses a random owned building for display.
                int r = new NumberCodec().randomIndex(0, op.length - 1);
                hometitle = gameState.buildingsTable.query(0, op[r])[3] + " Owner";

            }

        }
        // final
        tv9.setText(hometitle);
        // pp level
        TextView tv10 = findViewById(R.id.textView_profile_pp_level);
        // The low end is floored at 0. With w[39] at 50 and a stealPenalty of 60, the range starts
        // at $0.
        int likminsteal = new NumberCodec().parseNumber(w[39]) - gameLogic.stealPenalty;
        if (likminsteal < 0) { likminsteal = 0; }
        int likmaxsteal = new NumberCodec().parseNumber(w[39]) + gameLogic.startingCash;
        tv10.setText(w[39] + " | $" + likminsteal + " to $" + likmaxsteal);
        // ppn level
        TextView tv11 = findViewById(R.id.textView_profile_pp_nlevel);
        tv11.setText(w[40] + "/" + w[41]);
        // health bar goal
        TextView tv12 = findViewById(R.id.textView_healthbonus_title);
        int maxxperfect = new NumberCodec().parseNumber(w[17]);
        // hbmax is how far top health (w[17]) sits above baseHealth. It is negative when w[17] is
        // lower.
        int hbmax = maxxperfect - new NumberCodec().parseNumber(gameLogic.baseHealth);
        tv12.setText(new NumberCodec().formatNumber(hbmax));

        TextView tv13 = findViewById(R.id.textView_profile_healthbonus_prog);
        // Required progress = benchConfig[3] × (w[17] − baseHealth).
        int hrequired = new NumberCodec().parseNumber(gameLogic.benchConfig[3]) * hbmax;
        tv13.setText(w[47] + "/" + new NumberCodec().formatNumber(hrequired));

        // Help starts hidden on every refresh. updateManagerStatus runs last, with the same row
        // used for the views.
        setHelpVisible(false);
        setHelpSeekListener();

        //refresh game stats
        this.gameLogic.updateManagerStatus(gameState, false, w);
    }

    /**
     * Swaps the main scroll view and the help panel, and hides the exit and help buttons while
     * help is shown. A visibility of 0 is View.VISIBLE.
     */
    public final void setHelpVisible(boolean val) {
        // changes visiblity of help items

        ScrollView scrollview = findViewById(R.id.scrollView_game_main);

        ConstraintLayout explain = findViewById(R.id.ConstraintLayout_help);

        Button exit = findViewById(R.id.button_profile_exit);

        Button help = findViewById(R.id.button_pb_help);

        if (val == true) {
            scrollview.setVisibility(View.INVISIBLE);
            explain.setVisibility(0);
            exit.setVisibility(View.INVISIBLE);
            help.setVisibility(View.INVISIBLE);
            helpVisible = true;
        } else {
            scrollview.setVisibility(0);
            explain.setVisibility(View.INVISIBLE);
            exit.setVisibility(0);
            help.setVisibility(0);
            helpVisible = false;
        }
        // The image loads only after the panel is made visible, using the current helpPage.
        if (val == true) {
            // loads the help image
            gameLogic.setHelpImage(
                    findViewById(R.id.ImageView_helpinfo),
                    findViewById(R.id.SeekBar_help_seek),
                    "Profile", helpPage);

        }

    }

    public void setHelp(View view) {
        // turns help on or off
        setHelpVisible(!helpVisible);

    }


    /**
     * Steps back one page and stops at 0. setProgress then updates the bar to match.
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
     * Steps forward one page, capped at the bar's maximum.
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

        // change event listener
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {

                // Reads the page from the bar, so both drags and the arrow buttons' setProgress
                // calls reload the image.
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

    /**
     * Back presses are ignored, since super is not called.
     */
    @Override
    public void onBackPressed() {
        // you can block back button use from here
    }

    public void Leave(View view) {
        returnToPage();

    }

    /**
     * The page checks are separate ifs. "CI" matches both the first and the last, so the game
     * screen is requested first and then the character info screen with chid. Any other page opens
     * nothing.
     */
    public void returnToPage() {
        // navigates back to the page that opened the profile.

        if (page.equals("Game") | page.equals("CI")) {
            new ActivityNavigator(this).goToGameScreen("", "", gameState, "", "", "", "", "", "", "");
        }
        if (page.equals("BP")) {
            new ActivityNavigator(this).goToBattleScreen(gameState, "");
        }
        if (page.equals("PB")) {
            new ActivityNavigator(this).goToPlayBattleScreen(gameState, "", "", "");

        }
        if (page.equals("CI")) {
            new ActivityNavigator(this).goToCharacterInfo(gameState, chid, "", "");
        }
    }


}
