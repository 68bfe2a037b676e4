/*
 * Keeps game data in SQLite and mirrors it in DataTable objects, each holding one table's column
 * names, SQL types and cached rows. The helper fixes the database file and schema version.
 * Constructing it with ready set opens the database, which creates or upgrades it, then loads six
 * tables into their caches. Each write method opens the writable database, runs one statement and
 * closes it, and most also apply the change to the cache; updateRow and updateSequence skip the
 * cache, and the tableonly flags skip the database. onUpgrade either rebuilds every table or adds
 * columns step by step, recording some steps in upgradeFlags.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class GameDatabase extends SQLiteOpenHelper {


	/**
	 * Column names and types are paired by index; index 0 is the autoincrement id, which the
	 * insert and update methods never write.
	 */
	public DataTable charactersTable = new DataTable("charactors",new String[]{"id","isplayer","name","age","x","y","lot","sex","energy","mood","food","liquid","maxenergy","maxmood","maxfood","maxliquid","health","maxhealth","defense","offense","sleep","moodup","maxage","dead","del","wallet","good","bad","greed","tolerance"
		,"active","honesty","brave","action","destination","size","stage","stagevalue","stageitem","picklevel","pickprogress","pickmax","working","school","college","schoolprog","collegeprog","exerciseprog"},
		new String[]{"INTEGER PRIMARY KEY AUTOINCREMENT","INTERGER","TEXT","INTEGER","INTEGER","INTEGER"
		,"INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER"
		,"INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER"
		,"INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER"
		,"INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER"
		,"INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER"});
		
	public DataTable buildingsTable = new DataTable("buildings",new String[]{"id","type","owner","name","x","y","lot","sale","price"
		,"size","open","del","color"},
		new String[]{"INTEGER PRIMARY KEY AUTOINCREMENT","INTERGER","INTEGER","TEXT","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER"
		,"INTEGER","INTEGER","INTEGER","INTEGER"});
		
	public DataTable itemsTable = new DataTable("items",new String[]{"id","type","name","weight","size","location","x","y","lot","chid"
		,"del","user","cost","edabletype","vaultfull","uses","rent"},
		new String[]{"INTEGER PRIMARY KEY AUTOINCREMENT","INTERGER","TEXT","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER"
		,"INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER"});

	public DataTable bankTable = new DataTable("bank",new String[]{"id","chid","amount","voltid","del"},
		new String[]{"INTEGER PRIMARY KEY AUTOINCREMENT","INTERGER","INTERGER","INTERGER","INTERGER"});	
    
	public DataTable employeeTable = new DataTable("employee",new String[]{"id","chid","buildingid","del"
		,"applied","applytime","hired","title","bossid","type","jobtype","hours","maxhours","missedhours"
		,"dayprogress","dayprogressmax"},
		new String[]{"INTEGER PRIMARY KEY AUTOINCREMENT","INTERGER","INTERGER","INTERGER"
		,"INTERGER","INTERGER","INTERGER","TEXT","INTERGER","INTERGER","INTERGER","INTERGER","INTERGER","INTERGER"
		,"INTERGER","INTERGER"});
		
	public DataTable managerTable = new DataTable("manager",new String[]{"id","play","maxx","maxy","playerid",
		"hour","day","week","month","year","mnames","fnames","maxnpc","del","picklevel"
		,"pickprogress","pickmax","questlevel","questprogress","questsuccess","showadds","important","tip1","tip2","tip3"},
		new String[]{"INTEGER PRIMARY KEY AUTOINCREMENT","INTERGER","INTEGER","INTEGER","INTEGER"
		,"INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER"
		,"INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","INTEGER","TEXT","INTEGER","INTEGER","INTEGER"});
		
    /**
     * Describes SQLite's own sqlite_sequence table, which SQLite keeps for AUTOINCREMENT tables;
     * onCreate never creates it, and it is used only by updateSequence.
     */
    public DataTable sequenceTable = new DataTable("sqlite_sequence",new String[]{"name","seq"},
		new String[]{"STRING","INTERGER"}); 
		
	/**
	 * Assigned only when the constructor runs with ready set, and closed before the constructor
	 * returns.
	 */
	public SQLiteDatabase database;
	
	// Set to "1" by onUpgrade for the version steps an old database went through
	public String[] upgradeFlags = {"0","0","0","0","0","0"};

	
    public GameDatabase( Context context, String name, SQLiteDatabase.CursorFactory factory, int version, boolean ready )
    {
        // The name and version arguments are not used: the file name and version 67 are fixed
        // here, and SQLiteOpenHelper compares 67 with the stored version to choose onCreate or
        // onUpgrade.
        super( context, "MadLife.db", factory, 67 );
		
        if( ready )
        {
			// Opening here runs onCreate or onUpgrade before any table is read; each readTable
			// call then calls getWritableDatabase and close on its own.
			database = getWritableDatabase();
			
			charactersTable.setRows(readTable(charactersTable));
			buildingsTable.setRows(readTable(buildingsTable));
			managerTable.setRows(readTable(managerTable));
			itemsTable.setRows(readTable(itemsTable));
			bankTable.setRows(readTable(bankTable));
			employeeTable.setRows(readTable(employeeTable));
			
			database.close();
        }
    }

	

