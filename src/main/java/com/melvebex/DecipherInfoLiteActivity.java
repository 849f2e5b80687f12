/*
 * Validates the partner's launch extras, then fetches a key from the server and uses it to decrypt
 * a payload the caller passed in, returning the plaintext to the launching activity. onCreate
 * stores a few extras in static ConstantMethods fields, shows the loader and calls Validation,
 * which checks extras in a fixed order. If all pass, getSymmetricKey AES-encrypts a request with
 * the caller's encryption key and a random IV, and posts it. A successful response hands the
 * returned key and IV to SendDecryptedData. Failures go through finishActivity, which logs the
 * error and returns RESULT_CANCELED with status_code and error_msg.
 */
package com.melvebex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.CustomUncaughtExceptionHandler;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.ServiceCallBack;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Single-screen flow launched for a result; every path ends in finish() with either RESULT_OK plus
 * "result" or RESULT_CANCELED plus "status_code" and "error_msg".
 */
public class DecipherInfoLiteActivity extends AppCompatActivity {

    public SDKCustomLoader sdkCustomLoader;
    public Context context;
    /**
     * Raw resource animation passed to the loader; replaced by the "customloader" extra when
     * present.
     */
    public int loader = R.raw.clockwithborders_tpt;

    /**
     * The loader is a shared singleton, so hideProgress here dismisses whatever showProgress
     * displayed in onCreate.
     */
    public DecipherInfoLiteActivity() {
        this.sdkCustomLoader = SDKCustomLoader.getInstance();
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while
        // decrypted data may be shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        setContentView(R.layout.activity_decipher_info);

        // initialized firebase
        ConstantMethods.initializeFirebase();

        // Replaces the process-wide default handler, so uncaught exceptions on any thread go to
        // CustomUncaughtExceptionHandler from here on.
        Thread.setDefaultUncaughtExceptionHandler(
                new CustomUncaughtExceptionHandler(
                        getApplicationContext()
                )
        );
        // Stored statically before Validation runs so that even the first validation failure is
        // logged with these references (which may still be null).
        ConstantMethods.partnerRefId = getIntent().getStringExtra("key");
        ConstantMethods.mobileNumber = getIntent().getStringExtra("mobileNumber");
        ConstantMethods.partnerRefNumber = getIntent().getStringExtra("PartnerReferenceNumber");
        // Portrait is forced on every API level except 26 exactly.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // For custom loader
        if (getIntent().hasExtra("customloader")){
            Bundle extra = getIntent().getExtras();
            // If "customloader" is present but not an int, Bundle.getInt returns 0 and that value
            // is passed to the loader.
            loader = extra.getInt("customloader");
        }
        // The loader is shown unless the extra equals "false" ignoring case; missing, "true" or
        // any other text such as "yes" all show it.
        if (getIntent().getStringExtra("showProgressDialog") != null) {
            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")) {
                sdkCustomLoader.showProgress(context, "", false, loader);
            } else if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")) {

            } else {
                sdkCustomLoader.showProgress(context, "", false, loader);
            }
        } else {
            sdkCustomLoader.showProgress(context, "", false, loader);
        }
        // Runs synchronously; every branch either finishes the activity or starts the network
        // request that finishes it later.
        Validation();
    }

    /**
     * Checks run top to bottom and the first failing one ends the activity with its code. Example:
     * key "ABC123" has length 6, so the result is P001; a key of spaces trims to empty and gives
     * P006. The root check comes only after all input extras pass.
     */
    public final void Validation() {
        try {
            ConstantMethods methods = new ConstantMethods();
            if (getIntent().getStringExtra("key") == null) {
                finishActivity("error", "Please Provide partner key", "P006");
            } else if (getIntent().getStringExtra("key").trim().equals("")) {
                finishActivity("error", "Please Provide partner key", "P006");
            } else if (getIntent().getStringExtra("key").length() != 10) {
                // Length is measured on the untrimmed key, so a 10-character key with surrounding
                // spaces counts differently than its trimmed form.
                finishActivity("error", "Invalid Partner Key", "P001");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber") == null) {
                finishActivity("error", "Please Provide partner reference number", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                finishActivity("error", "Please Provide partner reference number", "P006");
            } else if (!ConstantMethods.isPRNAlphaNumeric(getIntent().getStringExtra("PartnerReferenceNumber"))) {
                finishActivity("error", "Invalid Partner Reference Number", "DB021");
            } else if (getIntent().getStringExtra("mobileNumber") == null) {
                finishActivity("error", "Please pass mobile number", "P006");
            } else if (getIntent().getStringExtra("mobileNumber").equals("")) {
                finishActivity("error", "Please Provide mobile number", "P006");
            } else if (getIntent().getStringExtra("mobileNumber").length() < 8 || getIntent().getStringExtra("mobileNumber").length() > 10) {
                finishActivity("error", "Please Provide correct mobile number", "DB005");
            } else if (getIntent().getStringExtra("encryptionkey") == null) {
                finishActivity("error", "Please Provide encryption key", "P006");
            } else if (getIntent().getStringExtra("encryptionkey").equals("")) {
                finishActivity("error", "Please Provide encryption key", "P006");
            } else if (getIntent().getStringExtra("purpose") == null || getIntent().getStringExtra("purpose").equals("")) {
                finishActivity("error", "Please Provide Purpose", "P006");
            } else if (!isPurposeValid(getIntent().getStringExtra("purpose"))) {
                finishActivity("error", "Invalid Purpose", "DB037");
            } else if (getIntent().getStringExtra("deviceToken") == null) {
                finishActivity("error", "Please Provide Device Token", "P006");
            } else if (getIntent().getStringExtra("deviceToken").equals("")) {
                finishActivity("error", "Please Provide Device Token", "P006");
            } else if (!ConstantMethods.isAlphaNumeric(getIntent().getStringExtra("deviceToken"))) {
                finishActivity("error", "Invalid device  token", "DB030");
            } else if (methods.checkRootMethod3(context)) {
                finishActivity("error", "Device not supported", "DB010");
            } else if (!getIntent().hasExtra("encryptedInformation")) {
                finishActivity("error", "Please Provide Encryption Details", "P006");
            } else if (getIntent().getStringExtra("encryptedInformation") == null) {
                finishActivity("error", "Invalid Encryption Details", "DB033");
            } else if (getIntent().getStringExtra("encryptedInformation").equals("")) {
                finishActivity("error", "Invalid Encryption Details", "DB033");
            } else {
                JSONObject ecncyjson;
                try {

                    // encryptedInformation must be a JSON object whose "encrypted_payload" is
                    // non-empty; SendDecryptedData reparses the same string later.
                    ecncyjson = new JSONObject(getIntent().getStringExtra("encryptedInformation"));
                    if (ecncyjson.has("encrypted_payload")) {
                        if (!ecncyjson.getString("encrypted_payload").equals("")) {
                            getSymmetricKey();
                        } else {
                            finishActivity("error", "Invalid Encryption json", "DB033");
                        }
                    } else {
                        finishActivity("error", "Invalid Encryption json", "DB033");
                    }
                } catch (JSONException e) {
                    // The stack trace goes only into the logged message; the caller still receives
                    // the short message.
                    finishActivity("error", "Invalid Encryption Details", "DB033",
                            Arrays.toString(e.getStackTrace()));
                }
            }
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011",
                    Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Always logs the error model through handleErrorLogging before returning, whatever the type.
     * "result" returns RESULT_OK, "error" returns RESULT_CANCELED; any other type only logs and
     * hides the loader, leaving the activity open. Every caller in this class passes "error".
     */
    public final void finishActivity(String type, String message, String status_code) {
        JsonObject finalData = ConstantMethods.getFinalJsonModelForError(
                status_code,
                message,
                this,
                ConstantMethods.partnerRefNumber,
                ConstantMethods.partnerRefId);

        ConstantMethods.handleErrorLogging(context, finalData);
        sdkCustomLoader.hideProgress();

        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", message);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", message);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    /**
     * Same as the three-argument form, except the logged message has the detail appended after a
     * space; the detail is not put in the returned Intent.
     */
    public final void finishActivity(String type, String message, String status_code,
                                String detailedExceptionMessage) {
        JsonObject finalData = ConstantMethods.getFinalJsonModelForError(
                status_code,
                message + " " + detailedExceptionMessage,
                this,
                ConstantMethods.partnerRefNumber,
                ConstantMethods.partnerRefId);

        ConstantMethods.handleErrorLogging(context, finalData);
        sdkCustomLoader.hideProgress();

        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", message);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", message);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    /**
     * Builds the plaintext request from the extras; customerId is never validated, and a null
     * value becomes a JSON null through Gson's addProperty.
     */
    public final void getSymmetricKey() {
        JsonObject jsonObject = new JsonObject(), requestJsonObject = new JsonObject();
        String encrypteData = "";

        jsonObject.addProperty("customerId",getIntent().getStringExtra("customerId"));
        jsonObject.addProperty("partnerReferenceNumber",
                getIntent().getStringExtra("PartnerReferenceNumber"));
        jsonObject.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        jsonObject.addProperty("purpose", getIntent().getStringExtra("purpose"));
        // Trimmed here although the earlier alphanumeric check ran on the raw value.
        jsonObject.addProperty("deviceToken", getIntent().getStringExtra("deviceToken").trim());

        try {

            ConstantMethods methods = new ConstantMethods();
            byte[] ivBytes;
            // A fresh 16-byte IV per request, sent alongside the ciphertext so the server can
            // decrypt the body.
            ivBytes = new byte[16];
            // If the SHA1PRNG algorithm is unavailable, getInstance throws and the outer catch
            // returns DB011.
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);
            encrypteData = ConstantMethods.aesNewEncrypt(jsonObject.toString(),
                    getIntent().getStringExtra("encryptionkey"), ivBytes);

            // An empty ciphertext is treated as a bad caller encryption key.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed",
                        "DB011");
            } else {
                String iv = "";
                // java.util.Base64 exists only from API 26; android.util.Base64 with NO_WRAP
                // produces the same single-line standard encoding on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iv = Base64.getEncoder().encodeToString(ivBytes);
                } else {
                    iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
                }

                // The outer envelope carries the IV, the plain partner key, a fixed service name
                // and the encrypted body.
                requestJsonObject.addProperty("iv", iv);
                requestJsonObject.addProperty("key", getIntent().getStringExtra("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);
                //hit api for decipherinfo lite
                ApiServices apiServices = ApiClient.getClient(context).
                        create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.getdecipherinfolite(requestJsonObject);

                JsonObject finalRequestJsonObject = requestJsonObject;
                // Each callback ends either in finishActivity or in SendDecryptedData, so the
                // activity always closes once the request completes.
                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Hidden first so the loader is cleared on every path through this
                            // callback.
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject object;
                            object = new JSONObject(json);
                            GetAadhaarConsentModule getTokenModule =
                                    (GetAadhaarConsentModule) response.body();
                            // "00" means success. Any other status is passed straight back: the
                            // server's status becomes status_code and its status message becomes
                            // error_msg.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult() != null && !getTokenModule.getResult().equals("")) {
                                    if (getTokenModule.getResult().getKey() != null &&
                                            !getTokenModule.getResult().getKey().equals("")) {
                                        // Both values are Base64 strings; SendDecryptedData
                                        // decodes them before decrypting.
                                        String symmetricKey = getTokenModule.getResult().getKey();
                                        String randomIV = getTokenModule.getResult().getRandom();
                                        SendDecryptedData(symmetricKey, randomIV);
                                    } else {
                                        finishActivity("error",
                                                "UnKnown Error - Unable to process, " +
                                                        "please try again later", "DB011");
                                    }
                                } else {
                                    finishActivity("error",
                                            "UnKnown Error - Unable to process, " +
                                                    "please try again later", "DB011");
                                }
                            } else {
                                finishActivity("error",
                                        getTokenModule.getResult().getApi_status_message(),
                                        getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            // Catches failures such as a null body or missing result, reporting
                            // them as DB011 with the stack trace logged.
                            finishActivity("error", "Unknown Error - " + e.getMessage(),
                                    "DB011",
                                    Arrays.toString(e.getStackTrace()));
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Transport failures such as no connectivity or timeouts end with DB011
                        // and the throwable's message.
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {
                        // Token expiry gets no retry here; it ends the flow with DB011.
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                    }

                    @Override
                    public void onError(String header, String message) {
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                    }
                });
            }
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011",
                    Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Decrypts the caller's encrypted_payload using the server key and IV, both Base64-decoded
     * with the DEFAULT flags, via ConstantMethods.decryptGcmMetadata. Success returns RESULT_OK
     * with the plaintext under "result" directly, without going through finishActivity, so nothing
     * is logged on this path.
     */
    public final void SendDecryptedData(String key, String iv) {
        try {
            JSONObject ecncyjson = new JSONObject(getIntent().getStringExtra(
                    "encryptedInformation"));
            String decryptedString = ConstantMethods.decryptGcmMetadata(
                    ecncyjson.getString("encrypted_payload"),
                    android.util.Base64.decode(key, android.util.Base64.DEFAULT),
                    android.util.Base64.decode(iv, android.util.Base64.DEFAULT));
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", decryptedString);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } catch (JSONException e) {
            e.getMessage();
            // Reparsing normally succeeds because Validation parsed the same extra; this branch
            // covers a changed or unparseable string.
            finishActivity("error", "Unknown Error - " + e.getMessage(),
                    "DB011",
                    Arrays.toString(e.getStackTrace()));
        } catch (Exception e) {
            e.getMessage();
            // Catches decryption and Base64 decoding failures, for example a malformed key, and
            // returns DB011.
            finishActivity("error", "Unknown Error - " + e.getMessage(),
                    "DB011",
                    Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Exact, case-sensitive match against five purposes; "ppi_services" fails and Validation
     * returns DB037.
     */
    public final boolean isPurposeValid(String stringExtra) {

        if (stringExtra.equals("TPT_BANKING_SERVICES_CC") || stringExtra.equals("TPT_BANKING_SERVICES")
                || stringExtra.equals("DECIPHERINFOLITE") || stringExtra.equals("TPT_BANKING_SERVICES_CLUPI")
                || stringExtra.equals("PPI_SERVICES")) {
            return true;
        } else {
            return false;
        }
    }
}
