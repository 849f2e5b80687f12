/*
 * Validates the transaction-details JSON for one of five transaction types and shows the accepted
 * values in a list inside a bottom sheet. Each validate method parses the JSON string stored under
 * "TransactionDetails" in the bundle field. It checks that the required keys are present and
 * non-empty, then checks their formats, and for most types also requires non-empty customerId and
 * accountKey entries in the bundle. On success it fills rcydetails with a PartnerDetailsAdapter
 * tagged with the transaction type. Every failure, including an exception, calls finishActivity
 * with "error", "Invalid transaction details" and "DB034".
 */
package com.melvebex.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.Adapter.PartnerDetailsAdapter;
import com.melvebex.Modules.PartnerDetailsModule;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONObject;

/**
 * Implements KeyBoardListner, BottomSheetKeyBoardListner and AuthenticationMpinCallBack, so an
 * instance can be passed wherever those callback types are expected. The validate methods share no
 * state except the two public fields.
 */
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {

    /**
     * Shows the validated details. Only the success paths give it a vertical LinearLayoutManager
     * and an adapter, but validateHfReward makes it visible before any check runs. If it is null
     * when reached, the NullPointerException ends in the catch block's error path.
     */
    public RecyclerView rcydetails;
    /**
     * Holds the "TransactionDetails" JSON string plus the customerId and accountKey strings. A
     * null bundle throws inside the try block, so it ends in the same DB034 error.
     */
    public Bundle bundle;

    /**
     * flag starts true, meaning an error is still owed. It is cleared only after the adapter is
     * attached, so any failed check in the nested ifs falls through to the error at the end.
     */
    public final void validateStopChequeSeries (){
        boolean flag = true;
        try {
            ArrayList<PartnerDetailsModule> arrayList;
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The begin number must pass isNumeric and be exactly six characters long. For
            // example, "12345" fails on length, and a missing key makes getString throw, which the
            // catch handles.
            if (jsonObject.has("chequeNumberBegin") && !(jsonObject.getString("chequeNumberBegin") == null || jsonObject.getString("chequeNumberBegin").equals("") || !ConstantMethods.isNumeric(jsonObject.getString("chequeNumberBegin")) || jsonObject.getString("chequeNumberBegin").length() != 6)){
                // The end number gets the same six-character numeric check as the begin number.
                if (jsonObject.has("chequeNumberEnd") && !(jsonObject.getString("chequeNumberEnd") == null || jsonObject.getString("chequeNumberEnd").equals("") || !ConstantMethods.isNumeric(jsonObject.getString("chequeNumberEnd")) || jsonObject.getString("chequeNumberEnd").length() != 6)) {
                    // Six digits parse to at most 999999, which fits in an int. "000000" passes
                    // the length and numeric checks but parses to 0, so it is rejected here.
                    if(!(Integer.parseInt(jsonObject.getString("chequeNumberBegin")) <= 0 || Integer.parseInt(jsonObject.getString("chequeNumberEnd")) <= 0)) {
                        // customerId and accountKey must both be present, non-null and non-empty.
                        // Only customerId is copied into the rows.
                        if (bundle.containsKey("customerId") && !(bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals(""))) {
                            arrayList = new ArrayList<>();
                            rcydetails.setVisibility(View.VISIBLE);
                            // Adds two identical entries, each carrying both cheque numbers and
                            // the customer id. The list is what the adapter receives to render.
                            for (int i = 0; i < 2; i++) {
                                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                                partnerDetailsModule.setChequeNumberBegin(jsonObject.getString("chequeNumberBegin"));
                                partnerDetailsModule.setChequeNumberEnd(jsonObject.getString("chequeNumberEnd"));
                                partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                                arrayList.add(partnerDetailsModule);
                            }
                            // "STOP_CHEQUE_SERIES" is the type tag the adapter receives with this
                            // list.
                            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList,getContext(),"STOP_CHEQUE_SERIES");
                            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            rcydetails.setAdapter(partnerDetailsAdapter);
                            flag = false;
                        }
                    }
                }
            }
            // flag is still true only when one of the nested checks failed.
            if (flag)
                finishActivity("error", "Invalid transaction details", "DB034");
        }catch (Exception exception){
            // Catches JSONException from parsing or from getString on a missing key,
            // NumberFormatException from parseInt, and null dereferences.
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", exception.getMessage());
        }
    }

    public final void validateEmiCC (){
        // flag first means "all seven keys are present and non-empty". After that it is reused to
        // mean "an error is still owed", which is why it is cleared on success.
        boolean flag = false;
        try {
            ArrayList<PartnerDetailsModule> arrayList;
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // This chain checks only that each key exists and is non-empty. Formats are checked
            // later, once flag is true.
            if (jsonObject.has("principalAmount") && !jsonObject.getString("principalAmount").isEmpty()){
                if (jsonObject.has("interestAmount") && !jsonObject.getString("interestAmount").isEmpty()) {
                    if (jsonObject.has("inputEppTerm") && !jsonObject.getString("inputEppTerm").isEmpty()) {
                        if (jsonObject.has("fixedAmtTerm") && !jsonObject.getString("fixedAmtTerm").isEmpty()) {
                            if (jsonObject.has("interestRate") && !jsonObject.getString("interestRate").isEmpty()) {
                                if (jsonObject.has("processingFees") && !jsonObject.getString("processingFees").isEmpty()) {
                                    if (jsonObject.has("foreclosureFee") && !jsonObject.getString("foreclosureFee").isEmpty()) {
                                        flag = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A missing or empty key goes straight to the else branch and its error. With flag
            // true, a later failed check leaves flag set for the check after this block.
            if (flag){
                // Requires the same customerId and accountKey conditions as the other methods,
                // though neither value reaches these rows.
                if (bundle.containsKey("customerId") && !(bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals(""))) {
                    // principalAmount, interestAmount and fixedAmtTerm are capped at 17
                    // characters, so an 18-character principal fails even if isDecimal accepts it.
                    // interestRate, processingFees and foreclosureFee only need to pass isDecimal,
                    // and inputEppTerm must pass isNumeric rather than isDecimal.
                    if (jsonObject.getString("principalAmount").length() <= 17  && jsonObject.getString("interestAmount").length() <= 17  && jsonObject.getString("fixedAmtTerm").length() <= 17  && ConstantMethods.isDecimal(jsonObject.getString("principalAmount")) && ConstantMethods.isDecimal(jsonObject.getString("interestAmount")) && ConstantMethods.isDecimal(jsonObject.getString("fixedAmtTerm")) && ConstantMethods.isDecimal(jsonObject.getString("interestRate")) && ConstantMethods.isDecimal(jsonObject.getString("processingFees")) && ConstantMethods.isDecimal(jsonObject.getString("foreclosureFee"))  && ConstantMethods.isNumeric(jsonObject.getString("inputEppTerm"))) {
                        arrayList = new ArrayList<>();
                        rcydetails.setVisibility(View.VISIBLE);
                        // Adds seven identical entries, each holding all seven EMI values.
                        for (int i = 0; i < 7; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setPrincipalAmount(jsonObject.getString("principalAmount"));
                            partnerDetailsModule.setInterestAmount(jsonObject.getString("interestAmount"));
                            partnerDetailsModule.setInputEppTerm(jsonObject.getString("inputEppTerm"));
                            partnerDetailsModule.setFixedAmtTerm(jsonObject.getString("fixedAmtTerm"));
                            partnerDetailsModule.setInterestRate(jsonObject.getString("interestRate"));
                            partnerDetailsModule.setProcessingFees(jsonObject.getString("processingFees"));
                            partnerDetailsModule.setForeclosureFee(jsonObject.getString("foreclosureFee"));
                            arrayList.add(partnerDetailsModule);
                        }
                        // "CC_TXN_EMI_CONVERSION" is the type tag for this list.
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList,getContext(),"CC_TXN_EMI_CONVERSION");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                        // Clearing flag stops the error at the end from firing after a successful
                        // display.
                        flag = false;
                    }
                }
            }
            else
                finishActivity("error", "Invalid transaction details", "DB034");
            // Reached with flag true only when the bundle check or the format check failed.
            if (flag)
                finishActivity("error", "Invalid transaction details", "DB034");
        }catch (Exception exception){
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", exception.getMessage());
        }
    }

    public final void validateHfReward (){
        // flag starts true and is cleared only once the adapter is set.
        boolean flag = true;
        try {
            ArrayList<PartnerDetailsModule> arrayList;
            // The list is made visible before parsing, so it is already visible when validation
            // then fails.
            rcydetails.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Requires only that currency, operation and values are present and non-empty. There
            // are no format checks, and customerId and accountKey are never checked for this type.
            if (jsonObject.has("currency") && !jsonObject.getString("currency").isEmpty()){
                 if (jsonObject.has("operation") && !jsonObject.getString("operation").isEmpty()){
                    if (jsonObject.has("values") && !jsonObject.getString("values").isEmpty()){
                        arrayList = new ArrayList<>();
                        // Adds three identical entries, each holding currency, operation and
                        // values.
                        for (int i = 0; i < 3; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setCurrency(jsonObject.getString("currency"));
                            partnerDetailsModule.setOperation(jsonObject.getString("operation"));
                            partnerDetailsModule.setValues(jsonObject.getString("values"));
                            arrayList.add(partnerDetailsModule);
                        }
                        // "DEBIT_HF_REWARDS" is the type tag for this list.
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList,getContext(),"DEBIT_HF_REWARDS");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                        flag = false;
                    }
                }
            }
            if (flag)
                finishActivity("error", "Invalid transaction details", "DB034");
        }catch (Exception exception){
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", exception.getMessage());
        }
    }

    public final void validateAddStandingIns (){
        // flag works as in validateEmiCC: first "all required keys present", then "error still
        // owed".
        boolean flag = false;
        try {
            ArrayList<PartnerDetailsModule> arrayList;
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Eight keys are required. beneficiaryAccountKey must be present and non-empty but is
            // never copied into the rows.
            if (jsonObject.has("beneficiaryId") && !jsonObject.getString("beneficiaryId").isEmpty()){
                if (jsonObject.has("beneficiaryName") && !jsonObject.getString("beneficiaryName").isEmpty()) {
                    if (jsonObject.has("beneficiaryAccountKey") && !jsonObject.getString("beneficiaryAccountKey").isEmpty()) {
                        if (jsonObject.has("beneficiaryIfsc") && !jsonObject.getString("beneficiaryIfsc").isEmpty()) {
                            if (jsonObject.has("creditAmount") && !jsonObject.getString("creditAmount").isEmpty()) {
                                if (jsonObject.has("frequencyCode") && !jsonObject.getString("frequencyCode").isEmpty()) {
                                    if (jsonObject.has("startDate") && !jsonObject.getString("startDate").isEmpty()) {
                                        if (jsonObject.has("endDate") && !jsonObject.getString("endDate").isEmpty()) {
                                            flag = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (flag){
                // The bundle must carry non-empty customerId and accountKey before any format
                // check runs.
                if (bundle.containsKey("customerId") && !(bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals(""))) {
                    String dateForamte = "dd-MM-yyyy";
                    // The IFSC length is checked first, and && short-circuits, so substring(0, 4)
                    // only runs on 11-character strings and cannot throw. Both dates are checked
                    // against the "dd-MM-yyyy" pattern. frequencyCode must equal one of "0" to "8"
                    // exactly, so "04" and " 4" are rejected.
                    if (jsonObject.getString("beneficiaryIfsc").length() == 11 && ConstantMethods.isAlphaNumeric(jsonObject.getString("beneficiaryIfsc"))&& ConstantMethods.isAlpha(jsonObject.getString("beneficiaryIfsc").substring(0, 4)) && ConstantMethods.isDecimal(jsonObject.getString("creditAmount")) && ConstantMethods.isValidDate(jsonObject.getString("startDate"), dateForamte) && ConstantMethods.isValidDate(jsonObject.getString("endDate"), dateForamte) && Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8").contains(jsonObject.getString("frequencyCode"))) {
                        arrayList = new ArrayList<>();
                        rcydetails.setVisibility(View.VISIBLE);
                        // Declared outside the loop and reassigned on each pass to the same label,
                        // because every entry reads the same JSON.
                        String frequencyCode = "";
                        // Adds five identical entries.
                        for (int i = 0; i < 5; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setBeneficiaryId(jsonObject.getString("beneficiaryId"));
                            partnerDetailsModule.setBeneficiaryName(jsonObject.getString("beneficiaryName"));
                            partnerDetailsModule.setBeneficiaryIfsc(jsonObject.getString("beneficiaryIfsc"));
                            // This presence check and the one below always succeed here, because
                            // the checks above already required both keys.
                            if (jsonObject.has("creditAmount"))
                                partnerDetailsModule.setCreditAmount(jsonObject.getString("creditAmount"));
                            else
                                partnerDetailsModule.setCreditAmount("");
                            // Maps the code to a display label. For example, "4" becomes "Monthly"
                            // and "2" becomes "WEEKLY", in capitals as written. Every code from
                            // "0" to "8" has a branch, and the check above admits no others.
                            if (jsonObject.has("frequencyCode")){
                                if (jsonObject.getString("frequencyCode").equals("0")){
                                    frequencyCode = "At Maturity";
                                } else if (jsonObject.getString("frequencyCode").equals("1")){
                                    frequencyCode = "Daily";
                                } else if (jsonObject.getString("frequencyCode").equals("2")){
                                    frequencyCode = "WEEKLY";
                                } else if (jsonObject.getString("frequencyCode").equals("3")){
                                    frequencyCode = "Fortnightly";
                                } else if (jsonObject.getString("frequencyCode").equals("4")){
                                    frequencyCode = "Monthly";
                                } else if (jsonObject.getString("frequencyCode").equals("5")){
                                    frequencyCode = "Bimonthly";
                                } else if (jsonObject.getString("frequencyCode").equals("6")){
                                    frequencyCode = "Quarterly";
                                } else if (jsonObject.getString("frequencyCode").equals("7")){
                                    frequencyCode = "Half Yearly";
                                } else if (jsonObject.getString("frequencyCode").equals("8")){
                                    frequencyCode = "Yearly";
                                }
                                // The label, not the raw code, is what the row stores.
                                partnerDetailsModule.setFrequencyCode(frequencyCode);
                            }else {
                                partnerDetailsModule.setFrequencyCode("");
                            }
                            arrayList.add(partnerDetailsModule);
                        }
                        // "ADD_STANDING_INSTRUCTIONS" is the type tag for this list.
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList,getContext(),"ADD_STANDING_INSTRUCTIONS");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                        // Clears the pending-error state so the check after this block does
                        // nothing.
                        flag = false;
                    }
                }
            }
            else
                finishActivity("error", "Invalid transaction details", "DB034");
            // Fires when the bundle check or one of the format checks failed after every required
            // key was present.
            if (flag)
                finishActivity("error", "Invalid transaction details", "DB034");
        }catch (Exception exception){
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", exception.getMessage());
        }
    }


    public final void validateModifyStandingIns(){
        // flag records that the five required keys are present. flag2 records that at least one
        // supplied field has a bad format.
        boolean flag = false;
        boolean flag2 = false;
        try {
            ArrayList<PartnerDetailsModule> arrayList;
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // beneficiaryId, beneficiaryName, beneficiaryAccountKey, beneficiaryIfsc and neftSiId
            // are required and must be non-empty. The other fields are checked only if they are
            // supplied.
            if (jsonObject.has("beneficiaryId") && !jsonObject.getString("beneficiaryId").isEmpty()){ //beneficiaryId
                if (jsonObject.has("beneficiaryName") && !jsonObject.getString("beneficiaryName").isEmpty()){//beneficiaryName
                    if (jsonObject.has("beneficiaryAccountKey") && !jsonObject.getString("beneficiaryAccountKey").isEmpty()){//beneficiaryAccountKey
                        if (jsonObject.has("beneficiaryIfsc") && !jsonObject.getString("beneficiaryIfsc").isEmpty()){//beneficiaryIfsc
                            if (jsonObject.has("neftSiId") && !jsonObject.getString("neftSiId").isEmpty()){//neftSiId
                                flag = true;
                            }
                        }
                    }
                }
            }

            if (flag){
                // Failing this bundle check leads to the else branch below, not to flag2.
                if (bundle.containsKey("customerId") && !(bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals(""))) {
                    String dateForamte = "dd-MM-yyyy";
                    // The IFSC is already known to be non-empty. length() != 11 short-circuits, so
                    // substring(0, 4) only sees 11-character strings. A 10-character code sets
                    // flag2.
                    if (jsonObject.has("beneficiaryIfsc") && (!jsonObject.getString("beneficiaryIfsc").isEmpty() && (jsonObject.getString("beneficiaryIfsc").length() != 11 || !ConstantMethods.isAlphaNumeric(jsonObject.getString("beneficiaryIfsc"))|| !ConstantMethods.isAlpha(jsonObject.getString("beneficiaryIfsc").substring(0, 4))))) //beneficiaryIfsc
                        flag2 = true;
                    // creditAmount, startDate, endDate and frequencyCode are validated only when
                    // present and non-empty. A missing or empty one leaves flag2 unchanged.
                    if (jsonObject.has("creditAmount") && (!jsonObject.getString("creditAmount").isEmpty() && !ConstantMethods.isDecimal(jsonObject.getString("creditAmount")))) //creditAmount
                        flag2 = true;
                    if (jsonObject.has("startDate") && (!jsonObject.getString("startDate").isEmpty() && !ConstantMethods.isValidDate(jsonObject.getString("startDate"), dateForamte))) //startDate
                        flag2 = true;
                    if (jsonObject.has("endDate") && (!jsonObject.getString("endDate").isEmpty() && !ConstantMethods.isValidDate(jsonObject.getString("endDate"), dateForamte))) //endDate
                        flag2 = true;
                    // An empty frequencyCode passes here. A non-empty one must be exactly one of
                    // "0" to "8".
                    if (jsonObject.has("frequencyCode") && (!jsonObject.getString("frequencyCode").isEmpty() && !Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8").contains(jsonObject.getString("frequencyCode")))) //frequencyCode
                        flag2 = true;
                    // Any flagged field stops processing before the list is built.
                    if (flag2)
                        finishActivity("error", "Invalid transaction details", "DB034");
                    else{
                        arrayList = new ArrayList<>();
                        rcydetails.setVisibility(View.VISIBLE);
                        // Starts empty, so a present but empty frequencyCode matches no branch
                        // below and the row gets "".
                        String frequencyCode = "";
                        // Adds six identical entries. neftSiId is included here, unlike in the add
                        // flow.
                        for (int i = 0; i < 6; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            //neftSiId
                            partnerDetailsModule.setNeftSiId(jsonObject.getString("neftSiId")); //neftSiId
                            //beneficiaryId
                            partnerDetailsModule.setBeneficiaryId(jsonObject.getString("beneficiaryId")); //beneficiaryId
                            //beneficiaryName
                            partnerDetailsModule.setBeneficiaryName(jsonObject.getString("beneficiaryName")); //beneficiaryName
                            partnerDetailsModule.setBeneficiaryIfsc(jsonObject.getString("beneficiaryIfsc")); //beneficiaryIfsc
                            partnerDetailsModule.setCreditAmount(jsonObject.getString("creditAmount")); //creditAmount

                            // Uses the same code-to-label mapping as validateAddStandingIns. An
                            // absent frequencyCode gives "".
                            if (jsonObject.has("frequencyCode")){
                                if (jsonObject.getString("frequencyCode").equals("0")){
                                    frequencyCode = "At Maturity";
                                } else if (jsonObject.getString("frequencyCode").equals("1")){
                                    frequencyCode = "Daily";
                                } else if (jsonObject.getString("frequencyCode").equals("2")){
                                    frequencyCode = "WEEKLY";
                                } else if (jsonObject.getString("frequencyCode").equals("3")){
                                    frequencyCode = "Fortnightly";
                                } else if (jsonObject.getString("frequencyCode").equals("4")){
                                    frequencyCode = "Monthly";
                                } else if (jsonObject.getString("frequencyCode").equals("5")){
                                    frequencyCode = "Bimonthly";
                                } else if (jsonObject.getString("frequencyCode").equals("6")){
                                    frequencyCode = "Quarterly";
                                } else if (jsonObject.getString("frequencyCode").equals("7")){
                                    frequencyCode = "Half Yearly";
                                } else if (jsonObject.getString("frequencyCode").equals("8")){
                                    frequencyCode = "Yearly";
                                }
                                partnerDetailsModule.setFrequencyCode(frequencyCode);
                            }else {
                                partnerDetailsModule.setFrequencyCode("");
                            }
                            arrayList.add(partnerDetailsModule);
                        }
                        // "MODIFY_STANDING_INSTRUCTIONS" is the type tag for this list. No flag is
                        // cleared afterwards because the error branches here are explicit.
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList,getContext(),"MODIFY_STANDING_INSTRUCTIONS");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                    }
                }
                else
                    finishActivity("error", "Invalid transaction details", "DB034");
            }
            else
                finishActivity("error", "Invalid transaction details", "DB034");
        }catch (Exception exception){
            // Catches JSON parse failures, getString on absent keys and null dereferences, and
            // ends with the same DB034 error.
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", exception.getMessage());
        }
    }

}