/**
 * Adds an INTEGER column with a default; any failure, such as the column already existing, is only
 * logged, so the upgrade keeps going.
 */
public void addIntColumn(SQLiteDatabase db, String table, String column, int def) {
	
	try {
		db.execSQL("ALTER TABLE "+table+" ADD COLUMN "+column+" INTEGER DEFAULT "+def);
	} catch (Exception e) {
		android.util.Log.i("PelviLia","already has it");
	}
	
}

public void addTextColumn(SQLiteDatabase db, String table, String column, String def) {
	
	try {
		// SQLite allows adding a NOT NULL column only with a non-null default, which def supplies
		// as a quoted literal.
		db.execSQL("ALTER TABLE "+table+" ADD COLUMN "+column+" TEXT NOT NULL DEFAULT '"+def+"';");
	} catch (Exception e) {
		android.util.Log.i("PelviLia","already has it");
	}
	
}
	

    /**
     * Builds a "name type" list with ", " between pairs and none after the last; types needs at
     * least as many entries as columns.
     */
    public final void createTable(SQLiteDatabase db, DataTable table)
    {	
		String temp ="";
		for( int i = 0; i < table.getColumns().length; ++i )
		{
			if(i == table.getColumns().length-1) {
				temp=temp+table.getColumns()[i]+" "+table.getTypes()[i];
			} else {
			temp=temp+table.getColumns()[i]+" "+table.getTypes()[i] + ", ";
			}
		}
        db.execSQL( "CREATE TABLE " + table.getName() + "(" + temp + ");" );
    }
	
	/**
	 * Deletes every row but leaves the table's sqlite_sequence counter; readTable resets it to 0
	 * later if it finds the table empty.
	 */
	public void clearTable(DataTable table) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from "+ table.getName());
		db.close();
		table.clear();
	}	
	
	/**
	 * findColumn and setColumn are indexes into the table's columns. findValue is pasted unquoted
	 * into the WHERE clause, so an id "5" gives id=5, while text values need their own quotes.
	 * With tableonly set, only the cache changes.
	 */
	public void updateCell( DataTable table, int findColumn, String findValue, int setColumn, String setValue, boolean tableonly)
    {
	
		if(!tableonly) {

			ContentValues temp = new ContentValues();

			temp.put(table.getColumns()[setColumn],setValue);
			
			SQLiteDatabase db = getWritableDatabase();
			db.update( table.getName(), temp, table.getColumns()[findColumn] 
			+ "=" + findValue, null );
			db.close();
		}
		
		table.updateCell(findColumn, findValue, setColumn, setValue);
		
    }	
	
 				
	/**
	 * Writes every column except the id from setValue, which needs one entry per column; the cache
	 * is left as it is, and failures are logged instead of thrown.
	 */
	public void updateRow( DataTable table, int findColumn, String findValue, String[] setValue)
    {
		try {
			ContentValues temp = new ContentValues();

			for( int i = 0; i < table.getColumns().length; ++i )
			{	
				if( i != 0 )
				{
					temp.put(table.getColumns()[i], setValue[i]);
				}	
			}
			
			SQLiteDatabase db = getWritableDatabase();
			db.update( table.getName(), temp, table.getColumns()[findColumn] 
			+ "=" + findValue, null );
			db.close();
			
		} catch (Exception e) {
		android.util.Log.i("PelviLia","############# WARNING!!! #############");
		android.util.Log.i("PelviLia","SQL FAILED!! | modifyRow_SQLONLY");
		android.util.Log.i("PelviLia","table: "+ table.getName());
		android.util.Log.i("PelviLia","find_colum: "+ findColumn);
		android.util.Log.i("PelviLia","find_value: "+ findValue);
		android.util.Log.i("PelviLia","set_value: "+ setValue);
		android.util.Log.i("PelviLia","############# END WARNING!!! #############");
		}
	
    }	
		
	
	/**
	 * Performs the same database write as updateRow, then updates the cached row; both sit in one
	 * try, so a failed database write also skips the cache.
	 */
	public void updateRowAndCache( DataTable table, int findColumn, String findValue, String[] setValue, boolean tableonly)
    {
		
		try {
			if( !tableonly ) 
			{
				ContentValues temp = new ContentValues();

				for( int i = 0; i < table.getColumns().length; ++i )
				{

					if( i != 0 )
					{
						temp.put(table.getColumns()[i], setValue[i]);
					}	
				}
				
				SQLiteDatabase db = getWritableDatabase();
				db.update( table.getName(), temp, table.getColumns()[findColumn] 
				+ "=" + findValue, null );
				db.close();
			}
			
			table.updateRow(findColumn, findValue, setValue);
			
		} catch (Exception e) {
		android.util.Log.i("PelviLia","############# WARNING!!! #############");
		android.util.Log.i("PelviLia","SQL FAILED!! | modifyRow");
		android.util.Log.i("PelviLia","table: "+ table.getName());
		android.util.Log.i("PelviLia","find_colum: "+ findColumn);
		android.util.Log.i("PelviLia","find_value: "+ findValue);
		android.util.Log.i("PelviLia","set_value: "+ setValue);
		android.util.Log.i("PelviLia","tableonly: "+ tableonly);
		android.util.Log.i("PelviLia","############# END WARNING!!! #############");
		}
    }


 	/**
 	 * Sets the AUTOINCREMENT counter stored for the table called name; the "0" passed by readTable
 	 * for an empty table makes its next id 1.
 	 */
 	public void updateSequence( DataTable table, String name, String number)
    {
		
		ContentValues temp = new ContentValues();


		temp.put("seq", number);

		SQLiteDatabase db = getWritableDatabase();
		db.update( table.getName(), temp,  "name=" + '"'+ name+'"', null );
		db.close();
		
    }	
	
	
	/**
	 * Index 0 is left out so SQLite assigns the id, while the cache receives setValue unchanged,
	 * including whatever setValue[0] holds.
	 */
	public void insertRow( DataTable table, String[] setValue)
    {

		ContentValues temp = new ContentValues();
		
        for( int i = 0; i < table.getColumns().length; ++i )
        {
           
            if( i != 0 )
            {
                    temp.put( table.getColumns()[i], setValue[i] );
            }
			
        }
		
        SQLiteDatabase db = getWritableDatabase();
        db.insert( table.getName(), null, temp );
        db.close();
		
		table.addRow(setValue);
		
    }
	
	/**
	 * If findRows returns anything, its first element becomes setValue[0] and the id of the row to
	 * update; otherwise setValue is inserted as a new row.
	 */
	public void saveRow(DataTable table, String[] setValue, int column, boolean tableonly ) {
	
		String[] temprow = table.findRows(0,column,"1");
		if(temprow.length > 0) {
			setValue[0] = temprow[0];
			updateRowAndCache(table,0,temprow[0],setValue,tableonly);
		} else {
			insertRow(table,setValue);
		}
	
	}	
	
	/**
	 * render decides whether the manager table is cleared along with the other five.
	 */
	public void clearTables(boolean render) {
		clearTable(charactersTable);
		clearTable(buildingsTable);
		clearTable(itemsTable);
		clearTable(bankTable);
		clearTable(employeeTable);
		if(render) {
			clearTable(managerTable);
		}
	}		
	
	
    public List<String[]> readTable( DataTable table )
    {
        List <String[]> temp = new ArrayList<String[]>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor results = db.rawQuery( "SELECT * FROM " + table.getName() + " WHERE 1", null );   
		
		// On an empty result the cursor is already after the last row, so the loop never runs and
		// hasrows stays false.
		results.moveToFirst();
		boolean hasrows = false;
		while( !results.isAfterLast() )
        {
			hasrows=true;
			
            String[] temp1 = new String[table.getColumns().length];
			for( int i = 0; i < table.getColumns().length; ++i )
            {
                // Columns are read by name, so their order in the database need not match the
                // DataTable's array.
                temp1[i] = results.getString( results.getColumnIndex(table.getColumns()[i]) );
				
				
				// setLastId receives the id of every row in turn, so the last row read sets the
				// final value.
				if( i == 0 )
				{
					NumberCodec decoder = new NumberCodec();
                    table.setLastId(decoder.decode(temp1[0]));
				}
				

            }
            temp.add( temp1 );
            results.moveToNext();
        }			
			
		// An empty table restarts its autoincrement sequence
		if(!hasrows) {
			updateSequence(sequenceTable,table.getName(),"0");
		}
		
		
        results.close();
        db.close();
		
        return temp;
    }

    @Override
    public void onCreate( SQLiteDatabase db )
    {	
        createTable(db,charactersTable);
        createTable(db,buildingsTable);
        createTable(db,managerTable);
        createTable(db,itemsTable);
		createTable(db,bankTable);
		createTable(db,employeeTable);
    }




    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
		
		// Databases at version 39 or older have all tables dropped, including the old markets
		// table, and rebuilt with the current schema; the early return skips the column steps
		// because the new tables already have those columns.
		if( oldVersion <= 39 )
        {

			db.execSQL("DROP TABLE IF EXISTS "+charactersTable.getName());
			db.execSQL("DROP TABLE IF EXISTS "+buildingsTable.getName());
			db.execSQL("DROP TABLE IF EXISTS "+managerTable.getName());
			db.execSQL("DROP TABLE IF EXISTS "+itemsTable.getName());		
			db.execSQL("DROP TABLE IF EXISTS "+bankTable.getName());
			db.execSQL("DROP TABLE IF EXISTS "+employeeTable.getName());	
			
			db.execSQL("DROP TABLE IF EXISTS markets");
			
			onCreate(db);
			
			return;
		}
	
        // The remaining steps are separate ifs, so every step at or above oldVersion runs in
        // order. Example: upgrading from 47 runs the steps for 47, 48, 49, 54, 57, 65 and 66,
        // leaving upgradeFlags as 0,1,1,1,1,1.
        if( oldVersion <= 40 )
        {
			addIntColumn(db,"charactors","picklevel", 0);
			addIntColumn(db,"charactors","pickprogress", 0);
			addIntColumn(db,"charactors","pickmax", 10);
        }	
	
        if( oldVersion <= 41 )
        {
			addIntColumn(db,"employee","jobtype", 0);
			addIntColumn(db,"employee","hours", 0);
			addIntColumn(db,"employee","maxhours", 0);
			addIntColumn(db,"employee","missedhours", 0);
			addIntColumn(db,"employee","dayprogress", 0);
			addIntColumn(db,"employee","dayprogressmax", 0);
			addIntColumn(db,"charactors","working", 0);
			
			// Only this step sets upgradeFlags[0], so only databases at version 40 or 41 report
			// it.
			upgradeFlags[0] = "1";
        }		
	
        if( oldVersion <= 42 )
        {
			addIntColumn(db,"manager","picklevel", 0);
			addIntColumn(db,"manager","pickprogress", 0);
			addIntColumn(db,"manager","pickmax", 10);

			db.execSQL("DROP TABLE IF EXISTS markets");
        }		
	
        if( oldVersion <= 43 )
        {
			addIntColumn(db,"manager","questlevel", 0);
			addIntColumn(db,"manager","questprogress",0);
			addIntColumn(db,"manager","questsuccess", 0);
        }

        if( oldVersion <= 44)
        {
			addIntColumn(db,"manager","showadds", 0);
        }	

        if( oldVersion <= 46 )
        {
			addIntColumn(db,"buildings","color", 0);		
			addIntColumn(db,"items","rent", 0);
        }	

	
        if( oldVersion <= 47 )
        {
			upgradeFlags[1] = "1";
        }

        if( oldVersion <= 48 )
        {
			upgradeFlags[2] = "1";
        }

        if( oldVersion <= 49 )
        {
			addTextColumn(db,"manager","important", "0");	
        }
		
        if( oldVersion <= 54 )
        {
			addIntColumn(db,"charactors","school", 0);
			addIntColumn(db,"charactors","college", 0);
			addIntColumn(db,"charactors","schoolprog", 0);
			addIntColumn(db,"charactors","collegeprog", 0);
			
			upgradeFlags[4] = "1";
        }	


        if( oldVersion <= 57 )
        {
			addIntColumn(db,"manager","tip1", 0);
			addIntColumn(db,"manager","tip2", 0);
			addIntColumn(db,"manager","tip3", 0);

        }	
		
        if( oldVersion <= 65 )
        {
			addIntColumn(db,"charactors","exerciseprog", 0);
			
			upgradeFlags[3] = "1";
        }					
	
        if( oldVersion <= 66 )
        {
			upgradeFlags[5] = "1";
        }		
		
    }
}
