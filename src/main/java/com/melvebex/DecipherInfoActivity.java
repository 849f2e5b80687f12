/*
 * Validates the extras a calling app passes in, fetches a symmetric key from the server, and uses
 * it to decrypt the caller's metadata, returning the plaintext as the activity result. Control
 * runs onCreate, then Validation, then getSymmetricKey, then the asynchronous server callback,
 * then SendDecryptedData. The partner key, mobile number and reference number are copied into
 * static ConstantMethods fields first, so every error report can carry them. Each path ends either
 * with RESULT_OK and a "result" extra, or through finishActivity with RESULT_CANCELED plus
 * "status_code" and "error_msg" extras.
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

public class DecipherInfoActivity extends AppCompatActivity {


    /**
     * One shared loader instance: onCreate shows it, and finishActivity or the server callback
     * hides it, so each path that ends the activity must pass through one of those.
     */
    public SDKCustomLoader sdkCustomLoader = SDKCustomLoader.getInstance();
    /**
     * Field initialisers run during construction, so this holds the activity itself; it is passed
     * to the loader, the API client and error logging.
     */
    public Context context = this;
    /**
     * Default loader animation, used unless the caller supplies a "customloader" extra.
     */
    public int loader = R.raw.clockwithborders_tpt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firebase and the default uncaught-exception handler are set up before anything else in
        // onCreate, so a crash later in start-up reaches the custom handler.
        ConstantMethods.initializeFirebase();
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(getApplicationContext()));


        // These statics are set before validation runs, so they may hold null or invalid values
        // when finishActivity reads them for error logging.
        ConstantMethods.partnerRefId = getIntent().getStringExtra("key");
        ConstantMethods.mobileNumber = getIntent().getStringExtra("mobileNumber");
        ConstantMethods.partnerRefNumber = getIntent().getStringExtra("PartnerReferenceNumber");

        ConstantMethods.setSplashTheme(this);
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_decipher_info);

        // Portrait is requested on every API level except 26 exactly.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // orientation is left unlocked on Android 8.0
        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            loader = bundle.getInt("customloader");
        }
        // The loader is hidden only when the extra equals "false", ignoring case; "TRUE", "yes" or
        // a missing extra all show it.
        if (getIntent().getStringExtra("showProgressDialog") != null) {

            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")) {
                sdkCustomLoader.showProgress(context, "", false,loader);

            } else if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")) {
                // loader explicitly disabled

            } else {
                sdkCustomLoader.showProgress(context, "", false,loader);

            }

        } else {
            sdkCustomLoader.showProgress(context, "", false,loader);

        }

        // Validation runs synchronously; on the first failing check it ends the activity and
        // returns.
        Validation();

    }

    /**
     * Checks run in a fixed order (key, reference number, mobile, encryption key, purpose, root
     * check, customer id, encryption details), so the caller only ever sees the first failure.
     * Missing values report P006, and malformed ones get a specific code.
     */
    public final void Validation() {
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // The blank test trims, but the length test does not: "   " fails as P006, while "abc"
            // fails as P001 because 3 is not 10.
            if (getIntent().getStringExtra("key") == null) {

                finishActivity("error", "Please Provide partner key", "P006");
                return;

            } else if (getIntent().getStringExtra("key").trim().equals("")) {
                finishActivity("error", "Please Provide partner key", "P006");
                return;

            } else if (getIntent().getStringExtra("key").length() != 10) {
                finishActivity("error", "Invalid Partner Key", "P001");
                return;

            }
            // No trim here, so " " passes the empty test and falls to isPRNAlphaNumeric, which
            // decides whether it becomes DB021.
            if (getIntent().getStringExtra("PartnerReferenceNumber") == null) {
                finishActivity("error", "Please Provide partner reference number", "P006");
                return;

            } else if (getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                finishActivity("error", "Please Provide partner reference number", "P006");
                return;

            } else if (!ConstantMethods.isPRNAlphaNumeric(getIntent().getStringExtra("PartnerReferenceNumber"))) {
                finishActivity("error", "Invalid Partner Reference Number", "DB021");
                return;

            }


            // Only the length is checked, and 8 to 10 characters pass: "1234567" (7) gives DB005,
            // while "1234567890" passes even with no digit check.
            if (getIntent().getStringExtra("mobileNumber") == null) {
                finishActivity("error", "Please pass mobile number", "P006");
                return;

            } else if (getIntent().getStringExtra("mobileNumber").equals("")) {
                finishActivity("error", "Please Provide mobile number", "P006");
                return;

            } else if (getIntent().getStringExtra("mobileNumber").length() < 8 || getIntent().getStringExtra("mobileNumber").length() > 10) {
                finishActivity("error", "Please Provide correct mobile number", "DB005");
                return;

            }

            // Only presence is checked here; whether the key works shows up later, when encryption
            // in getSymmetricKey returns an empty string.
            if (getIntent().getStringExtra("encryptionkey") == null) {
                finishActivity("error", "Please Provide encryption key", "P006");
                return;

            } else if (getIntent().getStringExtra("encryptionkey").equals("")) {
                finishActivity("error", "Please Provide encryption key", "P006");
                return;

            }
            if (getIntent().getStringExtra("purpose") == null || getIntent().getStringExtra("purpose").equals("")) {
                finishActivity("error", "Please Provide Purpose", "P006");
                return;

            }
            // No return is needed after this finish because every remaining step sits in the else
            // branch.
            if (constantMethods.checkRootMethod3(context)) {
                finishActivity("error", "Device not supported", "DB010");

            } else {

                // isCustomerIDValid calls finishActivity itself on failure, so only a return is
                // needed here.
                if (!isCustomerIDValid(getIntent().getStringExtra("purpose"))) {
                    return;
                }


                // A missing extra reports P006, while an extra that is present but null or empty
                // reports DB033.
                if (!getIntent().hasExtra("encryptionDetails")) {
                    finishActivity("error", "Please Provide Encryption Details", "P006");
                    return;
                }

                if (getIntent().getStringExtra("encryptionDetails") == null) {
                    finishActivity("error", "Invalid Encryption Details", "DB033");
                    return;
                } else if (getIntent().getStringExtra("encryptionDetails").equals("")) {
                    finishActivity("error", "Invalid Encryption Details", "DB033");
                    return;

                }

                try {

                    // The JSON must carry both decRefNumber and yppMetadata as non-empty values;
                    // otherwise DB033.
                    JSONObject ecncyjson = new JSONObject(getIntent().getStringExtra("encryptionDetails"));


                    if (!ecncyjson.has("decRefNumber") || !ecncyjson.has("yppMetadata")) {
                        finishActivity("error", "Invalid Encryption json", "DB033");
                        return;

                    } else if (ecncyjson.getString("decRefNumber").equals("") || ecncyjson.getString("yppMetadata").equals("")) {
                        finishActivity("error", "Invalid Encryption json", "DB033");
                        return;

                    }

                    // Only decRefNumber is used now; SendDecryptedData parses the same extra again
                    // later to read yppMetadata.
                    getSymmetricKey(ecncyjson.getString("decRefNumber"));


                } catch (JSONException e) {
                    // Malformed JSON lands here; the stack trace is added only to the logged
                    // message, not to the result extras.
                    finishActivity("error", "Invalid Encryption Details", "DB033", Arrays.toString(e.getStackTrace()));
                    return;

                }

            }

        } catch (Exception e) {
            // Any other exception during validation, for example a null extra that reaches a
            // method call, ends with DB011.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }

    }

    /**
     * The six listed purposes need no customer id; any other purpose needs a non-empty
     * "customerId" extra (no trim). Returning false has the side effect of already finishing the
     * activity.
     */
    public final boolean isCustomerIDValid(String purpose) {
        if (purpose.equals("VALIDATE_AADHAAR_OTP")
                || purpose.equals("BIOMETRIC_KYC")
                || purpose.equals("VALIDATE_ENCRYPTED_AADHAAR_OTP")
                || purpose.equals("FETCH_CUST_CC_ELIGIBILITY")
                || purpose.equals("FETCH_HF_PROGRAM_BENEFITS")
                || purpose.equals("CHECK_CUST_ELIGIBILITY")) {
            return true;
        } else {
            if (getIntent().getStringExtra("customerId") != null) {
                if (!getIntent().getStringExtra("customerId").equals("")) {
                    return true;
                } else {
                    finishActivity("error", "Please Provide Customer Id", "P006");
                    return false;
                }
            } else {
                finishActivity("error", "Please Provide Customer Id", "P006");
                return false;
            }
        }

    }

    /**
     * Logs the error JSON, hides the loader, then sets the result. "result" maps to RESULT_OK with
     * msg; "error" maps to RESULT_CANCELED. For any other type it logs and hides the loader but
     * leaves the activity open. Every caller in this class passes "error".
     */
    public final void finishActivity(String type, String msg, String status_code) {


        JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code, msg, DecipherInfoActivity.this, ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);

        ConstantMethods.handleErrorLogging(context,finalJson);
        sdkCustomLoader.hideProgress();
        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", msg);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", msg);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }
    }
    /**
     * Same as the three-argument form, except that e is appended to the message sent to error
     * logging; the caller still receives msg alone.
     */
    public final void finishActivity(String type, String msg, String status_code,String e) {


        JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code, msg+" "+e, DecipherInfoActivity.this, ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);

        ConstantMethods.handleErrorLogging(context,finalJson);
        sdkCustomLoader.hideProgress();
        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", msg);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", msg);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    /**
     * Builds a plaintext request, AES-encrypts it with the caller's key and a fresh IV, and wraps
     * it in an envelope that is posted to the server. The response callback continues the flow.
     */
    public final void getSymmetricKey(String decRefNumber) {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObjectone = new JsonObject();
        String encrypteData = "";

        // This list has five purposes, not the six in isCustomerIDValid: for
        // FETCH_HF_PROGRAM_BENEFITS customerId is still added, with whatever value the extra
        // holds.
        if (!getIntent().getStringExtra("purpose").equals("VALIDATE_AADHAAR_OTP")
                && !getIntent().getStringExtra("purpose").equals("BIOMETRIC_KYC")
                && !getIntent().getStringExtra("purpose").equals("FETCH_CUST_CC_ELIGIBILITY")
                && !getIntent().getStringExtra("purpose").equals("VALIDATE_ENCRYPTED_AADHAAR_OTP") && !getIntent().getStringExtra("purpose").equals("CHECK_CUST_ELIGIBILITY")) {
            jsonObject.addProperty("customerId", getIntent().getStringExtra("customerId"));
        }
        jsonObject.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        jsonObject.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        jsonObject.addProperty("purpose", getIntent().getStringExtra("purpose"));
        jsonObject.addProperty("decryptRefNumber", decRefNumber);

        //Encrypted request json object
        try {

            ConstantMethods constantMethods = new ConstantMethods();
            // A new random 16-byte IV is made for each request and sent in the envelope's "iv"
            // field next to the ciphertext.
            final byte[] ivBytes = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");

            random.nextBytes(ivBytes);
            // aesNewEncrypt signals failure by returning an empty string, which the check below
            // turns into DB011.
            encrypteData = ConstantMethods.aesNewEncrypt(jsonObject.toString(), getIntent().getStringExtra("encryptionkey"), ivBytes);

            // An empty result from aesNewEncrypt is taken to mean the partner's encryption key
            // could not be used, and the activity ends with DB011. The loader is hidden on
            // this path.
            if (!encrypteData.equals("")) {
                String iv = "";

                // java.util.Base64 exists only from API 26; older devices use android.util.Base64
                // with NO_WRAP, which gives the same single-line padded text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iv = Base64.getEncoder().encodeToString(ivBytes);

                } else {

                    iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
                }

                // The envelope carries the IV, the partner key in plain form, a fixed service
                // name, and the ciphertext as "body".
                jsonObjectone.addProperty("iv", iv);
                jsonObjectone.addProperty("key", getIntent().getStringExtra("key"));
                jsonObjectone.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                jsonObjectone.addProperty("body", encrypteData);

            } else {
                finishActivity("error", "Unknown Error - " + "invalid encryption key passed", "DB011");

                return;
            }

        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            return;
        }

        final JsonObject requestJsonObject = jsonObjectone;
        try {

            //Calling retrofit
            ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);
            // hitServer runs the call and reports through exactly one of the four callback methods
            // below; the loader stays visible until then.
            Call<GetAadhaarConsentModule> call = apiServices.getdeciphersymmetrickey(requestJsonObject);
            ApiClient.hitServer(context, call, new ServiceCallBack() {
                @Override
                public void onResponse(Call call, Response response) {
                    // The loader is hidden first, so each branch below can end the activity or
                    // move on to decryption without hiding it again.
                    try {

                        //hiding dialog
                        sdkCustomLoader.hideProgress();

                        //Getting json response
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);


                        //Handling success response
                        GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();

                        // Status "00" means success, and then a non-empty key is required. The key
                        // and the "random" value go on as the AES key and IV. Any other status is
                        // returned to the caller as the error code, with the server's message. A
                        // null body causes an exception here, which the catch reports as DB011.
                        if (getTokenModule.getResult().getApi_status().equals("00")) {
                            if (getTokenModule.getResult() == null || getTokenModule.getResult().equals("")) {
                                finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");

                            } else if (getTokenModule.getResult().getKey() == null || getTokenModule.getResult().getKey().equals("")) {
                                finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                            } else {
                                String symmetricKey = getTokenModule.getResult().getKey();
                                String randomIV = getTokenModule.getResult().getRandom();
                                SendDecryptedData(symmetricKey, randomIV);
                            }
                        } else {
                            finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());

                        }


                    } catch (Exception e) {
                        finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Transport failures become DB011 carrying the throwable's message;
                    // finishActivity hides the loader.
                    finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");

                }

                @Override
                public void ontokenexpired(Response response, String token) {
                    // Token expiry is not retried; it ends with DB011 and the token text in the
                    // message.
                    finishActivity("error", "Unknown Error - " + token, "DB011");

                }

                @Override
                public void onError(String error, String errorTitle) {
                    // Only errorTitle goes into the message; the error text is not used.
                    finishActivity("error", "Unknown Error - " + errorTitle, "DB011");
                }
            });
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }

    }

    /**
     * Base64-decodes the server's key and IV and decrypts yppMetadata with them through
     * decryptGcmMetadata. The plaintext is returned as "result" with RESULT_OK. This success path
     * does no error logging and does not touch the loader, which onResponse has already hidden.
     */
    public final void SendDecryptedData(String symmetricKey, String randomIV) {

        try {
            JSONObject ecncyjson = new JSONObject(getIntent().getStringExtra("encryptionDetails"));
            String decryptedString = ConstantMethods.decryptGcmMetadata(ecncyjson.getString("yppMetadata"), android.util.Base64.decode(symmetricKey, android.util.Base64.NO_WRAP), android.util.Base64.decode(randomIV, android.util.Base64.NO_WRAP));
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", decryptedString);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();


        } catch (JSONException e) {
            // Both handlers end with DB011; invalid Base64 in the key or IV raises
            // IllegalArgumentException and is caught by the second handler.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));

        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));

        }


    }
}
