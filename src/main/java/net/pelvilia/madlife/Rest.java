/*
 * Works out how long the player character must rest and sends that to the loading screen. onCreate
 * restores the tables and checks getStatus2: 1 or 2 opens the main screen, and 3 loads the
 * character id. wakeup then turns the energy gap, and with a hospital bed also the health gap,
 * into an hour count.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;
import unnamed.NumberCodec;

public class Rest extends BaseActivity {

    public GameDatabase gameState;
    public ActionHandler gameLogic = new ActionHandler();
    /**
     * Stays "1" unless the status is 3 and loadStateId replaces it.
     */
    public String stateId = "1"; // stores the id of the character to rest

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rest);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.gameState = new GameDatabase(this, null, null, 1, false);

        // unwrapping values
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            new ActivityNavigator(this).restoreTables(gameState, extras);
        }

        int gamestatus = this.gameLogic.getStatus2(gameState);
        if (gamestatus == 2 | gamestatus == 1) {
            new ActivityNavigator(this).goToMainScreen();
        }
        if (gamestatus == 3) {
            loadStateId();
        }
    }

    public final void showLoading(String likhours, String resultString) {
        new ActivityNavigator(this).goToGameScreen("mloading",
                "", gameState, likhours, resultString,
                "", "", "", "", "");
    }

    public void openMain() {
        // returns to the game screen
        new ActivityNavigator(this).goToGameScreen("", "", gameState, "", "", "", "", "", "", "");
    }

    @Override
    public void onBackPressed() {
        // you can block back button use from here
    }

    public final void loadStateId() {
        // loads the id of the player character
        stateId = gameState.charactersTable.queryColumn(0, 1, "1")[0];

    }

    public void wakeup(View view) {
        String[] w = gameState.charactersTable.query(0, stateId);

        int currentEnergy = new NumberCodec().parseNumber(w[8]);
        int topEnergy = new NumberCodec().parseNumber(w[12]);
        int currentHealth = new NumberCodec().parseNumber(w[16]);
        int topHealth = new NumberCodec().parseNumber(w[17]);

        int healingHours = 0;
        int energyhours = 0;

        // calculates sleeping hours
        int remaining = topEnergy - currentEnergy;
        // Hours are the ceiling of the gap divided by shopMultiplier. For example, a gap of 25
        // with 10 per hour gives 3 hours. A gap of 0 or less gives 0 hours.
        boolean loop1 = remaining > 0;
        while (loop1 == true) {
            remaining -= gameLogic.shopMultiplier;
            energyhours++;

            if (remaining <= 0) {
                loop1 = false;
            }
        }

        // now health
        remaining = topHealth - currentHealth;
        // Same count for health, using hospitalBed[6] as the amount restored per hour.
        loop1 = remaining > 0;
        while (loop1 == true) {
            remaining -= new NumberCodec().parseNumber(
                    gameLogic.hospitalBed[6]);
            healingHours++;
            if (remaining <= 0) {
                loop1 = false;
            }
        }
        // hospital modifier healing
        String[] hospitalBeds = gameState.itemsTable.query(1, "22",
                10, "0", 11, w[0], 5,
                "0");
        // A bed here is an item with column 1 "22", column 10 "0", column 11 equal to the
        // character id and column 5 "0". Only when one exists does healing time count, and the
        // larger of the two counts is used.
        boolean remote = false;
        // if hospital use that to slot in as a focused hospital bed.
        if (hospitalBeds.length > 0) {
            remote = true;
            // only uses the larger
            if (healingHours > energyhours) {
                energyhours = healingHours;
            }
        }
        // initiates the loading screen with sleep
        // or med
        if (energyhours > 0) {
            // Both branches pass the same hour count and differ only in the caption. With zero
            // hours, the game screen opens directly.
            String hours = "";
            String activity = "";
            if (remote == true) {
                hours = new NumberCodec().formatNumber(energyhours);
                activity = "You spend " + energyhours
                        + " hours Healing..."
                        + "\n"
                        + "Unless a Doctoer heals you faster!(COMING SOON...)";
            } else {
                hours = new NumberCodec().formatNumber(energyhours);
                activity = "You spend " + energyhours + " hours Sleeping...";
            }

            // loading screen and button
            showLoading(hours, activity);

        } else {
            // nothing to restore, returns to the game
            openMain();
        }
    }
}
