package com.valderex.tenuous.manager;

import com.valderex.tenuous.App;

public class JumpConstant {
    /** The applicationId, which differs from the Java package. */
    public static String PACKAGE_NAME;

    public static void init() {
        PACKAGE_NAME = App.getInstance().getPackageName();
    }
}
