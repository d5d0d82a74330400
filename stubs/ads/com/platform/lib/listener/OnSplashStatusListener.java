// Stand-in for the ad SDK (com.platform.lib), which is not rebuilt here: the members the app calls.
package com.platform.lib.listener;

public interface OnSplashStatusListener {
    void onShow();

    void onClick();

    void onError(int code, String message, String mspId);

    void onClose();
}
