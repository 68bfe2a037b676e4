/*
 * Drives the screen for the lot the player is standing on. It reads character, building, item and
 * manager rows from GameDatabase and uses them to fill the profile, stats, clock, lot info,
 * nearby-people and item views, and to build a spinner of actions available there. onCreate
 * restores the tables and calls refreshGame when getStatus2 returns 3. refreshGame runs its
 * loaders after loadProfile has set playerId, streetNumber, avenueNumber and warnings, because
 * every later lookup uses those fields. Picking a spinner entry stores its text in
 * selectedActionLabel; doAction then rebuilds each possible label and runs the ActionHandler call
 * whose label matches exactly before moving to another screen. Three flags pick which of four
 * overlapping panels is visible, with help first, then challenge, then the important notice, then
 * the main view.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

import unnamed.NumberCodec;
import unnamed.ActivityNavigator;
import unnamed.ActionHandler;
import unnamed.GameDatabase;
import unnamed.DataTable;
import unnamed.BaseActivity;
import unnamed.zc;

/**
 * Screen state lives in public fields, and refreshGame refills most of it. A value written between
 * refreshes can therefore be replaced by the next one.
 */
public class PB extends BaseActivity {


    /**
     * Holds the ids of characters whose buttons loadNearbyPlayers added; removeNpcButtons finds
     * those buttons by using the ids as view tags. In the shown code the array only grows, so
     * later lookups can hit ids whose buttons are already gone, and removeView2 tolerates the null
     * that findViewWithTag returns for them.
     */
    public String[] npcNames = new String[]{};
    /**
     * Collects text from the c_messagebox extra and from loadLotVisualsAndDetails. refreshGame
     * shows it and then empties it, or shows "Nothing to report." when it is empty.
     */
    public String pendingMessage = "";
    /**
     * The three panel flags are read by updateHelpVisibility. Change them through showImportant,
     * setChallengeShown or setHelpVisible so the panels are redrawn at the same time.
     */
    public boolean importantShown = false;
    public boolean challengeShown = false;
    public boolean helpShown = false;
    /**
     * Index of the help image on show. setHelp_last and setHelp_next keep it between 0 and the
     * seek bar maximum, and the seek bar listener copies the bar's progress back into it.
     */
    public int helpPage = 0;
    /**
     * Set when the startquest extra equals "yes". refreshGame reads it once to open the challenge
     * panel and then clears it.
     */
    public boolean startQuest = false;
    public String[] actions = new String[]{};
    /**
     * Copied from character column 6 and passed alongside street and avenue in each lookup of the
     * lot, nearby characters and items. loadProfile writes 0 back when the value is above 4, and
     * refreshGame moves to the game screen when it is 0.
     */
    public int warnings = 0;
    /**
     * Starts as "1". loadProfile replaces it with column 0 of the character row whose column 1 is
     * "1", so read it only after loadProfile has run.
     */
    public String playerId = "1";
    public String owner;
    /**
     * One ActionHandler serves every method. Its item arrays hold a label at index 2 and a price
     * at index 0, which both the spinner list and doAction use, so the strings they build come out
     * identical.
     */
    public ActionHandler lotPrices = new ActionHandler();
    public String openStatus;
    public String lotName;
    public int streetNumber = 0;
    public int avenueNumber = 0;
    /**
     * Building column 1, or -1 until loadLotVisualsAndDetails runs. It selects the background, the
     * spinner options and the help section.
     */
    public int lotType = -1;
    public boolean forSale = false;
    public int lotPrice = 0;
    public AdView adView;
    /**
     * The last text passed to setMessage. showMessageBox sends this field to the death screen.
     */
    public String message = "";
    public GameDatabase database;
    /**
     * Written by the spinner listener, and also taken from the c_action extra. The index is handed
     * on with every action so the returning screen can reselect the same entry by position.
     */
    public String selectedActionIndex = "";
    /**
     * doAction and tryPurchase compare this text character for character against labels they
     * rebuild, so any change to label formatting must be made in both places.
     */
    public String selectedActionLabel = "";


    /**
     * Sends the current message field, so callers must have set it first, as refreshGame does in
     * its death branch.
     */
    public void showMessageBox(){
        new ActivityNavigator(this).goToDeathScreen(database, message);
    }


    /**
     * Opens the store screen with the current database.
     */
    public void MadStore(View view) {
        new ActivityNavigator(this).goToStoreScreen(database);

    }


