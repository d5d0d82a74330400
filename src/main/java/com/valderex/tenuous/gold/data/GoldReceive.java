/*
 * Wraps the reward_coin object of a successful coin claim. ReceiveCoin casts the claim's success
 * payload to this type and passes getReward_coin() to its success dialog. The nested RewardCoinDTO
 * carries the balances as strings, plus the flag that decides whether a video ad follows.
 */
package com.valderex.tenuous.gold.data;

import android.text.TextUtils;

public class GoldReceive {

    private RewardCoinDTO reward_coin;

    public RewardCoinDTO getReward_coin() {
        return reward_coin;
    }

    public void setReward_coin(RewardCoinDTO reward_coin) {
        this.reward_coin = reward_coin;
    }

    public static class RewardCoinDTO {
        private String my_coin;
        /**
         * ReceiveCoin writes this value into UserManager as the user's coin money after a
         * successful claim.
         */
        private String my_money;
        private String reward_coin;

        /*
            是否展示视频广告
            0:否，1:是
         */
        private String show_video_ad;

        public String getMy_coin() {
            return my_coin;
        }

        public void setMy_coin(String my_coin) {
            this.my_coin = my_coin;
        }

        public String getMy_money() {
            return my_money;
        }

        public void setMy_money(String my_money) {
            this.my_money = my_money;
        }

        public String getReward_coin() {
            return reward_coin;
        }

        public void setReward_coin(String reward_coin) {
            this.reward_coin = reward_coin;
        }

        /**
         * A null or empty flag is replaced with "0" and stored back, so later reads, and
         * ReceiveCoin's "1".equals check, treat a missing flag as no.
         */
        public String getShow_video_ad() {
            if (TextUtils.isEmpty(show_video_ad)) {
                show_video_ad = "0";
            }


            return show_video_ad;
        }

        public void setShow_video_ad(String show_video_ad) {
            this.show_video_ad = show_video_ad;
        }
    }
}
