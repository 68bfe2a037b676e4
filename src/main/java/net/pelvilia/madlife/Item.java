/*
 * Runs the screen for a single game item: it loads the item row and the current player row from
 * the game database, then decides whether the player may use the item. It builds a list of action
 * labels from the item's type, its state column, its position, its owner and any building at that
 * position, and shows them in a spinner. doAction matches the chosen label against the same label
 * strings and calls the matching ActionHandler method. It adds that method's message to
 * messageText, then uses ActivityNavigator to reopen this screen, go to the main or battle screen,
 * or go to a timed loading screen. messageText and savedAction carry the pending text and the
 * spinner position across relaunches, while a help overlay steps through images with a seek bar.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;
import unnamed.NumberCodec;

/**
 * An activity whose state lives in public fields, because each navigation call starts a fresh
 * screen. Any value that has to survive a relaunch must be passed through ActivityNavigator and
 * read back in onCreate.
 */
public class Item extends BaseActivity {
    /**
     * Created in onCreate and filled from the intent extras before populateItem reads it. Every
     * table lookup, every ActionHandler call and every navigation call receives this same
     * instance.
     */
    public GameDatabase gameState;

    /**
     * Serves as both the help image renderer and the game action handler, and also supplies the
     * price and stat arrays. Labels built in populateItem embed its values, and doAction rebuilds
     * the same strings from the same fields, so both sides must read identical values or the match
     * fails.
     */
    public ActionHandler helpDisplay = new ActionHandler();
    /**
     * Collects the text returned by handlers and the vault balance lines. It is passed to the next
     * screen on every navigation, and populateItem shows it and then empties it.
     */
    public String messageText = "";
    /**
     * Stays "0" until populateItem copies column 0 of the character row whose column 1 is "1".
     * doAction and the owner checks compare against it.
     */
    public String playerId = "0";
    /**
     * A copy of the item's type column, used only to choose the help image set.
     */
    public String itemType = "0";
    /**
     * Comes from the "id" extra and is matched against column 0 of the items table. With no extras
     * it stays empty.
     */
    public String itemId = "";
    /**
     * The stats template for the item type, chosen in populateItem. For a type outside 0 to 28 it
     * stays as the empty array.
     */
    public String[] itemStats = {};
    /**
     * Comes from the "from" extra. The value "bp" makes returnToMain go to the battle screen.
     */
    public String fromScreen = "";
    /**
     * Holds the text of the current spinner entry, set by the spinner listener. doAction
     * dispatches only on an exact string match.
     */
    public String selectedAction = "";
    public String[] actionNames = {};
    /**
     * Holds the spinner position as text, for example "2" for the third entry. It is restored from
     * the "c_action" extra and sent back through returnToItem, so a relaunch selects the same
     * entry again.
     */
    public String savedAction = "";
    /**
     * Records whether the help overlay is showing, so setHelp can toggle it.
     */
    public boolean helpVisible = false;
    /**
     * The current help page index. setHelp_next and setHelp_last clamp it to the seek bar's range,
     * from 0 up to its max.
     */
    public int helpStep = 0;

