/*
 * Runs DecipherInfoActivity, DecipherInfoLiteActivity and EncryptInfoActivity through
 * JobTestSupport.runToFinish and reads each answer from the finished activity's shadow. job()
 * builds each screen's Intent from the host extras plus a purpose and a data extra, sealing the
 * payload through BackendStandIn first. A success is RESULT_OK with a "result" extra, and
 * assertError expects RESULT_CANCELED with "status_code" and "error_msg". Some tests first change
 * shared state: the seal entries in standInState or the shadow connectivity manager.
 */
package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.JsonParser;
import com.melvebex.stub.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** DecipherInfoActivity, DecipherInfoLiteActivity and EncryptInfoActivity, started by Intent against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DecipherJobsTest {

    /**
     * The loops in badExtrasComeBackAsTheirCodes and noNetworkGivesDB011 run the same cases over
     * these three screens.
     */
    private static final List<Class<? extends Activity>> SCREENS =
            Arrays.asList(DecipherInfoActivity.class, DecipherInfoLiteActivity.class, EncryptInfoActivity.class);
    /**
     * Used both as the purpose extra and inside the seal name "lite:" + token + "|" + purpose that
     * anEmptyKeyFromTheServerGivesDB011 edits, so both uses must agree.
     */
    private static final String LITE_PURPOSE = "DECIPHERINFOLITE";
    private static final String DEVICE_TOKEN = "DT7Q2M9X4K1R8P5W3N6B0V7C2Z9L4H1J";
    private static final String CARD = "4111111111111111";

    @Test
    public void decipherInfoReturnsThePlainTextOfASealedBlob() {
        ShadowActivity screen = shadowOf(JobTestSupport.runToFinish(DecipherInfoActivity.class, job(DecipherInfoActivity.class)));
        // The extras bundle is the failure message, so a cancelled run shows its error code in the
        // report.
        assertEquals(String.valueOf(screen.getResultIntent().getExtras()), Activity.RESULT_OK, screen.getResultCode());
        assertEquals("{\"customerName\":\"Asha Rao\"}", screen.getResultIntent().getStringExtra("result"));
    }

    @Test
    public void decipherInfoLiteReturnsThePlainTextOfThePayloadSealedForItsDeviceToken() {
        ShadowActivity screen = shadowOf(JobTestSupport.runToFinish(DecipherInfoLiteActivity.class, job(DecipherInfoLiteActivity.class)));
        assertEquals(String.valueOf(screen.getResultIntent().getExtras()), Activity.RESULT_OK, screen.getResultCode());
        assertEquals("{\"walletBalance\":\"1520.75\"}", screen.getResultIntent().getStringExtra("result"));
    }

    @Test
    public void encryptInfoReturnsCardPrnAndTimeUnderTheServerCertificate() throws Exception {
        // Truncated to whole seconds because the parsed timestamp has no milliseconds; for example
        // 1700000000789 becomes 1700000000000, so a time written in that same second still passes
        // the lower bound.
        long before = System.currentTimeMillis() / 1000 * 1000;
        ShadowActivity screen = shadowOf(JobTestSupport.runToFinish(EncryptInfoActivity.class, job(EncryptInfoActivity.class)));
        assertEquals(String.valueOf(screen.getResultIntent().getExtras()), Activity.RESULT_OK, screen.getResultCode());
        // The result is RSA-sealed text; openRsa gives it back as card, reference and time joined
        // by "|", and the pipe is escaped because split takes a regex.
        String[] parts = BackendStandIn.openRsa(screen.getResultIntent().getStringExtra("result")).split("\\|");
        assertEquals(CARD, parts[0]);
        assertEquals(JobTestSupport.PRN, parts[1]);
        long at = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(parts[2]).getTime();
        // The upper bound is read after the screen has finished, so the window spans the whole
        // run.
        assertTrue(parts[2], at >= before && at <= System.currentTimeMillis());
    }

    /** Each screen's own checks: a missing data extra or purpose (for EncryptInfoActivity also an empty one), a partner key not 10 long, a reference number with a dash, data that is not JSON. */
    @Test
    public void badExtrasComeBackAsTheirCodes() {
        for (Class<? extends Activity> screen : SCREENS) {
            String data = dataExtra(screen);
            // The expected messages differ by screen: EncryptInfoActivity says "Data" and the two
            // decipher screens say "Details".
            String what = screen == EncryptInfoActivity.class ? "Data" : "Details";
            Intent missing = job(screen);
            // Every case starts from a fresh valid intent, so each request fails for exactly one
            // reason.
            missing.removeExtra(data);
            assertError(screen, missing, "P006", "Please Provide Encryption " + what);
            Intent noPurpose = job(screen);
            noPurpose.removeExtra("purpose");
            assertError(screen, noPurpose, "P006", "Please Provide Purpose");
            // Nine characters, one short of PARTNER_KEY.
            assertError(screen, job(screen).putExtra("key", "MLVPTNR01"), "P001", "Invalid Partner Key");
            assertError(screen, job(screen).putExtra("PartnerReferenceNumber", "PRN-2026"), "DB021", "Invalid Partner Reference Number");
            // Truncated JSON, written into whichever data extra the screen reads.
            assertError(screen, job(screen).putExtra(data, "{\"debitCardNumber\":"), "DB033", "Invalid Encryption " + what);
        }
        // Kept outside the loop because only EncryptInfoActivity is expected to reject an empty
        // purpose with DB032.
        assertError(EncryptInfoActivity.class, job(EncryptInfoActivity.class).putExtra("purpose", ""), "DB032", "Invalid purpose");
    }

    @Test
    public void aServerRefusalComesBackAsItsApiStatus() {
        // The reference was never sealed, so the back end refuses it and the screen passes on the
        // server's code "04" and its text.
        assertError(DecipherInfoActivity.class, job(DecipherInfoActivity.class)
                        .putExtra("encryptionDetails", "{\"decRefNumber\":\"NEVERSEALED0001\",\"yppMetadata\":\"AAAA\"}"),
                "04", "No encrypted data for this reference");
        assertError(DecipherInfoLiteActivity.class, lite("DTNEVERSEALED0001", "AAAA"), "04", "No encrypted data for this reference");
        // Ten characters long, so it gets past the screen's own checks and the "01" refusal comes
        // from the server.
        assertError(EncryptInfoActivity.class, job(EncryptInfoActivity.class).putExtra("key", "MLVPTNR999"), "01", "Invalid partner key");
    }

    /** The back end answers "00" but with an empty key for the sealed blob: the host gets DB011 instead of waiting. */
    @Test
    public void anEmptyKeyFromTheServerGivesDB011() {
        Intent decipher = job(DecipherInfoActivity.class);
        Intent lite = job(DecipherInfoLiteActivity.class);
        // seal() made up the reference, so it is read back from the intent that job() just built.
        String decRefNumber = new JsonParser().parse(decipher.getStringExtra("encryptionDetails")).getAsJsonObject().get("decRefNumber").getAsString();
        // The stand-in keeps each sealed blob's key and IV in its state.
        Map<String, Object> standIn = JobTestSupport.standInState();
        // The job intents must be built before this loop, because sealing is what creates these
        // entries; each entry holds a key and an IV.
        for (String sealName : new String[]{"seal:" + decRefNumber, "lite:" + DEVICE_TOKEN + "|" + LITE_PURPOSE}) {
            // Only the key is blanked; the IV at index 1 is kept.
            standIn.put(sealName, new String[]{"", ((String[]) standIn.get(sealName))[1]});
        }
        // Matched exactly, including its casing, which differs from the "Unknown Error" of the
        // no-network case.
        String message = "UnKnown Error - Unable to process, please try again later";
        assertError(DecipherInfoActivity.class, decipher, "DB011", message);
        assertError(DecipherInfoLiteActivity.class, lite, "DB011", message);
    }

    @Test
    public void noNetworkGivesDB011() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screens fail with DB011 before any request is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : SCREENS) {
            assertError(screen, job(screen), "DB011", "Unknown Error - No internet connection");
        }
    }

    /** The intent each job test starts its screen with. */
    private static Intent job(Class<? extends Activity> screen) {
        // Each call seals a new payload, so no two tests share a reference.
        if (screen == DecipherInfoActivity.class) {
            String[] sealed = BackendStandIn.seal("{\"customerName\":\"Asha Rao\"}");
            return JobTestSupport.hostIntent(screen).putExtra("purpose", "FETCH_CUSTOMER_DETAILS")
                    .putExtra("encryptionDetails", "{\"decRefNumber\":\"" + sealed[0] + "\",\"yppMetadata\":\"" + sealed[1] + "\"}");
        }
        if (screen == DecipherInfoLiteActivity.class) {
            return lite(DEVICE_TOKEN, BackendStandIn.sealLite(DEVICE_TOKEN, LITE_PURPOSE, "{\"walletBalance\":\"1520.75\"}"));
        }
        return JobTestSupport.hostIntent(screen).putExtra("purpose", "SET_MPIN")
                .putExtra("encrypt", "{\"debitCardNumber\":\"" + CARD + "\"}");
    }

    /**
     * Wraps the payload as the "encrypted_payload" field; aServerRefusalComesBackAsItsApiStatus
     * uses it with a token that was never sealed.
     */
    private static Intent lite(String deviceToken, String payload) {
        return JobTestSupport.hostIntent(DecipherInfoLiteActivity.class).putExtra("purpose", LITE_PURPOSE)
                .putExtra("deviceToken", deviceToken)
                .putExtra("encryptedInformation", "{\"encrypted_payload\":\"" + payload + "\"}");
    }

    private static String dataExtra(Class<? extends Activity> screen) {
        return screen == DecipherInfoActivity.class ? "encryptionDetails"
                : screen == DecipherInfoLiteActivity.class ? "encryptedInformation" : "encrypt";
    }

    /**
     * "seen" names the screen and its extras, so a failed assertion shows which screen answered
     * with what.
     */
    private static void assertError(Class<? extends Activity> screen, Intent intent, String code, String message) {
        ShadowActivity result = shadowOf(JobTestSupport.runToFinish(screen, intent));
        String seen = screen.getSimpleName() + " " + result.getResultIntent().getExtras();
        assertEquals(seen, Activity.RESULT_CANCELED, result.getResultCode());
        assertEquals(seen, code, result.getResultIntent().getStringExtra("status_code"));
        assertEquals(seen, message, result.getResultIntent().getStringExtra("error_msg"));
    }
}
