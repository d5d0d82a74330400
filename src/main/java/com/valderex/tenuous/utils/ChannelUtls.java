/*
 * Reads string values from the app's own manifest meta-data on every call, with no caching;
 * SITE_ID fills an ApkConfigInfo and UMENG_CHANNEL gives the channel.
 */
package com.valderex.tenuous.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.valderex.nibble.bean.ApkConfigInfo;
import com.valderex.tenuous.App;

/**
 * Reads the channel config from the manifest's meta-data.
 */
public class ChannelUtls {
    private static final ChannelUtls mInstance = new ChannelUtls();

    public static ChannelUtls getInstance() {
        return mInstance;
    }

    public ApkConfigInfo getConfigInfo(Context context) {
        ApkConfigInfo info = new ApkConfigInfo();
        info.setSite_id(getMetaData(context, "SITE_ID"));
        return info;
    }

    public String getChannel() {
        return getMetaData(App.getInstance(), "UMENG_CHANNEL");
    }

    private static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // getString gives null both for an absent key and for a value that is not a string,
            // such as a number-only meta-data value.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            // Null here too, so callers see a lookup failure the same as a missing key.
            return null;
        }
    }
}
