/*
 * Posts one coin claim to the back end, with the same fields NewGoldRewardDialog's event carries,
 * and hands the answer to a listener through HttpManager.
 */
package com.valderex.tenuous.index.presenter;

import com.valderex.net.HttpManager;
import com.valderex.net.bean.BaseBean;
import com.valderex.net.listener.OnNetCallBackListener;
import com.valderex.tenuous.gold.data.GoldReceive;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ApiPresenter {

    /**
     * Each parameter becomes one url-encoded form field; Retrofit leaves a null String field out
     * of the form.
     */
    interface Api {
        @FormUrlEncoded
        @POST("task/receive_coin")
        Observable<BaseBean<GoldReceive>> receiveCoin(@Field("code") String code, @Field("cpm") String cpm,
                @Field("custom_data") String customData, @Field("ad_source") String adSource,
                @Field("player_second") int playerSecond, @Field("click_time") long clickTime,
                @Field("is_suspension") boolean isSuspension);
    }

    /**
     * Claims the coins of a reward code; on success the listener gets the GoldReceive.
     */
    public static void receiveCoin(String code, String cpm, String customData, String adSource, int playerSecond,
                                   long clickTime, boolean isSuspension, OnNetCallBackListener listener) {
        // A fresh proxy per call, so a changed base URL applies; onSuccess receives the
        // GoldReceive typed as Object and must cast it.
        HttpManager.request(HttpManager.create(Api.class)
                .receiveCoin(code, cpm, customData, adSource, playerSecond, clickTime, isSuspension), listener);
    }
}
