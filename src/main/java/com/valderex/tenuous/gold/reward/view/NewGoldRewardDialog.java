/*
 * A dialog whose one button turns a tap into a claim event for the listener. With sendAd set, the
 * tap first shows a rewarded video through the platform's ad manager, and the event carries the
 * close data of that video; otherwise the event fires at once with empty ad fields and zero
 * seconds. The click time is taken at the tap, not when the video closes. The caller disables the
 * button with receiveStatus while the claim runs.
 */
package com.valderex.tenuous.gold.reward.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.platform.lib.manager.PlatformManager;
import com.valderex.tenuous.R;
import com.valderex.tenuous.gold.task.manager.TipsUtils;

/**
 * The claim dialog: its 领取 button fires the receive event, after a rewarded video when sendAd.
 */
public class NewGoldRewardDialog extends Dialog {
    private final View mReceiveView;
    private String mRewardCode;
    private boolean mSendAd;
    private OnReceiveEventListener mListener;

    public NewGoldRewardDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_gold_reward);
        mReceiveView = findViewById(R.id.btn_receive);
        mReceiveView.setOnClickListener(v -> receive(System.currentTimeMillis()));
    }

    private void receive(final long clickTime) {
        // Without a listener a tap does nothing, not even the ad.
        if (mListener == null) {
            return;
        }
        if (!mSendAd) {
            mListener.onReceiveEvent(mRewardCode, "", "", "", 0, clickTime, false);
            return;
        }
        // mRewardCode is read when the video closes, so a setRewardCoupon call in between changes
        // which code is claimed.
        PlatformManager.getInstance().showRewardVideo(new PlatformManager.OnRewardVideoListener() {
            @Override
            public void onClose(String cpm, String customData, String adSource, int playerSecond, boolean isSuspension) {
                mListener.onReceiveEvent(mRewardCode, cpm, customData, adSource, playerSecond, clickTime, isSuspension);
            }

            @Override
            public void onError(int code, String message) {
                // An ad error only shows a toast; no event fires, so no claim is made.
                TipsUtils.getInstance().showSysToast(message);
            }
        });
    }

    public void setRewardCoupon(String reward_code, String game_version, boolean sendAd) {
        mRewardCode = reward_code;
        mSendAd = sendAd;
    }

    public void setReceiveEventListener(OnReceiveEventListener listener) {
        mListener = listener;
    }

    /**
     * 1 while a claim is in flight disables the button; 0 enables it.
     */
    public void receiveStatus(int status) {
        // Any status other than 0 disables the button, not just 1.
        mReceiveView.setEnabled(status == 0);
    }

    public interface OnReceiveEventListener {
        void onReceiveEvent(String code, String cpm, String customData, String adSource, int playerSecond, long clickTime, boolean isSuspension);
    }
}
