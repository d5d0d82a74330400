/*
 * Shows the stored coin balance and re-reads it when ApplicationManager broadcasts
 * "money_changed". The activity registers as an observer in onCreate and removes itself in
 * onDestroy, so the shared manager holds no reference past the activity's life.
 */
package com.valderex.tenuous.index.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.valderex.nibble.TopBaseActivity;
import com.valderex.tenuous.R;
import com.valderex.tenuous.manager.ApplicationManager;
import com.valderex.tenuous.user.manager.UserManager;

import java.util.Observable;
import java.util.Observer;

/**
 * The home screen: the coin balance, refreshed on "money_changed".
 */
public class MainActivity extends TopBaseActivity implements Observer {
    private TextView mCoinMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mCoinMoney = findViewById(R.id.coin_money);
        showCoinMoney();
        ApplicationManager.getInstance().addObserver(this);
    }

    private void showCoinMoney() {
        // The value comes from storage, not from the broadcast argument, so it must be stored
        // before the event fires; an unset value shows as an empty string after the label.
        mCoinMoney.setText(getString(R.string.coin_money, UserManager.getInstance().getCoin_money()));
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Any other argument is ignored.
        if ("money_changed".equals(arg)) {
            showCoinMoney();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApplicationManager.getInstance().deleteObserver(this);
    }
}
