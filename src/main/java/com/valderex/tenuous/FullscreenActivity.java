package com.valderex.tenuous;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.platform.lib.listener.OnSplashStatusListener;
import com.platform.lib.widget.SplashView;
import com.valderex.net.listener.OnNetCallBackListener;
import com.valderex.nibble.TopBaseActivity;
import com.valderex.nibble.bean.ApkConfigInfo;
import com.valderex.tenuous.index.model.UserData;
import com.valderex.tenuous.index.ui.MainActivity;
import com.valderex.tenuous.index.view.PrivacyDialog;
import com.valderex.tenuous.manager.AdCodeManager;
import com.valderex.tenuous.manager.JumpController;
import com.valderex.tenuous.user.manager.UserManager;
import com.valderex.tenuous.user.view.CADPATipsDialog;
import com.valderex.tenuous.utils.ChannelUtls;
import com.valderex.tenuous.utils.DeviceUtils;
import com.valderex.tenuous.utils.SharedPreferencesUtil;
import com.valderex.tenuous.utils.StatusUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class FullscreenActivity extends TopBaseActivity {
  private static final String TAG = "FullscreenActivity";
  private boolean permissionFinish = false;
  private boolean loginFinish = false;
  private boolean configFinish = false;
  private boolean splashAdsFinish = false;
  private boolean mAgreeService;
  private boolean showingDialog = false;
  private static String PERMISSION_PHONE = Manifest.permission.READ_PHONE_STATE;

  /**
   * jumpHome opens MainActivity only once splashAdsFinish, loginFinish, configFinish and
   * permissionFinish are all true and showingDialog is false.
   */
  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setFullScreen(true);
    setContentView(R.layout.activity_fullscreen);
    StatusUtils.setStatusTextColor(false, this);
    showPrivacyDialog();
    findViewById(R.id.cadpa_view).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if(!isFinishing()) {
          CADPATipsDialog dialog = new CADPATipsDialog(FullscreenActivity.this);
          dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialogInterface) {
              showingDialog = false;
              // A gate may have opened while the dialog held navigation back, so closing it
              // retries.
              jumpHome();
            }
          });
          dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override public void onShow(DialogInterface dialogInterface) {
              showingDialog = true;
            }
          });
          dialog.show();
        }
      }
    });
  }

  private void initAppActivation(){
    // Defaults to true, and only a successful report clears it, so a failed report is sent again
    // on the next launch.
    boolean isFirstStart = SharedPreferencesUtil.getInstance().getBoolean("is_first_start", true);
    if(isFirstStart){
      UserData.reportLog(10009, null, "activation", new OnNetCallBackListener() {
        @Override public void onSuccess(Object data) {
          SharedPreferencesUtil.getInstance().putBoolean("is_first_start", false);
        }

        @Override public void onFailure(int errorCode, String errorMsg) {}
      });
    }
  }

  private void showPrivacyDialog() {
    // Read once, before the dialog. It stays false for this session even after agreement, which
    // lets initOAID start the ads that App skipped.
    mAgreeService = SharedPreferencesUtil.getInstance().getBoolean("privacy_agree", false);
    if (!mAgreeService) {
      try {
        new PrivacyDialog(this).setDialogCancelable(false)
            .setDialogCanceledOnTouchOutside(false)
            .setOnTipsDialogListener(new PrivacyDialog.OnTipsDialogListener() {
              // Declining ends the whole process, not just this screen.
              @Override public void onCancel() {
                finish();
                System.exit(0);
              }

              @Override public void onSubmit() {
                SharedPreferencesUtil.getInstance().putBoolean("privacy_agree", true);
                requestPermission();
              }
            })
            .show();
      } catch (Throwable throwable) {
        // If the dialog cannot be shown, startup goes on with privacy_agree still unset.
        throwable.printStackTrace();
        requestPermission();
      }
    } else {
      requestPermission();
    }
  }

  private void fullFunction(){
    initAppActivation();
    // Umeng is set up before the network calls and the splash that report to it.
    initUmeng();
    getAppConfig();
    login();
    showUnionSplash();

    UserData.reportPackages();
  }
  private void requestPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (getContext().checkSelfPermission(PERMISSION_PHONE) == PackageManager.PERMISSION_GRANTED) {
        permissionFinish = true;
        initOAID();
      } else {
        String[] permissions = new String[] { PERMISSION_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        // The result handler ignores this code and the grant results, so a denial still continues
        // startup.
        requestPermissions(permissions, 1102);
      }
    } else {
      permissionFinish = true;
      initOAID();
    }
  }

  private void initUmeng(){
    String channel;
    ApkConfigInfo apkConfigInfo = ChannelUtls.getInstance().getConfigInfo(this);
    // A non-empty site_id from the config takes priority over the plain channel.
    if (apkConfigInfo != null && !TextUtils.isEmpty(apkConfigInfo.getSite_id())) {
      channel = apkConfigInfo.getSite_id();
    } else {
      channel = ChannelUtls.getInstance().getChannel();
    }
    UMConfigure.preInit(App.getInstance(), "YOUR_UMENG_APP_KEY", channel);
    UMConfigure.setLogEnabled(false);
    UMConfigure.init(App.getInstance(), "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
  }

  private void showUnionSplash() {
    Pair<Boolean, String> result = DeviceUtils.isRiskDevice();
    // The splash gate opens, but jumpHome only toasts on such a device, so this screen never
    // navigates.
    if (result.first) {
      splashAdsFinish = true;
      MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "RiskDevice");
      return;
    }

    String adcode = SharedPreferencesUtil.getInstance().getString("splash_code");
    // With no splash code stored, the splash is skipped entirely.
    if (TextUtils.isEmpty(adcode)) {
      splashAdsFinish = true;
      jumpHome();
      return;
    }
    SplashView splashView = findViewById(R.id.ad_splash);
    splashView.loadSplashAd(adcode, new OnSplashStatusListener() {
      @Override public void onShow() {

      }

      @Override public void onClick() {

      }

      // An error and a close both open the splash gate, so a failed ad never blocks startup.
      @Override public void onError(int code, String message, String mspId) {
        splashAdsFinish = true;
        jumpHome();
      }

      @Override public void onClose() {
        splashAdsFinish = true;
        jumpHome();
      }
    });
  }

  private void initOAID(){
    if (!mAgreeService) {
      AdCodeManager.getInstance().initAd();
    }
    // From Q on, fullFunction waits for the OAID callback. An empty OAID is not stored but still
    // continues.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      UMConfigure.getOaid(getContext(), new OnGetOaidListener() {
        @Override public void onGetOaid(String oaid) {
          if(!TextUtils.isEmpty(oaid)) {
            UserManager.getInstance().setOaid(oaid);
          }
          fullFunction();
        }
      });
    }else{
      fullFunction();
    }
  }

  private void getAppConfig(){
    UserData.getConfig(new OnNetCallBackListener() {
      @Override public void onSuccess(Object data) {
        configFinish = true;
        jumpHome();
      }

      @Override public void onFailure(int errorCode, String errorMsg) {
        // A failed config also counts as finished, so startup never depends on it succeeding.
        configFinish = true;
        jumpHome();
      }
    });
  }

  private void login() {
    UserData.login(UserManager.getInstance().getUserId(), App.getInstance().getApplicationContext(), new OnNetCallBackListener() {
      @Override
      public void onSuccess(Object data) {
        loginFinish = true;
        jumpHome();
      }

      @Override
      public void onFailure(int errorCode, String errorMsg) {
        // The stored user is dropped, and startup proceeds without one.
        UserManager.getInstance().clearUserInfo();
        loginFinish = true;
        jumpHome();
      }
    });
  }

  // Opens the home screen only once splash, login, config and permissions are all done and no dialog is showing
  private void jumpHome() {
    Pair<Boolean,String> result = DeviceUtils.isRiskDevice();
    if(result.first){
      Toast.makeText(getApplicationContext(), "检测到您的手机环境异常，请自查设备！"+result.second, Toast.LENGTH_LONG).show();
      return;
    }

    Log.d(TAG, "jumpHome-->splashAdsFinish:"+splashAdsFinish+",loginFinish:"+loginFinish+",configFinish:"+configFinish+",permissionFinish:"+permissionFinish+",showingDialog:"+showingDialog);
    if(splashAdsFinish && loginFinish && configFinish && permissionFinish && !showingDialog){
      JumpController.startActivity(MainActivity.class.getName());
      // Clearing the flags keeps a late callback, such as a splash close after finish, from
      // opening MainActivity a second time.
      splashAdsFinish = false;
      loginFinish = false;
      permissionFinish = false;
      showingDialog = false;
      configFinish = false;
      finish();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    permissionFinish = true;
    initOAID();
  }

  @Override protected void onResume() {
    super.onResume();
    // Once the splash has ended, returning to this screen retries navigation in case the last gate
    // opened meanwhile.
    if (splashAdsFinish) {
      jumpHome();
    }
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}
