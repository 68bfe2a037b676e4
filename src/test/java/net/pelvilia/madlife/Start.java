/*
 * Launches the app's launcher activity under Robolectric and prints the visible text of its
 * screen. The package manager's launch intent names the MAIN/LAUNCHER component, whose class is
 * loaded and checked to be an Activity. Robolectric then creates and resumes it, and its view tree
 * is walked depth-first. The closing assertion pins that launcher to Splash.
 */
package net.pelvilia.madlife;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program as Android would: the activity that the manifest marks MAIN/LAUNCHER, and
 * prints what its screen shows. Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no activity declares MAIN/LAUNCHER, so the
        // next line would then fail with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume until it is visible, so the
        // decor view holds the inflated layout when it is printed.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
        // The check comes after printing, so the screen is still shown when the launcher is not
        // Splash.
        assertEquals(Splash.class, launcher);
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so it passes this test as well and is printed in brackets.
        // Empty text is never printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view instanceof android.widget.Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
