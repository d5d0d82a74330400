/*
 * Holds one string that ChannelUtls fills from the SITE_ID manifest meta-data.
 */
package com.valderex.nibble.bean;

/**
 * Channel config of the APK.
 */
public class ApkConfigInfo {
    private String site_id;

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }
}
