/*
 * Validates the extras a calling app passes in, obtains a public key and returns an encrypted PID
 * block (timestamp, pid, session key, hmac) as the activity result. onCreate copies partner
 * identifiers into static ConstantMethods fields and runs Validation. Validation then either uses
 * a caller-supplied key with a 24-hour expiry or asks the server for a key and expiry through
 * getSyncAadharOtpPidKey. Both paths set UIDAI_KEY and UIDAI_KEY_Expirydate before calling
 * sendEncryptedDataToPartner. Every failure goes through finishActivity, which logs the error,
 * hides the loader and returns RESULT_CANCELED with a status code.
 */
package com.melvebex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.Utils.AadharAuthGenrator;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.CustomUncaughtExceptionHandler;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.ServiceCallBack;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GetAadhaarPIDActivity extends AppCompatActivity {
    public Context context;
    /**
     * Public key text that sendEncryptedDataToPartner turns into a key for wrapping the session
     * key; it comes from the "UIDIAPublicKey" extra or from the server response.
     */
    public String UIDAI_KEY="";

    /**
     * Expiry in "yyyy-MM-dd'T'HH:mm:ss" form; sendEncryptedDataToPartner parses it with that same
     * pattern, so a value in any other form cannot be compared.
     */
    public String UIDAI_KEY_Expirydate;
    public SDKCustomLoader sdkCustomLoader = SDKCustomLoader.getInstance();
    public Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantMethods.initializeFirebase(); // Initialize Firebase
        // Replaces the default uncaught-exception handler for every thread in the process each
        // time this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(getApplicationContext()));
        ConstantMethods.setSplashTheme(this);
        setContentView(R.layout.activity_get_aadhaar_pidactivity);
        // Both finishActivity overloads read these static fields to build the error payload, so
        // they are set before Validation can fail.
        ConstantMethods.partnerRefId = getIntent().getStringExtra("key");
        ConstantMethods.mobileNumber = getIntent().getStringExtra("mobileNumber");
        ConstantMethods.partnerRefNumber = getIntent().getStringExtra("PartnerReferenceNumber");

        context = GetAadhaarPIDActivity.this;
        bundle = getIntent().getExtras();
        // The loader is shown unless the extra equals "false" ignoring case; a missing extra,
        // "true" or any other text all show it.
        if(getIntent().getStringExtra("showProgressDialog")!=null){

            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")) {
                showLoader();
            }else {
                if(getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")){

                }else {
                    showLoader();
                }

            }
        }else {
            sdkCustomLoader.showProgress(context,"",false,com.melvebex.R.raw.clockwithborders_tpt);
            showLoader();

        }
        Validation();

    }
    /**
     * Checks each required extra in a fixed order, and the first failing check ends the activity
     * with its own message and code. The codes are P006 for a missing value, P001 for the key
     * length, DB021 for the reference number, DB005 for the mobile length and DB010 for a rooted
     * device. An exception becomes DB011.
     */
    public final void Validation(){
        try{
            ConstantMethods constantMethods=new ConstantMethods();
            if (getIntent().getStringExtra("key") != null) {
                if (!getIntent().getStringExtra("key").trim().equals("")) {
                    // The key must be exactly 10 characters; a non-blank key of 9 characters fails
                    // here with P001.
                    if (getIntent().getStringExtra("key").length() == 10) {
                        if (getIntent().getStringExtra("PartnerReferenceNumber") != null) {
                            if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                                if (ConstantMethods.isPRNAlphaNumeric(getIntent().getStringExtra("PartnerReferenceNumber"))) {
                                    if (getIntent().getStringExtra("mobileNumber") != null) {
                                        if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                                            if (getIntent().getStringExtra("mobileNumber").length() == 10) {
                                                if (getIntent().getStringExtra("encryptionkey") != null) {
                                                    if (!getIntent().getStringExtra("encryptionkey").equals("") ) {
                                                        if (getIntent().getStringExtra("aadhaarData") != null) {
                                                            if (!getIntent().getStringExtra("aadhaarData").equals("")) {
                                                                // The data must be numeric and exactly 6 characters;
                                                                // "123456" passes, while "12345a" or "1234567" ends
                                                                // with P006.
                                                                if (ConstantMethods.isNumeric(getIntent().getStringExtra("aadhaarData"))
                                                                        && getIntent().getStringExtra("aadhaarData").length() == 6) {
                                                                    // The root check runs only after all inputs pass,
                                                                    // and it comes before any key is fetched or any data
                                                                    // is encrypted.
                                                                    if(constantMethods.checkRootMethod3(GetAadhaarPIDActivity.this)){
                                                                        finishActivity("error", "Device not supported", "DB010");
                                                                        return;
                                                                    }
                                                                    // A non-blank caller-supplied key skips the server
                                                                    // call; its expiry is set to 24 hours from now, so
                                                                    // the check in sendEncryptedDataToPartner passes.
                                                                    if (getIntent().hasExtra("UIDIAPublicKey") && getIntent().getStringExtra("UIDIAPublicKey") != null && !getIntent().getStringExtra("UIDIAPublicKey").trim().equals("")) {
                                                                        Date date = new Date();
                                                                        Date currentdate = new Date();
                                                                        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which still
                                                                        // fits in an int, so the sum is exactly one day
                                                                        // ahead.
                                                                        Date tomorrow = new Date(currentdate.getTime() + (1000 * 60 * 60 * 24));
                                                                        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                                                        UIDAI_KEY_Expirydate = s.format(tomorrow);
                                                                        UIDAI_KEY = getIntent().getStringExtra("UIDIAPublicKey");
                                                                        sendEncryptedDataToPartner();
                                                                    }else {
                                                                        // With no key supplied, the key and its expiry come
                                                                        // from the server, and sending continues from the
                                                                        // response callback.
                                                                        getSyncAadharOtpPidKey();
                                                                    }
                                                                }
                                                                else {
                                                                    finishActivity("error", "Please Provide valid Aadhaar Data", "P006");
                                                                }
                                                            } else {
                                                                finishActivity("error", "Please Provide Provide Aadhaar Data", "P006");
                                                            }
                                                        } else {
                                                            finishActivity("error", "Please Provide Aadhaar Data", "P006");
                                                        }

                                                    } else {
                                                        finishActivity("error", "Please Provide encryption key", "P006");
                                                    }
                                                }else {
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
        }catch (Exception e){
            // The four-argument overload adds the stack trace to the logged message only; the
            // caller still sees just the short message.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }
    }
    /**
     * Requests the public key and its expiry from the server. The payload {partnerReferenceNumber,
     * purpose} is AES-encrypted with the caller's "encryptionkey" and a fresh random IV. It is
     * sent inside a clear envelope with the partner key, a service name, the ciphertext and the
     * Base64 IV. On success it stores both values and calls sendEncryptedDataToPartner.
     */
    public final void getSyncAadharOtpPidKey(){
        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        String encrypteData = "";

        jsonObject.addProperty("partnerReferenceNumber",getIntent().getStringExtra("PartnerReferenceNumber"));
        jsonObject.addProperty("purpose","SET_MPIN");
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // A new 16-byte IV is drawn for each request and sent beside the ciphertext, so the
            // receiver can decrypt with the same key.
            byte[] iv = new byte[16];

            SecureRandom randomSecureRandom = SecureRandom.getInstance("SHA1PRNG");

            randomSecureRandom.nextBytes(iv);

            encrypteData = ConstantMethods.aesNewEncrypt(jsonObject.toString(), getIntent().getStringExtra("encryptionkey"), iv);

            // An empty ciphertext is treated as a bad encryption key, and no request is sent.
            if(encrypteData.equals("")){
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String ivKey = "";
                // Both branches produce standard Base64 on a single line; java.util.Base64 exists
                // only from API 26, so older devices use android.util.Base64 with NO_WRAP.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ivKey = Base64.getEncoder().encodeToString(iv);
                } else {
                    ivKey = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                }

                // The partner key travels in plain form in the envelope, and only the inner
                // payload goes in "body".
                requestJsonObject.addProperty("key", getIntent().getStringExtra("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);
                requestJsonObject.addProperty("iv", ivKey);

                ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);

                Call<GetAadhaarConsentModule> call = apiServices.getaadhaaruidaikey(requestJsonObject);

                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The loader is hidden before the body is read, so every outcome below
                            // starts with it closed.
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject jsonobject = null;
                            // A null body serialises to "null", which JSONObject rejects, so an
                            // empty response ends in the catch below as DB011.
                            jsonobject = new JSONObject(json);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                            // "00" is the only success status; a key or expiry that is missing or
                            // empty still fails with DB031.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if(getTokenModule.getResult().getUidiaKey()!=null && getTokenModule.getResult().getExpiryDate()!=null) {
                                    if (!getTokenModule.getResult().getUidiaKey().equals("") && !getTokenModule.getResult().getExpiryDate().equals("")) {
                                        UIDAI_KEY = getTokenModule.getResult().getUidiaKey();
                                        UIDAI_KEY_Expirydate = getTokenModule.getResult().getExpiryDate();
                                        sendEncryptedDataToPartner();
                                    } else {
                                        finishActivity("error", "Unable to create aadhaar PID block, please try again later", "DB031");
                                    }
                                }else {
                                    finishActivity("error", "Unable to create aadhaar PID block, please try again later", "DB031");
                                }

                            } else {
                                // The server's own message and status are passed back as the error
                                // message and status code.
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }

                        } catch (Exception e) {
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011" ,Arrays.toString(e.getStackTrace()));
                            sdkCustomLoader.hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoader.hideProgress();
                    }

                    @Override
                    public void ontokenexpired(Response body, String s) {
                        // finishActivity hides the loader itself, so this path needs no separate
                        // hideProgress call.
                        finishActivity("error", "Unknown Error - " + s, "DB011");
                    }

                    @Override
                    public void onError(String header, String message) {
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                        sdkCustomLoader.hideProgress();
                    }
                });
            }

        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011" ,Arrays.toString(e.getStackTrace()));
            sdkCustomLoader.hideProgress();
        }
    }
    /**
     * Builds and returns the PID block only while the key is still valid. It compares the expiry
     * with the current time at one-second precision. A single session key and PID timestamp feed
     * the pid, the hmac and the wrapped session key, and the result is {timestamp, pid,
     * sessionKey, hmac} as JSON in the "result" extra with RESULT_OK.
     */
    public final void sendEncryptedDataToPartner(){
        try {

            Date date = new Date(System.currentTimeMillis());

            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            SimpleDateFormat mpindateformate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

            Date currentdate = new Date();
            // Formatting now and parsing it back drops the milliseconds, so both dates are
            // compared at whole-second precision in the device's default time zone.
            String currentDatetimestamp =s.format(currentdate);
            Date sdate = null;
            Date cDate=null;
            try {
                sdate = s.parse(UIDAI_KEY_Expirydate);
                cDate=s.parse(currentDatetimestamp);

            } catch (ParseException e) {
                e.getMessage(); // handle exception
            }
            // the UIDAI key must still be valid
            if (sdate.after(cDate)) {
                // The comparison is strict: an expiry equal to the current second counts as
                // expired and ends with DB031.
                AadharAuthGenrator aadharAuthGenrator = AadharAuthGenrator.getInstance();
                String timeStamp = s.format(date);
                String mPinTimeStamp = mpindateformate.format(date);
                // The PID timestamp comes from the generator's own formatting and is not the same
                // string as the "timestamp" field returned to the caller.
                String piddatetimestamp = aadharAuthGenrator.getFormattedCurrentTime(date);
                String pidAadharOTP = getIntent().getStringExtra("aadhaarData");

                // The same session key bytes and PID timestamp must feed the wrapped key, the pid
                // and the hmac; generating them separately would give parts that do not match.
                byte[] sessionKeyBytes = aadharAuthGenrator.genrateRandomSessionKey(piddatetimestamp);
                String sessionKey = aadharAuthGenrator.genrateSkeyNew(sessionKeyBytes, aadharAuthGenrator.getPublicKey(UIDAI_KEY));
                String pid = aadharAuthGenrator.genratePIDNew(pidAadharOTP, sessionKeyBytes, piddatetimestamp);
                String hmac = aadharAuthGenrator.genrateHmacNew(pidAadharOTP, sessionKeyBytes, piddatetimestamp);

                Log.e("BlockTimeStamp : - ", timeStamp);
                Log.e("PIN_BlockTimeStamp : - ", mPinTimeStamp);
                Log.e("PidDateTimeStamp : - ", piddatetimestamp);

                //send the encrypted pid block to partners

                try {
                    JsonObject jsonObject= new JsonObject();
                    jsonObject.addProperty("timestamp",timeStamp);
                    jsonObject.addProperty("pid",pid);
                    jsonObject.addProperty("sessionKey",sessionKey);
                    jsonObject.addProperty("hmac",hmac);
                    Intent returnIntent = new Intent();
                    // The caller reads the block from the "result" extra as one JSON string.
                    returnIntent.putExtra("result", jsonObject.toString());
                    setResult(Activity.RESULT_OK, returnIntent);

                    if (sdkCustomLoader != null) {
                        sdkCustomLoader.hideProgress();
                    }
                    finish();

                }catch (Exception e){
                    finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011" ,Arrays.toString(e.getStackTrace()));
                }


            } else {
                finishActivity("error", "Unable to create aadhaar PID block, please try again later", "DB031");
            }

        } catch (Throwable t) {
            // Any throwable, checked or not, reaches the caller unchanged; sneakyThrow never
            // returns, and the throw is there only for the compiler.
            throw sneakyThrow(t);
        }
    }

    /**
     * Logs every outcome, including a "result" finish, through the errorLogging call before
     * returning. "result" returns RESULT_OK with the message, and "error" returns RESULT_CANCELED
     * with status_code and error_msg. For any other finishType it sets no result and leaves the
     * activity open.
     */
    public final void finishActivity(String finishType, String message, String status_code) {

        // Build the error payload for the errorLogging API
        JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code, message, this, ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);

        //then call errorLogging API to log errors/times
        ConstantMethods.handleErrorLogging(context, finalJson);

        // The loader is hidden here, so callers do not have to hide it before they finish.
        if (sdkCustomLoader != null) {
            sdkCustomLoader.hideProgress();
        }

        if (finishType.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", message);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (finishType.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", message);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }

    }

    /**
     * Same as the three-argument version, except that the stack trace text is added to the logged
     * message, while the returned error_msg holds only the message.
     */
    public final void finishActivity(String finishType, String message, String status_code, String detailedExceptionMessage) {

        // Build the error payload for the errorLogging API
        JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code, message + " " + detailedExceptionMessage, this, ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);

        //then call errorLogging API to log errors/times
        ConstantMethods.handleErrorLogging(context, finalJson);

        if (sdkCustomLoader != null) {
            sdkCustomLoader.hideProgress();
        }

        if (finishType.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", message);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (finishType.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", message);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }

    }

    /**
     * Shows the singleton loader with an empty message and the same animation that onCreate uses.
     */
    public final void showLoader() {
        sdkCustomLoader.showProgress(context,"",false,com.melvebex.R.raw.clockwithborders_tpt);
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is not checked at run time, so no
        // ClassCastException occurs and the original throwable propagates.
        throw (T) thrown;
    }
}
