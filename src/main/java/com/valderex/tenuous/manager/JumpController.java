/*
 * Starts an activity by class name under the applicationId that JumpConstant.init reads, which
 * must run first; the new-task flag is needed because the application context starts it.
 */
package com.valderex.tenuous.manager;

import android.content.Intent;

import com.valderex.tenuous.App;

public class JumpController {

    public static void startActivity(String className) {
        Intent intent = new Intent();
        intent.setClassName(JumpConstant.PACKAGE_NAME, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }
}
