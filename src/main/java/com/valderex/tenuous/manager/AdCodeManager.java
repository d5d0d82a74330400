/*
 * Starts the ad platform once per process and reads the "insert_code" ad code stored from the app
 * config.
 */
package com.valderex.tenuous.manager;

import com.platform.lib.manager.PlatformManager;
import com.valderex.tenuous.App;
import com.valderex.tenuous.utils.SharedPreferencesUtil;

public class AdCodeManager {
    private static final AdCodeManager mInstance = new AdCodeManager();
    private boolean mInitAd;

    public static AdCodeManager getInstance() {
        return mInstance;
    }

    /**
     * The lock and flag together make concurrent calls init the platform only once; later calls do
     * nothing.
     */
    public synchronized void initAd() {
        if (!mInitAd) {
            mInitAd = true;
            PlatformManager.getInstance().init(App.getInstance());
        }
    }

    /**
     * Stored from the app config by UserData.getConfig.
     */
    public String getInsertCode() {
        // Gives "" until a config call has stored a code.
        return SharedPreferencesUtil.getInstance().getString("insert_code");
    }
}
