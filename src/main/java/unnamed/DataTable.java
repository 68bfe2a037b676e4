/*
 * Keeps one table's rows as String arrays in a list guarded by the instance lock, and reads cell 0
 * of each row as its numeric id. addRow raises lastId from that id so that nextId can give the
 * following one. The two update methods copy each matched row before writing and record its id in
 * pending until clearPending. Every lookup name funnels into query, which hands back copies of
 * single rows, while allRows and setRows share the row arrays themselves.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The in-memory copy of one SQLite table. Screens hand it on through the Intent, so it is
 * Serializable. Queries come in two forms, chosen by the number of arguments: an even count of
 * (column, value) pairs returns a copy of the first row that matches every pair, or an empty
 * array; an odd count starts with the column to return and gives that cell of every matching
 * row, in table order.
 */
public class DataTable implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String[] columns;
    private final String[] types;
    private ArrayList<String[]> rows = new ArrayList<String[]>();
    /**
     * Highest id seen by addRow, or the value given to setLastId; clear and setRows leave it as it
     * is, so ids keep counting up after the rows are replaced.
     */
    private int lastId = 0;

    // Ids of the rows changed in this cache since the last clearPending.
    public String[] pending = new String[0];

    public DataTable(String name, String[] columns, String[] types) {
        this.name = name;
        this.columns = columns;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public String[] getColumns() {
        return columns;
    }

    public String[] getTypes() {
        return types;
    }

    public synchronized void setRows(List<String[]> newRows) {
        rows = new ArrayList<String[]>(newRows);
    }

    public synchronized void setLastId(int id) {
        lastId = id;
    }

    public synchronized void clear() {
        rows.clear();
    }

    /**
     * Reserves nothing: rows with ids 3 and 7 give 8, and it stays 8 until a row with a higher id
     * is added.
     */
    public synchronized int nextId() {
        return lastId + 1;
    }

    public synchronized int rowCount() {
        return rows.size();
    }

    public int size() {
        return rowCount();
    }

    public synchronized List<String[]> allRows() {
        return new ArrayList<String[]>(rows);
    }

    public synchronized void addRow(String[] row) {
        rows.add(row.clone());
        // Only ever raises lastId, so adding id 5 after id 9 leaves nextId at 10; cell 0 must be
        // decimal text.
        lastId = Math.max(lastId, Integer.parseInt(row[0]));
    }

    public synchronized void updateCell(int findColumn, String findValue, int setColumn, String setValue) {
        for (int i = 0; i < rows.size(); i++) {
            String[] row = rows.get(i);
            // Every matching row is changed, not only the first, and findValue must not be null;
            // the clone keeps arrays handed out earlier at their old values.
            if (findValue.equals(row[findColumn])) {
                String[] changed = row.clone();
                changed[setColumn] = setValue;
                rows.set(i, changed);
                markPending(changed[0]);
            }
        }
    }

    public synchronized void updateRow(int findColumn, String findValue, String[] row) {
        for (int i = 0; i < rows.size(); i++) {
            if (findValue.equals(rows.get(i)[findColumn])) {
                rows.set(i, row.clone());
                // The id recorded is cell 0 of the replacement row, which may differ from the id
                // of the row it replaced.
                markPending(rows.get(i)[0]);
            }
        }
    }

    public synchronized void clearPending() {
        pending = new String[0];
    }

    private void markPending(String id) {
        for (String p : pending) {
            if (p.equals(id)) {
                return;
            }
        }
        String[] grown = new String[pending.length + 1];
        System.arraycopy(pending, 0, grown, 0, pending.length);
        grown[pending.length] = id;
        pending = grown;
    }

    /** Both query forms; see the class comment. */
    public synchronized String[] query(Object... args) {
        // Three arguments such as (2, 9, "4") ask for column 2 of every row whose column 9 is "4",
        // and two such as (0, "5") ask for the first row with id "5"; with no arguments the first
        // row comes back.
        boolean columnForm = args.length % 2 == 1;
        List<String> found = new ArrayList<String>();
        for (String[] row : rows) {
            boolean matches = true;
            for (int i = columnForm ? 1 : 0; i < args.length && matches; i += 2) {
                // Column indexes must be Integers, and a null value never matches, not even a null
                // cell.
                matches = args[i + 1] != null && args[i + 1].equals(row[(Integer) args[i]]);
            }
            if (!matches) {
                continue;
            }
            if (!columnForm) {
                return row.clone();
            }
            found.add(row[(Integer) args[0]]);
        }
        return found.toArray(new String[0]);
    }

    /**
     * The name does not choose the form: selectWhereTwo(0, 4, x, 5, y) returns ids and find(1,
     * "1") returns a row.
     */
    public String[] getRow(Object... args) { return query(args); }
    public String[] findRow(Object... args) { return query(args); }
    public String[] find(Object... args) { return query(args); }
    public String[] select(Object... args) { return query(args); }
    public String[] findRowWhere(Object... args) { return query(args); }
    public String[] findRowMatching(Object... args) { return query(args); }
    public String[] matchRows(Object... args) { return query(args); }
    public String[] selectColumn(Object... args) { return query(args); }
    public String[] findIds(Object... args) { return query(args); }
    public String[] selectWhere(Object... args) { return query(args); }
    public String[] queryColumn(Object... args) { return query(args); }
    public String[] selectWhereTwo(Object... args) { return query(args); }
    public String[] selectWhereThree(Object... args) { return query(args); }
    public String[] selectWhereFour(Object... args) { return query(args); }
    public String[] selectWhereFive(Object... args) { return query(args); }
    public String[] getColumn(Object... args) { return query(args); }
    public String[] getMatchingValues(Object... args) { return query(args); }
    public String[] findRows(Object... args) { return query(args); }
}
