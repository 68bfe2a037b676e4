/*
 * Runs the main city screen of the game, in one of three modes chosen from the launching Intent's
 * extras: generating a new world behind a loading layout, passing game time behind a timed-wait
 * layout, or showing the normal street view. World generation and time passing run on background
 * threads. They send text to the UI through Handlers and then relaunch this screen through
 * ActivityNavigator with a message. In normal mode, refreshGameState reads the player row, draws
 * the four lots at the player's street and avenue, the roads, NPC buttons, stats and clock, and
 * picks which overlay panel is visible. Moving or entering a lot updates the database through
 * ActionHandler, then relaunches in timed-wait mode so the spent hours are simulated. Methods
 * share state through public fields such as currentCharId, streetIndex, avenueIndex, actionStep,
 * messageBox and three panel flags.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.DataTable;
import unnamed.GameDatabase;
import unnamed.NumberCodec;

/**
 * Every screen change goes through ActivityNavigator, which receives gameData so the tables travel
 * with the new screen.
 */
public class Game extends BaseActivity {
    /**
     * Opened in onCreate before anything else runs. Nearly every ActionHandler call and navigation
     * call below needs it, so no other method may run before onCreate assigns it.
     */
    public GameDatabase gameData;
    /**
     * Besides its game logic, its enabled, debugMode and cheatsEnabled flags decide whether ads
     * load, whether the admin button shows and whether time generation catches exceptions.
     */
    public ActionHandler world = new ActionHandler();
    /**
     * Set when the extras' dataType is "createchar". It selects the loading layout and world
     * generation in onCreate, and the generation thread clears it before relaunching.
     */
    public boolean creatingCharacter = false;
    /**
     * Set when dataType is "mloading". It selects the timed-wait layout and generateTimeAsync, and
     * the time thread clears it before relaunching.
     */
    public boolean loadingMember = false;
    /**
     * The "1" is only a default, because loadProfile replaces it with column 0 of the row whose
     * column 1 is "1".
     */
    public String currentCharId = "1";
    /**
     * Street and avenue come from character columns 4 and 5. They locate the current block, the
     * NPCs shown and the road-end images.
     */
    public int streetIndex = 0;
    public int avenueIndex = 0;
    /**
     * Character column 6. Zero means the player stands on the street; any other value makes
     * updateLocationView leave for the battle screen.
     */
    public int actionStep = 0;
    /**
     * Ids of NPC buttons added by loadNpcs. clearNpcButtons finds the buttons again by these tags.
     */
    public String npcIds[] = {};
    public AdView mAdView;
    /**
     * Text passed in through the "c_messagebox" extra. It is shown once on refresh, or prefixed to
     * the time-generation result before relaunching.
     */
    public String messageBox = "";
    /**
     * Mirrors the text last put in the message view, so the death path can add its line and hand
     * the whole text to the death screen.
     */
    public String messageText = "";
    /**
     * Comes from the "startquest" extra equal to "yes". refreshGameState uses it to open the
     * challenge panel once, and updateLocationView forwards it.
     */
    public boolean startQuest = false;
    /**
     * Current help page, kept between 0 and the seek bar's max by the previous and next buttons.
     */
    public int helpPage = 0;
    /**
     * The three flags below decide which overlay updatePanels shows; when all are false the main
     * scroll view is shown.
     */
    public boolean importantShown = false;
    public boolean challengeShown = false;
    public boolean helpShown = false;

