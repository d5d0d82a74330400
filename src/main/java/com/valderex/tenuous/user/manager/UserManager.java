/*
 * Keeps no fields of its own: each getter and setter reads or writes one preferences key on every
 * call, so values survive restarts and getters give "" for an unset key.
 */
package com.valderex.tenuous.user.manager;

import com.valderex.tenuous.utils.SharedPreferencesUtil;

/**
 * The user id, OAID and coin money, kept through SharedPreferencesUtil.
 */
public class UserManager {
    private static final UserManager mInstance = new UserManager();

    public static UserManager getInstance() {
        return mInstance;
    }

    public String getUserId() {
        return SharedPreferencesUtil.getInstance().getString("user_id");
    }

    public void setUserId(String userId) {
        SharedPreferencesUtil.getInstance().putString("user_id", userId);
    }

    public String getOaid() {
        return SharedPreferencesUtil.getInstance().getString("oaid");
    }

    public void setOaid(String oaid) {
        SharedPreferencesUtil.getInstance().putString("oaid", oaid);
    }

    public String getCoin_money() {
        return SharedPreferencesUtil.getInstance().getString("coin_money");
    }

    public void setCoin_money(String coin_money) {
        SharedPreferencesUtil.getInstance().putString("coin_money", coin_money);
    }

    /**
     * Writing null removes user_id and coin_money, so their getters then return ""; the OAID is
     * kept.
     */
    public void clearUserInfo() {
        setUserId(null);
        setCoin_money(null);
    }
}
