package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad service's rewarded video (not rebuilt here). There is no video to fetch:
 * loading reports it loaded, and showing it reports it opened, the reward earned and closed, so
 * the screen's own callbacks run.
 */
public class rh {
    private boolean loaded = false;

    public rh(Context context, String adUnitId) {
    }

    public void a(zc request, th callback) {
        loaded = true;
        callback.a();
    }

    public boolean a() {
        return loaded;
    }

    public void a(Activity activity, sh callback) {
        loaded = false;
        callback.b();
        callback.a(new qh());
        callback.a();
    }
}