    /**
     * The View parameter gives this the click handler signature. Leaving takes the same route as
     * actions that end on the main screen.
     */
    public void Leave(View v)
    {
        returnToMain();
    }
    /**
     * Because back is ignored, this screen can only be left through Leave or an action. Both paths
     * go through ActivityNavigator and carry gameState and messageText.
     */
    @Override
    public void onBackPressed() {
        // Ignore back key
    }
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item);
        // The screen is fixed to portrait for its whole lifetime.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Opens the database helper. The tables it uses are filled from the extras on the next
        // steps.
        gameState = new GameDatabase(this, null, null, 1, false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Tables must be restored before populateItem, so that findRow sees the state handed
            // over by the previous screen.
            new ActivityNavigator(this).restoreTables(gameState, extras);
            // The item id and origin are read only when the extras are marked as item data.
            // Otherwise itemId and fromScreen keep their defaults.
            if (extras.getString("dataType").equals("item")) {
                itemId = extras.getString("id");
                fromScreen = extras.getString("from");
            }
            // An empty saved message leaves messageText as "". Any other value becomes the text
            // shown once by populateItem.
            String savedMessage = extras.getString("c_messagebox");
            if (!savedMessage.equals("")) {
                messageText = savedMessage;
            }
            // An empty saved action leaves savedAction as "", so setActions skips restoring a
            // spinner position.
            String savedAct = extras.getString("c_action");
            if (!savedAct.equals("")) {
                savedAction = savedAct;
            }
        }
        // Builds the whole screen from the state gathered above. It must run after itemId is set.
        populateItem();
    }
    public final void showMessage(String text)
    {
        // A movement method lets the message TextView scroll its own text. setupTouchListeners
        // keeps the outer scroll view from taking those drags.
        TextView msgView = findViewById(R.id.textView_item_message);
        msgView.setText(text);
        msgView.setMovementMethod(new ScrollingMovementMethod());
    }
    public final void showLoading(String timeCost, String message) {
        // Hands the time cost (hours as text, for example "1" for Sit) and the status line to the
        // "mloading" screen, along with the accumulated messageText and gameState.
        new ActivityNavigator(this).goToGameScreen("mloading", messageText, gameState, timeCost, message, "", "", "", "", "");
    }
    /**
     * Swaps visibility between the main scroll view and the help layout. INVISIBLE hides a view
     * but keeps its layout space. The help image is drawn only while the overlay is shown.
     */
    public final void showHelp(boolean show){
        ScrollView sv = findViewById(R.id.scrollView_game_main);
        ConstraintLayout hv = findViewById(R.id.ConstraintLayout_help);
        if(show)
        {
            sv.setVisibility(View.INVISIBLE);
            hv.setVisibility(View.VISIBLE);
            helpVisible = true;
        }
        else
        {
            sv.setVisibility(View.VISIBLE);
            hv.setVisibility(View.INVISIBLE);
            helpVisible = false;
        }
        if(show)
        {
            // Later assignments win. Types 2 to 11 give "Item_food", 12 to 21 give "Item_liquid",
            // and 0, 1 and 22 to 27 each get their own set. Any other type, 28 included, stays
            // "Item".
            // pick the help image set for this item type
            String r = itemType.equals("2") | itemType.equals("3") | itemType.equals("4") | itemType.equals("5") | itemType.equals("6") | itemType.equals("7") | itemType.equals("8") | itemType.equals("9") | itemType.equals("10") | itemType.equals("11") ? "Item_food" : "Item";
            r = itemType.equals("12") | itemType.equals("13") | itemType.equals("14") | itemType.equals("15") | itemType.equals("16") | itemType.equals("17") | itemType.equals("18") | itemType.equals("19") | itemType.equals("20") | itemType.equals("21") ? "Item_liquid" : r;
            r = itemType.equals("0") ? "Item_bench" : r;
            r = itemType.equals("1") ? "Item_vault" : r;
            r = itemType.equals("22") ? "Item_hospitalbed" : r;
            r = itemType.equals("23") ? "Item_emptybox" : r;
            r = itemType.equals("24") ? "Item_garbage" : r;
            r = itemType.equals("25") ? "Item_bedroom" : r;
            r = itemType.equals("26") ? "Item_ingredients" : r;
            r = itemType.equals("27") ? "Item_schooldesk" : r;
            // Draws the help page helpStep of set r into the image view, with the seek bar passed
            // along with it. For example, itemType "5" with helpStep 2 requests page 2 of
            // "Item_food".
            helpDisplay.setHelpImage(findViewById(R.id.ImageView_helpinfo), findViewById(R.id.SeekBar_help_seek), r, helpStep);
        }
    }
    /**
     * Flips between the help overlay and the main view, based on the last recorded state.
     */
    public void setHelp(View v) {showHelp(!helpVisible);}
    /**
     * Called once from populateItem. From then on, every progress change, whether dragged by the
     * user or set from code, updates helpStep and redraws the help page.
     */
    public void setupSeekBar() {
        SeekBar sb = findViewById(R.id.SeekBar_help_seek);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the bar's current progress, the same value as the progress argument, and
                // stores it so that next and last step from here.
                helpStep = seekBar.getProgress();
                // Calling showHelp(true) also forces the overlay visible, so dragging the bar
                // always leaves help on screen.
                showHelp(true);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }
    /**
     * Moves one help page forward and stops at the seek bar's max. For example, with max 4 and
     * helpStep 4, the step becomes 5 and is clamped back to 4.
     */
    public void setHelp_next(View v)
    {
        SeekBar sb = findViewById(R.id.SeekBar_help_seek);
        helpStep++;
        if(helpStep > sb.getMax()) {helpStep = sb.getMax();}
        showHelp(true);
        // Moving the bar keeps its thumb matched with helpStep. If the value changes, the listener
        // redraws once more with the same step.
        sb.setProgress(helpStep);
    }
    /**
     * Moves one help page back and stops at 0. For example, helpStep 0 becomes -1 and is clamped
     * to 0.
     */
    public void setHelp_last(View v)
    {
        SeekBar sb = findViewById(R.id.SeekBar_help_seek);
        helpStep--;
        if(helpStep < 0) {helpStep = 0;}
        showHelp(true);
        sb.setProgress(helpStep);
    }
    /**
     * Replaces the spinner's entries with s, which may be empty. It also restores the saved
     * position when it is a valid index, for example "2" when there are at least 3 entries.
     */
    public final void setActions(String s[])
    {
        // Kept in a field so the entries stay reachable after the adapter is set.
        actionNames = s;
        Spinner actionsSpinner = findViewById(R.id.spinner_item_actions);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, actionNames);
        actionsSpinner.setAdapter(adapter);
        // A saved position at or beyond the list length is ignored, and the spinner keeps its
        // default first entry. For example, "3" with two actions leaves entry 0 selected.
        if (!savedAction.equals("") && new NumberCodec().toInt(savedAction) < actionNames.length) { actionsSpinner.setSelection(new NumberCodec().toInt(savedAction)); }
        // The listener is attached after setSelection. selectedAction and savedAction are filled
        // when the spinner reports its selection, not by setSelection itself.
        actionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The label text is what doAction compares against, so it must stay exactly as
                // built in populateItem.
                selectedAction = (String)parent.getItemAtPosition(position);
                // The position is stored as text so it can travel as the "c_action" extra.
                savedAction = new NumberCodec().toText(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Re-reads the item and player rows on every press and tests the selected label against each
     * action's label in turn. The labels differ, so normally a single branch runs. That branch
     * calls its handler, appends the handler's message, and navigates.
     */
    public void doAction(View v)
    {
        // Both rows are fetched again here rather than cached, so handlers see values that earlier
        // actions may have changed.
        String itemTable[] = gameState.itemsTable.findRow(0, itemId);
        String playerTable[] = gameState.charactersTable.findRow(0, playerId);
        String[] results;

        // Watch Movie
        if(selectedAction.equals(
                "Watch Movie " + "$" + helpDisplay.ticketPrice
        ))
        {
            // A results[0] of "1" sends the player to a two-hour loading screen. Any other value
            // reopens this screen so the appended message is shown.
            results = helpDisplay.gainMood(gameState, playerTable, itemTable, false);
            messageText = messageText + results[1];
            if(results[0].equals("1")){
                showLoading("2", "You watch a movie for 2 hours.\n");
            }
            else {
                returnToItem();
            }
        }
        // Study
        if(selectedAction.equals(
                "Study $" + helpDisplay.schoolConfig[0]) |
                selectedAction.equals("Study $" + helpDisplay.collegeConfig[0]
        ))
        {
            // results[2] is the hour count. It is used both as the loading time and inside the
            // status text, for example "3" gives "You study for 3 hours."
            results = helpDisplay.study(gameState, playerTable, itemTable, false);
            messageText = messageText + results[1];
            if(results[0].equals("1")){
                showLoading(results[2], "You study for " + results[2] + " hours.\n");
            }
            else {
                returnToItem();
            }
        }
        // Sift
        if(selectedAction.equals("Sift"))
        {
            // Sifting always returns to the main screen, whatever the result.
            results = helpDisplay.searchGarbage(gameState, playerTable, itemId, itemStats, false);
            messageText = messageText + results[1];
            returnToMain();
        }
        // Eat
        if(selectedAction.equals("Eat"))
        {
            // The food is consumed through the handler. The follow-up call then runs with the same
            // player row before leaving.
            results = helpDisplay.eat(gameState, playerTable, itemId, itemStats, false);
            messageText = messageText + results[1];
            helpDisplay.advanceStage4(gameState, true, playerTable);
            returnToMain();
        }
        // Drink
        if(selectedAction.equals("Drink"))
        {
            // Uses the same sequence as Eat, but through the drink handler.
            results = helpDisplay.consumeDrink(gameState, playerTable, itemId, itemStats, false);
            messageText = messageText + results[1];
            helpDisplay.advanceStage4(gameState, true, playerTable);
            returnToMain();
        }
        // Sit
        if(selectedAction.equals("Sit"))
        {
            // get bench benefits
            helpDisplay.skipTime(gameState, playerId, true);
            // go to loading screen
            showLoading("1", "You sit on the bench for 1 hour.");
        }
        // Sleep
        if(selectedAction.equals("Sleep"))
        {
            // Sleep
            helpDisplay.updateItemState(gameState, playerTable, itemId, false, true);
            returnToMain();
        }
        // Drain Energy
        if(selectedAction.equals("Drain Energy"))
        {
            // Energy loss
            helpDisplay.updateItemState(gameState, playerTable, itemId, true, false);
            returnToMain();
        }
        // Bed Heal
        if(selectedAction.equals("Bed Heal $ " + helpDisplay.hospitalBed[7]))
        {
            // This handler receives no item row, only the game state and the player row.
            results = helpDisplay.stayInHospital(gameState, playerTable, false);
            // stayInHospital's message is at index 0, unlike the other handlers here, which put it at
            // index 1.
            messageText = messageText + results[0];
            returnToMain();
        }
        // Pick Up
        if(selectedAction.equals("Pick Up"))
        {
            // Pick Up appends no message and always returns to the main screen.
            helpDisplay.assignOwner(gameState, playerId, itemTable, false);
            returnToMain();
        }
        // Put Down
        if(selectedAction.equals("Put Down"))
        {
            // A results[0] of "1" goes to the main screen. Any other value reopens this screen to
            // show the message.
            results = helpDisplay.useItem(gameState, itemTable[0], playerTable, itemStats, false);
            messageText = messageText + results[1];
            if(results[0].equals("1")){
                returnToMain();
            }
            else
            {
                returnToItem();
            }
        }
        // Sell
        if(selectedAction.equals("Sell"))
        {
            // Selling always leaves for the main screen after the message is appended.
            results = helpDisplay.applyAction(gameState, itemTable[0], playerTable, itemStats, false);
            messageText = messageText + results[1];
            returnToMain();
        }
        // Put bedroom up for rent (1 week)
        if(selectedAction.equals("Sell " + "(1)Week: " + "$" + helpDisplay.bedroomRent))
        {
            results = helpDisplay.offerBedroomForRent(gameState, playerTable, itemTable, itemStats, false);
            messageText = messageText + results[1];
            // Rental changes reopen this screen, so the bedroom's new state shows at once.
            returnToItem();
        }
        // Remove Rent
        if(selectedAction.equals("Remove Rent"))
        {
            results = helpDisplay.endRent(gameState, playerTable, itemTable, itemStats, false);
            messageText = messageText + results[1];
            returnToItem();
        }
        // Rent (1 week)
        if(selectedAction.equals("Rent " + "(1)Week: " + "$" + helpDisplay.bedroomRent))
        {
            results = helpDisplay.rentBedroom(gameState, playerTable, itemTable, itemStats, false);
            messageText = messageText + results[1];
            returnToItem();
        }
        // Deposit
        if(selectedAction.equals("Deposit all" + " $ " + playerTable[25]))
        {
            results = helpDisplay.bankTransaction(gameState, playerTable, playerTable[25], "Deposit", false);
            messageText = messageText + results[1];
            returnToItem();
        }
        // Fixed deposits pass the amount as text, for example "10". The bank handler does the
        // rest.
        if(selectedAction.equals("Deposit $ 10"))
        {
            results = helpDisplay.bankTransaction(gameState, playerTable, "10", "Deposit", false);
            messageText = messageText + results[1];
            returnToItem();
        }
        if(selectedAction.equals("Deposit $ 100"))
        {
            results = helpDisplay.bankTransaction(gameState, playerTable, "100", "Deposit", false);
            messageText = messageText + results[1];
            returnToItem();
        }
        if(selectedAction.equals("Deposit $ 1000"))
        {
            results = helpDisplay.bankTransaction(gameState, playerTable, "1000", "Deposit", false);
            messageText = messageText + results[1];
            returnToItem();
        }
        if(selectedAction.equals("Deposit $ 10000"))
        {
            results = helpDisplay.bankTransaction(gameState, playerTable, "10000", "Deposit", false);
            messageText = messageText + results[1];
            returnToItem();
        }
        // Withdrawal
        String[] bankTable = gameState.bankTable.findRowWhere(3, itemTable[0], 1, playerTable[0], 4, "0");
        if(bankTable.length > 0)
        {
            // Withdrawal labels show the amount with "$ -" in front, but the handler receives the
            // plain amount. For example, a balance "250" gives the label "Withdrawal all $ -250"
            // and the amount "250".
            if(selectedAction.equals("Withdrawal all" + " $ -" + bankTable[2]))
            {
                results = helpDisplay.bankTransaction(gameState, playerTable, bankTable[2], "Withdrawal", false);
                messageText = messageText + results[1];
                returnToItem();
            }
            if(selectedAction.equals("Withdrawal $ -10"))
            {
                results = helpDisplay.bankTransaction(gameState, playerTable, "10", "Withdrawal", false);
                messageText = messageText + results[1];
                returnToItem();
            }
            if(selectedAction.equals("Withdrawal $ -100"))
            {
                results = helpDisplay.bankTransaction(gameState, playerTable, "100", "Withdrawal", false);
                messageText = messageText + results[1];
                returnToItem();
            }
            if(selectedAction.equals("Withdrawal $ -1000"))
            {
                results = helpDisplay.bankTransaction(gameState, playerTable, "1000", "Withdrawal", false);
                messageText = messageText + results[1];
                returnToItem();
            }
            if(selectedAction.equals("Withdrawal $ -10000"))
            {
                results = helpDisplay.bankTransaction(gameState, playerTable, "10000", "Withdrawal", false);
                messageText = messageText + results[1];
                returnToItem();
            }
        }
        // Upgrade
        if(selectedAction.equals("Upgrade size $" + helpDisplay.vault[5]))
        {
            // The label shows vault[5] as the price, while the value passed is
            // getVaultFee() converted to text.
            results = helpDisplay.rentHouse(gameState, playerTable, itemTable, new NumberCodec().toText(helpDisplay.getVaultFee()), false);
            messageText = messageText + results[1];
            returnToItem();
        }
        // Exercise
        if(selectedAction.equals("Exercise $" + helpDisplay.benchConfig[0]))
        {
            results = helpDisplay.exerciseForHealth(gameState, playerTable, itemTable, false);
            messageText = messageText + results[1];
            if(results[0].equals("1")){
                // As with Study, results[2] sets both the loading time and the hours in the
                // message.
                showLoading(results[2], "You exercise for " + results[2] + " hours.\n");
            }
            else {
                returnToItem();
            }
        }

    }
    /**
     * Both operands of & are evaluated, so element 3 of itemStats is read on every call. When the
     * screen came from "bp" and that element is not "23", the player goes to the battle screen. In
     * every other case the player goes to the main game screen with the pending message.
     */
    public void returnToMain() {
        //check for item
        if(fromScreen.equals("bp") & !itemStats[3].equals("23"))
        {
            returnWithMessage();
        }
        else {new ActivityNavigator(this).goToGameScreen("", messageText, gameState, "", "", "", "", "", "", "");}
    }
    /**
     * Returns to the battle screen with the database and the pending message.
     */
    public void returnWithMessage() {new ActivityNavigator(this).goToBattleScreen(gameState, messageText);}
    /**
     * Reopens this item screen with the same item, origin, pending message and spinner position,
     * so the rebuilt screen shows the result and keeps the chosen entry selected.
     */
    public void returnToItem() {new ActivityNavigator(this).goToItemScreen(gameState, "item", itemId, fromScreen, messageText, savedAction);}
    /**
     * Builds the screen from the item row. It picks the stats template, reads the player and the
     * owner, sets up the help and touch handling, and writes the title. It then runs the access
     * check, builds the action list for the item type, and shows or clears the pending message.
     */
    public final void populateItem() {
        // The item row is looked up by column 0. Column 1 holds the type, which drives every
        // branch below.
        String[] iTable = gameState.itemsTable.findRow(0, itemId);
        // The type values differ, so at most one assignment takes effect. A type outside 0 to 28
        // leaves itemStats empty.
        if(iTable[1].equals("0")){itemStats = helpDisplay.bench;}
        if(iTable[1].equals("1")){itemStats = helpDisplay.vault;}
        if(iTable[1].equals("2")){itemStats = helpDisplay.apple;}
        if(iTable[1].equals("3")){itemStats = helpDisplay.watermelon;}
        if(iTable[1].equals("4")){itemStats = helpDisplay.potato;}
        if(iTable[1].equals("5")){itemStats = helpDisplay.bread;}
        if(iTable[1].equals("6")){itemStats = helpDisplay.eggs;}
        if(iTable[1].equals("7")){itemStats = helpDisplay.salad;}
        if(iTable[1].equals("8")){itemStats = helpDisplay.sandwich;}
        if(iTable[1].equals("9")){itemStats = helpDisplay.pasta;}
        if(iTable[1].equals("10")){itemStats = helpDisplay.steak;}
        if(iTable[1].equals("11")){itemStats = helpDisplay.lobster;}
        if(iTable[1].equals("12")){itemStats = helpDisplay.cupOfWater;}
        if(iTable[1].equals("13")){itemStats = helpDisplay.waterBottle;}
        if(iTable[1].equals("14")){itemStats = helpDisplay.jugOfWater;}
        if(iTable[1].equals("15")){itemStats = helpDisplay.milk;}
        if(iTable[1].equals("16")){itemStats = helpDisplay.juice;}
        if(iTable[1].equals("17")){itemStats = helpDisplay.tea;}
        if(iTable[1].equals("18")){itemStats = helpDisplay.coffee;}
        if(iTable[1].equals("19")){itemStats = helpDisplay.soda;}
        if(iTable[1].equals("20")){itemStats = helpDisplay.largeSoda;}
        if(iTable[1].equals("21")){itemStats = helpDisplay.energyDrink;}
        if(iTable[1].equals("22")){itemStats = helpDisplay.hospitalBed;}
        if(iTable[1].equals("23")){itemStats = helpDisplay.emptyBox;}
        if(iTable[1].equals("24")){itemStats = helpDisplay.garbage;}
        if(iTable[1].equals("25")){itemStats = helpDisplay.bedroom;}
        if(iTable[1].equals("26")){itemStats = helpDisplay.ingredientDefaults;}
        if(iTable[1].equals("27")){itemStats = helpDisplay.schoolDesk;}
        if(iTable[1].equals("28")){itemStats = helpDisplay.exerciseBench;}
        // get player stats
        String[] pTable = gameState.charactersTable.findRow(1, "1");
        // owner
        String ownerName = "Government";
        if (!iTable[9].equals("0")) {
            // Looks up the owner's name through the id in column 9 and takes the first value
            // returned.
            String[] owner_data = gameState.charactersTable.selectColumn(2, 0, iTable[9]);
            ownerName = owner_data[0];
        }
        //setup variables
        playerId = pTable[0];
        new NumberCodec().toInt(pTable[4]);
        new NumberCodec().toInt(pTable[5]);
        new NumberCodec().toInt(pTable[6]);
        itemType = iTable[1];
        // Help starts hidden, which also resets helpVisible. The seek bar listener is attached
        // after that, so help is not shown when the screen opens.
        setupTouchListeners();
        showHelp(false);
        setupSeekBar();
        // text info
        String info = "";
        // generate static text
        if(iTable[1].equals("1")){info = "Bank accounts: " + iTable[4] + "\n";}
        if(iTable[1].equals("2") | iTable[1].equals("3") | iTable[1].equals("4") | iTable[1].equals("5") | iTable[1].equals("6")
                | iTable[1].equals("7") | iTable[1].equals("8") | iTable[1].equals("9") | iTable[1].equals("10") | iTable[1].equals("11")){info = "Food: " + itemStats[6] + "\n" + "Energy: " + itemStats[7] + "\n";}
        if(iTable[1].equals("12") | iTable[1].equals("13") | iTable[1].equals("14") | iTable[1].equals("15") | iTable[1].equals("16")
                | iTable[1].equals("17") | iTable[1].equals("18") | iTable[1].equals("19") | iTable[1].equals("20") | iTable[1].equals("21")){info = "Liquid: " + itemStats[6] + "\n" + "Energy: " + itemStats[7] + "\n";}
        if(iTable[1].equals("23")){info = "--Decay Uses--" + "\n" + "Sleep: " + iTable[15] + "\n" + "Drain Energy: 1";}
        if(iTable[1].equals("26")){info = "Amount: " + iTable[15] + "\n";}
        TextView titleText = findViewById(R.id.textView_items_title);
        // The title combines column 2, the owner name, column 4 as the size, and the type-specific
        // info.
        titleText.setText(iTable[2] + "\n" + "Owner: " + ownerName + "\n" + "Size: " + iTable[4] + "\n" + info);
        String[] actions = {};
        // check private/occupied
        boolean allowed = false;
        // Access rule: column 10 "1" always blocks access. Column 5 "1" allows it. Column 5 "0"
        // allows it only when the item's columns 6, 7 and 8 equal the player's columns 4, 5 and 6.
        // For example, item "2","3","0" and player "2","3","0" match. Any other column 5 value
        // blocks access.
        if(!iTable[10].equals("1"))
        {
            if(!iTable[5].equals("1"))
            {
                if(iTable[5].equals("0") & iTable[6].equals(pTable[4]) & iTable[7].equals(pTable[5]) & iTable[8].equals(pTable[6]) ){allowed = true;}
            }
            else {allowed = true;}
        }
        // A blocked player is sent to the main screen and the spinner is never filled. The message
        // block below still runs.
        if(!allowed){returnToMain();}
        else
        {
            // Bench
            if(iTable[1].equals("0")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_2_bench);
                if(iTable[5].equals("0"))
                {
                    // Looks up the building whose columns 4, 5 and 6 equal the item's position
                    // columns. Watch Movie is offered only when that building's type is "28".
                    if(gameState.buildingsTable.findRowWhere(4, iTable[6], 5, iTable[7], 6, iTable[8])[1].equals("28"))
                    {
                        actions = new NumberCodec().append(actions, "Watch Movie " + "$" + helpDisplay.ticketPrice);
                    }
                    actions = new NumberCodec().append(actions, "Sit");
                    // Only the owner may pick up or sell a bench in this state.
                    if(iTable[9].equals(playerId))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    // Put Down is offered only when the player's column 6 is not "0". The same
                    // test recurs in every type below.
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }

            }
            // Vault
            if(iTable[1].equals("1")) {
                // The same account query doAction uses, so the "Withdrawal all" label built here
                // matches the one doAction rebuilds.
                String[] bankTable2 = gameState.bankTable.findRowWhere(3, iTable[0], 1, pTable[0], 4, "0");
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_2_volt);
                if(iTable[9].equals(playerId))
                {
                    // Only the vault's owner sees the size upgrade, priced from element 5 of the
                    // vault template.
                    actions = new NumberCodec().append(actions, "Upgrade size $" + helpDisplay.vault[5]);
                }
                // Deposits are always offered. The "all" label embeds the current wallet value
                // from column 25.
                actions = new NumberCodec().append(actions, "Deposit all" + " $ " + pTable[25]);
                actions = new NumberCodec().append(actions, "Deposit $ 10");
                actions = new NumberCodec().append(actions, "Deposit $ 100");
                actions = new NumberCodec().append(actions, "Deposit $ 1000");
                actions = new NumberCodec().append(actions, "Deposit $ 10000");
                if(bankTable2.length > 0)
                {
                    // Withdrawals appear only when an account exists and its balance, parsed as a
                    // long, is above 0. For example, "0" hides all five.
                    if(new NumberCodec().toLong(bankTable2[2]) > 0)
                    {
                        actions = new NumberCodec().append(actions, "Withdrawal all" + " $ -" + bankTable2[2]);
                        actions = new NumberCodec().append(actions, "Withdrawal $ -10");
                        actions = new NumberCodec().append(actions, "Withdrawal $ -100");
                        actions = new NumberCodec().append(actions, "Withdrawal $ -1000");
                        actions = new NumberCodec().append(actions, "Withdrawal $ -10000");
                    }
                }
                // Selling the vault requires the player to own it. The check uses the player row's
                // id, the same value as playerId.
                if(iTable[9].equals(pTable[0]))
                {
                    actions = new NumberCodec().append(actions, "Sell");
                }
                // The wallet and account balances go into messageText, so they show once in the
                // message box below and then clear.
                messageText = messageText + "You have " + "$" + pTable[25] + " in your wallet.\n";
                if(bankTable2.length > 0){messageText = messageText + "You have " + "$" + bankTable2[2] + " in the Volt.\n";}
            }
            // Hospital Bed
            if(iTable[1].equals("22")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_2_hospbed);
                // In column 5 state "0", anyone may heal or sleep here. Pick Up and Sell are kept
                // for the owner.
                if(iTable[5].equals("0"))
                {
                    actions = new NumberCodec().append(actions, "Bed Heal $ " + helpDisplay.hospitalBed[7]);
                    actions = new NumberCodec().append(actions, "Sleep");
                    if(iTable[9].equals(playerId))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Apple
            if(iTable[1].equals("2")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_apple);
                if(iTable[5].equals("0"))
                {
                    // Food can be picked up or sold by its owner, or by anyone when the owner
                    // column is "0".
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    // Eat is offered first, so it is the default entry for a food item in state
                    // "1".
                    actions = new NumberCodec().append(actions, "Eat");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Melon
            if(iTable[1].equals("3")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_melon);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Eat");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Potato
            if(iTable[1].equals("4")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_potato);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Eat");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Bread
            if(iTable[1].equals("5")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_bread);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Eat");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Eggs
            if(iTable[1].equals("6")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_eggs);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Eat");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Salad
            if(iTable[1].equals("7")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_salad);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Eat");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Sandwich
            if(iTable[1].equals("8")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_sandwich);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Eat");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Pasta
            if(iTable[1].equals("9")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_pasta);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Eat");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Steak
            if(iTable[1].equals("10")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_steak);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Eat");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Lobster
            if(iTable[1].equals("11")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_lobster);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Eat");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Glass of Water
            if(iTable[1].equals("12")) {
                // Drinks follow the same rules as food, with Drink in place of Eat.
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_glass_of_water);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Drink");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Bottled Water
            if(iTable[1].equals("13")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_bottled_water);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Drink");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Water Jug
            if(iTable[1].equals("14")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_water_jug);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Drink");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Milk
            if(iTable[1].equals("15")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_milk);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Drink");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Juice
            if(iTable[1].equals("16")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_juice);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Drink");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Tea
            if(iTable[1].equals("17")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_tea);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Drink");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Coffee
            if(iTable[1].equals("18")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_coffee);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Drink");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Soda
            if(iTable[1].equals("19")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_soda);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Drink");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Large Soda
            if(iTable[1].equals("20")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_large_soda);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Drink");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Energy Drink
            if(iTable[1].equals("21")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_energy_drink);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Drink");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Empty Box
            if(iTable[1].equals("23")) {
                // An empty box in state "0" offers Pick Up with no owner check. In state "1" it
                // offers Sleep, Drain Energy and the usual drop and sell entries.
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_2_emptybox);
                if(iTable[5].equals("0"))
                {
                    actions = new NumberCodec().append(actions, "Pick Up");
                }
                if(iTable[5].equals("1"))
                {
                    actions = new NumberCodec().append(actions, "Sleep");
                    actions = new NumberCodec().append(actions, "Drain Energy");
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Garbage
            if(iTable[1].equals("24")) {
                // Garbage offers only Sift, and only in state "0". In any other state the spinner
                // is empty.
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_2_garbage);
                if(iTable[5].equals("0"))
                {
                    actions = new NumberCodec().append(actions, "Sift");
                }
            }
            // Bedroom
            if(iTable[1].equals("25")) {
                // Bedroom actions depend on ownership and column 16, with no options in state "1".
                // The owner gets Sleep and the rent offer when column 16 is "0", Remove Rent when
                // it is "1", and always Sell. For example, an owner with column 16 "2" sees only
                // Sell.
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_2_bedroom);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(pTable[0]))
                    {
                        if(iTable[16].equals("0"))
                        {
                            actions = new NumberCodec().append(actions, "Sleep");
                            actions = new NumberCodec().append(actions, "Sell " + "(1)Week: " + "$" + helpDisplay.bedroomRent);
                        }
                        if(iTable[16].equals("1")){actions = new NumberCodec().append(actions, "Remove Rent");}
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                    else
                    {
                        // A non-owner whose id is in column 11 may sleep. Otherwise they can rent
                        // when column 16 is "1", or they see "Bedroom is full.", a label with no
                        // branch in doAction.
                        if(iTable[11].equals(pTable[0])){actions = new NumberCodec().append(actions, "Sleep");}
                        else {
                            if(iTable[16].equals("1")) {actions = new NumberCodec().append(actions, "Rent " + "(1)Week: " + "$" + helpDisplay.bedroomRent);}
                            else {actions = new NumberCodec().append(actions, "Bedroom is full.");}
                        }
                    }
                }
            }
            // Ingredients
            if(iTable[1].equals("26")) {
                // Ingredients have no consume action. Only pick up, put down and sell apply.
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_3_ingredients);
                if(iTable[5].equals("0"))
                {
                    if(iTable[9].equals(playerId) | iTable[9].equals("0"))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // School Desk
            if(iTable[1].equals("27")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_2_schooldesk);
                if(iTable[5].equals("0"))
                {
                    // get action types
                    String[] buildingData = gameState.buildingsTable.findRowWhere(4, iTable[6], 5, iTable[7], 6, iTable[8]);
                    boolean found = false;
                    String studyCost = "";
                    // Building type "25" prices the desk at schoolConfig[0] and "26" at
                    // collegeConfig[0]. Other buildings offer no Study. doAction accepts
                    // either label.
                    if(buildingData[1].equals("25")){studyCost = helpDisplay.schoolConfig[0]; found = true;}
                    // When both building types miss, found stays false and studyCost stays "", so
                    // no Study entry is appended.
                    if(buildingData[1].equals("26")){studyCost = helpDisplay.collegeConfig[0]; found = true;}
                    if(found){actions = new NumberCodec().append(actions, "Study $" + studyCost);}
                    if(iTable[9].equals(playerId))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            // Exercise Bench
            if(iTable[1].equals("28")) {
                findViewById(R.id.linearLayout_item_main).setBackgroundResource(R.drawable.item_2_exercisebench);
                if(iTable[5].equals("0"))
                {
                    // Exercise is offered only when the building at the bench's position has type
                    // "27".
                    if(gameState.buildingsTable.findRowWhere(4, iTable[6], 5, iTable[7], 6, iTable[8])[1].equals("27"))
                    {
                        actions = new NumberCodec().append(actions, "Exercise $" + helpDisplay.benchConfig[0]);
                    }
                    if(iTable[9].equals(playerId))
                    {
                        actions = new NumberCodec().append(actions, "Pick Up");
                        actions = new NumberCodec().append(actions, "Sell");
                    }
                }
                if(iTable[5].equals("1"))
                {
                    if(!pTable[6].equals("0")){actions = new NumberCodec().append(actions, "Put Down");}
                    actions = new NumberCodec().append(actions, "Sell");
                }
            }
            //update the spinner
            setActions(actions);
        }
        //if there is a message, show it and clear, else show no report
        if(!messageText.equals("")){
            showMessage(messageText);
            messageText = "";
        }
        else {
            showMessage("Nothing to report.");
            // With no pending text, a bedroom replaces the default message with its rental state.
            // Column 16 "1" means it is up for rent. Column 16 "2" means it is rented, and if the
            // player's id is in column 11, column 15 gives the hours left.
            if(iTable[1].equals("25"))
            {
                if(iTable[16].equals("1")){showMessage("This bedroom is up for rent.\n");}
                if(iTable[16].equals("2"))
                {
                    if(iTable[11].equals(pTable[0])){showMessage("This is your bedroom for " + iTable[15] + " more hours, enjoy!" + "\n");}
                    else {showMessage("This bedroom is rented out.\n");}
                }
            }
        }

    }
    /**
     * Splits scroll gestures between the outer scroll view and the message box. Touching the outer
     * view lets it intercept drags again, and touching the message text stops the parent from
     * intercepting, so the text scrolls on its own. Both listeners return false, so normal touch
     * handling continues.
     */
    public final void setupTouchListeners(){
        //show entire message box text with scrolling
        ScrollView main_sv = findViewById(R.id.scrollView_game_main);
        TextView itemtv = findViewById(R.id.textView_item_message);
        //main screen scroll listener
        main_sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //allow parent to scroll
                findViewById(R.id.textView_item_message).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        //message box scroll listener
        itemtv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //prevents scrollview from scrolling
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }
}
