/*
 * Runs the launcher screen: it asks for a fixed set of runtime permissions, then opens
 * MainActivity and finishes. onCreate calls checkAndRequestPermissions(), which either proceeds at
 * once or triggers the system request whose answer arrives in onRequestPermissionsResult(). A
 * first refusal shows a PermissionDialog that re-requests or opens the app's system settings, and
 * onResume re-checks after a settings visit. The proceeded flag and requestCount make any answer
 * after the first lead to MainActivity, granted or not. Separately, a static runnable, once
 * posted, repeats a stats ping every 2000 ms.
 */
package com.dravotor.fire.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dravotor.fire.utils.Utils;
import com.fire.unitybridge.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.xiaoxiaogame.stkp.R;

import sdk.fire.app.stats.StatsTracker;
import app.stats.EventMarker;
import app.stats.FirstLaunchPrefs;
import app.ui.PermissionDialog;

import java.io.File;

public class LaunchActivity extends Activity implements EventMarker {
    /**
     * Order matters: permissionResults uses the same indexes, and onRequestPermissionsResult
     * indexes this array by the position of each grant result.
     */
    public static final String[] requiredPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    public boolean proceeded;
    /**
     * One entry per required permission. New int arrays hold 0, which equals PERMISSION_GRANTED,
     * so a permission with no reported result counts as granted in the canAskAgain check.
     */
    public int[] permissionResults;
    public int requestCount;
    public boolean returnedFromSettings; // 标志从设置页面返回

