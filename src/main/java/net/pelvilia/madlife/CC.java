/*
 * Character creation screen: it restores the passed tables, shows the creation info text and
 * records gender and size from two pairs of check boxes. In each pair, checking one box unchecks
 * the other. Generate_City sends the typed name and age with genderCode and sizeCode to the game
 * screen, marked "createchar".
 */
package net.pelvilia.madlife;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.ActionHandler;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GameDatabase;
import unnamed.MessageStrings;

public class CC extends BaseActivity {
    public GameDatabase gameState;

    /**
     * genderCode is "0" for male and "1" for female; sizeCode is "0" for small and "1" for big.
     * Each is "" when no box in its pair is checked.
     */
    public String genderCode = "", sizeCode = "";

    public CC() {
        new ActionHandler();
    }

    public void Generate_City(View view) {
        final EditText eb_name = findViewById(R.id.editText_cc_name);
        final EditText eb_age = findViewById(R.id.editText_cc_age);
        ActivityNavigator startCaller = new ActivityNavigator(this);

        // Name and age are passed as typed, with no checks here.
        startCaller.goToGameScreen("createchar", "", gameState, "", "", eb_name.getText().toString(), eb_age.getText().toString(), genderCode, "", sizeCode);

    }


    public final void showInfo() {
        final TextView tv_display = findViewById(R.id.Textview_cc_info);
        MessageStrings clsMessages = new MessageStrings();
        tv_display.setText(clsMessages.characterCreationInfo);
    }

    /**
     * The back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //create the database
        gameState = new GameDatabase(this, null, null, 1, false);

        //Retrieve parameters that were passed in.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ActivityNavigator caller=new ActivityNavigator(this);
            caller.restoreTables(gameState, extras);
        }
        showInfo();
    }

    /**
     * Runs after the male box toggles: unchecking it clears genderCode, and the female box is
     * always unchecked.
     */
    public void setmale(View view) {
        final CheckBox	cb_sex_f = findViewById(R.id.checkBox_cc_sexf);
        final CheckBox	cb_sex_m = findViewById(R.id.checkBox_cc_sexm);
        genderCode= cb_sex_m.isChecked() ? "0":"";
        cb_sex_f.setChecked(false);
    }

    public void setfemale(View view) {
        final CheckBox	cb_sex_f = findViewById(R.id.checkBox_cc_sexf);
        final CheckBox	cb_sex_m = findViewById(R.id.checkBox_cc_sexm);
        genderCode = cb_sex_f.isChecked() ? "1" : "";
        cb_sex_m.setChecked(false);
    }

    /**
     * Same pattern for size: unchecking big clears sizeCode, and small is always unchecked.
     */
    public void setbig(View view) {
        final CheckBox	cb_size_s = findViewById(R.id.checkBox_cc_sizesmall);
        final CheckBox	cb_size_b = findViewById(R.id.checkBox_cc_sizebig);
        sizeCode = cb_size_b.isChecked() ? "1" : "";
        cb_size_s.setChecked(false);

    }

    public void setsmall(View view) {
        final CheckBox	cb_size_s = findViewById(R.id.checkBox_cc_sizesmall);
        final CheckBox	cb_size_b = findViewById(R.id.checkBox_cc_sizebig);
        sizeCode = cb_size_s.isChecked() ? "0" : "";
        cb_size_b.setChecked(false);
    }
}
