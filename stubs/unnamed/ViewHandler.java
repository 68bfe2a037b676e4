package unnamed;

import android.view.View;

// Stand-in for an SDK's view helper: runs work on the view's thread, later or on the next frame.
public final class ViewHandler {
    public static void postDelayed(View view, Runnable action, long delayMillis) {
        view.postOnAnimationDelayed(action, delayMillis);
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
