/*
 * Shows BottomSheetAuthentication over a JobTestSupport host activity and acts on it as a person
 * would: keypad digits, the slide, No and the cross. Host records both callbacks as strings, and
 * each test compares that whole list to its expected outcome. The PURPOSES table drives the main
 * test. For each purpose it builds TransactionDetails, checks the texts on screen, types the PIN
 * (for GENERATE_ purposes a new card PIN first) and slides. It then opens the returned request
 * through BackendStandIn, checks the PIN block and its key, and recomputes the metadata hash and
 * any extra fields. The other tests change one argument, pass details the table never uses, press
 * No or the cross, or move the key expiry, and each expects a single Fail or cancel call with its
 * code.
 */
package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvebex.Fragment.BottomSheetAuthentication;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.AuthenticationCallBack;
import com.melvebex.interfaces.BottomCancelCallBack;
import com.melvebex.stub.BackendStandIn;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BottomSheetAuthentication shown from a host screen, for each purpose and its refusals. */
@RunWith(RobolectricTestRunner.class)
// A phone of 360 by 740 dp: a long details list scrolls above the PIN boxes and the keypad.
@Config(qualifiers = "w360dp-h740dp")
public class AuthenticationSheetJobTest {
    /**
     * The six-digit PIN typed on the keypad for every purpose.
     */
    private static final String PIN = "482915";
    /**
     * The four-digit new card PIN, typed twice for GENERATE_ purposes and rebuilt as an ISO 9564
     * block by cardPins.
     */
    private static final String CARD_PIN = "0385";
    /**
     * Sealed into decRefNumber for the card-PIN purposes. cardPins parses it as hex, whole for
     * credit and digits 3 to 14 for debit.
     */
    private static final String SET_PIN_REF = "9120458731264590";
    private static final String DEVICE_TOKEN = "DVT7Q2K9X4M1";
    private static final String ACCOUNT_KEY = "ACK0000001";
    private static final String CHEQUE_BOOK = "{\"noofLeaves\":\"25\"}";
    /**
     * Written with single quotes, which every user swaps for double quotes before the JSON goes to
     * the sheet.
     */
    private static final String BENE = "'beneficiaryId':'B1001','beneficiaryName':'Asha Rao','beneficiaryIfsc':'ABCD0123456'";
    /**
     * Standing-instruction details extend the beneficiary fields. frequencyCode 4 is expected to
     * be shown as Monthly.
     */
    private static final String SI = BENE + ",'beneficiaryAccountKey':'BAK0001','creditAmount':'2500','frequencyCode':'4','startDate':'01-07-2026','endDate':'01-07-2027'";

