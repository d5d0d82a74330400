// Stand-in for the ad SDK (com.platform.lib), which is not rebuilt here: its start and a rewarded video
// with no ad network.
package com.platform.lib.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PlatformManager {
    private static final PlatformManager mInstance = new PlatformManager();

    public static PlatformManager getInstance() {
        return mInstance;
    }

    public void init(Context context) {
    }

    /**
     * No ad network to ask: reports on the main thread that no ad was filled.
     */
    public void showRewardVideo(final OnRewardVideoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad filled"));
    }

    public interface OnRewardVideoListener {
        void onClose(String cpm, String customData, String adSource, int playerSecond, boolean isSuspension);

        void onError(int code, String message);
    }
}
