/*
 * Defines the MVP contract for the gold reward screen. The View is driven by a presenter with
 * loading, code, reward and error results. The Api is a Retrofit interface with two form-encoded
 * POST endpoints that return RxJava Observables of BaseBean-wrapped GoldCode and Reward.
 */
package com.valderex.tenuous.gold.reward.contract;

import com.valderex.net.bean.BaseBean;
import com.valderex.nibble.BaseContract;
import com.valderex.tenuous.gold.data.GoldCode;
import com.valderex.tenuous.gold.data.Reward;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoldContract {

    interface View extends BaseContract.BaseView {
        void showLoading();

        void showGoldCode(GoldCode goldCode);

        void showReward(Reward reward);

        /**
         * The error carries the reward_code alongside the numeric code and the message.
         */
        void showError(int code, String msg, String reward_code);
    }

    /**
     * Retrofit generates the implementation. Each path is resolved against the base URL of the
     * Retrofit instance that creates it.
     */
    interface Api {
        @FormUrlEncoded
        @POST("task/game_red_packet")
        Observable<BaseBean<GoldCode>> getGoldCode(
                @Field("game_version") String game_version
        );

        /**
         * Posts game_version, code and type as form fields.
         */
        @FormUrlEncoded
        @POST("task/game_red_award")
        Observable<BaseBean<Reward>> getReward(
                @Field("game_version") String game_version,
                @Field("code") String reward_code,
                @Field("type") String type
        );

    }
}