    // 定义一个Handler
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

        }
    };
    // 定义统计日志的notify
    public static Runnable tickNotify = new Runnable() {
        @Override
        public void run() {
            StatsTracker.reportPing();
            incrementTickCount();
            Utils.i("handle ncount=" + getTickCount());
            // Reschedules itself, so once posted it pings every 2000 ms until removed from
            // tickHandler.
            tickHandler.postDelayed(this, 2000);
        }
    };
    public static int tickCount = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class.
     */
    public static Handler tickHandler = new Handler();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher is tapped while the app's task already exists, this extra copy closes
        // so the existing task comes forward instead of restarting the flow.
        if (!isTaskRoot()) { // 非任务根Activity且由启动器再次启动时直接关闭
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = getIntent().getAction();
                if (Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_launch);
        StatsTracker.attach(LaunchActivity.this);

        proceeded = false;
        permissionResults = new int[requiredPermissions.length];
        requestCount = 0;
        ImageView imageView = findViewById(R.id.launchimageView);
        if (imageView != null){
            imageView.setImageResource(R.drawable.app_logo);
        }else {
            Utils.i("imageView==null");
        }
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        File downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);// 获取下载目录路径
        if (downloadDir != null && downloadDir.exists()) {
            downloadDir.delete(); // 删除下载目录（目录为空时才会成功）
        }
        checkAndRequestPermissions(); // 权限申请方法
    }

    // 重复获取权限按钮
    public static void retryPermissionCheck(LaunchActivity activity) {
        activity.checkAndRequestPermissions();
    }

    public static int getTickCount() {
        return tickCount;
    }

    public static int incrementTickCount() {
        // Post-increment: returns the count before adding one, e.g. 0 is returned and tickCount
        // becomes 1.
        return tickCount++;
    }

    public final void initAfterPermissions() {
        // Runs only on the first launch recorded by FirstLaunchPrefs; on that launch
        // READ_PHONE_STATE is requested once more if it is still missing.
        if (FirstLaunchPrefs.isFirstLaunch(this)) {
            if (Utils.CheckSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                fetchPhoneInfo(this, false);
            } else {
                fetchPhoneInfo(this, true);
            }
            FirstLaunchPrefs.markLaunched(this);
        }
        // Set before leaving, so a permission result arriving afterwards, such as one from
        // fetchPhoneInfo's request, is ignored by onRequestPermissionsResult.
        proceeded = true;
        gotoMain();
    }

    public final void checkAndRequestPermissions() {
        if (hasMissingPermission()) { // 缺少权限时, 进入权限页面获取权限
            Utils.i("获取权限");
            // Request code 100 is shared with fetchPhoneInfo; both results are handled in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, requiredPermissions, 100);
        } else {
            Utils.i("已经拥有权限");
            initAfterPermissions();
        }
    }

    // 检查是否缺少必要的权限
    public boolean hasMissingPermission() {
        for (String permission : requiredPermissions) {
            if (Utils.CheckSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    //跳转权限页面用户授予权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty grantResults, as when the request is interrupted, leaves granted false and
            // permissionResults unchanged.
            boolean granted = false;
            // 无权限时，用户权限授予的处理
            if (grantResults.length > 0) {
                granted = true;
                // Results are matched by name, so a request for a subset, such as fetchPhoneInfo's
                // single permission, updates only its own slot.
                for (int i = 0; i < permissions.length; i++) { // 记录权限授予的结果
                    for (int j = 0; j < requiredPermissions.length; j++) {
                        if (TextUtils.equals(permissions[i], requiredPermissions[j])) {
                            permissionResults[j] = grantResults[i];
                        }
                    }
                }
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//只要有一个没有得到相应的权限，就为FALSE
                        granted = false;
                        // Here requiredPermissions is indexed by result position, which lines up
                        // with the request order. A false rationale covers a refusal marked "don't
                        // ask again".
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this, requiredPermissions[i])) {
                            permissionResults[i] = -2; // 把授予状态设置为-2，避免触发“权限被拒绝”弹窗
                        }
                    }
                }
            }
            // Only the first denial gets a dialog: requestCount is 0 there and is raised
            // afterwards, so the next result, from either a retry or a settings visit, goes to
            // initAfterPermissions whatever it says.
            if (!proceeded) {
                if (granted) {
                    initAfterPermissions();
                } else {
                    if (requestCount > 0) {
                        initAfterPermissions();
                    } else {
                        boolean canAskAgain = false;
                        // canAskAgain is true only if some entry is exactly PERMISSION_DENIED;
                        // entries set to -2 do not count. Example: location refused while a
                        // rationale is still allowed stays -1 and gives the retry dialog, while
                        // refusals all marked -2 lead to the settings dialog.
                        for (int i = 0; i < permissionResults.length; i++) {
                            if (permissionResults[i] == PackageManager.PERMISSION_DENIED) {
                                canAskAgain = true;
                                break;
                            }
                        }
                        if (canAskAgain) {
                            PermissionDialog dialog = new PermissionDialog(this);
                            dialog.setMessage("需要您提供以下权限：设备信息、存储信息、位置信息。");
                            dialog.setIconRes(R.drawable.img_shouquanshezhi);
                            dialog.setTitle("授权设置");
                            dialog.setHideButtons(true);
                            dialog.setListener(new PermissionDialog.ActionListener() {
                                @Override
                                public void onPositive() {
                                    dialog.dismiss();
                                    // Requests again; with requestCount now 1, the answer moves
                                    // straight on.
                                    retryPermissionCheck(LaunchActivity.this);
                                }

                                @Override
                                public void onNegative() {
                                    // Only closes the dialog; the activity stays on this screen
                                    // without a further request.
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            PermissionDialog dialog = new PermissionDialog(this);
                            dialog.setMessage("需要您提供以下权限：设备信息、存储信息、位置信息。");
                            dialog.setIconRes(R.drawable.img_shouquanshezhi);
                            dialog.setTitle("授权设置");
                            dialog.setHideButtons(true);
                            dialog.setListener(new PermissionDialog.ActionListener() {
                                @Override
                                public void onPositive() {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    // Read by onResume when the user comes back from the settings
                                    // page, which re-runs the permission check.
                                    returnedFromSettings=true;
                                }

                                @Override
                                public void onNegative() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
                requestCount++;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Cleared before re-checking so a later resume does not repeat it. If permissions are
        // still missing the request goes out again, and its answer, with requestCount above 0,
        // leads to MainActivity.
        if (returnedFromSettings) {
            returnedFromSettings = false;
            checkAndRequestPermissions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public String fetchPhoneInfo(Context context, boolean request) {
        String phoneNo = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The permission is only requested when it is missing and request is true; any
            // exception is printed and the initial phoneNo is returned.
            if (Utils.CheckSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (request) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNo;
    }

    public final void gotoMain() {
        Utils.i("LaunchActivity gotoMain");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