    /**
     * Tries the store app's market: URI for this package first. If no activity handles it, the
     * same package id is opened as a web store page.
     */
    public void Rate_me(View view) { try { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))); } catch (ActivityNotFoundException anfe) { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))); } }

    /**
     * Writes "1" into columns 23 and 24 of the current character. loadNpcs only lists characters
     * with "0" in both, so the character drops out of those lists before the death screen opens.
     */
    public void ResetGame(View view) { gameData.updateCell(gameData.charactersTable, 0, currentCharId, 23, "1", false); gameData.updateCell(gameData.charactersTable, 0, currentCharId, 24, "1", false); showGameOver(); }


    /**
     * Static wrapper so the NPC button listener can reach showDialog. In that path the message is
     * the NPC's character id.
     */
    public static void showMessage(Game game, String message) { game.showDialog(message); }
    public void MadStore(View view) { new ActivityNavigator(this).goToStoreScreen(gameData); }

    public void NewsPaper(View view) { new ActivityNavigator(this).goToNpcScreen(gameData); }

    /**
     * Opens the character info screen with the given text as its first text argument and the other
     * two empty.
     */
    public final void showDialog(String message) { new ActivityNavigator(this).goToCharacterInfo(gameData, message, "", ""); }

    /**
     * Order matters here: orientation and database first, then the extras, then the layout, then
     * the status loop. The loop may start threads that touch views of the layout already set.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        gameData = new GameDatabase(this, null, null, 1, false);
        // Filled by one of the two argument readers below. It stays empty for a normal launch,
        // where no branch reads it.
        String mseconds[] = {};
        Bundle bundle = getIntent().getExtras();
        // Any launch carrying extras must supply dataType, startquest and c_messagebox, because
        // each is dereferenced with equals.
        if (bundle != null) {
            String dataType = bundle.getString("dataType");
            // Gets name, age, gender and map size, and marks this create as world generation.
            if (dataType.equals("createchar")) { mseconds = readCharacterArgs(bundle); creatingCharacter = true; }
            // Gets the hours to pass and the message for the timed-wait layout.
            if (dataType.equals("mloading")) { mseconds = readLoadingArgs(bundle); loadingMember = true; }
            String questS = bundle.getString("startquest");
            if (questS.equals("yes")) { startQuest = true; }
            // The whole bundle is handed to restoreTables before any table is read further down.
            new ActivityNavigator(this).restoreTables(gameData, bundle);
            String mbox = bundle.getString("c_messagebox");
            // An empty string leaves messageBox as it was, so refreshGameState falls back to its
            // default text.
            if (!mbox.equals("")) { messageBox = mbox; }
        }
        // The layout matches the mode. In timed-wait mode the message from readLoadingArgs (index
        // 1) fills the first text view at once.
        if (creatingCharacter) { setContentView(R.layout.loading); }
        else if (loadingMember) { setContentView(R.layout.mloading); TextView textView = findViewById(R.id.textView_mloading_1); textView.setText(mseconds[1]); }
        else { setContentView(R.layout.game);
            // Ads load only when world.enabled is set and manager column 20 is not "1". A missing
            // manager row (length 0) leaves ads on, and that length check also guards the index 20
            // read.
            if (world.enabled) {
                String adS[] = gameData.managerTable.find(0, "1");
                boolean showAds = true; if (adS.length > 0) if (adS[20].equals("1")) showAds = false; if (showAds) { mAdView = findViewById(R.id.adView); AdRequest nAdRequest = new AdRequest.Builder().build(); mAdView.loadAd(nAdRequest); }
            }
        }
        // The status from getStatus2 decides what to do. Only 1 and 3 end the loop; 2 clears the
        // character and building tables and asks again, and any other value also asks again.
        boolean running = true;
        while (running) {
            int status = world.getStatus2(gameData);
            switch (status) {
                case 1: { if (creatingCharacter) {
                          // With status 1 and no generation requested, the player is sent to
                          // character creation instead.
                          runGenerationAsync(mseconds);} else { showStartScreen(); } running = false; break; }
                // After the two tables are cleared, the next getStatus2 result picks the real
                // branch.
                case 2: { gameData.clearTable(gameData.charactersTable);
                          gameData.clearTable(gameData.buildingsTable); break; }
                case 3: { if (loadingMember) {
                          // Status 3 in timed-wait mode simulates the hours on a thread. Otherwise
                          // the street view is drawn from the database.
                          generateTimeAsync(mseconds);
                } else {
                    refreshGameState();
                } running = false; break;
                }}
        }
    }

    /**
     * loadProfile must come first because it sets currentCharId, streetIndex, avenueIndex and
     * actionStep for every later call. checkHealth returns two flags. Index 1 equal to 1 takes the
     * death branch. Otherwise index 0 equal to 1 sends the player to the rest screen before
     * anything is drawn.
     */
    public void refreshGameState() { loadProfile();
        int health[]= world.checkHealth(gameData, currentCharId, false);
            if (health[1] != 1) { if (health[0] == 1) { showHospital(); return; }
                // clearNpcButtons runs before loadNpcs so buttons from ids already listed are
                // removed before new ones are added. showHelpPage(false) also runs updatePanels
                // once with the current flags.
                showWelcomeTip(); advanceTutorial(); updateLocationView(); clearNpcButtons(); loadNpcs(); updateStats(); updateDayNight(); setupMessageScroll(); setAdminVisible(world.debugMode); showHelpPage(false); setupHelpSeek();
                // startQuest is consumed here, so the challenge panel opens from it only on the
                // first refresh.
                if (startQuest) { setChallengeVisible(true); startQuest = false; } else { setChallengeVisible(false); }
                // checkChallenge can still open the challenge panel after the line above closed
                // it, when the quest view reports "1".
                checkChallenge();
                checkImportantMessage();
                // A carried message is shown once and cleared; otherwise the fixed text fills the
                // message view.
                if (!messageBox.equals("")) { setMessage(messageBox); messageBox = ""; } else { setMessage("Nothing to report."); }
            } else {
                // setMessage sets messageText to messageBox, so the death line below is appended
                // right after it with no separator added.
                if (!messageBox.equals("")) { setMessage(messageBox); }
                messageText = messageText + "You ran out of health and died!\n";
                handleDeath();
            }
    }

    /**
     * Manager column 21 holds a pending message. "0" means there is none, and any other value is
     * itself the text to show. The manager row "1" must exist and reach index 21.
     */
    public void checkImportantMessage() {
        DataTable manager = gameData.managerTable;
        boolean activate = false;
        String tempman[] = manager.find(0, "1");
        String dialog;
        if (tempman[21].equals("0")) { dialog = ""; } else { activate = true; dialog = tempman[21]; }
        setImportantMessage(activate, dialog);
    }

    /**
     * The listener rewrites helpPage from the bar on every change. Setting the progress from code
     * in setHelp_last or setHelp_next therefore redraws the page a second time.
     */
    public void setupHelpSeek() {
        SeekBar helpSeek = findViewById(R.id.SeekBar_help_seek);
        helpSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Fires for user drags and for setProgress calls alike; the fromUser flag is not
            // checked.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { helpPage = seekBar.getProgress(); showHelpPage(true); }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    /**
     * INVISIBLE hides the button but keeps its space in the layout.
     */
    public final void setAdminVisible(boolean visible) { Button adminButton = findViewById(R.id.button_game_admin_ee); adminButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE); }

    public final void handleDeath() { showGameOver(); }

    public final void showStartScreen() { new ActivityNavigator(this).goToCharacterCreation(gameData); }

    /**
     * Parses mseconds[0] as hours and runs world.generateTime on a new thread, which updates the
     * wait screen through mloadingHandler and fullwakeHandler. Afterwards loadingMember is cleared
     * and the screen relaunches with messageBox plus the returned text. With cheatsEnabled nothing
     * is caught. Otherwise an Exception is logged and the relaunch carries only messageBox, and an
     * Error relaunches first and is then rethrown. The lock is on the Runnable, and each call
     * makes a new one.
     */
    public void generateTimeAsync(final String mseconds[]) { Runnable r = new Runnable() { @Override public void run() { synchronized(this) { if (world.cheatsEnabled) { String gameText = world.generateTime(gameData, new NumberCodec().parse(mseconds[0]), mloadingHandler, fullwakeHandler); setLoadingMember(Game.this,false); showMessageBox(Game.this,messageBox + gameText); } else { String gameText; try { gameText = world.generateTime(gameData, new NumberCodec().parse(mseconds[0]), mloadingHandler, fullwakeHandler); } catch (Exception e) { Log.i("GameStudio", "critical ERROR ERROR:generateTime: "); setLoadingMember(Game.this,false); showMessageBox(Game.this,"" + messageBox); return; } catch (Error e) { setLoadingMember(Game.this,false); showMessageBox(Game.this,"" + messageBox); throw e; } setLoadingMember(Game.this,false); showMessageBox(Game.this,messageBox + gameText); } } } }; new Thread(r).start(); }

    /**
     * Index 0 is the hour count for generateTimeAsync and index 1 is the text for the timed-wait
     * layout; both keys are read as given, null included.
     */
    public final String[] readLoadingArgs(Bundle bundle) {
        String args[] = new String[2];
        args[0] = bundle.getString("time");
        args[1] = bundle.getString("message");
        return args;
    }

    /**
     * The finally block clears creatingCharacter and relaunches with messageBox even when
     * generateWorld throws, so a failed generation still leaves the loading screen.
     */
    public void runGenerationAsync(final String mseconds[]) {
        Runnable r = new Runnable() { @Override public void run() { synchronized(this) { try { generateWorld(mseconds); } catch (Exception e) { /* a failed generation still returns to the game screen */ } finally { setCreatingCharacter(Game.this,false); showMessageBox(Game.this,messageBox); } } }
        }; new Thread(r).start(); }

    /**
     * args comes from readCharacterArgs as name, age, gender and map size. The order of steps is:
     * pick the block grid, reset the manager row, create four empty lots per block, spawn
     * characters, then redistribute lot types.
     */
    public void generateWorld(String args[]) {
        final ProgressBar progress = findViewById(R.id.progressBar_loading_1);
        progress.setMax(100);
        int max = 100;
        int StreetAmount;
        int AvenueAmount;
        int dif;
        dif = new NumberCodec().randomBetween(4, 6);
        StreetAmount = dif;
        dif = new NumberCodec().randomBetween(4, 6);
        AvenueAmount = dif;
        // Map size "0" forces a 4 by 4 grid and "1" forces 6 by 6. Any other value, including the
        // default "2", keeps the two random draws from randomBetween(4, 6).
        if (args[3].equals("0")) { StreetAmount = 4; AvenueAmount = 4; }
        if (args[3].equals("1")) { StreetAmount = 6; AvenueAmount = 6; }
        // Block count, used as the progress denominator. For example, 6 by 6 gives 36.
        int numberBuildings = (StreetAmount * AvenueAmount);
        int remaining = 0;
        int buildings = remaining / numberBuildings;
        int progressStatus = remaining;
        // postText hands the text to loadingHandler, so the TextView is changed on the thread that
        // created the Handler rather than on this worker thread.
        new NumberCodec().postText("textView_loading_1", loadingHandler, "Generating Buildings...");
        progress.setProgress(buildings);
        int stores = 0;
        // When manager row "1" exists, columns 1 to 24 are reset one by one, except column 20, so
        // the ad setting survives a new world. Columns 2 and 3 take the street and avenue counts,
        // and column 12 is overwritten with the character count further down. Without the row,
        // add_SQL_manager creates it.
        if (gameData.managerTable.find(0, "1").length > 0) {
            gameData.updateCell(gameData.managerTable, 0, "1", 1, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 2, new NumberCodec().format(StreetAmount), false);
            gameData.updateCell(gameData.managerTable, 0, "1", 3, new NumberCodec().format(AvenueAmount), false);
            gameData.updateCell(gameData.managerTable, 0, "1", 4, "" + 1, false);
            gameData.updateCell(gameData.managerTable, 0, "1", 5, "" + 1, false);
            gameData.updateCell(gameData.managerTable, 0, "1", 6, "" + 1, false);
            gameData.updateCell(gameData.managerTable, 0, "1", 7, "" + 1, false);
            gameData.updateCell(gameData.managerTable, 0, "1", 8, "" + 1, false);
            gameData.updateCell(gameData.managerTable, 0, "1", 9, "" + 1, false);
            gameData.updateCell(gameData.managerTable, 0, "1", 10, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 11, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 12, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 13, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 14, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 15, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 16, "10", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 17, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 18, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 19, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 21, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 22, "0", false);
            // Resetting 23 and 24 to "0" makes showWelcomeTip and advanceTutorial start over for
            // the new world.
            gameData.updateCell(gameData.managerTable, 0, "1", 23, "0", false);
            gameData.updateCell(gameData.managerTable, 0, "1", 24, "0", false);
        } else { world.add_SQL_manager(gameData, "0", new NumberCodec().format(StreetAmount), new NumberCodec().format(AvenueAmount), "1", "1", "1", "1", "1", "1", "0", "0", "0", "0", "0", "0", "10", "0", "0", "0", "0", "0", "0", "0", "0", false); }
        int avenuePos;
        int streetPos;
        // Each block gets four lots, so stores grows by 4 per block. Progress is blocks done times
        // 100 divided by the block count. For a 4 by 4 grid, the progress after 8 blocks is
        // 8*100/16 = 50.
        for (avenuePos = 0; avenuePos < AvenueAmount; avenuePos++) {
            for (streetPos = 0; streetPos < StreetAmount; streetPos++) {
                // A failed block is logged and skipped. It still counts toward stores and
                // progress.
                try { createBuildings(streetPos, avenuePos); } catch (Exception dror) { Log.i("GameStudio", "Error: building creation | game | R3"); }
                stores += 4;
                progressStatus++;
                int progress2 = progressStatus * max;
                progress.setProgress(progress2 / numberBuildings);
            }
        }
        // The character count is drawn between the lot count and twice that, capped at 150. A 4 by
        // 4 map has 64 lots, so the draw is between 64 and 128. A 6 by 6 map has 144 lots, so any
        // draw above 150 becomes 150.
        int chars = new NumberCodec().randomBetween(stores, stores * 2);
        if (chars > 150) { chars = 150; }
        gameData.updateCell(gameData.managerTable, 0, "1", 12, new NumberCodec().format(chars), false);
        new NumberCodec().postText("textView_loading_1", loadingHandler, "Spawning Characters...");
        // Resets the bar to zero before spawning; chars is at least the lot count here, so the
        // division has a nonzero divisor.
        progress.setProgress(0 / chars);
        int progressChars = 0;
        // One random index firstAlive gets the player's name, age and gender, the true flag and
        // world.defaultBonus. Every other character is random, with the false flag and
        // world.startingSavings. The bar advances by i*100/chars.
        int firstAlive = new NumberCodec().randomBetween(0, chars - 1); for (int i = 0; i < chars; i++) { if (i == firstAlive) { world.createRandomCharacter(gameData, true, args[0], args[1], args[2], world.defaultBonus, false); } else { world.createRandomCharacter(gameData, false, "", "", "", world.startingSavings, false); } progressChars++; int progress2 = progressChars * max; progress.setProgress(progress2 / chars); }
        // Redistribution runs after spawning, on the full building table created above.
        redistributeBuildings(gameData);
    }

    /**
     * Walks building ids 1 to rowCount and draws a random lot for each. Only draws whose column 3
     * is not "0" change anything. On a fixed schedule of ids, the draw may be swapped for a type
     * not seen since that type's last check, and the result is passed to processBuildingPurchase.
     * Lots whose draw is "0" keep their empty-lot row.
     */
    public final void redistributeBuildings(GameDatabase gameData) {
        ProgressBar progress = findViewById(R.id.progressBar_loading_1);
        progress.setMax(100);
        int maxBuildings = gameData.buildingsTable.rowCount();
        int progressStatus = 0;
        int progressBarStatus = progressStatus / maxBuildings;
        new NumberCodec().postText("textView_loading_1", loadingHandler, "re-dispersing buildings...");

        progress.setProgress(progressBarStatus);
        String currentBuilding[];
        String lottData[];
        boolean lott2 = false;
        boolean lott3 = false;
        boolean lott4 = false;
        boolean lott5 = false;
        boolean emp1 = false;
        boolean emp2 = false;
        boolean emp3 = false;
        // Each finc value is the next id at which one type is checked, and each check moves it
        // forward by its own step. The types and steps are: "2" every 40, "1" every 25, "3" every
        // 20, "25" and "26" every 45, "27" every 30 and "28" every 32.
        int finc1 = 40;
        int finc2 = 25;
        int finc3 = 20;
        int finc4 = 45;
        int finc5 = 45;
        int finc6 = 30;
        int finc7 = 32;
        boolean change;
        boolean replaced;
        // Ids are looked up as formatted numbers, so building ids are expected to run from 1 to
        // rowCount without gaps.
        for (int modout = 1; modout <= gameData.buildingsTable.rowCount(); modout++) {
            currentBuilding = gameData.buildingsTable.find(0, new NumberCodec().format(modout));
            lottData = world.randomLot();
            change = false;

            // A check fires only on a non-"0" draw whose id is at or past the threshold. The
            // threshold then moves forward by one step, so after a run of "0" draws it can still
            // trail behind modout.
            if (!lottData[3].equals("0")) {
                if (lottData[3].equals("1")) { emp1 = true; }
                if (lottData[3].equals("2")) { emp2 = true; }
                if (lottData[3].equals("3")) { emp3 = true; }
                if (lottData[3].equals("25")) { lott2 = true; }
                if (lottData[3].equals("26")) { lott3 = true; }
                if (lottData[3].equals("27")) { lott4 = true; }
                if (lottData[3].equals("28")) { lott5 = true; }

                // at most one lot per pass is swapped for a building type that has not appeared lately
                replaced = false;
                // Example: the draw at modout 40 is "5" and no "2" has been drawn since the last
                // check. finc1 becomes 80 and the lot is replaced with template "2". Had a "2"
                // been drawn in between, including this draw, emp2 is only reset to false.
                if (modout >= finc1) {
                    finc1 = finc1 + 40;
                    if (!emp2) {
                        lottData = world.getTemplate("2");
                        replaced = true;
                    } else { emp2 = false; }
                }
                // Once one replacement has happened in a pass, every later check waits. Because
                // the tests use >=, it fires on a later non-"0" draw.
                if (!replaced && modout >= finc2) {
                    finc2 = finc2 + 25;
                    if (!emp1) { lottData = world.getTemplate("1"); replaced = true; } else { emp1 = false; }
                }
                if (!replaced && modout >= finc3) {
                    finc3 = finc3 + 20;
                    if (!emp3) { lottData = world.getTemplate("3"); replaced = true; } else { emp3 = false; }
                }
                if (!replaced && modout >= finc4) {
                    finc4 = finc4 + 45;
                    if (!lott2) { lottData = world.getTemplate("25"); replaced = true; } else { lott2 = false; }
                }
                if (!replaced && modout >= finc5) {
                    finc5 = finc5 + 45;
                    if (!lott3) { lottData = world.getTemplate("26"); replaced = true; } else { lott3 = false; }
                }
                if (!replaced && modout >= finc6) {
                    finc6 = finc6 + 30;
                    if (!lott4) { lottData = world.getTemplate("27"); replaced = true; } else { lott4 = false; }
                }
                if (!replaced && modout >= finc7) {
                    finc7 = finc7 + 32;
                    // This last check does not set replaced because no check follows it.
                    if (!lott5) { lottData = world.getTemplate("28"); } else { lott5 = false; }
                }
                // Every non-"0" draw leads to a purchase, whether or not its template was swapped.
                change = true;
            }
            if (change) { world.processBuildingPurchase(gameData, currentBuilding, lottData, false); }
            // Progress is lots done times 100 over the total. For 64 lots, the progress after 16
            // is 16*100/64 = 25.
            progressStatus += 1;
            progressBarStatus = progressStatus * 100;
            progress.setProgress(progressBarStatus/maxBuildings);
        }
    }

    /**
     * matches("") is true only for an empty string, so only blank fields get defaults. Gender is
     * filled before name, so a random name comes from the list for that gender: "0" uses maleNames
     * and anything else uses femaleNames.
     */
    public final String[] readCharacterArgs(Bundle bundle) {
        String name = bundle.getString("editText_cc_name");
        String age = bundle.getString("editText_cc_age");
        String gender = bundle.getString("setsex_cc_sex");
        String mapsize = bundle.getString("mapsize");
        if (mapsize.matches("")) { mapsize = "2"; }
        if (age.matches("")) {
            // A random age from 1 to 80 can still be raised by the clamp below. For example, 9
            // becomes "14".
            int int_age = new NumberCodec().randomBetween(1, 80);
            age = new NumberCodec().format(int_age);
        }
        if (gender.matches("")) { int int_gender = new NumberCodec().randomBetween(0, 1); gender = new NumberCodec().format(int_gender); }
        if (name.matches("")) {
            if (gender.equals("0")) { int index = new NumberCodec().randomBetween(0, world.config.maleNames.length - 1); name = world.config.maleNames[index]; } else { int index = new NumberCodec().randomBetween(0, world.config.femaleNames.length - 1); name = world.config.femaleNames[index]; }
        }
        // Age is clamped to 14 through 150; an age outside those bounds is replaced, not rejected.
        if (new NumberCodec().parse(age) > 150) { age = "150"; }
        if (new NumberCodec().parse(age) < 14) { age = "14"; }
        String parameters[] = { name, age, gender, mapsize};
        return parameters;
    }

    /**
     * Left empty, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() { }

    /**
     * The player row is found by column 1 equal to "1", not by currentCharId. Fields are filled
     * from columns 4, 5 and 6. The profile line uses column 2 (name), 3 (age) and 7 (gender, "0"
     * for M and anything else for F). The wallet comes from column 25. The toolbar time uses
     * world.getStatus indexes 0 to 4.
     */
    public final void loadProfile() {
        String[] tempchar = gameData.charactersTable.find(1, "1");
        currentCharId = tempchar[0];
        streetIndex = new NumberCodec().parse(tempchar[4]);
        avenueIndex = new NumberCodec().parse(tempchar[5]);
        actionStep = new NumberCodec().parse(tempchar[6]);
        // An action step above 4 is written back as "0". A stored 7, for example, becomes 0, so
        // updateLocationView shows the street.
        if (actionStep > 4) { gameData.updateCell(gameData.charactersTable, 0, currentCharId, 6, "0", false); actionStep = 0; }
        TextView profiletext = findViewById(R.id.textView__game_profile);
        String temp_gen = tempchar[7].equals("0") ? "M" : "F";
        String player_profile = "\t Age: " + tempchar[3] + " | Gender: " + temp_gen + " | Name: " + tempchar[2];
        profiletext.setText(player_profile);
        TextView locationtext = findViewById(R.id.textView__game_location);
        String player_location = "\t Wallet: $" + tempchar[25] + " | " + "(Address: " + tempchar[4] + " St. & " + tempchar[5] + " Ave." + ")";
        locationtext.setText(player_location);
        String[] time = world.getStatus(gameData);
        String statusStr = " Hour: " + time[0] + " | Day: " + time[1] + " | Week: " + time[2] + " | Month: " + time[3] + " | Year: " + time[4];
        TextView globaltime = findViewById(R.id.textView_toolbar);
        globaltime.setText(statusStr);
    }

    /**
     * With actionStep 0, the building ids whose columns 4 and 5 match the player's street and
     * avenue are drawn into the four slots. The first four results are used, so a block needs at
     * least four. Any other step opens the battle screen, passing messageBox and "yes" when
     * startQuest is set.
     */
    public final void updateLocationView() {
        String[] tempchar = gameData.charactersTable.find(0, currentCharId);
        if (actionStep == 0) {
            String lot[] = gameData.buildingsTable.selectWhereTwo(0, 4, tempchar[4], 5, tempchar[5]);
            showBuildings(gameData.buildingsTable.find(0, lot[0]),
                gameData.buildingsTable.find(0, lot[1]),
                gameData.buildingsTable.find(0, lot[2]),
                gameData.buildingsTable.find(0, lot[3]));
            updateRoadBackgrounds();
        } else { String questStart = ""; if (startQuest) { questStart = "yes"; } new ActivityNavigator(this).goToPlayBattleScreen(gameData, messageBox, "", questStart); }
    }

    /**
     * Each row goes to the slot of the same position.
     */
    public final void showBuildings(String[] first, String[] second, String[] third, String[] fourth) {
        showBuilding(1, first);
        showBuilding(2, second);
        showBuilding(3, third);
        showBuilding(4, fourth);
    }

    /**
     * Column 1 picks the label and image. Houses also use column 12 for the picture, with "0" and
     * "1" sharing one. An unknown type or house level returns early and leaves the slot as the
     * layout had it.
     */
    private void showBuilding(int block, String[] building) {
        String name;
        int image;
        switch (building[1]) {
            case "0": name = "Empty Lot"; image = R.drawable.game_4_emptylot; break;
            case "1": name = "Bank"; image = R.drawable.game_4_bank; break;
            case "2": name = "Hospital"; image = R.drawable.game_4_hospital; break;
            case "3": name = "Market"; image = R.drawable.game_4_market; break;
            case "4":
                name = "House";
                switch (building[12]) {
                    case "0":
                    case "1": image = R.drawable.game_4_house1; break;
                    case "2": image = R.drawable.game_4_house2; break;
                    case "3": image = R.drawable.game_4_house3; break;
                    case "4": image = R.drawable.game_4_house4; break;
                    case "5": image = R.drawable.game_4_house5; break;
                    case "6": image = R.drawable.game_4_house6; break;
                    case "7": image = R.drawable.game_4_house7; break;
                    default: return;
                }
                break;
            case "5": name = "Apple Farm"; image = R.drawable.game_4_restaurant; break;
            case "6": name = "Fruit Farm"; image = R.drawable.game_4_restaurant; break;
            case "7": name = "Vegetable Farm"; image = R.drawable.game_4_restaurant; break;
            case "8": name = "Bakery"; image = R.drawable.game_4_restaurant; break;
            case "9": name = "Chicken Farm"; image = R.drawable.game_4_restaurant; break;
            case "10": name = "Salad Station"; image = R.drawable.game_4_restaurant; break;
            case "11": name = "Sandwich Shop"; image = R.drawable.game_4_restaurant; break;
            case "12": name = "Spaghetti Factory"; image = R.drawable.game_4_restaurant; break;
            case "13": name = "Steak House"; image = R.drawable.game_4_restaurant; break;
            case "14": name = "Lobster House"; image = R.drawable.game_4_restaurant; break;
            case "15": name = "Water Shop"; image = R.drawable.game_4_restaurant2; break;
            case "16": name = "Water Store"; image = R.drawable.game_4_restaurant2; break;
            case "17": name = "Water Factory"; image = R.drawable.game_4_restaurant2; break;
            case "18": name = "Cow Farm"; image = R.drawable.game_4_restaurant2; break;
            case "19": name = "Juice Stand"; image = R.drawable.game_4_restaurant2; break;
            case "20": name = "Tea Shop"; image = R.drawable.game_4_restaurant2; break;
            case "21": name = "Coffee Shop"; image = R.drawable.game_4_restaurant2; break;
            case "22": name = "Soda Shop"; image = R.drawable.game_4_restaurant2; break;
            case "23": name = "Soda Factory"; image = R.drawable.game_4_restaurant2; break;
            case "24": name = "Energy Store"; image = R.drawable.game_4_restaurant2; break;
            case "25": name = "School"; image = R.drawable.game_4_school; break;
            case "26": name = "College"; image = R.drawable.game_4_school; break;
            case "27": name = "Gym"; image = R.drawable.game_4_gym; break;
            case "28": name = "Movie Theater"; image = R.drawable.game_4_movies; break;
            default: return;
        }
        // Slots 1 to 3 are matched explicitly; any other block number draws into the fourth slot.
        if (block == 1) { setFirstBuildingBlock(building, name, image); }
        else if (block == 2) { setSecondBuildingBlock(building, name, image); }
        else if (block == 3) { setThirdBuildingBlock(building, name, image); }
        else { setFourthBuildingBlock(building, name, image); }
    }

    /**
     * The help image is loaded only when opening; closing just clears the flag. The panels are
     * updated in both cases.
     */
    public final void showHelpPage(boolean activate) {
        helpShown = activate;
        if (helpShown) {
            ImageView helpImg = findViewById(R.id.ImageView_helpinfo);
            SeekBar helpSeek = findViewById(R.id.SeekBar_help_seek);
            world.setHelpImage(helpImg, helpSeek, "Game", helpPage);
        }
        updatePanels();
    }

    /**
     * Toggles help. Closing it also tries to collect the player's stipend with the row whose
     * column 1 is "1", and refreshes the challenge view when that call returns true.
     */
    public void setHelp(View view) { if (helpShown) {
        showHelpPage(false);
        String temp[] = gameData.charactersTable.find(1, "1");
        if (world.collectStipend(gameData, true, temp)) { checkChallenge(); }
    } else { showHelpPage(true); } }

    /**
     * Moves back one page but not below 0, then syncs the bar. Its listener redraws the same page.
     */
    public void setHelp_last(View view) { SeekBar helpSeek = findViewById(R.id.SeekBar_help_seek); helpPage--; if (helpPage < 0) { helpPage = 0; } showHelpPage(true); helpSeek.setProgress(helpPage); }
    /**
     * Moves forward one page but not past the bar's max, so pressing next on the last page leaves
     * it there.
     */
    public void setHelp_next(View view) { SeekBar helpSeek = findViewById(R.id.SeekBar_help_seek); helpPage++; if (helpPage > helpSeek.getMax()) { helpPage = helpSeek.getMax(); } showHelpPage(true); helpSeek.setProgress(helpPage); }

    /**
     * updateQuestView fills the three challenge text views. A first result of "1" opens the panel,
     * and any other result leaves challengeShown unchanged.
     */
    public final void checkChallenge() {
        TextView titleView = findViewById(R.id.textView_challenge_title);
        TextView rewardsView = findViewById(R.id.textView_challenge_rewards);
        TextView detailsView = findViewById(R.id.textView_challenge_details);
        String temp[] = world.updateQuestView(gameData, false, titleView, rewardsView, detailsView);
        if (temp[0].equals("1")) {
            setChallengeVisible(true); }
    }

    /**
     * Closes the panel, then rechecks, which reopens it if the quest view still reports "1". The
     * profile is reloaded so the wallet and time lines are current.
     */
    public void Leave_quest(View view) { setChallengeVisible(false); checkChallenge(); loadProfile(); }
    public void open_quest(View view) { setChallengeVisible(true); }

    public final void setChallengeVisible(boolean activate) { challengeShown = activate; updatePanels(); }
    /**
     * Column 21 is cleared as soon as the message is shown, so it appears once even if the player
     * never taps it.
     */
    public final void setImportantMessage(boolean activate, String dialog) {
        importantShown = activate;
        if (importantShown) { dialog = dialog + "\n\nTap this to continue."; Button messageView = findViewById(R.id.button_important); messageView.setText(dialog); gameData.updateCell(gameData.managerTable, 0, "1", 21, "0", false); }
        updatePanels();
    }
    public void setImportant(View view) { setImportantMessage(false, ""); }

    /**
     * All three overlays are hidden first. With no flag set the main view shows; otherwise exactly
     * one overlay shows, with help first, then challenge, then important. With challenge and
     * important both set, important appears only after challengeShown is cleared.
     */
    public final void updatePanels() {
        ScrollView main = findViewById(R.id.scrollView_game_main);
        ConstraintLayout help = findViewById(R.id.ConstraintLayout_help);
        ScrollView challenge = findViewById(R.id.scrollView_challenge_main);
        LinearLayout important = findViewById(R.id.linearLayout_important);
        help.setVisibility(View.INVISIBLE);
        challenge.setVisibility(View.INVISIBLE);
        important.setVisibility(View.INVISIBLE);
        if (!importantShown && !challengeShown && !helpShown) { main.setVisibility(View.VISIBLE); }
        else {
            main.setVisibility(View.INVISIBLE);
            if (helpShown) { help.setVisibility(View.VISIBLE); }
            else if (challengeShown) { challenge.setVisibility(View.VISIBLE); }
            else if (importantShown) { important.setVisibility(View.VISIBLE); }
        }
    }

    /**
     * An edge image is used where the block sits on the map border. North means avenue 0 and south
     * means the last avenue from manager column 3; west means street 0 and east means the last
     * street from column 2. With 4 avenues, avenue index 3 shows the southern end.
     */
    public final void updateRoadBackgrounds() {
        LinearLayout roadView_N = findViewById(R.id.linearLayout_game_R_1);
        if (avenueIndex == 0) { roadView_N.setBackgroundResource(R.drawable.game_3_roadend); }
        else { roadView_N.setBackgroundResource(R.drawable.game_3_road1); }
        LinearLayout roadView_S = findViewById(R.id.linearLayout_game_R_5);
        int avenueSize = new NumberCodec().parse(gameData.managerTable.selectColumn(3, 0, "1")[0]);
        if (avenueIndex == avenueSize - 1) { roadView_S.setBackgroundResource(R.drawable.game_3_roadend); }
        else { roadView_S.setBackgroundResource(R.drawable.game_3_road1b); }
        LinearLayout roadView_W = findViewById(R.id.linearLayout_game_R_2);
        if (streetIndex == 0) { roadView_W.setBackgroundResource(R.drawable.game_3_roadend); }
        else { roadView_W.setBackgroundResource(R.drawable.game_3_road2); }
        LinearLayout roadView_E = findViewById(R.id.linearLayout_game_R_4);
        int streetSize = new NumberCodec().parse(gameData.managerTable.selectColumn(2, 0, "1")[0]);
        if (streetIndex == streetSize - 1) { roadView_E.setBackgroundResource(R.drawable.game_3_roadend); }
        else { roadView_E.setBackgroundResource(R.drawable.game_3_road2b); }

    }

    /**
     * moveInDirection returns "1" in index 0 when the move happened. Then advanceTerm runs and the
     * screen relaunches in timed-wait mode for world.stepCount hours, carrying results[1]. Any
     * other result leaves the screen unchanged. The other three directions follow the same steps.
     */
    public void moveNorth(View view) { String[] tempchar = gameData.charactersTable.find(0, currentCharId); String results[]; results = world.moveInDirection(gameData, "North", tempchar, true); if (results[0].equals("1")) { world.advanceTerm(gameData, true, tempchar); showMemberLoading(new NumberCodec().format(world.stepCount), "You spend " + new NumberCodec().format(world.stepCount) + " hour heading North.", results[1]); } }
    public void moveSouth(View view) { String[] tempchar = gameData.charactersTable.find(0, currentCharId); String results[]; results = world.moveInDirection(gameData, "South", tempchar, true); if (results[0].equals("1")) { world.advanceTerm(gameData, true, tempchar); showMemberLoading(new NumberCodec().format(world.stepCount), "You spend " + new NumberCodec().format(world.stepCount) + " hour heading South.", results[1]); } }
    public void moveEast(View view) { String[] tempchar = gameData.charactersTable.find(0, currentCharId); String results[]; results = world.moveInDirection(gameData, "East", tempchar, true); if (results[0].equals("1")) { world.advanceTerm(gameData, true, tempchar); showMemberLoading(new NumberCodec().format(world.stepCount), "You spend " + new NumberCodec().format(world.stepCount) + " hour heading East.", results[1]); } }
    public void moveWest(View view) { String[] tempchar = gameData.charactersTable.find(0, currentCharId); String results[]; results = world.moveInDirection(gameData, "West", tempchar, true); if (results[0].equals("1")) { world.advanceTerm(gameData, true, tempchar); showMemberLoading(new NumberCodec().format(world.stepCount), "You spend " + new NumberCodec().format(world.stepCount) + " hour heading West.", results[1]); } }
    /**
     * Opens the battle screen with an empty message.
     */
    public void backpack_clicked(View view) { new ActivityNavigator(this).goToBattleScreen(gameData, ""); }
    public void profile_clicked(View view) { new ActivityNavigator(this).goToProfileScreen(gameData, "Game", ""); }

    /**
     * Each of the four slots passes its lot number, "1" to "4", to enterLot.
     */
    public void Lot1(View view) { enterLot("1"); }
    public void Lot2(View view) { enterLot("2"); }
    public void Lot3(View view) { enterLot("3"); }
    public void Lot4(View view) { enterLot("4"); }


    /**
     * Calls resetEntry on the player row, then relaunches the normal screen with messageBox.
     */
    public void Admin_remove_energy(View view) { String[] tempchar = gameData.charactersTable.find(1, "1"); world.resetEntry(gameData, tempchar); showBoxDialog(messageBox); }


    /**
     * The death screen receives messageText, which holds the last message and any death line.
     */
    public void showGameOver() { new ActivityNavigator(this).goToDeathScreen(gameData, messageText); }
    public final void showHospital() { new ActivityNavigator(this).goToRestScreen(gameData); }
    /**
     * Relaunches with dataType "mloading". timeString and message become the "time" and "message"
     * extras read back by readLoadingArgs. text takes the position showBoxDialog uses for its
     * message.
     */
    public final void showMemberLoading(String timeString, String message, String text) {
        new ActivityNavigator(this).goToGameScreen("mloading", text, gameData, timeString, message, "", "", "", "", ""); }
    /**
     * Created during field initialization on the main thread, so handleMessage runs there. It sets
     * the generation loading text sent through postText.
     */
    public final Handler loadingHandler = new Handler() { @Override public void handleMessage(Message msg) {
        String tString = new NumberCodec().getMessageText("textView_loading_1", msg); TextView loadingtext = findViewById(R.id.textView_loading_1); loadingtext.setText(tString); } };
    /**
     * Same pattern for the timed-wait layout; textView_mloading_4 exists only in that layout.
     */
    public final Handler mloadingHandler = new Handler() { @Override public void handleMessage(Message msg) {
        String tString = new NumberCodec().getMessageText("textView_mloading_4", msg); TextView tempView = findViewById(R.id.textView_mloading_4); tempView.setText(tString); } };

    /**
     * Code "1" shows the stay-awake button with its target, "0" shows the sleeping text, and "2"
     * hides everything. The target shown is restHours - 1, so a restHours of 5 reads "Roll 4 or
     * less."
     */
    public final Handler fullwakeHandler = new Handler() { @Override public void handleMessage(Message msg) {
        // The code is pulled from the message under the key "button_mloading_fullwake". The target
        // line is rewritten for every message, including codes other than 0, 1 and 2, which change
        // nothing else.
        String tString = new NumberCodec().getMessageText("button_mloading_fullwake", msg);
        TextView dice = findViewById(R.id.textView_mloading_fullwake);
        TextView roll = findViewById(R.id.textView_mloading_outcome);
        int minimumPay = world.restHours - 1;
        roll.setText("Roll " + minimumPay + " or less.");
        TextView roll2 = findViewById(R.id.textView_mloading_tittle1);
        Button staywake = findViewById(R.id.button_mloading_fullwake);
        if (tString.equals("1")) { staywake.setVisibility(View.VISIBLE); roll.setVisibility(View.VISIBLE); roll2.setVisibility(View.VISIBLE); dice.setText("Dice: "); }
        if (tString.equals("0")) { staywake.setVisibility(View.INVISIBLE); roll.setVisibility(View.INVISIBLE); roll2.setVisibility(View.INVISIBLE); dice.setText("zzzZZZzzz..."); }
        if (tString.equals("2")) { staywake.setVisibility(View.INVISIBLE); roll.setVisibility(View.INVISIBLE); roll2.setVisibility(View.INVISIBLE); dice.setText(""); } } };
    /**
     * Both outcomes cost stepCount hours and reload. A failure is logged and the game screen
     * reopens with messageBox.
     */
    public final void enterLot(String lotN) { String[] tempchar = gameData.charactersTable.find(0, currentCharId);
        // enterOrExit returning true leads to advanceStage3; false leads to travel with "Moving".
        // In both cases the hour count and the message use stepCount.
        try { boolean results = world.enterOrExit(gameData, lotN, currentCharId, true);
            String timeStr = "";
            String messageStr = "";
                if (results) { world.advanceStage3(gameData, true, tempchar); timeStr = new NumberCodec().format(world.stepCount); messageStr = "You spend " + new NumberCodec().format(world.stepCount) + " hour entering a lot."; }
                else { world.travel(gameData, "Moving", currentCharId, true); timeStr = new NumberCodec().format(world.stepCount); messageStr = "You spend " + new NumberCodec().format(world.stepCount) + " hour Entering a lot."; } showMemberLoading(timeStr, messageStr, "");
            } catch (Exception e) { Log.i("MadBug", "Error | openLot"); showBoxDialog(messageBox); }
    }

    /**
     * Text colors are applied in order, so later matches override earlier ones. First comes green
     * when column 2 of the building is the current character. Next is the energy color when an
     * employee row ties this character to the building with column 3 "0" and column 6 "1". Last is
     * dark text on white when column 4 of such a row is "1".
     */
    public final void setFourthBuildingBlock(String[] currentBuilding, String string, int p) {
        LinearLayout roadView = findViewById(R.id.linearLayout_game_B_4);
        TextView textView = findViewById(R.id.textView_game_B_4);
        roadView.setBackgroundResource(p);
        textView.setText(string);
        if (currentBuilding[2].equals(currentCharId)) { textView.setTextColor(getResources().getColor(R.color.colorGreen)); }
        if (gameData.employeeTable.matchRows(1, currentCharId, 2, currentBuilding[0], 3, "0", 6, "1").length > 0) { textView.setTextColor(getResources().getColor(R.color.colorEnergy)); }
        if (gameData.employeeTable.matchRows(1, currentCharId, 2, currentBuilding[0], 3, "0", 4, "1").length > 0) { textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            textView.setBackgroundColor(getResources().getColor(R.color.colorWhite)); }
    }

    /**
     * Same coloring rules as setFourthBuildingBlock, applied to slot 3.
     */
    public final void setThirdBuildingBlock(String[] currentBuilding, String string, int p) {

        LinearLayout roadView = findViewById(R.id.linearLayout_game_B_3);
        TextView textView = findViewById(R.id.textView_game_B_3);
        roadView.setBackgroundResource(p);
        textView.setText(string);
        if (currentBuilding[2].equals(currentCharId)) { textView.setTextColor(getResources().getColor(R.color.colorGreen)); }
        if (gameData.employeeTable.matchRows(1, currentCharId, 2, currentBuilding[0], 3, "0", 6, "1").length > 0) { textView.setTextColor(getResources().getColor(R.color.colorEnergy)); }
        if (gameData.employeeTable.matchRows(1, currentCharId, 2, currentBuilding[0], 3, "0", 4, "1").length > 0) { textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            textView.setBackgroundColor(getResources().getColor(R.color.colorWhite)); }

    }

    /**
     * Same coloring rules as setFourthBuildingBlock, applied to slot 2.
     */
    public final void setSecondBuildingBlock(String[] currentBuilding, String string, int p) {
        LinearLayout roadView = findViewById(R.id.linearLayout_game_B_2);
        TextView textView = findViewById(R.id.textView_game_B_2);
        roadView.setBackgroundResource(p);
        textView.setText(string);
        if (currentBuilding[2].equals(currentCharId)) { textView.setTextColor(getResources().getColor(R.color.colorGreen)); }
        if (gameData.employeeTable.matchRows(1, currentCharId, 2, currentBuilding[0], 3, "0", 6, "1").length > 0) { textView.setTextColor(getResources().getColor(R.color.colorEnergy)); }
        if (gameData.employeeTable.matchRows(1, currentCharId, 2, currentBuilding[0], 3, "0", 4, "1").length > 0) { textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            textView.setBackgroundColor(getResources().getColor(R.color.colorWhite)); }

    }

    /**
     * Same coloring rules as setFourthBuildingBlock, applied to slot 1.
     */
    public final void setFirstBuildingBlock(String[] currentBuilding, String gameB, int lottS) {
        LinearLayout bloc = findViewById(R.id.linearLayout_game_B_1);
        TextView mName = findViewById(R.id.textView_game_B_1);
        bloc.setBackgroundResource(lottS);
        mName.setText(gameB);
        if (currentBuilding[2].equals(currentCharId)) { mName.setTextColor(getResources().getColor(R.color.colorGreen)); }
        if (gameData.employeeTable.matchRows(1, currentCharId, 2, currentBuilding[0], 3, "0", 6, "1").length > 0) { mName.setTextColor(getResources().getColor(R.color.colorEnergy)); }
        if (gameData.employeeTable.matchRows(1, currentCharId, 2, currentBuilding[0], 3, "0", 4, "1").length > 0) { mName.setTextColor(getResources().getColor(R.color.colorPrimaryDark)); mName.setBackgroundColor(getResources().getColor(R.color.colorWhite)); }
    }

    /**
     * Rolls against world.restHours. On success, column 8 of the player row is set to its column
     * 12, which are the values updateStats uses for energy and its maximum. The button is hidden
     * either way, so each showing allows one roll. Any exception is rethrown wrapped in
     * IllegalStateException.
     */
    public void fullwakeup(View view) { Button hopedToBeAwake = findViewById(R.id.button_mloading_fullwake); TextView preRoll = findViewById(R.id.textView_mloading_fullwake);
        String results[] = new NumberCodec().rollDice(world.restHours);
        try {
            if (results[0].equals("1")) { preRoll.setText("Dice: " + results[1] + " | Success! You will wake up shortly."); String tempchar[] = gameData.charactersTable.find(1, "1"); gameData.updateCell(gameData.charactersTable, 0, tempchar[0], 8, tempchar[12], false);
                    hopedToBeAwake.setVisibility(View.INVISIBLE);
                } else { hopedToBeAwake.setVisibility(View.INVISIBLE); preRoll.setText("Dice: " + results[1] + " | Failed!"); } } catch (Exception presumed) { throw new IllegalStateException("Game | 345", presumed); }
    }

    /**
     * Static setters that return the value they store; the background Runnables call them with the
     * activity.
     */
    public static boolean setCreatingCharacter(Game game, boolean b) { game.creatingCharacter = b; return b; }
    public static boolean setLoadingMember(Game game, boolean b) { game.loadingMember = b; return b; }

    /**
     * Static wrapper so the background Runnables can relaunch the screen with a message.
     */
    public static void showMessageBox(Game game, String message) { game.showBoxDialog(message); }

    /**
     * The empty dataType matches neither "createchar" nor "mloading" in onCreate, so the relaunch
     * draws the normal game layout with the message as its carried text.
     */
    public final void showBoxDialog(String message) { new ActivityNavigator(this).goToGameScreen("", message, gameData, "", "", "", "", "", "", ""); }

    /**
     * Adds one row per lot position 1 to 4 for the block. Each uses the empty-lot type and
     * employee type, floor 1, id 0, and "0" for complete and purchasable.
     */
    public final void createBuildings(int streetPos, int avenuePos) {
        addBuilding(0, "0", "Building 1", streetPos, avenuePos, 1, 1, world.emptyLot[0], world.emptyLot[1], "0", "0");
        addBuilding(0, "0", "Building 2", streetPos, avenuePos, 2, 1, world.emptyLot[0], world.emptyLot[1], "0", "0");
        addBuilding(0, "0", "Building 3", streetPos, avenuePos, 3, 1, world.emptyLot[0], world.emptyLot[1], "0", "0");
        addBuilding(0, "0", "Building 4", streetPos, avenuePos, 4, 1, world.emptyLot[0], world.emptyLot[1], "0", "0");
    }


    /**
     * Formats the numeric arguments as strings and fixes the extra field passed to
     * add_SQL_building at "0".
     */
    public final void addBuilding(int finalIdValue, String value, String building, int streetPos, int avenuePos, int lotPos,
                      int floorNumber, String buildingType, String employeeType, String complete, String purchasable) {
        world.add_SQL_building(gameData, new NumberCodec().format(finalIdValue), value, building, new NumberCodec().format(streetPos),
                new NumberCodec().format(avenuePos), new NumberCodec().format(lotPos), new NumberCodec().format(floorNumber),
                buildingType, employeeType, complete, "0", purchasable, false);
    }

    /**
     * Manager column 23 equal to "0" means the welcome tip has not been shown. After showing it
     * and adding the note, the column is set to "1".
     */
    public final void showWelcomeTip() {
        String tempman[] = gameData.managerTable.find(0, "1");
        if (tempman[23].equals("0")) {
            LinearLayout tipView = findViewById(R.id.Linearlayout_displaytip);
            tipView.setBackgroundResource(R.drawable.a2tips_welcome);
            world.addManagerNote(gameData, "Thank you for playing MadLife!\n\nTIP: The quest will teach you how to play and give you free starting cash and items.");
            gameData.updateCell(gameData.managerTable, 0, "1", 23, "1", false);
        }
    }

    /**
     * Manager column 24 counts refreshes up to 4. For example, values 0 through 3 step up to 4,
     * and the refresh after that shows the citizen tip once.
     */
    public final void advanceTutorial() {
        String tempman[] = gameData.managerTable.find(0, "1");
        int visits = new NumberCodec().parse(tempman[24]);
        if (visits < 4) {
            visits++;
            gameData.updateCell(gameData.managerTable, 0, "1", 24, new NumberCodec().format(visits), false);
        } else if (visits != 99) {
            // 99 marks the citizen tip as already shown
            LinearLayout tipView = findViewById(R.id.Linearlayout_displaytip);
            tipView.setBackgroundResource(R.drawable.a2tips_3);
            world.addManagerNote(gameData, "TIP: Select a citizen to interact with them.");
            gameData.updateCell(gameData.managerTable, 0, "1", 24, "99", false);
        }
    }

    /**
     * Each bar's maximum is set before its value. The pairs are: energy 8 over 12, mood 9 over 13,
     * food 10 over 14, liquid 11 over 15, and health 16 over 17. Row backgrounds and label colors
     * are then reset to white and black.
     */
    public final void updateStats() {
        String[] tempchar = gameData.charactersTable.find(0, currentCharId);
        ProgressBar pEnergy = findViewById(R.id.progressBar_game_stats_energy);
        ProgressBar pMood = findViewById(R.id.progressBar_game_stats_mood);
        ProgressBar pFood = findViewById(R.id.progressBar_game_stats_food);
        ProgressBar pLiquid = findViewById(R.id.progressBar_game_stats_liquid);
        TextView mEnergy = findViewById(R.id.textView_game_stats_energy);
        TextView mMood = findViewById(R.id.textView_game_stats_mood);
        TextView mFood = findViewById(R.id.textView_game_stats_food);
        TextView mLiquid = findViewById(R.id.textView_game_stats_liquid);

        ProgressBar pHealth = findViewById(R.id.progressBar_game_stats2_health);
        TextView mHealth = findViewById(R.id.textView_game_stats2_health);

        pEnergy.setMax(new NumberCodec().parse(tempchar[12]));
        pMood.setMax(new NumberCodec().parse(tempchar[13]));
        pFood.setMax(new NumberCodec().parse(tempchar[14]));
        pLiquid.setMax(new NumberCodec().parse(tempchar[15]));
        pHealth.setMax(new NumberCodec().parse(tempchar[17]));

        pEnergy.setProgress(new NumberCodec().parse(tempchar[8]));
        pMood.setProgress(new NumberCodec().parse(tempchar[9]));
        pFood.setProgress(new NumberCodec().parse(tempchar[10]));
        pLiquid.setProgress(new NumberCodec().parse(tempchar[11]));
        pHealth.setProgress(new NumberCodec().parse(tempchar[16]));

        TableRow topRow = findViewById(R.id.tableRow_game_stats2_row1);
        TableRow botRow = findViewById(R.id.tableRow_game_stats2_row2);
        TableRow menuRow = findViewById(R.id.tableRow_game_profile);

        topRow.setBackgroundColor(Color.WHITE);
        botRow.setBackgroundColor(Color.WHITE);
        menuRow.setBackgroundColor(Color.WHITE);
        mEnergy.setBackgroundColor(Color.WHITE);
        mMood.setBackgroundColor(Color.WHITE);
        mFood.setBackgroundColor(Color.WHITE);
        mLiquid.setBackgroundColor(Color.WHITE);

        mHealth.setTextColor(Color.BLACK);
        mEnergy.setTextColor(Color.BLACK);
        mMood.setTextColor(Color.BLACK);
        mFood.setTextColor(Color.BLACK);
        mLiquid.setTextColor(Color.BLACK);
        }

    /**
     * Manager column 5 holds the hour. Hours fall into three-hour bands, with 24, 1 and 2 sharing
     * the night image. A value outside 1 to 24 leaves the image as it was.
     */
    public final void updateDayNight() {
        String world_hour = gameData.managerTable.selectColumn(5, 0, "1")[0];
        final ImageView dayView = findViewById(R.id.imageView_game_daynight);

        if (world_hour.equals("1") | world_hour.equals("24") | world_hour.equals("2")) {
            dayView.setBackgroundResource(R.drawable.game_5_time24); }

        if (world_hour.equals("3") | world_hour.equals("4") | world_hour.equals("5")) {
            dayView.setBackgroundResource(R.drawable.game_5_time3); }

        if (world_hour.equals("6") | world_hour.equals("7") | world_hour.equals("8")) {
            dayView.setBackgroundResource(R.drawable.game_5_time6); }

        if (world_hour.equals("9") | world_hour.equals("10") | world_hour.equals("11")) {
            dayView.setBackgroundResource(R.drawable.game_5_time9); }

        if (world_hour.equals("12") | world_hour.equals("13") | world_hour.equals("14")) {
            dayView.setBackgroundResource(R.drawable.game_5_time12); }

        if (world_hour.equals("15") | world_hour.equals("16") | world_hour.equals("17")) {
            dayView.setBackgroundResource(R.drawable.game_5_time15); }

        if (world_hour.equals("18") | world_hour.equals("19") | world_hour.equals("20")) {
            dayView.setBackgroundResource(R.drawable.game_5_time18); }

        if (world_hour.equals("21") | world_hour.equals("22") | world_hour.equals("23")) {
            dayView.setBackgroundResource(R.drawable.game_5_time21); }
    }

    public final void setupMessageScroll() {
        ScrollView mainScroll = findViewById(R.id.scrollView_game_main);
        final TextView messageView = findViewById(R.id.textView_game_message);
        // touching the message lets it scroll on its own; touching the main view gives scrolling back to it
        mainScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lets the scroll view intercept touches again. Returning false keeps its normal
                // scrolling.
                findViewById(R.id.textView_game_message).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        messageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking the gesture, so the message text scrolls by itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Also records the text in messageText. ScrollingMovementMethod lets long text scroll inside
     * the view.
     */
    public final void setMessage(String description) {
        messageText = description;
        final TextView messageView = findViewById(R.id.textView_game_message);
        messageView.setText(description);
        messageView.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Left empty, so a view wired to it does nothing.
     */
    public void test(View view) { }

    /**
     * Lists characters on the same street, avenue and action step whose columns 23 and 24 are both
     * "0", shuffles them, and adds a button for each except the player. The button label is column
     * 2 passed through valueAt and format.
     */
    public final void loadNpcs() {
        String[] npcs;
        npcs = gameData.charactersTable.selectWhereFive(0, 4, new NumberCodec().format(streetIndex), 5, new NumberCodec().format(avenueIndex),
                6, new NumberCodec().format(actionStep), 23, "0", 24, "0");
        if (npcs.length > 0) {
            new NumberCodec().shuffle(npcs);
            for (int i = 0; i < npcs.length; i++) {
                if (!currentCharId.equals(npcs[i])) {
                    String[] current = gameData.charactersTable.find(0, npcs[i]);
                    try {
                        addNpcButton(current[0], R.id.linearLayout_game_npc, new NumberCodec().parse(current[7]), new NumberCodec().format(new NumberCodec().valueAt(current[2], 0)));
                        npcIds = new NumberCodec().append(npcIds, current[0]);
                    } catch (Exception e) {
                        // characters with unreadable data are left out
                    }
                }
            }
        }
    }

    /**
     * The button is tagged with the NPC id and is 30 pixels wide. Gender 0 or 1 picks the
     * background, and other values keep the default. A click looks the button up by tag and opens
     * the character info screen with that id.
     */
    public void addNpcButton(final String npcId, int layoutId, int gender, String label) {
        final LinearLayout area = findViewById(layoutId);
        final Button lotButton = new Button(this);
        lotButton.setText(label);
        lotButton.setTextColor(Color.WHITE);
        lotButton.setTextSize(12f);
        lotButton.setTag(npcId);
        if (gender == 0) { lotButton.setBackgroundResource(R.drawable.game_10_man); }
        else if (gender == 1) { lotButton.setBackgroundResource(R.drawable.game_10_woman); }
        lotButton.setLayoutParams(new LinearLayout.LayoutParams(30, LinearLayout.LayoutParams.WRAP_CONTENT));
        area.addView(lotButton);
        lotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { LinearLayout npcSet = findViewById(R.id.linearLayout_game_npc);
                Button pressed = npcSet.findViewWithTag(npcId);
                showMessage(Game.this, pressed.getTag().toString());
            }}); }

    /**
     * Each stored id is looked up by tag; removeFromParent skips a lookup that returns null.
     */
    public final void clearNpcButtons() {
        LinearLayout area = findViewById(R.id.linearLayout_game_npc);
        if (npcIds.length > 0) { for (int i = 0; i < npcIds.length; i++) { Button todel = area.findViewWithTag(npcIds[i]); removeFromParent(todel); } } }

    /**
     * A null view is ignored.
     */
    public final void removeFromParent(View view) { if (view != null) { ViewGroup parent = (ViewGroup) view.getParent(); parent.removeView(view); } }

}
