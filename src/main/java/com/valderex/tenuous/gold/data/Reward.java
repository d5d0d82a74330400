/*
 * Holds the reply of GoldContract.Api.getReward, which is delivered to
 * GoldContract.View.showReward. Its seven string fields cover the coupon, amounts, balance and the
 * withdraw title and type. Each field has a plain getter and setter. Nothing is parsed or checked,
 * and unset fields read back as null.
 */
package com.valderex.tenuous.gold.data;

public class Reward {

    private String reward_coupon;
    private String coupon_amount;
    private String my_money;
    /**
     * money and coupon_money are separate fields; no relation between them, or with my_money, is
     * enforced here.
     */
    private String money;
    private String coupon_money;

    private String withdraw_title;


    /**
     * Stored as raw text; this class gives its values no meaning.
     */
    private String withdraw_type;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public void setWithdraw_type(String withdraw_type) {
        this.withdraw_type = withdraw_type;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getMy_money() {
        return my_money;
    }

    public void setMy_money(String my_money) {
        this.my_money = my_money;
    }

    public String getReward_coupon() {
        return reward_coupon;
    }

    public void setReward_coupon(String reward_coupon) {
        this.reward_coupon = reward_coupon;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getWithdraw_title() {
        return withdraw_title;
    }

    public void setWithdraw_title(String withdraw_title) {
        this.withdraw_title = withdraw_title;
    }
}
