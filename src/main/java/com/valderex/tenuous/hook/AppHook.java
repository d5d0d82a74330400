/*
 * Swaps, by reflection, the package-manager binder that ActivityThread caches and the one held
 * inside the context's PackageManager for a single dynamic proxy. The proxy passes each call
 * unchanged to the original object, so results stay the same. Any failure along the way leaves the
 * fields as they were up to that step.
 */
package com.valderex.tenuous.hook;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public class AppHook {

    /**
     * Puts a proxy that forwards every call over the IPackageManager that ActivityThread and the
     * context's PackageManager hold. A failure is printed and never stops the start.
     */
    public static void hookPms(Context context) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            final Object pms = activityThread.getMethod("getPackageManager").invoke(null);
            Class<?> iPackageManager = Class.forName("android.content.pm.IPackageManager");
            Object proxy = Proxy.newProxyInstance(iPackageManager.getClassLoader(), new Class<?>[]{iPackageManager},
                    (p, method, args) -> {
                        try {
                            return method.invoke(pms, args);
                        } catch (InvocationTargetException e) {
                            // Unwrapping rethrows the original exception, such as a
                            // RemoteException, instead of the proxy wrapping it in an
                            // UndeclaredThrowableException.
                            throw e.getCause();
                        }
                    });
            // The static field serves later lookups through ActivityThread.
            Field sPackageManager = activityThread.getDeclaredField("sPackageManager");
            sPackageManager.setAccessible(true);
            sPackageManager.set(null, proxy);

            // The context's PackageManager keeps its own reference, so it is swapped separately;
            // mPM is looked up on its runtime class.
            PackageManager pm = context.getPackageManager();
            Field mPM = pm.getClass().getDeclaredField("mPM");
            mPM.setAccessible(true);
            mPM.set(pm, proxy);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
