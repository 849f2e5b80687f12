/*
 * Runs the CREATE_LRS path end to end. startLrs shows BottomSheetAuthentication from a host
 * activity with MPIN mode and the transaction details, takes the intent it starts and builds
 * CreateSrActivity from it. The screen fetches the key, opens the sealed customer metadata and
 * fills its fields. acceptPickAndGoNext accepts the declarations, picks a source of funds and
 * opens the MPIN sheet. Every outcome reaches the host through the two callbacks passed to the
 * sheet: the authentication callback records a status, its status_code and the sealed result, and
 * the cancel callback records its code. Both are kept in the host list and the result field, which
 * each test reads after the screen finishes.
 */
package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melvebex.Fragment.BottomSheetAuthentication;
import com.melvebex.stub.BackendStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** CREATE_LRS from a partner's MPIN sheet through CreateSrActivity back to the host's callback. */
@RunWith(RobolectricTestRunner.class)
public class CreateLrsJobTest {
    /**
     * Passed as accountKey and expected as the fourth field of the hashed metadata.
     */
    private static final String ACCOUNT_KEY = "ACK0000001";
    private static final String DEVICE_TOKEN = "DEVTOKEN42";
    /**
     * The customer metadata that BackendStandIn.seal turns into a reference and metadata pair for
     * customerDetails.
     */
    private static final String CUSTOMER = "{\"customerName\":\"Asha Rao\",\"addressLine1\":\"Flat 2,\",\"addressLine2\":\"MG Road\","
            + "\"addressLine3\":\"\",\"city\":\"Bengaluru\",\"district\":\"Bengaluru Urban\",\"pincode\":\"560001\",\"country\":\"IN\","
            + "\"customerEmail\":\"asha@example.in\",\"accountNumber\":\"001190100012345\"}";

    /** What the host's AuthenticationCallBack and BottomCancelCallBack received, as "status code" lines. */
    private final List<String> host = new ArrayList<>();
    /**
     * The sealed result from the last authentication callback; it is null for callbacks without
     * one.
     */
    private String result;

    @Test
    public void createLrsEndsInSuccessWithTheTypedPinAndTheChosenSourceOfFund() throws Exception {
        CreateSrActivity screen = startLrs(details(BackendStandIn.seal(CUSTOMER)).toString(), JobTestSupport.ENCRYPTION_KEY);
        JobTestSupport.waitFor(() -> screen.activityCreateSrBinding.txtAcNumber.length() > 0);
        assertEquals("Asha Rao", screen.activityCreateSrBinding.txtName.getText().toString());
        assertEquals("Flat 2,MG Road,Bengaluru Urban,IN-560001", screen.activityCreateSrBinding.txtAddress.getText().toString());
        assertEquals("001190100012345", screen.activityCreateSrBinding.txtAcNumber.getText().toString());
        // The debited amount is inrDebitAmt plus inrCharges: 10000.10 + 150.20 = 10150.30.
        assertEquals("10150.30", screen.activityCreateSrBinding.txtAmountDebited.getText().toString());

        // Spinner position 7 is the option that comes back as "Gift" in source_of_fund.
        BottomSheetAuthentication sheet = acceptPickAndGoNext(screen, 7);
        assertTrue(screen.activityCreateSrBinding.checkboxAll.isChecked());
        // The keypad is used only once the sheet holds the hash from the server.
        JobTestSupport.waitFor(() -> !sheet.hash_from_server.isEmpty());
        // Typing keys 2, 4, 6, 8, 0 and 1 gives the PIN 246801 checked below.
        for (int key : new int[]{R.id.button_2, R.id.button_4, R.id.button_6, R.id.button_8, R.id.button_0, R.id.button_1}) {
            sheet.keyboard.findViewById(key).performClick();
        }
        sheet.slideToActView.getOnSlideCompleteListener().onSlideComplete(sheet.slideToActView);
        JobTestSupport.waitFor(() -> !host.isEmpty());

        assertEquals("[Success]", host.toString());
        assertTrue(screen.isFinishing());
        JSONObject data = new JSONObject(BackendStandIn.openHybrid(result));
        String pinBlock = data.getString("pin_block");
        assertTrue(BackendStandIn.checkPin(pinBlock, "246801"));
        assertEquals("Gift", data.getString("source_of_fund"));
        // The pipe-joined fields, in order: PRN, mobile, device token, account key, customer id,
        // request number, PIN block, PAN, account currency, INR debit, foreign debit, transfer
        // currency, INR charges, the beneficiary's name, address, bank address, account number,
        // country and SWIFT code, then the remittance code, description, country and the source of
        // funds. The bank name is not among them.
        String metadata = String.join("|", JobTestSupport.PRN, JobTestSupport.MOBILE, DEVICE_TOKEN, ACCOUNT_KEY,
                JobTestSupport.CUSTOMER_ID, data.getString("ypp_request_number"), pinBlock, "ABCDE1234F", "INR", "10000.10",
                "120.50", "USD", "150.20", "John Smith", "1 Main St", "Wall St, NY", "123456789", "US", "FBNKUS33", "S0305",
                "Education", "US", "Gift");
        // SHA-512 gives 64 bytes; %0128x prints them as 128 hex digits, keeping leading zeros that
        // BigInteger would drop.
        assertEquals(String.format("%0128x", new BigInteger(1, MessageDigest.getInstance("SHA-512").digest(metadata.getBytes("UTF-8")))),
                data.getString("metadata_hash"));
    }

