/*
 * Starts GetCustomerConsentActivity with the intent a partner app would send and checks its result
 * against the consent texts in stubs/backend/consents.json. device() sets the permission and SIM
 * state first, because the screen checks both on start and when Proceed is pressed. Rows are read
 * through the RecyclerView one by one, scrolling each into view, and compared with the JSON
 * rendered from HTML. The end of every test is the finishing activity's result code and
 * status_code: "00" with a token, or an error code.
 */
package com.melvebex;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** GetCustomerConsentActivity, started as a partner app starts it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
// Native text layout, as in AadhaarJobsTest (one sandbox for both).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsentJobsTest {

    /**
     * The SIM and permission are both present, so the screen loads its rows without asking.
     */
    @Test
    public void consentGivesTheDeviceTokenOnceTheRequiredRowsAreTicked() {
        device(true, true);
        GetCustomerConsentActivity screen = start(JobTestSupport.hostIntent(GetCustomerConsentActivity.class));
        // With no language qualifier and no productType, the screen shows the English rows of the
        // consentText set.
        assertEquals(consentRows("consentText", "ENG"), rowTexts(screen.rcyconsenttext));
        screen.btnProcced.performClick();
        // Proceed with required rows unticked leaves the screen open.
        assertFalse(screen.isFinishing());
        tickRequiredRows(screen);
        // Row 0 is ticked and row 2 is not, per the rows in the consent JSON.
        assertARecycledRowShowsItsOwnTick(screen.rcyconsenttext, 0, 2);
        screen.btnProcced.performClick();
        ShadowActivity result = finished(screen);
        assertEquals(String.valueOf(result.getResultIntent().getExtras()), Activity.RESULT_OK, result.getResultCode());
        assertEquals("00", result.getResultIntent().getStringExtra("status_code"));
        // The token must be exactly 32 letters or digits.
        assertTrue(result.getResultIntent().getStringExtra("customer_consent_token").matches("[0-9A-Za-z]{32}"));
    }

    /** A Hindi device that grants the phone-state permission only when asked gets the Hindi rows of its product. */
    @Test
    @Config(qualifiers = "hi")
    public void aHindiDeviceGrantingWhenAskedGetsTheHindiRows() {
        // The permission is not granted up front, so the screen must request it and wait for the
        // answer.
        device(false, true);
        GetCustomerConsentActivity screen = Robolectric.buildActivity(GetCustomerConsentActivity.class,
                JobTestSupport.hostIntent(GetCustomerConsentActivity.class).putExtra("productType", "SA")).setup().get();
        // The rows load only after the grant is delivered, hence the wait that follows.
        answerPermissionRequest(screen, PackageManager.PERMISSION_GRANTED);
        JobTestSupport.waitFor(() -> screen.rcyconsenttext.getChildCount() > 0);
        // The "hi" qualifier together with productType SA selects the ntbConsentText rows with
        // language HIN.
        assertEquals(consentRows("ntbConsentText", "HIN"), rowTexts(screen.rcyconsenttext));
    }

    /** Denied, or interrupted so that the answer arrives with empty arrays. */
    @Test
    public void deniedOrInterruptedPhoneStateRequestGivesDB017() {
        device(false, true);
        GetCustomerConsentActivity screen = Robolectric.buildActivity(GetCustomerConsentActivity.class,
                JobTestSupport.hostIntent(GetCustomerConsentActivity.class)).setup().get();
        answerPermissionRequest(screen, PackageManager.PERMISSION_DENIED);
        assertError(finished(screen), "DB017");
        GetCustomerConsentActivity interrupted = Robolectric.buildActivity(GetCustomerConsentActivity.class,
                JobTestSupport.hostIntent(GetCustomerConsentActivity.class)).setup().get();
        // Empty permission and result arrays, as the system delivers for an interrupted request;
        // the screen must treat this as denied.
        interrupted.onRequestPermissionsResult(shadowOf(interrupted).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertError(finished(interrupted), "DB017");
    }

    @Test
    public void noSimGivesDB008() {
        // The permission is granted but no subscription is active, so the failure comes only at
        // Proceed.
        device(true, false);
        GetCustomerConsentActivity screen = start(JobTestSupport.hostIntent(GetCustomerConsentActivity.class));
        tickRequiredRows(screen);
        screen.btnProcced.performClick();
        assertError(finished(screen), "DB008");
    }

    @Test
    public void noOrBackGivesDB026() {
        device(true, true);
        GetCustomerConsentActivity tappedNo = start(JobTestSupport.hostIntent(GetCustomerConsentActivity.class));
        tappedNo.findViewById(R.id.lnrNo).performClick();
        assertError(finished(tappedNo), "DB026");
        GetCustomerConsentActivity pressedBack = start(JobTestSupport.hostIntent(GetCustomerConsentActivity.class));
        // Back is handled like the No link: both end with DB026.
        pressedBack.onBackPressed();
        assertError(finished(pressedBack), "DB026");
    }

    // ---- the device, the screen and the stand-in's consent texts ----

    private static void device(boolean phoneStateGranted, boolean simPresent) {
        if (phoneStateGranted) {
            // Granted on the application's shadow, so checkSelfPermission in the screen sees it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        }
        if (simPresent) {
            // One active subscription with id 1 is enough for the screen to find a SIM.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class))
                    .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo());
        }
    }

    /** The system's permission dialog: the person answers, then the system hands the answer to the screen. */
    private static void answerPermissionRequest(GetCustomerConsentActivity screen, int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(READ_PHONE_STATE, request.requestedPermissions[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granted before the result is delivered, so a permission check the screen makes while
            // handling it already sees the grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One answer per requested permission, all the same value, matching the arrays the system
        // would pass.
        int[] answers = new int[request.requestedPermissions.length];
        Arrays.fill(answers, answer);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
    }

    private static GetCustomerConsentActivity start(Intent intent) {
        GetCustomerConsentActivity screen = Robolectric.buildActivity(GetCustomerConsentActivity.class, intent).setup().get();
        // Rows arrive asynchronously; the list has no children until they are bound.
        JobTestSupport.waitFor(() -> screen.rcyconsenttext.getChildCount() > 0);
        return screen;
    }

    private static void tickRequiredRows(GetCustomerConsentActivity screen) {
        for (int i = 0; i < screen.rcyconsenttext.getAdapter().getItemCount(); i++) {
            CheckBox box = row(screen.rcyconsenttext, i).findViewById(R.id.checkbox);
            // Only rows whose checkbox is visible are ticked; rows with a hidden box are left
            // alone.
            if (box.getVisibility() == View.VISIBLE) {
                box.performClick();
            }
        }
    }

    private static ShadowActivity finished(Activity screen) {
        // The screen may finish after asynchronous work, so this polls rather than checking once.
        JobTestSupport.waitFor(screen::isFinishing);
        return shadowOf(screen);
    }

    private static void assertError(ShadowActivity screen, String code) {
        assertEquals(Activity.RESULT_CANCELED, screen.getResultCode());
        // error_msg is the assertion message, so a wrong code prints the screen's own text.
        assertEquals(screen.getResultIntent().getStringExtra("error_msg"), code, screen.getResultIntent().getStringExtra("status_code"));
    }

    /**
     * A row holder that the list binds to the ticked row and then recycles for the unticked one
     * shows no tick, and leaves the ticked row ticked (the caller then proceeds on it).
     */
    @SuppressWarnings("unchecked")
    static void assertARecycledRowShowsItsOwnTick(RecyclerView rows, int ticked, int unticked) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        // A single holder reused for two positions, to show that binding resets the tick rather
        // than keeping the previous row's state.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, ticked);
        assertTrue(((CheckBox) holder.itemView.findViewById(R.id.checkbox)).isChecked());
        adapter.bindViewHolder(holder, unticked);
        assertFalse(((CheckBox) holder.itemView.findViewById(R.id.checkbox)).isChecked());
    }

    /** Row i of a list, scrolled into view as a person scrolls to it. */
    static View row(RecyclerView rows, int i) {
        rows.scrollToPosition(i);
        // Idling runs the layout pass; before it, findViewHolderForAdapterPosition has no holder
        // for a row that was off screen.
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The texts a row list shows, as plain text. */
    static List<String> rowTexts(RecyclerView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Trimmed, as consentRows trims, so stray whitespace in the HTML does not break the
            // comparison.
            texts.add(((TextView) row(rows, i).findViewById(R.id.txtconsent)).getText().toString().trim());
        }
        return texts;
    }

    /** The stand-in's consent texts of one set and language (stubs/backend/consents.json), as plain text. */
    static List<String> consentRows(String set, String language) {
        try {
            List<String> texts = new ArrayList<>();
            // The path is relative to the working directory the tests run in.
            String json = new String(Files.readAllBytes(Paths.get("stubs/backend/consents.json")), StandardCharsets.UTF_8);
            for (JsonElement row : new JsonParser().parse(json).getAsJsonObject().getAsJsonArray(set)) {
                if (row.getAsJsonObject().get("languageCode").getAsString().equals(language)) {
                    // Rendered with FROM_HTML_MODE_COMPACT and trimmed, to match the plain text
                    // the row shows.
                    texts.add(Html.fromHtml(row.getAsJsonObject().get("consentText").getAsString(), Html.FROM_HTML_MODE_COMPACT).toString().trim());
                }
            }
            return texts;
        } catch (IOException e) {
            // A missing file fails the test with the IO cause attached.
            throw new IllegalStateException(e);
        }
    }
}
