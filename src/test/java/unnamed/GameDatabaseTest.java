/*
 * Checks GameDatabase and DataTable in three ways. Rows written through one GameDatabase must be
 * read back by a second instance opened on the same storage, while cache-only changes stay in the
 * first. A database file built at version 50 must gain the later columns when opened. DataTable
 * queries must choose their form by argument count, return copies, and survive a Bundle round trip
 * through a Parcel.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Bank rows have five columns: id, owner, amount, column 3, and the deleted flag in column 4.
     */
    private static String[] bankRow(String id, String chid, String amount, String del) {
        return new String[]{id, chid, amount, "0", del};
    }

    @Test
    public void rowsWrittenThroughTheDatabaseAreReadBackByANewOne() {
        GameDatabase db = new GameDatabase(context, null, null, 1, true);
        db.insertRow(db.bankTable, bankRow("1", "1", "100", "0"));
        db.insertRow(db.bankTable, bankRow("2", "2", "50", "1"));
        db.updateCell(db.bankTable, 0, "1", 2, "175", false);
        // The final true keeps this change in the cache only, which the reread table does not
        // show.
        db.updateCell(db.bankTable, 0, "1", 3, "9", true);
        // saveRow reuses the row flagged deleted in column 4 instead of inserting.
        db.saveRow(db.bankTable, bankRow("0", "3", "30", "0"), 4, false);
        db.insertRow(db.employeeTable, new String[]{"1", "1", "2", "0", "1", "0", "0", "Clerk", "1", "1", "1", "0", "8", "0", "0", "8"});
        db.updateRowAndCache(db.employeeTable, 0, "1", new String[]{"1", "1", "2", "0", "0", "0", "1", "Boss", "1", "1", "1", "0", "8", "0", "0", "8"}, false);

        GameDatabase reread = new GameDatabase(context, null, null, 1, true);
        assertArrayEquals(bankRow("1", "1", "175", "0"), reread.bankTable.getRow(0, "1"));
        assertArrayEquals(bankRow("2", "3", "30", "0"), reread.bankTable.getRow(0, "2"));
        assertEquals(2, reread.bankTable.rowCount());
        // Two rows with ids 1 and 2 make the next id 3.
        assertEquals(3, reread.bankTable.nextId());
        assertEquals("Boss", reread.employeeTable.getRow(0, "1")[7]);
        // The cache-only change stays in the first database's cache; changed rows are pending there.
        assertEquals("9", db.bankTable.getRow(0, "1")[3]);
        assertArrayEquals(new String[]{"1", "2"}, db.bankTable.pending);

        // clearTables empties storage as well, so a third instance finds no rows.
        reread.clearTables(false);
        GameDatabase cleared = new GameDatabase(context, null, null, 1, true);
        assertEquals(0, cleared.bankTable.rowCount());
        assertEquals(0, cleared.employeeTable.rowCount());
    }

    @Test
    public void anUpgradeFromVersion50AddsTheLaterColumnsAndSetsItsFlags() {
        GameDatabase current = new GameDatabase(context, null, null, 1, false);
        // Builds the old file by hand at the path GameDatabase opens.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("MadLife.db"), null);
        java.util.List<String> later = Arrays.asList("school", "college", "schoolprog", "collegeprog", "exerciseprog", "tip1", "tip2", "tip3");
        for (DataTable table : new DataTable[]{current.charactersTable, current.buildingsTable, current.managerTable,
                current.itemsTable, current.bankTable, current.employeeTable}) {
            StringBuilder columns = new StringBuilder();
            for (int i = 0; i < table.getColumns().length; i++) {
                // Each table is created without the columns added after version 50. The comma is
                // left out only at index 0, which is correct because column 0 is never one of
                // those later columns.
                if (!later.contains(table.getColumns()[i])) {
                    columns.append(i == 0 ? "" : ", ").append(table.getColumns()[i]).append(' ').append(table.getTypes()[i]);
                }
            }
            old.execSQL("CREATE TABLE " + table.getName() + "(" + columns + ")");
        }
        old.execSQL("INSERT INTO manager (play, playerid, important) VALUES (1, 1, 'hi')");
        // Version 50 makes the next open run the upgrade from 50.
        old.setVersion(50);
        old.close();

        GameDatabase upgraded = new GameDatabase(context, null, null, 1, true);
        // Opening the file upgrades it, and upgradeFlags records the result: "0" three times, then
        // "1" three times.
        assertArrayEquals(new String[]{"0", "0", "0", "1", "1", "1"}, upgraded.upgradeFlags);
        String[] manager = upgraded.managerTable.getRow(0, "1");
        // Values from before the upgrade are kept, such as 'hi' in manager column 21, and a later
        // column reads "0".
        assertEquals("hi", manager[21]);
        assertEquals("0", manager[24]);
    }

    @Test
    public void queriesTakeTheRowOrTheColumnFormByArgumentCount() {
        DataTable table = new GameDatabase(context, null, null, 1, false).bankTable;
        table.addRow(bankRow("1", "7", "10", "0"));
        table.addRow(bankRow("2", "7", "20", "1"));
        table.addRow(bankRow("3", "8", "30", "0"));

        // findRow returns the first match on one column. query takes two column and value pairs,
        // so it can pick the flagged row 2.
        assertArrayEquals(bankRow("1", "7", "10", "0"), table.findRow(1, "7"));
        assertArrayEquals(bankRow("2", "7", "20", "1"), table.query(1, "7", 4, "1"));
        assertEquals(0, table.getRow(1, "9").length);
        // select returns one column of every matching row in table order. selectWhereTwo and
        // findIds return ids, and an empty array when nothing matches.
        assertArrayEquals(new String[]{"10", "20"}, table.select(2, 1, "7"));
        assertArrayEquals(new String[]{"3"}, table.selectWhereTwo(0, 1, "8", 4, "0"));
        assertEquals(0, table.findIds(0, 1, "9").length);
        // Rows come back as copies: changing one changes nothing in the table.
        table.getRow(0, "1")[2] = "999";
        assertEquals("10", table.getRow(0, "1")[2]);

        Bundle bundle = new Bundle();
        bundle.putSerializable("TABLE_bank", table);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle back = Bundle.CREATOR.createFromParcel(parcel);
        // The class loader is set before getSerializable so DataTable can be resolved when the
        // Bundle is read back from the Parcel.
        back.setClassLoader(DataTable.class.getClassLoader());
        DataTable copy = (DataTable) back.getSerializable("TABLE_bank");
        assertArrayEquals(bankRow("3", "8", "30", "0"), copy.getRow(0, "3"));
        // The copy keeps its rows, its name and its id counter, 4 after ids 1 to 3.
        assertEquals(4, copy.nextId());
        assertEquals("bank", copy.getName());
    }
}
