// Stand-in for the ad SDK (com.platform.lib), which is not rebuilt here: insert ads with nothing to show.
package com.platform.lib.manager;

public class TableScreenManager {
    private static final TableScreenManager mInstance = new TableScreenManager();

    public static TableScreenManager getInstance() {
        return mInstance;
    }

    public void showInsert(String code, boolean showLoading, Object listener) {
    }
}
