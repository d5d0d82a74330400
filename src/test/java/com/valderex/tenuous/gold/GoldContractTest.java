/*
 * Checks the gold reward API against the running back end: codes from getGoldCode differ from call
 * to call, and each code pays out once through getReward. When a request fails, onFailure records
 * it as an "errorCode:errorMsg" string, whether the server rejects it or cannot be reached.
 */
package com.valderex.tenuous.gold;

import com.valderex.net.HttpManager;
import com.valderex.net.listener.OnNetCallBackListener;
import com.valderex.tenuous.BackEndTest;
import com.valderex.tenuous.gold.data.GoldCode;
import com.valderex.tenuous.gold.data.Reward;
import com.valderex.tenuous.gold.reward.contract.GoldContract;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class GoldContractTest extends BackEndTest {
    /**
     * This one-element array lets the anonymous listener store the failure. It stays null until
     * onFailure runs, which is the condition the await calls poll for.
     */
    private final String[] failure = new String[1];
    private final OnNetCallBackListener listener = new OnNetCallBackListener() {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            failure[0] = errorCode + ":" + errorMsg;
        }
    };

    @Test
    public void issuedCodesAreAwardedOnce() {
        GoldContract.Api api = HttpManager.create(GoldContract.Api.class);
        GoldCode first = api.getGoldCode("1").blockingFirst().getData();
        GoldCode second = api.getGoldCode("1").blockingFirst().getData();
        assertNotEquals(first.getReward_code(), second.getReward_code());

        Reward firstReward = api.getReward("1", first.getReward_code(), "1").blockingFirst().getData();
        Reward secondReward = api.getReward("1", second.getReward_code(), "1").blockingFirst().getData();
        assertEquals(second.getReward_money(), secondReward.getMoney());
        // The second payout must add exactly its amount to the balance left by the first. For
        // example, my_money 42 after the first payout and a reward of 17 must give 59.
        assertEquals(Integer.parseInt(firstReward.getMy_money()) + Integer.parseInt(second.getReward_money()),
                Integer.parseInt(secondReward.getMy_money()));

        // The first code is redeemed again through HttpManager.request, so the rejection arrives
        // asynchronously on the listener rather than as a returned Reward.
        HttpManager.request(api.getReward("1", first.getReward_code(), "1"), listener);
        assertTrue(await(() -> failure[0] != null));
        assertEquals("0:红包不存在或已领取", failure[0]);
    }

    @Test
    public void unreachableBackEndFailsWithNegativeCode() {
        // With the server stopped, the request cannot connect, and the failure is expected to
        // carry code -1.
        server.stop();
        HttpManager.request(HttpManager.create(GoldContract.Api.class).getGoldCode("1"), listener);
        assertTrue(await(() -> failure[0] != null));
        assertTrue(failure[0].startsWith("-1:"));
    }
}