    /**
     * Purposes sharing a validator; TransactionDetails (' for "); what the sheet shows; metadata head
     * (1: PRN|mobile|token|customer|account|time|ypp|pin block, 2: PRN|mobile|token|account|customer|ypp|pin block)
     * and tail; the key the PIN block is made under; extra request fields.
     */
    private static final String[][] PURPOSES = {
            {"ADD_BENE MODIFY_BENE DEL_BENE", BENE + ",'beneficiaryTransferMode':'IMPS','beneficiaryAccountNo':'001190100099999'",
                    "Asha Rao|001190100099999|ABCD0123456", "1", "B1001|Asha Rao|001190100099999|ABCD0123456|IMPS", "ms", ""},
            {"BENE_FUND_TRANSFER", BENE + ",'beneficiaryTransferMode':'FT','beneficiaryAccountNo':'001190100099999','transferAmount':'1500.50','transferRemarks':'Rent May'",
                    "Asha Rao|1500.50|FT", "1", "B1001|Asha Rao|001190100099999|ABCD0123456|FT|1500.50|Rent May", "ms", ""},
            {"ADD_NOMINEE MODIFY_NOMINEE DEL_NOMINEE", "'nomineeName':'Ravi Rao','nomineeRelationship':'SON','nomineeDob':'20-05-1990'",
                    "Ravi Rao|SON", "1", "Ravi Rao|20-05-1990|SON", "ms", ""},
            {"GENERATE_DEBIT_CARD_PIN", "'cardNumber':'4111111111111111','yppMetadata':'{ypp}','decRefNumber':'{ref}'",
                    "CUST000123|4111111111111111| (xx1111)", "2", "4111111111111111|{dcPin}", "ms", "dc_card_number=4111111111111111|dc_pin_block={dcPin}"},
            {"GENERATE_CC_PIN", "'cclast4Digits':'4321','yppMetadata':'{ypp}','decRefNumber':'{ref}'",
                    "CUST000123|4321", "2", "4321|{ccPin}", "cc", "cc_pin_block={ccPin}"},
            {"HOTLIST_DEBIT_CARD", "'cardNumber':'5678'", "CUST000123|5678", "2", "5678", "ms", "dc_card_number=5678"},
            {"UNBLOCK_DEBIT_CARD", "'cardNumber':'5678'", "CUST000123|5678", "2", "5678", "ms", "dc_card_number=5678"},
            {"BLOCK_DEBIT_CARD", "'cardNumber':'5678'", "CUST000123|5678", "2", "5678", "ms", "dc_card_number=5678"},
            {"FETCH_DEBIT_CARD_DETAILS", "'cardNumber':'5678'", "CUST000123|5678", "2", "", "ms", "dc_card_number=5678"},
            {"SET_DEBIT_CARD_LIMITS", "'InternationalFlag':'Yes','BudgetFlag':'No','cardNumber':'5678','ATMDomLimit':'','ATMIntLimit':'10000',"
                    + "'PosDomLimit':'','PosIntLimit':'25000','EcomDomLimit':'','EcomIntLimit':'15000.50','ContactlessDomLimit':'','ContactlessIntLimit':'2000'",
                    "Y|N|₹ 10000|₹ 25000|₹ 15000.50|₹ 2000", "2", "5678|Yes|No||10000||25000||15000.50||2000", "ms", "dc_card_number=5678"},
            {"REISSUE_DEBIT_CARD", "'cardProductCode':'PLAT01','cardType':'VISA','reasonCode':'R02','cardNumber':'5678'",
                    "CUST000123|5678|PLAT01|VISA|R02", "2", "5678|PLAT01|VISA", "ms", "dc_card_number=5678"},
            {"FETCH_CC_DETAILS", "'cclast4Digits':'4321'", "4321", "2", "4321", "cc", ""},
            {"SET_CC_CONTROLS", "'cclast4Digits':'4321','posRestrictFlg':'0','posDomSingleTxnLimit':'0250000','atmIntlSingleTxnLimit':'0',"
                    + "'ecomIntlSingleTxnLimit':'1500000','dpRestrictInd':'0','dpSinglSpendLmt':'500000'",
                    "Set Card Controls (xx4321)|Enabled|₹ 2,500|Full Credit Limit|₹ 15,000|₹ 5,000", "2", "4321|250000|0|1500000|0|500000", "cc", ""},
            {"BLOCK_REPLACE_CC", "'cclast4Digits':'4321'", "Block & Replace Credit Card| (XX4321)", "2", "4321", "ms", ""},
            {"UNBLOCK_CC", "'cclast4Digits':'4321'", "Unblock Credit Card| (XX4321)", "2", "4321", "cc", ""},
            {"BLOCK_CC", "'cclast4Digits':'4321'", "Block Credit Card| (XX4321)", "2", "4321", "cc", ""},
            {"HOTLIST_CC", "'cclast4Digits':'4321'", "Hotlist Credit Card| (XX4321)", "2", "4321", "cc", ""},
            {"REQUEST_FD", "'depositAmt':'50000','productCode':'FD101','tenorInMonths':'12','tenorInDays':'15','addNomineeFlg':'Yes',"
                    + "'nomineeName':'Ravi Rao','nomineeRelationship':'SON','nomineeDob':'20-05-1990'",
                    "50000|FD101|12 months 15 days|Ravi Rao|SON|20-05-1990", "2", "50000|FD101|12|15|Yes|Ravi Rao|SON|20-05-1990||", "ms", ""},
            {"REQUEST_RD", "'installmentAmt':'2000','productCode':'RD201','tenorInMonths':'24','addNomineeFlg':'No','nomineeName':'','nomineeRelationship':'','nomineeDob':''",
                    "2000|RD201|24 months |No", "2", "2000|RD201|24|No", "ms", ""},
            {"CLOSE_FD", "'withdrawalMode':'CREDIT','reasonCode':'R01'", "CREDIT|R01|001190100012345", "2", "CREDIT|R01", "ms", ""},
            {"CLOSE_RD", "'withdrawalMode':'CREDIT','reasonCode':'R01'", "CREDIT|R01|001190100012345", "2", "CREDIT|R01", "ms", ""},
            {"STOP_CHEQUE", "'chequeNumber':'000123'", "000123", "2", "000123", "ms", ""},
            {"STOP_CHEQUE_SERIES", "'chequeNumberBegin':'000101','chequeNumberEnd':'000150'", "000101|000150", "2", "000101|000150", "ms", ""},
            {"CC_TXN_EMI_CONVERSION", "'principalAmount':'150000','interestAmount':'12000','fixedAmtTerm':'27000','inputEppTerm':'6',"
                    + "'interestRate':'1450000','processingFees':'1.5','foreclosureFee':'3'",
                    "₹1,500|₹120|6|₹270|14.5%|1.5%|3%", "2", "150000|12000|27000|6|1450000|1.5|3", "ccEmi", ""},
            {"DEBIT_HF_REWARDS", "'currency':'INR','operation':'REDEEM','values':'500'", "INR|REDEEM|500", "1", "INR|REDEEM|500", "ms", ""},
            {"ADD_STANDING_INSTRUCTIONS", SI, "B1001|Asha Rao|ABCD0123456|2500|Monthly", "1",
                    "B1001|Asha Rao|BAK0001|ABCD0123456|2500|01-07-2026|01-07-2027|4", "ms", ""},
            {"MODIFY_STANDING_INSTRUCTIONS", BENE + ",'beneficiaryAccountKey':'BAK0001','endDate':'01-07-2028','neftSiId':'SI778'",
                    "SI778|B1001|Asha Rao|ABCD0123456", "1", "B1001|Asha Rao|BAK0001|ABCD0123456|||01-07-2028||SI778", "ms", ""},
            {"DELETE_STANDING_INSTRUCTIONS", SI + ",'neftSiId':'SI778'", "SI778|B1001|Asha Rao|ABCD0123456|2500|Monthly", "1",
                    "B1001|Asha Rao|BAK0001|ABCD0123456|2500|01-07-2026|01-07-2027|4|SI778", "ms", ""},
    };

