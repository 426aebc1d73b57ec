package com.ixnevex.cloud.webtv.yunshang.utils.crash;

import android.app.Application;
import android.os.Looper;

/**
 * Keeps the app alive after an uncaught exception: a crash on a worker thread goes to the handler;
 * a crash on the main thread goes to the handler too, and the main loop is run again in safe mode
 * (a crash while an activity starts is a black screen).
 */
public final class CrashGuard {
    private static CrashHandler handler;
    private static boolean installed;

    private CrashGuard() {
    }

    public static synchronized void install(Application application, CrashHandler crashHandler) {
        handler = crashHandler;
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (handler == null) {
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                    return;
                }
                if (thread == Looper.getMainLooper().getThread()) {
                    onMainCrash(throwable);
                    safeMode();
                } else {
                    handler.onUncaughtException(thread, throwable);
                }
            }
        });
    }

    private static void onMainCrash(Throwable throwable) {
        for (StackTraceElement element : throwable.getStackTrace()) {
            if ("android.app.ActivityThread".equals(element.getClassName())
                    && element.getMethodName().startsWith("handleLaunchActivity")) {
                handler.onBlackScreen(throwable);
                return;
            }
        }
        handler.onHandledException(throwable);
    }

    private static void safeMode() {
        handler.onSafeMode();
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable throwable) {
                onMainCrash(throwable);
            }
        }
    }
}
