/*
 * One shared instance that shows short system toasts on the application context, so no activity is
 * needed.
 */
package com.valderex.tenuous.gold.task.manager;

import android.widget.Toast;

import com.valderex.tenuous.App;

public class TipsUtils {
    private static final TipsUtils mInstance = new TipsUtils();

    public static TipsUtils getInstance() {
        return mInstance;
    }

    public void showSysToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
