/*
 * Drives each card and PIN bottom sheet the way a partner app would. Each test shows a sheet on a
 * host activity, works its keypads and sliders, and reads what reached the Host callbacks.
 * Robolectric's main looper is advanced with idleFor, so timers and posted work run only when a
 * test lets them. Sealed results are opened through BackendStandIn, so a test can check the exact
 * PIN block, OTP block or card fields the server would receive. Helpers further down share the
 * order the sheets expect: show, type, then slide. Between them, the tests cover the good path,
 * refusals, timeouts and the system recreating a sheet.
 */
package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvebex.Fragment.BottomSheetDebitCardSetMpin;
import com.melvebex.Fragment.BottomSheetETBMPIN;
import com.melvebex.Fragment.BottomSheetSetPin;
import com.melvebex.Fragment.BottomShowDetails;
import com.melvebex.Fragment.BottomViewcardDetails;
import com.melvebex.Fragment.GetEncryptedDebitCardBottom;
import com.melvebex.interfaces.AuthenticationCallBack;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.AuthenticationResendOtpCallBack;
import com.melvebex.interfaces.BottomCancelCallBack;
import com.melvebex.stub.BackendStandIn;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The PIN and card bottom sheets, shown from a host screen and worked through their own keypads. */
@RunWith(RobolectricTestRunner.class)
public class CardSheetsJobTest {

    /**
     * Put into every bundle built by args(), and expected back as the third field of the sealed
     * debit-card result.
     */
    private static final String DEVICE_TOKEN = "DT20261218A9";
    // ---- BottomSheetSetPin ----

    @Test
    public void setPinInAadhaarModeReturnsThePidBlockAndTheNewMpin() {
        // Runs the OTP step with 482915, then the MPIN step with 250913 entered twice, and returns
        // the opened request.
        JsonObject request = setPin("AADHAAR", "482915", "250913");
        // The MPIN block must verify against the MPIN that was typed, not against the OTP.
        assertTrue(BackendStandIn.checkPin(request.get("mpin_block").getAsString(), "250913"));
        // In AADHAAR mode the OTP travels inside the PID XML as an otp attribute, not as a
        // separate field.
        assertTrue(BackendStandIn.openPid(request.toString()).contains("otp=\"482915\""));
    }

    @Test
    public void setPinInDcModeReturnsTheOtpBlockAndTheNewMpin() {
        JsonObject request = setPin("DC", "739104", "408126");
        assertTrue(BackendStandIn.checkPin(request.get("mpin_block").getAsString(), "408126"));
        // In DC mode the OTP is its own PIN block whose plain text ends in "|" and the six OTP
        // digits.
        assertTrue(BackendStandIn.openPinBlock(request.get("dc_otp").getAsString()).endsWith("|739104"));
        // DC mode sends no PID block at all.
        assertFalse(request.has("pid"));
    }

    @Test
    public void setPinRefusesAWeakOrMismatchedMpinOnScreen() {
        Host host = new Host();
        BottomSheetSetPin sheet = show(host, new BottomSheetSetPin(host.screen, host, host), args("authenticationMode", "AADHAAR"));
        View view = sheet.requireView();
        // The OTP step has to finish before the MPIN and confirm fields take input.
        toMpinStep(view, "482915");
        SlideToActView confirm = view.findViewById(R.id.sldeswipetoconfirm);
        TextView pinError = view.findViewById(R.id.txt6digitpinerror);
        // Each refused PIN is paired by index with the message it must produce: a sequential run
        // and six equal digits.
        String[] refused = {"123456", "777777"};
        int[] messages = {R.string.Sequential_PIN_not_allowed_tpt, R.string.All_digits_should_not_be_same_tpt};
        for (int i = 0; i < refused.length; i++) {
            type(view, refused[i]);
            assertEquals(View.VISIBLE, pinError.getVisibility());
            assertEquals(host.screen.getString(messages[i]), pinError.getText().toString());
            assertTrue(confirm.isLocked());
            // Six deletes clear the refused entry so the next one starts from an empty MPIN field.
            type(view, "DDDDDD");
        }
        // Twelve digits: the first six fill the MPIN and the last six fill the confirmation, which
        // differs in its final digit (4 against 3).
        type(view, "250913250914");
        TextView confirmError = view.findViewById(R.id.txtconfirm6digitpinerror);
        assertEquals(View.VISIBLE, confirmError.getVisibility());
        assertEquals(host.screen.getString(R.string.MPIN_Not_Matching_With_Confirm_MPIN_tpt), confirmError.getText().toString());
        assertTrue(confirm.isLocked());
        // The test expects the slider to be the only way to confirm, with no Proceed button on
        // screen.
        assertFalse("no Proceed beside the slide", view.findViewById(R.id.btnProcced).isShown());
        // Deleting the last confirm digit and typing 3 makes both entries 250913, which unlocks
        // the slider.
        type(view, "D3");
        assertFalse(confirm.isLocked());
        // Only sliding sends the request, so the on-screen checks alone produce no callback.
        assertTrue(host.calls.isEmpty());
    }

