package com.ixnevex.cloud.webtv.yunshang.utils.crash;

/**
 * What the app does with a crash that CrashGuard caught.
 */
public abstract class CrashHandler {
    /** A crash on the main thread, kept from ending the app. */
    protected abstract void onHandledException(Throwable throwable);

    /** A crash while an activity was starting, which would leave a black screen. */
    protected abstract void onBlackScreen(Throwable throwable);

    /** A crash on another thread. */
    protected abstract void onUncaughtException(Thread thread, Throwable throwable);

    /** The main loop runs on in safe mode after a crash. */
    protected abstract void onSafeMode();
}
