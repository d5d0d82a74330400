/*
 * Shows a coin count in the shared tips layout and closes on its button; it is built through a
 * static factory and filled by a chained setData.
 */
package com.valderex.tenuous.index.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.valderex.tenuous.R;

/**
 * Shows the coins won, with a close button.
 */
public class AnswerRewardDialog extends Dialog {

    private AnswerRewardDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_tips);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }

    public static AnswerRewardDialog getInstance(Activity activity) {
        return new AnswerRewardDialog(activity);
    }

    /**
     * setData must run before showDialog for the count to show; coins goes into the reward_coins
     * format string.
     */
    public AnswerRewardDialog setData(String coins) {
        ((TextView) findViewById(R.id.tv_content)).setText(getContext().getString(R.string.reward_coins, coins));
        return this;
    }

    public void showDialog() {
        show();
    }
}
