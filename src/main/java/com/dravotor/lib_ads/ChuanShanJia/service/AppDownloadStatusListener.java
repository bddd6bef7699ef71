/*
 * Receives global app-download callbacks from the ad SDK and logs each state change with the app
 * name and a completion percentage from getDownloadPercent. It also holds updateNotification,
 * which maps a DOWNLOAD_STATUS_* code to a custom RemoteViews notification. That notification's
 * swipe, tap and button each start AppDownloadService with an intent carrying an action code and
 * the download id; the tap and button intents also carry the internal status key. The listener
 * keeps only the application context.
 */
package com.dravotor.lib_ads.ChuanShanJia.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener;
import com.dravotor.lib_ads.ChuanShanJia.StringUtils;
import com.dravotor.lib_ads.R;

/**
 * 监听下载状态
 */
public class AppDownloadStatusListener implements TTGlobalAppDownloadListener {

    //下载状态用int表示即可
    public static final int DOWNLOAD_STATUS_ACTIVE = 1;
    public static final int DOWNLOAD_STATUS_WATING = 2;
    public static final int DOWNLOAD_STATUS_FINISH = 3;
    public static final int DOWNLOAD_STATUS_DELETE = 4;
    public static final int DOWNLOAD_STATUS_FAILED = 5;

    public final Context mContext;

    public AppDownloadStatusListener(Context context) {
        // Storing the application context rather than the caller's keeps a passed-in Activity from
        // being retained by the listener; this context also builds every notification and
        // PendingIntent below.
        mContext = context.getApplicationContext();
    }


