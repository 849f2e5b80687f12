/*
 * Runs three Robolectric checks on platform-facing parts of the SDK. WebViewActivity must load an
 * HTML form that carries ConstantMethods.encryptedString and submits itself, and must pass a
 * started download to DownloadManager. GetEncryptedDebitCardActivity must show its card number and
 * expiry fields with two DebitcardKeyboard views. The uncaught exception handler left in place
 * after DecipherInfoActivity runs must schedule one FireBaseJobService job and then pass the
 * throwable to the handler that was there before. The first and third tests change process-wide
 * statics and put them back in finally blocks, and jobParameters lets the test call the service's
 * onStartJob with the exact extras that were scheduled.
 */
package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.PersistableBundle;
import android.view.View;
import android.webkit.WebView;

import com.melvebex.NetworkController.FireBaseApiClient;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.DebitcardKeyboard;
import com.melvebex.Utils.FireBaseJobService;
import com.melvebex.Utils.GetEncryptedDebitCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {

    @Test
    public void webViewPostsTheEncryptedStringAndHandsDownloadsToDownloadManager() {
        // encryptedString is a static shared by every test in the JVM, so it is saved here and
        // restored in finally even when an assertion fails.
        String previous = ConstantMethods.encryptedString;
        // The plus sign and equals signs check that the value reaches the form's value attribute
        // unchanged, with no URL encoding.
        ConstantMethods.encryptedString = "U2VhbGVk+Zm9ybQ==";
        try {
            WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)).setup().get();
            ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webviewNew));
            // getLastLoadData records only loadData calls, so the screen has to load the form that
            // way rather than by URL.
            ShadowWebView.LoadData page = web.getLastLoadData();
            assertEquals("text/html", page.mimeType);
            assertTrue(page.data, page.data.contains("name=\"META_DATA\" value=\"U2VhbGVk+Zm9ybQ==\""));
            assertTrue(page.data.contains("document.sampleForm.submit()"));

            // Calling the registered listener directly acts as the WebView starting a 1024-byte
            // PDF download.
            web.getDownloadListener().onDownloadStart("http://localhost/agreement.pdf", "agent",
                    "attachment", "application/pdf", 1024);
            ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(DownloadManager.class));
            assertEquals(1, downloads.getRequestCount());
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
            assertEquals("http://localhost/agreement.pdf", request.getUri().toString());
            assertEquals("File Download", request.getTitle().toString());
            // The expected destination is the fixed name downloadedFile in the Download directory,
            // not the file name in the URL.
            assertTrue(String.valueOf(request.getDestination()), request.getDestination().getPath().endsWith("/Download/downloadedFile"));
        } finally {
            ConstantMethods.encryptedString = previous;
        }
    }

    @Test
    public void debitCardScreenShowsTheCardEntryWithBothKeypads() {
        // setup() runs create, start and resume, so the views are attached and isShown can be
        // true.
        GetEncryptedDebitCardActivity screen = Robolectric.buildActivity(GetEncryptedDebitCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetEncryptedDebitCardActivity.class)).setup().get();
        assertTrue(screen.findViewById(R.id.edtdebitcardno).isShown());
        assertTrue(screen.findViewById(R.id.edtexpirydate).isShown());
        View keyboard = screen.findViewById(R.id.keyboard);
        assertTrue(keyboard instanceof DebitcardKeyboard);
        assertTrue(screen.findViewById(R.id.keyboard2) instanceof DebitcardKeyboard);
        // button_7 is looked up inside the first keyboard, so the keypad keys must be its
        // children.
        assertTrue(keyboard.findViewById(R.id.button_7).isShown());
    }

    @Test
    public void uncaughtExceptionIsScheduledForFireBaseJobServiceAndHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // The recorder is installed before the screen runs, so the handler the screen installs
        // wraps it, and handedOn shows what gets passed on.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        try {
            // Missing extras: the screen installs the handler, then finishes through handleErrorLogging.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecipherInfoActivity.class);
            JobTestSupport.runToFinish(DecipherInfoActivity.class, intent);
            assertTrue(ShadowLog.getLogsForTag("ConstantMethods").stream()
                    .anyMatch(log -> log.msg.startsWith("Error not sent to Firebase") && log.msg.contains("P006")));

            IllegalStateException crash = new IllegalStateException("card reader jammed");
            // The installed handler is called directly instead of being triggered by a throw, so
            // the test thread keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(1, handedOn.size());
            assertSame(crash, handedOn.get(0));

            Application app = RuntimeEnvironment.getApplication();
            List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
            // Only the crash leaves a pending job; the P006 error logged above does not.
            assertEquals(1, jobs.size());
            assertEquals(FireBaseJobService.class.getName(), jobs.get(0).getService().getClassName());
            PersistableBundle extras = jobs.get(0).getExtras();
            // startsWith leaves room for a stack trace or other text after the exception's class
            // and message.
            assertTrue(extras.getString("exception").startsWith("java.lang.IllegalStateException: card reader jammed"));
            assertEquals(0, extras.getStringArray("firebaseParam").length);

            FireBaseJobService service = Robolectric.buildService(FireBaseJobService.class).create().get();
            // onStartJob must answer true, the job must already be marked finished, and both
            // Retrofit fields below must still be null afterwards.
            assertTrue(service.onStartJob(jobParameters(extras)));
            assertTrue(shadowOf(service).getIsJobFinished());
            assertNull(FireBaseApiClient.signInRetrofit);
            assertNull(FireBaseApiClient.retrofit);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    /** JobParameters has no constructor in the public API: fill its hidden one that takes the extras, with empty values beside them. */
    private static JobParameters jobParameters(PersistableBundle extras) throws Exception {
        // Takes the first public constructor that has a PersistableBundle parameter; get() throws
        // NoSuchElementException if the Android version under test has none.
        Constructor<?> constructor = Arrays.stream(JobParameters.class.getConstructors())
                .filter(candidate -> Arrays.asList(candidate.getParameterTypes()).contains(PersistableBundle.class)).findFirst().get();
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Each parameter is filled by its type: the extras for the bundle, 0 for int, false
            // for boolean and null for any other type. A long or other primitive would get null
            // and make newInstance throw IllegalArgumentException.
            args[i] = types[i] == PersistableBundle.class ? extras
                    : types[i] == int.class ? 0 : types[i] == boolean.class ? false : null;
        }
        return (JobParameters) constructor.newInstance(args);
    }
}
