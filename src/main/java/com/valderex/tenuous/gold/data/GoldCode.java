/*
 * Holds the six string values that GoldContract.Api.getGoldCode returns inside BaseBean and that
 * are handed to GoldContract.View.showGoldCode. Each field has a getter and setter that store and
 * return it unchanged. Values such as the countdown or the amounts are never parsed here, so
 * callers must convert them. Nothing is validated, and unset fields read back as null.
 */
package com.valderex.tenuous.gold.data;

public class GoldCode {

    /**
     * Kept as text even though it names a countdown time.
     */
    private String game_red_envelopes_count_down_time;
    private String reward_coupon;
    private String reward_code;
    private String reward_money;
    private String reward_money_unit;
    private String reward_money_single;

    public String getGame_red_envelopes_count_down_time() {
        return game_red_envelopes_count_down_time;
    }

    public void setGame_red_envelopes_count_down_time(String game_red_envelopes_count_down_time) {
        this.game_red_envelopes_count_down_time = game_red_envelopes_count_down_time;
    }

    public String getReward_code() {
        return reward_code;
    }

    public void setReward_code(String reward_code) {
        this.reward_code = reward_code;
    }

    public String getReward_coupon() {
        return reward_coupon;
    }

    public void setReward_coupon(String reward_coupon) {
        this.reward_coupon = reward_coupon;
    }

    public String getReward_money() {
        return reward_money;
    }

    public void setReward_money(String reward_money) {
        this.reward_money = reward_money;
    }

    public String getReward_money_single() {
        return reward_money_single;
    }

    public void setReward_money_single(String reward_money_single) {
        this.reward_money_single = reward_money_single;
    }

    public String getReward_money_unit() {
        return reward_money_unit;
    }

    public void setReward_money_unit(String reward_money_unit) {
        this.reward_money_unit = reward_money_unit;
    }
}
