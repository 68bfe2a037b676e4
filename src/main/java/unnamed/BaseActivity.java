package unnamed;

import android.app.Activity;

// The activity every screen of the game extends.
public class BaseActivity extends Activity {
}