    /** What the host's two callbacks received. */
    private static final class Host implements AuthenticationCallBack, BottomCancelCallBack {
        /**
         * Each callback adds one entry, so a purpose refused twice would show two entries and fail
         * the list comparison.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The Intent from the latest authentication callback, which holds the encrypted result or
         * the error extras.
         */
        Intent data;

        @Override
        public void getAuthenticationCallBack(String status, Intent intent, String msg) {
            // With a status_code extra the entry reads, for example, "Fail DB034"; a success with
            // no code reads just "Success".
            calls.add(intent.hasExtra("status_code") ? status + " " + intent.getStringExtra("status_code") : status);
            data = intent;
        }

        @Override
        public void getBottomCallBack(String status, String msg, String code) {
            // Gives, for example, "cancel error DB035 Authentication not completed by customer",
            // the form the cross test expects.
            calls.add("cancel " + status + " " + code + " " + msg);
        }
    }

    @Test
    public void sheetReturnsTheEncryptedRequestForTheTypedPin() {
        Host host = new Host();
        // REQUEST_CHEQUE_BOOK is not in the table; its one detail, 25 leaves, must appear among
        // the shown texts.
        View sheet = show(host, args("REQUEST_CHEQUE_BOOK", CHEQUE_BOOK));
        assertTrue(shownTexts(sheet).contains("25"));
        type(sheet, PIN);
        slide(sheet);
        JobTestSupport.waitFor(() -> !host.calls.isEmpty());
        assertEquals("[Success]", host.calls.toString());
        // openHybrid decrypts the result into the JSON request, and checkPin confirms its
        // pin_block was made from PIN.
        JsonObject request = new JsonParser().parse(BackendStandIn.openHybrid(host.data.getStringExtra("result"))).getAsJsonObject();
        assertTrue(BackendStandIn.checkPin(request.get("pin_block").getAsString(), PIN));
    }

