/*
 * Runs ActionHandler's game rules against a fresh GameDatabase that newWorld fills before every
 * test: one manager row, a 4 x 4 map with four empty lots per cell, four random citizens and the
 * player Ann. Each test sets single cells to reach a precondition, calls one or more rules, and
 * then reads the rows again by id. Reading again is needed because getRow hands back copies, so
 * arrays read earlier go stale. Tests that pass time give generateTime handlers on the main looper
 * and idle that looper so the posted messages are delivered.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import net.pelvilia.madlife.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {

    /**
     * Parses the text cells into numbers for assertions that compare amounts.
     */
    private final NumberCodec codec = new NumberCodec();
    private GameDatabase db;
    private ActionHandler rules;
    private String playerId;

    /** A 4 x 4 map of empty lots, the player "Ann" and four citizens, as Game builds a world. */
    @Before
    public void newWorld() {
        // A new database per test, so no rows carry over from another test.
        db = new GameDatabase(RuntimeEnvironment.getApplication(), null, null, 1, true);
        rules = new ActionHandler();
        // Creates manager row 1. Its column 4 later holds the player's id, read at the end of
        // newWorld.
        rules.add_SQL_manager(db, "0", "4", "4", "1", "1", "1", "1", "1", "1", "0", "0", "0", "0", "0", "0", "10",
                "0", "0", "0", "0", "0", "0", "0", "0", false);
        // Makes 4 x 4 cells times 4 lots, which is 64 building rows. Each one takes its type and
        // name from the emptyLot template.
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                for (int lot = 1; lot <= 4; lot++) {
                    rules.add_SQL_building(db, "0", "0", "Building " + lot, "" + x, "" + y, "" + lot, "1",
                            rules.emptyLot[0], rules.emptyLot[1], "0", "0", "0", false);
                }
            }
        }
        for (int i = 0; i < 4; i++) {
            // Citizens are made before the player, so they take ids 1 to 4 and Ann takes id 5.
            rules.createRandomCharacter(db, false, "", "", "", rules.startingSavings, false);
        }
        rules.createRandomCharacter(db, true, "Ann", "30", "1", rules.defaultBonus, false);
        // The player's id comes from the manager row and is not assumed, so the helpers below
        // always target the row that createRandomCharacter made.
        playerId = db.managerTable.getRow(0, "1")[4];
    }

    private String[] player() {
        return db.charactersTable.getRow(0, playerId);
    }

    private String[] citizen(int id) {
        return db.charactersTable.getRow(0, "" + id);
    }

    /**
     * Writes one cell through updateCell with false, the same path the worlds built by the rules
     * use.
     */
    private void set(DataTable table, String id, int column, String value) {
        db.updateCell(table, 0, id, column, value, false);
    }

    /** Puts a character at lot 1 of cell (1,1), inside when lot is "1", and returns the building there. */
    private String[] placeAtLot(String characterId, String lot) {
        set(db.charactersTable, characterId, 4, "1");
        set(db.charactersTable, characterId, 5, "1");
        set(db.charactersTable, characterId, 6, lot);
        // Always returns the building on lot 1 of cell (1,1), whatever lot the character was
        // given. Columns 4, 5 and 6 of a building are x, y and lot.
        return db.buildingsTable.getRow(4, "1", 5, "1", 6, "1");
    }

    /** Builds a building of the template's type on lot 1 of cell (1,1) for a random citizen. */
    private String[] buildAtLot(String type) {
        // The random citizen who buys is chosen inside processBuildingPurchase. The lot row is
        // read again by id afterwards because the array read before the purchase still shows the
        // empty lot.
        String[] lot = db.buildingsTable.getRow(4, "1", 5, "1", 6, "1");
        rules.processBuildingPurchase(db, lot, rules.getTemplate(type), false);
        return db.buildingsTable.getRow(0, lot[0]);
    }

    @Test
    public void worldGenerationPlacesThePlayerCitizensAndBuildings() {
        String[] ann = player();
        assertEquals("1", ann[1]);
        assertEquals("Ann", ann[2]);
        assertEquals("30", ann[3]);
        assertEquals("1", ann[7]);
        assertEquals("0", ann[6]);
        // Column 4 is x and column 5 is y, so both must lie in 0..3 on the 4 x 4 map.
        assertTrue(codec.toInt(ann[4]) < 4 && codec.toInt(ann[5]) < 4);
        assertEquals("5", playerId);
        for (int id = 1; id <= 4; id++) {
            String[] npc = citizen(id);
            // Column 7 "0" selects the male name list and any other value the female one.
            String[] names = npc[7].equals("0") ? rules.config.maleNames : rules.config.femaleNames;
            assertTrue(Arrays.asList(names).contains(npc[2]));
            assertEquals("10", npc[25]);
        }

        // Fifty draws check that randomLot always returns a whole template row, equal to the
        // template named by its own column 3.
        for (int i = 0; i < 50; i++) {
            String[] drawn = rules.randomLot();
            assertArrayEquals(rules.getTemplate(drawn[3]), drawn);
        }
        assertEquals("Bank", rules.getTemplate("1")[2]);

        // Template "1" is the Bank, so buying it on lot 1 of (1,1) also creates a Vault item. The
        // item is found by type in column 1 and position in columns 6 to 8.
        String[] bank = buildAtLot("1");
        assertEquals("1", bank[1]);
        String owner = db.charactersTable.getRow(0, bank[2])[2];
        assertEquals(owner + "'s Bank", bank[3]);
        String[] vault = db.itemsTable.getRow(1, "1", 6, "1", 7, "1", 8, "1");
        assertEquals("Vault", vault[2]);
        // Column 9 of an item is its owner, and it must match the bank owner in building column 2.
        assertEquals(bank[2], vault[9]);
    }

    @Test
    public void timeAdvancesHoursIntoDaysAndRunsTheDailyLogic() {
        Handler handler = new Handler(Looper.getMainLooper());
        buildAtLot("1");
        String[] vault = db.itemsTable.getRow(1, "1");
        set(db.itemsTable, vault[0], 9, playerId);
        // Citizen 1 deposits 1000 into a vault the player owns, so the day's interest is paid to
        // the player.
        rules.add_SQL_bank(db, "1", "1000", vault[0], "0", false);
        set(db.managerTable, "1", 5, "23");
        rules.messageLog = "Earlier.\n";

        // The returned log starts with the messageLog that was set before the call, and the new
        // text is added after it.
        String log = rules.generateTime(db, 3, handler, handler);

        String[] manager = db.managerTable.getRow(0, "1");
        assertEquals("2", manager[5]);
        assertEquals("2", manager[6]);
        assertEquals("1", manager[7]);
        assertTrue(log.startsWith("Earlier.\n"));
        // The day's bank interest, 10% of the citizen's 1000, reaches the log and the profits note.
        assertTrue(log.contains("You recieved $100 from your bank investments."));
        assertTrue(manager[21].contains("Business Profits: $"));
        assertEquals(0, rules.totalEarnings);
        // Idling delivers the messages generateTime posted to the handlers, so none are left
        // waiting when the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDeletedRowReusedWhileTimePassesIsSavedForTheNextPlay() throws InterruptedException {
        Handler handler = new Handler(Looper.getMainLooper());
        // Adds an Apple item. Column 10 of items is the deleted flag, set to "1" next, which
        // leaves the row free for reuse.
        rules.add_SQL_items(db, "2", "Apple", "0", "1", "2", "1", "1", "1", "1", "0", "0", "2", "1", "0", "0", "0", false);
        String id = db.itemsTable.getRow(2, "Apple")[0];
        set(db.itemsTable, id, 10, "1");
        placeAtLot(playerId, "1");
        // A chance of 100 makes the empty-box step happen on every hour.
        rules.emptyBoxChance = 100;
        // A new GameDatabase is opened so that the passing hour works on rows loaded from storage
        // and not on the cache where the flag was set.
        db = new GameDatabase(RuntimeEnvironment.getApplication(), null, null, 1, true);

        rules.generateTime(db, 1, handler, handler);
        shadowOf(Looper.getMainLooper()).idle();

        String[] box = db.itemsTable.getRow(0, id);
        assertEquals("Empty Box", box[2]);
        // The box reused the deleted Apple's row and id, and its deleted flag is cleared.
        assertEquals("0", box[10]);
        // The rows are saved on a thread of their own; the next Play opens the database as ML does.
        String[] saved = new String[0];
        // Polls for up to 100 times 50 ms, about five seconds, for the background save to reach
        // storage, and stops as soon as a fresh database reads the same row.
        for (int i = 0; i < 100 && !Arrays.equals(box, saved); i++) {
            Thread.sleep(50);
            saved = new GameDatabase(RuntimeEnvironment.getApplication(), null, null, 1, true).itemsTable.getRow(0, id);
        }
        assertArrayEquals(box, saved);
    }

    @Test
    public void movingStaysOnTheMapAndEnteringToggles() {
        set(db.charactersTable, playerId, 5, "1");
        set(db.charactersTable, playerId, 6, "0");
        // North lowers y from 1 to 0 and reports "1". A second step North would leave the map, so
        // it reports "0" and y stays 0.
        assertEquals("1", rules.moveInDirection(db, "North", player(), false)[0]);
        assertEquals("0", player()[5]);
        assertEquals("0", rules.moveInDirection(db, "North", player(), false)[0]);
        assertEquals("0", player()[5]);

        // Entering lot 3 sets column 6 to "3", and calling enterOrExit again sets it back to "0".
        // Moving while inside is refused with "0".
        assertTrue(rules.enterOrExit(db, "3", playerId, false));
        assertEquals("3", player()[6]);
        assertEquals("0", rules.moveInDirection(db, "South", player(), false)[0]);
        assertTrue(rules.enterOrExit(db, "3", playerId, false));
        assertEquals("0", player()[6]);

        set(db.charactersTable, playerId, 8, "0");
        assertFalse(rules.enterOrExit(db, "3", playerId, false));
        assertEquals("0", player()[6]);
    }

    @Test
    public void theBankTakesDepositsAndPaysBackNoMoreThanTheBalance() {
        buildAtLot("1");
        placeAtLot(playerId, "1");
        set(db.charactersTable, playerId, 25, "300");

        // Only the 300 in cash, column 25, can be deposited, so a request for 500 moves all 300
        // and leaves the cash at 0.
        assertEquals("1", rules.bankTransaction(db, player(), "500", "Deposit", false)[0]);
        assertEquals("0", player()[25]);
        String[] account = db.bankTable.getRow(1, playerId);
        assertEquals("300", account[2]);

        rules.bankTransaction(db, player(), "100", "Withdrawal", false);
        assertEquals("100", player()[25]);
        assertEquals("200", db.bankTable.getRow(1, playerId)[2]);
        // Asking for 900 against a balance of 200 pays out only the 200 and flags that with "1" at
        // index 2, so cash returns to 300.
        String[] all = rules.bankTransaction(db, player(), "900", "Withdrawal", false);
        assertEquals("1", all[2]);
        assertEquals("300", player()[25]);
        assertEquals("0", db.bankTable.getRow(1, playerId)[2]);

        // Lot 2 of cell (1,1) has no bank, so the withdrawal is refused with "0" and the cash is
        // unchanged.
        placeAtLot(playerId, "2");
        String[] none = rules.bankTransaction(db, player(), "10", "Withdrawal", false);
        assertEquals("0", none[0]);
        assertEquals("300", player()[25]);
    }

    @Test
    public void pickpocketingTakesAtMostAQuarterAndOnlyNearby() {
        placeAtLot(playerId, "1");
        placeAtLot("1", "1");
        set(db.charactersTable, "1", 25, "400");
        set(db.charactersTable, playerId, 25, "0");
        long stolen = 0;
        // Pickpocketing is random, so up to 30 tries are made. Energy is reset before each one so
        // every attempt starts from the same state. The loop stops at the first theft.
        for (int i = 0; i < 30 && stolen == 0; i++) {
            set(db.charactersTable, playerId, 8, "10");
            rules.pickpocket(db, playerId, "1", false);
            stolen = codec.toLong(player()[25]);
        }
        // A quarter of 400 is 100, so any successful theft lies in 1..100, and the victim loses
        // exactly what the player gained.
        assertTrue(stolen > 0 && stolen <= 100);
        assertEquals(400 - stolen, codec.toLong(citizen(1)[25]));

        placeAtLot("1", "2");
        set(db.charactersTable, playerId, 8, "10");
        // With the victim moved to lot 2 the two are no longer together, and pickpocket answers
        // "2" without stealing.
        assertEquals("2", rules.pickpocket(db, playerId, "1", false)[0]);
    }

    @Test
    public void jobsNeedARoomAndAHireAndWorkTakesEnergy() {
        String[] market = buildAtLot("3");
        placeAtLot(playerId, "1");
        // The player does not yet rent a room, so no employee row is made and the log mentions
        // being homeless.
        rules.applyForJob(db, player(), false);
        assertEquals(0, db.employeeTable.rowCount());
        assertTrue(rules.messageLog.contains("homeless"));

        // A Bedroom in cell (2,2) whose column 11, the renter, is the player, which is enough to
        // count as housed.
        rules.add_SQL_items(db, "25", "Bedroom", "0", "10", "0", "2", "2", "1", "0", "0", playerId, "1000", "0", "0", "0", "2", false);
        rules.applyForJob(db, player(), false);
        // The application row has the player in column 1, the market building in column 2 and "1"
        // in column 4. Applying a second time adds no row.
        String[] application = db.employeeTable.getRow(1, playerId);
        assertEquals(market[0], application[2]);
        assertEquals("1", application[4]);
        rules.applyForJob(db, player(), false);
        assertEquals(1, db.employeeTable.rowCount());

        // Working before being hired is refused with "1". Employee column 6 set to "1" marks the
        // hire.
        assertEquals("1", rules.doWork(db, player(), market, 4, false)[0]);
        set(db.employeeTable, application[0], 6, "1");
        set(db.charactersTable, playerId, 8, "8");
        assertEquals("0", rules.doWork(db, player(), market, 4, false)[0]);
        // Four hours at the market leave 4 in character column 42. The later request for 9 hours
        // is refused.
        assertEquals("4", player()[42]);
        assertEquals("1", rules.doWork(db, player(), market, 9, false)[0]);

        // An hour of work costs a point of energy even while sleeping gives some back.
        set(db.charactersTable, playerId, 20, "1");
        set(db.charactersTable, playerId, 8, "5");
        set(db.charactersTable, playerId, 12, "10");
        // With column 20 set to "1" and energy at 5, one day of the routine works one hour, so
        // column 42 goes from 4 to 3. Energy loses that hour's point and gains shopMultiplier.
        rules.runDailyRoutine(db, player(), db.managerTable.getRow(0, "1"), false);
        assertEquals("3", player()[42]);
        assertEquals(5 - 1 + rules.shopMultiplier, codec.toInt(player()[8]));
    }

    @Test
    public void shopsSellToBuyersWithTheCashAndOwnersHireAndFire() {
        String[] market = buildAtLot("3");
        String seller = market[2];
        placeAtLot(playerId, "1");
        rules.add_SQL_items(db, "2", "Apple", "0", "1", "2", "1", "1", "1", seller, "0", "0", "2", "1", "0", "0", "0", false);
        String[] apple = db.itemsTable.getRow(2, "Apple");
        long sellerCash = codec.toLong(db.charactersTable.getRow(0, seller)[25]);

        set(db.charactersTable, playerId, 25, "1");
        // Cash of 1 is below the Apple's price of 2, so the sale is refused with "0" and item
        // column 5 stays "2".
        assertEquals("0", rules.buyItem(db, player(), market, rules.apple, false)[0]);
        assertEquals("2", db.itemsTable.getRow(0, apple[0])[5]);
        set(db.charactersTable, playerId, 25, "100");
        // After the sale, item column 5 is "1", the player is the owner in column 9, and the 2
        // moves from the player's 100 to the seller.
        rules.buyItem(db, player(), market, rules.apple, false);
        String[] bought = db.itemsTable.getRow(0, apple[0]);
        assertEquals("1", bought[5]);
        assertEquals(playerId, bought[9]);
        assertEquals("98", player()[25]);
        assertEquals(sellerCash + 2, codec.toLong(db.charactersTable.getRow(0, seller)[25]));

        set(db.buildingsTable, market[0], 2, playerId);
        market = db.buildingsTable.getRow(0, market[0]);
        rules.add_SQL_employee(db, "1", market[0], "0", "1", "48", "0", "0", playerId, "3", "0", "0", "0", "0", "0", "0", false);
        // Without a bank row for the player, claiming leaves employee column 6 at "0". With an
        // account, even an empty one, the claim sets column 6 to "1", column 4 to "0" and the
        // title for template "3" in column 7.
        rules.claimProperty(db, player(), market, "1", false);
        assertEquals("0", db.employeeTable.getRow(1, "1")[6]);
        rules.add_SQL_bank(db, playerId, "0", "0", "0", false);
        rules.claimProperty(db, player(), market, "1", false);
        String[] job = db.employeeTable.getRow(1, "1");
        assertEquals("1", job[6]);
        assertEquals("0", job[4]);
        assertEquals(rules.getJobTitle("3", "1"), job[7]);

        // Assigning worker "1" sets employee column 3 to "1" and logs that citizen 1 was fired.
        rules.assignWorker(db, player(), market, "1", false);
        assertEquals("1", db.employeeTable.getRow(1, "1")[3]);
        assertTrue(rules.messageLog.contains("You fired " + citizen(1)[2]));
    }

    /** Adds a live item of the type at lot 1 of cell (1,1). */
    private void itemAtLot(String type, String location, String owner, String cost) {
        // The three "1" arguments place the item at x 1, y 1, lot 1, items columns 6 to 8. Owner
        // goes to column 9 and cost to column 12.
        rules.add_SQL_items(db, type, "Item " + type, "0", "1", location, "1", "1", "1", owner, "0", "0", cost, "0", "0", "0", "0", false);
    }

    @Test
    public void anOwnerIsPaidForEveryItemThatEarnsInOneHour() {
        // The player stands outside lot 1 of (1,1), where the items below are placed.
        String[] building = placeAtLot(playerId, "0");
        String[] manager = db.managerTable.getRow(0, "1");
        for (int i = 0; i < 2; i++) {
            itemAtLot("0", "0", "0", "0");
            itemAtLot("28", "0", "0", "0");
            itemAtLot("22", "0", playerId, "0");
            itemAtLot("27", "0", "0", "0");
        }
        // The one item at location "2" with cost 7 is what sellInventory turns into the extra 7.
        itemAtLot("2", "2", playerId, "7");
        set(db.charactersTable, playerId, 25, "0");
        // Every chance and the age limit are set to 100 so each random earning step succeeds on
        // every item.
        rules.caughtChance = 100;
        rules.ageLimit = 100;
        rules.bedUseChance = 100;
        rules.deskSellChance = 100;
        rules.defaultSellChance = 100;
        // The day's logic hands every step the player's row as it was read before them.
        String[] before = player();
        // Every step gets the same stale row. If a step wrote the row's old cash plus its own
        // earnings, later steps would overwrite earlier ones. The sum checked below therefore
        // requires every step to add onto the stored cash.
        rules.watchMovie(db, before, building, manager, false);
        rules.useExerciseBench(db, before, building, manager, false);
        rules.earnFromHospitalBed(db, before, building, manager, false);
        rules.earnFromSchoolDesk(db, before, building, false);
        rules.collectDeskIncome(db, before, building, false);
        rules.sellInventory(db, before, building, manager, false);

        // Each of the five per-item earnings is paid once per copy. With two copies of every item
        // plus the 7 sale, cash rises from 0 to 2 * each + 7, and totalEarnings records the same
        // amount.
        long each = rules.ticketPrice + codec.toLong(rules.benchConfig[0]) + codec.toLong(rules.hospitalBed[7])
                + codec.toLong(rules.schoolConfig[0]) + codec.toLong(rules.collegeConfig[0]);
        assertEquals(2 * each + 7, codec.toLong(player()[25]));
        assertEquals(2 * each + 7, rules.totalEarnings);
    }

    @Test
    public void aClosingBusinessRefundsEveryDepositEvenAmongFewBusinesses() {
        // Building column 11 is set to "1" on every lot, and then only the two player-owned lots
        // are set back to "0", which leaves just two businesses.
        for (String[] lot : db.buildingsTable.allRows()) {
            set(db.buildingsTable, lot[0], 11, "1");
        }
        String[] own = db.buildingsTable.getRow(4, "2", 5, "2", 6, "1");
        String[] shop = db.buildingsTable.getRow(4, "1", 5, "1", 6, "1");
        for (String[] lot : new String[][]{own, shop}) {
            set(db.buildingsTable, lot[0], 11, "0");
            set(db.buildingsTable, lot[0], 7, "0");
            set(db.buildingsTable, lot[0], 2, playerId);
        }
        rules.jobRow = 100;
        // As first set up, the sale leaves the shop with the player.
        rules.processSale(db, player(), db.managerTable.getRow(0, "1"), false);
        assertEquals(playerId, db.buildingsTable.getRow(0, shop[0])[2]);

        set(db.buildingsTable, shop[0], 1, "3");
        set(db.buildingsTable, shop[0], 2, "1");
        itemAtLot("2", "0", "1", "2");
        String item = db.itemsTable.getRow(1, "2")[0];
        rules.add_SQL_bank(db, playerId, "100", item, "0", false);
        rules.add_SQL_bank(db, playerId, "50", item, "0", false);
        set(db.charactersTable, playerId, 25, "0");
        rules.processSale(db, player(), db.managerTable.getRow(0, "1"), false);
        // Closing the shop clears its owner and refunds both deposits, so cash goes from 0 to 150.
        assertEquals("0", db.buildingsTable.getRow(0, shop[0])[2]);
        assertEquals("150", player()[25]);
    }

    @Test
    public void aBedroomIsRentedOnlyWithTheRent() {
        // A Bedroom owned by citizen 1 in column 9. Column 11, the renter, starts at "0".
        rules.add_SQL_items(db, "25", "Bedroom", "0", "10", "0", "1", "1", "1", "1", "0", "0", "1000", "0", "0", "0", "0", false);
        String[] room = db.itemsTable.getRow(1, "25");
        set(db.charactersTable, playerId, 25, "" + (rules.bedroomRent - 1));
        // One short of bedroomRent, so the room stays unrented.
        rules.rentBedroom(db, player(), room, room, false);
        assertEquals("0", db.itemsTable.getRow(0, room[0])[11]);

        set(db.charactersTable, playerId, 25, "" + (rules.bedroomRent + 5));
        // With bedroomRent + 5 the rent is paid, which leaves 5 in cash. Column 11 becomes the
        // player and column 16 becomes "2".
        rules.rentBedroom(db, player(), room, room, false);
        String[] rented = db.itemsTable.getRow(0, room[0]);
        assertEquals(playerId, rented[11]);
        assertEquals("2", rented[16]);
        assertEquals("5", player()[25]);
    }

    @Test
    public void noEnergyMakesSickAndNoFoodHurts() {
        // A fresh player reports no problem in any of the three slots.
        assertArrayEquals(new int[]{0, 0, 0}, rules.checkHealth(db, playerId, false));
        set(db.charactersTable, playerId, 8, "0");
        assertEquals(1, rules.checkHealth(db, playerId, false)[0]);
        assertEquals("1", player()[20]);
        set(db.charactersTable, playerId, 23, "1");
        assertEquals(1, rules.checkHealth(db, playerId, false)[1]);

        int health = codec.toInt(player()[16]);
        // Health in column 16 stays the same while column 10 is non-zero. Once column 10 is 0, one
        // call takes one point away.
        rules.applyStarvation(db, playerId, false);
        assertEquals(health, codec.toInt(player()[16]));
        set(db.charactersTable, playerId, 10, "0");
        rules.applyStarvation(db, playerId, false);
        assertEquals(health - 1, codec.toInt(player()[16]));
    }

    @Test
    public void theQuestViewShowsTheStageAndAStageAdvances() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        TextView title = new TextView(context);
        TextView rewards = new TextView(context);
        TextView details = new TextView(context);
        // Fills the three views for the current quest, which starts at questTitles[0] with
        // progress 0.
        rules.updateQuestView(db, false, title, rewards, details);
        assertEquals(rules.questTitles[0], title.getText().toString());
        assertTrue(details.getText().toString().startsWith("Your progress: 0"));

        // The status update sets manager column 19 to "2", enough for the next view update to
        // report completion with "1".
        rules.updateManagerStatus(db, false, player());
        assertEquals("2", db.managerTable.getRow(0, "1")[19]);
        assertEquals("1", rules.updateQuestView(db, false, title, rewards, details)[0]);
        assertEquals(rules.questTitles[0] + " Complete!", title.getText().toString());
        String[] manager = db.managerTable.getRow(0, "1");
        // Completing moves manager column 17 to the next quest in questOrder and sets the progress
        // in column 19 back to 0.
        assertEquals(rules.questOrder[1], manager[17]);
        assertEquals("0", manager[19]);

        set(db.managerTable, "1", 17, "9999");
        rules.updateQuestView(db, false, title, rewards, details);
        assertTrue(details.getText().toString().startsWith("No Quests"));
    }

    @Test
    public void helpPagesFollowTheTopic() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ImageView image = new ImageView(context);
        SeekBar bar = new SeekBar(context);
        // The topic and page choose the drawable, and the topic sets the bar's maximum: "BP" page
        // 2 gives help_59 with a maximum of 4, and "Game" page 0 gives help_114 with a maximum of
        // 18.
        rules.setHelpImage(image, bar, "BP", 2);
        assertEquals(R.drawable.help_59, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(4, bar.getMax());
        rules.setHelpImage(image, bar, "Game", 0);
        assertEquals(R.drawable.help_114, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(18, bar.getMax());
    }
}
