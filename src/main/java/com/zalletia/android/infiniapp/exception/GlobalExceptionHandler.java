/*
 * Installs itself as the process-wide default uncaught-exception handler when constructed, logs
 * each uncaught throwable through Timber at debug level, then passes it on to the handler that was
 * installed before.
 */
package com.zalletia.android.infiniapp.exception;

import timber.log.Timber;

/**
 * Global handler for the uncaught exceptions happened in the application
 */
public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler{

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public GlobalExceptionHandler(){
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Timber.d(ex);
        defaultHandler.uncaughtException(thread, ex);
    }
}