    /**
     * Returns the downloaded share as a whole percent, truncated toward zero: 512 of 2048 bytes
     * gives a ratio of 0.25 and so 25. A null info yields 0, and so does a total of zero with
     * nothing downloaded, because 0/0.0 is NaN and NaN casts to 0.
     */
    private int getDownloadPercent(TTAppDownloadInfo downloadInfo) {

        if (downloadInfo == null) {
            return 0;
        }

        int percent = 0;
        try {
            // The cast to double forces floating division; dividing as whole numbers would
            // truncate every partial download to 0.
            double ratio = (downloadInfo.getCurrBytes() / (double) downloadInfo.getTotalBytes());
            percent = (int) (ratio * 100d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A negative ratio from negative byte counts is floored at 0 here.
        percent = percent < 0 ? 0 : percent;

        return percent;
    }

    /**
     * Builds and posts one notification for a download, choosing the icon, texts, visible views
     * and the action codes of three intents from status. A null info posts nothing.
     */
    private void updateNotification(int status, TTAppDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.download_notification_layout_demo);

        int iconResId = android.R.drawable.stat_sys_warning;

        // action values passed to AppDownloadService
        int notifyId = 1;
        // These codes travel in the "action" extra to AppDownloadService; each intent below picks
        // one of them depending on status.
        int actionId = 2;
        int contentId = 3;
        int deleteId = 4;

        remoteViews.setImageViewResource(R.id.icon, iconResId);
        remoteViews.setTextViewText(R.id.desc, downloadInfo.getAppName());

        String downLoadSize;
        String actionName;
        String statusText = "暂停";
        int targetId;
        // The content tap defaults to contentId; the active, waiting and unknown cases switch it
        // to deleteId.
        int contentAction = contentId;

        // The button gets actionId when active, notifyId when waiting or unknown, and contentId
        // when failed or finished. Failed and finished show the success layout with only the total
        // size and hide the button; the other known states show current/total progress.
        switch (status) {
            case DOWNLOAD_STATUS_ACTIVE:
                iconResId = android.R.drawable.stat_sys_download;
                targetId = actionId;
                contentAction = deleteId;
                statusText = "正在下载";

                downLoadSize = StringUtils.bytesToHuman(downloadInfo.getCurrBytes())
                        + "/" + StringUtils.bytesToHuman(downloadInfo.getTotalBytes());

                actionName = "暂停";
                remoteViews.setViewVisibility(R.id.download_success, View.GONE);
                remoteViews.setViewVisibility(R.id.download_text, View.VISIBLE);
                break;
            // Waiting keeps the default status text and the warning icon set before the switch.
            case DOWNLOAD_STATUS_WATING:
                targetId = notifyId;
                contentAction = deleteId;
                downLoadSize = StringUtils.bytesToHuman(downloadInfo.getCurrBytes())
                        + "/" + StringUtils.bytesToHuman(downloadInfo.getTotalBytes());
                actionName = "继续";
                remoteViews.setViewVisibility(R.id.download_success, View.GONE);
                remoteViews.setViewVisibility(R.id.download_text, View.VISIBLE);
                break;
            case DOWNLOAD_STATUS_FAILED:
                targetId = contentId;
                downLoadSize = StringUtils.bytesToHuman(downloadInfo.getTotalBytes());
                remoteViews.setViewVisibility(R.id.download_success, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.download_text, View.GONE);
                remoteViews.setViewVisibility(R.id.action, View.GONE);
                statusText = "下载失败";
                actionName = "重新下载";

                break;
            case DOWNLOAD_STATUS_FINISH:
                iconResId = android.R.drawable.stat_sys_download_done;
                targetId = contentId;

                downLoadSize = StringUtils.bytesToHuman(downloadInfo.getTotalBytes());
                remoteViews.setViewVisibility(R.id.download_success, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.download_text, View.GONE);
                remoteViews.setViewVisibility(R.id.action, View.GONE);
                //--- show action click to install ---
                statusText = "点击安装";
                actionName = "安装";
                break;
            // Any other status posts a notification with empty size, label and status text, apart
            // from the appended id.
            default:
                targetId = notifyId;
                contentAction = deleteId;
                downLoadSize = "";
                actionName = "";
                statusText = "";
                break;
        }


        Intent cancelIntent = new Intent(mContext, AppDownloadService.class);
        cancelIntent.putExtra("action", deleteId);
        cancelIntent.putExtra("id", downloadInfo.getId());
        // Using uptime as the request code gives this PendingIntent a distinct identity on each
        // call, so an older swipe intent is not reused.
        PendingIntent pendingIntentCancel = PendingIntent.getService(mContext, (int) SystemClock.uptimeMillis(), cancelIntent, 0);
        builder.setDeleteIntent(pendingIntentCancel);


        Intent contentIntent = new Intent(mContext, AppDownloadService.class);
        contentIntent.putExtra("action", contentAction);
        contentIntent.putExtra("id", downloadInfo.getId());
        contentIntent.putExtra("internalStatusKey", downloadInfo.getInternalStatusKey());
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take these new extras.
        PendingIntent pendingIntentContent = PendingIntent.getService(mContext, (int) SystemClock.uptimeMillis(), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntentContent);

        builder.setAutoCancel(true);

        // Both texts end with the download id; for an id of 7 the label becomes the action name
        // followed by 7.
        actionName += downloadInfo.getId();
        statusText += downloadInfo.getId();
        remoteViews.setTextViewText(R.id.download_size, downLoadSize);
        remoteViews.setTextViewText(R.id.download_status, statusText);//下载状态
        remoteViews.setTextViewText(R.id.download_success_size, downLoadSize);
        remoteViews.setTextViewText(R.id.download_success_status, statusText);//下载状态
        remoteViews.setTextViewText(R.id.action, actionName);

        Intent actionIntent = new Intent(mContext, AppDownloadService.class);
        actionIntent.putExtra("action", targetId);
        actionIntent.putExtra("id", downloadInfo.getId());
        actionIntent.putExtra("internalStatusKey", downloadInfo.getInternalStatusKey());
        builder.setAutoCancel(true);
        // The button's request code is the download id, so with FLAG_UPDATE_CURRENT each download
        // keeps one button intent whose extras follow its latest status.
        PendingIntent pendingIntentAction = PendingIntent.getService(mContext, (int) downloadInfo.getId(),
                actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.action, pendingIntentAction);
        builder.setSmallIcon(iconResId);

        builder.setContent(remoteViews);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Tag and id both come from the download id, so a later call for the same download
            // replaces the shown notification instead of adding another.
            notificationManager.notify("" + downloadInfo.getId(), (int) downloadInfo.getId(), builder.build());
        }
    }

    /**
     * The SDK callbacks only write log lines; none of them posts a notification.
     */
    @Override
    public void onDownloadActive(TTAppDownloadInfo downloadInfo) {
        Log.d("TTGlobalDownload", "下载中----" + downloadInfo.getAppName() + "---" + getDownloadPercent(downloadInfo) + "%");
    }

    @Override
    public void onDownloadFailed(TTAppDownloadInfo downloadInfo) {
    }

    @Override
    public void onDownloadFinished(TTAppDownloadInfo downloadInfo) {
        Log.d("TTGlobalDownload", "下载完成----" + downloadInfo.getAppName() + "---" + getDownloadPercent(downloadInfo) + "%" + "  file: " + downloadInfo.getFileName());
    }

    @Override
    public void onDownloadPaused(TTAppDownloadInfo downloadInfo) {
        Log.d("TTGlobalDownload", "暂停----" + downloadInfo.getAppName() + "---" + getDownloadPercent(downloadInfo) + "%");
    }

    @Override
    public void onInstalled(String fileName, String appName, long id, int internalStatus) {
        Log.d("TTGlobalDownload", "安装完成----pkgName: " + fileName);
    }


}
