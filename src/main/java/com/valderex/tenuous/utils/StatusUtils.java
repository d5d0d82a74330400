/*
 * Switches the status bar text of an activity's window between dark and light.
 */
package com.valderex.tenuous.utils;

import android.app.Activity;
import android.view.View;

public class StatusUtils {

    /**
     * Dark or light status bar text.
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: setting it gives dark text, clearing it gives
        // light text, and every other visibility bit is kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
