/*
 * Shows a non-cancellable bottom sheet that collects a six-character card entry and a yyyy/MM
 * expiry on built-in keypads, then passes the host an RSA-encrypted request string through
 * AuthenticationCallBack. onCreateView copies the host's arguments and runs Validation. Validation
 * either reports a coded failure through finishActivity or calls getPUbKey, which fetches a server
 * certificate and its expiry over an AES-encrypted request. Those two values, set only by that
 * response, are what sendEncryptedDataToPartner needs later. The slider that triggers the send
 * stays locked until both inputs pass the expiry watcher's checks. Successes and validation
 * failures reach the host through the callback before the sheet closes; the cross button closes it
 * with no callback.
 */
package com.melvebex.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.R;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.CustomUncaughtExceptionHandler;
import com.melvebex.Utils.DebitcardKeyboard;
import com.melvebex.interfaces.AuthenticationCallBack;
import com.melvebex.interfaces.ServiceCallBack;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The host supplies the arguments bundle and, through the two-argument constructor, the context
 * and callback that every reported result goes through.
 */
public class GetEncryptedDebitCardBottom extends BottomSheetDialogFragment {

    public EditText edtdebitcardno, edtexpirydate;
    /**
     * server_publicKey and publickey_expiryDate start empty and are filled only by a successful
     * getPUbKey response. sendEncryptedDataToPartner reads both, and while the expiry is empty it
     * fails with DB031.
     */
    public String ypp_request_number = "", hash_from_server = "", server_publicKey = "", publickey_expiryDate = "",
            MS_PublicKey = "", MS_Key_Expirydate = "";
    public Bundle bundle;
    public SlideToActView slideToActView;
    public Context context;
    public AuthenticationCallBack authenticationCallBack;
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy/mm");
    public RadioButton rdMobile, rdEmail;
    /**
     * Holds the server's flag as text. Only a case-insensitive "true" shows the OTP-mode row;
     * otherwise the row is hidden.
     */
    public String internationalMnoAccepted = "";
    public LinearLayout lnrOtpMode;


    /**
     * The framework uses the no-argument constructor when it re-creates the sheet. context and
     * authenticationCallBack then stay null, which is why onCreate dismisses a restored instance.
     */
    public GetEncryptedDebitCardBottom() {
    }

