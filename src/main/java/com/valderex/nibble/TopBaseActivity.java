package com.valderex.nibble;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class TopBaseActivity extends Activity {

    /**
     * Call before setContentView: drops the title bar and hides the status bar.
     */
    protected void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public Context getContext() {
        return this;
    }
}