    @Test
    public void setPinResendsTheOtpEachTimeTheTimerHasRunOut() {
        Host host = new Host();
        BottomSheetSetPin sheet = show(host, new BottomSheetSetPin(host.screen, host, host), args());
        TextView resend = sheet.requireView().findViewById(R.id.txtTime);
        // Clicked at time zero, while the countdown still runs, so the test expects this click to
        // send nothing.
        resend.performClick();
        idleFor(30);
        assertTrue(host.calls.isEmpty());
        for (int attempt = 1; attempt <= 3; attempt++) {
            // Moves 61 seconds past the previous click, and the test expects the timer to have run
            // out by then so the next click goes through.
            idleFor(61);
            resend.performClick();
            // One more second lets the posted resend reach the callback before the count is
            // checked.
            idleFor(1);
            assertEquals(attempt, host.calls.size());
        }
        // Each answered click reports status "true" through the resend callback, one entry per
        // attempt.
        assertEquals("[resend true, resend true, resend true]", host.calls.toString());
        // The test expects the resend link to be hidden after the third resend.
        assertEquals(View.GONE, resend.getVisibility());
    }

    @Test
    public void setPinReportsTheCrossToTheCancelCallback() {
        Host host = new Host();
        BottomSheetSetPin sheet = show(host, new BottomSheetSetPin(host.screen, host, host), args("authenticationMode", "DC"));
        sheet.requireView().findViewById(R.id.img_cross).performClick();
        idleFor(0);
        // The cross reports through BottomCancelCallBack with status, message and code DB035, not
        // through the authentication callback.
        assertEquals("[cancel error SetPin not completed by customer DB035]", host.calls.toString());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void setPinRefusesAnUnknownMode() {
        Host host = new Host();
        // "UPI" is not one of the modes the sheet accepts, so it fails as soon as it is shown,
        // before any input.
        show(host, new BottomSheetSetPin(host.screen, host, host), args("authenticationMode", "UPI"));
        host.assertFail("BottomSetPin", "BS208");
    }

    @Test
    public void setPinEndsWithDb011WhenAKeyExpiryIsInAnotherForm() {
        // keyExpiry swaps in an expiry in another format and returns the previous value, which the
        // finally block puts back for later tests.
        Object expiry = JobTestSupport.keyExpiry("31/12/2099 23:59:59");
        try {
            Host host = new Host();
            View view = show(host, new BottomSheetSetPin(host.screen, host, host), args("authenticationMode", "AADHAAR")).requireView();
            toMpinStep(view, "482915");
            type(view, "250913250913");
            slide(view.findViewById(R.id.sldeswipetoconfirm));
            // The request is built off the main thread, so the test polls until a callback arrives
            // instead of idling once.
            JobTestSupport.waitFor(() -> !host.calls.isEmpty());
            host.assertFail("BottomSetPin", "DB011");
        } finally {
            JobTestSupport.keyExpiry(expiry);
        }
    }

    @Test
    public void setPinPassesOnTheServerRefusal() {
        Host host = new Host();
        Bundle args = args();
        // With this key value the backend refuses the request, and the test expects its code, 01,
        // to be passed on unchanged.
        args.putString("key", "MLVPTNR999");
        BottomSheetSetPin sheet = show(host, new BottomSheetSetPin(host.screen, host, host), args);
        View view = sheet.requireView();
        toMpinStep(view, "482915");
        type(view, "250913250913");
        slide(view.findViewById(R.id.sldeswipetoconfirm));
        JobTestSupport.waitFor(() -> !host.calls.isEmpty());
        host.assertFail("BottomSetPin", "01");
    }

    /** Turned or restored by the system while shown: each sheet closes, since its host's callbacks are gone. */
    @Test
    public void aSheetTheSystemRecreatesClosesItself() {
        Host host = new Host();
        // Only the sealed pair is needed here; BottomViewcardDetails is the one sheet below that
        // reads it.
        String[] card = BackendStandIn.sealCard("4111222233334444", "ASHA RAO", "12/31", "739");
        // Each row pairs a sheet with its arguments; a null bundle leaves the sheet without
        // arguments.
        Object[][] sheets = {{new BottomSheetSetPin(host.screen, host, host), args("authenticationMode", "AADHAAR")},
                {new BottomViewcardDetails(host.screen, host), cardArgs(card)},
                {new GetEncryptedDebitCardBottom(host.screen, host), args("purpose", "SET_MPIN")},
                {new BottomSheetETBMPIN(host.screen, host), null}, {new BottomSheetDebitCardSetMpin(host.screen, host, ""), null},
                {new BottomShowDetails("Terms and Conditions", "<p>Terms</p>", "aadharConsent"), null}};
        for (Object[] sheet : sheets) {
            // A fresh host per sheet, so no sheet sees another's saved state.
            ActivityController<AppCompatActivity> shown = JobTestSupport.hostController();
            ((DialogFragment) sheet[0]).setArguments((Bundle) sheet[1]);
            ((DialogFragment) sheet[0]).show(shown.setup().get().getSupportFragmentManager(), "sheet");
            idleFor(0);
            assertTrue(((DialogFragment) sheet[0]).isAdded());
            Bundle saved = new Bundle();
            // Pause, save and destroy is the order the system follows when it tears down a screen
            // it will restore.
            shown.pause().saveInstanceState(saved).stop().destroy();
            // Setting up with the saved bundle is what lets the fragment manager try to re-add the
            // sheet.
            ActivityController<AppCompatActivity> restored = JobTestSupport.hostController().setup(saved);
            idleFor(0);
            // The tag "sheet" must be absent after restore; the failure message names the sheet's
            // class.
            assertNull(sheet[0].getClass().getSimpleName(), restored.get().getSupportFragmentManager().findFragmentByTag("sheet"));
        }
    }

    // ---- BottomViewcardDetails ----

    @Test
    public void viewCardShowsTheCardFetchesTheCvvCopiesAndCloses() {
        Host host = new Host();
        BottomViewcardDetails sheet = show(host, new BottomViewcardDetails(host.screen, host), cardArgs(
                BackendStandIn.sealCard("4111222233334444", "ASHA RAO", "12/31", "739")));
        View view = sheet.requireView();
        TextView number = view.findViewById(R.id.txtcardnumber);
        TextView cvv = view.findViewById(R.id.txtcvv);
        JobTestSupport.waitFor(() -> "ASHA RAO".contentEquals(((TextView) view.findViewById(R.id.txtName)).getText()));
        // The number is shown in groups of four separated by two spaces.
        assertEquals("4111  2222  3333  4444", number.getText().toString());
        assertEquals("12/31", ((TextView) view.findViewById(R.id.txtvalidtill)).getText().toString());
        // The CVV stays masked until the eye is tapped, which fetches it from the server.
        assertEquals("***", cvv.getText().toString());

        // The copy icon puts the full unspaced number on the clipboard.
        view.findViewById(R.id.imgcopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4111222233334444", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        view.findViewById(R.id.img_eye).performClick();
        JobTestSupport.waitFor(() -> "739".contentEquals(cvv.getText()));
        // Once the CVV is shown, the number is masked except for its last four digits, with three
        // spaces between groups.
        assertEquals("XXXX   XXXX   XXXX   4444", number.getText().toString());

        view.findViewById(R.id.img_cross).performClick();
        idleFor(0);
        // Closing with the cross reaches the host as a failure with DB081, not through the cancel
        // callback.
        host.assertFail("BottomViewCard", "DB081");
        assertFalse(sheet.isAdded());
    }

    @Test
    public void viewCardClosesWithDb081AfterSixtySeconds() {
        Host host = new Host();
        View view = show(host, new BottomViewcardDetails(host.screen, host), cardArgs(
                BackendStandIn.sealCard("4111222233334444", "ASHA RAO", "12/31", "739"))).requireView();
        JobTestSupport.waitFor(() -> "ASHA RAO".contentEquals(((TextView) view.findViewById(R.id.txtName)).getText()));
        // At 58 seconds the sheet is still open and nothing has been reported.
        idleFor(58);
        assertTrue(host.calls.isEmpty());
        // Three more seconds take it past sixty, when the sheet closes itself with DB081.
        idleFor(3);
        host.assertFail("BottomViewCard", "DB081");
    }

    @Test
    public void viewCardRefusesEncryptionDetailsThatAreNotJson() {
        Host host = new Host();
        // The sealed pair is empty and then overwritten, since only the unparsable
        // encryptionDetails matters here.
        Bundle args = cardArgs(new String[]{"", ""});
        args.putString("encryptionDetails", "not json");
        show(host, new BottomViewcardDetails(host.screen, host), args);
        host.assertFail("BottomViewCard", "DB033");
    }

    @Test
    public void viewCardPassesOnTheServerRefusal() {
        Host host = new Host();
        // The backend does not know this reference and refuses it with 04, which the sheet passes
        // on.
        show(host, new BottomViewcardDetails(host.screen, host), cardArgs(new String[]{"UNKNOWNREF0000000000", "AAAA"}));
        JobTestSupport.waitFor(() -> !host.calls.isEmpty());
        host.assertFail("BottomViewCard", "04");

        // Closed, and gone, before its failed request is handled (the main thread has not run since
        // the request went out to a stopped server): the host keeps its one answer, DB081.
        Host closed = new Host();
        // Arguments are set by hand so the backend can be stopped before show sends the request.
        BottomViewcardDetails sheet = new BottomViewcardDetails(closed.screen, closed);
        sheet.setArguments(cardArgs(new String[]{"UNKNOWNREF0000000000", "AAAA"}));
        BackendStandIn.stop();
        try {
            sheet.show(closed.screen.getSupportFragmentManager(), "sheet");
            // Runs the show transaction at once so requireView works without idling the looper.
            closed.screen.getSupportFragmentManager().executePendingTransactions();
            sheet.requireView().findViewById(R.id.img_cross).performClick();
            closed.screen.getSupportFragmentManager().executePendingTransactions();
            long end = System.currentTimeMillis() + 2000;
            // Waits two seconds of wall time, giving the stopped request a chance to fail and
            // report.
            JobTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            // Restarted in finally so later tests still have a backend, even if an assertion above
            // fails.
            BackendStandIn.start();
        }
        // Exactly one answer: the failed request must not add a second callback after the close.
        assertEquals(1, closed.calls.size());
        closed.assertFail("BottomViewCard", "DB081");
    }

    // ---- GetEncryptedDebitCardBottom ----

    @Test
    public void debitCardSheetReturnsCardExpiryAndChannelSealedForTheServer() {
        Host host = new Host();
        GetEncryptedDebitCardBottom sheet = show(host, new GetEncryptedDebitCardBottom(host.screen, host), args("purpose", "SET_MPIN"));
        // FLAG_SECURE is a bit in the window flags, so the test masks it rather than comparing the
        // whole value.
        assertTrue("the sheet's own window is kept out of screenshots",
                (sheet.requireDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        View view = sheet.requireView();
        JobTestSupport.waitFor(() -> view.findViewById(R.id.lnrOtpMode).getVisibility() == View.VISIBLE);
        // Enters the card digits and the expiry as digits only; the field adds the slash itself.
        typeCard(view, "654321", "209912");
        assertEquals("2099/12", ((TextView) view.findViewById(R.id.edtexpirydate)).getText().toString());
        view.findViewById(R.id.rdEmail).performClick();
        slide(view.findViewById(R.id.example));
        idleFor(0);
        assertEquals("Success BottomSetPin", host.calls.get(0));
        // split takes a regex, so the pipe separator is escaped.
        String[] plain = BackendStandIn.openRsa(host.data.getStringExtra("result")).split("\\|");
        assertEquals(JobTestSupport.PRN + "|" + JobTestSupport.MOBILE + "|" + DEVICE_TOKEN + "|" + JobTestSupport.CUSTOMER_ID,
                String.join("|", plain[0], plain[1], plain[2], plain[3]));
        // Field 4 is not checked; fields 5 to 7 are the card digits, the formatted expiry and the
        // chosen channel.
        assertEquals("654321|2099/12|EMAIL", String.join("|", plain[5], plain[6], plain[7]));
    }

    @Test
    public void debitCardSheetKeepsTheSlideLockedForAnExpiredOrInvalidDate() {
        Host host = new Host();
        GetEncryptedDebitCardBottom sheet = show(host, new GetEncryptedDebitCardBottom(host.screen, host), args("purpose", "SET_MPIN"));
        View view = sheet.requireView();
        SlideToActView slider = view.findViewById(R.id.example);
        // Tapping the field first is needed to show keyboard2, the keypad that feeds the expiry
        // field.
        tap(view.findViewById(R.id.edtexpirydate));
        // A past expiry on its own; the card number follows, so every input is filled but the
        // slider is still locked.
        type(view.findViewById(R.id.keyboard2), "202001");
        typeCard(view, "654321", "");
        assertTrue(slider.isLocked());
        tap(view.findViewById(R.id.edtexpirydate));
        // Seven deletes clear the seven characters shown (four digits, slash, two digits); month
        // 13 is then refused.
        type(view.findViewById(R.id.keyboard2), "DDDDDDD209913");
        assertTrue(slider.isLocked());
        // Two deletes remove the 13, and 12 makes the expiry valid, which unlocks the slider.
        type(view.findViewById(R.id.keyboard2), "DD12");
        assertFalse(slider.isLocked());
    }

    @Test
    public void debitCardSheetRefusesAnotherPurpose() {
        Host host = new Host();
        show(host, new GetEncryptedDebitCardBottom(host.screen, host), args("purpose", "ON_BOARDING"));
        host.assertFail("BottomAuthentication", "DB032");
    }

    @Test
    public void debitCardSheetFailsWhenTheServerGaveNoKey() {
        Host host = new Host();
        Bundle args = args("purpose", "SET_MPIN");
        args.putString("key", "MLVPTNR999");
        View view = show(host, new GetEncryptedDebitCardBottom(host.screen, host), args).requireView();
        typeCard(view, "654321", "209912");
        slide(view.findViewById(R.id.example));
        idleFor(0);
        host.assertFail("BottomAuthentication", "DB031");
    }

    // ---- BottomSheetDebitCardSetMpin ----

    @Test
    public void debitCardMpinSheetHandsOverTheSixDigits() {
        Host host = new Host();
        BottomSheetDebitCardSetMpin sheet = show(host, new BottomSheetDebitCardSetMpin(host.screen, host, ""), new Bundle());
        View view = sheet.requireView();
        SlideToActView slider = view.findViewById(R.id.example);
        // Five digits leave the slider locked; it unlocks only on the sixth.
        type(view, "30817");
        assertTrue(slider.isLocked());
        type(view, "5");
        slide(slider);
        idleFor(0);
        // The six digits reach AuthenticationMpinCallBack as one string.
        assertEquals("[mpin 308175]", host.calls.toString());
    }

    // ---- helpers ----

    /** Enters the OTP, slides, enters the MPIN twice and slides again; returns the opened request. */
    private static JsonObject setPin(String mode, String otp, String mpin) {
        Host host = new Host();
        BottomSheetSetPin sheet = show(host, new BottomSheetSetPin(host.screen, host, host), args("authenticationMode", mode));
        View view = sheet.requireView();
        toMpinStep(view, otp);
        // The MPIN and its confirmation are typed in one run of twelve digits.
        type(view, mpin + mpin);
        slide(view.findViewById(R.id.sldeswipetoconfirm));
        JobTestSupport.waitFor(() -> !host.calls.isEmpty());
        assertEquals("Success BottomSetPin", host.calls.get(0));
        // The result is sealed with openHybrid's scheme; once opened it is a JSON object holding
        // the blocks the tests check.
        return new JsonParser().parse(BackendStandIn.openHybrid(host.data.getStringExtra("result"))).getAsJsonObject();
    }

    private static void toMpinStep(View view, String otp) {
        SlideToActView first = view.findViewById(R.id.example);
        // The first five OTP digits must leave the OTP slider locked; the sixth unlocks it.
        type(view, otp.substring(0, 5));
        assertTrue(first.isLocked());
        type(view, otp.substring(5));
        slide(first);
        // One second lets the sheet swap the OTP step for the MPIN step before the check.
        idleFor(1);
        // The OTP section is hidden once the MPIN step is shown.
        assertEquals(View.GONE, view.findViewById(R.id.rltotp).getVisibility());
    }

    private static void typeCard(View view, String card, String expiry) {
        tap(view.findViewById(R.id.edtdebitcardno));
        type(view.findViewById(R.id.keyboard), card);
        tap(view.findViewById(R.id.edtexpirydate));
        type(view.findViewById(R.id.keyboard2), expiry);
    }

    /** Presses keypad keys: digits, and D for delete. */
    private static void type(View keypad, String keys) {
        JobTestSupport.pressKeys(keypad, keys);
        idleFor(0);
    }

    /** Taps a field at its right end, which shows its keypad and puts the cursor after its text. */
    private static void tap(View field) {
        // x is one pixel inside the right edge, so the cursor lands after any text already there;
        // y is the vertical middle.
        float x = field.getWidth() - 1;
        float y = field.getHeight() / 2f;
        // Down at time 0 and up at 10 ms make a single tap, not a long press.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(0);
    }

    /** What a completed slide does: an unlocked slider calls its OnSlideCompleteListener. */
    private static void slide(SlideToActView slider) {
        // A locked SlideToActView ignores real swipes, so calling its listener on a locked one
        // would hide a wrong state.
        assertFalse("the slider is locked", slider.isLocked());
        // Calls the listener directly instead of animating a swipe.
        slider.getOnSlideCompleteListener().onSlideComplete(slider);
    }

    private static void idleFor(int seconds) {
        // Advances the paused main looper's clock, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static <T extends DialogFragment> T show(Host host, T sheet, Bundle args) {
        sheet.setArguments(args);
        // Every sheet uses the same tag, which the recreation test looks up.
        sheet.show(host.screen.getSupportFragmentManager(), "sheet");
        // Idling once lets the show transaction and onViewCreated run before the caller reads the
        // view.
        idleFor(0);
        return sheet;
    }

    private static Bundle args(String... more) {
        Bundle args = JobTestSupport.hostArguments(more);
        // Added after hostArguments, so this token is the one the sheets see.
        args.putString("deviceToken", DEVICE_TOKEN);
        return args;
    }

    private static Bundle cardArgs(String[] sealed) {
        // Card arguments carry the purpose, a text color and encryptionDetails built as JSON from
        // the sealed pair: reference first, metadata second.
        Bundle args = args("purpose", "FETCH_DEBIT_CARD_DETAILS", "textColor", "#FFFFFF",
                "encryptionDetails", "{\"decRefNumber\":\"" + sealed[0] + "\",\"yppMetadata\":\"" + sealed[1] + "\"}");
        args.putInt("cardImage", R.drawable.ic_logo_tpt);
        return args;
    }

    /** The partner app: its screen and every callback the sheets answer through. */
    private static final class Host implements AuthenticationCallBack, AuthenticationResendOtpCallBack, BottomCancelCallBack,
            AuthenticationMpinCallBack {
        final AppCompatActivity screen = JobTestSupport.hostActivity();
        /**
         * The sheets may report from another thread; a CopyOnWriteArrayList lets waitFor
         * conditions read the list while it grows.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * volatile, so the last intent written by a callback is seen by the test thread.
         */
        volatile Intent data;

        @Override
        public void getAuthenticationCallBack(String status, Intent data, String tag) {
            // Keeps only the latest intent, which assertFail reads for status_code and error_msg.
            this.data = data;
            calls.add(status + " " + tag);
        }

        @Override
        public void getAuthenticationResendOtpCallBack(String status) {
            calls.add("resend " + status);
        }

        @Override
        public void getBottomCallBack(String status, String msg, String code) {
            calls.add("cancel " + status + " " + msg + " " + code);
        }

        @Override
        public void getAuthenticationMpin(String pin) {
            calls.add("mpin " + pin);
        }

        void assertFail(String tag, String code) {
            // Checks only the first callback; later entries are not looked at.
            assertEquals("Fail " + tag, calls.get(0));
            // error_msg serves as the assertion message, so a wrong code shows the sheet's own
            // text.
            assertEquals(data.getStringExtra("error_msg"), code, data.getStringExtra("status_code"));
        }
    }
}