    @Test
    public void transactionDetailsMissingOrInvalidEndTheScreenBeforeAnyKeyArrives() throws Exception {
        String[] sealed = BackendStandIn.seal(CUSTOMER);
        JSONObject noSwift = details(sealed);
        noSwift.getJSONObject("beneInfo").remove("swiftCode");
        JSONObject badAmount = details(sealed);
        badAmount.getJSONObject("transferInfo").put("inrCharges", "1,50");
        // A missing TransactionDetails gives P006; a missing swiftCode, an inrCharges with a comma
        // or truncated JSON each give DB034.
        String[][] cases = {{null, "P006"}, {noSwift.toString(), "DB034"}, {badAmount.toString(), "DB034"}, {"{\"panNo\":", "DB034"}};
        for (String[] c : cases) {
            host.clear();
            // The screen must already be finishing right after setup, before any key request can
            // answer.
            assertTrue(c[1], startLrs(c[0], JobTestSupport.ENCRYPTION_KEY).isFinishing());
            assertEquals(c[1], "[Fail " + c[1] + "]", host.toString());
        }
    }

    @Test
    public void keyRequestRefusedOrUnsentEndsWithItsCode() throws Exception {
        // An unknown reference is refused by the server with 04; an encryption key that is too
        // short gives DB011 before anything is sent.
        String[][] cases = {{"NOSUCHREFERENCE", JobTestSupport.ENCRYPTION_KEY, "04"},
                {BackendStandIn.seal(CUSTOMER)[0], "short key", "DB011"}};
        for (String[] c : cases) {
            host.clear();
            JSONObject details = details(new String[]{c[0], "AAAA"});
            CreateSrActivity screen = startLrs(details.toString(), c[1]);
            JobTestSupport.waitFor(screen::isFinishing);
            assertEquals(c[2], "[Fail " + c[2] + "]", host.toString());
        }
    }

    @Test
    public void customerMetadataWithoutAccountNumberEndsWithDb034() throws Exception {
        JSONObject customer = new JSONObject(CUSTOMER);
        customer.remove("accountNumber");
        // The rest of the details are valid; only the opened metadata lacks accountNumber.
        CreateSrActivity screen = startLrs(details(BackendStandIn.seal(customer.toString())).toString(), JobTestSupport.ENCRYPTION_KEY);
        JobTestSupport.waitFor(screen::isFinishing);
        assertEquals("[Fail DB034]", host.toString());
    }

    @Test
    public void cancelOnTheScreenOrNoOnItsSheetReachesTheHostAsDb035() throws Exception {
        CreateSrActivity screen = startLrs(details(BackendStandIn.seal(CUSTOMER)).toString(), JobTestSupport.ENCRYPTION_KEY);
        // No on the screen itself reports through the cancel callback.
        screen.activityCreateSrBinding.lnrNo.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("[cancel DB035]", host.toString());

        host.clear();
        CreateSrActivity second = startLrs(details(BackendStandIn.seal(CUSTOMER)).toString(), JobTestSupport.ENCRYPTION_KEY);
        JobTestSupport.waitFor(() -> second.activityCreateSrBinding.txtAcNumber.length() > 0);
        // No on the MPIN sheet reports through the authentication callback as a failure, not as a
        // cancel.
        acceptPickAndGoNext(second, 1).lnrNo.performClick();
        idle();
        assertTrue(second.isFinishing());
        assertEquals("[Fail DB035]", host.toString());
    }

