/*
 * Declares the Retrofit endpoints for login, app config, event logs and the installed-package
 * list, and wraps each in a static call through HttpManager. getConfig and login store parts of a
 * successful answer in doOnNext, which runs on the io thread before the listener is called on the
 * main thread, so the stored values are ready when the listener runs. A new Api proxy is made per
 * call from the shared Retrofit client.
 */
package com.valderex.tenuous.index.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.valderex.net.HttpManager;
import com.valderex.net.bean.BaseBean;
import com.valderex.net.listener.OnNetCallBackListener;
import com.valderex.tenuous.App;
import com.valderex.tenuous.user.manager.UserManager;
import com.valderex.tenuous.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Startup calls to the back end.
 */
public class UserData {

    /**
     * Paths are relative to the base URL; form posts send their fields url-encoded in the body.
     */
    interface Api {
        @FormUrlEncoded
        @POST("user/login")
        Observable<BaseBean<Map<String, String>>> login(@Field("user_id") String userId, @Field("oaid") String oaid);

        @GET("app/config")
        Observable<BaseBean<Map<String, String>>> getConfig();

        @FormUrlEncoded
        @POST("log/report")
        Observable<BaseBean<Object>> reportLog(@Field("code") int code, @Field("extra") String extra, @Field("event") String event);

        @FormUrlEncoded
        @POST("log/packages")
        Observable<BaseBean<Object>> reportPackages(@Field("packages") String packages);
    }

    /**
     * Asking HttpManager each time means a changed base URL property applies to the next call.
     */
    private static Api api() {
        return HttpManager.create(Api.class);
    }

    public static void reportLog(int code, String extra, String event, OnNetCallBackListener listener) {
        HttpManager.request(api().reportLog(code, extra, event), listener);
    }

    /**
     * Stores the config's ad codes as "splash_code" and "insert_code".
     */
    public static void getConfig(OnNetCallBackListener listener) {
        // doOnNext runs before request's subscriber, so the writes happen whether or not a
        // listener is given; a null data map throws here and the listener gets onFailure with -1.
        HttpManager.request(api().getConfig().doOnNext(bean -> {
            if (bean.getCode() == BaseBean.SUCCESS) {
                // A key absent from the data stores null, which removes the entry, so getString
                // later gives "".
                SharedPreferencesUtil.getInstance().putString("splash_code", bean.getData().get("splash_code"));
                SharedPreferencesUtil.getInstance().putString("insert_code", bean.getData().get("insert_code"));
            }
        }), listener);
    }

    /**
     * Posts the stored user id and OAID; on success stores the user id and coin money answered.
     */
    public static void login(String userId, Context context, OnNetCallBackListener listener) {
        // The OAID is read from storage when the call is built, so it must be stored before login
        // to be sent.
        HttpManager.request(api().login(userId, UserManager.getInstance().getOaid()).doOnNext(bean -> {
            if (bean.getCode() == BaseBean.SUCCESS) {
                UserManager.getInstance().setUserId(bean.getData().get("user_id"));
                UserManager.getInstance().setCoin_money(bean.getData().get("coin_money"));
            }
        }), listener);
    }

    /**
     * Sends every installed package name as one comma-joined field, with a null listener, so the
     * answer and any failure are dropped.
     */
    public static void reportPackages() {
        List<String> names = new ArrayList<>();
        // Flag 0 asks only for basic package info; the package name is all that is kept.
        for (PackageInfo info : App.getInstance().getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        HttpManager.request(api().reportPackages(TextUtils.join(",", names)), null);
    }
}
