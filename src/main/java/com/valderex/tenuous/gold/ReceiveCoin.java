/*
 * Runs one coin-claim flow. It shows a reward dialog, and when that dialog raises its receive
 * event it posts the claim to the server. On success it swaps in a success dialog, stores the new
 * money balance and tells the caller. The context, listener, dialog and insert flag live in fields
 * set by each receiveCoin call, so a second call on the same instance overwrites the first call's
 * state. The listener is cleared before it is invoked, so for each call at most one of onReceive
 * or onError fires, and only once.
 */
package com.valderex.tenuous.gold;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.platform.lib.manager.TableScreenManager;
import com.valderex.net.listener.OnNetCallBackListener;
import com.valderex.tenuous.gold.data.GoldReceive;
import com.valderex.tenuous.gold.reward.view.NewGoldRewardDialog;
import com.valderex.tenuous.gold.task.manager.TipsUtils;
import com.valderex.tenuous.index.presenter.ApiPresenter;
import com.valderex.tenuous.index.view.AnswerRewardDialog;
import com.valderex.tenuous.manager.AdCodeManager;
import com.valderex.tenuous.manager.ApplicationManager;
import com.valderex.tenuous.user.manager.UserManager;
import com.valderex.tenuous.utils.AppUtils;

public class ReceiveCoin {

    private OnReceiveCoinListener mCoinListener;

    private Context mContext;

    private NewGoldRewardDialog mGoldDialog;

    private static final String TAG = "ReceiveCoin";
    private boolean mShowInsert;

    /**
     * Short form: calls showInsert at open and after success, and passes false for sendAd.
     */
    public void receiveCoin(Context context, String reward_code, String game_version, OnReceiveCoinListener listener) {
        receiveCoin(context, reward_code, game_version, true, false, listener);
    }

    /**
     * If whetherInsert is true, showInsert is called twice: once right after the reward dialog
     * opens and once after success. sendAd is only forwarded to the dialog. Any Throwable during
     * setup is reported through onError.
     */
    public void receiveCoin(Context context, String reward_code, String game_version, boolean whetherInsert, boolean sendAd, OnReceiveCoinListener listener) {
        mContext = context;
        mCoinListener = listener;
        this.mShowInsert = whetherInsert;

        try {
            mGoldDialog = new NewGoldRewardDialog(mContext);
            mGoldDialog.setRewardCoupon(reward_code, game_version, sendAd);
            mGoldDialog.setReceiveEventListener(new NewGoldRewardDialog.OnReceiveEventListener() {
                @Override
                public void onReceiveEvent(String code, String cpm, String customData, String adSource, int playerSecond, long clickTime, boolean isSuspension) {
                    Log.d(TAG, "onReceiveEvent-->code:" + code + ",cpm:" + cpm + ",customData:" + customData
                            + ",adSource:" + adSource + ",playerSecond:" + playerSecond + ",clickTime:" + clickTime + ",isSuspension:" + isSuspension);

                    // Status 1 marks the request as in flight; both callbacks set it back to 0
                    // before doing anything else.
                    mGoldDialog.receiveStatus(1);
                    ApiPresenter.receiveCoin(code, cpm, customData, adSource, playerSecond, clickTime, isSuspension, new OnNetCallBackListener() {
                        @Override
                        public void onSuccess(Object object) {
                            mGoldDialog.receiveStatus(0);

                            // The success payload is cast to GoldReceive. The reward dialog is
                            // dismissed before the success dialog is shown.
                            GoldReceive goldReceive = (GoldReceive) object;
                            mGoldDialog.dismiss();

                            showGoldSuccessDialog(goldReceive.getReward_coin());
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Failure only shows a toast. The reward dialog stays open and the
                            // listener is not called, so the flow stays pending.
                            mGoldDialog.receiveStatus(0);
                            TipsUtils.getInstance().showSysToast(msg);
                        }
                    });
                }
            });

            mGoldDialog.show();

            if (mShowInsert) {
                TableScreenManager.getInstance().showInsert(AdCodeManager.getInstance().getInsertCode(), true, null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();

            error(throwable.getMessage());
        }
    }

    private void showGoldSuccessDialog(GoldReceive.RewardCoinDTO data) {
        try {
            // The getter turns an empty flag into "0", so only an exact "1" yields true.
            final boolean show_video_ad = "1".equals(data.getShow_video_ad());

            AnswerRewardDialog dialog = AnswerRewardDialog.getInstance(AppUtils.getActivity(mContext));
            dialog.setData(data.getReward_coin()).showDialog();
            // The caller is notified only when the user dismisses the success dialog, not when it
            // opens.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    success(show_video_ad);
                }
            });
            dialog.show();

            // The balance update and the "money_changed" notice run right after showing the
            // dialog, without waiting for dismissal.
            UserManager.getInstance().setCoin_money(data.getMy_money());
            ApplicationManager.getInstance().observerUpdate("money_changed");
        } catch (Throwable throwable) {
            throwable.printStackTrace();

            error(throwable.getMessage());
        }

    }

    private void success(boolean isShowVideoAd) {
        if (mCoinListener != null) {
            // The field is cleared before the call, so a re-entrant success or error does not
            // notify the same listener twice.
            OnReceiveCoinListener tmpListener = mCoinListener;
            mCoinListener = null;

            tmpListener.onReceive(isShowVideoAd);
        }

        if (mShowInsert) {
            TableScreenManager.getInstance().showInsert(AdCodeManager.getInstance().getInsertCode(), true, null);
        }
    }

    private void error(String msg) {
        if (mCoinListener != null) {
            // Cleared before the call, as in success. Unlike success, no insert is shown on error.
            OnReceiveCoinListener tmpListener = mCoinListener;
            mCoinListener = null;

            tmpListener.onError(msg);
        }
    }


    public interface OnReceiveCoinListener {
        void onReceive(boolean isShowVideoAd);

        void onError(String error);
    }
}