    /** The partner's sheet for CREATE_LRS, shown from the host; returns the CreateSrActivity it started. */
    private CreateSrActivity startLrs(String transactionDetails, String encryptionKey) {
        AppCompatActivity app = JobTestSupport.hostActivity();
        BottomSheetAuthentication sheet = new BottomSheetAuthentication(app, (status, data, type) -> {
            // Records the status, plus its status_code when the intent has one; a success carries
            // no code here.
            host.add(status + (data.hasExtra("status_code") ? " " + data.getStringExtra("status_code") : ""));
            result = data.getStringExtra("result");
        }, (status, msg, code) -> host.add("cancel " + code));
        Intent extras = JobTestSupport.hostIntent(AppCompatActivity.class)
                .putExtra("encryptionkey", encryptionKey)
                .putExtra("deviceToken", DEVICE_TOKEN)
                .putExtra("accountKey", ACCOUNT_KEY)
                .putExtra("authenticationMode", "MPIN")
                .putExtra("authenticationPurpose", "CREATE_LRS")
                .putExtra("TransactionDetails", transactionDetails);
        // Copies the intent's extras into the sheet's arguments.
        Bundle args = new Bundle(extras.getExtras());
        if (transactionDetails == null) {
            // putExtra with a null String still stores the key, so it is removed to make
            // TransactionDetails truly absent.
            args.remove("TransactionDetails");
        }
        sheet.setArguments(args);
        sheet.show(app.getSupportFragmentManager(), "auth");
        idle();
        // The sheet does not show UI for CREATE_LRS; it starts CreateSrActivity, whose intent is
        // taken here and checked.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateSrActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent, so the screen gets exactly the extras the sheet passed
        // on.
        return Robolectric.buildActivity(CreateSrActivity.class, started).setup().get();
    }

    private static JSONObject details(String[] sealed) throws Exception {
        // Transaction details with the sealed customer metadata under customerDetails, plus
        // transfer, beneficiary and remittance blocks.
        return new JSONObject("{\"panNo\":\"ABCDE1234F\",\"customerDetails\":{\"decReferenceNumber\":\"" + sealed[0]
                + "\",\"yppMetadata\":\"" + sealed[1] + "\"},\"transferInfo\":{\"acctCurrency\":\"INR\",\"inrDebitAmt\":\"10000.10\","
                + "\"inrCharges\":\"150.20\",\"fcyDebitAmt\":\"120.50\",\"transCurrency\":\"USD\"},\"beneInfo\":{\"name\":\"John Smith\","
                + "\"address\":\"1 Main St\",\"bankName\":\"First Bank\",\"bankAddress\":\"Wall St, NY\",\"acctNo\":\"123456789\","
                + "\"country\":\"US\",\"swiftCode\":\"FBNKUS33\"},\"remittanceInfo\":{\"remittancecode\":\"S0305\","
                + "\"remittancedesc\":\"Education\",\"country\":\"US\"}}");
    }

    /** Accepts the declarations in their web sheet, picks a source of funds, taps Next; returns the MPIN sheet that opens. */
    private static BottomSheetAuthentication acceptPickAndGoNext(CreateSrActivity screen, int sourceOfFund) {
        screen.activityCreateSrBinding.txtSources.performClick();
        idle();
        // Tapping the sources link opens bottomShowDetails; its WebView holds the declarations.
        WebView page = screen.bottomShowDetails.getView().findViewById(R.id.webView);
        assertEquals("file:///android_asset/lrs_all.html", shadowOf(page).getLastLoadedUrl());
        // Fires the page-finished callbacks that a real load would, after which Save is clicked.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        screen.bottomShowDetails.getView().findViewById(R.id.lnrSave).performClick();
        // Set after the declarations are saved, then idled so the selection listener runs before
        // Next.
        screen.activityCreateSrBinding.spinnerSourceOfFund.setSelection(sourceOfFund);
        idle();
        screen.activityCreateSrBinding.btnNext.performClick();
        idle();
        // The MPIN sheet is found by type among the screen's fragments, since no tag is used here.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetAuthentication) {
                return (BottomSheetAuthentication) fragment;
            }
        }
        throw new AssertionError("no MPIN sheet on " + screen);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