    @Test
    public void everyPurposeReturnsItsRequest() throws Exception {
        for (String[] row : PURPOSES) {
            // Column 0 may hold several purpose names separated by spaces, and all of them share
            // the row's expectations.
            for (String purpose : row[0].split(" ")) {
                // A fresh seal for each purpose. Element 1 replaces {ypp} and element 0 replaces
                // {ref}; rows without those placeholders never use it.
                String[] sealed = BackendStandIn.seal("{\"setPinRefNumber\":\"" + SET_PIN_REF + "\"}");
                String details = ("{" + row[1] + "}").replace('\'', '"').replace("{ypp}", sealed[1]).replace("{ref}", sealed[0]);
                Host host = new Host();
                View sheet = show(host, args(purpose, details));
                // Waits until the loader is gone, so any details the sheet fetches are on screen
                // before the texts are read.
                JobTestSupport.waitFor(() -> SDKCustomLoader.getInstance().mDialog == null);
                // Only checks that every expected text appears somewhere. Order and extra texts do
                // not matter, and the message lists what was shown and any callbacks.
                assertTrue(purpose + " shows " + shownTexts(sheet) + host.calls, shownTexts(sheet).containsAll(Arrays.asList(row[2].split("\\|"))));
                // Card-PIN purposes first take the new card PIN and its confirmation as eight
                // digits, then a slide. A one-second idle lets delayed main-looper work run before
                // the PIN step.
                if (purpose.startsWith("GENERATE_")) {
                    type(sheet, CARD_PIN + CARD_PIN);
                    slide(sheet);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                type(sheet, PIN);
                slide(sheet);
                JobTestSupport.waitFor(() -> !host.calls.isEmpty());
                assertEquals(purpose + " " + host.data.getExtras(), "[Success]", host.calls.toString());

                JsonObject request = new JsonParser().parse(BackendStandIn.openHybrid(host.data.getStringExtra("result"))).getAsJsonObject();
                String pinBlock = request.get("pin_block").getAsString();
                String ypp = request.get("ypp_request_number").getAsString();
                assertTrue(purpose, BackendStandIn.checkPin(pinBlock, PIN));
                // The first pipe field inside the opened PIN block must equal the request's
                // ypp_request_number.
                assertEquals(purpose, ypp, BackendStandIn.openPinBlock(pinBlock).split("\\|")[0]);
                // Column 5 names the key the PIN block must be made under, as reported by
                // pinBlockKey.
                assertEquals(purpose, row[5], BackendStandIn.pinBlockKey(pinBlock));
                String ids = JobTestSupport.PRN + "|" + JobTestSupport.MOBILE + "|" + DEVICE_TOKEN + "|";
                // Column 3 picks between the two head layouts in the table's description. Only
                // layout 1 includes the request's timestamp.
                String head = row[3].equals("1")
                        ? ids + JobTestSupport.CUSTOMER_ID + "|" + ACCOUNT_KEY + "|" + request.get("timestamp").getAsString() + "|" + ypp + "|" + pinBlock
                        : ids + ACCOUNT_KEY + "|" + JobTestSupport.CUSTOMER_ID + "|" + ypp + "|" + pinBlock;
                // The tail is appended after a pipe only when it is non-empty. For example,
                // FETCH_DEBIT_CARD_DETAILS ends at the PIN block. cardPins then fills in {dcPin}
                // and {ccPin}.
                String metadata = cardPins(head + (row[4].isEmpty() ? "" : "|" + row[4]));
                // The hash is recomputed over the exact metadata string; one wrong field or
                // separator changes it.
                assertEquals(purpose + " metadata " + metadata, sha512(metadata), request.get("metadata_hash").getAsString());
                // Column 6 holds name=value pairs separated by pipes. For example,
                // "dc_card_number=5678" expects the request field dc_card_number to be "5678".
                for (String extra : row[6].isEmpty() ? new String[0] : cardPins(row[6]).split("\\|")) {
                    String[] field = extra.split("=");
                    assertEquals(purpose + " " + field[0], field[1], request.get(field[0]).getAsString());
                }
            }
        }
    }

    @Test
    public void missingOrWrongArgumentsAreRefusedBeforeThePin() {
        // Each case starts from a valid REQUEST_CHEQUE_BOOK call and changes one argument. A null
        // value removes the key, and any other value replaces it.
        String[][] cases = {{"customerId", null, "P006"}, {"TransactionDetails", null, "P006"},
                {"authenticationMode", "OTP", "DB033"}, {"authenticationPurpose", "OPEN_FD", "DB032"}};
        for (String[] change : cases) {
            Bundle args = args("REQUEST_CHEQUE_BOOK", CHEQUE_BOOK);
            if (change[1] == null) {
                args.remove(change[0]);
            } else {
                args.putString(change[0], change[1]);
            }
            Host host = new Host();
            show(host, args);
            // The refusal must come without any PIN being typed, straight after the sheet is
            // shown.
            JobTestSupport.waitFor(() -> !host.calls.isEmpty());
            assertEquals(change[0], "[Fail " + change[2] + "]", host.calls.toString());
        }
    }

    /** Each refusal reaches the host once: a date that does not exist, two limits where none may be set. */
    @Test
    public void invalidTransactionDetailsAreRefusedWithDb034() {
        // Cases that differ from accepted shapes: UPI where the table uses IMPS and FT, 7 leaves
        // where 25 is accepted, card controls with only the last four digits, plain text instead
        // of JSON, a 31st of February, and domestic limits with the international flag off.
        String[][] cases = {{"ADD_BENE", "{" + BENE + ",'beneficiaryTransferMode':'UPI','beneficiaryAccountNo':'001190100099999'}"},
                {"REQUEST_CHEQUE_BOOK", "{'noofLeaves':'7'}"}, {"SET_CC_CONTROLS", "{'cclast4Digits':'4321'}"}, {"STOP_CHEQUE", "cheque 000123"},
                {"ADD_NOMINEE", "{'nomineeName':'Ravi Rao','nomineeRelationship':'SON','nomineeDob':'31-02-1990'}"},
                {"SET_DEBIT_CARD_LIMITS", "{'InternationalFlag':'No','BudgetFlag':'No','cardNumber':'5678','ATMDomLimit':'100','ATMIntLimit':'',"
                        + "'PosDomLimit':'200','PosIntLimit':'','EcomDomLimit':'','EcomIntLimit':'','ContactlessDomLimit':'','ContactlessIntLimit':''}"}};
        for (String[] request : cases) {
            Host host = new Host();
            // The STOP_CHEQUE text has no quotes to swap, so it reaches the sheet as plain,
            // non-JSON text.
            show(host, args(request[0], request[1].replace('\'', '"')));
            JobTestSupport.waitFor(() -> !host.calls.isEmpty());
            assertEquals(request[0], "[Fail DB034]", host.calls.toString());
        }
    }

    @Test
    public void noAndTheCrossEndTheSheetWithDb035() {
        Host no = new Host();
        show(no, args("REQUEST_CHEQUE_BOOK", CHEQUE_BOOK)).findViewById(R.id.lnrNo).performClick();
        // No goes through the authentication callback with Fail DB035 and its message.
        assertEquals("[Fail DB035]", no.calls.toString());
        assertEquals("Authentication not completed by customer", no.data.getStringExtra("error_msg"));
        Host cross = new Host();
        show(cross, args("REQUEST_CHEQUE_BOOK", CHEQUE_BOOK)).findViewById(R.id.img_cross).performClick();
        // The cross is reported through the cancel callback, and only after the looper has run its
        // queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel error DB035 Authentication not completed by customer]", cross.calls.toString());
    }

    @Test
    public void expiredKeysEndInDb038() {
        // keyExpiry returns the previous setting, which is kept for the restore. The expiry is
        // moved to a fixed earlier time so the slide fails.
        Object expiry = JobTestSupport.keyExpiry("2020-01-01T00:00:00");
        try {
            Host host = new Host();
            View sheet = show(host, args("REQUEST_CHEQUE_BOOK", CHEQUE_BOOK));
            type(sheet, PIN);
            slide(sheet);
            JobTestSupport.waitFor(() -> !host.calls.isEmpty());
            assertEquals("[Fail DB038]", host.calls.toString());
        } finally {
            // Restored in finally so other tests in the same run keep valid keys even if this one
            // fails.
            JobTestSupport.keyExpiry(expiry);
        }
    }

    private static Bundle args(String purpose, String details) {
        // Adds the per-test arguments to the common host arguments; the refusal test later removes
        // customerId from this bundle. The mode is always MPIN.
        return JobTestSupport.hostArguments("deviceToken", DEVICE_TOKEN, "accountKey", ACCOUNT_KEY,
                "authenticationMode", "MPIN", "authenticationPurpose", purpose, "TransactionDetails", details);
    }

    /** Shows the sheet from a host screen as a partner app does; returns its view. */
    private static View show(Host host, Bundle args) {
        AppCompatActivity activity = JobTestSupport.hostActivity();
        // The same Host serves as both the authentication callback and the cancel callback.
        BottomSheetAuthentication sheet = new BottomSheetAuthentication(activity, host, host);
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "authentication");
        // show() commits a fragment transaction; idling runs it so getView below is not null.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.getView();
    }

