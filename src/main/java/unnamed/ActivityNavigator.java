/*
 * Moves the app from one activity to another. Each goTo method builds an explicit Intent for one
 * target activity, adds string extras and, in all but goToMainScreen and goToSplashScreen, the
 * seven game tables from packTablesIntoBundle. It then starts the target and finishes the current
 * activity. restoreTables is the receiving side: it reads the same seven keys back into a
 * GameDatabase, so the key names in packTablesIntoBundle and restoreTables must stay in step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.pelvilia.madlife.BP;
import net.pelvilia.madlife.CC;
import net.pelvilia.madlife.CI;
import net.pelvilia.madlife.Death;
import net.pelvilia.madlife.Game;
import net.pelvilia.madlife.Item;
import net.pelvilia.madlife.ML;
import net.pelvilia.madlife.Movie;
import net.pelvilia.madlife.NP;
import net.pelvilia.madlife.PB;
import net.pelvilia.madlife.PM;
import net.pelvilia.madlife.Profile;
import net.pelvilia.madlife.Rest;
import net.pelvilia.madlife.Splash;
import net.pelvilia.madlife.Store2;

public class ActivityNavigator {

    /**
     * Used both to start activities and, cast to Activity, to finish the caller, so it must be an
     * Activity. With any other Context every goTo method throws ClassCastException after the new
     * activity has already been started.
     */
    public Context context;

    public ActivityNavigator(Context context) {
        this.context = context;
    }

    /**
     * Starts ML without extras, so no tables are carried over.
     */
    public void goToMainScreen() {
        Intent i = new Intent(context, ML.class);
        context.startActivity(i);
        ((Activity) context).finish();
    }

    /**
     * Each string lands under a fixed extra key that the receiving screen must read by the same
     * name; tableName is stored under setsex_cc_sex.
     */
    public void goToGameScreen(String dataType, String cMessageBox, GameDatabase database, String time, String message, String editTextName, String editTextAge, String tableName, String startQuest, String mapSize) {
        Intent intent = new Intent(context, Game.class);

        intent.putExtra("dataType", dataType);
        intent.putExtra("c_messagebox", cMessageBox);
        intent.putExtra("time", time);
        intent.putExtra("message", message);
        intent.putExtra("editText_cc_name", editTextName);
        intent.putExtra("editText_cc_age", editTextAge);
        intent.putExtra("setsex_cc_sex", tableName);
        intent.putExtra("startquest", startQuest);
        intent.putExtra("mapsize", mapSize);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        // putExtras merges the table bundle into the extras already set; the keys do not overlap,
        // so nothing set above is overwritten.
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void goToCharacterCreation(GameDatabase database) {
        Intent intent = new Intent(context, CC.class);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Reverses packTablesIntoBundle. A missing key leaves that field null, and a value of another
     * type throws ClassCastException. The keys, including the spelling TABLE_charactor, must match
     * the writer exactly.
     */
    public void restoreTables(GameDatabase database, Bundle bundle) {

        database.charactersTable = (DataTable) bundle.getSerializable("TABLE_charactor");
        database.itemsTable = (DataTable) bundle.getSerializable("TABLE_items");
        database.managerTable = (DataTable) bundle.getSerializable("TABLE_manager");
        database.buildingsTable = (DataTable) bundle.getSerializable("TABLE_building");
        database.bankTable = (DataTable) bundle.getSerializable("TABLE_bank");
        database.employeeTable = (DataTable) bundle.getSerializable("TABLE_employee");
        database.sequenceTable = (DataTable) bundle.getSerializable("TABLE_sqlite_sequence");
    }

    public void goToBattleScreen(GameDatabase database, String cMessageBox) {
        Intent intent = new Intent(context, BP.class);
        intent.putExtra("c_messagebox", cMessageBox);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void goToProfileScreen(GameDatabase database, String page, String chid) {
        Intent intent = new Intent(context, Profile.class);

        intent.putExtra("page", page);
        intent.putExtra("chid", chid);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * tableName is sent as the c_id extra, not as a table; the tables go in the bundle below.
     */
    public void goToCharacterInfo(GameDatabase database, String tableName, String cMessageBox, String cAction) {
        Intent intent = new Intent(context, CI.class);
        intent.putExtra("c_id", tableName);
        intent.putExtra("c_messagebox", cMessageBox);
        intent.putExtra("c_action", cAction);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void goToItemScreen(GameDatabase database, String dataType, String itemName, String from, String cMessageBox, String cAction) {
        Intent intent = new Intent(context, Item.class);
        intent.putExtra("dataType", dataType);
        // itemName travels under the id key, which the receiving screen reads.
        intent.putExtra("id", itemName);
        intent.putExtra("from", from);
        intent.putExtra("c_messagebox", cMessageBox);
        intent.putExtra("c_action", cAction);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Like goToMainScreen, this carries no tables and no extras.
     */
    public void goToSplashScreen() {
        Intent intent = new Intent(context, Splash.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void goToNpcScreen(GameDatabase database) {
        Intent intent = new Intent(context, NP.class);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void goToDeathScreen(GameDatabase database, String cMessageBox) {
        Intent intent = new Intent(context, Death.class);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        // Added after the tables; since the keys differ, this order gives the same extras as
        // writing it first.
        intent.putExtra("c_messagebox", cMessageBox);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void goToPlayBattleScreen(GameDatabase database, String cMessageBox, String cAction, String startquest) {
        Intent intent = new Intent(context, PB.class);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        intent.putExtra("c_messagebox", cMessageBox);
        intent.putExtra("c_action", cAction);
        // startquest uses the same key as in goToGameScreen, so both screens can share reading
        // code for it.
        intent.putExtra("startquest", startquest);


        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void goToRestScreen(GameDatabase database) {
        Intent intent = new Intent(context, Rest.class);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void goToMessageScreen(GameDatabase database, String cMessageBox) {
        Intent intent = new Intent(context, PM.class);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        intent.putExtra("c_messagebox", cMessageBox);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void goToStoreScreen(GameDatabase database) {
        Intent intent = new Intent(context, Store2.class);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity) context).finish();
    }


    public void goToMovieScreen(GameDatabase database) {
        Intent intent = new Intent(context, Movie.class);

        // Pass tables as a bundle
        Bundle bundle = packTablesIntoBundle(database);
        intent.putExtras(bundle);

        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Builds a new Bundle holding the seven tables of database under TABLE_ keys. Each is stored
     * as a Serializable, so every navigation serializes all seven tables into the Intent, and the
     * size grows with them. database must not be null, or the first field read throws
     * NullPointerException.
     */
    public final Bundle packTablesIntoBundle(GameDatabase database) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("TABLE_charactor", database.charactersTable);
        bundle.putSerializable("TABLE_items", database.itemsTable);
        bundle.putSerializable("TABLE_manager", database.managerTable);
        bundle.putSerializable("TABLE_building", database.buildingsTable);
        bundle.putSerializable("TABLE_bank", database.bankTable);
        bundle.putSerializable("TABLE_employee", database.employeeTable);
        bundle.putSerializable("TABLE_sqlite_sequence", database.sequenceTable);

        return bundle;
    }


}
