/*
 * Sets an AccessibilityRecord's maximum horizontal or vertical scroll offset only when the device
 * runs API level 15 or later; on older devices each call does nothing.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {

    public static void setMaxScrollXCompat(AccessibilityRecord recordCompat, int maxScrollX) {
        if (Build.VERSION.SDK_INT >= 15 ) {
            recordCompat.setMaxScrollX(maxScrollX);
        }
    }

    public static void setMaxScrollYCompat(AccessibilityRecord recordCompat, int maxScrollY) {
        if (Build.VERSION.SDK_INT >= 15 ) {
            recordCompat.setMaxScrollY(maxScrollY);
        }
    }
}
