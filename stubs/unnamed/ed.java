package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad service's start-up call (not rebuilt here). The game passes its app key;
 * there is no service to start, so nothing happens.
 */
public class ed {
    public static void a(Context context, String appKey) {
    }
}
