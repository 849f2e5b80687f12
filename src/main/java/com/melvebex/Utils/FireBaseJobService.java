/*
 * Job that reports an uncaught exception passed in its extras. It creates a Firebase token from
 * the firebaseParam array and, if that succeeds, builds the error JSON with the
 * UN_CAUGHT_EXCEPTION code and logs it. jobFinished is called from the logging callback or on
 * token failure.
 */
package com.melvebex.Utils;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import com.google.gson.JsonObject;
import com.melvebex.NetworkController.FireBaseApiClient;

public class FireBaseJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        if (extras != null) {
            String exception = extras.getString("exception");
            String[] firebaseDecryptedParam = extras.getStringArray("firebaseParam");

            ConstantMethods.createFirebaseToken(firebaseDecryptedParam, flag -> {
                if (flag) {
                    new FireBaseApiClient(getApplicationContext());
                    JsonObject jsonObject = ConstantMethods.getFinalJsonModelForError(
                            ConstantMethods.CustomErrorCodeEnum.UN_CAUGHT_EXCEPTION.getCustomErrorCode(),
                            exception,
                            getApplicationContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
                    ConstantMethods.logErrorEvent(jsonObject, responseModel -> {
                        // Passing false means the job is not rescheduled, whatever the logging
                        // response.
                        jobFinished(params, false);
                    });
                } else {
                    jobFinished(params, false);
                }
            });
        }
       // With extras the token and logging calls run on after this returns, so the job stays
       // running until their callbacks call jobFinished.
       return  extras != null;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a job stopped by the system is not retried.
        return false;
    }
}
