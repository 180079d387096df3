/*
 * Drives an in-app upgrade from one GetUpInfoResBody. handleData reads upgradeType and starts a
 * silent download (3), a skippable dialog (2) or a non-cancelable dialog (1), building one
 * LoaderInfo that every later download call reuses. The dialog's update button registers a network
 * receiver and a notification-click receiver, starts the download, and shows either a progress
 * dialog or a notification. Download events arrive through mLoaderCallback, which updates
 * progress, installs a verified package on completion, or reports failure and releases receivers.
 * The fields mUpgradeKey, mIsShowByManual, mHasShown and the registration flags carry state
 * between these paths.
 */
package com.beldarex.service.module.update;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.service.config.Config;
import com.beldarex.service.module.sp.HomePageSharedPrefsUtils;
import com.beldarex.service.module.update.entity.resbody.GetUpInfoResBody;
import com.qualerel.batchloader.LoaderCallback;
import com.qualerel.batchloader.LoaderExecutor;
import com.qualerel.batchloader.LoaderInfo;
import com.qualerel.batchloader.download.DownloaderInfo;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.utils.AppUtils;
import com.qualerel.utils.Network;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.date.DateTimeUtils;
import com.qualerel.utils.string.StringBoolean;
import com.qualerel.utils.string.StringConversionUtil;
import com.qualerel.utils.ui.UiKit;
import com.qualerel.widget.dialog.CommonDialogFactory;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * 升级控制器
 */
