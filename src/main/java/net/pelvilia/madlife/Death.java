/*
 * Death screen: it restores the passed tables and shows the passed message once, or "Nothing to
 * report." otherwise. From here the player can start a new game, which clears the tables and then
 * opens the splash screen, or open the store with the current database.
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;

public class Death extends BaseActivity {
    public GameDatabase gameState;
    public String pendingMessage="";

    public Death() {
        new ActionHandler();
    }


    public void MadStore(View view) {
        ActivityNavigator startCaller = new ActivityNavigator(this);
        startCaller.goToStoreScreen(gameState);
    }

    public void Startnewgame(View view) {
        // The tables are cleared before the splash screen is opened.
        gameState.clearTables(false);
        ActivityNavigator startCaller = new ActivityNavigator(this);
        startCaller.goToSplashScreen();
    }

    public final void showMessage(String strMessage) {
        final TextView tv_display = findViewById(R.id.textView_item_message);
        tv_display.setText(strMessage);

        tv_display.setMovementMethod(new ScrollingMovementMethod());
    }

    public final void showPendingMessage() {
        if (!pendingMessage.equals("")) {
            showMessage(pendingMessage);
            pendingMessage = "";

        } else {
            showMessage("Nothing to report.");
        }
    }

    /**
     * The back button does nothing; the only ways out are the two buttons.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        gameState = new GameDatabase(this, null, null, 1, false);

        // The layout is set before showPendingMessage looks up the message view; opening the
        // database first does not involve any views.
        setContentView(R.layout.death);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            ActivityNavigator caller = new ActivityNavigator(this);
            caller.restoreTables(gameState, extras);


            String messageText = extras.getString("c_messagebox");
            // A non-empty passed message replaces the default text.
            if (!messageText.equals(""))
                pendingMessage = messageText;
        }
        showPendingMessage();
    }
}
