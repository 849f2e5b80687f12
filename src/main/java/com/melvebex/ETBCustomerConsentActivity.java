/*
 * Runs a consent and MPIN screen that another app starts for a result. It returns either a JSON
 * result with RESULT_OK, or a status code and message with RESULT_CANCELED. Once READ_PHONE_STATE
 * is granted, Validation checks the intent extras and the device, getSimDetails builds a SIM id
 * list, and callApi requests the consent text and keys that fill the consent list and the account
 * spinner. When an MPIN is submitted, sendEncryptedDataToPartner checks the hash-key values
 * fetched by getHash or getSyncHash, builds an encrypted PIN block and passes it to gettoken,
 * which builds the final result. Errors end the screen through finishActivity, which also logs
 * them.
 */
package com.melvebex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SubscriptionInfo;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Adapter.BankListAdapter;
import com.melvebex.Adapter.SDKETBConsentAdapter;
import com.melvebex.Fragment.BottomSheetETBMPIN;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.Modules.ETBBankListModule;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.Modules.GetTokenModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.CustomUncaughtExceptionHandler;
import com.melvebex.Utils.KeyboardView;
import com.melvebex.Utils.PinEncryption;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.CheckBoxCallback;
import com.melvebex.interfaces.KeyBoardListner;
import com.melvebex.interfaces.ServiceCallBack;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own listener for three callbacks. getCallBack rechecks the consent boxes,
 * getAuthenticationMpin takes an MPIN on the bottom-sheet path, and getDonekeyboardCallBack reacts
 * to the custom keypad's done key. Its public fields hold the state shared across the chain of
 * requests, so each network callback reads and writes them on the activity instead of passing
 * values along.
 */
public class ETBCustomerConsentActivity extends AppCompatActivity implements CheckBoxCallback, AuthenticationMpinCallBack, KeyBoardListner {

    /**
     * The activity itself, used as the Context for network calls, the loader and the adapters. The
     * click handler on btnProcced also casts it back to AppCompatActivity to reach the fragment
     * manager.
     */
    public Context context = this;
    /**
     * Six values from the hash-key response, kept together. sendEncryptedDataToPartner goes ahead
     * only when all six are non-empty, and otherwise calls getSyncHash to fetch them. An empty
     * string here means the value has not been fetched yet.
     */
    public String ypp_request_number = "", hash_from_server = "", server_publicKey = "",
            publickey_expiryDate = "", MS_PublicKey = "", MS_Key_Expirydate = "";
    /**
     * The six MPIN boxes. Wherever the MPIN is read, it is the text of box 1 to box 6 joined in
     * order, and a joined length of exactly 6 counts as a complete MPIN.
     */
    public EditText edit_box1;
    public EditText edit_box2;
    public EditText edit_box3;
    public EditText edit_box4;
    public EditText edit_box5;
    public EditText edit_box6;
    /**
     * purpose is sent in the hash and consent request bodies. accountkey and accountNumber come
     * from the spinner and stay empty while the placeholder row is selected. version, packageName
     * and deviceId are filled in Validation and sent later by gettoken.
     */
    public String purpose = "ETB_CONSENT", accountkey = "", accountNumber = "", version, packageName, deviceId, deviceMake;
    /**
     * Both start empty and are set from the consent response, not from the intent. getHash,
     * getSyncHash and the metadata hash in gettoken use these server values, while the consent
     * request reads customerId straight from the intent.
     */
    public String customerId = "", customerIDKey = "";
    /**
     * Built in getSimDetails with one id per SIM, each made of the device id followed by the
     * subscription number, joined by commas. gettoken sends it as simId.
     */
    public String subscriptionId = "";
    public List sendSimDetails;
    /**
     * CustomerConsentList entries for the chosen language, rebuilt on each consent response. The
     * same list instance goes to SDKETBConsentAdapter and is read by getCallBack, so item states
     * held in the list are what getCallBack sees.
     */
    public ArrayList customerConsentTokens;
    /**
     * Base64 key and IV from the consent response, decoded in setSpinnerData to decrypt
     * yppMetadata. The consent methods assign randomIV through ETBCustomerConsentActivity.this
     * because each request method also declares a local variable of that name.
     */
    public String symmetricKey = "";
    public String randomIV = "";
    /**
     * ENG or HIN, chosen in onCreate from the device locale. Consent parsing may switch it to ENG
     * when no entry matches, and the final value is passed to the adapter.
     */
    public String language = "ENG";
    public RecyclerView rcyEtbConsentText;
    public Button btnProcced;
    public LinearLayout lnrNo;
    /**
     * Written only by getCallBack, so it stays false until that callback has run at least once.
     */
    public boolean isAllChecked = false;
    /**
     * Request code for READ_PHONE_STATE. onRequestPermissionsResult matches it with the literal
     * case 1, so the two must stay equal.
     */
    public int REQUEST_PERMISSION = 1;
    public Spinner spinnerBankAccount;
    /**
     * Accounts grouped by account type, as parsed in setSpinnerData. The spinner itself uses the
     * flat list below.
     */
    public ArrayList<ETBBankListModule.Account> arrayList = new ArrayList<>();
    /**
     * Flat list behind the spinner. Index 0 is a placeholder row; the rest are the valid account
     * details minus any keys listed in the accountKeyList extra. Spinner positions index this list
     * directly.
     */
    public ArrayList<ETBBankListModule.AccountDetail> finalaccountDetailsArrayList = new ArrayList<>();
    public LinearLayout lnrspinner;
    public ImageView lnrshowmpin;
    /**
     * Becomes true once any consent entry kept for display has isCheckboxRequired equal to true,
     * ignoring case. It decides whether submitting goes through the ticked boxes and the bottom
     * sheet.
     */
    public boolean isCheckboxRequired = false;
    /**
     * Text sizes for the masked MPIN (45) and for the briefly revealed MPIN (14), applied by the
     * show-MPIN timer.
     */
    public int maxtextsize = 45, mintextsize = 14;
    /**
     * Set only when callApi takes the productType path, and sent in that request body.
     */
    public String consentType = "";
    public boolean isEnglish = false;

    /**
     * Shared loader. Each request shows it before the call, and its callbacks hide it.
     */
    public SDKCustomLoader sdkCustomLoader = SDKCustomLoader.getInstance();


