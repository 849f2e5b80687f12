/*
 * Checks the extras a partner app passes in when it launches this activity for a result, fetches a
 * certificate from the server, and sends the encrypted debit card data back to that app. onCreate
 * first stores the key, mobile number and reference number in static fields of ConstantMethods. It
 * then shows a loader and runs Validation. Any failed check goes to finishActivity, which logs the
 * error and finishes with RESULT_CANCELED, putting status_code and error_msg in the result.
 * getPublicKey runs only after every check passes. Its server callback checks the certificate's
 * expiry and passes the data to SendEncryptedData, which finishes with RESULT_OK and the encrypted
 * text under "result".
 */
package com.melvebex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class EncryptInfoActivity extends AppCompatActivity {

    /**
     * Shared loader instance; onCreate shows it and the server callback hides it. The same object
     * is used on every path.
     */
    public SDKCustomLoader sdkCustomLoader = SDKCustomLoader.getInstance();
    /**
     * The activity itself, captured when the field is initialised. It is used as the Context for
     * the loader, the API client and error logging.
     */
    public Context context = this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantMethods.setSplashTheme(this);
        this.setContentView(R.layout.activity_encrypt_info);
        // Replaces the process-wide default handler each time this activity is created, so a crash
        // anywhere in the app after this point goes to CustomUncaughtExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(context.getApplicationContext()));
        // These static values are stored before Validation runs, because finishActivity reads
        // partnerRefNumber and partnerRefId when it builds the error log. If they were set later,
        // early validation errors would be logged without them.
        ConstantMethods.partnerRefId = this
                .getIntent()
                .getStringExtra("key");

        ConstantMethods.mobileNumber = this
                .getIntent()
                .getStringExtra("mobileNumber");

        ConstantMethods.partnerRefNumber = this
                .getIntent()
                .getStringExtra("PartnerReferenceNumber");

        // The loader is skipped only when showProgressDialog is "false", ignoring case. A missing
        // extra, "true", or any other text such as "yes" still shows it.
        if (this
                .getIntent()
                .getStringExtra("showProgressDialog") != null) {
            if (this
                    .getIntent()
                    .getStringExtra("showProgressDialog").equalsIgnoreCase("true")) {

                sdkCustomLoader.showProgress(context, "",false, R.raw.clockwithborders_tpt);


            } else if (this
                    .getIntent()
                    .getStringExtra("showProgressDialog")
                    .equalsIgnoreCase("false")) {
               //do nothing
            } else {
                sdkCustomLoader.showProgress(context, "",false, R.raw.clockwithborders_tpt);
            }
        } else {
            sdkCustomLoader.showProgress(context, "",false, R.raw.clockwithborders_tpt);
        }
        Validation();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so the caller only ever
     * sees one status code. The order matters. For example, a rooted device with an empty purpose
     * gets DB010, not DB032, because the root check comes first.
     */
    public final void Validation() {
        try {


            ConstantMethods constantMethods = new ConstantMethods();

            if (this
                    .getIntent()
                    .getStringExtra("key") == null) {
                finishActivity("error", "Please Provide partner key", "P006");
                return;
            }
            // The blank check trims the key, but the length check below does not. So a key with
            // padding spaces passes here and then fails with P001 unless its raw length is exactly
            // 10.
            if (this.getIntent().getStringExtra("key").trim().equals("")) {
                finishActivity("error", "Please Provide partner key", "P006");
                return;
            }
            if (this
                    .getIntent()
                    .getStringExtra("key").length() != 10) {
                finishActivity("error", "Invalid Partner Key", "P001");
                return;
            }if (this
                    .getIntent()
                    .getStringExtra("PartnerReferenceNumber") == null) {
                finishActivity("error", "Please Provide partner reference number", "P006");
                return;
            }
            // Unlike the key, this value is not trimmed. A value made only of spaces gets past
            // this check and is judged by isPRNAlphaNumeric instead.
            if (this.getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                finishActivity("error", "Please Provide partner reference number", "P006");
                return;
            }
            if (!ConstantMethods.isPRNAlphaNumeric( this
                    .getIntent()
                    .getStringExtra("PartnerReferenceNumber"))) {
                finishActivity("error", "Invalid Partner Reference Number", "DB021");
                return;
            }  if (this
                    .getIntent()
                    .getStringExtra("mobileNumber") == null) {
                finishActivity("error", "Please pass mobile number", "P006");
                return;
            }
            if (this.getIntent().getStringExtra("mobileNumber").equals("")) {
                finishActivity("error", "Please Provide mobile number", "P006");
                return;
            }   if (this
                    .getIntent()
                    .getStringExtra("mobileNumber").length() != 10) {
                finishActivity("error", "Please Provide correct mobile number", "DB005");
                return;
            } if (this
                    .getIntent()
                    .getStringExtra("encryptionkey") == null) {
                finishActivity("error", "Please Provide encryption key", "P006");
                return;
            }
            if (this.getIntent().getStringExtra("encryptionkey").equals("")) {
                finishActivity("error", "Please Provide encryption key", "P006");
                return;
            }   if (this
                    .getIntent()
                    .getStringExtra("purpose") == null) {
                finishActivity("error", "Please Provide Purpose", "P006");
                return;
            }

            //Root Methods
            if (constantMethods.checkRootMethod3(context)) {
                finishActivity("error", "Device not supported", "DB010");
                return;
            }
            if (this.getIntent().getStringExtra("purpose").equals("")) {
                finishActivity("error", "Invalid purpose", "DB032");
                return;
            }  if (!this
                    .getIntent().hasExtra("encrypt")) {
                finishActivity("error", "Please Provide Encryption Data", "P006");
                return;
            }
            if (this.getIntent().getStringExtra("encrypt") == null) {
                finishActivity("error", "Invalid Encryption Data", "DB033");
                return;
            }
            if (this.getIntent().getStringExtra("encrypt").equals("")) {
                finishActivity("error", "Invalid Encryption Data", "DB033");
                return;
            }

            try {
                // The "encrypt" extra must be a JSON object text. Text that does not parse goes to
                // the JSONException branch as DB033.
                JSONObject ecncyjson = new JSONObject(this
                        .getIntent()
                        .getStringExtra("encrypt"));
                if (ecncyjson.has("debitCardNumber")) {
                    if (!ecncyjson.getString("debitCardNumber").equals("")) {
                        // The card number must be exactly 16 characters and pass isNumeric. A
                        // number written as four groups separated by spaces is 19 characters long
                        // and is rejected as DB033.
                        if (ecncyjson.getString("debitCardNumber").length() == 16) {
                            if (ConstantMethods.isNumeric(ecncyjson.getString("debitCardNumber"))) {
                                getPublicKey(ecncyjson.getString("debitCardNumber"));
                            } else {
                                finishActivity("error", "Invalid Encryption Data", "DB033");
                                return;
                            }
                        } else {
                            finishActivity("error", "Invalid Encryption Data", "DB033");
                            return;
                        }

                    } else {
                        finishActivity("error", "Invalid Encryption Data", "DB033");
                        return;
                    }
                } else {
                    finishActivity("error", "Invalid Encryption Data", "DB033");
                    return;
                }
            } catch (JSONException e) {
                finishActivity("error", "Invalid Encryption Data", "DB033");
                return;
            }

        } catch (Exception e) {
            finishActivity("error", "Unknown Error - "+e.getMessage(), "");
        }
    }

    /**
     * Error details are logged for every call, even with type "result". The result intent is set
     * and the activity finished only when type is "result" or "error"; any other type logs the
     * error and leaves the activity open.
     */
    public final void finishActivity(String type, String message, String status_code) {

        JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code,message, this,ConstantMethods.partnerRefNumber,ConstantMethods.partnerRefId);
        ConstantMethods.handleErrorLogging(context, finalJson);
        if (type.equals("result")) {
            Intent i = new Intent();
            i.putExtra("result", message);
            setResult(RESULT_OK, i);
            finish();
        } else {
            if (type.equals("error")) {
                Intent i = new Intent();
                i.putExtra("status_code", status_code);
                i.putExtra("error_msg", message);
                setResult(RESULT_CANCELED, i);
                finish();
            }
        }
    }

    public final void getPublicKey(String debitCardNumber) { //REQUEST ENCRYPTION PUBLIC KEY
        // Same loader rule as onCreate, except that a "customloader" extra supplies the resource
        // id of the animation to show instead of the default.
        if ("false".equalsIgnoreCase(this.getIntent().getStringExtra("showProgressDialog"))) {
            //do nothing
        } else if (this.getIntent().hasExtra("customloader")) {
            Bundle bundle = this.getIntent().getExtras();
            sdkCustomLoader.showProgress(context, "",false, bundle.getInt("customloader"));
        } else {
            sdkCustomLoader.showProgress(context, "",false, R.raw.clockwithborders_tpt);
        }
        JsonObject jsonObject = new JsonObject();
        try {
            // The request body is a JSON object holding only the partner key, for example
            // {"key":"<10 chars>"}.
            jsonObject.addProperty("key", this
                    .getIntent()
                    .getStringExtra("key"));
            ApiServices middlewareInterface;
            middlewareInterface = ApiClient.getClient(context).create(ApiServices.class);
            Call<GetAadhaarConsentModule> call = middlewareInterface.getPublicKey(jsonObject);

            ApiClient.hitServer(context, call, new ServiceCallBack() {

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The loader is hidden before the response is examined, so every branch
                        // below ends with it already dismissed.
                        sdkCustomLoader.hideProgress();
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(response.body());
                        JSONObject jsonObj = new JSONObject(jsonString);
                        GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();

                        // The certificate is only used when api_status is "00". A null body or
                        // null result also enters this branch, where the check below turns it into
                        // DB011. Any other status ends the activity with the server's own message
                        // and status code.
                        if(getTokenModule == null || getTokenModule.getResult() == null || getTokenModule.getResult().getApi_status().equals("00")){
                            if (getTokenModule != null && getTokenModule.getResult() != null && !getTokenModule.getResult().equals("")) {
                                if (getTokenModule.getResult().getCertificate() != null && getTokenModule.getResult().getExpiryDate() != null && !getTokenModule.getResult().getCertificate().equals("") && !getTokenModule.getResult().getExpiryDate().equals("")) {

                                    String publicKey = getTokenModule.getResult().getCertificate();
                                    String expiryDate = getTokenModule.getResult().getExpiryDate();

                                    // The current time is formatted and then parsed back with the
                                    // same pattern. This drops the milliseconds and makes both
                                    // Dates directly comparable. The formatted string is also
                                    // reused as the timestamp inside the encrypted data.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                    String date = formatter.format(new Date());

                                    Date currentTime = formatter.parse(date);
                                    // If expiryDate does not start with the yyyy-MM-dd'T'HH:mm:ss
                                    // pattern, parse throws ParseException. The catch below
                                    // reports it as DB011.
                                    Date expiryTime = formatter.parse(expiryDate);
                                    // A certificate whose expiry equals the current second counts
                                    // as expired and gives DB038.
                                    if (expiryTime.after(currentTime)) {
                                        SendEncryptedData(publicKey,debitCardNumber, date);
                                    } else {
                                        finishActivity("error", "Unable to Encrypt Data, please try again later", "DB038");
                                    }

                                } else {
                                    finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                }
                            } else {
                                finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                            }
                        }else{
                            finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                        }


                    } catch (Exception e) {
                        finishActivity("error", "Unknown Error - "+e.getMessage(), "DB011");

                        sdkCustomLoader.hideProgress();

                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A transport failure ends with DB011 and the throwable's message.
                    finishActivity("error", "Unknown Error - "+t.getMessage(), "DB011");
                    sdkCustomLoader.hideProgress();

                }

                @Override
                public void ontokenexpired(Response response, String header) {
                    // An expired token ends with DB011, using the header string as the message.
                    finishActivity("error", "Unknown Error - "+header, "DB011");

                }

                @Override
                public void onError(String header, String localizedMessage) {
                    finishActivity("error", "Unknown Error - "+localizedMessage, "DB011");
                    sdkCustomLoader.hideProgress();
                }
            });


        } catch (Exception e) {
            finishActivity("error", "Unknown Error - "+e.getMessage(), "DB011");
            sdkCustomLoader.hideProgress();
        }
    }

    /**
     * Joins the card number, the partner reference number and the timestamp with "|" characters,
     * for example "<16 digits>|PRN01|<yyyy-MM-ddTHH:mm:ss>". It then encrypts that string with the
     * server certificate through ConstantMethods and returns it under "result". Any exception
     * during encryption finishes the activity with DB011.
     */
    public final void SendEncryptedData(String publicKey,String debitCardNumber,String date) {
        try {
            String finalData = debitCardNumber + "|" + this
                    .getIntent()
                    .getStringExtra("PartnerReferenceNumber") + "|" + date;

            String rsadata = ConstantMethods.enccriptDataWithRSA(finalData, publicKey, context);
            Intent i = new Intent();
            i.putExtra("result", rsadata);
            setResult(RESULT_OK, i);
            finish();
        }catch (Exception e){
            finishActivity("error", "Unknown Error - "+e.getMessage(), "DB011");

        }
    }



}
