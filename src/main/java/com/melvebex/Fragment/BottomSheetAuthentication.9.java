/*
 * Checks a transaction request passed in the shared bundle and, if it is valid, lists its details
 * in a bottom sheet. Each validate method parses the "TransactionDetails" JSON string from bundle,
 * checks its required keys and the bundle's customerId and accountKey, and on any failure calls
 * finishActivity with "error", "Invalid transaction details" and "DB034", then returns. On success
 * it makes rcydetails visible, fills a list of PartnerDetailsModule rows and gives it, with a flow
 * tag, to a PartnerDetailsAdapter on a vertical LinearLayoutManager. bundle and rcydetails must be
 * set before any validate method runs, and the close flows also read accountNumber.
 */
package com.melvebex.Fragment;

import android.os.Build;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A BottomSheetDialogFragment that also implements KeyBoardListner, BottomSheetKeyBoardListner and
 * AuthenticationMpinCallBack, so it can be passed wherever those types are expected.
 */
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {

    /**
     * Input for every validate method, which reads the keys "TransactionDetails", "customerId" and
     * "accountKey" from it on each call.
     */
    public Bundle bundle;
    /**
     * The list that gets the detail rows; it is made visible only after all checks pass, so an
     * error leaves it as it was.
     */
    public RecyclerView rcydetails;
    /**
     * Copied unchanged into every row built by the close FD and close RD flows; it is not read
     * from the bundle or the JSON.
     */
    public String                  accountNumber;

    /**
     * Validates the input JSON data for creating a fixed deposit.
     * If all required fields are present and valid, displays the details in a RecyclerView.
     * In case of any validation error, it triggers finishActivity() with an error message and status code.
     */
    public final void validateCreateFD() {
        // Every failure path reports this same code and message, so the caller cannot tell which
        // check failed.
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            // Text that is not a JSON object throws JSONException, which the catch at the end
            // turns into the same error result.
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The three nominee keys must exist even when no nominee is added; they may then hold
            // empty strings. guardianName and relationToNominee are optional and are not checked
            // here.
            if (!jsonObject.has("depositAmt") || !jsonObject.has("productCode") || !jsonObject.has("tenorInMonths") || !jsonObject.has("tenorInDays") || !jsonObject.has("addNomineeFlg") || !jsonObject.has("nomineeName") || !jsonObject.has("nomineeRelationship") || !jsonObject.has("nomineeDob")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // Only the amount, product, tenor and flag values must be non-empty here; the nominee
            // values are left to the flag check below, because whether they may be empty depends
            // on the flag. getString turns a numeric JSON value into text, so a depositAmt of 5000
            // passes as "5000".
            if (jsonObject.getString("depositAmt") == null || (jsonObject.getString("depositAmt").equals("")) || jsonObject.getString("productCode") == null || (jsonObject.getString("productCode").equals("")) || jsonObject.getString("tenorInMonths") == null || (jsonObject.getString("tenorInMonths").equals("")) || jsonObject.getString("tenorInDays") == null || (jsonObject.getString("tenorInDays").equals("")) || jsonObject.getString("addNomineeFlg") == null || jsonObject.getString("addNomineeFlg").equals("")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // customerId and accountKey come from the bundle, not from the JSON, and both must be
            // present and non-empty.
            if (!bundle.containsKey("customerId") || bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals("")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // The flag must be exactly "Yes" or "No", with that case; "yes" or "Y" goes to the
            // final else and ends in the error result.
            if (jsonObject.getString("addNomineeFlg").equals("Yes") || jsonObject.getString("addNomineeFlg").equals("No")) {
                if (jsonObject.getString("addNomineeFlg").equals("No")) {
                    // With "No", all three nominee values must be empty strings, so any nominee
                    // data sent together with "No" is rejected.
                    if (!jsonObject.getString("nomineeName").equals("") || !jsonObject.getString("nomineeRelationship").equals("") || !jsonObject.getString("nomineeDob").equals("")) {
                        finishActivity("error", status_message, status_code);
                        return;
                    }
                } else if (jsonObject.getString("nomineeName").equals("") || jsonObject.getString("nomineeRelationship").equals("") || jsonObject.getString("nomineeDob").equals("")) {
                    finishActivity("error", status_message, status_code);
                    return;
                } else {
                    Date date = null;
                    try {
                        SimpleDateFormat sdf = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The pattern is strict day-month-year with dashes. With leniency off,
                            // "31-02-2000" or "32-01-1990" throws ParseException instead of
                            // rolling over into the next month, while "15-08-1990" is accepted.
                            sdf = new SimpleDateFormat("dd-MM-yyyy");
                            sdf.setLenient(false);
                        }
                        date = sdf.parse(jsonObject.getString("nomineeDob"));

                    } catch (ParseException e) {
                        finishActivity("error", status_message, status_code);
                        e.getMessage();
                        return;
                    }

                    if (date == null) {
                        finishActivity("error", status_message, status_code);
                        return;
                    }
                }
            } else {
                finishActivity("error", status_message, status_code);
                return;
            }

            // The details are shown once the nominee checks above have passed.
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // One row is built for each top-level key in the JSON, and every row carries the same
            // values; with the eight required keys and no optional ones, the adapter gets eight
            // rows.
            for (int i = 0; i < jsonObject.length(); i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                partnerDetailsModule.setDepositAmt(jsonObject.getString("depositAmt"));
                partnerDetailsModule.setProductCode(jsonObject.getString("productCode"));
                partnerDetailsModule.setTenorInMonths(jsonObject.getString("tenorInMonths"));
                partnerDetailsModule.setTenorInDays(jsonObject.getString("tenorInDays"));
                partnerDetailsModule.setAddNomineeFlg(jsonObject.getString("addNomineeFlg"));
                partnerDetailsModule.setNomineeName(jsonObject.getString("nomineeName"));
                partnerDetailsModule.setNomineeDob(jsonObject.getString("nomineeDob"));
                partnerDetailsModule.setNomineeRelationship(jsonObject.getString("nomineeRelationship"));

                // The optional guardian values are set only when the key exists and its value is
                // non-empty; otherwise the row keeps whatever PartnerDetailsModule holds by
                // default.
                if (jsonObject.has("guardianName")) {
                    if(!jsonObject.getString("guardianName").equals("")) {
                        partnerDetailsModule.setGuardianName(jsonObject.getString("guardianName"));
                    }
                }
                if (jsonObject.has("relationToNominee")) {
                    if(!jsonObject.getString("relationToNominee").equals("")) {
                        partnerDetailsModule.setRelationToNominee(jsonObject.getString("relationToNominee"));
                    }
                }


                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "REQUEST_FD" tag goes to the adapter together with the rows; the other flows
            // pass their own tags.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "REQUEST_FD");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);

        } catch (JSONException e) {
            // Only JSONException is caught here, for example from a later getString on a missing
            // key. The close and cheque methods catch every Exception instead.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }


    /**
     * Validates and processes the JSON input from a bundle to prepare data for requesting a Recurring Deposit (RD).
     * It checks for the presence and validity of various required fields such as installment amount, product code,
     * tenor in months, nominee details, and customer information.
     *
     * If all validation checks pass, it populates the RecyclerView with the deposit details and sets it to visible.
     * If any validation fails, it invokes finishActivity() with an appropriate error message and status code.
     *
     * Fields validated:
     * - installmentAmt
     * - productCode
     * - tenorInMonths
     * - nomineeDetails (addNomineeFlg, nomineeName, nomineeDob, nomineeRelationship)
     * - customerId and accountKey from the bundle
     *
     * Side effects:
     * - UI updates on RecyclerView
     * - Calls finishActivity() on error
     */
    public final void validateCreateRD() {
        // Same failure triple as the fixed deposit flow.
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Differs from the fixed deposit check: installmentAmt takes the place of depositAmt,
            // and tenorInDays is neither required nor read.
            if (!jsonObject.has("installmentAmt") || !jsonObject.has("productCode") || !jsonObject.has("tenorInMonths") || !jsonObject.has("addNomineeFlg") || !jsonObject.has("nomineeName") || !jsonObject.has("nomineeRelationship") || !jsonObject.has("nomineeDob")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // As in the fixed deposit flow, the nominee values are not checked here, because their
            // rule depends on addNomineeFlg.
            if (jsonObject.getString("installmentAmt") == null || (jsonObject.getString("installmentAmt").equals("")) || jsonObject.getString("productCode") == null || (jsonObject.getString("productCode").equals("")) || jsonObject.getString("tenorInMonths") == null || (jsonObject.getString("tenorInMonths").equals("")) || jsonObject.getString("addNomineeFlg") == null || jsonObject.getString("addNomineeFlg").equals("")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            if (!bundle.containsKey("customerId") || bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals("")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // The nominee rules match the fixed deposit flow: "No" needs all three nominee values
            // empty, "Yes" needs all three set and a valid date, and any other flag value is
            // rejected.
            if (jsonObject.getString("addNomineeFlg").equals("Yes") || jsonObject.getString("addNomineeFlg").equals("No")) {
                if (jsonObject.getString("addNomineeFlg").equals("No")) {
                    if (!jsonObject.getString("nomineeName").equals("") || !jsonObject.getString("nomineeRelationship").equals("") || !jsonObject.getString("nomineeDob").equals("")) {
                        finishActivity("error", status_message, status_code);
                        return;
                    }
                } else if (jsonObject.getString("nomineeName").equals("") || jsonObject.getString("nomineeRelationship").equals("") || jsonObject.getString("nomineeDob").equals("")) {
                    finishActivity("error", status_message, status_code);
                    return;
                } else {
                    Date date = null;
                    try {
                        SimpleDateFormat sdf = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The same strict dd-MM-yyyy parse as the fixed deposit flow, so
                            // impossible dates such as "30-02-1995" are rejected.
                            sdf = new SimpleDateFormat("dd-MM-yyyy");
                            sdf.setLenient(false);
                        }
                        date = sdf.parse(jsonObject.getString("nomineeDob"));

                    } catch (ParseException e) {
                        finishActivity("error", status_message, status_code);
                        e.getMessage();
                        return;
                    }

                    if (date == null) {
                        finishActivity("error", status_message, status_code);
                        return;
                    }
                }
            } else {
                finishActivity("error", status_message, status_code);
                return;
            }

            // The details are shown once the nominee checks above have passed.
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // The row count again equals the number of JSON keys; with the seven required keys
            // alone, seven identical rows are built.
            for (int i = 0; i < jsonObject.length(); i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                // The rows carry installmentAmt and no tenorInDays, which matches the keys
                // required above.
                partnerDetailsModule.setInstallmentAmt(jsonObject.getString("installmentAmt"));
                partnerDetailsModule.setProductCode(jsonObject.getString("productCode"));
                partnerDetailsModule.setTenorInMonths(jsonObject.getString("tenorInMonths"));
                partnerDetailsModule.setAddNomineeFlg(jsonObject.getString("addNomineeFlg"));
                partnerDetailsModule.setNomineeName(jsonObject.getString("nomineeName"));
                partnerDetailsModule.setNomineeDob(jsonObject.getString("nomineeDob"));
                partnerDetailsModule.setNomineeRelationship(jsonObject.getString("nomineeRelationship"));


                if (jsonObject.has("guardianName")) {
                    if(!jsonObject.getString("guardianName").equals("")) {
                        partnerDetailsModule.setGuardianName(jsonObject.getString("guardianName"));
                    }
                }
                // Optional fields are copied only when present and non-empty, as in the fixed
                // deposit flow.
                if (jsonObject.has("relationToNominee")) {
                    if(!jsonObject.getString("relationToNominee").equals("")) {
                        partnerDetailsModule.setRelationToNominee(jsonObject.getString("relationToNominee"));
                    }
                }

                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "REQUEST_RD" tag goes to the adapter together with the rows.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "REQUEST_RD");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);

        } catch (JSONException e) {
            // Only JSONException is caught, as in the fixed deposit flow.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Parses and validates the JSON string from the bundle to extract details required for closing a Fixed Deposit (FD).
     * If all required fields are present and valid, it displays a list of closure details in the RecyclerView.
     * In case of missing or invalid data, it calls `finishActivity()` with an appropriate error message and code.
     *
     * Expected keys in the "TransactionDetails" JSON string:
     * - "withdrawalMode"
     * - "reasonCode"
     *
     * Also validates presence of "customerId" inside the bundle.
     * If any validation fails or exception is thrown, ends the flow with a failure response.
     */
    public final void validateCloseFD() {
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Both values only need to be present and non-empty; their content is not checked
            // against any set of allowed modes or codes.
            if (!jsonObject.has("withdrawalMode") || !(jsonObject.getString("withdrawalMode") != null && !jsonObject.getString("withdrawalMode").equals(""))
                    || !jsonObject.has("reasonCode") || !(jsonObject.getString("reasonCode") != null && !jsonObject.getString("reasonCode").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // Only customerId is required here; accountKey is not checked, unlike the create and
            // cheque flows.
            if (!bundle.containsKey("customerId") || !(bundle.getString("customerId") != null && !bundle.getString("customerId").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // Exactly three rows are built, whatever the size of the JSON, each holding the same
            // withdrawalMode, reasonCode and accountNumber.
            for (int i = 0; i < 3; i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                partnerDetailsModule.setWithdrawalMode(jsonObject.getString("withdrawalMode"));
                partnerDetailsModule.setReasonCode(jsonObject.getString("reasonCode"));
                partnerDetailsModule.setAccountNumber(accountNumber);

                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "CLOSE_FD" tag goes to the adapter together with the three rows.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "CLOSE_FD");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);


        } catch (Exception e) {
            // Every Exception is caught, not only JSONException, so any runtime failure in this
            // method also ends in the same error result.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Validates the input data required to close a Recurring Deposit (RD) from the transaction details.
     * Checks for the presence and validity of `withdrawalMode` and `reasonCode` fields,
     * as well as the `customerId` in the bundle.
     * If all validations pass, displays a RecyclerView with close details.
     * Otherwise, finishes the activity with an appropriate error message and status code.
     */
    public final void validateCloseRD() {
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The same presence and non-empty checks as the close fixed deposit flow, with no
            // check of the content.
            if (!jsonObject.has("withdrawalMode") || !(jsonObject.getString("withdrawalMode") != null && !jsonObject.getString("withdrawalMode").equals(""))
                    || !jsonObject.has("reasonCode") || !(jsonObject.getString("reasonCode") != null && !jsonObject.getString("reasonCode").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // As in the close fixed deposit flow, only customerId is required.
            if (!bundle.containsKey("customerId") || !(bundle.getString("customerId") != null && !bundle.getString("customerId").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // Four rows here, against three in the close fixed deposit flow; each holds the same
            // three values.
            for (int i = 0; i < 4; i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                partnerDetailsModule.setWithdrawalMode(jsonObject.getString("withdrawalMode"));
                partnerDetailsModule.setReasonCode(jsonObject.getString("reasonCode"));
                partnerDetailsModule.setAccountNumber(accountNumber);

                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "CLOSE_RD" tag goes to the adapter together with the four rows.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "CLOSE_RD");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);


        } catch (Exception e) {
            // Catches every Exception and maps it to the same error result.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }


    /**
     * Validates the request for a new cheque book based on the JSON data in the bundle.
     * It checks for the presence and correctness of `noofLeaves`, `customerId` and `accountKey` fields.
     * The number of leaves must be numeric and a multiple of five, and the customer ID and account key must be present.
     * If valid, displays the cheque book request details in a RecyclerView.
     * Otherwise, triggers an error message and ends the activity.
     */
    public final void validateRequestChequeBook() {
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The || chain stops at the first failure, so isMultipleOfFive runs only on a value
            // that isNumeric has already accepted. A value such as "25" must satisfy both helpers
            // to pass.
            if (!jsonObject.has("noofLeaves") || !(jsonObject.getString("noofLeaves") != null && !jsonObject.getString("noofLeaves").equals(""))
                    || !(ConstantMethods.isNumeric(jsonObject.getString("noofLeaves")) && isMultipleOfFive(jsonObject.getString("noofLeaves")))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // Both customerId and accountKey must be present and non-empty, although only
            // customerId is copied into the rows.
            if (!bundle.containsKey("customerId") || !(bundle.getString("customerId") != null && !bundle.getString("customerId").equals(""))
                    || !bundle.containsKey("accountKey") || !(bundle.getString("accountKey") != null && !bundle.getString("accountKey").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // Two identical rows, each holding noofLeaves and customerId.
            for (int i = 0; i < 2; i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                partnerDetailsModule.setNoofLeaves(jsonObject.getString("noofLeaves"));
                partnerDetailsModule.setCustomerId(bundle.getString("customerId"));

                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "REQUEST_CHEQUE_BOOK" tag goes to the adapter together with the rows.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "REQUEST_CHEQUE_BOOK");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);

        } catch (Exception e) {
            // Catches every Exception, so any failure in the helper checks also ends in the error
            // result.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Validates the cheque number details required for stopping a cheque from the JSON data in the bundle.
     * It checks whether the `chequeNumber` field exists, is numeric, is exactly 6 digits, positive number,
     * and whether the associated `customerId` and `accountKey` are present and valid.
     * If successful, it displays the cheque details in a RecyclerView.
     * Otherwise, it shows an error and exits the activity.
     */
    public final void validateStopChequeBook() {
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The checks run in this order: key present, value non-empty, isNumeric, length
            // exactly 6, then the parsed value above zero. Because || stops at the first failure,
            // parseInt only sees six-character values. "000000" passes the length check but parses
            // to 0 and is rejected, "000123" parses to 123 and passes, and "12345" fails on
            // length.
            if (!jsonObject.has("chequeNumber") || !(jsonObject.getString("chequeNumber") != null && !jsonObject.getString("chequeNumber").equals(""))
                    || !ConstantMethods.isNumeric(jsonObject.getString("chequeNumber")) || !(jsonObject.getString("chequeNumber").length() == 6)
                    || !(Integer.parseInt(jsonObject.getString("chequeNumber")) > 0)) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // Both customerId and accountKey are required, as in the cheque book flow.
            if (!bundle.containsKey("customerId") || !(bundle.getString("customerId") != null && !bundle.getString("customerId").equals(""))
                    || !bundle.containsKey("accountKey") || !(bundle.getString("accountKey") != null && !bundle.getString("accountKey").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // Two identical rows, each holding the cheque number as the original six-character
            // string, so leading zeros are kept.
            for (int i = 0; i < 2; i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                partnerDetailsModule.setChequeNumber(jsonObject.getString("chequeNumber"));
                partnerDetailsModule.setCustomerId(bundle.getString("customerId"));

                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "STOP_CHEQUE" tag goes to the adapter together with the rows.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "STOP_CHEQUE");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);

        } catch (Exception e) {
            // Catches every Exception, so a NumberFormatException from parseInt also ends in the
            // error result rather than propagating.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }

}
