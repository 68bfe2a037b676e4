/*
 * Shows the main menu in portrait. On creation it can call ed.a with the AdMob key when
 * settings.enabled is set, then opens the game database, applies pending updates and shows the
 * version text. The Play button hands that database to ActivityNavigator to open the game screen.
 * The tutorial button opens an external video page.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;
import unnamed.ed;

/**
 * Main menu screen activity controls mobile ads and
 * navigation to game screen activity
 */

public class ML extends BaseActivity {

    public GameDatabase database;
    public ActionHandler settings = new ActionHandler();

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ml);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Any exception from this ad setup is swallowed, so the menu still opens without it.
        if (settings.enabled){ try {ed.a(this, settings.getAdMobKey(ML.this));} catch (Exception e) { } }

        // If the database cannot be built, the version text is still shown before the early
        // return, so pending updates are skipped and database stays null.
        try{database = new GameDatabase(this, null, null, 1, true);} catch (Exception e) { Log.i("GameStudio","Unable to create SQL"); TextView v = findViewById(R.id.textView_ml_version); v.setTextColor(Color.WHITE); v.setText(settings.version);return; }

        // Exceptions from applying updates are swallowed, so a failed update leaves the database
        // as it was and the screen still loads.
        try{settings.applyPendingUpdates(database);} catch (Exception e) { }

        TextView versiontext = findViewById(R.id.textView_ml_version);versiontext.setTextColor(Color.WHITE);
        versiontext.setText(settings.version);
    }

    /**
     * Empty override that does not call super, so the back key does nothing on the menu.
     */
    @Override public void onBackPressed() { }


    // //////////////////////////////////////////////////////
    // Handle Buttons Click
    // /////////////////////////////////////////////////////


    public void PlayGame(View view) {
        ActivityNavigator nav = new ActivityNavigator(this);
        // Passes "yes" as the ninth argument, where the other screens pass an empty string.
        nav.goToGameScreen("", "", database, "", "", "", "", "", "yes", "");
    }

    // VideoTutorial Button
    public void video_tutorial(View view) {
        // ACTION_VIEW lets the system choose an app to handle the parsed URI.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://youtu.be/kK79mtDIgQM")));
    }


}
