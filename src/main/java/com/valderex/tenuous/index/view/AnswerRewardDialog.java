package com.valderex.tenuous.index.view;

import android.app.Activity;
import android.widget.TextView;

import com.valderex.tenuous.R;
import com.valderex.tenuous.user.view.CADPATipsDialog;

/**
 * Shows the coins won, with a close button.
 */
public class AnswerRewardDialog extends CADPATipsDialog {

    private AnswerRewardDialog(Activity activity) {
        super(activity);
    }

    public static AnswerRewardDialog getInstance(Activity activity) {
        return new AnswerRewardDialog(activity);
    }

    public AnswerRewardDialog setData(String coins) {
        ((TextView) findViewById(R.id.tv_content)).setText(getContext().getString(R.string.reward_coins, coins));
        return this;
    }

    public void showDialog() {
        show();
    }
}
