/*
 * Finds the Activity behind a context by unwrapping ContextWrapper layers.
 */
package com.valderex.tenuous.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class AppUtils {

    /**
     * The Activity behind a context, or null.
     */
    public static Activity getActivity(Context context) {
        // A themed wrapper around an Activity unwraps in one step; an Application's base context
        // is not a wrapper, so the loop ends and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
