/*
 * Runs a reward ad screen. onCreate restores the game tables passed in the intent extras and hides
 * the details view. loadAd then builds adLoader and registers a th listener, which either reveals
 * the details or, in its int variant, records a note and leaves. A click on the buy button, when
 * adLoader.a() returns true, shows the ad with an sh callback whose events set adRewarded or
 * return to the game screen. Every exit goes through returnHome, which carries the database back
 * through ActivityNavigator.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;
import unnamed.qh;
import unnamed.rh;
import unnamed.sh;
import unnamed.th;
import unnamed.zc;

/**
 *	Mobile Ad video activity controls ad reward
 */
public class Movie extends BaseActivity {

    /** Rewarded ad and the context it is shown from. */
    public rh adLoader; public static rh getAdLoader(Movie activity) {
        // Static accessors let the anonymous listeners read adLoader and context from the
        // enclosing activity.
        return activity.adLoader;
    }public static Context getContext(Movie activity) {
        return activity.context;
    }public Context context;

    /**
     * Set only by the a(qh) callback. The sh callback's a() reads it to decide whether to add a
     * note before leaving.
     */
    public boolean adRewarded = false;
    public Button buyButton;



    public ActionHandler settings = new ActionHandler();
    public GameDatabase database;
    public LinearLayout importantLayout;
    public ScrollView detailsScroll;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.movie);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        database = new GameDatabase(this, null, null, 1, false);

        // Without extras the tables are not restored, and the database is used as built.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            ActivityNavigator nav = new ActivityNavigator(this);nav.restoreTables(database, b);
        }

        // Stays hidden until the th callback a() makes it visible and hides importantLayout.
        detailsScroll = findViewById(R.id.scrollView_movie_details);detailsScroll.setVisibility(View.INVISIBLE);

        importantLayout = findViewById(R.id.linearLayout_important);

        buyButton = findViewById(R.id.button_movie_AR_buy);

        // Assigned before loadAd, so the click handler's getContext returns this activity for the
        // cast to Activity.
        context = this;

        this.loadAd();//reward ad loaded
        this.setupBuyButton(); //show buy reward button click
    }

    public final void loadAd(){
        // The ad unit id comes from settings.getDescription, and each call replaces adLoader with
        // a new instance.
        this.adLoader = new rh(this, settings.getDescription(this));// ad unit id
        th ad = new th() {

            @Override
            public void a() {
                detailsScroll.setVisibility(View.VISIBLE);
                importantLayout.setVisibility(View.INVISIBLE); }

            @Override
            public void a(int i) {
                // The note is written to the database before returnHome passes that database back
                // to the game screen.
                settings.addManagerNote(database, "Could not connect or something went wrong, please try again.");
                returnHome(); } };
        adLoader.a(new zc.a().a(), ad);  }

    public final void setupBuyButton(){
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // When this check returns false, the click does nothing and no callback is
                // created.
                if(getAdLoader(Movie.this).a()) {
                    sh callback = new sh() {
                        @Override public void a() {
                            super.a();
                            // A close without a reward still returns home, but first records a
                            // note for the player.
                            if(!adRewarded) {settings.addManagerNote(database, "The ad was closed to quickly, or something went wrong, please try again.");}
                            returnHome();
                        }
                        @Override public void a(int columnCount) {
                            super.a(columnCount);
                            settings.addManagerNote(database, "The ad failed, did you loose connection?, please try again.");
                            returnHome();
                        }
                        @Override public void b() {
                            super.b();
                        }


                        @Override public void a(qh rewardItem) {
                            adRewarded = true;
                        }

                    };

                    getAdLoader(Movie.this).a((Activity)getContext(Movie.this),callback);
                } } });
    }

    public void Leave(View view) {
        returnHome();}

    public void returnHome(){
        // Both Leave and every ad outcome end here, passing empty strings for all text arguments.
        ActivityNavigator nav = new ActivityNavigator(this);nav.goToGameScreen("", "", database, "", "", "", "", "", "", "");
    }

    @Override public void onBackPressed() {
    }



}
