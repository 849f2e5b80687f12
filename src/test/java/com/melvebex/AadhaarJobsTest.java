package com.melvebex;

import static com.melvebex.ConsentJobsTest.consentRows;
import static com.melvebex.ConsentJobsTest.row;
import static com.melvebex.ConsentJobsTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvebex.Fragment.BottomShowDetails;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.stub.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.security.SecureRandom;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** GetEncryptedAadhaarInfoActivity and GetAadhaarPIDActivity, started by Intent against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
// Native text layout, so a tap lands on a link in a consent row.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AadhaarJobsTest {
    /**
     * The check-digit test types these same digits with the last one changed to 5 and expects
     * "Invalid Aadhaar Number".
     */
    private static final String AADHAAR = "234123412346";
    /**
     * A 16-digit VID; the check-digit test changes its last digit to 0 and expects "Invalid VID".
     */
    private static final String VID = "9876543210987659";
    /**
     * A date and time to the second, with no zone or fraction, used inside String.matches. Java's
     * \d matches only ASCII 0-9 unless a Unicode flag is set, so a time written in Devanagari
     * digits fails the match; the Marathi test depends on this.
     */
    private static final String TS = "\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d";
    /**
     * "%036d" of 0 yields 36 '0' characters, so this is the PRN with 36 zeros in front, the form
     * the MS and seller layouts expect.
     */
    private static final String PADDED_PRN = String.format(Locale.ROOT, "%036d", 0) + JobTestSupport.PRN;

    /** On a Marathi device, whose dates default to Devanagari digits, the time still goes out in ASCII digits. */
    @Test
    @Config(qualifiers = "mr")
    public void onBoardingSealsPrnMobileKycTokenTimeAndAadhaar() {
        // The kycToken extra must come back as the third field. matches() needs the whole
        // decrypted string to fit, so any extra or reordered field fails the test.
        Intent result = capture(aadhaar("ON_BOARDING").putExtra("kycToken", "KYC7781"), "aadhaarConsentText", AADHAAR, false);
        assertTrue(BackendStandIn.openRsa(result.getStringExtra("result")).matches(
                JobTestSupport.PRN + "\\|" + JobTestSupport.MOBILE + "\\|KYC7781\\|" + TS + "\\|" + AADHAAR));
    }

    @Test
    public void setMpinSealsDeviceTokenAndCustomerIdWithTheVid() {
        // SET_MPIN uses its own consent set and a VID. The device token and customer id must sit
        // between the mobile number and the time.
        Intent result = capture(aadhaar("SET_MPIN").putExtra("deviceToken", "DEV42TOKEN"), "mpinAadhaarConsentText", VID, false);
        assertTrue(BackendStandIn.openRsa(result.getStringExtra("result")).matches(JobTestSupport.PRN + "\\|" + JobTestSupport.MOBILE
                + "\\|DEV42TOKEN\\|" + JobTestSupport.CUSTOMER_ID + "\\|" + TS + "\\|" + VID));
    }

    @Test
    public void msOnBoardingSealsThePaddedPrnWithTheNumberBeforeTheTime() {
        // MS_ON_BOARDING carries no extra token, and the number comes before the time rather than
        // after it.
        Intent result = capture(aadhaar("MS_ON_BOARDING"), "aadhaarConsentText", AADHAAR, false);
        assertTrue(BackendStandIn.openRsa(result.getStringExtra("result")).matches(
                PADDED_PRN + "\\|" + JobTestSupport.MOBILE + "\\|" + AADHAAR + "\\|" + TS));
        // For this purpose the same sealed string is also expected under encConsentText.
        assertEquals(result.getStringExtra("result"), result.getStringExtra("encConsentText"));
    }

    /**
     * The seller's product goes to the consent-text endpoint. On a phone held sideways the rows do not all fit;
     * the person switches to Hindi and back, opens the document in the lower row, which ticks it, and ticks the
     * rest with Select all.
     */
    @Test
    @Config(qualifiers = "land")
    public void sellerOnBoardingSealsThePaddedPrnWithTheTimeBeforeTheVid() {
        // browse is true only here, so this is the one test that exercises the language switch and
        // the linked documents.
        Intent result = capture(aadhaar("SELLER_ON_BOARDING").putExtra("productType", "SELLER"), "etbAadhaarConsentText", VID, true);
        assertTrue(BackendStandIn.openRsa(result.getStringExtra("result")).matches(
                PADDED_PRN + "\\|" + JobTestSupport.MOBILE + "\\|" + TS + "\\|" + VID));
    }

    @Test
    public void reOnBoardingSealsTheDeviceToken() {
        Intent result = capture(aadhaar("RE_ONBOARDING").putExtra("deviceToken", "DEV42TOKEN"), "aadhaarConsentText", AADHAAR, false);
        assertTrue(BackendStandIn.openRsa(result.getStringExtra("result")).matches(
                JobTestSupport.PRN + "\\|" + JobTestSupport.MOBILE + "\\|DEV42TOKEN\\|" + TS + "\\|" + AADHAAR));
    }

    @Test
    public void aNumberFailingItsCheckDigitShowsItsErrorAndKeepsProceedOff() {
        // All rows are ticked first, so the only thing that can keep Proceed off is the invalid
        // number.
        GetEncryptedAadhaarInfoActivity screen = open(aadhaar("ON_BOARDING").putExtra("kycToken", "KYC7781"));
        tickAll(screen);
        type(screen, "234123412345");
        assertEquals(View.VISIBLE, screen.aadhaarErrorTextView.getVisibility());
        assertEquals("Invalid Aadhaar Number", screen.aadhaarErrorTextView.getText().toString());
        assertFalse(screen.btnProcced.isEnabled());
        // type() clears the field first, so this VID replaces the Aadhaar digits rather than being
        // appended to them.
        type(screen, "9876543210987650");
        assertEquals("Invalid VID", screen.aadhaarErrorTextView.getText().toString());
        assertFalse(screen.btnProcced.isEnabled());
    }

    @Test
    public void noOrBackGivesDB029() {
        // Two separate screens are used because the first one finishes on No and cannot then
        // receive Back.
        GetEncryptedAadhaarInfoActivity tappedNo = open(aadhaar("MS_ON_BOARDING"));
        tappedNo.findViewById(R.id.lnrNo).performClick();
        assertError(tappedNo, "DB029");
        GetEncryptedAadhaarInfoActivity pressedBack = open(aadhaar("MS_ON_BOARDING"));
        pressedBack.onBackPressed();
        assertError(pressedBack, "DB029");
    }

    @Test
    public void pidBlockCarriesTheOtpUnderTheStandInsUidaiKey() {
        String otp = "482915";
        assertPidBlock(JobTestSupport.runToFinish(GetAadhaarPIDActivity.class,
                JobTestSupport.hostIntent(GetAadhaarPIDActivity.class).putExtra("aadhaarData", otp)), otp);
    }

    @Test
    public void pidBlockUsesTheUidaiKeyTheHostPasses() throws Exception {
        String otp = "730164";
        Intent intent = JobTestSupport.hostIntent(GetAadhaarPIDActivity.class).putExtra("aadhaarData", otp)
                .putExtra("UIDIAPublicKey", uidaiCertificate());
        assertPidBlock(JobTestSupport.runToFinish(GetAadhaarPIDActivity.class, intent), otp);
    }

    @Test
    public void anOtpThatIsNotSixDigitsGivesP006() {
        // Five digits, one short of six, so the activity is expected to finish with P006.
        assertError(JobTestSupport.runToFinish(GetAadhaarPIDActivity.class,
                JobTestSupport.hostIntent(GetAadhaarPIDActivity.class).putExtra("aadhaarData", "48291")), "P006");
    }

    // ---- what the person does on the Aadhaar screen ----

    private static Intent aadhaar(String purpose) {
        // Every screen gets the common host extras from JobTestSupport.hostIntent plus the purpose
        // under test.
        return JobTestSupport.hostIntent(GetEncryptedAadhaarInfoActivity.class).putExtra("purpose", purpose);
    }

    private static GetEncryptedAadhaarInfoActivity open(Intent intent) {
        // setup() runs create, start and resume, so the screen begins loading its consent rows
        // immediately.
        GetEncryptedAadhaarInfoActivity screen = Robolectric.buildActivity(GetEncryptedAadhaarInfoActivity.class, intent).setup().get();
        // Waits until the consent adapter exists, which means the rows have loaded, or until the
        // screen has given up and is finishing.
        JobTestSupport.waitFor(() -> screen.sdkAadhaarConsentAdapter != null || screen.isFinishing());
        // A screen that finished while loading fails here, not later inside a row lookup that
        // would be harder to read.
        assertFalse(screen.isFinishing());
        return screen;
    }

    /**
     * The whole job: the stand-in's rows in English (when browsing, switched to Hindi and back and each linked
     * document opened and closed), every row ticked, the number typed, Proceed. Returns what the host gets.
     */
    private static Intent capture(Intent intent, String consentSet, String number, boolean browse) {
        GetEncryptedAadhaarInfoActivity screen = open(intent);
        assertEquals(consentRows(consentSet, "ENG"), rowTexts(screen.rcyaadhaarconsenttext));
        if (browse) {
            switchLanguage(screen, 1);
            assertEquals("Hindi", screen.txtlanguage.getText().toString());
            assertEquals(consentRows(consentSet, "HIN"), rowTexts(screen.rcyaadhaarconsenttext));
            switchLanguage(screen, 0);
            assertEquals(consentRows(consentSet, "ENG"), rowTexts(screen.rcyaadhaarconsenttext));
            // One pass per consent token, each treated as one row of the list; openLinkedDocument
            // skips rows that carry no link.
            for (int i = 0; i < screen.customerConsentTokens.size(); i++) {
                openLinkedDocument(screen, i);
            }
        }
        // Ticking comes after browsing, because opening a document already ticks its row.
        tickAll(screen);
        type(screen, number);
        assertTrue(screen.btnProcced.isEnabled());
        screen.btnProcced.performClick();
        JobTestSupport.waitFor(screen::isFinishing);
        ShadowActivity result = shadowOf(screen);
        // The result extras are used as the failure message, so a refused Proceed shows its error
        // code.
        assertEquals(String.valueOf(result.getResultIntent().getExtras()), Activity.RESULT_OK, result.getResultCode());
        return result.getResultIntent();
    }

    /** The language button, the sheet's row (0 English, 1 Hindi), Save. */
    private static void switchLanguage(GetEncryptedAadhaarInfoActivity screen, int language) {
        // Opening the language sheet is a fragment transaction, so the looper must be idled before
        // the sheet can be found by its tag.
        screen.imglanguage.performClick();
        idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("bottomLanguageAdapter");
        row(sheet.requireView().findViewById(R.id.rcylanglist), language).findViewById(R.id.radioButton).performClick();
        sheet.requireView().findViewById(R.id.lnrSave).performClick();
        // Idling again lets Save dismiss the sheet and rebind the rows before the caller reads
        // them.
        idle();
    }

    /** Taps the first link in row i, if it has one: the document opens in BottomShowDetails and the row is ticked; the cross closes it. */
    private static void openLinkedDocument(GetEncryptedAadhaarInfoActivity screen, int i) {
        View row = row(screen.rcyaadhaarconsenttext, i);
        TextView text = row.findViewById(R.id.txtconsent);
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        if (links.length == 0) {
            return;
        }
        // One character past the span start. getPrimaryHorizontal gives a character's left edge,
        // so the tap lands on the left edge of the second link character, inside the link rather
        // than on its boundary.
        int at = ((Spanned) text.getText()).getSpanStart(links[0]) + 1;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(at);
        // Layout coordinates exclude the view's padding, so the total padding is added to turn
        // them into touch coordinates. y is the vertical middle of the line.
        float x = layout.getPrimaryHorizontal(at) + text.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, make a single tap on the link.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        BottomShowDetails sheet = (BottomShowDetails) screen.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment");
        // The sheet must show the link's URL as text and have loaded that URL in its WebView.
        assertEquals(links[0].getURL(), ((TextView) sheet.requireView().findViewById(R.id.txtContains)).getText().toString());
        assertEquals(links[0].getURL(), shadowOf((WebView) sheet.requireView().findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
        sheet.requireView().findViewById(R.id.img_cross).performClick();
        idle();
        // After the cross and an idle, the document sheet must be gone, so the next row's tap
        // opens a fresh one.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("addBottomDialogFragment"));
    }

    /** Select all where the screen offers it (SELLER_ON_BOARDING), else each row's box that is still empty. */
    private static void tickAll(GetEncryptedAadhaarInfoActivity screen) {
        // If the Select all control is visible, one click on it is used instead of clicking the
        // rows.
        if (screen.lnrCheckBox.getVisibility() == View.VISIBLE) {
            screen.lnrCheckBox.performClick();
            idle();
            return;
        }
        for (int i = 0; i < screen.customerConsentTokens.size(); i++) {
            CheckBox box = row(screen.rcyaadhaarconsenttext, i).findViewById(R.id.checkbox);
            // performClick toggles a box, so a box that is already checked, such as one ticked by
            // opening its document, is left alone.
            if (!box.isChecked()) {
                box.performClick();
            }
        }
    }

    /** Types the digits one at a time into the empty field, as the keyboard does. */
    private static void type(GetEncryptedAadhaarInfoActivity screen, String digits) {
        // The field is cleared first, so a second call replaces the first number.
        screen.edtAadharNo.setText("");
        for (char digit : digits.toCharArray()) {
            // Digits are appended one at a time, so text-change handling runs for each keystroke
            // as it would with a keyboard.
            screen.edtAadharNo.append(String.valueOf(digit));
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as fragment transactions and posted UI
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- results ----

    private static void assertError(Activity screen, String code) {
        // Errors end the screen too, so the result is read only after it finishes.
        JobTestSupport.waitFor(screen::isFinishing);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // error_msg is the assertion message, so a wrong code shows the text that came with it.
        assertEquals(result.getStringExtra("error_msg"), code, result.getStringExtra("status_code"));
    }

    /** {timestamp, pid, sessionKey, hmac}: the stand-in opens it to a PID holding the OTP at that time. */
    private static void assertPidBlock(GetAadhaarPIDActivity screen, String otp) {
        assertEquals(String.valueOf(shadowOf(screen).getResultIntent().getExtras()), Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String block = shadowOf(screen).getResultIntent().getStringExtra("result");
        // The block's own timestamp is read back because the expected PID must carry that same ts
        // value.
        String timestamp = new JsonParser().parse(block).getAsJsonObject().get("timestamp").getAsString();
        assertEquals("<Pid ts=\"" + timestamp + "\" ver=\"2.0\"><Pv otp=\"" + otp + "\"/></Pid>", BackendStandIn.openPid(block));
    }

    /** The UIDAI certificate, as the stand-in's get-aadhaar-uidai-key hands it out. */
    private static String uidaiCertificate() throws Exception {
        JsonObject inner = new JsonObject();
        inner.addProperty("partnerReferenceNumber", JobTestSupport.PRN);
        inner.addProperty("purpose", "SET_MPIN");
        // A fresh random 16-byte IV for each request, sent Base64-encoded next to the
        // AES-encrypted body.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("iv", java.util.Base64.getEncoder().encodeToString(iv));
        envelope.addProperty("key", JobTestSupport.PARTNER_KEY);
        envelope.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
        // The inner JSON with the PRN and a SET_MPIN purpose is encrypted with the shared
        // encryption key and the IV above.
        envelope.addProperty("body", ConstantMethods.aesNewEncrypt(inner.toString(), JobTestSupport.ENCRYPTION_KEY, iv));
        Request request = new Request.Builder().url("http://localhost:" + BackendStandIn.PORT + "/system/v2/sdk/mobile/get-aadhaar-uidai-key")
                .post(RequestBody.create(MediaType.get("application/json"), envelope.toString())).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("result").get("uidiaKey").getAsString();
        }
    }
}
