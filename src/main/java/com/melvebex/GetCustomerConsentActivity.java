/*
 * Shows consent texts supplied by a server, waits until every consent that requires a checkbox is
 * ticked, then checks the caller's intent extras and the device and asks for a consent token that
 * it hands back through setResult. onCreate works out the language and the phone-state permission,
 * then callApi chooses getConsentText or getConsentTextNew by product type, and the response fills
 * customerConsentTokens and the list. getCallBack recomputes isAllCheck, which gates the Proceed
 * button; Proceed runs Validation, then getSimDetails, then gettoken. Validation must run before
 * gettoken because it fills deviceId, version and packageName, which the token request sends.
 * Error exits go through finishActivity, which logs the error and returns RESULT_CANCELED.
 */
package com.melvebex;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.SEND_SMS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Adapter.SDKCustomerConsentAdapter;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.Modules.GetCustomerConsentModule;
import com.melvebex.Modules.GetTokenModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.CustomUncaughtExceptionHandler;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.CheckBoxCallback;
import com.melvebex.interfaces.ServiceCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements CheckBoxCallback so the consent adapter, which is handed this activity, can report
 * checkbox changes through getCallBack. The fields are public and carry state between the
 * permission callback, the network callbacks and the click handlers.
 */
public class GetCustomerConsentActivity extends AppCompatActivity implements CheckBoxCallback {
    /**
     * Set when the instance is created. It is the Context given to the loader, ApiClient and the
     * adapter.
     */
    public Context context = this;
    public CheckBox checkbox1, checkbox2, checkbox3;
    public TextView txtconsent1, txtconsent2, txtconsent3, txttitle1, txttitle2, txttitle3;
    /**
     * Gate for the Proceed button. It starts false and becomes true only through getCallBack or
     * through a consent response in which no entry requires a checkbox.
     */
    public boolean isAllCheck = false;
    /**
     * Raw list returned by SimDetails.getSimDetails; getSimDetails casts each element to
     * SubscriptionInfo.
     */
    public List sendSimDetails;
    public String deviceId;
    /**
     * Starts empty, and getSimDetails uses that emptiness to decide whether a comma goes before
     * the next id. It is never cleared, so each further run of getSimDetails appends to the ids
     * already held.
     */
    public String subscriptionId = "";
    public String version, packageName, deviceMake;
    /**
     * onRequestPermissionsResult compares against the literal 1 rather than this field, so the two
     * must stay equal.
     */
    public int REQUEST_PERMISSION = 1;
    /**
     * Either "ENG" or "HIN". It is set in onCreate, may be switched to "ENG" by the consent
     * parsers when nothing matches, and is then passed to the adapter.
     */
    public String language = "ENG";
    public TextView txtHeaderText, txtcancel;
    /**
     * Stays null until a consent response is parsed. It then holds CustomerConsentList entries,
     * and getCallBack iterates it.
     */
    public ArrayList customerConsentTokens;
    public Button btnProcced;
    /**
     * Obtained through getInstance. It is shown in onCreate and gettoken, and hidden by
     * finishActivity and by the response handlers.
     */
    public SDKCustomLoader sdkCustomLoader = SDKCustomLoader.getInstance();
    public RecyclerView rcyconsenttext;
    public RelativeLayout rltbgmain;
    /**
     * Filled by callApi from the productType extra and sent only by getConsentTextNew.
     */
    public String consentType = "";
    /**
     * Set to true once English entries have been matched. It decides whether the parsers try an
     * English fallback pass.
     */
    public boolean isEnglish = false;

