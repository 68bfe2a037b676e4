/*
 * Shows the store screen locked to portrait and rebuilds the game tables from the Intent that
 * opened it. It then hands that same GameDatabase to ActivityNavigator when the player picks the
 * video (to Movie) or leaves (to the game screen). Both handlers read gameState, so onCreate must
 * have run first.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;

/**
 * The store. Nothing is sold for money; it offers the rewarded video, and Leave returns to the
 * game screen.
 */
public class Store2 extends BaseActivity {
    public GameDatabase gameState;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.store2);

        gameState = new GameDatabase(this, null, null, 1, false);
        Bundle extras = getIntent().getExtras();
        // Without extras, restoreTables is skipped and gameState keeps whatever the constructor
        // gave it.
        if (extras != null) {
            new ActivityNavigator(this).restoreTables(gameState, extras);
        }
    }

    public void Movie(View view) {
        new ActivityNavigator(this).goToMovieScreen(gameState);
    }

    public void Leave(View view) {
        new ActivityNavigator(this).goToGameScreen("", "", gameState, "", "", "", "", "", "", "");
    }

    /**
     * Back is ignored, as on the other screens; Leave returns to the game.
     */
    @Override
    public void onBackPressed() {
    }
}
