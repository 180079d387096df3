/*
 * A process-wide uncaught exception handler, kept as a lazily created singleton. init() stores the
 * application context, the strategy and the optional info provider, then installs itself as the
 * default handler while keeping the previous one. On a crash, the strategy reacts first. CrashInfo
 * is then written through CrashStorage if a provider was given, and finally the exception goes to
 * the previous handler.
 */
package com.qualerel.android.module.crash;

import android.app.ActivityManager;
import android.content.Context;

import com.qualerel.android.module.crash.entity.obj.CrashInfo;
import com.qualerel.android.module.crash.entity.obj.ErrorInfo;
import com.qualerel.utils.date.DateGetter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * 异常处理机制
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 单例持有者
     */
    static class SingleHolder {

        /**
         * Created on the first call to getInstance(); class initialization makes that creation
         * happen once.
         */
        public static final CrashHandler SINGLETON = new CrashHandler();

    }

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private CrashStorage mCrashStorage;
    private ICrashStrategy mCrashStrategy;
    private ICrashCollectInfoProvider mInfoProvider;
    private boolean mCollectFlag;

    private CrashHandler() {
    }

    public final static CrashHandler getInstance() {
        return SingleHolder.SINGLETON;
    }

    /**
     * 初始化接口
     */
    public void init(Context context, ICrashStrategy strategy, ICrashCollectInfoProvider infoProvider) {

        mContext = context.getApplicationContext();
        mCrashStorage = new CrashStorage(mContext);
        mCrashStrategy = strategy;
        mInfoProvider = infoProvider;
        // Whether crashes are stored depends only on the provider. Without one, saveCrashInfo is
        // never called, which matters because it dereferences mInfoProvider.
        mCollectFlag = mInfoProvider != null;

        // Saved before replacement so that uncaughtException can still chain to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

    }

    /**
     * 主要，大部分的实现交给了策略
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        if (mCrashStrategy != null) {
            mCrashStrategy.onCatchException(thread, ex);
        }

        if (mCollectFlag) {
            saveCrashInfo(thread, ex);
        }

        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }

    }

    /**
     * 保存奔溃信息
     */
    private void saveCrashInfo(Thread thread, Throwable throwable) {

        CrashInfo info = new CrashInfo();
        info.appInfo = mInfoProvider.appInfo();
        info.customerInfo = mInfoProvider.customerInfo();

        // A null thread gives a null tp instead of an exception.
        String tp = thread == null ? null : thread.toString();
        String st = collectionErrorInfo(throwable);
        info.errorInfo = buildErrorInfo(st, tp);

        mCrashStorage.commit(info);

    }

    private ErrorInfo buildErrorInfo(String st, String tp) {

        ErrorInfo info = new ErrorInfo();
        info.rk = remark(mContext);
        // The timestamp is stored as a decimal string.
        info.t = String.valueOf(DateGetter.getInstance().timeMillis());
        info.st = st;
        info.tp = tp;

        return info;
    }

    /**
     * 收集异常信息
     */
    private String collectionErrorInfo(Throwable uncaughtThrowable) {

        StringWriter printWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(printWriter);
        // The top-level trace is written first; the loop then writes each nested cause's own trace
        // in turn until getCause() returns null.
        uncaughtThrowable.printStackTrace(writer);

        Throwable cause = uncaughtThrowable.getCause();
        while (cause != null) {

            cause.printStackTrace(writer);
            cause = cause.getCause();

        }

        String result = printWriter.toString();
        writer.close();

        return result;
    }

    private String remark(Context context) {

        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        }

        // For example, pid 1234 with no matching entry gives "Process: null, PID: 1234".
        return "Process: " + processName + ", PID: " + pid;
    }


}
