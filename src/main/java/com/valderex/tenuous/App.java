package com.valderex.tenuous;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valderex.tenuous.hook.AppHook;
import com.valderex.tenuous.manager.AdCodeManager;
import com.valderex.tenuous.manager.JumpConstant;
import com.valderex.tenuous.utils.SharedPreferencesUtil;

public class App extends Application implements Application.ActivityLifecycleCallbacks {
    private static App mInstance;
    private long mStartCount;
    private long mBackTimeMillis;
    private long mBackTime;

    public static final boolean AUTO_REWARD = false;

    public static App getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

      // Must run before initApp, since initUnionAds reads privacy_agree through this instance.
      SharedPreferencesUtil.init(this, getPackageName() + getRootName(), Context.MODE_MULTI_PROCESS);
        AppHook.hookPms(getApplicationContext());


        initApp();
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * 初始化数据
     */
    private void initApp() {
        JumpConstant.init();
        initUnionAds();
    }

    /**
     * 联盟广告
     */
    private void initUnionAds() {
        // Ads start here only for a user who agreed earlier; on first agreement FullscreenActivity
        // starts them instead.
        boolean isAgreeService = SharedPreferencesUtil.getInstance().getBoolean("privacy_agree", false);
        if (isAgreeService) {
            AdCodeManager.getInstance().initAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creating any activity clears the measured away time, so a value lasts only until the
        // next activity is created.
        mBackTimeMillis = 0;
    }

    @Override
    public void onActivityStarted(Activity a) {
        mStartCount++;
        // Only the start that takes the count from 0 to 1 is a return from the background. For
        // example, stopped at 10000 and started at 25000 gives 15000 ms away.
        if (mStartCount == 1) {
            // Zero means no background entry and no resetBackTime yet, so there is nothing to
            // measure from.
            if(mBackTime > 0){
                mBackTimeMillis = System.currentTimeMillis() - mBackTime;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity a) {
        mStartCount--;
        if (mStartCount == 0) {
            // No started activity remains, so the app has gone to the background.
            mBackTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    public void resetBackTime(){
        // The next stop down to zero activities overwrites this reference point.
        mBackTime = System.currentTimeMillis();
    }

    public long getBackTimeMillis(){
        return mBackTimeMillis;
    }

    public long getBackTimeSecond(){
        // Integer division truncates, so 15999 ms gives 15; zero or less gives 0.
        if(mBackTimeMillis > 0){
            try {
                return mBackTimeMillis / 1000;
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(this);
    }

    public String getRootName() {
        return "aAnswer";
    }
}
