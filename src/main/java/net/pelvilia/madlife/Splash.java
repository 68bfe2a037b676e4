/*
 * Shows the tutorial text on launch. When the enter button is pressed, it replaces that text with
 * a loading line and opens the main screen.
 */
package net.pelvilia.madlife;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.MessageStrings;

public class Splash extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        showSupportText();
    }

    public final void showSupportText() {
        //Shows Support Text
        TextView textview = findViewById(R.id.textView_splash_support);
        textview.setText(new MessageStrings().getTutorialText());
    }

    public void EnterGame(View view) {

        // loading screen
        TextView textView = findViewById(R.id.textView_splash_support);
        // Set before navigating so the text is visible while the main screen starts.
        textView.setText("Loading...\n\nPlease wait....");
        new ActivityNavigator(this).goToMainScreen();
    }

}
