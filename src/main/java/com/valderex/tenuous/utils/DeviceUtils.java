package com.valderex.tenuous.utils;

import android.util.Pair;

import java.io.File;

public class DeviceUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/data/local/bin/su", "/data/local/xbin/su"};

    /**
     * A rooted device, one with an su binary on the standard system paths, is a risk device.
     */
    public static Pair<Boolean, String> isRiskDevice() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return new Pair<>(true, "root:" + path);
            }
        }
        return new Pair<>(false, "");
    }
}
