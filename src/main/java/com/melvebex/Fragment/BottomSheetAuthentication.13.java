/*
 * Turns a six-digit PIN typed into six boxes into an encrypted request for one operation, chosen
 * by `authenticationPurpose`. The caller fills the public fields first: `bundle`, keys, expiry
 * dates, `customerId`, `ypp_request_number`, purpose and callbacks. `sendEncryptedDataToPartner`
 * first checks that both key expiry dates lie after now. It then hashes the PIN with the
 * server-supplied value and encrypts a PIN block. Next it builds a pipe-joined metadata string
 * whose fields and order depend on the purpose. It hashes that string, packs it with the PIN block
 * into a JSON payload encrypted with `server_publicKey`, and hands the result to `lrsCallback` or
 * `authenticationCallBack` before dismissing. Every failure goes through `finishActivity` with an
 * error code instead of throwing.
 */
package com.melvebex.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.melvebex.CreateSrActivity;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.PinEncryption;
import com.melvebex.interfaces.AuthenticationCallBack;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import com.melvebex.interfaces.LRSCallback;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomSheetAuthentication extends BottomSheetDialogFragment implements
        KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {

    /**
     * Appears twice, in the PIN-block plain text and in the metadata string, so both must carry
     * the same value. It defaults to empty, which would still be joined in as an empty field.
     */
    public String ypp_request_number = "";
    /**
     * Supplies `PartnerReferenceNumber`, `mobileNumber`, `deviceToken`, `accountKey`, the
     * `TransactionDetails` JSON text and, for credit-card purposes, `customerId`. Each value used
     * is passed to `trim()`, so a missing key throws and ends in the DB011 error path.
     */
    public Bundle bundle;
    /**
     * `hash_from_server` seeds the PIN hash. `MS_CC_PublicKey` encrypts the PIN block for every
     * purpose except `CC_TXN_EMI_CONVERSION`, and `server_publicKey` encrypts the final payload.
     * Both expiry strings must parse as yyyy-MM-dd'T'HH:mm:ss; the empty defaults fail to parse
     * and give DB011.
     */
    public String hash_from_server = "", server_publicKey = "", publickey_expiryDate = "", MS_CC_PublicKey = "", MS__CC_Key_Expirydate = "";
    /**
     * Used in the metadata for most purposes. The credit-card purposes (`GENERATE_CC_PIN`,
     * `FETCH_CC_DETAILS`, `BLOCK_REPLACE_CC`, `HOTLIST_CC`, `BLOCK_CC`, `UNBLOCK_CC`,
     * `SET_CC_CONTROLS`) read `customerId` from `bundle` instead.
     */
    public String customerId;
    /**
     * Passed to the card PIN-block builders, and only for `GENERATE_DEBIT_CARD_PIN` and
     * `GENERATE_CC_PIN`.
     */
    public String setPinRefNumber;
    /**
     * Read only for `CREATE_LRS`, where it replaces the `TransactionDetails` JSON as the source of
     * the operation fields.
     */
    public CreateSrActivity createSrActivity;
    /**
     * Matched with case-sensitive `equals` against fixed constants. An unknown value still parses
     * `TransactionDetails`, hashes an empty metadata string and sends the payload.
     */
    public String authenticationPurpose = "";
    /**
     * Receives the success intent for every purpose except `CREATE_LRS`, which goes to
     * `lrsCallback`.
     */
    public AuthenticationCallBack authenticationCallBack;
    public LRSCallback lrsCallback;
    /**
     * Boxes 1 to 6 hold the authentication PIN digits. Boxes 7 to 10 hold a new four-digit card
     * PIN, read only by the two `GENERATE_*_PIN` purposes.
     */
    public EditText edit_box1;
    public EditText edit_box2;
    public EditText edit_box3;
    public EditText edit_box4;
    public EditText edit_box5;
    public EditText edit_box6;
    public EditText edit_box7;
    public EditText edit_box8;
    public EditText edit_box9;
    public EditText edit_box10;

    /**
     * Runs the whole flow in one synchronous pass. The order is: expiry check, PIN hash, PIN
     * block, purpose-specific metadata, payload encryption, callback, dismiss. Each step feeds the
     * next, so reordering breaks the chain. For example, the metadata embeds the encrypted PIN
     * block, so the block must exist first.
     */
    public final void sendEncryptedDataToPartner() {
        // One formatter both formats now and parses the expiry strings, so all compared dates
        // share second precision and the same default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Compact, separator-free form used only inside the PIN-block plain text.
        SimpleDateFormat pin_block_sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Formatting now and parsing it back at the `currentDate` parse drops milliseconds. For
        // example, 10:15:30.750 becomes 10:15:30, so the comparison with second-precision expiry
        // dates is exact to the second.
        String dateString = sdf.format(new Date());

        Date date = null, ms_cc_key_date = null, ccDate = null, currentDate = null;
        try {
            // `SimpleDateFormat.parse` reads a matching prefix and ignores trailing text. A string
            // that does not start with the full pattern, including an empty one, throws
            // `ParseException`.
            date = sdf.parse(publickey_expiryDate);
            ms_cc_key_date = sdf.parse(MS__CC_Key_Expirydate);

            currentDate = sdf.parse(dateString);
        } catch (ParseException e) {
            // Returns at once, so no hashing or callback happens when either expiry date is
            // unreadable.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
            return;
        }
        // Both keys must expire strictly after the current second. A key whose expiry equals the
        // current second fails `after` and leads to DB038 below.
        if (date.after(currentDate) && ms_cc_key_date.after(currentDate)) {
            // Taken fresh, so it can be a second later than `dateString`. This value goes into the
            // metadata and the `timestamp` property.
            String timeStamp = sdf.format(new Date());
            String pin_block_timeStamp = pin_block_sdf.format(new Date());

            Log.e("BlockTimeStamp : - ", timeStamp);
            Log.e("PIN_BlockTimeStamp : - ", pin_block_timeStamp);

            // Joins the six trimmed boxes in order. An empty box just shortens the string, because
            // no length check happens here.
            String mBlock = edit_box1.getText().toString().trim() + edit_box2.getText().toString().trim() + edit_box3.getText().toString().trim()
                    + edit_box4.getText().toString().trim() + edit_box5.getText().toString().trim() + edit_box6.getText().toString().trim();
            try {
                // Hashes the typed PIN with the server value. This is the only call whose
                // `NoSuchAlgorithmException` or `InvalidKeySpecException` reaches the outer catch
                // blocks.
                String hashedPin = PinEncryption.getMpinHash(mBlock, hash_from_server, 500);


                // The PIN-block plain text has three pipe-separated parts: request number,
                // yyyyMMddHHmmss timestamp, and hashed PIN.
                String plainText = ypp_request_number + "|" + pin_block_timeStamp + "|" + hashedPin;
                String encyptionkey = "";

                // EMI conversion encrypts the block through `encodeMpin` with the formatter and
                // current date. Every other purpose uses `encryptnewPinBlock` with
                // `MS_CC_PublicKey`.
                if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                    //Making the PIN Block for CC_TXN_EMI_CONVERSION
                    try {
                        encyptionkey = encodeMpin(plainText, ccDate, sdf, currentDate);
                    } catch (Exception e) {
                        // Reset to empty, so the non-empty check before sending skips the callback
                        // after this failure.
                        encyptionkey = "";
                        finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
                    }
                } else {
                    try {
                        encyptionkey = ConstantMethods.encryptnewPinBlock(plainText, MS_CC_PublicKey);
                    } catch (Exception e) {
                        Log.e("Encryption Error", e.getMessage());
                        // `encyptionkey` keeps its empty initial value here, so no success
                        // callback follows. The method still goes on to build metadata and
                        // dismiss.
                        finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
                    }
                }
                // This encrypted block is both embedded in the metadata string and sent as
                // `pin_block`, so both carry identical text.
                String encyptedPINBlock = encyptionkey;
                // These stay empty unless the purpose is `GENERATE_DEBIT_CARD_PIN` or
                // `GENERATE_CC_PIN`.
                String encryptedDebitCardBlock = "";
                String encryptedCreditCardBlock = "";
                String plainString = "";
                // Stays null for `CREATE_LRS`. That branch reads only `createSrActivity`, and no
                // later step uses this object for that purpose.
                JSONObject jsonObject = null;
                try {
                    if (!authenticationPurpose.equals("CREATE_LRS")){
                        // `TransactionDetails` must be the text of a JSON object. Anything else
                        // throws `JSONException` and is reported as DB011 with a stack trace.
                        jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
                    }

                    // Beneficiary operations put `customerId` before `accountKey` and include the
                    // timestamp. Every field below comes from `getString`, which throws when a key
                    // is absent.
                    if (authenticationPurpose.equals("ADD_BENE") || authenticationPurpose.equals("MODIFY_BENE") || authenticationPurpose.equals("DEL_BENE")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("beneficiaryId").trim() + "|"
                                + jsonObject.getString("beneficiaryName").trim() + "|" + jsonObject.getString("beneficiaryAccountNo").trim() + "|"
                                + jsonObject.getString("beneficiaryIfsc").trim() + "|" + jsonObject.getString("beneficiaryTransferMode").trim();
                    } else if (authenticationPurpose.equals("BENE_FUND_TRANSFER")) {
                        // Same layout as the beneficiary change, with amount and remarks added at
                        // the end.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("beneficiaryId").trim() + "|"
                                + jsonObject.getString("beneficiaryName").trim() + "|" + jsonObject.getString("beneficiaryAccountNo").trim() + "|"
                                + jsonObject.getString("beneficiaryIfsc").trim() + "|" + jsonObject.getString("beneficiaryTransferMode").trim() + "|"
                                + jsonObject.getString("transferAmount").trim() + "|" + jsonObject.getString("transferRemarks").trim();
                    } else if (authenticationPurpose.equals("ADD_NOMINEE") || authenticationPurpose.equals("MODIFY_NOMINEE") || authenticationPurpose.equals("DEL_NOMINEE")) {
                        // The two guardian fields are appended only when both keys exist. If only
                        // one exists, the short five-field tail is used.
                        if (jsonObject.has("guardianName") && jsonObject.has("guardianRelationship")) {
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim() + "|" +
                                    bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim() +
                                    "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("nomineeName").trim() +
                                    "|" + jsonObject.getString("nomineeDob").trim() + "|" + jsonObject.getString("nomineeRelationship").trim() +
                                    "|" + jsonObject.getString("guardianName").trim() + "|" + jsonObject.getString("guardianRelationship").trim();
                        } else {
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim() + "|" +
                                    bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                    + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("nomineeName").trim() +
                                    "|" + jsonObject.getString("nomineeDob").trim() + "|" + jsonObject.getString("nomineeRelationship").trim();
                        }
                    } else if (authenticationPurpose.equals("CLOSE_FD")) {
                        // Deposit closure omits the timestamp and puts `accountKey` before
                        // `customerId`, unlike the beneficiary layout. `CLOSE_RD` builds the
                        // identical string.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" + customerId
                                + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("withdrawalMode").trim() + "|" + jsonObject.getString("reasonCode").trim();
                    } else if (authenticationPurpose.equals("CLOSE_RD")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" + customerId
                                + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("withdrawalMode").trim() + "|" + jsonObject.getString("reasonCode").trim();
                    } else if (authenticationPurpose.equals("REQUEST_CHEQUE_BOOK")) {
                        // The leaf count is appended without trimming, unlike most string fields
                        // above.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" + customerId
                                + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("noofLeaves");
                    } else if (authenticationPurpose.equals("STOP_CHEQUE")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" + customerId
                                + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("chequeNumber");
                    } else if (authenticationPurpose.equals("STOP_CHEQUE_SERIES")) {
                        // Series start and end go in that order, untrimmed.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" + customerId
                                + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("chequeNumberBegin") + "|" + jsonObject.getString("chequeNumberEnd");
                    } else if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN")) {
                        // The four new-PIN boxes are joined without trimming.
                        String generatedDebitCardPin = edit_box7.getText().toString() + edit_box8.getText().toString() + edit_box9.getText().toString()
                                + edit_box10.getText().toString();
                        // `Integer.parseInt` drops leading zeros, so "0123" reaches the builder as
                        // 123. An empty or non-digit entry throws `NumberFormatException`, which
                        // the generic catch reports as DB011.
                        encryptedDebitCardBlock = getDebitCardPinBlock(Integer.parseInt(generatedDebitCardPin), setPinRefNumber);
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber") + "|" + encryptedDebitCardBlock;
                    } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                        // The credit-card PIN keeps its string form, so leading zeros survive,
                        // unlike the debit-card path.
                        String generatedCreditCardPin = edit_box7.getText().toString() + edit_box8.getText().toString() + edit_box9.getText().toString()
                                + edit_box10.getText().toString();
                        encryptedCreditCardBlock = generateCreditCardPinBlock(generatedCreditCardPin, setPinRefNumber);
                        // Takes `customerId` from `bundle` and appends the card's last four digits
                        // and the encrypted card PIN block.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + bundle.getString("customerId") + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("cclast4Digits") + "|"
                                + encryptedCreditCardBlock;
                    } else if (authenticationPurpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                        // No operation fields here. The card number travels as a separate
                        // `dc_card_number` property in the payload.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock;
                    } else if (authenticationPurpose.equals("FETCH_CC_DETAILS")) {
                        // This credit-card variant trims the bundle `customerId`. The other
                        // credit-card branches append it untrimmed.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" +
                                bundle.getString("customerId").trim() + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("cclast4Digits");
                    } else if (authenticationPurpose.equals("BLOCK_REPLACE_CC")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + bundle.getString("customerId") + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cclast4Digits");
                    } else if (authenticationPurpose.equals("HOTLIST_DEBIT_CARD")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber");
                    } else if (authenticationPurpose.equals("HOTLIST_CC")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + bundle.getString("customerId") + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cclast4Digits");
                    } else if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                        // The EMI terms are appended untrimmed, in a fixed order the receiving
                        // side must expect.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("principalAmount") + "|"
                                + jsonObject.getString("interestAmount") + "|"
                                + jsonObject.getString("fixedAmtTerm") + "|"
                                + jsonObject.getString("inputEppTerm") + "|"
                                + jsonObject.getString("interestRate") + "|"
                                + jsonObject.getString("processingFees") + "|"
                                + jsonObject.getString("foreclosureFee");
                    } else if (authenticationPurpose.equals("UNBLOCK_DEBIT_CARD")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber");
                    } else if (authenticationPurpose.equals("BLOCK_DEBIT_CARD")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber");
                    } else if (authenticationPurpose.equals("SET_DEBIT_CARD_LIMITS")) {
                        // Both flags must exist; they are read before the string is built, and a
                        // missing one throws before any limit is read.
                        String internationalFlag = jsonObject.getString("InternationalFlag");
                        String budgetFlag = jsonObject.getString("BudgetFlag");

                        // The eight limits follow the card number and flags in a fixed order: ATM,
                        // POS, e-commerce, contactless, each domestic then international.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber") + "|" +
                                internationalFlag + "|" +
                                budgetFlag + "|" +
                                jsonObject.getString("ATMDomLimit") + "|" +
                                jsonObject.getString("ATMIntLimit") + "|" +
                                jsonObject.getString("PosDomLimit") + "|" +
                                jsonObject.getString("PosIntLimit") + "|" +
                                jsonObject.getString("EcomDomLimit") + "|" +
                                jsonObject.getString("EcomIntLimit") + "|" +
                                jsonObject.getString("ContactlessDomLimit") + "|" +
                                jsonObject.getString("ContactlessIntLimit");
                    } else if (authenticationPurpose.equals("REISSUE_DEBIT_CARD")) {
                        // Reissue appends card number, product code and card type.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber") + "|" + jsonObject.getString("cardProductCode") + "|" + jsonObject.getString("cardType");
                    } else if (authenticationPurpose.equals("BLOCK_CC")) {
                        // `BLOCK_CC` and `UNBLOCK_CC` build the same string; only the purpose
                        // value differs.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + bundle.getString("customerId") + "|" + ypp_request_number
                                + "|" + encyptedPINBlock + "|" + jsonObject.getString("cclast4Digits");
                    } else if (authenticationPurpose.equals("UNBLOCK_CC")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + bundle.getString("customerId") + "|" + ypp_request_number
                                + "|" + encyptedPINBlock + "|" + jsonObject.getString("cclast4Digits");
                    } else if (authenticationPurpose.equals("REQUEST_FD")) {
                        // Only the exact text "Yes" selects the long form. "yes" or any other
                        // value takes the short form.
                        String nomineeSelect = jsonObject.getString("addNomineeFlg");
                        if (nomineeSelect.equals("Yes")) {
                            // The nominee form requires `nomineeName`, `nomineeRelationship`,
                            // `nomineeDob`, `guardianName` and `relationToNominee` to exist, even
                            // when empty.
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                    + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                    + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                    + jsonObject.getString("depositAmt").trim() + "|" + jsonObject.getString("productCode").trim() + "|"
                                    + jsonObject.getString("tenorInMonths").trim() + "|" + jsonObject.getString("tenorInDays").trim() + "|"
                                    + jsonObject.getString("addNomineeFlg").trim() + "|" + jsonObject.getString("nomineeName").trim() + "|"
                                    + jsonObject.getString("nomineeRelationship").trim() + "|" + jsonObject.getString("nomineeDob").trim() + "|"
                                    + jsonObject.getString("guardianName").trim() + "|" + jsonObject.getString("relationToNominee").trim();
                        } else {
                            // Without a nominee, the flag itself is still sent as the last field.
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                    + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                    + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                    + jsonObject.getString("depositAmt").trim() + "|"
                                    + jsonObject.getString("productCode").trim() + "|"
                                    + jsonObject.getString("tenorInMonths").trim() + "|"
                                    + jsonObject.getString("tenorInDays").trim() + "|"
                                    + jsonObject.getString("addNomineeFlg").trim();
                        }
                    } else if (authenticationPurpose.equals("REQUEST_RD")) {
                        // Same rule as the fixed-deposit request, with an instalment amount and no
                        // day tenor.
                        String nomineeSelect = jsonObject.getString("addNomineeFlg");
                        if (nomineeSelect.equals("Yes")) {
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                    + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                    + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                    + jsonObject.getString("installmentAmt").trim() + "|" + jsonObject.getString("productCode").trim() + "|"
                                    + jsonObject.getString("tenorInMonths").trim() + "|" + jsonObject.getString("addNomineeFlg").trim() + "|"
                                    + jsonObject.getString("nomineeName").trim() + "|" + jsonObject.getString("nomineeRelationship").trim() + "|"
                                    + jsonObject.getString("nomineeDob").trim() + "|" + jsonObject.getString("guardianName").trim() + "|"
                                    + jsonObject.getString("relationToNominee").trim();
                        } else {
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                    + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                    + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                    + jsonObject.getString("installmentAmt").trim() + "|"
                                    + jsonObject.getString("productCode").trim() + "|"
                                    + jsonObject.getString("tenorInMonths").trim() + "|"
                                    + jsonObject.getString("addNomineeFlg").trim();
                        }
                    } else if (authenticationPurpose.equals("ADD_STANDING_INSTRUCTIONS")) {
                        // Standing instructions use the beneficiary layout, with customer before
                        // account and the timestamp included.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("beneficiaryId") + "|"
                                + jsonObject.getString("beneficiaryName") + "|" + jsonObject.getString("beneficiaryAccountKey")
                                + "|" + jsonObject.getString("beneficiaryIfsc") + "|" + jsonObject.getString("creditAmount") + "|"
                                + jsonObject.getString("startDate") + "|" + jsonObject.getString("endDate") + "|" + jsonObject.getString("frequencyCode");
                    } else if (authenticationPurpose.equals("MODIFY_STANDING_INSTRUCTIONS")) {
                        // Builds the fixed prefix first. The optional fields are appended after it
                        // in a set order.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("beneficiaryId") + "|"
                                + jsonObject.getString("beneficiaryName") + "|" + jsonObject.getString("beneficiaryAccountKey")
                                + "|" + jsonObject.getString("beneficiaryIfsc");

                        // A missing or empty optional field still adds a bare "|", so positions
                        // stay fixed. Example: with only `endDate` set, the tail reads
                        // "||<endDate>||<neftSiId>".
                        if (jsonObject.has("creditAmount") && !jsonObject.getString("creditAmount").equals("")) {
                            plainString = plainString + "|" + jsonObject.getString("creditAmount");
                        } else {
                            plainString = plainString + "|";
                        }
                        if (jsonObject.has("startDate") && !jsonObject.getString("startDate").equals("")) {
                            plainString = plainString + "|" + jsonObject.getString("startDate");
                        } else {
                            plainString = plainString + "|";
                        }

                        if (jsonObject.has("endDate") && !jsonObject.getString("endDate").equals("")) {
                            plainString = plainString + "|" + jsonObject.getString("endDate");
                        } else {
                            plainString = plainString + "|";
                        }

                        if (jsonObject.has("frequencyCode") && !jsonObject.getString("frequencyCode").equals("")) {
                            plainString = plainString + "|" + jsonObject.getString("frequencyCode");
                        } else {
                            plainString = plainString + "|";
                        }

                        // `neftSiId` is required here and ends the string.
                        plainString = plainString + "|" + jsonObject.getString("neftSiId");
                    } else if (authenticationPurpose.equals("DELETE_STANDING_INSTRUCTIONS")) {
                        // Deletion sends every instruction field and requires each key to be
                        // present.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock +
                                "|" + jsonObject.getString("beneficiaryId") + "|"
                                + jsonObject.getString("beneficiaryName") + "|" + jsonObject.getString("beneficiaryAccountKey") + "|" + jsonObject.getString("beneficiaryIfsc")
                                + "|" + jsonObject.getString("creditAmount") + "|" + jsonObject.getString("startDate") + "|" + jsonObject.getString("endDate")
                                + "|" + jsonObject.getString("frequencyCode") + "|" + jsonObject.getString("neftSiId");
                    } else if (authenticationPurpose.equals("DEBIT_HF_REWARDS")) {
                        // Appends currency, operation and values untrimmed.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock +
                                "|" + jsonObject.getString("currency") + "|"
                                + jsonObject.getString("operation") + "|" + jsonObject.getString("values");
                    }else if (authenticationPurpose.equals("CREATE_LRS")){
                        // Each `createSrActivity` value is concatenated as is; a null field
                        // becomes the text "null".
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim()
                                + "|" + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock
                                + "|" + createSrActivity.panNo + "|" + createSrActivity.acctCurrency + "|" + createSrActivity.inrDebitAmt
                                + "|" + createSrActivity.fcyDebitAmt + "|" + createSrActivity.transCurrency + "|" + createSrActivity.inrCharges
                                + "|" + createSrActivity.name + "|" + createSrActivity.address + "|" + createSrActivity.bankAddress + "|" + createSrActivity.acctNo
                                + "|" + createSrActivity.benecountry + "|" + createSrActivity.swiftCode + "|" + createSrActivity.remittancecode
                                + "|" + createSrActivity.remittancedesc + "|" + createSrActivity.remittanceCountry + "|" + createSrActivity.sourceOfFund ;
                    }else if (authenticationPurpose.equals("SET_CC_CONTROLS")){
                        // Unlike the optional fields of the standing-instruction change, an absent
                        // or empty control adds no separator here. Later fields therefore shift
                        // position.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim()
                                + "|" + bundle.getString("customerId") + "|" + ypp_request_number
                                + "|" + encyptedPINBlock ;

                        // Only non-empty fields are appended; limits are sent without leading zeros
                        if (jsonObject.has("cclast4Digits")){
                            if (!jsonObject.getString("cclast4Digits").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("cclast4Digits").trim();
                            }
                        }
                        if (jsonObject.has("posDomSingleTxnLimit")){
                            if (!jsonObject.getString("posDomSingleTxnLimit").isEmpty()){
                                // Trims, then strips leading zeros but keeps one digit. Example:
                                // "000500" becomes "500". For "000", the lookahead `(?!$)` keeps
                                // the last zero, giving "0".
                                plainString = plainString + "|" + jsonObject.getString("posDomSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }
                        }
                        if (jsonObject.has("posIntlSingleTxnLimit")){
                            if (!jsonObject.getString("posIntlSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("posIntlSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }

                        if (jsonObject.has("atmDomSingleTxnLimit")){
                            if (!jsonObject.getString("atmDomSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("atmDomSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        if (jsonObject.has("atmIntlSingleTxnLimit")){
                            if (!jsonObject.getString("atmIntlSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("atmIntlSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        if (jsonObject.has("ecomDomSingleTxnLimit")){
                            if (!jsonObject.getString("ecomDomSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("ecomDomSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        if (jsonObject.has("ecomIntlSingleTxnLimit")){
                            if (!jsonObject.getString("ecomIntlSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("ecomIntlSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        if (jsonObject.has("contactlessDomSingleTxnLimit")){
                            if (!jsonObject.getString("contactlessDomSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("contactlessDomSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        if (jsonObject.has("contactlessIntlSingleTxnLimit")){
                            if (!jsonObject.getString("contactlessIntlSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("contactlessIntlSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        // The restriction indicator is appended trimmed but keeps any leading
                        // zeros.
                        if (jsonObject.has("dpRestrictInd")){
                            if (!jsonObject.getString("dpRestrictInd").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("dpRestrictInd").trim();
                            }

                        }
                        if (jsonObject.has("dpSinglSpendLmt")){
                            if (!jsonObject.getString("dpSinglSpendLmt").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("dpSinglSpendLmt").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }
                        }
                    }
                    // `data` holds the clear fields; `req_payload` is filled by the encryption
                    // helper below.
                    JsonObject data = new JsonObject();
                    JsonObject req_payload = new JsonObject();

                    data.addProperty("timestamp", timeStamp);
                    data.addProperty("ypp_request_number", ypp_request_number);
                    data.addProperty("pin_block", encyptedPINBlock);
                    // The receiving side gets only this hash of the metadata string, so field
                    // order and separators must match its expectation exactly.
                    data.addProperty("metadata_hash", getHash(plainString));


                    // Adding card details to the payload for the operations above
                    if (authenticationPurpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                        // Debit-card operations that need the card number add it to `data` as its
                        // own property.
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    } else if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                        // PIN generation also sends the encrypted new-PIN block computed above.
                        data.addProperty("dc_pin_block", encryptedDebitCardBlock);
                    } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                        // No card number is added for credit cards; the last four digits travel
                        // only inside the hashed metadata.
                        data.addProperty("cc_pin_block", encryptedCreditCardBlock);
                    } else if (authenticationPurpose.equals("HOTLIST_DEBIT_CARD")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    } else if (authenticationPurpose.equals("UNBLOCK_DEBIT_CARD")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    } else if (authenticationPurpose.equals("BLOCK_DEBIT_CARD")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    } else if (authenticationPurpose.equals("SET_DEBIT_CARD_LIMITS")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    } else if (authenticationPurpose.equals("REISSUE_DEBIT_CARD")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    }else if (authenticationPurpose.equals("CREATE_LRS")){
                        // LRS also carries the source of funds, which likewise appears in the
                        // metadata.
                        data.addProperty("source_of_fund",createSrActivity.sourceOfFund);
                    }

                    // An empty PIN block means PIN-block encryption failed, so nothing is
                    // encrypted or returned to the callbacks.
                    if (!encyptedPINBlock.equals("")) {
                        // Fills `req_payload` from `data`, using the fragment's context and
                        // `server_publicKey`.
                        ConstantMethods.generateEncryptedRequestBody(data, req_payload, getContext(), server_publicKey);
                        Intent returnIntent = new Intent();
                        // The caller reads the encrypted payload from the "result" extra as JSON
                        // text.
                        returnIntent.putExtra("result", req_payload.toString());
                        // Only `CREATE_LRS` goes to `lrsCallback`. All other purposes use
                        // `authenticationCallBack`, which must be set.
                        if (authenticationPurpose.equals("CREATE_LRS"))
                            lrsCallback.getLRSCallBack("Success", returnIntent, "BottomAuthentication");
                        else
                            authenticationCallBack.getAuthenticationCallBack("Success", returnIntent, "BottomAuthentication");
                    }
                    // Runs whether or not a callback fired, including after an earlier encryption
                    // failure.
                    dismiss();
                } catch (JSONException e) {
                    // Missing JSON keys or malformed `TransactionDetails` end here with DB011 and
                    // the stack trace.
                    finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                } catch (Exception e) {
                    // Covers the remaining failures, such as missing bundle keys or an unparsable
                    // new card PIN.
                    finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                }
            } catch (NoSuchAlgorithmException e) {
                // Hashing failures from `getMpinHash` report DB011 and skip all payload building.
                finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            } catch (InvalidKeySpecException e) {
                finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            }

        } else {

            // At least one key has expired; nothing is hashed or sent.
            finishActivity("error", "Unable to complete authentication, please try again later", "DB038");
        }

    }
}
