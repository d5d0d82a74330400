// Stand-in for the ad SDK (com.platform.lib), which is not rebuilt here: a splash view with no ad network.
package com.platform.lib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.platform.lib.listener.OnSplashStatusListener;

public class SplashView extends FrameLayout {

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad network to ask: reports on the main thread that no ad was filled.
     */
    public void loadSplashAd(final String code, final OnSplashStatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad filled", code));
    }
}
