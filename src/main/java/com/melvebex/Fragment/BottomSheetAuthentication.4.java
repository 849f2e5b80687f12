/*
 * Checks the string inputs held in bundle and sets up a bottom-sheet authentication dialog to
 * match them. checkAuthenticationPurpose reads authenticationPurpose, changes labels and view
 * visibility for that purpose, and then, for most purposes, passes control to a purpose-specific
 * validation method once isTransactionDetails confirms a non-empty TransactionDetails value. Every
 * rejected input is reported through finishActivity with "error", a message and a code. A missing,
 * null or empty parameter gives P006, an unrecognised purpose gives DB032, and a mode other than
 * MPIN gives DB033. bundle and the view fields must be assigned before any check runs, because
 * they are dereferenced without null checks.
 */
package com.melvebex.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.CreateSrActivity;
import com.melvebex.R;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;

/**
 * Implements the keyboard, bottom-sheet keyboard and MPIN callback interfaces, so one dialog
 * instance can be passed wherever any of those listeners is expected.
 */
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {

    /**
     * Source of every parameter read below. It must be assigned before checkAuthenticationPurpose,
     * isTransactionDetails or isAuthenticationMode is called, otherwise the first containsKey
     * throws NullPointerException.
     */
    public Bundle bundle;
    /**
     * These view references must already be bound when checkAuthenticationPurpose runs. Each
     * purpose branch calls setText or setVisibility on them directly, with no null checks.
     */
    public ImageView imgvector;
    public TextView txttxnType, txtbeneficaryName, txtHeaderTittle;
    /**
     * Only the two PIN generation purposes touch these layouts: lnrmpin is hidden and lnrpin is
     * shown. Every other purpose leaves both as they were.
     */
    public LinearLayout lnrmpin, lnrpin;
    /**
     * Stays "Authentication" unless the purpose is GENERATE_DEBIT_CARD_PIN or GENERATE_CC_PIN. In
     * those cases it is overwritten with the purpose string, and nothing shown here resets it.
     */
    public String type = "Authentication";

    /**
     * Keeps the accepted purpose string. It stays empty when the key is absent, null or empty, so
     * a non-empty value means the outer presence checks passed.
     */
    public String authenticationPurpose = "";

    /**
     * Needs bundle and the views set first. Example: with authenticationPurpose "ADD_NOMINEE" and
     * TransactionDetails "{}", the nominee labels are applied, isTransactionDetails returns true
     * and validateAndSetNomineeDetails runs. With TransactionDetails "" the labels still change,
     * but P006 is reported and the validator is skipped.
     */
    public final void checkAuthenticationPurpose() {
        // containsKey is also true for a key mapped to null, so the nested null check is still
        // needed. An absent key and a null or empty value both give the same P006 report.
        if (bundle.containsKey("authenticationPurpose")) {
            if (bundle.getString("authenticationPurpose") != null && !bundle.getString("authenticationPurpose").equals("")) {
                authenticationPurpose = bundle.getString("authenticationPurpose");
                // Matching uses equals, so it is exact and case-sensitive. "add_bene", or
                // "ADD_BENE" with a trailing space, falls through every branch to the DB032
                // report. The purpose strings are distinct, so at most one branch runs.
                if (authenticationPurpose.equals("ADD_BENE")) {
                    txttxnType.setText(getString(R.string.Beneficiary_Details_tpt));
                    imgvector.setVisibility(View.GONE);
                    txtbeneficaryName.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Add_Beneficiary_tpt));
                    // The labels are changed before this check, so when TransactionDetails is
                    // missing the dialog already shows the beneficiary labels at the moment P006
                    // is reported. The validator is not called in that case.
                    if (isTransactionDetails()) {
                        validateAndSetBeneDetails();
                    }
                } else if (authenticationPurpose.equals("MODIFY_BENE")) {
                    txttxnType.setText(getString(R.string.Beneficiary_Details_tpt));
                    imgvector.setVisibility(View.GONE);
                    txtbeneficaryName.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Modify_Beneficiary_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetBeneDetails();
                    }
                } else if (authenticationPurpose.equals("DEL_BENE")) {
                    txttxnType.setText(getString(R.string.Beneficiary_Details_tpt));
                    imgvector.setVisibility(View.GONE);
                    txtbeneficaryName.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Delete_Beneficiary_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetBeneDetails();
                    }
                } else if (authenticationPurpose.equals("ADD_NOMINEE")) {
                    // The nominee branches mirror the beneficiary ones and differ only in the
                    // header text. All three nominee purposes share validateAndSetNomineeDetails,
                    // just as the beneficiary purposes share validateAndSetBeneDetails.
                    txttxnType.setText(getString(R.string.Nominee_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.ADD_NOMINEE_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetNomineeDetails();
                    }
                } else if (authenticationPurpose.equals("MODIFY_NOMINEE")) {
                    txttxnType.setText(getString(R.string.Nominee_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Modify_Nominee_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetNomineeDetails();
                    }
                } else if (authenticationPurpose.equals("DEL_NOMINEE")) {
                    txttxnType.setText(getString(R.string.Nominee_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Delete_Nominee_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetNomineeDetails();
                    }
                } else if (authenticationPurpose.equals("BENE_FUND_TRANSFER")) {
                    txttxnType.setText(getString(R.string.Fund_Transfer_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Fund_Transfer_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetBeneFundTransfeer();
                    }
                } else if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN")) {
                    // For PIN generation the input area switches from the MPIN layout to the PIN
                    // layout. txttxnType is not relabelled here, so it keeps its earlier text.
                    lnrmpin.setVisibility(View.GONE);
                    lnrpin.setVisibility(View.VISIBLE);
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    // Recording the purpose in type is what sets the two PIN generation purposes
                    // apart from every other purpose. For all others, type keeps its default
                    // value.
                    type = "GENERATE_DEBIT_CARD_PIN";
                    txtHeaderTittle.setText(getString(R.string.Generate_Debit_Card_Pin_tpt));
                    if (isTransactionDetails()) {
                        validateGenerateDebitCardPin();
                    }
                } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                    lnrmpin.setVisibility(View.GONE);
                    lnrpin.setVisibility(View.VISIBLE);
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    type = "GENERATE_CC_PIN";
                    txtHeaderTittle.setText(getString(R.string.Generate_Debit_Card_Pin_tpt));
                    if (isTransactionDetails()) {
                        validateGenerateCreditCardPin();
                    }
                } else if (authenticationPurpose.equals("HOTLIST_DEBIT_CARD")) {
                    // This branch leaves txtHeaderTittle unchanged, so the header shows whatever
                    // text it had before this method ran. The same holds for UNBLOCK_DEBIT_CARD,
                    // BLOCK_DEBIT_CARD, REISSUE_DEBIT_CARD, BLOCK_REPLACE_CC, UNBLOCK_CC,
                    // BLOCK_CC, HOTLIST_CC and DEBIT_HF_REWARDS.
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateHotlistDebitCard();
                    }
                } else if (authenticationPurpose.equals("UNBLOCK_DEBIT_CARD")) {
                    txttxnType.setText(getString(R.string.Unblock_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateUnblockDebitCard();
                    }
                } else if (authenticationPurpose.equals("BLOCK_DEBIT_CARD")) {
                    txttxnType.setText(getString(R.string.Block_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateBlockDebitCard();
                    }
                } else if (authenticationPurpose.equals("SET_DEBIT_CARD_LIMITS")) {
                    txttxnType.setText(getString(R.string.Card_Budgets_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText("Set Card Limits");
                    if (isTransactionDetails()) {
                        validateSetDebitCard();
                    }
                } else if (authenticationPurpose.equals("REISSUE_DEBIT_CARD")) {
                    txttxnType.setText(getString(R.string.Reissue_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateReIssueDebitCard();
                    }
                } else if (authenticationPurpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                    // Unlike most branches, this one sets only the header. txttxnType keeps its
                    // previous text, and SET_CC_CONTROLS and the three credit card block branches
                    // below behave the same way.
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Fetch_Debit_Card_Details_tpt));
                    if (isTransactionDetails()) {
                        validateFetchDebitCard();
                    }
                } else if (authenticationPurpose.equals("FETCH_CC_DETAILS")) {
                    txttxnType.setText(getString(R.string.Fetch_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Fetch_Credit_Card_Details_tpt));
                    if (isTransactionDetails()) {
                        validateViewCard();
                    }
                } else if (authenticationPurpose.equals("SET_CC_CONTROLS")) {
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Fetch_Debit_Card_Details_tpt));
                    if (isTransactionDetails()) {
                        validateSetCreditCard();
                    }
                } else if (authenticationPurpose.equals("BLOCK_REPLACE_CC")) {
                    // These three credit card branches change only visibility before validating.
                    // Neither label is set, so both keep whatever text they already had.
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateBlockReplaceCC();
                    }
                } else if (authenticationPurpose.equals("UNBLOCK_CC")) {
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateUnBlockCC();
                    }
                } else if (authenticationPurpose.equals("BLOCK_CC")) {
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateBlockCC();
                    }
                } else if (authenticationPurpose.equals("REQUEST_FD")) {
                    txttxnType.setText(getString(R.string.REQUEST_FD_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.REQUEST_FD_tpt));
                    if (isTransactionDetails()) {
                        validateCreateFD();
                    }
                } else if (authenticationPurpose.equals("REQUEST_RD")) {
                    txttxnType.setText(getString(R.string.REQUEST_RD_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.REQUEST_RD_tpt));
                    if (isTransactionDetails()) {
                        validateCreateRD();
                    }
                } else if (authenticationPurpose.equals("CLOSE_FD")) {
                    // CLOSE_FD and CLOSE_RD differ only in their label text. Both continue with
                    // fetchAccountNumber instead of a purpose-named validator.
                    txttxnType.setText(getString(R.string.Close_FD_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Close_FD_tpt));
                    if (isTransactionDetails()) {
                        fetchAccountNumber();
                    }
                } else if (authenticationPurpose.equals("CLOSE_RD")) {
                    txttxnType.setText(getString(R.string.Close_RD_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Close_RD_tpt));
                    if (isTransactionDetails()) {
                        fetchAccountNumber();
                    }
                } else if (authenticationPurpose.equals("CREATE_LRS")) {
                    // CREATE_LRS is the only purpose that never calls isTransactionDetails. It
                    // clears the header and forwards the bundle values to CreateSrActivity rather
                    // than validating anything in this dialog.
                    txtHeaderTittle.setText("");
                    // The intent is built from getContext, so this branch only works while the
                    // fragment is attached. Bundle.getString returns null for an absent key, so a
                    // missing value is forwarded as a null extra rather than reported as P006.
                    Intent i = new Intent(getContext(), CreateSrActivity.class);
                    i.putExtra("TransactionDetails", bundle.getString("TransactionDetails"));
                    i.putExtra("customerId", bundle.getString("customerId"));
                    i.putExtra("PartnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
                    i.putExtra("accountKey", bundle.getString("accountKey"));
                    i.putExtra("mobileNumber", bundle.getString("mobileNumber"));
                    i.putExtra("authenticationPurpose", bundle.getString("authenticationPurpose"));
                    i.putExtra("encryptionkey", bundle.getString("encryptionkey"));
                    i.putExtra("deviceToken", bundle.getString("deviceToken"));
                    i.putExtra("key", bundle.getString("key"));
                    startActivity(i);
                    // dismiss runs after startActivity, so the sheet closes only once the launch
                    // has been requested. No other step in this method runs for CREATE_LRS.
                    dismiss();
                } else if (authenticationPurpose.equals("HOTLIST_CC")) {
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateHotlistCC();
                    }
                } else if (authenticationPurpose.equals("REQUEST_CHEQUE_BOOK")) {
                    txttxnType.setText(getString(R.string.REQUEST_CHEQUE_BOOK));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.REQUEST_CHEQUE_BOOK));
                    if (isTransactionDetails()) {
                        validateRequestChequeBook();
                    }
                } else if (authenticationPurpose.equals("STOP_CHEQUE")) {
                    txttxnType.setText(getString(R.string.STOP_CHEQUE));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.STOP_CHEQUE));
                    if (isTransactionDetails()) {
                        validateStopChequeBook();
                    }
                } else if (authenticationPurpose.equals("STOP_CHEQUE_SERIES")) {
                    txttxnType.setText(getString(R.string.STOP_CHEQUE_SERIES));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.STOP_CHEQUE_SERIES));
                    if (isTransactionDetails()) {
                        validateStopChequeSeries();
                    }
                } else if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                    // This branch, and the three standing-instruction branches below it, set
                    // txttxnType from the same resource as the hotlist branches. Only the header
                    // text and the validator differ between them.
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.convert_to_EMI));
                    if (isTransactionDetails()) {
                        validateEmiCC();
                    }
                } else if (authenticationPurpose.equals("DEBIT_HF_REWARDS")) {
                    txttxnType.setText(getString(R.string.debit_HF_Rewards_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateHfReward();
                    }
                } else if (authenticationPurpose.equals("ADD_STANDING_INSTRUCTIONS")) {
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.add_Standing_Instructions));
                    if (isTransactionDetails()) {
                        validateAddStandingIns();
                    }
                } else if (authenticationPurpose.equals("MODIFY_STANDING_INSTRUCTIONS")) {
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.modify_SI));
                    if (isTransactionDetails()) {
                        validateModifyStandingIns();
                    }
                } else if (authenticationPurpose.equals("DELETE_STANDING_INSTRUCTIONS")) {
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.delete_SI));
                    if (isTransactionDetails()) {
                        validateDeleteStandingIns();
                    }
                } else {
                    // Reached only when the purpose is non-empty but matches none of the strings
                    // above. It gives DB032, which is distinct from the P006 used when the value
                    // is missing.
                    finishActivity("error", "Invalid authentication purpose", "DB032");
                }
            } else {
                // Covers a key that is present but mapped to null or to "". The report is
                // identical to the one for an absent key.
                finishActivity("error", "Parameter Missing", "P006");
            }
        } else {
            finishActivity("error", "Parameter Missing", "P006");
        }
    }

    /**
     * Returns true only when TransactionDetails is present and non-empty. Otherwise it reports
     * P006 itself and returns false, so callers only branch on the result and must not report
     * again.
     */
    public final boolean isTransactionDetails() {
        boolean isTnxDet;
        // Example: TransactionDetails mapped to "" passes this containsKey check, but then fails
        // the equals("") test. That sends it to the else branch, which reports P006 and returns
        // false.
        if (bundle.containsKey("TransactionDetails")) {
            if (bundle.getString("TransactionDetails") != null && !bundle.getString("TransactionDetails").equals("")) {
                isTnxDet = true;
            } else {
                isTnxDet = false;
                finishActivity("error", "Parameter Missing", "P006");
            }
        } else {
            isTnxDet = false;
            finishActivity("error", "Parameter Missing", "P006");
        }
        // Every path assigns isTnxDet before this return. When it is false, finishActivity has
        // already been called exactly once.
        return isTnxDet;

    }

    /**
     * Returns true only when authenticationMode is exactly "MPIN". Example: "mpin" fails the
     * case-sensitive equals and gives DB033, while "" or an absent key gives P006. Like
     * isTransactionDetails, it reports the failure itself before returning false.
     */
    public final boolean isAuthenticationMode() {
        boolean isAuthMode;
        if (bundle.containsKey("authenticationMode")) {
            if (bundle.getString("authenticationMode") != null && !bundle.getString("authenticationMode").equals("")) {
                // Comparison is case-sensitive and exact, so "MPIN " with a trailing space is
                // treated as an invalid mode, not a missing one.
                if (bundle.getString("authenticationMode").equals("MPIN")) {
                    isAuthMode = true;
                } else {
                    isAuthMode = false;
                    finishActivity("error", "Invalid authentication mode", "DB033");
                }
            } else {
                isAuthMode = false;
                finishActivity("error", "Parameter Missing", "P006");
            }
        } else {
            isAuthMode = false;
            finishActivity("error", "Parameter Missing", "P006");
        }
        // A false result always comes after exactly one finishActivity call, so callers only need
        // to stop on false.
        return isAuthMode;

    }

}
