package com.melvebex.Utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.Log;

/**
 * Schedules FireBaseJobService with the stack trace of an uncaught exception, then hands the
 * exception on to the handler that was the default before. Earlier instances of this class are
 * skipped in that chain, so a crash is reported once however many screens installed one.
 */
public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final int JOB_ID = 7099;

    private final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CustomUncaughtExceptionHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler instanceof CustomUncaughtExceptionHandler) {
            handler = ((CustomUncaughtExceptionHandler) handler).previousHandler;
        }
        previousHandler = handler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            PersistableBundle extras = new PersistableBundle();
            extras.putString("exception", Log.getStackTraceString(throwable));
            extras.putStringArray("firebaseParam", ConstantMethods.firebaseParams != null ? ConstantMethods.firebaseParams : new String[0]);
            JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, FireBaseJobService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setExtras(extras)
                    .build();
            ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(jobInfo);
        } catch (Exception e) {
            Log.e("CustomUncaughtException", "Could not schedule the error report", e);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