    /** Presses the sheet's keypad key for each digit. */
    private static void type(View sheet, String digits) {
        JobTestSupport.pressKeys(sheet.findViewById(R.id.keyboard), digits);
    }

    /** Completes the slide as the slider does once it has been dragged to the end. */
    private static void slide(View sheet) {
        SlideToActView slider = sheet.findViewById(R.id.example);
        // Fails clearly if the sheet is not ready for the slide, since the listener is called
        // directly and skips the drag.
        assertFalse("the slider is unlocked", slider.isLocked());
        slider.getOnSlideCompleteListener().onSlideComplete(slider);
    }

    /** The texts of every text view the person can see on the sheet. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown needs every ancestor to be visible too, so texts in hidden parts of the sheet
        // are left out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** ISO 9564 format-0 blocks of the new card PIN: against "0000" + digits 4-15 of the set-PIN reference (debit), against the reference (credit). */
    private static String cardPins(String text) {
        // ISO 9564 format 0 PIN field: control 0, length 4, the four digits, then ten F fill
        // digits, 16 hex digits in all.
        BigInteger pin = new BigInteger("04" + CARD_PIN + "ffffffffff", 16);
        // Debit uses "0000" plus characters 3 to 14 of the reference, "045873126459", giving
        // 0000045873126459. %016x keeps the leading zeros of the XOR result.
        String debit = String.format("%016x", pin.xor(new BigInteger("0000" + SET_PIN_REF.substring(3, 15), 16)));
        // Credit XORs the PIN field with all 16 digits of the reference read as hex.
        String credit = String.format("%016x", pin.xor(new BigInteger(SET_PIN_REF, 16)));
        return text.replace("{dcPin}", debit).replace("{ccPin}", credit);
    }

    private static String sha512(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, hash) keeps the value positive. %0128x pads it to 128 hex digits so a hash
        // starting with zero bytes keeps them.
        return String.format("%0128x", new BigInteger(1, hash));
    }
}