    /**
     * Checks the intent extras and the device in a fixed order and ends at the first failure,
     * using that check's message and status code. Only when every check passes does it fill the
     * device fields and move on to getSimDetails.
     */
    private void Validation() {
        try {
            ConstantMethods methods = new ConstantMethods();
            // The partner key must be non-blank after trimming and exactly 10 characters long
            // untrimmed. A 9-character key ends with P001, and a key of ten spaces ends with P006
            // because trimming leaves nothing.
            if (getIntent().getStringExtra("key") != null) {
                if (!getIntent().getStringExtra("key").trim().equals("")) {
                    if (getIntent().getStringExtra("key").length() == 10) {
                        if (getIntent().getStringExtra("PartnerReferenceNumber") != null) {
                            if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                                // PartnerReferenceNumber must be present, non-empty and accepted
                                // by isPRNAlphaNumeric; otherwise the screen ends with P006 or
                                // DB021.
                                if (methods.isPRNAlphaNumeric(getIntent().getStringExtra("PartnerReferenceNumber"))) {
                                    if (getIntent().getStringExtra("mobileNumber") != null) {
                                        if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                                            // The length range is inclusive, so 8, 9 or 10
                                            // characters pass and 7 or 11 end with DB005. Only the
                                            // length is checked here.
                                            if (getIntent().getStringExtra("mobileNumber").length() >= 8 && getIntent().getStringExtra("mobileNumber").length() <= 10) {
                                                if (getIntent().getStringExtra("encryptionkey") != null) {
                                                    if (!getIntent().getStringExtra("encryptionkey").equals("")) {
                                                        if (getIntent().getStringExtra("customerId") != null) {
                                                            if (!getIntent().getStringExtra("customerId").equals("")) {
                                                                // Device fields are read only after checkRootMethod3
                                                                // returns false; a true result ends with DB010.
                                                                if (!methods.checkRootMethod3(context)) {
                                                                    deviceId = methods.getDeviceUniqueId(ETBCustomerConsentActivity.this);
                                                                    version = "Android " + Build.VERSION.RELEASE;
                                                                    packageName = getApplicationContext().getPackageName();
                                                                    deviceMake = methods.getDeviceName();
                                                                    // An empty device id or package name ends with
                                                                    // DB011. The device id also becomes part of every
                                                                    // SIM id in getSimDetails and is sent by gettoken.
                                                                    if (!deviceId.equals("")) {
                                                                        if (!packageName.equals("")) {
                                                                            // A missing encryptionDetails extra ends with P006,
                                                                            // while a null or empty one ends with DB033. Its
                                                                            // JSON is parsed only later, in getSimDetails and
                                                                            // setSpinnerData.
                                                                            if (getIntent().hasExtra("encryptionDetails")) {
                                                                                if (getIntent().getStringExtra("encryptionDetails") != null) {
                                                                                    if (!getIntent().getStringExtra("encryptionDetails").equals("")) {
                                                                                        getSimDetails(context);
                                                                                    } else {
                                                                                        finishActivity("error", "Invalid Encryption Details", "DB033");
                                                                                    }
                                                                                } else {
                                                                                    finishActivity("error", "Invalid Encryption Details", "DB033");
                                                                                }
                                                                            } else {
                                                                                finishActivity("error", "Please Provide Encryption Details", "P006");
                                                                            }
                                                                        } else {
                                                                            finishActivity("error", "Unknown Error", "DB011");
                                                                        }
                                                                    } else {
                                                                        finishActivity("error", "Unknown Error", "DB011");
                                                                    }
                                                                } else {
                                                                    finishActivity("error", "Device not supported", "DB010");
                                                                }
                                                            } else {
                                                                finishActivity("error", "Please Provide Customer Id", "P006");
                                                            }
                                                        } else {
                                                            finishActivity("error", "Please Pass Customer Id", "P006");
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
        } catch (Exception e) {
            String message = "Unknown Error - " + e.getMessage();
            finishActivity("error", message, "DB011", Arrays.toString(e.getStackTrace()));
        }
    }


    /**
     * Fetches the hash key, certificate, expiry, ypp reference and MS key right after the consent
     * list is shown, so a later submit can skip getSyncHash. It shows no loader and reports
     * nothing. The six fields are stored only when the status is 00 and all six are present and
     * non-empty; any other outcome leaves them as they were.
     */
    public final void getHash() {
        JsonObject encrytemetadata = new JsonObject();
        JsonObject json = new JsonObject();
        String encrypteData = "";
        // The body carries customerId and custIdKey, which are set from the consent response, so
        // this has to run after that response is handled, as it does from getETBConsent and
        // getETBConsentNew.
        encrytemetadata.addProperty("customerId", customerId);
        encrytemetadata.addProperty("custIdKey", customerIDKey);
        encrytemetadata.addProperty("purpose", purpose);
        encrytemetadata.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));


        try {
            ConstantMethods methods = new ConstantMethods();
            // A fresh 16-byte random nonce per request serves both as the encryption IV and,
            // Base64 encoded, as the iv field. Each request therefore carries the IV it was
            // encrypted with.
            byte[] nonce = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(nonce);

            encrypteData = methods.aesNewEncrypt(encrytemetadata.toString(), getIntent().getStringExtra("encryptionkey"), nonce);
            // An empty encryption result is treated as a failure and ends with DB011 before any
            // request is built.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String randomIV = "";
                // Both branches give standard Base64 without line breaks, so the iv field looks
                // the same on every API level; java.util.Base64 is only available from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    randomIV = Base64.getEncoder().encodeToString(nonce);
                } else {
                    randomIV = android.util.Base64.encodeToString(nonce, android.util.Base64.NO_WRAP);
                }
                // The outer envelope sent in clear has four fields: iv, the partner key, the
                // service name and the encrypted body. Every request in this activity is wrapped
                // the same way.
                json.addProperty("iv", randomIV);
                json.addProperty("key", getIntent().getStringExtra("key"));
                json.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                json.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.gethashkey(json);
                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response callBackResponse) {

                        try {
                            Gson gson = new Gson();
                            String response = gson.toJson(callBackResponse.body());
                            JSONObject json = new JSONObject(response);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) callBackResponse.body();

                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult().getCertificate() != null &&
                                        getTokenModule.getResult().getExpiryDate() != null &&
                                        getTokenModule.getResult().getYppRefNum() != null &&
                                        getTokenModule.getResult().getHashKey() != null &&
                                        getTokenModule.getResult().getMsKey() != null &&
                                        getTokenModule.getResult().getMsLocalTime() != null) {

                                    if (!getTokenModule.getResult().getCertificate().equals("") &&
                                            !getTokenModule.getResult().getExpiryDate().equals("") &&
                                            !getTokenModule.getResult().getYppRefNum().equals("") &&
                                            !getTokenModule.getResult().getHashKey().equals("") &&
                                            !getTokenModule.getResult().getMsKey().equals("") &&
                                            !getTokenModule.getResult().getMsLocalTime().equals("")) {
                                        hash_from_server = getTokenModule.getResult().getHashKey();
                                        ypp_request_number = getTokenModule.getResult().getYppRefNum();
                                        server_publicKey = getTokenModule.getResult().getCertificate();
                                        publickey_expiryDate = getTokenModule.getResult().getExpiryDate();
                                        MS_PublicKey = getTokenModule.getResult().getMsKey();
                                        MS_Key_Expirydate = getTokenModule.getResult().getMsLocalTime();
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {


                    }

                    @Override
                    public void ontokenexpired(Response response, String t) {

                    }

                    @Override
                    public void onError(String error_headline, String error_msg) {

                    }
                });
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Sends the same request as getHash, but shows a loader and continues on success. It stores
     * the six values and calls sendEncryptedDataToPartner again with the same MPIN, which now
     * finds them set. It is reached from sendEncryptedDataToPartner whenever any of the six is
     * still empty.
     */
    public final void getSyncHash(String mpin) {
        // A customloader extra is read as an int resource for the loader animation; without it the
        // bundled raw resource is used. The other requests choose their loader the same way.
        if (getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            sdkCustomLoader.showProgress(context, "", false, bundle.getInt("customloader"));
        } else {
            sdkCustomLoader.showProgress(context, "", false, R.raw.clockwithborders_tpt);
        }
        JsonObject encrytemetadata = new JsonObject();
        JsonObject json = new JsonObject();
        String encrypteData = "";
        encrytemetadata.addProperty("customerId", customerId);
        encrytemetadata.addProperty("custIdKey", customerIDKey);
        encrytemetadata.addProperty("purpose", purpose);
        encrytemetadata.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));


        try {
            ConstantMethods methods = new ConstantMethods();
            byte[] nonce = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(nonce);
            encrypteData = methods.aesNewEncrypt(encrytemetadata.toString(), getIntent().getStringExtra("encryptionkey"), nonce);
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String randomIV = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    randomIV = Base64.getEncoder().encodeToString(nonce);
                } else {
                    randomIV = android.util.Base64.encodeToString(nonce, android.util.Base64.NO_WRAP);
                }
                json.addProperty("iv", randomIV);
                json.addProperty("key", getIntent().getStringExtra("key"));
                json.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                json.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.gethashkey(json);
                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response callBackResponse) {

                        try {
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String response = gson.toJson(callBackResponse.body());
                            JSONObject json = new JSONObject(response);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) callBackResponse.body();

                            // Status 00 with all six values present and non-empty continues to the
                            // submit step; a missing or empty value ends with DB031.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult().getCertificate() != null &&
                                        getTokenModule.getResult().getExpiryDate() != null &&
                                        getTokenModule.getResult().getHashKey() != null &&
                                        getTokenModule.getResult().getYppRefNum() != null &&
                                        getTokenModule.getResult().getMsKey() != null &&
                                        getTokenModule.getResult().getMsLocalTime() != null) {

                                    if (!getTokenModule.getResult().getCertificate().equals("") &&
                                            !getTokenModule.getResult().getExpiryDate().equals("") &&
                                            !getTokenModule.getResult().getYppRefNum().equals("") &&
                                            !getTokenModule.getResult().getHashKey().equals("") &&
                                            !getTokenModule.getResult().getMsKey().equals("") &&
                                            !getTokenModule.getResult().getMsLocalTime().equals("")) {
                                        hash_from_server = getTokenModule.getResult().getHashKey();
                                        ypp_request_number = getTokenModule.getResult().getYppRefNum();
                                        server_publicKey = getTokenModule.getResult().getCertificate();
                                        publickey_expiryDate = getTokenModule.getResult().getExpiryDate();
                                        MS_PublicKey = getTokenModule.getResult().getMsKey();
                                        MS_Key_Expirydate = getTokenModule.getResult().getMsLocalTime();
                                        sendEncryptedDataToPartner(mpin);
                                    } else {
                                        finishActivity("error", "Unable to complete ETB Customer Consent, please try again later", "DB031");
                                    }
                                } else {
                                    finishActivity("error", "Unable to complete ETB Customer Consent, please try again later", "DB031");
                                }
                            } else {
                                // DB037 is reported as DB031. For DB036, the submit goes ahead if
                                // the hash key, certificate, expiry and ypp number are still held
                                // from an earlier fetch; otherwise it returns the server's status
                                // and message, as for any other status.
                                if (getTokenModule.getResult().getApi_status().equals("DB037")) {
                                    finishActivity("error", "Unable to complete ETB Customer Consent, please try again later", "DB031");
                                } else if (getTokenModule.getResult().getApi_status().equals("DB036")) {
                                    if (!hash_from_server.equals("") && !server_publicKey.equals("") && !publickey_expiryDate.equals("") && !ypp_request_number.equals("")) {
                                        sendEncryptedDataToPartner(mpin);
                                    } else {
                                        finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                                    }
                                } else {
                                    finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                                }
                            }
                        } catch (Exception e) {
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                            sdkCustomLoader.hideProgress();
                        }

                    }

                    // Failure, token expiry and error callbacks all end the flow with DB011 and
                    // put the callback's text into the message.
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoader.hideProgress();
                    }

                    @Override
                    public void ontokenexpired(Response response, String t) {
                        finishActivity("error", "Unknown Error - " + t, "DB011");
                    }

                    @Override
                    public void onError(String error_headline, String error_msg) {
                        finishActivity("error", "Unknown Error - " + error_msg, "DB011");
                        sdkCustomLoader.hideProgress();
                    }
                });

            }
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            sdkCustomLoader.hideProgress();
        }

    }

    /**
     * Requests the consent text and decryption material for the default flow, used when no product
     * type is given. The response supplies the key and IV for setSpinnerData, sets customerId and
     * customerIDKey to server values, and provides consent entries for the chosen language. The
     * method then fills the spinner and the consent list and starts getHash.
     */
    public final void getETBConsent(String decRefNumber) {
        if (getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            sdkCustomLoader.showProgress(context, "", false, bundle.getInt("customloader"));
        } else {
            sdkCustomLoader.showProgress(context, "", false, R.raw.clockwithborders_tpt);
        }
        JsonObject encrytemetadata = new JsonObject();
        JsonObject json = new JsonObject();
        String encrypteData = "";
        encrytemetadata.addProperty("customerId", getIntent().getStringExtra("customerId"));
        encrytemetadata.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        encrytemetadata.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        encrytemetadata.addProperty("purpose", purpose);
        // decryptRefNumber is the decRefNumber from the encryptionDetails JSON, passed in through
        // callApi.
        encrytemetadata.addProperty("decryptRefNumber", decRefNumber);
        try {
            ConstantMethods methods = new ConstantMethods();
            byte[] nonce = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(nonce);
            encrypteData = methods.aesNewEncrypt(encrytemetadata.toString(), getIntent().getStringExtra("encryptionkey"), nonce);
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String randomIV = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    randomIV = Base64.getEncoder().encodeToString(nonce);
                } else {
                    randomIV = android.util.Base64.encodeToString(nonce, android.util.Base64.NO_WRAP);
                }
                json.addProperty("iv", randomIV);
                json.addProperty("key", getIntent().getStringExtra("key"));
                json.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                json.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.getetbandsymmetrickey(json);
                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response callBackResponse) {

                        try {
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String response = gson.toJson(callBackResponse.body());
                            JSONObject json = new JSONObject(response);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) callBackResponse.body();

                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                // The consent response must carry a consent token, key, customer
                                // id and customer id key. An empty key ends the activity with
                                // DB011; any other of these empty ends the callback without
                                // finishing the activity or reporting an error. The loader has
                                // already been hidden by this point.
                                if (getTokenModule.getResult() != null && !getTokenModule.getResult().equals("")) {
                                    if (getTokenModule.getResult().getCustomerConsentToken() != null && !getTokenModule.getResult().getCustomerConsentToken().equals("")) {
                                        if (getTokenModule.getResult().getKey() != null && !getTokenModule.getResult().getKey().equals("")) {
                                            if (getTokenModule.getResult().getCustId() != null && !getTokenModule.getResult().getCustId().equals("")) {
                                                if (getTokenModule.getResult().getCustIdKey() != null && !getTokenModule.getResult().getCustIdKey().equals("")) {
                                                    // These four assignments must come before
                                                    // setSpinnerData, which decodes symmetricKey and
                                                    // randomIV, and before getHash, which sends
                                                    // customerId and customerIDKey.
                                                    symmetricKey = getTokenModule.getResult().getKey();
                                                    ETBCustomerConsentActivity.this.randomIV = getTokenModule.getResult().getRandom();
                                                    customerId = getTokenModule.getResult().getCustId();
                                                    customerIDKey = getTokenModule.getResult().getCustIdKey();
                                                    // A new list per response, so consent entries never
                                                    // build up across responses.
                                                    customerConsentTokens = new ArrayList<>();
                                                    // customerConsentToken is itself a JSON string whose
                                                    // etbConsentText value is a JSON array in string
                                                    // form. Each element goes through String.valueOf
                                                    // before parsing, so elements may be objects or
                                                    // strings holding an object. A missing or empty
                                                    // etbConsentText ends with DB011.
                                                    JSONObject jsonobject = new JSONObject(getTokenModule.getResult().getCustomerConsentToken());
                                                    if (jsonobject.has("etbConsentText")) {
                                                        if (jsonobject.getString("etbConsentText") != null && !jsonobject.getString("etbConsentText").equals("")) {
                                                            JSONArray jsonArray = new JSONArray(jsonobject.getString("etbConsentText"));
                                                            if (jsonArray.length() > 0) {
                                                                // Only entries whose languageCode equals language,
                                                                // ignoring case, are kept. An entry without
                                                                // isCheckboxRequired, consentTitle or consentText
                                                                // makes getString throw, which ends in the catch
                                                                // below with DB011.
                                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                                    JSONObject obj = new JSONObject(String.valueOf(jsonArray.get(i)));
                                                                    if (obj.has("languageCode")) {
                                                                        if (language.equalsIgnoreCase(obj.getString("languageCode"))) {
                                                                            if (language.equals("ENG")) {
                                                                                isEnglish = true;
                                                                            }
                                                                            CustomerConsentList customerConsent = new CustomerConsentList();
                                                                            customerConsent.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                                                                            if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                                                isCheckboxRequired = true;
                                                                            }
                                                                            customerConsent.setLanguageCode(obj.getString("languageCode"));
                                                                            customerConsent.setConsentTitle(obj.getString("consentTitle"));
                                                                            customerConsent.setConsentText(obj.getString("consentText"));
                                                                            customerConsentTokens.add(customerConsent);
                                                                        }
                                                                    }
                                                                }
                                                                // Fallback example: with language HIN and only ENG
                                                                // entries in the array, the first pass keeps
                                                                // nothing, language becomes ENG, and the second pass
                                                                // keeps the ENG entries. The adapter then receives
                                                                // them with language ENG. If language is already
                                                                // ENG, or no ENG entry exists, the list stays empty
                                                                // and no adapter is set.
                                                                if (customerConsentTokens.size() == 0) {
                                                                    if (!language.equals("ENG")) {
                                                                        language = "ENG";
                                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                                            JSONObject obj = new JSONObject(String.valueOf(jsonArray.get(i)));
                                                                            if (obj.has("languageCode")) {
                                                                                if (language.equalsIgnoreCase(obj.getString("languageCode"))) {
                                                                                    CustomerConsentList customerConsent = new CustomerConsentList();
                                                                                    customerConsent.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                                                                                    if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                                                        isCheckboxRequired = true;
                                                                                    }
                                                                                    customerConsent.setLanguageCode(obj.getString("languageCode"));
                                                                                    customerConsent.setConsentTitle(obj.getString("consentTitle"));
                                                                                    customerConsent.setConsentText(obj.getString("consentText"));
                                                                                    customerConsent.setIschecked(false);
                                                                                    customerConsentTokens.add(customerConsent);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // setSpinnerData needs the symmetricKey and randomIV
                                                                // assigned above, and decrypts the account list from
                                                                // the intent with them.
                                                                setSpinnerData();
                                                                // With no checkbox required, the button is tinted
                                                                // active at once. The click handler still requires
                                                                // six digits and a chosen account before submitting.
                                                                if (!isCheckboxRequired) {
                                                                    btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
                                                                }

                                                                if (customerConsentTokens.size() > 0) {
                                                                    SDKETBConsentAdapter sdkAadhaarConsentAdapter = new SDKETBConsentAdapter(customerConsentTokens, context, ETBCustomerConsentActivity.this, language);
                                                                    rcyEtbConsentText.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                                                    rcyEtbConsentText.setAdapter(sdkAadhaarConsentAdapter);
                                                                    rcyEtbConsentText.setNestedScrollingEnabled(false);
                                                                }
                                                                // getHash starts without a loader. If its values are
                                                                // not in place when the user submits,
                                                                // sendEncryptedDataToPartner falls back to
                                                                // getSyncHash.
                                                                getHash();
                                                            }
                                                        } else {
                                                            finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                                        }
                                                    } else {
                                                        finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                                    }

                                                }
                                            }
                                        } else {
                                            finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                        }
                                    }
                                } else {
                                    finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                }
                            } else {
                                // A status other than 00 is returned as it stands, with the
                                // server's status code and message.
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                            sdkCustomLoader.hideProgress();
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoader.hideProgress();
                    }

                    @Override
                    public void ontokenexpired(Response response, String t) {
                        finishActivity("error", "Unknown Error - " + t, "DB011");
                    }

                    @Override
                    public void onError(String error_headline, String error_msg) {
                        finishActivity("error", "Unknown Error - " + error_msg, "DB011");
                        sdkCustomLoader.hideProgress();
                    }
                });
            }
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            sdkCustomLoader.hideProgress();
        }

    }

    /**
     * Variant for the productType path of callApi. The response is handled as in getETBConsent,
     * but the body also carries productType and consentType and goes to the
     * getetbandsymmetrickeyNew endpoint. Unlike getETBConsent it never sets isEnglish, and its
     * exception paths log without the stack trace.
     */
    public final void getETBConsentNew(String decRefNumber) {
        if (getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            sdkCustomLoader.showProgress(context, "", false, bundle.getInt("customloader"));
        } else {
            sdkCustomLoader.showProgress(context, "", false, R.raw.clockwithborders_tpt);
        }
        JsonObject encrytemetadata = new JsonObject();
        JsonObject json = new JsonObject();
        String encrypteData = "";
        encrytemetadata.addProperty("customerId", getIntent().getStringExtra("customerId"));
        encrytemetadata.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        encrytemetadata.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        encrytemetadata.addProperty("purpose", purpose);
        encrytemetadata.addProperty("decryptRefNumber", decRefNumber);
        // productType is CA, CC or SA here, already checked by callApi, and consentType was set
        // just before this call.
        encrytemetadata.addProperty("productType", getIntent().getStringExtra("productType"));
        encrytemetadata.addProperty("consentType", consentType);
        try {
            ConstantMethods methods = new ConstantMethods();
            byte[] nonce = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(nonce);
            encrypteData = methods.aesNewEncrypt(encrytemetadata.toString(), getIntent().getStringExtra("encryptionkey"), nonce);
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String randomIV = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    randomIV = Base64.getEncoder().encodeToString(nonce);
                } else {
                    randomIV = android.util.Base64.encodeToString(nonce, android.util.Base64.NO_WRAP);
                }
                json.addProperty("iv", randomIV);
                json.addProperty("key", getIntent().getStringExtra("key"));
                json.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                json.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.getetbandsymmetrickeyNew(json);
                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response callBackResponse) {

                        try {
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String response = gson.toJson(callBackResponse.body());
                            JSONObject json = new JSONObject(response);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) callBackResponse.body();

                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult() != null && !getTokenModule.getResult().equals("")) {
                                    if (getTokenModule.getResult().getCustomerConsentToken() != null && !getTokenModule.getResult().getCustomerConsentToken().equals("")) {
                                        if (getTokenModule.getResult().getKey() != null && !getTokenModule.getResult().getKey().equals("")) {
                                            if (getTokenModule.getResult().getCustId() != null && !getTokenModule.getResult().getCustId().equals("")) {
                                                if (getTokenModule.getResult().getCustIdKey() != null && !getTokenModule.getResult().getCustIdKey().equals("")) {
                                                    symmetricKey = getTokenModule.getResult().getKey();
                                                    ETBCustomerConsentActivity.this.randomIV = getTokenModule.getResult().getRandom();
                                                    customerId = getTokenModule.getResult().getCustId();
                                                    customerIDKey = getTokenModule.getResult().getCustIdKey();
                                                    customerConsentTokens = new ArrayList<>();
                                                    JSONObject jsonobject = new JSONObject(getTokenModule.getResult().getCustomerConsentToken());
                                                    if (jsonobject.has("etbConsentText")) {
                                                        if (jsonobject.getString("etbConsentText") != null && !jsonobject.getString("etbConsentText").equals("")) {
                                                            JSONArray jsonArray = new JSONArray(jsonobject.getString("etbConsentText"));
                                                            if (jsonArray.length() > 0) {
                                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                                    JSONObject obj = new JSONObject(String.valueOf(jsonArray.get(i)));
                                                                    if (obj.has("languageCode")) {
                                                                        if (language.equalsIgnoreCase(obj.getString("languageCode"))) {
                                                                            CustomerConsentList customerConsent = new CustomerConsentList();
                                                                            customerConsent.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                                                                            if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                                                isCheckboxRequired = true;
                                                                            }
                                                                            customerConsent.setLanguageCode(obj.getString("languageCode"));
                                                                            customerConsent.setConsentTitle(obj.getString("consentTitle"));
                                                                            customerConsent.setConsentText(obj.getString("consentText"));

                                                                            customerConsentTokens.add(customerConsent);
                                                                        }
                                                                    }
                                                                }
                                                                if (customerConsentTokens.size() == 0) {
                                                                    if (!language.equals("ENG")) {
                                                                        language = "ENG";
                                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                                            JSONObject obj = new JSONObject(String.valueOf(jsonArray.get(i)));
                                                                            if (obj.has("languageCode")) {
                                                                                if (language.equalsIgnoreCase(obj.getString("languageCode"))) {
                                                                                    CustomerConsentList customerConsent = new CustomerConsentList();
                                                                                    customerConsent.setIsCheckboxRequired(obj.getString("isCheckboxRequired"));
                                                                                    if (obj.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                                                        isCheckboxRequired = true;
                                                                                    }
                                                                                    customerConsent.setLanguageCode(obj.getString("languageCode"));
                                                                                    customerConsent.setConsentTitle(obj.getString("consentTitle"));
                                                                                    customerConsent.setConsentText(obj.getString("consentText"));
                                                                                    customerConsent.setIschecked(false);
                                                                                    customerConsentTokens.add(customerConsent);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                setSpinnerData();
                                                                if (!isCheckboxRequired) {
                                                                    btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
                                                                }
                                                                if (customerConsentTokens.size() > 0) {
                                                                    SDKETBConsentAdapter sdkAadhaarConsentAdapter = new SDKETBConsentAdapter(customerConsentTokens, context, ETBCustomerConsentActivity.this, language);
                                                                    rcyEtbConsentText.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                                                    rcyEtbConsentText.setAdapter(sdkAadhaarConsentAdapter);
                                                                    rcyEtbConsentText.setNestedScrollingEnabled(false);
                                                                }
                                                                getHash();
                                                            }
                                                        } else {
                                                            finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                                        }
                                                    } else {
                                                        finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                                    }
                                                }
                                            }
                                        } else {
                                            finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                        }
                                    }
                                } else {
                                    finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                }
                            } else {
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
                            sdkCustomLoader.hideProgress();
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoader.hideProgress();
                    }

                    @Override
                    public void ontokenexpired(Response response, String t) {
                        finishActivity("error", "Unknown Error - " + t, "DB011");
                    }

                    @Override
                    public void onError(String error_headline, String error_msg) {
                        finishActivity("error", "Unknown Error - " + error_msg, "DB011");
                        sdkCustomLoader.hideProgress();
                    }
                });
            }
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
            sdkCustomLoader.hideProgress();
        }

    }

    /**
     * Recomputes isAllChecked over the items whose isCheckboxRequired is true, ignoring items that
     * need no box, then retints the button.
     */
    @Override
    public void getCallBack() {
        // Each required item that is ticked sets the flag to true, and the first unticked one sets
        // it to false and stops the loop. With required-ticked, optional, required-unticked, the
        // flag goes true and then false. If no item is required, the loop never writes the flag,
        // which keeps its earlier value.
        for (int i = 0; i < customerConsentTokens.size(); i++) {
            if (((CustomerConsentList) customerConsentTokens.get(i)).getIsCheckboxRequired().equalsIgnoreCase("true")) {
                if (!((CustomerConsentList) customerConsentTokens.get(i)).isIschecked()) {
                    isAllChecked = false;
                    break;
                } else {
                    isAllChecked = true;
                }
            }

        }
        // When all are ticked, six digits and an account give the active tint and fewer digits
        // give the disabled tint; six digits with no account leave the tint unchanged. When boxes
        // are not required, an account alone gives the active tint.
        if (isAllChecked) {
            String mpin = edit_box1.getText().toString() + edit_box2.getText().toString() +
                    edit_box3.getText().toString() + edit_box4.getText().toString() +
                    edit_box5.getText().toString() + edit_box6.getText().toString();
            if (mpin.length() == 6) {
                if (!accountkey.equals("")) {
                    btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));

                }
            } else {
                btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
            }
        } else if (!isCheckboxRequired) {
            if (!accountkey.equals("")) {
                btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
            }
        } else {
            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));

        }
    }


    /**
     * Last request of the chain. It sends device and SIM details, receives a device token and
     * builds the final result. The result JSON holds customerConsentToken, the selected accountKey
     * and a metadata object encrypted with server_publicKey, and it is returned with RESULT_OK
     * before the activity finishes.
     */
    public final void gettoken(final String encyptedPINBlock, final String timeStamp) {
        if (getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            sdkCustomLoader.showProgress(context, "", false, bundle.getInt("customloader"));
        } else {
            sdkCustomLoader.showProgress(context, "", false, R.raw.clockwithborders_tpt);
        }
        JsonObject jsonObj = new JsonObject();
        JsonObject responseJson = new JsonObject();
        // partnerReferenceNumber in this body is a fresh random 10-character string from
        // getRandomString. The intent's reference number is used only inside the metadata hash
        // below.
        jsonObj.addProperty("partnerReferenceNumber", getRandomString(10));
        jsonObj.addProperty("deviceId", deviceId);
        jsonObj.addProperty("simId", subscriptionId);
        jsonObj.addProperty("applicationPackageName", packageName);
        jsonObj.addProperty("deviceOS", version);
        jsonObj.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        jsonObj.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
        // The four udf fields are always sent empty.
        jsonObj.addProperty("udf1", "");
        jsonObj.addProperty("udf2", "");
        jsonObj.addProperty("udf3", "");
        jsonObj.addProperty("udf4", "");
        String encrypteData = "";
        try {
            ConstantMethods methods = new ConstantMethods();
            byte[] nonce = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(nonce);
            encrypteData = methods.aesNewEncrypt(jsonObj.toString(), getIntent().getStringExtra("encryptionkey"), nonce);
            if (encrypteData.equals("")) {
                // Unlike the other requests, an encryption failure here ends with an empty status
                // code.
                finishActivity("error", "invalid encryption key passed", "");
            } else {
                String randomIV = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    randomIV = Base64.getEncoder().encodeToString(nonce);
                } else {
                    randomIV = android.util.Base64.encodeToString(nonce, android.util.Base64.NO_WRAP);
                }
                responseJson.addProperty("iv", randomIV);
                responseJson.addProperty("key", getIntent().getStringExtra("key"));
                responseJson.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                responseJson.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetTokenModule> call = apiServices.gettoken(responseJson, "2.02");
                ApiClient.hitServer(context, call, new ServiceCallBack() {

                    @Override
                    public void onResponse(Call call, Response callBackResponse) {
                        try {
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String response = gson.toJson(callBackResponse.body());
                            JSONObject json = new JSONObject(response);
                            GetTokenModule getTokenModule = (GetTokenModule) callBackResponse.body();
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                String meta_data = "";
                                try {
                                    String plain_meta_hash = getIntent().getStringExtra("PartnerReferenceNumber") + "|" +
                                            getIntent().getStringExtra("mobileNumber") + "|" +
                                            getTokenModule.getResult().getDeviceToken() + "|" +
                                            accountkey + "|" +
                                            customerId + "|" +
                                            accountNumber + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + timeStamp;
                                    // The plain object carries the same timestamp and PIN block
                                    // that went into the hash. responseJson is filled by
                                    // generateEncryptedRequestBody from this object and the
                                    // certificate from the hash-key response, and it becomes the
                                    // metadata field.
                                    JsonObject plainJsonObject = new JsonObject();
                                    JsonObject responseJson = new JsonObject();
                                    plainJsonObject.addProperty("timestamp", timeStamp);
                                    plainJsonObject.addProperty("ypp_request_number", ypp_request_number);
                                    plainJsonObject.addProperty("account_number", accountNumber);
                                    plainJsonObject.addProperty("mpin_block", encyptedPINBlock);
                                    plainJsonObject.addProperty("metadata_hash", getHash(plain_meta_hash));
                                    ConstantMethods.generateEncryptedRequestBody(plainJsonObject, responseJson, context, server_publicKey);
                                    JsonObject finaljson = new JsonObject();
                                    meta_data = responseJson.toString();
                                    meta_data = meta_data.replaceAll("^\"|\"$", "");
                                    meta_data = meta_data.replaceAll("\\\\", "");
                                    // customerConsentToken in the result is the device token from
                                    // this response, the same one used in the metadata hash.
                                    finaljson.addProperty("customerConsentToken", getTokenModule.getResult().getDeviceToken());
                                    finaljson.addProperty("accountKey", accountkey);
                                    finaljson.add("metadata", responseJson);
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("result", finaljson.toString());
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                } catch (JSONException e) {
                                    finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                                } catch (Exception e) {
                                    finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                                }
                            } else {
                                // A status other than 00 is passed back with the server's own
                                // status and message.
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                    }

                    @Override
                    public void ontokenexpired(Response response, String t) {
                        // The clone is retried only for a 401 whose message is exactly "Token
                        // expired", ignoring case, and the activity stays open for its result. Any
                        // other answer ends the flow with DB011.
                        if (response.code() == 401) {
                            if (t.equalsIgnoreCase("Token expired")) {
                                call.clone().enqueue(this);
                                sdkCustomLoader.hideProgress();
                                return;
                            }
                        }
                        finishActivity("error", "Unknown Error - " + t, "DB011");
                    }

                    @Override
                    public void onError(String error_headline, String error_msg) {
                        finishActivity("error", "Unknown Error - " + error_msg, "DB011");
                    }
                });
            }
        } catch (Exception e) {
            String message = e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }

    }

    /**
     * Returns the SHA-512 of the UTF-8 bytes as 128 lowercase hex characters; toLowerCase is
     * needed because bytesToHex gives uppercase. It shares its name with the no-argument getHash,
     * which is the network fetch, but the two do not call each other. An empty input still gives a
     * full 128-character digest.
     */
    public final String getHash(String encyptedPINBlock) {
        try {
            String sha512hex = "";
            // getInstance() method is called with algorithm SHA-512
            MessageDigest sha512 = null;
            sha512 = MessageDigest.getInstance("SHA-512");
            // digest() method is called
            // to calculate message digest of the input string
            // returned as array of byte
            byte[] messageDigest = sha512.digest(encyptedPINBlock.getBytes(StandardCharsets.UTF_8));
            // Convert byte array into hex representation
            sha512hex = new String(bytesToHex(messageDigest));
            return sha512hex.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            // sneakyThrow always throws, so nothing is returned here; the throw keyword only gives
            // the compiler a statement that ends the method.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so callers need no throws clause,
        // and the unchecked cast has no effect at runtime.
        throw (T) thrown;
    }

    /**
     * Writes two uppercase hex digits per byte, high nibble first. Masking with 0xFF keeps
     * negative bytes from sign-extending: byte -1 gives v = 255 and so F and F, and byte 10 gives
     * 0 and A. The output is twice as long as the input, and an empty input gives an empty string.
     */
    public String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Logs the error JSON first, then ends the activity. Type result returns Message as result
     * with RESULT_OK; type error returns status_code and error_msg with RESULT_CANCELED. Any other
     * type only logs and leaves the activity open. The logged JSON uses the partnerRefNumber and
     * partnerRefId that onCreate copies from the intent.
     */
    private void finishActivity(String type, String Message, String status_code) {
        JsonObject errorJson = ConstantMethods.getFinalJsonModelForError(status_code, Message, this, ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
        ConstantMethods.handleErrorLogging(context, errorJson);
        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", Message);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", Message);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    /**
     * Works like the three-argument form, except the detail string is appended only to the logged
     * message; the caller still receives just Message as error_msg.
     */
    public final void finishActivity(String type, String Message, String status_code, String detailedExceptionMessage) {
        JsonObject errorJson = ConstantMethods.getFinalJsonModelForError(status_code, Message + " " + detailedExceptionMessage, this, ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
        ConstantMethods.handleErrorLogging(context, errorJson);
        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", Message);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", Message);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    /**
     * Entry point for submitting an MPIN. With all six hash-key values present, it checks both
     * expiries, builds the PIN block, encrypts it and hands it to gettoken. Otherwise it calls
     * getSyncHash, which fetches the values and calls back here with the same MPIN.
     */
    public final void sendEncryptedDataToPartner(String mpin) {
        if (!hash_from_server.equals("") && !server_publicKey.equals("") && !publickey_expiryDate.equals("") && !ypp_request_number.equals("") && !MS_PublicKey.equals("") && !MS_Key_Expirydate.equals("")) {
            // This pattern has no zone or milliseconds. The expiry strings from the server must
            // begin in this form, for example "2030-01-31T23:59:59", or parsing fails and the
            // flow ends with DB011.
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            SimpleDateFormat mpindateformate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            // The current time is formatted and parsed back, so it is compared at whole-second
            // precision and in the same default time zone as the parsed expiry strings.
            String format = s.format(new Date());
            Date validatTime = null;
            Date metakeyvalidatTime = null;
            Date currentTime = null;
            try {
                validatTime = s.parse(publickey_expiryDate);
                metakeyvalidatTime = s.parse(MS_Key_Expirydate);
                currentTime = s.parse(format);
            } catch (ParseException e) {
                finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
                return;
            }
            // Both expiries must be strictly later than now. With now at 2030-01-31T23:59:59, an
            // expiry of 2030-01-31T23:59:59 is not after it and ends with DB038, while
            // 2030-02-01T00:00:00 passes.
            if (validatTime.after(currentTime) && metakeyvalidatTime.after(currentTime)) {
                // Two stamps read from the clock in different shapes: timeStamp in the dashed form
                // for the metadata, and MPIN_BlockTimeStamp as fourteen digits, such as
                // 20300131235959, for the PIN block.
                String timeStamp = s.format(new Date());
                String MPIN_BlockTimeStamp = mpindateformate.format(new Date());
                Log.e("BlockTimeStamp : - ", timeStamp);
                Log.e("PIN_BlockTimeStamp : - ", MPIN_BlockTimeStamp);
                String MPIN = mpin;
                try {
                    // getMpinHash combines the MPIN with hash_from_server, with 500 passed as its
                    // third argument, and its result is the last field of the block.
                    String pinBlock = PinEncryption.getMpinHash(MPIN, hash_from_server, 500);
                    // The block before encryption is ypp_request_number, MPIN_BlockTimeStamp and
                    // pinBlock joined by vertical bars, such as R1|20300131235959|H where H is the
                    // pinBlock. It is then encrypted with MS_PublicKey, and the encrypted form
                    // goes to gettoken and into the metadata hash.
                    String encyptedPINBlock = ypp_request_number + "|" + MPIN_BlockTimeStamp + "|" + pinBlock;
                    encyptedPINBlock = ConstantMethods.encryptnewPinBlock(encyptedPINBlock, MS_PublicKey);
                    gettoken(encyptedPINBlock, timeStamp);
                } catch (NoSuchAlgorithmException e) {
                    String errormessage = "Unknown Error - " + e.getMessage();
                    finishActivity("error", errormessage, "DB011", Arrays.toString(e.getStackTrace()));

                } catch (InvalidKeySpecException e) {
                    String errormessage = "Unknown Error - " + e.getMessage();
                    finishActivity("error", errormessage, "DB011", Arrays.toString(e.getStackTrace()));
                }

            } else {
                finishActivity("error", "Unable to complete ETB Customer Consent, please try again later", "DB038");

            }
        } else {
            getSyncHash(mpin);
        }
    }

    /**
     * Builds a string of the given length from 36 characters, ten digits and 26 lowercase letters,
     * using java.util.Random. A length of 0 gives an empty string. gettoken uses it for the
     * partnerReferenceNumber in its body.
     */
    public final String getRandomString(int sizeOfRandomString) {
        String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    /**
     * Builds subscriptionId from the SIM list, then checks encryptionDetails and starts the
     * consent request through callApi. A null or empty SIM list ends with DB008 before
     * encryptionDetails is parsed.
     */
    public final void getSimDetails(Context context) {
        try {
            SimDetails finalSimDetails = new SimDetails();
            sendSimDetails = finalSimDetails.getSimDetails(context);
            if (sendSimDetails != null) {
                if (sendSimDetails.size() > 0) {
                    ConstantMethods methods = new ConstantMethods();
                    for (int i = 0; i < sendSimDetails.size(); i++) {
                        // Each entry is cast to SubscriptionInfo, and any exception in this method
                        // ends with DB011. For example, device id D with subscriptions 1 and 3
                        // gives D1,D3.
                        SubscriptionInfo finalinfo = (SubscriptionInfo) sendSimDetails.get(i);
                        if (subscriptionId.equals("")) {
                            subscriptionId = methods.getDeviceUniqueId(context) + String.valueOf(finalinfo.getSubscriptionId());
                        } else {
                            subscriptionId = subscriptionId + "," + methods.getDeviceUniqueId(context) + String.valueOf(finalinfo.getSubscriptionId());
                        }
                    }
                    // encryptionDetails must be JSON with non-empty decRefNumber and yppMetadata;
                    // otherwise the screen ends with DB033. decRefNumber goes into the consent
                    // request now, and yppMetadata is decrypted later in setSpinnerData with the
                    // key that the consent response returns.
                    JSONObject ecncyjson = new JSONObject(getIntent().getStringExtra("encryptionDetails"));
                    if (ecncyjson.has("decRefNumber") && ecncyjson.has("yppMetadata")) {
                        if (!ecncyjson.getString("decRefNumber").equals("") && !ecncyjson.getString("yppMetadata").equals("")) {
                            callApi(ecncyjson.getString("decRefNumber"));
                        } else {
                            finishActivity("error", "Invalid Encryption json", "DB033");
                        }


                    } else {
                        finishActivity("error", "Invalid Encryption json", "DB033");
                    }
                } else {
                    finishActivity("error", "SIM not present", "DB008");
                }
            } else {
                finishActivity("error", "SIM not present", "DB008");
            }
        } catch (Exception e) {
            e.getMessage();
            String errormessage = "Unknown Error - " + e.getMessage();
            finishActivity("error", errormessage, "DB011", Arrays.toString(e.getStackTrace()));
        }

    }

    /**
     * Decrypts the yppMetadata account list with the key and IV from the consent response and
     * fills the account spinner. Any JSON or decryption exception ends with DB033 and the stack
     * trace.
     */
    public final void setSpinnerData() {
        try {
            JSONObject ecncyjson = new JSONObject(getIntent().getStringExtra("encryptionDetails"));
            // decryptGcmMetadata takes raw key and IV bytes, so both Base64 strings are decoded
            // first.
            String arraylist = ConstantMethods.decryptGcmMetadata(ecncyjson.getString("yppMetadata"),
                    android.util.Base64.decode(symmetricKey, android.util.Base64.NO_WRAP),
                    android.util.Base64.decode(randomIV, android.util.Base64.NO_WRAP));
            // The decrypted text may be a JSON string that holds JSON. One leading and one
            // trailing quote are dropped, then every backslash is removed. For example, a quoted
            // text holding {\"a\":1} becomes {"a":1}.
            String decryptedString = arraylist.replaceAll("^\"|\"$", "");
            decryptedString = decryptedString.replaceAll("\\\\", "");
            JSONObject obj = new JSONObject(decryptedString);
            // Both customerName and account must exist. account is an array, possibly in string
            // form, of objects with accountType and accountDetails.
            if (obj.has("customerName") && obj.has("account")) {
                JSONArray array = new JSONArray(obj.getString("account"));
                ETBBankListModule.AccountDetail accountDetailss = new ETBBankListModule.AccountDetail();
                // The placeholder row is added first so it sits at index 0, which the spinner
                // listener treats as no account selected.
                accountDetailss.setAccountKey("Select");
                accountDetailss.setAccountNumber("Select Bank Account");
                finalaccountDetailsArrayList.add(accountDetailss);
                for (int i = 0; i < array.length(); i++) {
                    ArrayList<ETBBankListModule.AccountDetail> accountDetailsArrayList = new ArrayList<>();
                    ETBBankListModule.Account etbBankListModule = new ETBBankListModule.Account();
                    JSONObject accountobj = new JSONObject(String.valueOf(array.get(i)));
                    // Each account group needs a non-empty accountType and accountDetails. Inside
                    // it, each detail needs a non-empty accountKey and accountNumber. Valid
                    // details are kept per group and also appended to the flat spinner list.
                    if (accountobj.has("accountType") && accountobj.has("accountDetails")) {
                        if (!accountobj.getString("accountType").equals("") && !accountobj.getString("accountDetails").equals("")) {
                            etbBankListModule.setAccountType(accountobj.getString("accountType"));
                            JSONArray accountDetailArray = new JSONArray(accountobj.getString("accountDetails"));
                            for (int j = 0; j < accountDetailArray.length(); j++) {
                                ETBBankListModule.AccountDetail accountDetails = new ETBBankListModule.AccountDetail();

                                JSONObject accountDetailsobj = new JSONObject(String.valueOf(accountDetailArray.get(j)));
                                if (accountDetailsobj.has("accountKey") && accountDetailsobj.has("accountNumber")) {
                                    if (!accountDetailsobj.getString("accountKey").equals("") && !accountDetailsobj.getString("accountNumber").equals("")) {
                                        accountDetails.setAccountKey(accountDetailsobj.getString("accountKey"));
                                        accountDetails.setAccountNumber(accountDetailsobj.getString("accountNumber"));
                                        accountDetailsArrayList.add(accountDetails);
                                    } else {
                                        finishActivity("error", "Invalid Encryption json", "DB033");
                                    }
                                } else {
                                    finishActivity("error", "Invalid Encryption json", "DB033");
                                }
                            }
                            finalaccountDetailsArrayList.addAll(accountDetailsArrayList);
                            etbBankListModule.setAccountDetails(accountDetailsArrayList);
                            arrayList.add(etbBankListModule);
                        } else {
                            finishActivity("error", "Invalid Encryption json", "DB033");
                        }
                    } else {
                        finishActivity("error", "Invalid Encryption json", "DB033");
                    }
                }
                // accountKeyList, when present, is a JSON array of account keys to leave out of
                // the spinner. For example, a list of placeholder, K1, K2 and K3 with
                // accountKeyList [K2] leaves placeholder, K1 and K3. Keys are compared with
                // equals, so case must match.
                if (getIntent().hasExtra("accountKeyList")) {
                    JSONArray accountKey = new JSONArray(getIntent().getStringExtra("accountKeyList"));
                    if (accountKey.length() > 0) {
                        for (int j = 0; j < accountKey.length(); j++) {
                            for (int i = 0; i < finalaccountDetailsArrayList.size(); i++) {
                                if (accountKey.get(j).equals(finalaccountDetailsArrayList.get(i).getAccountKey())) {
                                    finalaccountDetailsArrayList.remove(i);
                                }
                            }
                        }
                    }
                }
                // A size of 1 means only the placeholder is left, so no account can be chosen and
                // the screen ends with DB999. A longer list goes to BankListAdapter.
                if (finalaccountDetailsArrayList.size() != 1) {
                    BankListAdapter customAdapter = new BankListAdapter(context, finalaccountDetailsArrayList);
                    spinnerBankAccount.setAdapter(customAdapter);
                    Log.e("json", arrayList.toString());
                } else {
                    finishActivity("error", "No new accounts to register", "DB999");
                }


            } else {
                finishActivity("error", "Invalid Encryption json", "DB033");
            }
        } catch (JSONException e) {
            finishActivity("error", "Invalid Encryption json", "DB033", Arrays.toString(e.getStackTrace()));
        } catch (Exception e) {
            finishActivity("error", "Invalid Encryption json", "DB033", Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Sets up delete handling for the MPIN boxes. For boxes 2 to 6, a delete on an empty box moves
     * focus back one box and clears it, and a delete on a filled box clears that box. Returning
     * true consumes the key, so no other delete handling runs. Only ACTION_DOWN is handled.
     */
    public final void setkeyAction() {

        // The box 1 listeners consume nothing: the touch listener returns false so normal touch
        // handling continues, and the focus listener is empty.
        edit_box1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        edit_box1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });


        edit_box2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {

                    if (edit_box2.getText().toString().isEmpty()) {
                        edit_box1.requestFocus();
                        edit_box1.getText().clear();
                    } else {
                        edit_box2.getText().clear();
                    }

                    return true;
                }

                return false;
            }
        });

        edit_box3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Example: with 1 and 2 in boxes 1 and 2 and box 3 empty and focused, delete moves
                // focus to box 2 and clears the 2.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {

                    if (edit_box3.getText().toString().isEmpty()) {
                        edit_box2.requestFocus();
                        edit_box2.getText().clear();
                    } else {
                        edit_box3.getText().clear();
                    }


                    return true;
                }
                return false;
            }
        });

        edit_box4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {

                    if (edit_box4.getText().toString().isEmpty()) {
                        edit_box3.requestFocus();
                        edit_box3.getText().clear();
                    } else {
                        edit_box4.getText().clear();
                    }


                    return true;
                }
                return false;
            }
        });

        edit_box5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {

                    if (edit_box5.getText().toString().isEmpty()) {
                        edit_box4.requestFocus();
                        edit_box4.getText().clear();
                    } else {
                        edit_box5.getText().clear();
                    }


                    return true;
                }
                return false;
            }
        });
        edit_box6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {

                    if (edit_box6.getText().toString().isEmpty()) {
                        edit_box5.requestFocus();
                        edit_box5.getText().clear();
                    } else {
                        edit_box6.getText().clear();
                    }


                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Chooses the consent request. A productType of CA, CC or SA, compared case-sensitively, uses
     * getETBConsentNew with consentType TPT_APP_ACCESS_ETB. Any other non-empty value, such as sa,
     * ends with P006. A missing or empty productType uses getETBConsent.
     */
    public final void callApi(String decRefNumber) {
        if (getIntent().hasExtra("productType") && !getIntent().getStringExtra("productType").isEmpty()) {
            if (getIntent().getStringExtra("productType").equals("CA") ||
                    getIntent().getStringExtra("productType").equals("CC") ||
                    getIntent().getStringExtra("productType").equals("SA")
            ) {
                consentType = "TPT_APP_ACCESS_ETB";
                getETBConsentNew(decRefNumber);
            } else {
                finishActivity("error", "Please Provide Correct Product Type", "P006");

            }
        } else {
            getETBConsent(decRefNumber);
        }
    }

    /**
     * Sets up the screen and starts the chain. The static partner values used by error logging are
     * set before anything can fail. Validation runs only once READ_PHONE_STATE is granted, either
     * here or in onRequestPermissionsResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantMethods.initializeFirebase();
        // From here on, uncaught exceptions on any thread without its own handler go to
        // CustomUncaughtExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(getApplicationContext()));
        // These static values feed every later error log through getFinalJsonModelForError, so
        // they are set before any finishActivity call can happen.
        ConstantMethods.partnerRefId = getIntent().getStringExtra("key");
        ConstantMethods.mobileNumber = getIntent().getStringExtra("mobileNumber");
        ConstantMethods.partnerRefNumber = getIntent().getStringExtra("PartnerReferenceNumber");
        ConstantMethods.setSplashTheme(this);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and off non-secure
        // displays while the MPIN is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_etbcustomer_consent);
        edit_box1 = findViewById(R.id.edit_box1);
        edit_box2 = findViewById(R.id.edit_box2);
        edit_box3 = findViewById(R.id.edit_box3);
        edit_box4 = findViewById(R.id.edit_box4);
        edit_box5 = findViewById(R.id.edit_box5);
        edit_box6 = findViewById(R.id.edit_box6);
        spinnerBankAccount = (Spinner) findViewById(R.id.spinnerBankAccount);
        rcyEtbConsentText = findViewById(R.id.rcyEtbConsentText);
        RelativeLayout rltbgmain = findViewById(R.id.rltbgmain);
        btnProcced = findViewById(R.id.btnProcced);
        lnrspinner = findViewById(R.id.lnrspinner);
        lnrNo = findViewById(R.id.lnrNo);
        lnrshowmpin = findViewById(R.id.lnrshowmpin);
        // Only box 1 starts enabled, and no box shows a cursor. Input comes through KeyboardView,
        // which is given all six boxes below.
        edit_box2.setEnabled(false);
        edit_box3.setEnabled(false);
        edit_box4.setEnabled(false);
        edit_box5.setEnabled(false);
        edit_box6.setEnabled(false);
        edit_box1.setCursorVisible(false);
        edit_box2.setCursorVisible(false);
        edit_box3.setCursorVisible(false);
        edit_box4.setCursorVisible(false);
        edit_box5.setCursorVisible(false);
        edit_box6.setCursorVisible(false);
        edit_box1.setText("");
        // backgroundImage is an optional int resource id, applied only if
        // ConstantMethods.isResource accepts it; setBackgroundDrawable is the call used below API
        // 16.
        if (getIntent().hasExtra("backgroundImage")) {
            Bundle bundle = getIntent().getExtras();
            if (ConstantMethods.isResource(getApplicationContext(), bundle.getInt("backgroundImage"))) {
                if (Build.VERSION.SDK_INT < 16) {
                    rltbgmain.setBackgroundDrawable(ContextCompat.getDrawable(context, bundle.getInt("backgroundImage")));
                } else {
                    rltbgmain.setBackground(ContextCompat.getDrawable(context, bundle.getInt("backgroundImage")));
                }

            }
        }
        lnrshowmpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Briefly reveal the MPIN digits, then mask them again.
                new CountDownTimer(1000, 100) {
                    public void onTick(long millisUntilFinished) {


                        // Each tick of the one-second timer, every 100 ms, re-applies the visible
                        // and smaller style. setSelection keeps the caret at the end after the
                        // transformation changes.
                        edit_box1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box1.setSelection(edit_box1.getText().length());
                        edit_box1.setTextSize(mintextsize);


                        edit_box2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box2.setSelection(edit_box2.getText().length());
                        edit_box2.setTextSize(mintextsize);


                        edit_box3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box3.setSelection(edit_box3.getText().length());
                        edit_box3.setTextSize(mintextsize);


                        edit_box4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box4.setSelection(edit_box4.getText().length());
                        edit_box4.setTextSize(mintextsize);


                        edit_box5.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box5.setSelection(edit_box5.getText().length());
                        edit_box5.setTextSize(mintextsize);


                        edit_box6.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        edit_box6.setSelection(edit_box6.getText().length());
                        edit_box6.setTextSize(mintextsize);


                    }

                    public void onFinish() {
                        // When the timer ends, masking and the larger size are restored with the
                        // caret again placed at the end.
                        edit_box1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box1.setSelection(edit_box1.getText().length());
                        edit_box1.setTextSize(maxtextsize);

                        edit_box2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box2.setSelection(edit_box2.getText().length());
                        edit_box2.setTextSize(maxtextsize);


                        edit_box3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box3.setSelection(edit_box3.getText().length());
                        edit_box3.setTextSize(maxtextsize);


                        edit_box4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box4.setSelection(edit_box4.getText().length());
                        edit_box4.setTextSize(maxtextsize);


                        edit_box5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box5.setSelection(edit_box5.getText().length());
                        edit_box5.setTextSize(maxtextsize);


                        edit_box6.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit_box6.setSelection(edit_box6.getText().length());
                        edit_box6.setTextSize(maxtextsize);
                    }

                }.start();
            }
        });
        // Declining consent ends with DB026, the same result as pressing back.
        lnrNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity("error", "Customer consent not captured", "DB026");
            }
        });
        EditText[] edit = {edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6};
        KeyboardView keyboard = findViewById(R.id.keyboard);
        // The keypad writes through an input connection taken from box 1 and receives all six
        // boxes. This activity is registered as its KeyBoardListner, and box 1 is kept from
        // opening the system soft keyboard on focus.
        InputConnection ic = edit_box1.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(ic);
        keyboard.setInItListner(this);
        keyboard.setEditTextArray(edit, "Authentication");
        edit_box1.setShowSoftInputOnFocus(false);


        setkeyAction();
        lnrspinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerBankAccount.performClick();
            }
        });
        // On API 24 and above the first locale in the list is used. If ConstantMethods.firstTwo of
        // the locale string equals HI, ignoring case, language becomes HIN; any other locale gives
        // ENG.
        String localLanguage = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale current = getResources().getConfiguration().getLocales().get(0);
            localLanguage = String.valueOf(current);
        } else {
            localLanguage = String.valueOf(getResources().getConfiguration().locale);
        }
        if (ConstantMethods.firstTwo(localLanguage).equalsIgnoreCase("HI")) {
            language = "HIN";
        } else {
            language = "ENG";
        }
        // Validation, and so the SIM lookup, runs here only if READ_PHONE_STATE is already held.
        // Otherwise onRequestPermissionsResult runs it when the permission is granted and ends
        // with DB017 when it is denied.
        int permissionCheck = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            String[] permission = {Manifest.permission.READ_PHONE_STATE};
            ActivityCompat.requestPermissions(this, permission, REQUEST_PERMISSION);
        } else {
            Validation();
        }
        // Position 0 is the placeholder and clears accountkey and accountNumber; other positions
        // index finalaccountDetailsArrayList directly. The button then gets the active tint only
        // with six MPIN digits, a chosen account and, where boxes are required, isAllChecked true.
        // Every other case gets the disabled tint.
        spinnerBankAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                if (position != 0) {
                    accountkey = finalaccountDetailsArrayList.get(position).getAccountKey();
                    accountNumber = finalaccountDetailsArrayList.get(position).getAccountNumber();
                } else {
                    accountkey = "";
                    accountNumber = "";

                }
                String mpin = edit_box1.getText().toString() + edit_box2.getText().toString() +
                        edit_box3.getText().toString() + edit_box4.getText().toString() +
                        edit_box5.getText().toString() + edit_box6.getText().toString();
                if (isCheckboxRequired) {
                    if (isAllChecked && mpin.length() == 6) {
                        if (!accountkey.equals("")) {
                            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
                        }else{
                            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
                        }

                    } else {
                        btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));

                    }
                } else {
                    if (mpin.length() == 6) {
                        if (!accountkey.equals("")) {
                            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
                        }else{
                            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
                        }

                    } else {
                        btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));

                    }

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The click handler checks the conditions again instead of relying on the tint. Where
        // boxes are required, it opens BottomSheetETBMPIN with this activity as its callback and
        // does not read the MPIN boxes. Otherwise it needs six digits and an account and submits
        // directly. A click that fails these checks does nothing.
        btnProcced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mpin = edit_box1.getText().toString() + edit_box2.getText().toString() +
                        edit_box3.getText().toString() + edit_box4.getText().toString() +
                        edit_box5.getText().toString() + edit_box6.getText().toString();
                if (isCheckboxRequired) {
                    if (isAllChecked && !accountkey.equals("")) {
                        BottomSheetETBMPIN bottomSheetAuthentication = new BottomSheetETBMPIN(context, ETBCustomerConsentActivity.this);
                        bottomSheetAuthentication.show(((AppCompatActivity) context)
                                .getSupportFragmentManager(), "addBottomDialogFragment");
                    }
                } else {
                    if (mpin.length() == 6 && !accountkey.equals("")) {
                        sendEncryptedDataToPartner(mpin);
                    }

                }
            }
        });

    }

    /**
     * Passes the MPIN from the bottom-sheet path straight to sendEncryptedDataToPartner; no length
     * or account check is made here.
     */
    @Override
    public void getAuthenticationMpin(String mpin) {
        sendEncryptedDataToPartner(mpin);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        Log.e("DialogPermission", "Ho! Ho! Ho!");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Request code 1 matches REQUEST_PERMISSION. An empty result array, from an
                // interrupted request, counts as denied.
                int resultphonestate = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                if (resultphonestate == PackageManager.PERMISSION_DENIED) {
                    finishActivity("error", "READ_PHONE_STATE access denied", "DB017");
                }
                if (resultphonestate == PackageManager.PERMISSION_GRANTED) {
                    Validation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The keypad's done key submits directly, without the bottom sheet, when there are six digits
     * and an account and, where boxes are required, every box is ticked. Otherwise it does
     * nothing.
     */
    @Override
    public void getDonekeyboardCallBack() {
        String mpin = edit_box1.getText().toString() + edit_box2.getText().toString() +
                edit_box3.getText().toString() + edit_box4.getText().toString() +
                edit_box5.getText().toString() + edit_box6.getText().toString();
        if (isCheckboxRequired) {
            if (isAllChecked && mpin.length() == 6 && !accountkey.equals("")) {
                sendEncryptedDataToPartner(mpin);
            }
        } else {
            if (mpin.length() == 6 && !accountkey.equals("")) {
                sendEncryptedDataToPartner(mpin);
            }

        }
    }

    /**
     * Back ends the flow with DB026 through finishActivity, which calls finish, so the default
     * back handling is never invoked.
     */
    @Override
    public void onBackPressed() {
        finishActivity("error", "Customer consent not captured", "DB026");
    }

}
