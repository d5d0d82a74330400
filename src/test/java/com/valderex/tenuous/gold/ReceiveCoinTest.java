/*
 * Drives ReceiveCoin.receiveCoin through a real MainActivity under Robolectric and checks what the
 * user sees. claim opens the claim dialog for a code and presses its receive button; the tests
 * then wait for one of two outcomes. A paid code shows a reward dialog with the amount, changes
 * the coin balance and sends a single "money_changed" update. A rejected code shows a toast with
 * the server's message. The listener logs each callback into calls, so assertions can check which
 * callbacks fired and when.
 */
package com.valderex.tenuous.gold;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valderex.net.HttpManager;
import com.valderex.tenuous.BackEndTest;
import com.valderex.tenuous.R;
import com.valderex.tenuous.gold.data.GoldCode;
import com.valderex.tenuous.gold.reward.contract.GoldContract;
import com.valderex.tenuous.index.ui.MainActivity;
import com.valderex.tenuous.index.view.AnswerRewardDialog;
import com.valderex.tenuous.manager.ApplicationManager;
import com.valderex.tenuous.user.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReceiveCoinTest extends BackEndTest {
    /**
     * Callbacks are kept in arrival order as "receive:<flag>" or "error:<msg>". The tests require
     * this list to stay empty while a dialog is still open.
     */
    private final List<String> calls = new ArrayList<>();
    private final ReceiveCoin.OnReceiveCoinListener listener = new ReceiveCoin.OnReceiveCoinListener() {
        @Override
        public void onReceive(boolean isShowVideoAd) {
            calls.add("receive:" + isShowVideoAd);
        }

        @Override
        public void onError(String error) {
            calls.add("error:" + error);
        }
    };

    /**
     * The claim dialog is captured before the click and returned, because a later dialog, such as
     * the reward one, replaces it as ShadowDialog.getLatestDialog().
     */
    private Dialog claim(String code) {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        new ReceiveCoin().receiveCoin(activity, code, "1", listener);
        Dialog claimDialog = ShadowDialog.getLatestDialog();
        claimDialog.findViewById(R.id.btn_receive).performClick();
        return claimDialog;
    }

    @Test
    public void issuedCodeIsPaidShownAndReported() {
        GoldCode gold = HttpManager.create(GoldContract.Api.class).getGoldCode("1").blockingFirst().getData();
        List<Object> updates = new ArrayList<>();
        // Every arg that ApplicationManager passes to its observers is collected, so the test can
        // require exactly one "money_changed" update. The observer is removed at the end so it
        // does not outlive the test.
        Observer observer = (observable, arg) -> updates.add(arg);
        ApplicationManager.getInstance().addObserver(observer);

        Dialog claimDialog = claim(gold.getReward_code());
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AnswerRewardDialog));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+" + gold.getReward_money() + " 金币", ((TextView) reward.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(claimDialog.isShowing());
        // A new account starts at 0, so the new balance is the amount.
        assertEquals(gold.getReward_money(), UserManager.getInstance().getCoin_money());
        assertEquals(Collections.singletonList("money_changed"), updates);
        // The listener has not been called yet, because the reward dialog is still open.
        assertTrue(calls.isEmpty());

        // Closing the reward dialog is what leads to onReceive.
        reward.findViewById(R.id.btn_close).performClick();
        // The result of this await is not asserted; the next assertion fails anyway if no callback
        // arrived.
        await(() -> !calls.isEmpty());
        assertEquals(Collections.singletonList("receive:false"), calls);
        ApplicationManager.getInstance().deleteObserver(observer);
    }

    @Test
    public void paidCodeToastsAndKeepsClaimDialogOpen() {
        GoldContract.Api api = HttpManager.create(GoldContract.Api.class);
        String code = api.getGoldCode("1").blockingFirst().getData().getReward_code();
        // The code is redeemed directly first, so the claim through the dialog meets a code that
        // is already paid.
        api.getReward("1", code, "1").blockingFirst();

        Dialog claimDialog = claim(code);
        View receive = claimDialog.findViewById(R.id.btn_receive);
        // The button is disabled right after the click while the request is in flight, and it must
        // be enabled again once the failure toast has appeared.
        assertFalse(receive.isEnabled());
        assertTrue(await(() -> "红包不存在或已领取".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(claimDialog.isShowing());
        assertTrue(receive.isEnabled());
        // The server's rejection is shown only as a toast; onError is not called.
        assertTrue(calls.isEmpty());
    }
}
