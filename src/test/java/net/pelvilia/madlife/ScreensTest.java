/*
 * Drives the game's screens end to end under Robolectric, the way a player would. Each test builds
 * a fresh world with newGame. It then moves on by clicking labelled views or picking spinner
 * options, and next opens the screen each started Intent asks for. To set up a case, tests write
 * straight into the GameDatabase tables and then pass through reopen or enter so the shown screen
 * reflects the change. Assertions read both what a screen shows and the tables it holds.
 */
package net.pelvilia.madlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.DataTable;
import unnamed.GameDatabase;

/**
 * Robolectric runs the Activities, views and main Looper inside the JVM, with no device.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Activity open(Intent intent) {
        try {
            // The target class comes from the Intent's component name, and the Intent itself goes
            // to the new Activity so its extras reach onCreate.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the Activity through create, start and resume, so it is ready to be
            // clicked.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one starts next, waiting for its background work if it has any. */
    private static Activity next(Activity from) {
        // Up to 3000 rounds of about 10 ms, roughly 30 seconds, before the test gives up.
        for (int i = 0; i < 3000; i++) {
            // Idling runs everything posted to the main thread, including Handler messages from
            // background work, before looking for a started Intent.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the Intent it returns, so each started screen is
            // opened only once.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return open(intent);
            }
            try {
                // The pause gives background threads time to post their results before the next
                // round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
    }

    private static View labelled(View view, String label) {
        // The label must match exactly and the view must be shown, so a hidden view with the same
        // text is passed over.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing label, as a player would, closing the quest and notice panels that cover it. */
    private static void click(Activity screen, String label) {
        View view = labelled(screen.getWindow().getDecorView(), label);
        // At most five rounds: a quest panel is closed first, otherwise a shown notice button is
        // clicked, and then the label is looked for again.
        for (int i = 0; i < 5 && view == null; i++) {
            View notice = screen.findViewById(R.id.button_important);
            View quest = labelled(screen.getWindow().getDecorView(), "Close quest");
            if (quest != null) {
                quest.performClick();
            } else if (notice != null && notice.isShown()) {
                notice.performClick();
            }
            view = labelled(screen.getWindow().getDecorView(), label);
        }
        assertNotNull("no \"" + label + "\" on " + screen.getClass().getSimpleName(), view);
        // performClick returns true only when a click listener ran, so a label with no handler
        // fails here.
        assertTrue(view.performClick());
    }

    private static <T extends Activity> T as(Class<T> type, Activity screen) {
        assertEquals(type, screen.getClass());
        return type.cast(screen);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** From the launcher through the main menu and character creation into a new world. */
    private static Game newGame(String name, String age, boolean female, boolean small) {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        click(splash, "Enter");
        Activity menu = as(ML.class, next(splash));
        click(menu, "Play");
        // The first game screen opens character creation without a click.
        Game first = as(Game.class, next(menu));
        CC creation = as(CC.class, next(first));
        ((EditText) creation.findViewById(R.id.editText_cc_name)).setText(name);
        ((EditText) creation.findViewById(R.id.editText_cc_age)).setText(age);
        // With female false no gender box is ticked, so the gender is left random rather than
        // male; the same holds for the city size.
        if (female) {
            click(creation, "Female");
        }
        if (small) {
            click(creation, "Small city");
        }
        click(creation, "Generate city");
        // Generate city leads to one Game screen first, and the screen it starts is the one
        // returned.
        Game loading = as(Game.class, next(creation));
        return as(Game.class, next(loading));
    }

    /** Follows a screen through the loading screens that pass time, to the screen after them. */
    private static Activity settle(Activity screen) {
        // Either view marks a loading screen; each round follows it to the screen it starts, until
        // a screen has neither.
        while (screen.findViewById(R.id.textView_mloading_4) != null || screen.findViewById(R.id.progressBar_loading_1) != null) {
            screen = next(screen);
        }
        return screen;
    }

    /** Picks an option from a spinner, as a player would. */
    private static void choose(Activity screen, int spinnerId, String label) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Labels are compared with the adapter items by equals, so they must match exactly.
            if (spinner.getItemAtPosition(i).equals(label)) {
                spinner.setSelection(i);
                // Idling lets any posted selection callback run before the caller clicks Do.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option \"" + label + "\" on " + screen.getClass().getSimpleName());
    }

    private static String[] player(GameDatabase db) {
        // The player is the first row whose column 1 is "1".
        return db.charactersTable.find(1, "1");
    }

    private static void set(GameDatabase db, DataTable table, String id, int column, String value) {
        db.updateCell(table, 0, id, column, value, false);
    }

    /** Opens the game screen again, through the profile, so that it shows the tables as they are now. */
    private static Game reopen(Activity game) {
        // Profile's Leave returns to the page that opened it, so the round trip builds a new Game
        // screen from the current tables.
        click(game, "Profile");
        Activity profile = as(Profile.class, next(game));
        click(profile, "Leave");
        return as(Game.class, next(profile));
    }

    /** Enters the given lot of the player's block: an hour passes, then the lot's screen opens. */
    private static PB enter(Game game, int lot) {
        int[] lots = {R.id.linearLayout_game_B_1, R.id.linearLayout_game_B_2, R.id.linearLayout_game_B_3, R.id.linearLayout_game_B_4};
        // lot counts from 1, so lot 1 is the first entry.
        assertTrue(game.findViewById(lots[lot - 1]).performClick());
        // The lot click starts a loading screen; settle passes it, and one more step from the
        // screen after it reaches the lot's PB.
        return as(PB.class, next(settle(next(game))));
    }

    /** Makes lot 1 of the player's block an empty lot that the player owns, with money to build. */
    private static Game ownLot(Game game) {
        GameDatabase db = game.gameData;
        String[] me = player(db);
        // The player's block is columns 4 and 5 in both tables, and column 6 "1" picks lot 1 of
        // it.
        String[] lot = db.buildingsTable.find(4, me[4], 5, me[5], 6, "1");
        set(db, db.buildingsTable, lot[0], 1, "0");
        set(db, db.buildingsTable, lot[0], 2, me[0]);
        set(db, db.charactersTable, me[0], 25, "100000");
        return reopen(game);
    }

    @Test
    public void aNewPlayerIsCreatedAndTheCityShown() {
        Game game = newGame("Zoe", "9", true, true);
        String[] player = player(game.gameData);
        assertEquals("Zoe", player[2]);
        // An age of 9 is raised to 14, the lowest kept age.
        assertEquals("14", player[3]);
        // Column 7 holds the gender, "1" for female; column 2 of the manager row holds the city
        // size, 4 for a small city.
        assertEquals("1", player[7]);
        assertEquals("4", game.gameData.managerTable.find(0, "1")[2]);
        assertTrue(text(game, R.id.textView__game_profile).contains("Zoe"));
        // The column form returns the ids of the four buildings on the player's block.
        assertEquals(4, game.gameData.buildingsTable.selectWhereTwo(0, 4, player[4], 5, player[5]).length);
        assertTrue(game.gameData.charactersTable.rowCount() >= 64);
    }

    @Test
    public void emptyFieldsGetANameAnAgeAndASize() {
        Game game = newGame("", "", false, false);
        String[] player = player(game.gameData);
        ActionHandler rules = new ActionHandler();
        // Column 7 "0" means male, so the name must come from maleNames; otherwise it comes from
        // femaleNames.
        String[] names = player[7].equals("0") ? rules.config.maleNames : rules.config.femaleNames;
        assertTrue(java.util.Arrays.asList(names).contains(player[2]));
        int age = Integer.parseInt(player[3]);
        // Per the creation text, a blank age is drawn from 1 to 80 and kept at 14 or more, so it
        // lies from 14 to 80.
        assertTrue(age >= 14 && age <= 80);
        int size = Integer.parseInt(game.gameData.managerTable.find(0, "1")[2]);
        // The size drawn when neither box is ticked lies from 4 to 6.
        assertTrue(size >= 4 && size <= 6);
    }

    @Test
    public void thePlayerMovesEachWayAndEntersALotAsTimePasses() {
        Game game = newGame("Ann", "30", true, true);
        // On each axis the first step goes away from the map's edge, so both directions can be taken.
        for (String[] axis : new String[][]{{"North", "South", "5"}, {"West", "East", "4"}}) {
            int column = Integer.parseInt(axis[2]);
            // A coordinate of "0" is the edge, so the step that increases it comes first; at row
            // 0, for example, South is taken before North.
            boolean atEdge = player(game.gameData)[column].equals("0");
            for (String way : atEdge ? new String[]{axis[1], axis[0]} : new String[]{axis[0], axis[1]}) {
                int from = Integer.parseInt(player(game.gameData)[column]);
                String hour = game.gameData.managerTable.find(0, "1")[5];
                click(game, way);
                Activity loading = next(game);
                assertEquals("You spend 1 hour heading " + way + ".", text(loading, R.id.textView_mloading_1));
                game = as(Game.class, settle(loading));
                // North and West lower the coordinate by one, and South and East raise it.
                int step = way.equals(axis[0]) ? -1 : 1;
                assertEquals(from + step, Integer.parseInt(player(game.gameData)[column]));
                // Column 5 of the manager row must change, since each move costs an hour.
                assertTrue(!hour.equals(game.gameData.managerTable.find(0, "1")[5]));
            }
        }
        PB lot = enter(game, 2);
        // Column 6 of the player is the lot just entered.
        assertEquals("2", player(lot.database)[6]);
    }

    @Test
    public void anItemFromTheBackpackIsEaten() {
        Game game = newGame("Ann", "30", true, true);
        GameDatabase db = game.gameData;
        String me = player(db)[0];
        new ActionHandler().add_SQL_items(db, "2", "Apple", "0", "1", "1", "0", "0", "0", me, "0", "0", "2", "1", "0", "0", "0", false);
        // Looked up by name in column 2 and holder in column 9 to get the new item's id.
        String apple = db.itemsTable.find(2, "Apple", 9, me)[0];
        set(db, db.charactersTable, me, 10, "5");
        click(game, "Backpack");
        BP backpack = as(BP.class, next(game));
        // Each backpack entry carries its item id as its tag.
        View item = ((ViewGroup) backpack.findViewById(R.id.linearLayout_bp_main)).findViewWithTag(apple);
        assertTrue(item.performClick());
        Item screen = as(Item.class, next(backpack));
        choose(screen, R.id.spinner_item_actions, "Eat");
        click(screen, "Do");
        BP back = as(BP.class, next(screen));
        assertEquals("1", back.gameState.itemsTable.find(0, apple)[10]);
        assertEquals(6, Integer.parseInt(player(back.gameState)[10]));

        // Opened with the tables and no message, the backpack keeps its default message.
        Intent tablesOnly = new Intent(back, BP.class).putExtras(new ActivityNavigator(back).packTablesIntoBundle(back.gameState));
        assertEquals("Nothing to report.", text(open(tablesOnly), R.id.textView_bp_message));
    }

    @Test
    public void aCitizenIsMetAndPickpocketed() {
        Game game = newGame("Ann", "30", true, true);
        GameDatabase db = game.gameData;
        String[] me = player(db);
        // Any character but the player: id 1 or 2.
        String other = me[0].equals("1") ? "2" : "1";
        set(db, db.charactersTable, other, 4, me[4]);
        set(db, db.charactersTable, other, 5, me[5]);
        set(db, db.charactersTable, other, 6, "0");
        set(db, db.charactersTable, other, 23, "0");
        set(db, db.charactersTable, other, 24, "0");
        game = reopen(game);
        View citizen = ((ViewGroup) game.findViewById(R.id.linearLayout_game_npc)).findViewWithTag(other);
        assertTrue(citizen.performClick());
        CI info = as(CI.class, next(game));
        assertEquals(other, info.characterId);
        choose(info, R.id.spinner_ci_actions, "Pickpocket");
        int energy = Integer.parseInt(player(info.gameState)[8]);
        click(info, "Do");
        CI after = as(CI.class, next(info));
        assertEquals(other, after.characterId);
        // Pickpocketing costs pickpocketEnergy from the player's column 8.
        assertEquals(energy - new ActionHandler().pickpocketEnergy, Integer.parseInt(player(after.gameState)[8]));
    }

    @Test
    public void aLotIsBoughtAndAHouseBuiltOnIt() {
        Game game = newGame("Ann", "30", true, true);
        GameDatabase db = game.gameData;
        String[] me = player(db);
        // Lot 1 is made empty, with column 1 "0" and owner "0" in column 2, before the player
        // enters it.
        String[] lot = db.buildingsTable.find(4, me[4], 5, me[5], 6, "1");
        set(db, db.buildingsTable, lot[0], 1, "0");
        set(db, db.buildingsTable, lot[0], 2, "0");
        set(db, db.buildingsTable, lot[0], 7, "1");
        set(db, db.charactersTable, me[0], 25, "100000");
        PB inside = enter(reopen(game), 1);
        choose(inside, R.id.spinner_pb_actions, "Property");
        click(inside, "Do");
        PB owned = as(PB.class, next(inside));
        // Buying the lot puts the player's id in column 2.
        assertEquals(me[0], owned.database.buildingsTable.find(0, lot[0])[2]);
        ActionHandler rules = new ActionHandler();
        // Spinner labels join a building template's name (index 2) and price (index 0) as "name |
        // $price".
        choose(owned, R.id.spinner_pb_actions, rules.house[2] + " | $" + rules.house[0]);
        click(owned, "Do");
        PB built = as(PB.class, next(owned));
        // Column 1 changes from "0" to "4" once the house stands.
        assertEquals("4", built.database.buildingsTable.find(0, lot[0])[1]);
    }

    @Test
    public void anOwnerHiresAndFiresAndTheBuildingIsSold() {
        Game game = ownLot(newGame("Ann", "30", true, true));
        PB inside = enter(game, 1);
        ActionHandler rules = new ActionHandler();
        choose(inside, R.id.spinner_pb_actions, rules.market[2] + " | $" + rules.market[0]);
        click(inside, "Do");
        inside = as(PB.class, next(inside));
        GameDatabase db = inside.database;
        String[] me = player(db);
        String[] market = db.buildingsTable.find(4, me[4], 5, me[5], 6, "1");
        String worker = me[0].equals("1") ? "2" : "1";
        rules.add_SQL_employee(db, worker, market[0], "0", "1", "48", "0", "0", me[0], "3", "0", "0", "0", "0", "0", "0", false);
        rules.add_SQL_bank(db, me[0], "0", "0", "0", false);

        click(inside, "Manage");
        PM manager = as(PM.class, next(inside));
        choose(manager, R.id.spinner_pm_actions_hire, db.charactersTable.find(0, worker)[2]);
        click(manager, "Hire");
        manager = as(PM.class, next(manager));
        // Hiring sets the worker's column 6 to "1", and firing sets column 3 to "1".
        assertEquals("1", manager.gameState.employeeTable.find(1, worker)[6]);
        choose(manager, R.id.spinner_pm_actions_fire, manager.gameState.charactersTable.find(0, worker)[2]);
        click(manager, "Fire");
        manager = as(PM.class, next(manager));
        assertEquals("1", manager.gameState.employeeTable.find(1, worker)[3]);

        click(manager, "deconstruct building");
        PB sold = as(PB.class, next(manager));
        // Deconstruction returns the building's column 1 to "0", an empty lot again.
        assertEquals("0", sold.database.buildingsTable.find(0, market[0])[1]);
    }

    @Test
    public void aWorkerAppliesWorksAndQuits() {
        Game game = newGame("Ann", "30", true, true);
        GameDatabase db = game.gameData;
        String[] me = player(db);
        String[] lot = db.buildingsTable.find(4, me[4], 5, me[5], 6, "1");
        String owner = me[0].equals("1") ? "2" : "1";
        set(db, db.buildingsTable, lot[0], 1, "3");
        set(db, db.buildingsTable, lot[0], 2, owner);
        new ActionHandler().add_SQL_items(db, "25", "Bedroom", "0", "10", "0", "0", "0", "0", "0", "0", me[0], "1000", "0", "0", "168", "2", false);
        PB inside = enter(reopen(game), 1);
        click(inside, "Manage");
        PM manager = as(PM.class, next(inside));
        click(manager, "Apply");
        manager = as(PM.class, next(manager));
        String[] application = manager.gameState.employeeTable.find(1, me[0]);
        // Column 4 "1" marks the application as waiting.
        assertEquals("1", application[4]);

        set(manager.gameState, manager.gameState.employeeTable, application[0], 4, "0");
        set(manager.gameState, manager.gameState.employeeTable, application[0], 6, "1");
        click(manager, "Work 1h");
        // Two screens follow the click before the working screen appears.
        Activity working = next(next(manager));
        assertEquals("You spend 1 hours working.", text(working, R.id.textView_mloading_1));
        Activity after = settle(working);
        // At most three further screens pass before the lot's PB returns.
        for (int i = 0; i < 3 && !(after instanceof PB); i++) {
            after = next(after);
        }
        PB back = as(PB.class, after);
        assertEquals("0", player(back.database)[42]);
        click(back, "Manage");
        manager = as(PM.class, next(back));
        click(manager, "Quit job");
        manager = as(PM.class, next(manager));
        // Quitting sets column 3 to "1", as firing does.
        assertEquals("1", manager.gameState.employeeTable.find(0, application[0])[3]);
    }

    @Test
    public void theNewspaperListsTheCityAndLeaves() {
        Game game = newGame("Ann", "30", true, true);
        click(game, "News");
        NP paper = as(NP.class, next(game));
        assertTrue(((ViewGroup) paper.findViewById(R.id.tableLayout_b_landforsale)).getChildCount() > 1);
        click(paper, "Leave");
        as(Game.class, next(paper));
    }

    @Test
    public void theProfileReturnsToThePageThatOpenedIt() {
        Game game = newGame("Ann", "30", true, true);
        click(game, "Backpack");
        BP backpack = as(BP.class, next(game));
        click(backpack, "Profile");
        Profile profile = as(Profile.class, next(backpack));
        // The greedy pattern strips everything up to the last ": ", leaving the name alone.
        assertEquals("Ann", text(profile, R.id.textView_profile_name).replaceAll(".*: ", "").trim());
        click(profile, "Leave");
        as(BP.class, next(profile));
    }

    @Test
    public void anExhaustedPlayerRestsUntilRested() {
        Game game = newGame("Ann", "30", true, true);
        GameDatabase db = game.gameData;
        set(db, db.charactersTable, player(db)[0], 8, "0");
        assertTrue(game.findViewById(R.id.linearLayout_game_B_1).performClick());
        Rest rest = as(Rest.class, next(settle(next(game))));
        click(rest, "Wake up");
        Activity sleeping = next(rest);
        assertTrue(text(sleeping, R.id.textView_mloading_1).contains("Sleeping"));
        Game awake = as(Game.class, settle(sleeping));
        assertTrue(Integer.parseInt(player(awake.gameData)[8]) > 0);
    }

    @Test
    public void aDeadPlayerStartsANewGame() {
        Game game = newGame("Ann", "30", true, true);
        click(game, "Reset");
        Death death = as(Death.class, next(game));
        click(death, "Start a new game");
        Activity splash = as(Splash.class, next(death));
        // Starting over leaves the old tables with no characters.
        assertEquals(0, death.gameState.charactersTable.rowCount());
        click(splash, "Enter");
        Activity menu = next(splash);
        click(menu, "Play");
        // The Game screen after Play opens character creation by itself, as in newGame.
        as(CC.class, next(next(menu)));
    }

    @Test
    public void theStoreOffersTheRewardedVideoAndLeaves() {
        Game game = newGame("Ann", "30", true, true);
        click(game, "Store");
        Store2 store = as(Store2.class, next(game));
        click(store, "Watch a video");
        Movie movie = as(Movie.class, next(store));
        assertEquals(View.VISIBLE, movie.findViewById(R.id.scrollView_movie_details).getVisibility());
        click(movie, "Watch");
        // The Watch click sets adRewarded on the Movie screen itself.
        assertTrue(movie.adRewarded);
        as(Game.class, next(movie));

        // A new game screen, reached through the profile, starts the second visit, which checks
        // Leave on its own.
        click(game = reopen(game), "Store");
        store = as(Store2.class, next(game));
        click(store, "Leave");
        as(Game.class, next(store));
    }
}