    /**
     * Keeps the host's context for logging, network calls and encryption, and keeps the callback
     * that receives both Success and Fail results.
     */
    public GetEncryptedDebitCardBottom(Context ctx, AuthenticationCallBack authenticationCallBack) {
        context = ctx;
        this.authenticationCallBack = authenticationCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_bottom_sheet_dialog_theme_tpt);
        // A sheet the system re-creates has lost what its host handed it (the callbacks), so it
        // closes; the host shows a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // FLAG_SECURE blocks screenshots and screen recording of the sheet's dialog window while card
        // details are on screen.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.activity_get_encrypted_debit_card, container, false);
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(requireContext()));
        // These static copies are set before Validation runs, so the error JSON built in
        // finishActivity carries the partner reference values. getArguments() must be non-null
        // here, because this line is outside Validation's try block.
        ConstantMethods.partnerRefId = getArguments().getString("key");
        ConstantMethods.mobileNumber = getArguments().getString("mobileNumber");
        ConstantMethods.partnerRefNumber = getArguments().getString("PartnerReferenceNumber");
        // Back presses and outside taps no longer close the sheet. It closes only through the
        // cross, the slide, or a reported result.
        setCancelable(false);
        // bundle has to be assigned before Validation is called. Otherwise Validation's first
        // getString would throw, and it would report "Unknown Error".
        bundle = getArguments();
        slideToActView = view.findViewById(R.id.example);
        edtdebitcardno = view.findViewById(R.id.edtdebitcardno);
        edtexpirydate = view.findViewById(R.id.edtexpirydate);
        rdMobile = view.findViewById(R.id.rdMobile);
        rdEmail = view.findViewById(R.id.rdEmail);
        lnrOtpMode = view.findViewById(R.id.lnrOtpMode);
        final DebitcardKeyboard debitcardKeyboard = view.findViewById(R.id.keyboard);
        final DebitcardKeyboard debitcardKeyboard2 = view.findViewById(R.id.keyboard2);
        ImageView img_cross = view.findViewById(R.id.img_cross);

        Validation();
        // The slider starts locked, so nothing can be sent until the watchers have checked both
        // fields.
        doSilderInActive();
        // Each field's input connection is bound to its own custom keypad, and the system soft
        // keyboard is suppressed for both fields. Typed characters therefore come only from
        // DebitcardKeyboard.
        InputConnection ic = edtdebitcardno.onCreateInputConnection(new EditorInfo());
        debitcardKeyboard.setInputConnection(ic);
        edtdebitcardno.setShowSoftInputOnFocus(false);
        InputConnection ic2 = edtexpirydate.onCreateInputConnection(new EditorInfo());
        debitcardKeyboard2.setInputConnection(ic2);
        edtexpirydate.setShowSoftInputOnFocus(false);
        // Touching the expiry field swaps in the second keypad. Returning false lets the EditText
        // still handle the touch for focus and cursor placement.
        edtexpirydate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                debitcardKeyboard.setVisibility(View.GONE);
                debitcardKeyboard2.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // This is the mirror of the expiry listener: touching the card field shows the first
        // keypad and hides the other.
        edtdebitcardno.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                debitcardKeyboard2.setVisibility(View.GONE);
                debitcardKeyboard.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Closes the sheet without calling authenticationCallBack, so the host gets no result.
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final TextWatcher expiryWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full field text is read here rather than the callback's arguments, because
                // afterTextChanged on the card field calls this method with zeros.
                String str = edtexpirydate.getText().toString();
                int textlength = edtexpirydate.getText().length();
                // Inserts a slash before the last character once five characters exist. For
                // example, "20271" becomes "2027/1". setText fires this watcher again, and that
                // nested pass sees six characters and keeps the slider locked.
                if (textlength == 5 && !str.contains("/")) {
                    edtexpirydate.setText(new StringBuilder(edtexpirydate.getText().toString()).insert(str.length() - 1, "/").toString());
                    edtexpirydate.setSelection(edtexpirydate.getText().length());
                }
                // Only a full "yyyy/MM" entry, such as "2027/12", is checked; any other length
                // locks the slider.
                if (textlength == 7) {
                    try {
                        Date strDate = null;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
                        // With lenient parsing off, a month such as "13" throws ParseException
                        // instead of rolling over into the next year, and the catch locks the
                        // slider.
                        sdf.setLenient(false);
                        Date expiry = sdf.parse(edtexpirydate.getText().toString().trim());
                        Date currentdate = new Date();
                        // The parsed date is the first day of the entered month at midnight, so
                        // the current month also counts as "before now". For example, on 14 March
                        // 2025 the entry "2025/03" parses to 1 March. Because month and year
                        // match, it still unlocks when the card field holds six characters.
                        if (expiry.before(new Date())) {

                            if (currentdate.getMonth() == expiry.getMonth() && currentdate.getYear() == expiry.getYear()) {
                                if (edtexpirydate.getText().toString().length() == 7 && edtdebitcardno.getText().toString().trim().length() == 6) {

                                    doSilderActive();
                                } else {

                                    doSilderInActive();
                                }
                            } else {
                                // Any earlier month counts as expired and keeps the slider locked.
                                doSilderInActive();
                                System.out.println("This card has already expired");
                            }
                        } else {
                            // A future month unlocks only when the expiry is seven characters and
                            // the trimmed card entry is exactly six.
                            if (edtexpirydate.getText().toString().length() == 7 && edtdebitcardno.getText().toString().trim().length() == 6) {

                                doSilderActive();
                            } else {

                                doSilderInActive();
                            }
                        }
                    } catch (ParseException px) {
                        doSilderInActive();
                    } catch (Exception e) {
                        doSilderInActive();
                    }
                } else {

                    doSilderInActive();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edtexpirydate.addTextChangedListener(expiryWatcher);
        edtdebitcardno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the expiry listener's checks (both lengths and the date itself), so
                // editing either field re-evaluates the slider the same way.
                expiryWatcher.onTextChanged(edtexpirydate.getText(), 0, 0, 0);
            }
        });

        // Completing the slide is the only path to sendEncryptedDataToPartner. Any exception that
        // escapes it is rethrown unchecked rather than ignored.
        slideToActView.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NonNull SlideToActView slideToActView) {
                try {
                    sendEncryptedDataToPartner();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                dismiss();
            }
        });
        return view;
    }


    /**
     * Checks the arguments in a fixed order, and the first failure reports one message and code.
     * The order is: key (present, non-blank, ten characters), PartnerReferenceNumber (present and
     * passing isPRNAlphaNumeric), mobileNumber (present, ten characters), encryptionkey,
     * deviceToken (passing isAlphaNumeric), customerId, the checkRootMethod3 device check, then
     * purpose. Only "SET_MPIN" goes on to getPUbKey.
     */
    public final void Validation() {
        //CHECK FOR NULL PARTNER KEY
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            if (bundle.getString("key") != null) {
                if (!bundle.getString("key").trim().equals("")) {
                    if (bundle.getString("key").length() == 10) {
                        if (bundle.getString("PartnerReferenceNumber") != null) {
                            if (!bundle.getString("PartnerReferenceNumber").equals("")) {
                                if (ConstantMethods.isPRNAlphaNumeric(bundle.getString("PartnerReferenceNumber"))) {
                                    if (bundle.getString("mobileNumber") != null) {
                                        if (!bundle.getString("mobileNumber").equals("")) {
                                            if (bundle.getString("mobileNumber").length() == 10) {
                                                if (bundle.getString("encryptionkey") != null) {
                                                    if (!bundle.getString("encryptionkey").equals("")) {
                                                        if (bundle.getString("deviceToken") != null) {
                                                            if (!bundle.getString("deviceToken").equals("")) {
                                                                if (ConstantMethods.isAlphaNumeric(bundle.getString("deviceToken"))) {
                                                                    if (bundle.getString("customerId") != null) {
                                                                        if (!bundle.getString("customerId").equals("")) {
                                                                            // When checkRootMethod3 returns true, the sheet
                                                                            // stops with "Device not supported" (DB010) before
                                                                            // the purpose is looked at.
                                                                            if (constantMethods.checkRootMethod3(getContext())) {
                                                                                finishActivity("error", "Device not supported", "DB010");
                                                                            } else {

                                                                                if (bundle.getString("purpose") != null && !bundle.getString("purpose").equals("")) {

                                                                                    if (bundle.getString("purpose").equals("SET_MPIN")) {
                                                                                        getPUbKey(bundle.getString("purpose"));
                                                                                    } else {
                                                                                        finishActivity("error", "Invalid purpose", "DB032");
                                                                                    }
                                                                                } else {
                                                                                    finishActivity("error", "Please Provide purpose", "P006");
                                                                                }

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
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "");
        }
    }


    /**
     * Always builds and logs the error JSON first, even for returnType "result". "result" then
     * reports Success with a "result" extra, and "error" reports Fail with status_code and
     * error_msg, both tagged "BottomAuthentication". Any other returnType is logged, but nothing
     * is reported and the sheet stays open.
     */
    public final void finishActivity(String returnType, String result, String status_code) {
        JsonObject finalJsonModelForError = ConstantMethods.getFinalJsonModelForError(status_code, result, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
        ConstantMethods.handleErrorLogging(context, finalJsonModelForError);
        if (returnType.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", result);
            authenticationCallBack.getAuthenticationCallBack("Success", returnIntent, "BottomAuthentication");
            dismiss();
        } else if (returnType.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", result);
            authenticationCallBack.getAuthenticationCallBack("Fail", returnIntent, "BottomAuthentication");
            dismiss();
        }
    }

    public final void sendEncryptedDataToPartner() {

        // The request time and the key expiry share this pattern and locale. Both are parsed back
        // with it, so the comparison works at whole-second precision.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date currentdate = new Date();
        String time = s.format(currentdate);
        Date validatTime = null;
        Date currentTime = null;
        // An empty expiry means getPUbKey has not yet stored a certificate, so no encryption is
        // attempted.
        if (!publickey_expiryDate.equals("")) {
            try {
                validatTime = s.parse(publickey_expiryDate);
                currentTime = s.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                finishActivity("error", "Unable to prcoess, please try again later", "DB031");
                return;
            }

            // The key is used only while its expiry is strictly later than the current second. An
            // expiry equal to now fails with DB031.
            if (validatTime.after(currentTime)) {
                String plainString = "";
                String otpMoode = "";

                try {

                    // EMAIL is chosen whenever rdMobile is not checked, including when the
                    // OTP-mode row is hidden.
                    if (rdMobile.isChecked()) {
                        otpMoode = "MOBILE";
                    } else {
                        otpMoode = "EMAIL";
                    }

                    // The values are joined with "|" in a fixed order: PartnerReferenceNumber,
                    // mobileNumber, deviceToken, customerId, time, card entry, expiry, mode. A
                    // sample would look like
                    // "PRN|mobile|token|cust|2025-03-14T10:05:00|card|2027/12|MOBILE". The card
                    // entry is not trimmed, unlike the other fields.
                    String plainString1 = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim() + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("customerId").trim() + "|" + time + "|" + edtdebitcardno.getText().toString() + "|" + edtexpirydate.getText().toString().trim() + "|" + otpMoode;
                    // The plain string is encrypted with the certificate from getPUbKey. The
                    // result goes to the host under tag "BottomSetPin", unlike finishActivity's
                    // "BottomAuthentication".
                    String encrptedString = ConstantMethods.enccriptDataWithRSA(plainString1, server_publicKey, context);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", encrptedString);
                    authenticationCallBack.getAuthenticationCallBack("Success", returnIntent, "BottomSetPin");
                    dismiss();

                } catch (Exception e) {
                    finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
                }
            } else {
                finishActivity("error", "Unable to prcoess, please try again later", "DB031");
            }
        } else {
            finishActivity("error", "Unable to prcoess, please try again later", "DB031");
        }

    }

    /**
     * Sends {"purpose": purpose} encrypted with the host's AES key and a fresh random 16-byte IV.
     * The IV travels in clear, Base64-encoded, beside the ciphertext, the partner key and a fixed
     * serviceName. The response, when accepted, supplies the certificate and expiry that
     * sendEncryptedDataToPartner depends on.
     */
    public final void getPUbKey(String purpose) {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObject1 = new JsonObject();
        String encrypteData = "";

        jsonObject.addProperty("purpose", purpose);

        try {

            ConstantMethods constantMethods = new ConstantMethods();
            byte[] iv = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(iv);

            encrypteData = constantMethods.aesNewEncrypt(jsonObject.toString(), bundle.getString("encryptionkey"), iv);


            // aesNewEncrypt signals a bad key by returning an empty string. That is reported with
            // an empty status code, and nothing is sent.
            if (encrypteData.equals("")) {

                finishActivity("error", "invalid encryption key passed", "");
            } else {
                String ivKey = "";
                // Both branches produce single-line standard Base64: java.util.Base64 on API 26
                // and up, android.util.Base64 with NO_WRAP below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ivKey = Base64.getEncoder().encodeToString(iv);
                } else {
                    ivKey = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                }
                jsonObject1.addProperty("iv", ivKey);
                jsonObject1.addProperty("key", bundle.getString("key"));
                jsonObject1.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                jsonObject1.addProperty("body", encrypteData);

                ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.aadharconsent(jsonObject1);
                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {

                            String jsonObje = new Gson().toJson(response.body());
                            JSONObject jsonObject = new JSONObject(jsonObje);
                            GetAadhaarConsentModule consentModule = (GetAadhaarConsentModule) response.body();
                            // Only api_status "00" with a non-empty certificate and expiry updates
                            // the stored key. Any other response, or an exception here, leaves
                            // both fields empty, so a later slide fails with DB031.
                            if (consentModule.getResult().getApi_status().equals("00")) {
                                if (consentModule.getResult() != null && !consentModule.getResult().equals("") && consentModule.getResult().getCertificate() != null && !consentModule.getResult().getCertificate().equals("") && consentModule.getResult().getExpiryDate() != null && !consentModule.getResult().getExpiryDate().equals("")) {
                                    server_publicKey = consentModule.getResult().getCertificate();
                                    publickey_expiryDate = consentModule.getResult().getExpiryDate();
                                    if (consentModule.getResult().getInternationalMnoAccepted() != null && !consentModule.getResult().getInternationalMnoAccepted().equals("")) {
                                        internationalMnoAccepted = consentModule.getResult().getInternationalMnoAccepted();
                                    }

                                    // The OTP-mode row is shown or hidden here; until a response
                                    // arrives, it keeps its layout visibility.
                                    if (internationalMnoAccepted.equalsIgnoreCase("true")) {

                                        lnrOtpMode.setVisibility(View.VISIBLE);
                                    } else {

                                        lnrOtpMode.setVisibility(View.GONE);
                                    }


                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                    }

                    @Override
                    public void ontokenexpired(Response response, String headerMsg) {

                        // On a 401 whose header message is "Token expired", the request is sent
                        // again through a clone with this same callback, because a Retrofit Call
                        // can run only once.
                        if (response.code() == 401 && headerMsg.equalsIgnoreCase("Token expired")) {
                            call.clone().enqueue(this);
                        }
                    }

                    @Override
                    public void onError(String error, String type) {
                    }
                });

            }

        } catch (Exception e) {
            // Exceptions here, such as from SecureRandom.getInstance or the encryption call, end
            // the method without reporting to the host.
            e.getMessage();
        }

    }

    /*
     * Slider Active Method
     * */
    public final void doSilderActive() {
        slideToActView.setLocked(false);
        slideToActView.setOuterColor(((ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color))));
        slideToActView.setIconColor(((ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color))));
    }

    /**
     * Locks the slider so a slide cannot complete, and greys it out. This runs at start-up and on
     * every failed check.
     */
    public final void doSilderInActive() {
        slideToActView.setLocked(true);
        slideToActView.setOuterColor(((ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color))));
        slideToActView.setIconColor(((ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color))));
    }
}