    /**
     * Order matters here: the exception handler, the theme and FLAG_SECURE are set before
     * setContentView. The loader is started before the consent request so it covers the network
     * wait, and the Proceed tint is forced to disabled last.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Initialize firebase
        ConstantMethods.initializeFirebase();

        //Initialize UncaughtExceptionHandler
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(this.getApplicationContext()));

        //Set default splash theme for context
        ConstantMethods.setSplashTheme(GetCustomerConsentActivity.this);

        //Screen sharing security
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //Set view for context
        setContentView(R.layout.activity_get_customer_consent);

        //Initialize views
        btnProcced = findViewById(R.id.btnProcced);
        // Kept local because it is used only to attach the decline listener below.
        LinearLayout lnrNo = findViewById(R.id.lnrNo);
        checkbox1 = findViewById(R.id.checkbox1);
        checkbox2 = findViewById(R.id.checkbox2);
        checkbox3 = findViewById(R.id.checkbox3);
        txtconsent1 = findViewById(R.id.txtconsent1);
        txtconsent2 = findViewById(R.id.txtconsent2);
        txtconsent3 = findViewById(R.id.txtconsent3);
        txttitle1 = findViewById(R.id.txttitle1);
        txttitle2 = findViewById(R.id.txttitle2);
        txttitle3 = findViewById(R.id.txttitle3);
        rltbgmain = findViewById(R.id.rltbgmain);
        ConstantMethods constantMethods = new ConstantMethods();

        //Get key & mobile number
        ConstantMethods.partnerRefId = getIntent().getStringExtra("key");
        ConstantMethods.mobileNumber = getIntent().getStringExtra("mobileNumber");
        // The extra is an int resource id. It is applied only when ConstantMethods.isResource
        // accepts it; otherwise the layout's own background stays.
        if(getIntent().hasExtra("backgroundImage")) {
            Bundle bundle = getIntent().getExtras();
            if(ConstantMethods.isResource(getApplicationContext(), bundle.getInt("backgroundImage"))) {
                int currentApiVersion = android.os.Build.VERSION.SDK_INT;
                // setBackground exists only from API 16. Older devices take the deprecated
                // setBackgroundDrawable path with the same drawable.
                if (currentApiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                    rltbgmain.setBackgroundDrawable(ContextCompat.getDrawable(context, bundle.getInt("backgroundImage")));
                } else {
                    rltbgmain.setBackground(ContextCompat.getDrawable(context, bundle.getInt("backgroundImage")));
                }
            }
        }
        txtHeaderText = findViewById(R.id.txtHeaderText);
        txtcancel = findViewById(R.id.txtcancel);
        rcyconsenttext = findViewById(R.id.rcyconsenttext);

        //Show custom loader
        if(getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            sdkCustomLoader.showProgress(context, "", false, bundle.getInt("customloader"));
        } else {
            sdkCustomLoader.showProgress(context, "", false, R.raw.clockwithborders_tpt);
        }

        // The language is worked out before the permission check, so callApi uses it both here
        // and after a fresh grant.
        String lang = "";
        // getLocales().get(0) gives the first of the user's preferred locales on API 24 and later.
        // Older devices read the single deprecated locale field. In both cases the Locale's string
        // form is passed to firstTwo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale current = getResources().getConfiguration().getLocales().get(0);
            lang = String.valueOf(current);
        } else {
            lang = String.valueOf(getResources().getConfiguration().locale);
        }
        // Only a result equal to "HI", ignoring case, selects Hindi. Every other locale falls back
        // to English.
        if(ConstantMethods.firstTwo(lang).equalsIgnoreCase("HI")) {
            language = "HIN";
        } else {
            // DEFAULT ENGLISH
            language = "ENG";
        }
        //Permission check
        int permissionCheck = ContextCompat.checkSelfPermission(context, READ_PHONE_STATE);
        // Only READ_PHONE_STATE decides whether to ask. If it is already granted, SEND_SMS is
        // never requested, and the consent request starts at once.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            String[] permissionList = new String[2];
            permissionList[0] = READ_PHONE_STATE;
            permissionList[1] = SEND_SMS;
            // The answer arrives in onRequestPermissionsResult, which starts callApi only if
            // READ_PHONE_STATE was granted.
            ActivityCompat.requestPermissions(this, permissionList, REQUEST_PERMISSION);
        } else {
            // callApi only builds and sends a request. This catch covers exceptions thrown before
            // the request goes out, and turns them into a DB011 result.
            try {
                callApi();
            } catch (Exception e) {
                finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
            }
        }

        // The click handler reads isAllCheck at tap time, so a network response that arrives later
        // can enable it without the listener being set again.
        btnProcced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until isAllCheck is set: by getCallBack, or by the consent
                // response when no consent requires a checkbox.
                if(isAllCheck) {
                    Validation();
                }
            }
        });

        // Declining returns the same DB026 result as the back button.
        lnrNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity("error", "Customer consent not captured", "DB026");
            }
        });

        // Starts with the disabled tint. getCallBack and the consent parsers switch it to the
        // active colour.
        btnProcced.setBackgroundTintList(this.getResources().getColorStateList(R.color.tpt_btn_disable_color));
    }

    /**
     * Hides the loader, builds an error record from the status code, the message and the static
     * partner references, and logs it before choosing the result. The logging happens for every
     * template. With "result" it returns RESULT_OK carrying the text; with "error" it returns
     * RESULT_CANCELED with status_code and error_msg. Any other template logs but leaves the
     * activity open. Every call in this class passes "error".
     */
    private void finishActivity(String templateText, String toastText, String statusCode) {
        sdkCustomLoader.hideProgress();
        JsonObject finalJson= (JsonObject) ConstantMethods.getFinalJsonModelForError(statusCode, toastText, this,
                ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
        ConstantMethods.handleErrorLogging(context, finalJson);
        if(templateText.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result",toastText);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if(templateText.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", statusCode);
            returnIntent.putExtra("error_msg", toastText);
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    /**
     * Same flow as the three-argument version, but the detailed message, usually a stack trace, is
     * appended to the logged text only. The caller's error_msg still receives just toastText.
     */
    private void finishActivity(String templateText, String toastText, String statusCode, String detailedExceptionMessage) {
        sdkCustomLoader.hideProgress();
        JsonObject finalJson= (JsonObject) ConstantMethods.getFinalJsonModelForError(statusCode, toastText + " " + detailedExceptionMessage, this,
                ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
        ConstantMethods.handleErrorLogging(context, finalJson);
        if(templateText.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result",toastText);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if(templateText.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", statusCode);
            returnIntent.putExtra("error_msg", toastText);
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    // To get sim card details
    @SuppressLint("MissingPermission")
    private void getSimDetails(Context ctx) {
        // For each entry returned by SimDetails, the device unique id and that subscription's
        // numeric id are joined together, and the entries are separated by commas. Example: device
        // id "abc" with subscriptions 1 and 2 gives "abc1,abc2". The token request starts only
        // after the whole list is built. A null or empty list ends with DB008.
        try {

            SimDetails simDetails = new SimDetails();
            sendSimDetails = simDetails.getSimDetails(ctx);

            if (sendSimDetails != null) {
                if (sendSimDetails.size() > 0) {
                    ConstantMethods constantMethods = new ConstantMethods();
                    for (Object info : sendSimDetails) {
                        // Assumes SimDetails returns SubscriptionInfo objects; any other type
                        // throws ClassCastException, which the catch turns into DB011.
                        SubscriptionInfo subscriptionInfo = (SubscriptionInfo) info;


                        if (subscriptionId.equals("")) {
                            subscriptionId = constantMethods.getDeviceUniqueId(ctx) + String.valueOf(subscriptionInfo.getSubscriptionId());
                        } else {
                            subscriptionId = subscriptionId + "," + constantMethods.getDeviceUniqueId(ctx) + String.valueOf(subscriptionInfo.getSubscriptionId());
                        }
                        Log.d("subscriptionId", " Number is " + subscriptionId);
                    }

                    gettoken(subscriptionId);
                } else
                    finishActivity("error", "SIM not present", "DB008");
            } else
                finishActivity("error", "SIM not present", "DB008");

        } catch (Exception e) {
            e.getMessage();
            // The stack trace reaches only the error log, not the caller.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Each character is drawn independently from a 36-symbol alphabet of digits and lower-case
     * letters, so a length of 10 gives 36^10 possible values. A length of zero returns an empty
     * string.
     */
    private String getRandomString(int sizeOfRandomString) {
        String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    /**
     * A non-empty productType must be one of six values, or the activity ends with P006. A missing
     * or empty productType falls back to the older getConsentText request. Example: "SA" sets
     * consentType to TPT_APP_ACCESS_NTB and calls getConsentTextNew.
     */
    private void callApi() {
        if(getIntent().hasExtra("productType") && !getIntent().getStringExtra("productType").isEmpty()) {
            if(getIntent().getStringExtra("productType").equals("CA") || getIntent().getStringExtra("productType").equals("CC") ||
                    getIntent().getStringExtra("productType").equals("SA") || getIntent().getStringExtra("productType").equals("SELLER_ON_BOARDING") ||
                    getIntent().getStringExtra("productType").equals("CLUPI") || getIntent().getStringExtra("productType").equals("RERE_SA")) {
                // The outer test already limits the value to the six accepted types, so the
                // else-if branch catches exactly SELLER_ON_BOARDING.
                if (getIntent().getStringExtra("productType").equals("SA") || getIntent().getStringExtra("productType").equals("CA") ||
                        getIntent().getStringExtra("productType").equals("CC") || getIntent().getStringExtra("productType").equals("CLUPI")
                        || getIntent().getStringExtra("productType").equals("RERE_SA")) {
                    consentType = "TPT_APP_ACCESS_NTB";
                } else if (getIntent().getStringExtra("productType").equals("SELLER_ON_BOARDING")) {
                    consentType = "ONBOARDING_ETB";
                }
                getConsentTextNew();
            } else {
                finishActivity("error", "Please Provide Correct Product Type", "P006");
            }
        } else {
            getConsentText();
        }
    }

    /**
     * Reads the file line by line and adds "\n" after every line, the last one included, so a file
     * holding "a" and "b" on two lines yields "a\nb\n". On IOException it prints the trace and
     * returns whatever was read before the failure.
     */
    public String fileToString(File file) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Checks the intent extras in a fixed order and ends with the code of the first check that
     * fails, so a caller missing several extras sees only one error. After that it rejects rooted
     * devices and records the device fields, then moves on to getSimDetails.
     */
    public void Validation() {
        try {

            ConstantMethods constantMethods = new ConstantMethods();
            if (getIntent().getStringExtra("key") != null) {
                if (!getIntent().getStringExtra("key").trim().equals("")) {
                    // The blank test trims, but the length test uses the raw string. The key must
                    // therefore be exactly 10 characters, counting any surrounding spaces.
                    if (getIntent().getStringExtra("key").length() == 10) {
                        if (getIntent().getStringExtra("mobileNumber") != null) {
                            if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                                // The mobile number may be 8 to 10 characters long. Example:
                                // "12345678" passes, while "12345" ends with DB005.
                                if (getIntent().getStringExtra("mobileNumber").length() >= 8 && getIntent().getStringExtra("mobileNumber").length() <= 10) {
                                    if (getIntent().getStringExtra("encryptionkey") != null) {
                                        if (!getIntent().getStringExtra("encryptionkey").equals("")) {

                                            if (constantMethods.checkRootMethod3(context)) { // for device root result function is true and for device not root result is false
                                                finishActivity("error", "Device not supported", "DB010");
                                            } else {
                                                // Check device is having sim card or not

                                                deviceId = constantMethods.getDeviceUniqueId(GetCustomerConsentActivity.this);

                                                // These fields are read later by gettoken, which
                                                // runs after getSimDetails. Example value: "Android
                                                // 13".
                                                version = "Android " + Build.VERSION.RELEASE;
                                                packageName = getApplicationContext().getPackageName();
                                                deviceMake = ConstantMethods.getDeviceName();

                                                // Empty values stop the flow with DB011 before any
                                                // SIM lookup or token request.
                                                if (!deviceId.equals("")) {
                                                    if (!packageName.equals("")) {
                                                        getSimDetails(context);
                                                    } else
                                                        finishActivity("error", "Unknown Error", "DB011");
                                                } else
                                                    finishActivity("error", "Unknown Error", "DB011");
                                            }

                                        } else
                                            finishActivity("error", "Please Provide encryption key", "P006");
                                    } else
                                        finishActivity("error", "Please Provide encryption key", "P006");
                                } else
                                    finishActivity("error", "Please Provide correct mobile number", "DB005");
                            } else
                                finishActivity("error", "Please Provide mobile number", "P006");
                        } else
                            finishActivity("error", "Please Provide mobile number", "P006");
                    } else
                        finishActivity("error", "Please Provide correct partner key", "P001");
                } else
                    finishActivity("error", "Please Provide partner key", "P006");
            } else
                finishActivity("error", "Please Provide partner key", "P006");
        } catch (Exception e) {
            finishActivity("error", e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("DialogPermission", "Ho! Ho! Ho!");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            int resultphonestate = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
            if (resultphonestate == PackageManager.PERMISSION_DENIED) {
                finishActivity("error", "READ_PHONE_STATE access denied", "DB017");
            }
            if (resultphonestate == PackageManager.PERMISSION_GRANTED) {
                // Unlike the call in onCreate, this one has no try/catch around it.
                callApi();
            }
        }
    }

    /**
     * Leaving through the back button is reported as a missing consent (DB026) instead of a silent
     * cancel.
     */
    @Override
    public void onBackPressed() {
        finishActivity("error", "Customer consent not captured", "DB026");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getCallBack() {
        for (int i = 0; i < customerConsentTokens.size(); i++) {
            if (((CustomerConsentList) customerConsentTokens.get(i)).getIsCheckboxRequired().equalsIgnoreCase("true")) {
                if (((CustomerConsentList) customerConsentTokens.get(i)).isIschecked()) {
                    isAllCheck = true;
                } else {
                    isAllCheck = false;
                    break;
                }
            }
        }
        // The tint only shows the state; the Proceed click handler enforces it separately through
        // isAllCheck.
        if (isAllCheck) {
            btnProcced.setBackgroundTintList(GetCustomerConsentActivity.this.getResources().getColorStateList(R.color.tpt_btn_active_color));
        } else {
            btnProcced.setBackgroundTintList(this.getResources().getColorStateList(R.color.tpt_btn_disable_color));
        }
    }

    /**
     * Older consent request, used when no productType is given. The outer JSON carries only the
     * partner key, with no encrypted body or iv, and the response is read from the "consentText"
     * field.
     */
    public final void getConsentText() {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObjectMain = new JsonObject();
        String encrypteData = "hi";
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown invalid - encryption key passed", "DB011");
            } else {
                // The key extra is sent as given; Validation checks its format only later, when
                // Proceed is tapped.
                jsonObjectMain.addProperty("key", getIntent().getStringExtra("key"));

                ApiServices apiService = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetCustomerConsentModule> call = apiService.customerconsent(jsonObjectMain);
                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            String resJson = gson.toJson(response.body());
                            JSONObject jsonObject = new JSONObject(resJson);
                            GetCustomerConsentModule getTokenModule = (GetCustomerConsentModule) response.body();
                            // "00" means success. Any other status ends the activity and passes on
                            // the server's own message and status code. Example: status "05"
                            // reaches the caller as status_code "05".
                            if (getTokenModule.getResult().getApiStatus().equals("00")) {
                                // Hidden before parsing so the consent list is visible as soon as
                                // it is bound.
                                sdkCustomLoader.hideProgress();
                                if (!(getTokenModule.getResult() == null) && !getTokenModule.getResult().equals("")) {

                                    if (!(getTokenModule.getResult().getCustomerConsentToken() == null) && !getTokenModule.getResult().getCustomerConsentToken().equals("")) {

                                        customerConsentTokens = new ArrayList<>();
                                        // customerConsentToken is itself a JSON string. Its
                                        // "consentText" value is read as a string and parsed again
                                        // as an array of consent entries.
                                        JSONObject jsonObject1 = new JSONObject(getTokenModule.getResult().getCustomerConsentToken());
                                        if (jsonObject1.has("consentText")) {
                                            if (!(jsonObject1.getString("consentText") == null) && !jsonObject1.getString("consentText").equals("")) {

                                                JSONArray jsonArray = new JSONArray(jsonObject1.getString("consentText"));
                                                CustomerConsentList customerConsent;
                                                // Becomes true if any kept entry needs a checkbox.
                                                // It decides below whether Proceed can be enabled at
                                                // once.
                                                boolean isCheckboxRequired = false;
                                                if (jsonArray.length() > 0) {
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject jsonObject2 = new JSONObject(String.valueOf(jsonArray.get(i)));
                                                        // The first pass keeps only entries whose
                                                        // languageCode matches the current language,
                                                        // ignoring case. A missing isCheckboxRequired,
                                                        // consentTitle or consentText throws JSONException,
                                                        // which ends with DB011.
                                                        if (jsonObject2.has("languageCode") && language.equalsIgnoreCase(jsonObject2.getString("languageCode"))) {
                                                            customerConsent = new CustomerConsentList();
                                                            customerConsent.setIsCheckboxRequired(jsonObject2.getString("isCheckboxRequired"));
                                                            if (jsonObject2.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                                isCheckboxRequired = true;
                                                            }
                                                            customerConsent.setLanguageCode(jsonObject2.getString("languageCode"));
                                                            customerConsent.setConsentTitle(jsonObject2.getString("consentTitle"));
                                                            customerConsent.setConsentText(jsonObject2.getString("consentText"));
                                                            customerConsent.setIschecked(false);
                                                            customerConsentTokens.add(customerConsent);
                                                        }
                                                    }
                                                    // If nothing matched a non-English language, the
                                                    // parser switches to English and scans again.
                                                    // Example: language HIN, but the array holds only
                                                    // ENG entries; the first pass adds nothing, this
                                                    // pass adds the ENG entries, and the adapter is
                                                    // given "ENG".
                                                    if (customerConsentTokens.size() == 0 && !language.equals("ENG")) {
                                                        language = "ENG";
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject jsonObject2 = new JSONObject(String.valueOf(jsonArray.get(i)));
                                                            if (jsonObject2.has("languageCode") && language.equalsIgnoreCase(jsonObject2.getString("languageCode"))) {
                                                                if(language.equals("ENG")) {
                                                                    isEnglish = true;
                                                                }
                                                                customerConsent = new CustomerConsentList();
                                                                customerConsent.setIsCheckboxRequired(jsonObject2.getString("isCheckboxRequired"));
                                                                if (jsonObject2.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                                    isCheckboxRequired = true;
                                                                }
                                                                customerConsent.setLanguageCode(jsonObject2.getString("languageCode"));
                                                                customerConsent.setConsentTitle(jsonObject2.getString("consentTitle"));
                                                                customerConsent.setConsentText(jsonObject2.getString("consentText"));
                                                                customerConsent.setIschecked(false);
                                                                customerConsentTokens.add(customerConsent);
                                                            }
                                                        }
                                                        if (customerConsentTokens.size() == 0 && !isEnglish) {
                                                            language = "ENG";
                                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                                JSONObject jsonObject2 = new JSONObject(String.valueOf(jsonArray.get(i)));
                                                                if (jsonObject2.has("languageCode") && language.equalsIgnoreCase(jsonObject2.getString("languageCode"))) {
                                                                    customerConsent = new CustomerConsentList();
                                                                    customerConsent.setIsCheckboxRequired(jsonObject2.getString("isCheckboxRequired"));
                                                                    if (jsonObject2.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                                        isCheckboxRequired = true;
                                                                    }
                                                                    customerConsent.setLanguageCode(jsonObject2.getString("languageCode"));
                                                                    customerConsent.setConsentTitle(jsonObject2.getString("consentTitle"));
                                                                    customerConsent.setConsentText(jsonObject2.getString("consentText"));
                                                                    customerConsentTokens.add(customerConsent);
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // When no kept entry requires a checkbox, Proceed is
                                                    // enabled at once. This also happens when no entry
                                                    // matched at all, which leaves an empty list with an
                                                    // active button.
                                                    if (!isCheckboxRequired) {
                                                        isAllCheck = true;
                                                        btnProcced.setBackgroundTintList(GetCustomerConsentActivity.this.getResources().getColorStateList(R.color.tpt_btn_active_color));
                                                    }
                                                    // The adapter gets the language after any fallback,
                                                    // so it matches the entries it displays.
                                                    if (customerConsentTokens.size() > 0) {
                                                        SDKCustomerConsentAdapter sdkCustomerConsentAdapter = new SDKCustomerConsentAdapter(customerConsentTokens, context, GetCustomerConsentActivity.this, language);
                                                        rcyconsenttext.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                                        rcyconsenttext.setAdapter(sdkCustomerConsentAdapter);
                                                    }
                                                    return;
                                                } else {
                                                    // An empty array leaves the screen open with no
                                                    // consents and Proceed disabled.
                                                    return;
                                                }
                                            } else {
                                                // A missing or empty consent field ends with DB025,
                                                // as do the two branches below.
                                                finishActivity("error", "Unable to process, please try again later", "DB025");
                                                return;
                                            }
                                        } else {
                                            finishActivity("error", "Unable to process, please try again later", "DB025");
                                            return;
                                        }
                                    } else {
                                        finishActivity("error", "Unable to process, please try again later", "DB025");
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                finishActivity("error", getTokenModule.getResult().getApiStatusMessage(), getTokenModule.getResult().getApiStatus());
                                return;
                            }
                        } catch (Exception e) {
                            // Any parsing or casting failure ends with DB011, and the stack trace
                            // goes to the log.
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Transport failures reach the caller as DB011 with the throwable's
                        // message.
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {

                        // When the token has expired, the same request is sent again and this
                        // activity stays open, so the callback for the resent call handles the
                        // response and sets the result. Any other answer ends with DB011.
                        if (response.code() == 401 && message.equalsIgnoreCase("Token expired")) {
                            // A Retrofit Call can run only once, so clone() builds a fresh copy of
                            // the same request to send again.
                            call.clone().enqueue(this);
                            sdkCustomLoader.hideProgress();
                        } else {
                            finishActivity("error", "Unknown Error - " + message, "DB011");
                        }
                    }

                    @Override
                    public void onError(String header, String message) {
                        // The header argument is not used; only the message reaches the caller.
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Sends productType and consentType inside an encrypted body with a fresh random iv, plus the
     * partner key and service name in plain fields. It reads the "ntbConsentText" array from the
     * response. The language fallback is a single pass, governed by isEnglish.
     */
    public final void getConsentTextNew() {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObjectMain = new JsonObject();
        jsonObject.addProperty("productType", getIntent().getStringExtra("productType"));
        jsonObject.addProperty("consentType", consentType);
        String encrypteData = "";
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // Sixteen random bytes are drawn for each request, so repeating the request produces a
            // different iv and a different body.
            byte[] iv = new byte[16];
            SecureRandom random  = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(iv);
            // Uses the caller's encryption key extra. An empty return is treated as failure and
            // ends with DB011 before anything is sent.
            encrypteData = ConstantMethods.aesNewEncrypt(jsonObject.toString(), getIntent().getStringExtra("encryptionkey"), iv);
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown invalid - encryption key passed", "DB011");
            } else {
                String encodedIv = "";
                // java.util.Base64 exists only from API 26. Older devices use android.util.Base64
                // with NO_WRAP, which also emits standard Base64 with no line breaks, so the
                // server receives the same format.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    encodedIv = Base64.getEncoder().encodeToString(iv);
                } else {
                    encodedIv = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                }
                jsonObjectMain.addProperty("iv", encodedIv);
                jsonObjectMain.addProperty("key", getIntent().getStringExtra("key"));
                jsonObjectMain.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                jsonObjectMain.addProperty("body", encrypteData);

                ApiServices apiService = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetCustomerConsentModule> call = apiService.customerconsentNew(jsonObjectMain);
                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            String resJson = gson.toJson(response.body());
                            JSONObject jsonObject = new JSONObject(resJson);
                            GetCustomerConsentModule getTokenModule = (GetCustomerConsentModule) response.body();
                            // Same status rule as getConsentText: "00" continues, and any other
                            // status returns the server's message and code.
                            if (getTokenModule.getResult().getApiStatus().equals("00")) {
                                sdkCustomLoader.hideProgress();
                                if (!(getTokenModule.getResult() == null) && !getTokenModule.getResult().equals("")) {

                                    if (!(getTokenModule.getResult().getCustomerConsentToken() == null) && !getTokenModule.getResult().getCustomerConsentToken().equals("")) {

                                        customerConsentTokens = new ArrayList<>();
                                        JSONObject jsonObject1 = new JSONObject(getTokenModule.getResult().getCustomerConsentToken());
                                        // This request reads "ntbConsentText" rather than
                                        // "consentText"; the entries inside have the same fields.
                                        if (jsonObject1.has("ntbConsentText")) {
                                            if (!(jsonObject1.getString("ntbConsentText") == null) && !jsonObject1.getString("ntbConsentText").equals("")) {

                                                JSONArray jsonArray = new JSONArray(jsonObject1.getString("ntbConsentText"));
                                                CustomerConsentList customerConsent;
                                                boolean isCheckboxRequired = false;
                                                if (jsonArray.length() > 0) {
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject jsonObject2 = new JSONObject(String.valueOf(jsonArray.get(i)));
                                                        // isEnglish is set when English entries match here,
                                                        // and the fallback below then stays skipped.
                                                        if (jsonObject2.has("languageCode") && language.equalsIgnoreCase(jsonObject2.getString("languageCode"))) {
                                                            if(language.equals("ENG")) {
                                                                isEnglish = true;
                                                            }
                                                            customerConsent = new CustomerConsentList();
                                                            customerConsent.setIsCheckboxRequired(jsonObject2.getString("isCheckboxRequired"));
                                                            if (jsonObject2.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                                isCheckboxRequired = true;
                                                            }
                                                            customerConsent.setLanguageCode(jsonObject2.getString("languageCode"));
                                                            customerConsent.setConsentTitle(jsonObject2.getString("consentTitle"));
                                                            customerConsent.setConsentText(jsonObject2.getString("consentText"));
                                                            customerConsent.setIschecked(false);
                                                            customerConsentTokens.add(customerConsent);
                                                        }
                                                    }
                                                    // Example: language HIN, with only ENG entries in
                                                    // the array; nothing matches at first, then this
                                                    // pass adds the English entries and switches
                                                    // language to "ENG".
                                                    if(customerConsentTokens.size() == 0 && !isEnglish) {
                                                        language = "ENG";
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject jsonObject2 = new JSONObject(String.valueOf(jsonArray.get(i)));
                                                            if (jsonObject2.has("languageCode") && language.equalsIgnoreCase(jsonObject2.getString("languageCode"))) {
                                                                customerConsent = new CustomerConsentList();
                                                                customerConsent.setIsCheckboxRequired(jsonObject2.getString("isCheckboxRequired"));
                                                                if (jsonObject2.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                                                    isCheckboxRequired = true;
                                                                }
                                                                customerConsent.setLanguageCode(jsonObject2.getString("languageCode"));
                                                                customerConsent.setConsentTitle(jsonObject2.getString("consentTitle"));
                                                                customerConsent.setConsentText(jsonObject2.getString("consentText"));
                                                                customerConsentTokens.add(customerConsent);
                                                            }
                                                        }
                                                    }
                                                    // As in getConsentText, Proceed is enabled at once
                                                    // when no kept entry requires a checkbox.
                                                    if (!isCheckboxRequired) {
                                                        isAllCheck = true;
                                                        btnProcced.setBackgroundTintList(GetCustomerConsentActivity.this.getResources().getColorStateList(R.color.tpt_btn_active_color));
                                                    }
                                                    if (customerConsentTokens.size() > 0) {
                                                        SDKCustomerConsentAdapter sdkCustomerConsentAdapter = new SDKCustomerConsentAdapter(customerConsentTokens, context, GetCustomerConsentActivity.this, language);
                                                        rcyconsenttext.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                                        rcyconsenttext.setAdapter(sdkCustomerConsentAdapter);
                                                    }
                                                    return;
                                                } else {
                                                    return;
                                                }
                                            } else {
                                                finishActivity("error", "Unable to process, please try again later", "DB025");
                                                return;
                                            }
                                        } else {
                                            finishActivity("error", "Unable to process, please try again later", "DB025");
                                            return;
                                        }
                                    } else {
                                        finishActivity("error", "Unable to process, please try again later", "DB025");
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                finishActivity("error", getTokenModule.getResult().getApiStatusMessage(), getTokenModule.getResult().getApiStatus());
                                return;
                            }
                        } catch (Exception e) {
                            // Uses the shorter overload, so only the message is logged, without a
                            // stack trace.
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {

                        if (response.code() == 401 && message.equalsIgnoreCase("Token expired")) {
                            // Resends a fresh copy of the same request and keeps this activity
                            // open for its response.
                            call.clone().enqueue(this);
                            sdkCustomLoader.hideProgress();
                        } else {
                            finishActivity("error", "Unknown Error - " + message, "DB011");
                        }
                    }

                    @Override
                    public void onError(String header, String message) {
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }

    /**
     * Reached only through Validation and getSimDetails, which fill deviceId, version, packageName
     * and the SIM id list. The loader is shown again here because the consent response had hidden
     * it.
     */
    public final void gettoken(final String subscriptionId) {
        if(getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            sdkCustomLoader.showProgress(context, "", false, bundle.getInt("customloader"));
        } else {
            sdkCustomLoader.showProgress(context, "", false, R.raw.clockwithborders_tpt);
        }
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObjectMain = new JsonObject();
        // A new random 10-character reference is made for each call, so a retried Validation sends
        // a different reference.
        jsonObject.addProperty("partnerReferenceNumber", getRandomString(10));
        jsonObject.addProperty("deviceId", deviceId);
        // The comma-joined list built by getSimDetails, for example "abc1,abc2".
        jsonObject.addProperty("simId", subscriptionId);
        jsonObject.addProperty("applicationPackageName", packageName);
        jsonObject.addProperty("deviceOS", version);
        jsonObject.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        jsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
        // The four udf fields are always sent empty.
        jsonObject.addProperty("udf1", "");
        jsonObject.addProperty("udf2", "");
        jsonObject.addProperty("udf3", "");
        jsonObject.addProperty("udf4", "");
        String encrypteData = "";

        try {
            ConstantMethods constantMethods = new ConstantMethods();

            // The iv and body encoding follow getConsentTextNew: 16 random bytes, the caller's
            // encryption key, and Base64 without line breaks.
            byte[] iv = new byte[16];
            SecureRandom random  = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(iv);
            encrypteData = ConstantMethods.aesNewEncrypt(jsonObject.toString(), getIntent().getStringExtra("encryptionkey"), iv);
            if (encrypteData.equals("")) {
                // Unlike the other paths, this failure passes an empty status code.
                finishActivity("error", "invalid encryption key passed", "");
            } else {

                String encodedIv = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    encodedIv = Base64.getEncoder().encodeToString(iv);
                } else {
                    encodedIv = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                }
                jsonObjectMain.addProperty("iv", encodedIv);
                jsonObjectMain.addProperty("key", getIntent().getStringExtra("key"));
                jsonObjectMain.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                jsonObjectMain.addProperty("body", encrypteData);

                ApiServices apiService = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetTokenModule> call = apiService.gettoken(jsonObjectMain, "2.02");
                ApiClient.hitServer(context, call, new ServiceCallBack() {

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The loader is hidden first, so it is gone whichever branch below
                            // runs.
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String resJson = gson.toJson(response.body());
                            JSONObject jsonObject = new JSONObject(resJson);
                            GetTokenModule getTokenModule = (GetTokenModule) response.body();
                            // On "00" the result is set directly rather than through
                            // finishActivity, so success is not error-logged. The caller receives
                            // status_code "00" and the device token as customer_consent_token.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("result", "Customer consent captured successfully");
                                returnIntent.putExtra("status_code", "00");
                                returnIntent.putExtra("customer_consent_token", getTokenModule.getResult().getDeviceToken());
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            } else {
                                // A non-success status returns the server's message and status
                                // code to the caller.
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(),
                                        getTokenModule.getResult().getApi_status());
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
                    public void ontokenexpired(Response response, String message) {

                        if (response.code() == 401 && message.equalsIgnoreCase("Token expired")) {
                            // Sends a clone of the token request again, with the same encrypted
                            // body and iv.
                            call.clone().enqueue(this);
                            sdkCustomLoader.hideProgress();
                        } else {
                            finishActivity("error", "Unknown Error - " + message, "DB011");
                        }
                    }

                    @Override
                    public void onError(String header, String message) {
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
            // Exceptions thrown while building or encrypting the request end with DB011, and the
            // stack trace goes to the log.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        }
    }
}