public class UpgradeController {
    /**
     * Last response accepted by handleData; it stays null until a response asks for an upgrade,
     * and the receivers and callbacks read latestVersionNum from it.
     */
    private GetUpInfoResBody mResBody = null;
    /**
     * Download descriptor built once per accepted response; the first download call and every
     * resume pass this same object.
     */
    private LoaderInfo mLoaderInfo = null;
    /**
     * Key from the latest download started by the dialog or a receiver; stop uses it to pause and
     * then clears it, and the type-3 path never stores one.
     */
    private String mUpgradeKey = null;
    /**
     * Parsed upgradeType: 0 means no upgrade, 1 forced, 2 optional and 3 background, as the switch
     * in handleData and the two helpers read it.
     */
    private int mUpgradeType = 0;
    /**
     * Set by the caller before handleData for a user-requested check; it skips the once-a-day
     * limit and the saving of the showing, and the show listener resets it.
     */
    private boolean mIsShowByManual = false;
    /**
     * Becomes true after the first automatic showing in this controller's lifetime;
     * handleDialogShow then gives up the optional dialog instead of offering it again.
     */
    private boolean mHasShown = false;
    private Context mContext;
    private NetStateChangeReceiver mNetStateChangeReceiver = null;
    private NotificationClickReceiver mNotificationClickReceiver = null;
    private VersionUpdateDialog mUpdateDialog;
    private UpdateAnimationLayout mUpdateColseAnimView;
    private ForceUpdateProgressDialog mProgressDialog;
    /**
     * Guards the receiver calls, since Context.unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered.
     */
    private boolean mNetRegisteredTag = false;
    private boolean mNotificationRegisteredTag = false;
    /**
     * Handed to HomeDialogController and invoked when the update dialog is to appear; the
     * DialogInterface argument is ignored and mUpdateDialog is shown directly.
     */
    private DialogInterface.OnShowListener mDialogShowController = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            // Only automatic showings set mHasShown and are saved for the daily limit;
            // saveUpgradeDialogShowInfo repeats the same manual check.
            if (!mIsShowByManual) {
                mHasShown = true;
                saveUpgradeDialogShowInfo();
            }
            // Reset here so the next automatic check is again subject to isBreakUpgrade and
            // handleDialogShow's normal path.
            mIsShowByManual = false;
            mUpdateDialog.show();
            HomeDialogController.getInstance().clear();
        }
    };
    private static final String ACTION_UPDATE_CONTENT_CLICK = "action.update.CONTENT_CLICK";
    /**
     * Result codes handed to sendTrack on completion and on download failure.
     */
    private static final String RESULT_CODE_UPGRADE_COMPLETED = "0";
    private static final String RESULT_CODE_CHECK_ERROR = "-1";
    private static final String RESULT_CODE_DOWNLOAD_ERROR = "-2";
    private static final int PENDING_REQUEST_CODE = 6666; // 升级通知栏PendingIntent RequestCode
    /**
     * %s is filled with latestVersionNum, so each target version downloads to its own file in
     * LOCAL_DIR.
     */
    private static final String APK_NAME = "tcbusiness_update_%s.apk";    // 升级包名称
    private static final String LOCAL_DIR = "/sdcard/TCBusiness/load";   // 升级包存放目录

    public UpgradeController(Context context) {
        mContext = context;
    }

    public void setIsShowByManual(boolean isShowByManual) {
        mIsShowByManual = isShowByManual;
    }

    /**
     * 是否是后台升级
     */
    private boolean isUpgradeBackground() {
        return mUpgradeType == 3;
    }

    /**
     * 是否是强制升级
     */
    private boolean isUpgradeForce() {
        return mUpgradeType == 1;
    }

    /**
     * 处理升级数据
     *
     * @param resBody
     */
    public void handleData(GetUpInfoResBody resBody, DialogBackListener backCallback) {
        // A null response leaves all state unchanged, including an earlier mResBody.
        if (resBody == null) {
            return;
        }

        // 升级检测
        mUpgradeType = StringConversionUtil.parseInt(resBody.upgradeType, 0);
        // An isNeedUpgrade that StringBoolean reads as false, or a type of 0, returns before
        // mResBody is replaced, so receivers keep using the previous response.
        if (StringBoolean.isFalse(resBody.isNeedUpgrade) || mUpgradeType == 0) {
            //当前为最新版本
            return;
        }

        mResBody = resBody;
        // Example: latestVersionNum "5.2.0" gives the file name tcbusiness_update_5.2.0.apk.
        String apkName = String.format(APK_NAME, mResBody.latestVersionNum);
        mLoaderInfo = new LoaderInfo.Builder().url(mResBody.downloadUrl).dir(LOCAL_DIR).name(apkName).build();
        // A type other than 1, 2 or 3 matches no case after mResBody and mLoaderInfo are set, so
        // no download or dialog starts.
        switch (mUpgradeType) {
            case 3:
                // Type 3 downloads with no dialog, no receivers and no stored key, so stop cannot
                // pause it; mLoaderCallback drops its progress and failure events.
                LoaderExecutor.getInstance().download(mLoaderInfo, mLoaderCallback);
                break;
            case 2:
                if (isBreakUpgrade()) {// 当天已展示过同版本的升级弹框则跳过
                    break;
                }
                prepareDialog(false, backCallback);
                break;
            case 1:
                prepareDialog(true, backCallback);
                break;
        }
    }

    /**
     * 是否跳过升级
     *
     * @return
     */
    private boolean isBreakUpgrade() {
        // A manual check always shows the dialog, even if it was already shown today.
        if (mIsShowByManual) {
            return false;
        }
        // The key joins Config.apiVersion with the installed app's version from AppUtils, so the
        // limit is tied to the installed version rather than to the offered latestVersionNum.
        String version = Config.apiVersion + AppUtils.getVersion(BusinessTravelApplication.getInstance());
        String upgradeVersion = HomePageSharedPrefsUtils.getSpHelper().getString("upgrade_version", "");
        long latestTime = HomePageSharedPrefsUtils.getSpHelper().getLong("upgrade_latest_time", 0L);
        // Skips only when the version key matches and the last automatic showing is today; shown
        // yesterday at 23:00 and checked today at 08:00, the dialog shows again.
        if (version.equals(upgradeVersion) && DateTimeUtils.isToday(latestTime)) {
            HomeDialogController.getInstance().giveUp("updateadv");
            return true;
        }
        return false;
    }


    /**
     * 保存升级弹框展示信息
     */
    private void saveUpgradeDialogShowInfo() {
        if (mIsShowByManual) {
            return;
        }
        String version = Config.apiVersion + AppUtils.getVersion(BusinessTravelApplication.getInstance());
        HomePageSharedPrefsUtils.getSpHelper().putString("upgrade_version", version);
        HomePageSharedPrefsUtils.getSpHelper().putLong("upgrade_latest_time", DateGetter.getInstance().calendar().getTimeInMillis());
        HomePageSharedPrefsUtils.getSpHelper().apply();
    }

    /**
     * 准备升级弹框
     *
     * @param isForce
     */
    private void prepareDialog(boolean isForce, DialogBackListener backCallback) {
        // Only a dialog that is currently showing is dismissed; any other earlier instance is
        // simply replaced by createDialog.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }

        // createDialog must run first, because handleDialogShow passes mDialogShowController on,
        // and that listener shows mUpdateDialog.
        createDialog(isForce, backCallback);
        handleDialogShow(isForce);
    }

    /**
     * 创建升级Dialog
     *
     * @param isForce
     */
    private void createDialog(final boolean isForce, final DialogBackListener backCallback) {
        mUpdateDialog = new VersionUpdateDialog(mContext, mResBody.upgradeTips, !isForce);
        // Cancelable by default, then switched off for forced upgrades, which send back presses to
        // backCallback instead.
        mUpdateDialog.setCancelable(true);

        if (isForce) {
            mUpdateDialog.setCancelable(false);
            mUpdateDialog.setDialogBackPressedListener(backCallback);
        }
        mUpdateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Marks updateadv as the current key on every showing of this dialog.
                HomeDialogController.getInstance().setCurrentShowKey("updateadv");
            }
        });
        mUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A forced dialog keeps updateadv as the current key after dismissal; the progress
                // dialog's dismiss listener clears it later.
                if (!isForce) {
                    HomeDialogController.getInstance().setCurrentShowKey(null);
                }
            }
        });
        mUpdateDialog.setOnListener(new VersionUpdateDialog.UpdateDialogListener() {
            @Override
            public void onClose(int eventX, int eventY) {
                // The touch position where the dialog was closed becomes the overlay window's x
                // and y.
                addWindowAnimation(eventX, eventY);
            }

            @Override
            public void onUpdate() {
                // Receivers are registered only once the user starts a download. Completion and
                // cancel unregister them again; failure keeps the click receiver for retry.
                registerUpdaterReceiver();

                // The key is kept so stop can pause a forced download; a later resume from a
                // receiver replaces it.
                mUpgradeKey = LoaderExecutor.getInstance().download(mLoaderInfo, mLoaderCallback);
                if (isForce) {
                    // The progress dialog is created once per controller and reused on later taps
                    // of update.
                    if (mProgressDialog == null) {
                        createProgressDialog(backCallback);
                    }
                    mProgressDialog.showDialog();
                } else {
                    // An optional upgrade shows a notification instead, which
                    // handleUpgradeDownloading then keeps updated.
                    NotificationHandler.getInstance().show(mResBody.latestVersionNum);
                    UiKit.showToast(mContext.getString(R.string.homepage_upgrading_background), mContext);
                }
            }
        });
    }

    /**
     * 创建强制升级进度条Dialog
     */
    private void createProgressDialog(DialogBackListener backCallback) {
        mProgressDialog = new ForceUpdateProgressDialog(mContext);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnBackPressListener(backCallback);
        mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                HomeDialogController.getInstance().setCurrentShowKey(null);
            }
        });
    }

    /**
     * 处理升级弹框显示
     *
     * @param isForce
     */
    private void handleDialogShow(boolean isForce) {
        // Forced or manual showings bypass the queue. The manual flag is reset once the dialog
        // shows, so it applies to one showing only.
        if (isForce || mIsShowByManual) {
            HomeDialogController.getInstance().showForce("updateadv", mDialogShowController);
            return;
        }

        // An automatic optional check after this controller already showed the dialog once gives
        // up its turn instead of offering the dialog again.
        if (mHasShown) {
            HomeDialogController.getInstance().giveUp("updateadv");
        } else {
            HomeDialogController.getInstance().hangUp("updateadv", mDialogShowController);
        }
    }

    /**
     * 注册升级相关广播
     */
    private void registerUpdaterReceiver() {
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The filter is built on every call but only used when no receiver is registered yet, so a
        // second tap on update adds no second receiver.
        if (!mNetRegisteredTag) {
            mNetStateChangeReceiver = new NetStateChangeReceiver();
            mContext.registerReceiver(mNetStateChangeReceiver, netFilter);
            mNetRegisteredTag = true;
        }

        IntentFilter notificationFilter = new IntentFilter(ACTION_UPDATE_CONTENT_CLICK);
        // This receiver gets the broadcast sent when the user taps the failure or network-pause
        // notification, both built with PENDING_REQUEST_CODE.
        if (!mNotificationRegisteredTag) {
            mNotificationClickReceiver = new NotificationClickReceiver();
            mContext.registerReceiver(mNotificationClickReceiver, notificationFilter);
            mNotificationRegisteredTag = true;
        }
    }

    /**
     * 取消注册
     */
    public void unregisterUpdaterReceiver() {
        unregisterNetStateReceiver();
        if (mNotificationClickReceiver != null && mNotificationRegisteredTag) {
            mContext.unregisterReceiver(mNotificationClickReceiver);
            mNotificationRegisteredTag = false;
        }
    }

    private void unregisterNetStateReceiver() {
        if (mNetStateChangeReceiver != null && mNetRegisteredTag) {
            mContext.unregisterReceiver(mNetStateChangeReceiver);
            mNetRegisteredTag = false;
        }
    }

    /**
     * 停止强制升级
     */
    public void stop() {
        // Only forced downloads are paused; an optional download keeps running. Clearing the key
        // makes a second stop do nothing.
        if (mUpgradeKey != null && isUpgradeForce()) {
            // 强制升级时暂停升级
            LoaderExecutor.getInstance().pause(mUpgradeKey);
            mUpgradeKey = null;
        }
    }

    /**
     * 处理升级下载中
     *
     * @param finished
     * @param length
     */
    private void handleUpgradeDownloading(long finished, long length) {
        // Byte counts are cast to int before they reach the notification.
        NotificationHandler.getInstance().update(mContext, mResBody.latestVersionNum, (int) finished, (int) length);
        if (mProgressDialog != null) {
            // The percent is computed in float: 2,500,000 of 10,000,000 bytes gives 0.25 × 100 =
            // 25. A length of 0 yields NaN or infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            mProgressDialog.setProgress((int) (((float) finished / (float) length) * 100));
        }
    }

    /**
     * 处理升级下载完成
     *
     * @param filePath
     */
    private void handleUpgradeCompleted(String filePath) {
        // The progress dialog only exists after a forced update tap; the notification is ended for
        // every type.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        NotificationHandler.getInstance().end();
        // A rejected or failed install only shows a toast, so the tracking and receiver cleanup
        // below still run.
        install(filePath);
        sendTrack(RESULT_CODE_UPGRADE_COMPLETED);
        unregisterUpdaterReceiver();
    }

    /**
     * 处理升级下载失败
     *
     * @param error
     */
    private void handleUpgradeFailure(DownloadException error) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        String message = "下载失败,请重新打开应用程序";
        // The failure dialog cannot be cancelled, and its button finishes the host when mContext
        // is an Activity, for forced and optional upgrades alike.
        CommonDialogFactory.createSingle(mContext, message, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        }).cancelable(false).show();

        // errorType 1 means the failure's cause is an IOException; it selects the network-error
        // text and makes the toast show that text instead of the title.
        int errorType = 0;
        if (error.getCause() != null && error.getCause() instanceof IOException) {
            errorType = 1;
        }

        Intent intent = new Intent(ACTION_UPDATE_CONTENT_CLICK);
        // The network-pause notification uses the same action, request code and
        // FLAG_UPDATE_CURRENT, so both share one PendingIntent whose tap reaches
        // NotificationClickReceiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, PENDING_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String title = mContext.getString(R.string.homepage_upgrade_download_error, mResBody.latestVersionNum);
        String content = mContext.getString(errorType == 1 ? R.string.homepage_net_error : R.string.homepage_download_error);
        NotificationHandler.getInstance().updateFailed(title, content, pendingIntent);
        UiKit.showToast(errorType == 1 ? content : title, mContext);
        sendTrack(RESULT_CODE_DOWNLOAD_ERROR);
        unregisterNetStateReceiver();
    }

    /**
     * 处理升级下载取消
     */
    private void handleUpgradeCancel() {
        NotificationHandler.getInstance().end();
        unregisterUpdaterReceiver();
    }

    /**
     * 埋点信息
     *
     * @param resultCode
     */
    private void sendTrack(String resultCode) {
    }

    /**
     * 安装
     *
     * @param filePath
     */
    private void install(String filePath) {
        try {
            // A package whose name or signatures differ from the running app is refused before the
            // installer is launched.
            if (!isSignedAsInstalledApp(filePath)) {
                UiKit.showToast(mContext.getString(R.string.homepage_upgrade_install_error), mContext);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets startActivity work when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException when nothing handles the package
            // MIME type, ends in the same toast as a signature mismatch.
            e.printStackTrace();
            UiKit.showToast(mContext.getString(R.string.homepage_upgrade_install_error), mContext);
        }
    }

    /**
     * 升级包与当前应用的包名、签名是否一致
     *
     * @param filePath
     */
    private boolean isSignedAsInstalledApp(String filePath) {
        PackageManager pm = mContext.getPackageManager();
        // An archive that cannot be parsed, or that carries no signatures, yields false here.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature arrays element by element in order, so the same
            // certificates in another order count as different.
            return mContext.getPackageName().equals(archiveInfo.packageName)
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the running app's own package cannot be found, the archive is treated as a
            // mismatch.
            return false;
        }
    }

    /**
     * 添加窗口动画
     *
     * @param eventX
     * @param eventY
     */
    private void addWindowAnimation(int eventX, int eventY) {
        // A new view is created on each close; the field keeps only the latest one, which
        // removeWindowAnimation removes.
        mUpdateColseAnimView = new UpdateAnimationLayout(mContext);
        mUpdateColseAnimView.setOnListener(new UpdateAnimationLayout.UpdateAnimationListener() {
            @Override
            public void onClose() {
                removeWindowAnimation();
            }
        });

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.x = eventX;
        mLayoutParams.y = eventY;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With LEFT|TOP gravity, x and y are offsets from the screen's top-left, so the full-width
        // overlay starts where the close was tapped.
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        // The overlay takes no focus and no touches, so input passes to the windows below while
        // the animation runs.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowManager.addView(mUpdateColseAnimView, mLayoutParams);
    }

    private void removeWindowAnimation() {
        if (mUpdateColseAnimView != null) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(mUpdateColseAnimView);
        }
    }

    private class NetStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleNetStateChanged(context);
        }

        private void handleNetStateChanged(Context context) {
            // Nothing to resume when no response with an upgrade has been accepted yet.
            if (mResBody == null || mLoaderInfo == null) {
                return;
            }

            DownloaderInfo downloaderInfo = LoaderExecutor.getInstance().getDownloadInfo(mLoaderInfo);
            // Acts only while a known download is incomplete; a missing record or a finished
            // download is ignored.
            if (downloaderInfo != null && downloaderInfo.getFinished() < downloaderInfo.getLength()) {
                // Type 0 does nothing; types 1 to 3 post a pause notification whose tap resumes
                // the download, and 4 or above resumes it at once.
                int netType = Network.getType(context);
                if (netType != 0) {
                    if (netType < 4) {
                        // 提示网络变化，由用户点击通知后继续下载
                        Intent contentIntent = new Intent(ACTION_UPDATE_CONTENT_CLICK);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, PENDING_REQUEST_CODE, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        String title = context.getString(R.string.homepage_upgrade_download_pause, mResBody.latestVersionNum);
                        String content = context.getString(R.string.homepage_upgrade_net_change);
                        NotificationHandler.getInstance().update(title, content, pendingIntent);
                    } else {
                        // 直接继续下载
                        mUpgradeKey = LoaderExecutor.getInstance().download(mLoaderInfo, mLoaderCallback);
                    }
                }
            }
        }
    }

    private class NotificationClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resumes with the same mLoaderInfo and stores the new key so stop can pause it.
            mUpgradeKey = LoaderExecutor.getInstance().download(mLoaderInfo, mLoaderCallback);
        }
    }

    /**
     * Shared by every download call in this class, so background, forced and optional downloads
     * all report here.
     */
    private LoaderCallback mLoaderCallback = new LoaderCallback() {
        @Override
        public void onDownloading(String key, long finished, long length, int percent) {
            // Background downloads skip progress and failure, but completion, which installs, and
            // cancel still run for them.
            if (isUpgradeBackground()) {
                return;
            }
            handleUpgradeDownloading(finished, length);
        }

        @Override
        public void onCompleted(String key, String filePath) {
            handleUpgradeCompleted(filePath);
        }

        @Override
        public void onFailed(String key, DownloadException error) {
            if (isUpgradeBackground()) {
                return;
            }
            handleUpgradeFailure(error);
        }

        @Override
        public void onCanceled(String key) {
            handleUpgradeCancel();
        }
    };
}
