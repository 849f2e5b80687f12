/*
 * Drives ETBCustomerConsentActivity from an Intent that carries account metadata sealed through
 * BackendStandIn, with READ_PHONE_STATE granted and one SIM present. open() waits for the consent
 * rows. The tests then tick the required consent, pick an account in the spinner and enter an
 * MPIN, through BottomSheetETBMPIN or the screen's own keypad. A success carries the account key,
 * a consent token and a metadata object, which is opened with openHybrid to check its pin block
 * and SHA-512 hash. Declines, server refusals and bad metadata are checked through assertError on
 * the finished screen's shadow.
 */
package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvebex.Fragment.BottomSheetETBMPIN;
import com.melvebex.stub.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

/** On a phone of 360 by 740 dp: Robolectric's default 470 dp leaves the consent list no height. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EtbConsentJobTest {
    /**
     * One account group holding two accounts, each with its key and number, plus a customer name.
     */
    private static final String ACCOUNTS = "{\"customerName\":\"Asha Rao\",\"account\":[{\"accountType\":\"SA\",\"accountDetails\":["
            + "{\"accountKey\":\"ACK0000001\",\"accountNumber\":\"001190100012345\"},"
            + "{\"accountKey\":\"ACK0000002\",\"accountNumber\":\"001190100067890\"}]}]}";
    @Test
    public void consentAccountAndMpinGiveTheTokenTheAccountKeyAndTheSealedPinBlock() throws Exception {
        ETBCustomerConsentActivity screen = open(intent(ACCOUNTS));
        Spinner accounts = screen.findViewById(R.id.spinnerBankAccount);
        // Reads the row at position 2 straight from the adapter; it shows the second account's
        // number.
        assertEquals("001190100067890", ((TextView) accounts.getAdapter().getView(2, null, accounts)).getText().toString());
        tickRequiredConsent(screen);
        // The check from ConsentJobsTest runs on rows 0 and 1 after row 0 has been ticked.
        ConsentJobsTest.assertARecycledRowShowsItsOwnTick((RecyclerView) screen.findViewById(R.id.rcyEtbConsentText), 0, 1);
        accounts.setSelection(2);
        // Lets the selection listener run before Proceed is clicked.
        idle();
        screen.findViewById(R.id.btnProcced).performClick();
        idle();
        // The sheet exists only after the Proceed click has been processed, and it is found by its
        // tag.
        BottomSheetETBMPIN sheet = (BottomSheetETBMPIN) screen.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
        type(sheet.getView(), "482916");
        // Calls the slide listener directly instead of dragging the view.
        sheet.slideToActView.getOnSlideCompleteListener().onSlideComplete(sheet.slideToActView);

        JsonObject result = finishedOk(screen);
        assertEquals("ACK0000002", result.get("accountKey").getAsString());
        String token = result.get("customerConsentToken").getAsString();
        assertFalse(token.isEmpty());
        // The metadata field is a JSON object, and its toString gives the JSON text that
        // openHybrid takes.
        JsonObject metadata = new JsonParser().parse(BackendStandIn.openHybrid(result.get("metadata").toString())).getAsJsonObject();
        String pinBlock = metadata.get("mpin_block").getAsString();
        assertTrue(BackendStandIn.checkPin(pinBlock, "482916"));
        // A PIN one digit off must fail, so the check shows that the block is tied to the exact
        // PIN.
        assertFalse(BackendStandIn.checkPin(pinBlock, "482917"));
        assertEquals("001190100067890", metadata.get("account_number").getAsString());
        // The hash input is these nine fields joined by "|" in this order; any change of order or
        // value changes the digest.
        String plain = String.join("|", JobTestSupport.PRN, JobTestSupport.MOBILE, token, "ACK0000002", JobTestSupport.CUSTOMER_ID,
                "001190100067890", metadata.get("ypp_request_number").getAsString(), pinBlock, metadata.get("timestamp").getAsString());
        // BigInteger with signum 1 reads the digest as unsigned, and %0128x pads it to 128 hex
        // digits (512 bits), putting back any leading zeros the number drops.
        assertEquals(String.format("%0128x", new BigInteger(1, MessageDigest.getInstance("SHA-512").digest(plain.getBytes(StandardCharsets.UTF_8)))),
                metadata.get("metadata_hash").getAsString());
    }

    @Test
    public void withAProductTypeTheScreenKeypadAndItsDoneKeySendTheMpinForAnAccountNotYetRegistered() {
        // With ACK0000001 already registered, only ACK0000002 is new, so the spinner holds two
        // entries and position 1 is that account.
        ETBCustomerConsentActivity screen = open(intent(ACCOUNTS).putExtra("productType", "SA").putExtra("accountKeyList", "[\"ACK0000001\"]"));
        Spinner accounts = screen.findViewById(R.id.spinnerBankAccount);
        assertEquals(2, accounts.getCount());
        tickRequiredConsent(screen);
        accounts.setSelection(1);
        idle();
        View keypad = screen.findViewById(R.id.keyboard);
        type(keypad, "730519");
        // The done key sends the MPIN without any bottom sheet.
        keypad.findViewById(R.id.btn_done).performClick();

        JsonObject result = finishedOk(screen);
        assertEquals("ACK0000002", result.get("accountKey").getAsString());
        JsonObject metadata = new JsonParser().parse(BackendStandIn.openHybrid(result.get("metadata").toString())).getAsJsonObject();
        assertTrue(BackendStandIn.checkPin(metadata.get("mpin_block").getAsString(), "730519"));
    }

    /** An expiry the screen cannot read ends the job with DB011. */
    @Test
    public void aKeyExpiryInAnotherFormGivesDb011() {
        // The expiry lives in the back end's shared state, so the old value is returned here and
        // put back in the finally block for the later tests.
        Object expiry = JobTestSupport.keyExpiry("31/12/2099 23:59:59");
        try {
            ETBCustomerConsentActivity screen = open(intent(ACCOUNTS).putExtra("productType", "SA").putExtra("accountKeyList", "[\"ACK0000001\"]"));
            tickRequiredConsent(screen);
            ((Spinner) screen.findViewById(R.id.spinnerBankAccount)).setSelection(1);
            idle();
            View keypad = screen.findViewById(R.id.keyboard);
            type(keypad, "730519");
            keypad.findViewById(R.id.btn_done).performClick();
            JobTestSupport.waitFor(screen::isFinishing);
            // The parse exception's own message is passed on after "Unknown Error - ".
            assertError(screen, "DB011", "Unknown Error - Unparseable date: \"31/12/2099 23:59:59\"");
        } finally {
            JobTestSupport.keyExpiry(expiry);
        }
    }

    @Test
    public void declineAndBackReturnDb026() {
        ETBCustomerConsentActivity declined = open(intent(ACCOUNTS));
        declined.findViewById(R.id.lnrNo).performClick();
        // No waitFor is needed; the decline ends the screen at once.
        assertError(declined, "DB026", "Customer consent not captured");

        ETBCustomerConsentActivity backed = open(intent(ACCOUNTS));
        // Both down and up events are sent, as a real back press delivers them.
        backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertError(backed, "DB026", "Customer consent not captured");
    }

    @Test
    public void theServersRefusalComesBackWithItsStatus() {
        // Overwrites the sealed details with a reference that was never sealed.
        Intent intent = intent(ACCOUNTS).putExtra("encryptionDetails", "{\"decRefNumber\":\"UNSEALED0000000000000\",\"yppMetadata\":\"AAAA\"}");
        assertError(JobTestSupport.runToFinish(ETBCustomerConsentActivity.class, intent), "04", "No encrypted data for this reference");
    }

    @Test
    public void metadataWithoutNewAccountsEndsTheJob() {
        // Every account key is already registered, so nothing is left to offer.
        Intent registered = intent(ACCOUNTS).putExtra("accountKeyList", "[\"ACK0000001\",\"ACK0000002\"]");
        assertError(JobTestSupport.runToFinish(ETBCustomerConsentActivity.class, registered), "DB999", "No new accounts to register");
        // Metadata without a customer name and with an empty account list.
        Intent nameless = intent("{\"account\":[]}");
        assertError(JobTestSupport.runToFinish(ETBCustomerConsentActivity.class, nameless), "DB033", "Invalid Encryption json");
    }

    /** The host's extras with the partner's account metadata sealed by the bank; phone-state granted and one SIM present. */
    private static Intent intent(String accountMetadata) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A single active subscription with id 7 in SIM slot 0.
        shadowOf(app.getSystemService(SubscriptionManager.class))
                .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).buildSubscriptionInfo());
        Intent intent = JobTestSupport.hostIntent(ETBCustomerConsentActivity.class);
        // seal() returns the reference and the metadata for it, and Gson's JsonObject does the
        // quoting of both.
        String[] sealed = BackendStandIn.seal(accountMetadata);
        JsonObject details = new JsonObject();
        details.addProperty("decRefNumber", sealed[0]);
        details.addProperty("yppMetadata", sealed[1]);
        return intent.putExtra("encryptionDetails", details.toString());
    }

    /** Starts the screen and waits until the accounts and the consent rows are shown. */
    private static ETBCustomerConsentActivity open(Intent intent) {
        ETBCustomerConsentActivity screen = Robolectric.buildActivity(ETBCustomerConsentActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rcyEtbConsentText);
        // Waits for either outcome so that an early error fails on the assertion below instead of
        // timing out.
        JobTestSupport.waitFor(() -> screen.isFinishing() || rows.getChildCount() > 0);
        assertFalse(screen.isFinishing());
        // Runs main-thread tasks posted up to 200 ms ahead, so the list and spinner are fully laid
        // out before the test touches them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return screen;
    }

    /** The stand-in's first English row is the required one: tapping its text ticks it. */
    private static void tickRequiredConsent(ETBCustomerConsentActivity screen) {
        // getChildAt(0) needs the list to have height to lay out rows, which the @Config
        // qualifiers provide.
        View row = ((RecyclerView) screen.findViewById(R.id.rcyEtbConsentText)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.checkbox).getVisibility());
        // Clicking the text ticks the box too, so the checkbox itself is not clicked.
        row.findViewById(R.id.txtconsent).performClick();
    }

    private static void type(View keypad, String digits) {
        JobTestSupport.pressKeys(keypad, digits);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject finishedOk(Activity screen) {
        // Fails the test after 20 s if the screen never finishes.
        JobTestSupport.waitFor(screen::isFinishing);
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(String.valueOf(shadow.getResultIntent().getExtras()), Activity.RESULT_OK, shadow.getResultCode());
        return new JsonParser().parse(shadow.getResultIntent().getStringExtra("result")).getAsJsonObject();
    }

    private static void assertError(Activity screen, String code, String message) {
        ShadowActivity shadow = shadowOf(screen);
        // Callers must already have let the screen finish, through waitFor, runToFinish or an
        // action that finishes it at once.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertEquals(code, shadow.getResultIntent().getStringExtra("status_code"));
        assertEquals(message, shadow.getResultIntent().getStringExtra("error_msg"));
    }
}
