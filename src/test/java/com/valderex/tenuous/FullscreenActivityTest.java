/*
 * Drives FullscreenActivity's startup against the stub back end, through privacy consent, login,
 * config, permission and splash steps, to the start of MainActivity. launch stores the consent
 * flag and grants READ_PHONE_STATE before setting up the activity, so that startup does not stop
 * for a permission request. assertHomeStarted polls the started-activity queue because the home
 * screen opens only after answers come back on the main looper. The last test checks the home
 * screen's balance text and its refresh.
 */
package com.valderex.tenuous;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.valderex.tenuous.index.ui.MainActivity;
import com.valderex.tenuous.manager.ApplicationManager;
import com.valderex.tenuous.user.manager.UserManager;
import com.valderex.tenuous.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FullscreenActivityTest extends BackEndTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private FullscreenActivity launch(boolean agreed) {
        // Written before setupActivity so the activity sees it when it starts.
        SharedPreferencesUtil.getInstance().putBoolean("privacy_agree", agreed);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.setupActivity(FullscreenActivity.class);
    }

    private void assertHomeStarted() {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it takes, since getNextStartedActivity removes
        // it from the queue.
        assertTrue(await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void firstLaunchGoesFromPrivacyDialogToHome() {
        FullscreenActivity activity = launch(false);
        // Tapping submit on the latest dialog gives consent; the stored flag is checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("privacy_agree", false));

        assertHomeStarted();
        assertTrue(activity.isFinishing());
        assertFalse(UserManager.getInstance().getUserId().isEmpty());
        // Both reports reach the server asynchronously, so they are polled rather than checked
        // once.
        assertTrue(await(() -> server.packages.size() == 1 && !server.events.isEmpty()));
        assertTrue(server.packages.get(0).contains(app.getPackageName()));
        assertEquals(Collections.singletonList("activation"), server.events);
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("is_first_start", true));
    }

    @Test
    public void unknownStoredUserIsClearedAndHomeStillOpens() {
        // A stored id the stub server does not know; the test expects startup to clear it and
        // still open home.
        UserManager.getInstance().setUserId("404");
        launch(true);
        assertHomeStarted();
        assertEquals("", UserManager.getInstance().getUserId());
    }

    @Test
    public void splashErrorOpensTheWayHome() throws IOException {
        // Restarting the server with a splash code and storing the same code makes startup try a
        // splash ad whose error must still lead home.
        startServer("splash-1");
        SharedPreferencesUtil.getInstance().putString("splash_code", "splash-1");
        launch(true);
        assertHomeStarted();
    }

    @Test
    public void ageTipsDialogHoldsTheWayHomeUntilClosed() {
        SharedPreferencesUtil.getInstance().putBoolean("privacy_agree", true);
        // READ_PHONE_STATE not granted: startup waits for the permission result.
        FullscreenActivity activity = Robolectric.setupActivity(FullscreenActivity.class);
        // Opening the age tips dialog before the permission result makes it the last thing holding
        // back the home screen.
        activity.findViewById(R.id.cadpa_view).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The result below is sent with this same request code.
        assertEquals(1102, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Clearing earlier starts means a null below proves nothing started from this point.
        shadowOf(app).clearNextStartedActivities();
        activity.onRequestPermissionsResult(1102, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Waits for the log line showing every step done while a dialog is still showing.
        assertTrue(await(() -> ShadowLog.getLogsForTag("FullscreenActivity").stream().anyMatch(log -> log.msg.contains(
                "splashAdsFinish:true,loginFinish:true,configFinish:true,permissionFinish:true,showingDialog:true"))));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Closing the dialog clears the last condition, so home starts now.
        tips.findViewById(R.id.btn_close).performClick();
        assertHomeStarted();
    }

    @Test
    public void homeShowsBalanceAndRefreshesOnMoneyChanged() {
        UserManager.getInstance().setCoin_money("12");
        TextView money = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.coin_money);
        // 12 stored before launch shows after the 金币： label.
        assertEquals("金币：12", money.getText().toString());

        UserManager.getInstance().setCoin_money("30");
        // No looper idle runs here, so the check expects the text to change during this call.
        ApplicationManager.getInstance().observerUpdate("money_changed");
        assertEquals("金币：30", money.getText().toString());
    }
}