    /**
     * Hides the three overlay panels first, so at most one is visible afterwards. Example: with
     * helpShown false and both challengeShown and importantShown true, the main view is hidden and
     * the challenge panel shows; the notice stays hidden until the challenge closes. INVISIBLE
     * keeps hidden panels' layout space.
     */
    public final void updateHelpVisibility() {
        final ScrollView scrollView_game_main = findViewById(R.id.scrollView_game_main);
        final ConstraintLayout ConstraintLayout_help = findViewById(R.id.ConstraintLayout_help);
        final ScrollView scrollView_challenge_main = findViewById(R.id.scrollView_challenge_main);
        final LinearLayout linearLayout_important = findViewById(R.id.linearLayout_important);

        ConstraintLayout_help.setVisibility(View.INVISIBLE);
        scrollView_challenge_main.setVisibility(View.INVISIBLE);
        linearLayout_important.setVisibility(View.INVISIBLE);

        // If any flag is set, the main scroll view is hidden so the chosen panel is not drawn over
        // game content.
        if (importantShown || challengeShown || helpShown) {
            scrollView_game_main.setVisibility(View.INVISIBLE);
            if (helpShown) {
                ConstraintLayout_help.setVisibility(View.VISIBLE);
            } else if (challengeShown) {
                scrollView_challenge_main.setVisibility(View.VISIBLE);
            } else if (importantShown) {
                linearLayout_important.setVisibility(View.VISIBLE);
            }
        } else {
            scrollView_game_main.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Reads getStatus as hour, day, week, month and year at indexes 0 to 4, so the array needs at
     * least five entries. Example: "7", "3", "1", "2", "1" gives " Hour: 7 | Day: 3 | Week: 1 |
     * Month: 2 | Year: 1".
     */
    public final void updateToolbar() {
        String[] gameTime = lotPrices.getStatus(database);

        String currentHour = gameTime[0];
        String currentDate = gameTime[1];
        String currentWeek = gameTime[2];
        String currentMonth = gameTime[3];
        String currentYear = gameTime[4];

        String toolbarInfo = " Hour: " + currentHour + " | Day: " + currentDate + " | Week: " + currentWeek + " | Month: " + currentMonth + " | Year: " + currentYear;
        TextView textView_toolbar = findViewById(R.id.textView_toolbar);
        textView_toolbar.setText(toolbarInfo);
    }


    /**
     * Manager row "1", column 21, holds either a notice text or "0". A "0" calls
     * showImportant(false, ""), which only clears the flag and redraws the panels.
     */
    public void showImportantNotice() {
        DataTable manager = database.managerTable;
        String[] manager_row = manager.getRow(0, "1");

        boolean importantFlag = !manager_row[21].equals("0");
        String importantMessage = importantFlag ? manager_row[21] : "";
        showImportant(importantFlag, importantMessage);
    }


    /**
     * Only raises the challenge flag. The challenge text comes from checkChallenge, which
     * refreshGame has already run.
     */
    public void open_quest(View view){
        setChallengeShown(true);
    }

    /**
     * Looks for characters at the same street, avenue and column-6 value whose columns 23 and 24
     * are "0". The result is shuffled so button order varies between refreshes, and the player's
     * own id is skipped so no button points at the player.
     */
    public final void loadNearbyPlayers() {

        DataTable characters = database.charactersTable;

        String[] nearbyPlayers = characters.findIds(0, 4, new NumberCodec().toStr(streetNumber), 5, new NumberCodec().toStr(avenueNumber), 6, new NumberCodec().toStr(warnings), 23, "0", 24, "0");

        if (nearbyPlayers.length > 0) {
            new NumberCodec().shuffle(nearbyPlayers);
            for (int i = 0; i < nearbyPlayers.length; i++) {

                if (!(playerId.equals(nearbyPlayers[i]))) {

                    String[] character_row = characters.getRow(0, nearbyPlayers[i]);
                    // A row that fails to convert skips only that character, and the loop carries
                    // on with the rest. npcNames is appended only after addNpcButton succeeds, so
                    // it lists only ids whose button exists.
                    try {

                        int gender = new NumberCodec().toInt(character_row[7]);
                        // Each button shows only the first character of the name in column 2,
                        // taken at index 0.
                        String shortName = new NumberCodec().toStr(new NumberCodec().charAt(character_row[2], 0));
                        addNpcButton(character_row[0], R.id.linearLayout_pb_npc, gender, shortName);
                        npcNames = new NumberCodec().append(npcNames, character_row[0]);
                    } catch (Exception e) {
                        // characters whose data cannot be read are skipped
                    }

                }
            }
        }
    }

    /**
     * After a notice is shown, column 21 is written back to "0", so the notice appears once per
     * stored message. Passing false just hides the panel and touches no table.
     */
    public final void showImportant(boolean showFlag, String message) {
        importantShown = showFlag;
        if (importantShown) {
            message += "\n\nTap this to continue.";
            Button button_important = findViewById(R.id.button_important);
            button_important.setText(message);
            DataTable manager = database.managerTable;
            database.updateCell(manager, 0, "1", 21, "0", false);
        }
        updateHelpVisibility();
    }

    /**
     * Steps back one help page. Example: page 0 becomes -1 and is clamped back to 0.
     * setHelpVisible draws the new page before setProgress; if the progress actually changes, the
     * listener from setupHelpSeekBar copies it into helpPage and draws again with the same value.
     */
    public void setHelp_last(View view) {
        SeekBar SeekBar_help_seek = findViewById(R.id.SeekBar_help_seek);
        helpPage--;
        if (helpPage < 0) {
            helpPage = 0;
        }
        setHelpVisible(true);
        SeekBar_help_seek.setProgress(helpPage);

    }

    /**
     * Steps forward one help page. Example: with a seek bar maximum of 4, page 4 becomes 5 and is
     * clamped to 4, so the page never exceeds what the bar can show.
     */
    public void setHelp_next(View view) {
        SeekBar SeekBar_help_seek = findViewById(R.id.SeekBar_help_seek);
        helpPage++;
        if (helpPage > SeekBar_help_seek.getMax()) {
            helpPage = SeekBar_help_seek.getMax();
        }
        setHelpVisible(true);
        SeekBar_help_seek.setProgress(helpPage);

    }

    /**
     * Closes the notice. Column 21 was already set to "0" when it opened, so it does not come back
     * on the next refresh.
     */
    public void setImportant(View view) {
        showImportant(false, "");
    }

    /**
     * Lets the message text and the lot scroll view scroll on their own inside the outer main
     * scroll view. Each inner view asks its parent not to intercept while it is touched, and
     * touching the main view hands interception back. Every listener returns false, so normal
     * touch handling still runs.
     */
    public final void setupTouchListeners() {
        final ScrollView scrollView_game_main = findViewById(R.id.scrollView_game_main);

        final TextView textView_pb_message = findViewById(R.id.textView_pb_message);
        final ScrollView scrollView_pb_lot = findViewById(R.id.scrollView_pb_lot);

        scrollView_game_main.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Looks the inner views up again on each touch rather than using the captured
                // finals; the effect is the same.
                findViewById(R.id.textView_pb_message).getParent().requestDisallowInterceptTouchEvent(false);
                findViewById(R.id.scrollView_pb_lot).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        textView_pb_message.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        scrollView_pb_lot.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }


    /**
     * Passes three text views to updateQuestView with countResources false. Only "1" in the first
     * result slot opens the challenge panel; any other value leaves the flag as it was, so this
     * method never closes the panel.
     */
    public final void checkChallenge() {
        final TextView textView_challenge_title = findViewById(R.id.textView_challenge_title);
        final TextView textView_challenge_rewards = findViewById(R.id.textView_challenge_rewards);
        final TextView textView_challenge_details = findViewById(R.id.textView_challenge_details);
        boolean countResources = false;
        String updateResult[] = lotPrices.updateQuestView(database, countResources, textView_challenge_title, textView_challenge_rewards, textView_challenge_details);
        if (updateResult[0].equals("1")) {
            setChallengeShown(true);
        }

    }

    /**
     * The help section comes from chained assignments where later ones override earlier ones.
     * Example: lotType 7 first gets "PB_empty", then isRestaurant turns it into "PB_store". Types
     * 0, 27 and 28 and the -1 default keep "PB_empty". The image is changed only when help is
     * shown, but visibility is updated either way.
     */
    public final void setHelpVisible(boolean showFlag) {
        helpShown = showFlag;

        if (helpShown) {
            String helpSection = (lotType == 1) ? "PB_bank" : "PB_empty";
            helpSection = (lotType == 2) ? "PB_hosp" : helpSection;
            helpSection = (lotType == 3) ? "PB_market" : helpSection;
            helpSection = (lotType == 4) ? "PB_house" : helpSection;
            // Non-short-circuit | evaluates all twenty comparisons; the result equals lotType
            // being between 5 and 24 inclusive.
            boolean isRestaurant = (lotType == 5) | (lotType == 6) | (lotType == 7) | (lotType == 8) | (lotType == 9) | (lotType == 10) | (lotType == 11) | (lotType == 12) | (lotType == 13) | (lotType == 14) | (lotType == 15) | (lotType == 16) | (lotType == 17) | (lotType == 18) | (lotType == 19) | (lotType == 20) | (lotType == 21) | (lotType == 22) | (lotType == 23) | (lotType == 24);
            helpSection = isRestaurant ? "PB_store" : helpSection;
            helpSection = (lotType == 25) ? "PB_school" : helpSection;
            helpSection = (lotType == 26) ? "PB_college" : helpSection;
            ImageView ImageView_helpinfo = findViewById(R.id.ImageView_helpinfo);
            SeekBar SeekBar_help_seek = findViewById(R.id.SeekBar_help_seek);
            lotPrices.setHelpImage(ImageView_helpinfo, SeekBar_help_seek, helpSection, helpPage);
        }
        updateHelpVisibility();
    }


    public void NewsPaper(View view) {
        new ActivityNavigator(this).goToNpcScreen(database);

    }

    /**
     * Tries the store app's scheme first. If nothing installed can handle it, startActivity throws
     * ActivityNotFoundException and the same details page is opened as a web address instead.
     */
    public void Rate_me(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }

    }

    /**
     * Manager column 22 is "0" until the tip has been shown. Writing "1" afterwards means the tip
     * background and the manager note are added only once.
     */
    public final void showTip() {
        DataTable manager = database.managerTable;
        String[] manager_row = manager.getRow(0, "1");
        if (manager_row[22].equals("0")) {
            LinearLayout Linearlayout_displaytip = findViewById(R.id.Linearlayout_displaytip);
            Linearlayout_displaytip.setBackgroundResource(R.drawable.a2tips_1);
            lotPrices.addManagerNote(database, "TIP: Select one of the items in the building to interact with it!");
            database.updateCell(manager, 0, "1", 22, "1", false);
        }

    }


    /**
     * The null check matters because findViewWithTag returns null for tags no longer in the
     * layout. A view passed here must still be attached; with no parent, the cast yields null and
     * removeView would fail.
     */
    public final void removeView2(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }



    /**
     * When enterOrExit returns false, travel runs first. stepCount is read after either call.
     * The hours go to the loading screen as its message, and the sentence goes as its description.
     */
    public void Leave(View view) {

        // Example: stepCount 2 gives hours "2" and "You spend 2 hour exiting a lot." Both branches
        // build the same text; they differ only in which ActionHandler call set stepCount.
        String hours;
        String messageBox;
        if (lotPrices.enterOrExit(database, "0", playerId, true)) {
            hours = new NumberCodec().toStr(lotPrices.stepCount);
            messageBox = "You spend " + new NumberCodec().toStr(lotPrices.stepCount) + " hour exiting a lot.";
        } else {
            lotPrices.travel(database, "Moving", playerId, true);
            hours = new NumberCodec().toStr(lotPrices.stepCount);
            messageBox = "You spend " + new NumberCodec().toStr(lotPrices.stepCount) + " hour exiting a lot.";
        }
        showLoading(hours, messageBox);

    }


    /**
     * Opens the battle screen with an empty message.
     */
    public void backpack_clicked(View view){
        new ActivityNavigator(this).goToBattleScreen(database, "");
    }

    /**
     * itemId is the tag of a label added by loadLotNpcs. "pb" is passed as the source screen along
     * with it.
     */
    public void openLot(String itemId) {
        new ActivityNavigator(this).goToItemScreen(database, "item", itemId, "pb", "", "");
    }

    /**
     * Hides the panel first so that checkChallenge can reopen it if the quest still reports "1".
     * loadProfile then refreshes the header text.
     */
    public void Leave_quest(View view) {
        setChallengeShown(false);
        checkChallenge();
        loadProfile();
    }

    /**
     * Selects the player by column 1 equal to "1" rather than by playerId, because this method is
     * what sets playerId. Columns 4, 5 and 6 give the location, 3 the age, 2 the name, 7 the
     * gender and 25 the wallet.
     */
    public final void loadProfile() {
        final DataTable t_characters = database.charactersTable;
        String[] player_row = t_characters.getRow(1, "1");

        playerId = player_row[0];
        streetNumber = new NumberCodec().toInt(player_row[4]);
        avenueNumber = new NumberCodec().toInt(player_row[5]);
        warnings = new NumberCodec().toInt(player_row[6]);
        // A value above 4 is reset to 0 both in the table and in the field. Example: 5 becomes 0,
        // after which refreshGame takes its warnings == 0 path.
        if (warnings > 4) {
            database.updateCell(t_characters, 0, playerId, 6, "0", false);
            warnings = 0;
        }

        // Any value other than "0" in column 42 starts the message screen. The rest of the method
        // still runs and fills the two header views.
        if (!player_row[42].equals("0")) {
            new ActivityNavigator(this).goToMessageScreen(database, "");
        }

        TextView textView__pb_profile = findViewById(R.id.textView__pb_profile);
        String gender = "F";
        // Gender "0" is shown as M; any other value, including an unexpected one, shows F.
        if (player_row[7].equals("0")) {
            gender = "M";
        }
        textView__pb_profile.setText("\t Age: " + player_row[3] + " | Gender: " + gender + " | Name: " + player_row[2]);
        TextView textView__pb_location = findViewById(R.id.textView__pb_location);
        textView__pb_location.setText("\t Wallet: $" + player_row[25] + " | (Address - " + player_row[4] + " St. & " + player_row[5] + " Ave.)");
    }


    public void PM(View view) {

        new ActivityNavigator(this).goToMessageScreen(database, "");
    }

    public void profile_clicked(View view) {
        new ActivityNavigator(this).goToProfileScreen(database, "PB", "");
    }

    /**
     * Adds one tappable label per item row at the player's location whose columns 5 and 10 are
     * "0". The label text comes from column 2 and the tag is the item id, which the click passes
     * to openLot.
     */
    public final void loadLotNpcs() {
        String[] aResults = database.itemsTable.findIds(0, 5, "0", 6, new NumberCodec().toStr(streetNumber), 7, new NumberCodec().toStr(avenueNumber), 8, new NumberCodec().toStr(warnings), 10, "0");
        for (int i = 0; i < aResults.length; i++) {
            String[] a_row = database.itemsTable.getRow(0, aResults[i]);
            addLabel(a_row[2], a_row[0], "#000000", "#FFFFFF", R.id.linearLayout_pb_main);
        }
    }


    /**
     * Returns early when the player row is missing or no building matches the player's three
     * location values. The lot view, background and spinner then keep whatever they showed before.
     */
    public final void loadLotVisualsAndDetails() {
        DataTable t_characters = database.charactersTable;
        DataTable t_buildings = database.buildingsTable;
        DataTable t_items = database.itemsTable;

        String[] playerRow = t_characters.getRow(0, playerId);
        if (!(playerRow.length > 0)) {
            return;
        }

        String[] currentLot = t_buildings.getRow(4, playerRow[4], 5, playerRow[5], 6, playerRow[6]);
        if (!(currentLot.length > 0)) {
            return;
        }

        // Column 2 holds the owner id. The value 0 is treated as having no player owner, and
        // "Government" is shown.
        int lotOwnerId = new NumberCodec().toInt(currentLot[2]);
        lotName = currentLot[3];

        // Column 10 equal to "0" means open: non-owners are told they can apply for a job.
        // Otherwise the lot is closed and the owner is told it makes no profit. Both texts go into
        // pendingMessage, which refreshGame shows at the end.
        if (currentLot[10].equals("0")) {
            openStatus = "Yes";

            if (!(currentLot[2].equals(playerRow[0]))) {
                pendingMessage += "Click manager to apply for a job.\n";
            }

        } else {
            openStatus = "No";

            if (currentLot[2].equals(playerRow[0])) {
                pendingMessage += "You are not making any profits! Hire more employees to re-open your business.\n";

            }

        }

        // Any value other than "0" in column 7 marks the lot for sale. The price always comes from
        // lotPrices.emptyLot[0], whatever the lot type; when not for sale, lotPrice keeps its
        // previous value.
        if (currentLot[7].equals("0")) {
            forSale = false;
        } else {
            forSale = true;
        }

        if (forSale) {
            lotPrice = new NumberCodec().toInt(lotPrices.emptyLot[0]);
        }

        if (lotOwnerId == 0) {
            owner = "Government";
        } else {
            // Shows column 2 of the character whose column 0 equals the owner id. getColumn must
            // return at least one entry here, or indexing [0] fails.
            owner = t_characters.getColumn(2, 0, new NumberCodec().toStr(lotOwnerId))[0];
        }

        lotType = new NumberCodec().toInt(currentLot[1]);


        // Adds up column 4 of the lot's items whose column 5 is "0" or "2". Example: sizes 2 with
        // state "0", 3 with "2" and 4 with "1" give 5; with column 9 at 10 the view shows "Size:
        // 5/10". An empty result leaves the total at 0.
        String[] lotItemRows = t_items.findIds(0, 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0");

        int occupied = 0;
        if (!(lotItemRows.length > 0)) {
            occupied = 0;
        } else {   // Check occupied size.
            occupied = 0;
            for (int i = 0; i < lotItemRows.length; i++) {

                String[] lotsize_temp_row = t_items.getRow(0, lotItemRows[i]);
                boolean sizeFlag = lotsize_temp_row[5].equals("0");
                sizeFlag |= lotsize_temp_row[5].equals("2");

                if (sizeFlag) {
                    occupied += new NumberCodec().toInt(lotsize_temp_row[4]);
                }
            }
        }

        String displaySize = "Size: " + occupied + "/" + currentLot[9];
        TextView textView_pb_lot = findViewById(R.id.textView_pb_lot);
        // The view's current text is kept as a prefix, so whatever it held before stays in front
        // of the new lines.
        String lotInfo = textView_pb_lot.getText().toString() + lotName + "\nOwner: " + owner + "\nOpen: " + openStatus + "\n" + displaySize + "\n";

        if (forSale) {
            lotInfo += "For Sale!\nPrice: $" + lotPrice + "\n";
        }

        textView_pb_lot.setText(lotInfo);

        // Entries are appended in a fixed order, which is the spinner order. selectedActionIndex
        // reselects by position, so reordering entries changes which one a saved index picks.
        // Build and upgrade entries appear only when playerId equals owner column 2.
        String[] lotOptions = {};

        // On an empty lot, "Property" appears when it is for sale. The owner also gets one "label
        // | $price" entry per building; doAction maps each to purchaseItem with a code equal to
        // the lotType it creates, and the bench to constructBuilding.
        if (lotType == 0) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_emptylot);
            if (forSale) {
                lotOptions = new NumberCodec().append(lotOptions, "Property");
            }

            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.house[2] + " | $" + lotPrices.house[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bank[2] + " | $" + lotPrices.bank[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.hospital[2] + " | $" + lotPrices.hospital[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.market[2] + " | $" + lotPrices.market[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.appleFarm[2] + " | $" + lotPrices.appleFarm[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.fruitFarm[2] + " | $" + lotPrices.fruitFarm[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.vegetableFarm[2] + " | $" + lotPrices.vegetableFarm[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bakery[2] + " | $" + lotPrices.bakery[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.chickenFarm[2] + " | $" + lotPrices.chickenFarm[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.saladStation[2] + " | $" + lotPrices.saladStation[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.sandwichShop[2] + " | $" + lotPrices.sandwichShop[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.spaghettiFactory[2] + " | $" + lotPrices.spaghettiFactory[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.steakHouse[2] + " | $" + lotPrices.steakHouse[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.lobsterHouse[2] + " | $" + lotPrices.lobsterHouse[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.waterShop[2] + " | $" + lotPrices.waterShop[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.waterStore[2] + " | $" + lotPrices.waterStore[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.waterFactory[2] + " | $" + lotPrices.waterFactory[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.cowFarm[2] + " | $" + lotPrices.cowFarm[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.juiceStand[2] + " | $" + lotPrices.juiceStand[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.teaShop[2] + " | $" + lotPrices.teaShop[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.coffeeShop[2] + " | $" + lotPrices.coffeeShop[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.sodaShop[2] + " | $" + lotPrices.sodaShop[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.sodaFactory[2] + " | $" + lotPrices.sodaFactory[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.energyStore[2] + " | $" + lotPrices.energyStore[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.school[2] + " | $" + lotPrices.school[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.college[2] + " | $" + lotPrices.college[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.gym[2] + " | $" + lotPrices.gym[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.movieTheater[2] + " | $" + lotPrices.movieTheater[0]);
            }
        }

        if (lotType == 1) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_bank);

            // Looks for an item of type "1" at the player's location. The vault entry is offered
            // only when none exists, so an owner cannot place a second one from this list.
            String[] vault = t_items.getRow(6, playerRow[4], 7, playerRow[5], 8, playerRow[6], 1, "1", 10, "0");

            if (playerId.equals(currentLot[2])) {
                if (!(vault.length > 0)) {
                    lotOptions = new NumberCodec().append(lotOptions, lotPrices.vault[2] + " | $" + lotPrices.vault[0]);
                }
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
                // Example: a lot size of 8 with costPerLevel 100 and baseCost 500 shows "Upgrade
                // lot size | $1300".
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
            }
        }
        if (lotType == 2) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_hospital);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.hospitalBed[2] + " | $" + lotPrices.hospitalBed[0]);
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
            }
        }
        if (lotType == 3) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_market);
            if (playerId.equals(currentLot[2])) {
                // Example: ingredientDefaults[0] of 50 and [6] of 10 give "Import Ingredients |
                // $40". doAction computes the same difference, so the two texts stay equal.
                int importPrice = new NumberCodec().toInt(lotPrices.ingredientDefaults[0]) - new NumberCodec().toInt(lotPrices.ingredientDefaults[6]);
                lotOptions = new NumberCodec().append(lotOptions, "Import Ingredients | $" + importPrice);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
            }
            // Counts items of type "26" with state "2" on this lot and prefixes the count in
            // parentheses. Example: 3 such items give "(3)" followed by the label and price.
            // tryPurchase rebuilds this text from ingredientDefaults[3], so that value must be the
            // type counted here.
            String query = "(" + t_items.findIds(0, 1, "26", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.ingredientDefaults[2] + " | $" + lotPrices.ingredientDefaults[0]);
        }
        if (lotType == 4) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_house);
            if (forSale) {
                lotOptions = new NumberCodec().append(lotOptions, "Property");
            }

            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);

                // Counts type "25" items at the player's location. The bedroom entry is offered
                // only below three: with 2 it is listed, with 3 it is not.
                String[] check_bedroom = t_items.findIds(0, 6, playerRow[4], 7, playerRow[5], 8, playerRow[6], 1, "25", 10, "0");
                if (check_bedroom.length < 3) {
                    lotOptions = new NumberCodec().append(lotOptions, lotPrices.bedroom[2] + " | $" + lotPrices.bedroom[0]);
                }

                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));

                // All seven colours share paintCost. doAction turns their listing order into paint
                // codes "1" to "7".
                lotOptions = new NumberCodec().append(lotOptions, "Paint house blue | $" + lotPrices.paintCost);
                lotOptions = new NumberCodec().append(lotOptions, "Paint house green | $" + lotPrices.paintCost);
                lotOptions = new NumberCodec().append(lotOptions, "Paint house orange | $" + lotPrices.paintCost);
                lotOptions = new NumberCodec().append(lotOptions, "Paint house pink | $" + lotPrices.paintCost);
                lotOptions = new NumberCodec().append(lotOptions, "Paint house purple | $" + lotPrices.paintCost);
                lotOptions = new NumberCodec().append(lotOptions, "Paint house light blue | $" + lotPrices.paintCost);
                lotOptions = new NumberCodec().append(lotOptions, "Paint house yellow | $" + lotPrices.paintCost);
            }
        }

        // Types 5 to 24 share the restaurant background and one pattern. The owner gets cook,
        // upgrade and bench entries, and everyone sees a stock entry counting items of type code
        // lotType minus 3 with state "2"; type 5 counts "2", and type 24 counts "21".
        if (lotType == 5) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                // Example: a label L with [9] equal to "4" gives "Cook L(4 Ingr.)". doAction
                // builds the same string, so the two formats must change together.
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.apple[2] + "(" + lotPrices.apple[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "2", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.apple[2] + " | $" + lotPrices.apple[0]);
        }
        if (lotType == 6) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.watermelon[2] + "(" + lotPrices.watermelon[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "3", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.watermelon[2] + " | $" + lotPrices.watermelon[0]);
        }
        if (lotType == 7) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.potato[2] + "(" + lotPrices.potato[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "4", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.potato[2] + " | $" + lotPrices.potato[0]);
        }
        if (lotType == 8) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.bread[2] + "(" + lotPrices.bread[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "5", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.bread[2] + " | $" + lotPrices.bread[0]);
        }
        if (lotType == 9) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.eggs[2] + "(" + lotPrices.eggs[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "6", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.eggs[2] + " | $" + lotPrices.eggs[0]);
        }
        if (lotType == 10) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.salad[2] + "(" + lotPrices.salad[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "7", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.salad[2] + " | $" + lotPrices.salad[0]);

        }
        if (lotType == 11) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.sandwich[2] + "(" + lotPrices.sandwich[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "8", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.sandwich[2] + " | $" + lotPrices.sandwich[0]);
        }
        if (lotType == 12) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.pasta[2] + "(" + lotPrices.pasta[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "9", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.pasta[2] + " | $" + lotPrices.pasta[0]);
        }
        if (lotType == 13) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.steak[2] + "(" + lotPrices.steak[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "10", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.steak[2] + " | $" + lotPrices.steak[0]);
        }
        if (lotType == 14) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.lobster[2] + "(" + lotPrices.lobster[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "11", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.lobster[2] + " | $" + lotPrices.lobster[0]);
        }
        if (lotType == 15) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.cupOfWater[2] + "(" + lotPrices.cupOfWater[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "12", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.cupOfWater[2] + " | $" + lotPrices.cupOfWater[0]);
        }
        if (lotType == 16) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.waterBottle[2] + "(" + lotPrices.waterBottle[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "13", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.waterBottle[2] + " | $" + lotPrices.waterBottle[0]);
        }
        if (lotType == 17) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.jugOfWater[2] + "(" + lotPrices.jugOfWater[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "14", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.jugOfWater[2] + " | $" + lotPrices.jugOfWater[0]);
        }
        if (lotType == 18) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.milk[2] + "(" + lotPrices.milk[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "15", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.milk[2] + " | $" + lotPrices.milk[0]);
        }
        if (lotType == 19) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.juice[2] + "(" + lotPrices.juice[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "16", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.juice[2] + " | $" + lotPrices.juice[0]);
        }
        if (lotType == 20) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.tea[2] + "(" + lotPrices.tea[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "17", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.tea[2] + " | $" + lotPrices.tea[0]);
        }
        if (lotType == 21) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.coffee[2] + "(" + lotPrices.coffee[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "18", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.coffee[2] + " | $" + lotPrices.coffee[0]);
        }
        if (lotType == 22) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.soda[2] + "(" + lotPrices.soda[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "19", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.soda[2] + " | $" + lotPrices.soda[0]);
        }
        if (lotType == 23) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.largeSoda[2] + "(" + lotPrices.largeSoda[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "20", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.largeSoda[2] + " | $" + lotPrices.largeSoda[0]);
        }
        if (lotType == 24) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_restaurant);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, "Cook " + lotPrices.energyDrink[2] + "(" + lotPrices.energyDrink[9] + " Ingr.)");
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
            }
            String query = "(" + t_items.findIds(0, 1, "21", 5, "2", 6, currentLot[4], 7, currentLot[5], 8, currentLot[6], 10, "0").length + ")";
            lotOptions = new NumberCodec().append(lotOptions, query + lotPrices.energyDrink[2] + " | $" + lotPrices.energyDrink[0]);
        }
        // Types 25 and 26 offer the same entries and background. Only the help section chosen in
        // setHelpVisible differs.
        if (lotType == 25) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_school);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.schoolDesk[2] + " | $" + lotPrices.schoolDesk[0]);
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
            }
        }
        if (lotType == 26) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_school);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.schoolDesk[2] + " | $" + lotPrices.schoolDesk[0]);
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
            }
        }
        // The gym adds the exercise bench, which doAction sends to constructBuilding. The theater
        // at 28 offers only bench and upgrade.
        if (lotType == 27) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_gym);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.exerciseBench[2] + " | $" + lotPrices.exerciseBench[0]);
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
            }
        }
        if (lotType == 28) {
            ScrollView scrollView = findViewById(R.id.scrollView_pb_lot);
            scrollView.setBackgroundResource(R.drawable.pb_0_theater);
            if (playerId.equals(currentLot[2])) {
                lotOptions = new NumberCodec().append(lotOptions, lotPrices.bench[2] + " | $" + lotPrices.bench[0]);
                lotOptions = new NumberCodec().append(lotOptions, "Upgrade lot size | $" + (new NumberCodec().toInt(currentLot[9]) * lotPrices.costPerLevel + lotPrices.baseCost));
            }
        }

        // setActions runs only when there is something to offer. Otherwise the spinner keeps its
        // earlier adapter, and selectedActionLabel keeps its last value.
        if (lotOptions.length > 0) {
            setActions(lotOptions);
        }
    }

    /**
     * loadProfile must run first, since checkHealth and every loader after it read playerId and
     * the location fields it sets. A status[0] of 1 sends the player to the rest screen and stops.
     */
    public void refreshGame() {

        loadProfile();

        int[] status = lotPrices.checkHealth(database, playerId, false);
        // status[1] == 1 means the player has died
        boolean showProfileFlag = status[1] == 1;
        if (!showProfileFlag) {
            boolean showDeathFlag = status[0] == 1;
            if (showDeathFlag) {
                sendStatusMessage();
                return;
            }
            // removeNpcButtons runs before loadNearbyPlayers so the earlier buttons are gone
            // before new ones are added. loadLotVisualsAndDetails runs before setMessage because
            // it appends to pendingMessage.
            showTip();
            loadLotVisualsAndDetails();
            removeNpcButtons();
            loadNearbyPlayers();
            loadLotNpcs();
            updateStats();
            updateToolbar();
            updateDayNight();
            setupTouchListeners();
            // Each refresh closes help and attaches a fresh seek bar listener.
            setHelpVisible(false);
            setupHelpSeekBar();
            // This check repeats the earlier status[0] test, which has already returned when it
            // was 1, so it always passes here. startQuest opens the panel once and is then
            // cleared.
            boolean showDeathFlag2 = status[0] == 1;
            if (!showDeathFlag2) {
                if (startQuest) {
                    setChallengeShown(true);
                    startQuest = false;
                } else {
                    setChallengeShown(false);
                }
                checkChallenge();
            }
            // This can raise the notice flag while the challenge flag is also set.
            // updateHelpVisibility's priority then keeps the challenge panel in front.
            showImportantNotice();
            // When the column-6 value is 0, including right after loadProfile reset it, the game
            // screen is started with empty extras. The lines below still set the message on this
            // screen.
            if (warnings == 0) {
                new ActivityNavigator(this).goToGameScreen("", "", database, "", "", "", "", "", "", "");
            }

            if (!pendingMessage.equals("")) {
                setMessage(pendingMessage);
                pendingMessage = "";
            } else {
                setMessage("Nothing to report.");
            }
            return;
        }

        // setMessage copies pendingMessage into message before the death line is appended.
        // Example: pending "A\n" gives "A\nYou ran out of health and died!\n". With nothing
        // pending, the line is appended to whatever message already held.
        if (!pendingMessage.equals("")) {
            setMessage(pendingMessage);
        }
        message += "You ran out of health and died!\n";
        refreshAfterChallenge();

    }

    /**
     * Stores the text so showMessageBox can send it on. ScrollingMovementMethod lets the text view
     * scroll long text inside itself, which the touch listeners rely on.
     */
    public final void setMessage(String message) {
        this.message = message;
        final TextView messageBox = findViewById(R.id.textView_pb_message);
        messageBox.setText(message);
        messageBox.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Columns 8 to 11 are current values, 12 to 15 their maximums, and 16 and 17 health and its
     * maximum. Maximums are set before progress because ProgressBar clamps progress to the current
     * maximum. Example: energy 30 of 50 sets max 50, then progress 30.
     */
    public final void updateStats() {
        DataTable characters = database.charactersTable;
        String[] playerRow = characters.getRow(0, playerId);

        final ProgressBar progressBar_pb_stats_energy = findViewById(R.id.progressBar_pb_stats_energy);
        final ProgressBar progressBar_pb_stats_mood = findViewById(R.id.progressBar_pb_stats_mood);
        final ProgressBar progressBar_pb_stats_food = findViewById(R.id.progressBar_pb_stats_food);
        final ProgressBar progressBar_pb_stats_liquid = findViewById(R.id.progressBar_pb_stats_liquid);

        final TextView textView_pb_stats_energy = findViewById(R.id.textView_pb_stats_energy);
        final TextView textView_pb_stats_mood = findViewById(R.id.textView_pb_stats_mood);
        final TextView textView_pb_stats_food = findViewById(R.id.textView_pb_stats_food);
        final TextView textView_pb_stats_liquid = findViewById(R.id.textView_pb_stats_liquid);

        final ProgressBar progressBar_pb_stats2_health = findViewById(R.id.progressBar_pb_stats2_health);
        final TextView textView_pb_stats2_health = findViewById(R.id.textView_pb_stats2_health);

        progressBar_pb_stats_energy.setMax(new NumberCodec().toInt(playerRow[12]));
        progressBar_pb_stats_mood.setMax(new NumberCodec().toInt(playerRow[13]));
        progressBar_pb_stats_food.setMax(new NumberCodec().toInt(playerRow[14]));
        progressBar_pb_stats_liquid.setMax(new NumberCodec().toInt(playerRow[15]));
        progressBar_pb_stats2_health.setMax(new NumberCodec().toInt(playerRow[17]));

        progressBar_pb_stats_energy.setProgress(new NumberCodec().toInt(playerRow[8]));
        progressBar_pb_stats_mood.setProgress(new NumberCodec().toInt(playerRow[9]));
        progressBar_pb_stats_food.setProgress(new NumberCodec().toInt(playerRow[10]));
        progressBar_pb_stats_liquid.setProgress(new NumberCodec().toInt(playerRow[11]));

        progressBar_pb_stats2_health.setProgress(new NumberCodec().toInt(playerRow[16]));


        // Colours are reset to white backgrounds and black text on every refresh.
        TableRow pb_table_stats_row_1 = findViewById(R.id.tableRow_pb_stats2_row1);
        TableRow pb_table_stats_row_2 = findViewById(R.id.tableRow_pb_stats2_row2);
        TableRow pb_table_stats_row_3 = findViewById(R.id.tableRow_game_profile);
        pb_table_stats_row_3.setBackgroundColor(Color.WHITE);

        pb_table_stats_row_1.setBackgroundColor(Color.WHITE);
        pb_table_stats_row_2.setBackgroundColor(Color.WHITE);

        textView_pb_stats_energy.setBackgroundColor(Color.WHITE);
        textView_pb_stats_mood.setBackgroundColor(Color.WHITE);
        textView_pb_stats_food.setBackgroundColor(Color.WHITE);
        textView_pb_stats_liquid.setBackgroundColor(Color.WHITE);

        textView_pb_stats2_health.setTextColor(Color.BLACK);
        textView_pb_stats_energy.setTextColor(Color.BLACK);
        textView_pb_stats_mood.setTextColor(Color.BLACK);
        textView_pb_stats_food.setTextColor(Color.BLACK);
        textView_pb_stats_liquid.setTextColor(Color.BLACK);

    }

    /**
     * Manager column 5 is compared as a string in groups of three hours. Example: "13" selects the
     * 12 image, and "24", "1" and "2" all select the 24 image. Any value outside "1" to "24", or
     * with a leading zero, matches nothing and leaves the previous background.
     */
    public final void updateDayNight() {
        DataTable manager = database.managerTable;
        String gameHour = manager.getColumn(5, 0, "1")[0];
        final ImageView imageView_pb_daynight = findViewById(R.id.imageView_pb_daynight);
        boolean hourFlag24 = gameHour.equals("24");
        hourFlag24 |= gameHour.equals("1");
        hourFlag24 |= gameHour.equals("2");

        if (hourFlag24) {
            imageView_pb_daynight.setBackgroundResource(R.drawable.game_5_time24);
        }

        boolean hourFlag3 = gameHour.equals("3");
        hourFlag3 |= gameHour.equals("4");
        hourFlag3 |= gameHour.equals("5");

        if (hourFlag3) {
            imageView_pb_daynight.setBackgroundResource(R.drawable.game_5_time3);

        }

        boolean hourFlag6 = gameHour.equals("6");
        hourFlag6 |= gameHour.equals("7");
        hourFlag6 |= gameHour.equals("8");

        if (hourFlag6) {
            imageView_pb_daynight.setBackgroundResource(R.drawable.game_5_time6);

        }

        boolean hourFlag9 = gameHour.equals("9");
        hourFlag9 |= gameHour.equals("10");
        hourFlag9 |= gameHour.equals("11");

        if (hourFlag9) {
            imageView_pb_daynight.setBackgroundResource(R.drawable.game_5_time9);

        }

        boolean hourFlag12 = gameHour.equals("12");
        hourFlag12 |= gameHour.equals("13");
        hourFlag12 |= gameHour.equals("14");

        if (hourFlag12) {
            imageView_pb_daynight.setBackgroundResource(R.drawable.game_5_time12);

        }

        boolean hourFlag15 = gameHour.equals("15");
        hourFlag15 |= gameHour.equals("16");
        hourFlag15 |= gameHour.equals("17");

        if (hourFlag15) {
            imageView_pb_daynight.setBackgroundResource(R.drawable.game_5_time15);

        }

        boolean hourFlag18 = gameHour.equals("18");
        hourFlag18 |= gameHour.equals("19");
        hourFlag18 |= gameHour.equals("20");

        if (hourFlag18) {
            imageView_pb_daynight.setBackgroundResource(R.drawable.game_5_time18);
        }

        boolean hourFlag21 = gameHour.equals("21");
        hourFlag21 |= gameHour.equals("22");
        hourFlag21 |= gameHour.equals("23");

        if (hourFlag21) {
            imageView_pb_daynight.setBackgroundResource(R.drawable.game_5_time21);

        }
    }

    /**
     * Opens the rest screen; refreshGame returns right after calling this.
     */
    public final void sendStatusMessage() {
        new ActivityNavigator(this).goToRestScreen(database);
    }

    /**
     * An empty array skips the loop. Each id is looked up as a tag inside the people layout, where
     * addNpcButton set it.
     */
    public final void removeNpcButtons() {
        LinearLayout layout = findViewById(R.id.linearLayout_pb_npc);
        if (npcNames.length > 0) {
            for (int i = 0; i < npcNames.length; i++) {
                final Button button = layout.findViewWithTag(npcNames[i]);
                removeView2(button);
            }
        }
    }

    /**
     * Rebuilds the stock entry text exactly as loadLotVisualsAndDetails did and acts only if the
     * selected label still matches. Example: 3 items at price 20 give "(3)" plus label plus " |
     * $20". If one is sold before the tap, the count is 2 and nothing happens.
     */
    public final void tryPurchase(String[] playerRow, String[] lotRow, String[] itemPrices) {
        DataTable t_items = database.itemsTable;
        String[] itemResults = t_items.findIds(0, 1, itemPrices[3], 5, "2", 6, lotRow[4], 7, lotRow[5], 8, lotRow[6], 10, "0");
        String purchaseLabel = itemResults.length + "";
        purchaseLabel = "(" + purchaseLabel + ")";
        purchaseLabel += itemPrices[2] + " | $" + itemPrices[0];

        boolean matchActionFlag = selectedActionLabel.equals(purchaseLabel);
        if (!matchActionFlag) {
            return;
        }

        // buyItem's message is at index 1. It goes to the next screen with the selected index so
        // the same entry can be reselected.
        String[] buyResult = lotPrices.buyItem(database, playerRow, lotRow, itemPrices, false);
        String message = buyResult[1];
        new ActivityNavigator(this).goToPlayBattleScreen(database, message, selectedActionIndex, "");
    }

    /**
     * The listener copies progress into helpPage and redraws help. It fires both for drags and for
     * setProgress calls that change the value; the two tracking callbacks do nothing.
     */
    public void setupHelpSeekBar() {
        ((SeekBar) findViewById(R.id.SeekBar_help_seek)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                helpPage = seekBar.getProgress();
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
     * The width of 30 is in pixels. Gender 0 and 1 pick a background image, and any other value
     * leaves the default. The tag is the character id, which the click reads back and hands to
     * showPopup.
     */
    public void addNpcButton(String buttonId, int layoutId, int gender, String name) {
        LinearLayout layout = findViewById(layoutId);
        Button button = new Button(this);
        button.setText(name);
        button.setTextColor(Color.WHITE);
        button.setTextSize(12);
        button.setTag(buttonId);

        if (gender == 0) {
            button.setBackgroundResource(R.drawable.game_10_man);
        } else if (gender == 1) {
            button.setBackgroundResource(R.drawable.game_10_woman);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, LinearLayout.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(params);
        layout.addView(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout layout = findViewById(R.id.linearLayout_pb_npc);
                Button button = layout.findViewWithTag(buttonId);
                String tag = button.getTag().toString();
                showPopup(tag);

            }
        });
    }

    /**
     * Starts the game screen with "mloading" as first argument and the hours and sentence from
     * Leave in the next two text slots.
     */
    public final void showLoading(String message, String description) {
        new ActivityNavigator(this).goToGameScreen("mloading", "", database, message, description, "", "", "", "", "");
        return;
    }


    /**
     * Color.parseColor needs a string such as "#RRGGBB" and throws IllegalArgumentException
     * otherwise. The background colour must be set before getBackground, which sets its alpha to
     * 100 of 255 so the label is translucent.
     */
    public final void addLabel(String labelText, String labelId, String textColor, String bgColor, int layoutId) {
        LinearLayout layout = findViewById(layoutId);
        TextView label = new TextView(this);
        label.setText(labelText);
        label.setTag(labelId);
        label.setBackgroundColor(Color.parseColor(bgColor));
        label.setTextColor(Color.parseColor(textColor));
        label.getBackground().setAlpha(100);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(params);
        layout.addView(label);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout layout = findViewById(layoutId);
                TextView TextView = layout.findViewWithTag(labelId);
                String type = TextView.getTag().toString();
                openLot(type);

            }
        });
    }

    /**
     * The parameter hides the field of the same name. The popup receives the clicked character's
     * id, not the player's.
     */
    public final void showPopup(String playerId) {
        new ActivityNavigator(this).goToCharacterInfo(database, playerId, "", "");
    }

    public final void setChallengeShown(boolean challengeShown) {
        this.challengeShown = challengeShown;

        updateHelpVisibility();
    }

    /**
     * Toggles help. When closing, the player row with column 1 equal to "1" goes to
     * collectStipend, and a true result reruns checkChallenge so the challenge panel can open.
     */
    public void setHelp(View view) {
        if (helpShown) {
            setHelpVisible(false);
            DataTable t_characters = database.charactersTable;
            String[] player_row = t_characters.getRow(1, "1");
            if (lotPrices.collectStipend(database, true, player_row)) {
                checkChallenge();
            }
        } else {
            setHelpVisible(true);
        }
    }

    /**
     * Builds a new adapter over the given array. Example: a saved index "5" with three entries
     * fails the size check, and the spinner stays on its first entry.
     */
    public final void setActions(String[] actions) {
        this.actions = actions;
        Spinner spinner_game_pb_options = findViewById(R.id.spinner_pb_actions);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.actions);
        spinner_game_pb_options.setAdapter(adapter);

        boolean noIndex = selectedActionIndex.equals("");
        if (!noIndex) {
            int size = new NumberCodec().toInt(selectedActionIndex);
            if (size < this.actions.length) {
                spinner_game_pb_options.setSelection(new NumberCodec().toInt(selectedActionIndex));

            }
        }

        spinner_game_pb_options.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The spinner reports its starting selection through this callback once laid out, so
            // the label is normally filled before any tap on the action button.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedActionLabel = (String) adapterView.getItemAtPosition(i);
                selectedActionIndex = new NumberCodec().toStr(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Reads fresh player and lot rows rather than the fields, so table changes since the last
     * refresh are seen. Every check below runs in turn and none returns after a match, so each
     * label must be unique for one tap to start one call.
     */
    public void doAction(View view) {
        String[] playerRow = database.charactersTable.getRow(0, this.playerId);
        String[] lotRow = database.buildingsTable.getRow(4, playerRow[4], 5, playerRow[5], 6, playerRow[6]);
        String msg;
        String actionMessage;
        int purchasePrice;
        String[] actionResult;
        purchasePrice = new NumberCodec().toInt(lotPrices.ingredientDefaults[0]) - new NumberCodec().toInt(lotPrices.ingredientDefaults[6]);
        actionMessage = "Import Ingredients | $" + purchasePrice;
        if (selectedActionLabel.equals(actionMessage)) {
            actionResult = lotPrices.produceGoods(database, playerRow, lotRow, "26", false, false);
            msg = actionResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");
        }

        // buyLot's message is at index 0, unlike the other calls here, which read index 1.
        if (selectedActionLabel.equals("Property")) {
            String[] buyResult = lotPrices.buyLot(database, this.playerId, false);

            msg = buyResult[0];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }

        // The codes given to purchaseItem equal the lotType values that loadLotVisualsAndDetails
        // maps to each building: 4 house, 1 bank, 2 hospital, 3 market.
        if (selectedActionLabel.equals(lotPrices.house[2] + " | $" + lotPrices.house[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 4, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.bank[2] + " | $" + lotPrices.bank[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 1, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.hospital[2] + " | $" + lotPrices.hospital[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 2, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }

        if (selectedActionLabel.equals(lotPrices.market[2] + " | $" + lotPrices.market[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 3, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }

        // constructBuilding receives the whole price array, not a code, for items placed inside an
        // existing lot.
        if (selectedActionLabel.equals(lotPrices.vault[2] + " | $" + lotPrices.vault[0])) {
            String[] buyResult = lotPrices.constructBuilding(database, playerRow, lotRow, lotPrices.vault, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.bench[2] + " | $" + lotPrices.bench[0])) {
            String[] buyResult = lotPrices.constructBuilding(database, playerRow, lotRow, lotPrices.bench, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.hospitalBed[2] + " | $" + lotPrices.hospitalBed[0])) {
            String[] buyResult = lotPrices.constructBuilding(database, playerRow, lotRow, lotPrices.hospitalBed, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }

        // The upgrade price is recomputed from the lot size now in the table. If the size changed
        // after the list was built, the stored label no longer matches and nothing runs. Example:
        // size 10, costPerLevel 100 and baseCost 500 give "Upgrade lot size | $1500".
        purchasePrice = new NumberCodec().toInt(lotRow[9]) * lotPrices.costPerLevel + lotPrices.baseCost;
        actionMessage = "Upgrade lot size | $" + purchasePrice;
        if (selectedActionLabel.equals(actionMessage)) {
            String[] buyResult = lotPrices.upgradeSize(database, playerRow, lotRow, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        purchasePrice = lotPrices.paintCost;
        // Paint codes "1" to "7" follow the listing order: blue, green, orange, pink, purple,
        // light blue, yellow. All colours share the price paintCost.
        actionMessage = "Paint house blue | $" + purchasePrice;
        if (selectedActionLabel.equals(actionMessage)) {
            String[] buyResult = lotPrices.paintHouse(database, playerRow, lotRow, "1", false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Paint house green | $" + purchasePrice;
        if (selectedActionLabel.equals(actionMessage)) {
            String[] buyResult = lotPrices.paintHouse(database, playerRow, lotRow, "2", false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Paint house orange | $" + purchasePrice;
        if (selectedActionLabel.equals(actionMessage)) {
            String[] buyResult = lotPrices.paintHouse(database, playerRow, lotRow, "3", false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Paint house pink | $" + purchasePrice;
        if (selectedActionLabel.equals(actionMessage)) {
            String[] buyResult = lotPrices.paintHouse(database, playerRow, lotRow, "4", false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Paint house purple | $" + purchasePrice;
        if (selectedActionLabel.equals(actionMessage)) {
            String[] buyResult = lotPrices.paintHouse(database, playerRow, lotRow, "5", false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Paint house light blue | $" + purchasePrice;
        if (selectedActionLabel.equals(actionMessage)) {
            String[] buyResult = lotPrices.paintHouse(database, playerRow, lotRow, "6", false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Paint house yellow | $" + purchasePrice;
        if (selectedActionLabel.equals(actionMessage)) {
            String[] buyResult = lotPrices.paintHouse(database, playerRow, lotRow, "7", false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }

        if (selectedActionLabel.equals(lotPrices.bedroom[2] + " | $" + lotPrices.bedroom[0])) {
            String[] buyResult = lotPrices.constructBuilding(database, playerRow, lotRow, lotPrices.bedroom, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }

        // Stock purchases are chosen by lot type from the fresh row. Each type is paired with the
        // array whose count loadLotVisualsAndDetails displayed, and tryPurchase does nothing
        // unless the label still matches.
        if (lotRow[1].equals("3")) {
            tryPurchase(playerRow, lotRow, lotPrices.ingredientDefaults);
        }
        if (lotRow[1].equals("5")) {
            tryPurchase(playerRow, lotRow, lotPrices.apple);
        }
        if (lotRow[1].equals("6")) {
            tryPurchase(playerRow, lotRow, lotPrices.watermelon);
        }
        if (lotRow[1].equals("7")) {
            tryPurchase(playerRow, lotRow, lotPrices.potato);
        }
        if (lotRow[1].equals("8")) {
            tryPurchase(playerRow, lotRow, lotPrices.bread);
        }
        if (lotRow[1].equals("9")) {
            tryPurchase(playerRow, lotRow, lotPrices.eggs);
        }
        if (lotRow[1].equals("10")) {
            tryPurchase(playerRow, lotRow, lotPrices.salad);
        }
        if (lotRow[1].equals("11")) {
            tryPurchase(playerRow, lotRow, lotPrices.sandwich);
        }
        if (lotRow[1].equals("12")) {
            tryPurchase(playerRow, lotRow, lotPrices.pasta);
        }
        if (lotRow[1].equals("13")) {
            tryPurchase(playerRow, lotRow, lotPrices.steak);
        }
        if (lotRow[1].equals("14")) {
            tryPurchase(playerRow, lotRow, lotPrices.lobster);
        }
        if (lotRow[1].equals("15")) {
            tryPurchase(playerRow, lotRow, lotPrices.cupOfWater);
        }
        if (lotRow[1].equals("16")) {
            tryPurchase(playerRow, lotRow, lotPrices.waterBottle);
        }
        if (lotRow[1].equals("17")) {
            tryPurchase(playerRow, lotRow, lotPrices.jugOfWater);
        }
        if (lotRow[1].equals("18")) {
            tryPurchase(playerRow, lotRow, lotPrices.milk);
        }
        if (lotRow[1].equals("19")) {
            tryPurchase(playerRow, lotRow, lotPrices.juice);
        }
        if (lotRow[1].equals("20")) {
            tryPurchase(playerRow, lotRow, lotPrices.tea);
        }
        if (lotRow[1].equals("21")) {
            tryPurchase(playerRow, lotRow, lotPrices.coffee);
        }
        if (lotRow[1].equals("22")) {
            tryPurchase(playerRow, lotRow, lotPrices.soda);
        }
        if (lotRow[1].equals("23")) {
            tryPurchase(playerRow, lotRow, lotPrices.largeSoda);
        }
        if (lotRow[1].equals("24")) {
            tryPurchase(playerRow, lotRow, lotPrices.energyDrink);
        }

        // Build businesses
        if (selectedActionLabel.equals(lotPrices.appleFarm[2] + " | $" + lotPrices.appleFarm[0])) {
            // Apple farm through college use codes 5 to 26, matching the lot types listed for
            // them; gym and theater below use 27 and 28.
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 5, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.fruitFarm[2] + " | $" + lotPrices.fruitFarm[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 6, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.vegetableFarm[2] + " | $" + lotPrices.vegetableFarm[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 7, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.bakery[2] + " | $" + lotPrices.bakery[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 8, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.chickenFarm[2] + " | $" + lotPrices.chickenFarm[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 9, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.saladStation[2] + " | $" + lotPrices.saladStation[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 10, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.sandwichShop[2] + " | $" + lotPrices.sandwichShop[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 11, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.spaghettiFactory[2] + " | $" + lotPrices.spaghettiFactory[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 12, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.steakHouse[2] + " | $" + lotPrices.steakHouse[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 13, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.lobsterHouse[2] + " | $" + lotPrices.lobsterHouse[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 14, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.waterShop[2] + " | $" + lotPrices.waterShop[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 15, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.waterStore[2] + " | $" + lotPrices.waterStore[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 16, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.waterFactory[2] + " | $" + lotPrices.waterFactory[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 17, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.cowFarm[2] + " | $" + lotPrices.cowFarm[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 18, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.juiceStand[2] + " | $" + lotPrices.juiceStand[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 19, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.teaShop[2] + " | $" + lotPrices.teaShop[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 20, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.coffeeShop[2] + " | $" + lotPrices.coffeeShop[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 21, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.sodaShop[2] + " | $" + lotPrices.sodaShop[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 22, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.sodaFactory[2] + " | $" + lotPrices.sodaFactory[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 23, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.energyStore[2] + " | $" + lotPrices.energyStore[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 24, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.school[2] + " | $" + lotPrices.school[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 25, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.college[2] + " | $" + lotPrices.college[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 26, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }

        //COOK MENU
        actionMessage = "Cook " + lotPrices.apple[2] + "(" + lotPrices.apple[9] + " Ingr.)";
        // Cooking passes the item's index 3 and true to produceGoods, while import ingredients
        // above passes "26" and false.
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.apple[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.watermelon[2] + "(" + lotPrices.watermelon[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.watermelon[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.potato[2] + "(" + lotPrices.potato[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.potato[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.bread[2] + "(" + lotPrices.bread[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.bread[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.eggs[2] + "(" + lotPrices.eggs[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.eggs[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.salad[2] + "(" + lotPrices.salad[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.salad[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.sandwich[2] + "(" + lotPrices.sandwich[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.sandwich[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.pasta[2] + "(" + lotPrices.pasta[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.pasta[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.steak[2] + "(" + lotPrices.steak[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.steak[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.lobster[2] + "(" + lotPrices.lobster[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.lobster[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.cupOfWater[2] + "(" + lotPrices.cupOfWater[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.cupOfWater[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.waterBottle[2] + "(" + lotPrices.waterBottle[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.waterBottle[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.jugOfWater[2] + "(" + lotPrices.jugOfWater[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.jugOfWater[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.milk[2] + "(" + lotPrices.milk[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.milk[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.juice[2] + "(" + lotPrices.juice[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.juice[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.tea[2] + "(" + lotPrices.tea[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.tea[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.coffee[2] + "(" + lotPrices.coffee[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.coffee[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.soda[2] + "(" + lotPrices.soda[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.soda[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.largeSoda[2] + "(" + lotPrices.largeSoda[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.largeSoda[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        actionMessage = "Cook " + lotPrices.energyDrink[2] + "(" + lotPrices.energyDrink[9] + " Ingr.)";
        if (selectedActionLabel.equals(actionMessage)) {
            String[] cookResult = lotPrices.produceGoods(database, playerRow, lotRow, lotPrices.energyDrink[3], true, false);

            msg = cookResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        // The school desk is offered on school and college lots and, like the bench, is placed
        // with constructBuilding.
        if (selectedActionLabel.equals(lotPrices.schoolDesk[2] + " | $" + lotPrices.schoolDesk[0])) {
            String[] buyResult = lotPrices.constructBuilding(database, playerRow, lotRow, lotPrices.schoolDesk, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.gym[2] + " | $" + lotPrices.gym[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 27, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
        if (selectedActionLabel.equals(lotPrices.movieTheater[2] + " | $" + lotPrices.movieTheater[0])) {
            String[] buyResult = lotPrices.purchaseItem(database, this.playerId, 28, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }

        if (selectedActionLabel.equals(lotPrices.exerciseBench[2] + " | $" + lotPrices.exerciseBench[0])) {
            String[] buyResult = lotPrices.constructBuilding(database, playerRow, lotRow, lotPrices.exerciseBench, false);

            msg = buyResult[1];
            new ActivityNavigator(this).goToPlayBattleScreen(database, msg, selectedActionIndex, "");

        }
    }


    /**
     * Portrait is forced here. A new GameDatabase is opened, and restoreTables fills it from the
     * extras before anything reads it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pb);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        database = new GameDatabase(this, null, null, 1, false);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            new ActivityNavigator(this).restoreTables(database, extras);
            // c_messagebox, c_action and startquest must each be present when extras exist,
            // because equals is called directly on the returned string.
            String msg = extras.getString("c_messagebox");
            if (!(msg.equals(""))) {
                pendingMessage = msg;
            }
            msg = extras.getString("c_action");
            if (!(msg.equals(""))) {
                selectedActionIndex = msg;
            }
            msg = extras.getString("startquest");
            if (msg.equals("yes")) {
                startQuest = true;
            }
        }
        // The ad code runs only when lotPrices.enabled is set and manager column 20 is not "1". An
        // empty manager row counts as not "1".
        if ((lotPrices.enabled)) {
            DataTable t_manager = database.managerTable;
            String[] m_rows = t_manager.getRow(0, "1");
            boolean adFlag = false;
            if (m_rows.length > 0) {
                adFlag = m_rows[20].equals("1");
            }
            adFlag = !adFlag;
            if (adFlag) {
                adView = findViewById(R.id.adView);
                zc adRequest = new zc.a().a();
                adView.a(adRequest);

            }
        }
        // getStatus2 values 1 and 2 go to the main screen, and 3 runs refreshGame. Any other value
        // leaves only the bare layout.
        int status = lotPrices.getStatus2(database);
        boolean showLoginFlag = status == 2;
        showLoginFlag |= status == 1;
        if (showLoginFlag) {
            new ActivityNavigator(this).goToMainScreen();
        }
        boolean showPublicBuildingFlag = status == 3;
        if (showPublicBuildingFlag) {
            refreshGame();
        }
    }

    /**
     * The empty override keeps the Back key from closing this screen; leaving goes through the
     * on-screen actions.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Reached only from refreshGame's death branch, after the death line has been added to
     * message.
     */
    public final void refreshAfterChallenge() {
        showMessageBox();
    }

}
