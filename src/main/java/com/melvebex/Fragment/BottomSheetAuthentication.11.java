/*
 * A bottom-sheet fragment that checks partner-supplied inputs in its Bundle and reports one
 * outcome to the host, then dismisses itself. Validation() checks the partner key, reference
 * number, mobile number, encryption key, device token, customer id and account key in a fixed
 * order, and the first failure ends the flow. validateDeleteStandingIns() parses a
 * standing-instruction JSON and fills the detail list. Every exit goes through one of two
 * finishActivity overloads, which log the error model and then call either lrsCallback or
 * authenticationCallBack, depending on isFromLRS. getHash turns text into a lowercase SHA-512 hex
 * string.
 */
package com.melvebex.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.melvebex.Adapter.PartnerDetailsAdapter;
import com.melvebex.Modules.PartnerDetailsModule;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.AuthenticationCallBack;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import com.melvebex.interfaces.LRSCallback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONObject;

public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {

    /**
     * Receives the Success/Fail result only when isFromLRS is false, so it must be set before any
     * finishActivity call on that path.
     */
    public AuthenticationCallBack authenticationCallBack;
    /**
     * Passed to ConstantMethods.handleErrorLogging, while the error model itself is built with
     * requireContext().
     */
    public Context context;
    public RecyclerView rcydetails;
    /**
     * The three-argument finishActivity hides both loaders, so both must be non-null by the time
     * any validation fails.
     */
    public SDKCustomLoader sdkCustomLoaderfetchaccount, sdkCustomLoader;
    /**
     * Receives the result instead of authenticationCallBack when isFromLRS is true.
     */
    public LRSCallback lrsCallback;


    /**
     * Holds every input the checks read: the partner key, reference number, mobile number, device
     * token, customer and account ids, and the "TransactionDetails" JSON string.
     */
    public Bundle bundle;
    public boolean isFromLRS;



    /**
     * Validates a standing-instruction payload in three stages (presence, Bundle ids, then format)
     * and shows the detail list only when all three pass. Every failure, including a parse
     * exception, reports "error" with code DB034.
     */
    public final void validateDeleteStandingIns() {
        try {

            // A missing or malformed "TransactionDetails" string throws here, and control goes to
            // the catch, which reports DB034.
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));

            // Each of the nine keys must exist and have a non-empty string value, and one missing
            // or empty key is enough to reject the payload.
            if (!jsonObject.has("beneficiaryId") || jsonObject.getString("beneficiaryId").isEmpty() || !jsonObject.has("beneficiaryName") || jsonObject.getString("beneficiaryName").isEmpty() || !jsonObject.has("beneficiaryAccountKey") || jsonObject.getString("beneficiaryAccountKey").isEmpty() || !jsonObject.has("beneficiaryIfsc") || jsonObject.getString("beneficiaryIfsc").isEmpty() || !jsonObject.has("creditAmount") || jsonObject.getString("creditAmount").isEmpty() || !jsonObject.has("frequencyCode") || jsonObject.getString("frequencyCode").isEmpty() || !jsonObject.has("startDate") || jsonObject.getString("startDate").isEmpty() || !jsonObject.has("endDate") || jsonObject.getString("endDate").isEmpty() || !jsonObject.has("neftSiId") || jsonObject.getString("neftSiId").isEmpty()) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else if (!bundle.containsKey("customerId") || bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals("")) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else {
                final String dateForamte = "dd-MM-yyyy";
                // The IFSC must be exactly 11 alphanumeric characters whose first four are
                // letters, so "ABCD0123456" passes while "AB1D0123456" fails the substring(0, 4)
                // check. The amount must pass isDecimal, both dates must match dd-MM-yyyy, and the
                // frequency code must be one of the strings "0" to "8".
                if (jsonObject.getString("beneficiaryIfsc").length() != 11 || !ConstantMethods.isAlphaNumeric(jsonObject.getString("beneficiaryIfsc")) || !ConstantMethods.isAlpha(jsonObject.getString("beneficiaryIfsc").substring(0, 4)) || !ConstantMethods.isDecimal(jsonObject.getString("creditAmount")) || !ConstantMethods.isValidDate(jsonObject.getString("startDate"), dateForamte) || !ConstantMethods.isValidDate(jsonObject.getString("endDate"), dateForamte) || !Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8").contains(jsonObject.getString("frequencyCode"))) {
                    finishActivity("error", "Invalid transaction details", "DB034");
                } else {
                    ArrayList<PartnerDetailsModule> partnerDetlist = new ArrayList<>();
                    // The list is made visible before the adapter is attached, and only on this
                    // fully validated branch.
                    rcydetails.setVisibility(View.VISIBLE);
                    // One entry per detail row shown by the adapter
                    for (int i = 0; i < 6; i++) {
                        PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                        String FrequencyCode = "";

                        partnerDetailsModule.setNeftSiId(jsonObject.getString("neftSiId"));
                        partnerDetailsModule.setBeneficiaryId(jsonObject.getString("beneficiaryId"));
                        partnerDetailsModule.setBeneficiaryName(jsonObject.getString("beneficiaryName"));
                        partnerDetailsModule.setBeneficiaryIfsc(jsonObject.getString("beneficiaryIfsc"));
                        partnerDetailsModule.setCreditAmount(jsonObject.getString("creditAmount"));
                        // The code was already limited to "0"–"8" above, so this chain always
                        // finds a label: for example, "4" becomes "Monthly" and "2" becomes
                        // "WEEKLY".
                        if (jsonObject.has("frequencyCode")) {
                            if (jsonObject.getString("frequencyCode").equals("0")) {
                                FrequencyCode = "At Maturity";
                            } else if (jsonObject.getString("frequencyCode").equals("1")) {
                                FrequencyCode = "Daily";
                            } else if (jsonObject.getString("frequencyCode").equals("2")) {
                                FrequencyCode = "WEEKLY";
                            } else if (jsonObject.getString("frequencyCode").equals("3")) {
                                FrequencyCode = "Fortnightly";
                            } else if (jsonObject.getString("frequencyCode").equals("4")) {
                                FrequencyCode = "Monthly";
                            } else if (jsonObject.getString("frequencyCode").equals("5")) {
                                FrequencyCode = "Bimonthly";
                            } else if (jsonObject.getString("frequencyCode").equals("6")) {
                                FrequencyCode = "Quarterly";
                            } else if (jsonObject.getString("frequencyCode").equals("7")) {
                                FrequencyCode = "Half Yearly";
                            } else if (jsonObject.getString("frequencyCode").equals("8")) {
                                FrequencyCode = "Yearly";
                            }
                            partnerDetailsModule.setFrequencyCode(FrequencyCode);
                        } else {
                            partnerDetailsModule.setFrequencyCode("");
                        }

                        partnerDetlist.add(partnerDetailsModule);
                    }
                    // The adapter receives the "DELETE_STANDING_INSTRUCTIONS" mode string together
                    // with the six identical modules.
                    PartnerDetailsAdapter adaptertransdetail = new PartnerDetailsAdapter(partnerDetlist, getContext(), "DELETE_STANDING_INSTRUCTIONS");
                    rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    rcydetails.setAdapter(adaptertransdetail);
                }
            }
        } catch (Exception ex) {
            // finishActivity runs before the exception is logged, so the host is notified and the
            // sheet is dismissed first.
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", ex.getMessage());
        }
    }

    /**
     * Reports a result without extra details: it hides both loaders, logs an error model built
     * from status_code and message, then sends an Intent to exactly one callback and dismisses. A
     * result value other than "result" or "error" is logged but sends no callback and does not
     * dismiss.
     */
    private void finishActivity(String result, String message, String status_code) {

        sdkCustomLoader.hideProgress();
        sdkCustomLoaderfetchaccount.hideProgress();
        if (isFromLRS) {
            // The error model is built and logged for every outcome, including "result", before
            // the callback fires.
            JsonObject jsonObject = ConstantMethods.getFinalJsonModelForError(status_code, message, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
            ConstantMethods.handleErrorLogging(context, jsonObject);


            if (result.equals("result")) {

                Intent result_intent = new Intent();
                result_intent.putExtra("result", message);
                // On success, the message travels under the "result" extra, and the callback is
                // told the outcome came from "BottomAuthentication".
                lrsCallback.getLRSCallBack("Success", result_intent, "BottomAuthentication");

                dismiss();
            } else if (result.equals("error")) {

                Intent result_intent = new Intent();
                // On failure, the Intent carries both "status_code" and "error_msg" so the
                // receiver can tell error codes apart without parsing the message.
                result_intent.putExtra("status_code", status_code);
                result_intent.putExtra("error_msg", message);
                lrsCallback.getLRSCallBack("Fail", result_intent, "BottomAuthentication");

                dismiss();
            }
        } else {
            // The cast requires the fragment's context to be an Activity. If that Activity is
            // already finishing, nothing is logged, no callback is sent and the sheet is not
            // dismissed.
            if (!((Activity) (getContext())).isFinishing()) {
                JsonObject jsonObject = ConstantMethods.getFinalJsonModelForError(status_code, message, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
                ConstantMethods.handleErrorLogging(context, jsonObject);


                if (result.equals("result")) {

                    Intent result_intent = new Intent();
                    result_intent.putExtra("result", message);
                    authenticationCallBack.getAuthenticationCallBack("Success", result_intent, "BottomAuthentication");

                    dismiss();
                } else if (result.equals("error")) {

                    Intent result_intent = new Intent();
                    result_intent.putExtra("status_code", status_code);
                    result_intent.putExtra("error_msg", message);
                    authenticationCallBack.getAuthenticationCallBack("Fail", result_intent, "BottomAuthentication");

                    dismiss();
                }
            }
        }
    }

    /**
     * Works like the three-argument form, but appends details after a space in the logged message
     * only, so the Intent's "error_msg" stays short. Unlike that form, it does not hide either
     * loader.
     */
    private void finishActivity(String result, String message, String status_code, String details) {

        if (isFromLRS) {
            // For example, the message "Unknown Error - x" with a stack-trace string is logged as
            // "Unknown Error - x [..]", while the callback receives only "Unknown Error - x".
            JsonObject jsonObject = ConstantMethods.getFinalJsonModelForError(status_code, message + " " + details, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
            ConstantMethods.handleErrorLogging(context, jsonObject);


            if (result.equals("result")) {

                Intent result_intent = new Intent();
                result_intent.putExtra("result", message);
                lrsCallback.getLRSCallBack("Success", result_intent, "BottomAuthentication");

                dismiss();
            } else if (result.equals("error")) {

                Intent result_intent = new Intent();
                result_intent.putExtra("status_code", status_code);
                result_intent.putExtra("error_msg", message);
                lrsCallback.getLRSCallBack("Fail", result_intent, "BottomAuthentication");

                dismiss();
            }
        } else {
            if (!((Activity) (getContext())).isFinishing()) {
                JsonObject jsonObject = ConstantMethods.getFinalJsonModelForError(status_code, message + " " + details, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
                ConstantMethods.handleErrorLogging(context, jsonObject);


                if (result.equals("result")) {

                    Intent result_intent = new Intent();
                    result_intent.putExtra("result", message);
                    authenticationCallBack.getAuthenticationCallBack("Success", result_intent, "BottomAuthentication");

                    dismiss();
                } else if (result.equals("error")) {

                    Intent result_intent = new Intent();
                    result_intent.putExtra("status_code", status_code);
                    result_intent.putExtra("error_msg", message);
                    authenticationCallBack.getAuthenticationCallBack("Fail", result_intent, "BottomAuthentication");

                    dismiss();
                }
            }
        }
    }

    /**
     * Checks the Bundle fields in a fixed order and reports only the first failure, so changing
     * the nesting changes which error a caller sees when several fields are bad. Only after every
     * field passes do the device check and the purpose check run.
     */
    private void Validation() {

        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // A null value and an empty value usually get different messages but share code P006.
            // Format failures get their own codes: P001, DB021, DB005 and DB030.
            if (bundle.getString("key") != null) {
                if (!bundle.getString("key").trim().equals("")) {
                    // The emptiness test trims, but the length test does not, so a key must be
                    // exactly 10 characters including any spaces.
                    if (bundle.getString("key").length() == 10) {
                        if (bundle.getString("PartnerReferenceNumber") != null) {
                            if (!bundle.getString("PartnerReferenceNumber").equals("")) {
                                if (ConstantMethods.isPRNAlphaNumeric(bundle.getString("PartnerReferenceNumber"))) {
                                    if (bundle.getString("mobileNumber") != null) {
                                        if (!bundle.getString("mobileNumber").equals("")) {
                                            // The length bounds are inclusive: an 8-character
                                            // number passes, and an 11-character number fails with
                                            // DB005.
                                            if (bundle.getString("mobileNumber").length() >= 8 && bundle.getString("mobileNumber").length() <= 10) {
                                                if (bundle.getString("encryptionkey") != null) {
                                                    if (!bundle.getString("encryptionkey").equals("")) {
                                                        if (bundle.getString("deviceToken") != null) {
                                                            if (!bundle.getString("deviceToken").equals("")) {
                                                                if (ConstantMethods.isAlphaNumeric(bundle.getString("deviceToken"))) {
                                                                    if (bundle.getString("customerId") != null) {
                                                                        if (!bundle.getString("customerId").equals("")) {
                                                                            if (bundle.getString("accountKey") != null) {
                                                                                if (!bundle.getString("accountKey").equals("")) {

                                                                                    // When checkRootMethod3 returns true, the flow stops
                                                                                    // with DB010 "Device not supported" before the
                                                                                    // authentication checks run.
                                                                                    if (constantMethods.checkRootMethod3(getContext())) {
                                                                                        finishActivity("error", "Device not supported", "DB010");
                                                                                    } else {
                                                                                        // If isAuthenticationMode() returns false, this
                                                                                        // method sends no callback itself.
                                                                                        if (isAuthenticationMode()) {

                                                                                          checkAuthenticationPurpose();

                                                                                        }

                                                                                    }

                                                                                } else {
                                                                                    finishActivity("error", "Please Provide Account Key", "P006");
                                                                                }
                                                                            } else {
                                                                                finishActivity("error", "Please Pass Account Key", "P006");
                                                                            }
                                                                        } else {
                                                                            finishActivity("error", "Please Provide Customer Id", "P006");
                                                                        }
                                                                    } else {
                                                                        finishActivity("error", "Please Pass Customer Id", "P006");
                                                                    }

                                                                } else {
                                                                    finishActivity("error", "Invalid device  token", "DB030");
                                                                }
                                                            } else {
                                                                finishActivity("error", "Please Provide Device Token", "P006");
                                                            }
                                                        } else {
                                                            finishActivity("error", "Please Provide Device Token", "P006");
                                                        }
                                                    } else {
                                                        finishActivity("error", "Please Provide encryption key", "P006");
                                                    }
                                                } else {
                                                    finishActivity("error", "Please Provide encryption key", "P006");
                                                }
                                            } else {
                                                finishActivity("error", "Please Provide correct mobile number", "DB005");
                                            }
                                        } else {
                                            finishActivity("error", "Please Provide mobile number", "P006");
                                        }

                                    } else {
                                        finishActivity("error", "Please pass mobile number", "P006");
                                    }
                                } else {
                                    finishActivity("error", "Invalid Partner Reference Number", "DB021");
                                }
                            } else {
                                finishActivity("error", "Please Provide partner reference number", "P006");
                            }

                        } else {
                            finishActivity("error", "Please Provide partner reference number", "P006");
                        }
                    } else {
                        finishActivity("error", "Invalid Partner Key", "P001");
                    }
                } else {
                    finishActivity("error", "Please Provide partner key", "P006");
                }
            } else {
                finishActivity("error", "Please Provide partner key", "P006");
            }
        } catch (Exception ex) {
            // Any exception thrown during the checks goes to the four-argument overload with code
            // DB011. The stack trace is added to the logged text only.
            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011", Arrays.toString(ex.getStackTrace()));
        }
    }

    /**
     * Encodes the text as UTF-8, so the same string always gives the same digest, and hashes it
     * with SHA-512, which gives 64 bytes. The bytes are converted by bytesToHex, and the result is
     * lowercased, so its case does not depend on what bytesToHex returns. An empty string still
     * produces a digest.
     */
    private String getHash(String text) {
        String sha512Hex = "";
        try {
            // Create an instance of MessageDigest with SHA-512 algorithm
            MessageDigest digest = MessageDigest.getInstance("SHA-512");

            // Convert the input text to bytes and hash them
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            sha512Hex = new String(bytesToHex(hash));
            return sha512Hex.toLowerCase();
        } catch (Throwable thrown) {
            // Any Throwable, including one from a null text or a missing algorithm, is passed to
            // rethrow$, and whatever that returns is thrown, so callers never receive an empty
            // string.
            throw rethrow$(thrown);
        }
    }

}
