/*
 * Keeps one shared Retrofit client, built with Gson and RxJava 2 adapters, and turns a BaseBean
 * observable into listener callbacks. create reads the base URL from a system property on every
 * call, so changing the property rebuilds the client on the next create. request subscribes on an
 * io thread, delivers on the main thread, and splits each answer by its code into onSuccess or
 * onFailure.
 */
package com.valderex.net;

import com.valderex.net.bean.BaseBean;
import com.valderex.net.listener.OnNetCallBackListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the back end and runs its calls.
 */
public class HttpManager {
    /** The setting that points the app at its back end. */
    public static final String BASE_URL_PROPERTY = "valderex.api.url";

    /**
     * Read and replaced only inside create, which holds the class lock, so two threads never build
     * it at once.
     */
    private static Retrofit sRetrofit;

    public static synchronized <T> T create(Class<T> api) {
        // The default applies only while the property is unset; BackEndTest sets it to its
        // loopback server.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        // Rebuilt whenever the property's URL differs from the current one, so a new server takes
        // effect on the next create without a restart.
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(baseUrl)) {
            sRetrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit.create(api);
    }

    /**
     * Runs the call on an io thread and answers on the main thread.
     */
    public static <T> void request(Observable<BaseBean<T>> observable, final OnNetCallBackListener listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A null listener still runs the call and its side effects; only the answer is
                    // dropped.
                    if (listener == null) {
                        return;
                    }
                    if (bean.getCode() == BaseBean.SUCCESS) {
                        listener.onSuccess(bean.getData());
                    } else {
                        listener.onFailure(bean.getCode(), bean.getMsg());
                    }
                }, throwable -> {
                    if (listener != null) {
                        // Network and parse errors arrive as code -1 with the throwable's message,
                        // which may be null.
                        listener.onFailure(-1, throwable.getMessage());
                    }
                });
    }
}
