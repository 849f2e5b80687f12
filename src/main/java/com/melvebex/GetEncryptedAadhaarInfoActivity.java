/*
 * Collects an Aadhaar number or VID on a screen marked FLAG_SECURE, shows consent text fetched
 * from a server, and returns an encrypted string built from caller-supplied extras and the entered
 * digits to the launching activity. onCreate checks the purpose extra, shows a loader and calls
 * callApi, which posts an encrypted request whose response fills pubKey, expiryDate and
 * jsonObject1, after which setData turns the consent JSON into rows for SDKAadhaarConsentAdapter.
 * The adapter's getCallBack, the select-all box and the text watcher share isAllChecked and the
 * field's length to decide whether Proceed is active. Proceed, or the keyboard callback,
 * dispatches on purpose to one of five validator methods. Each validator either returns the
 * encrypted string with RESULT_OK or ends through finishActivity with an error code and
 * RESULT_CANCELED.
 */
package com.melvebex;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Adapter.SDKAadhaarConsentAdapter;
import com.melvebex.Fragment.BottomLanguageSheet;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.Modules.EncryCustomerConsentList;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.Utils.AadhaarValidator;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.AadharBottomLanguageInterface;
import com.melvebex.interfaces.CheckBoxCallback;
import com.melvebex.interfaces.KeyBoardListner;
import com.melvebex.interfaces.ServiceCallBack;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GetEncryptedAadhaarInfoActivity extends AppCompatActivity implements CheckBoxCallback, KeyBoardListner, AadharBottomLanguageInterface  {
    public CheckBox checkbox;
    /**
     * Used for the loader, toasts, the API client and the speech engine, so all of them are bound
     * to this activity instance.
     */
    public Context context = this;
    /**
     * Both stay empty until a consent response arrives with a certificate and an expiry. Every
     * validator finishes with DB011 while either is empty, so pressing Proceed before the response
     * cannot produce a result.
     */
    public String pubKey = "", expiryDate = "";
    public EditText edtAadharNo;
    /**
     * A three-letter code matched case-insensitively against each consent entry's languageCode.
     * onCreate sets HIN or ENG from the device locale; getlanguage and the English fallback in
     * setData can overwrite it later.
     */
    public String language = "ENG";
    public RecyclerView rcyaadhaarconsenttext;

    public Button btnProcced;
    /**
     * Null until a successful consent response creates a new list. setData clears and refills this
     * same list and hands it to the adapter. The select-all listener writes the checked flag on
     * these objects, and getCallBack reads it back.
     */
    public ArrayList<CustomerConsentList> customerConsentTokens;
    /**
     * Replaced with a fresh list on each setData call and filled by getCustomerConsentList with
     * the language code and text of English entries.
     */
    public ArrayList<EncryCustomerConsentList> encyCustomerConsentTokens;
    /**
     * True when every checkbox-required consent entry is checked, or when setData finds that no
     * entry requires a checkbox. The Proceed button, the text watcher, getCallBack and
     * getDonekeyboardCallBack all test it before enabling or submitting.
     */
    public boolean isAllChecked = false;

    public AadhaarValidator aadhaarValidator = new AadhaarValidator();
    /**
     * If an inserted chunk contains any character from this string, the input filter in onCreate
     * drops the whole chunk, not just that character.
     */
    public String blockCharacterSet = "+(/)N,*;#.-_";
    public TextView txtcancel, txtlanguage;
    public TextView aadhaarErrorTextView;
    /**
     * A single shared loader. onCreate shows it; finishActivity and the network callbacks hide it.
     */
    public SDKCustomLoader sdkCustomLoader = SDKCustomLoader.getInstance();
    /**
     * The parsed consent token from the server response. setData reads whichever of its three
     * consent-text keys it finds first.
     */
    public JSONObject jsonObject1;
    public ImageView imglanguage;
    public TextToSpeech textToSpeech;
    /**
     * Sent as consentType in the newer consent request. It stays empty unless callApi finds a
     * matching purpose and product pair.
     */
    public String consentType = "";
    /**
     * Reset to false at the start of each setData run; it turns true only when an ENG entry is
     * added to the visible list.
     */
    public boolean isEnglish = false;
    /**
     * A re-entrancy guard. getCallBack sets it before it changes the select-all box, so the box's
     * listener can tell that change apart from a user tap.
     */
    public boolean isFromCallBack = false;
    public LinearLayout lnrCheckBox;
    public CheckBox checkboxSelectAll;
    public TextView txtSelectAll;
    /**
     * Null until setData finds at least one entry for the language; the select-all listener calls
     * notifyDataSetChanged on it.
     */
    public SDKAadhaarConsentAdapter sdkAadhaarConsentAdapter;


    /**
     * Setup order matters only in part. The loader is shown before callApi starts the request, and
     * the listeners are attached after it, so they depend on the response having filled the fields
     * by the time the user acts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android treats a window with FLAG_SECURE as secure content, which blocks screenshots and
        // display on non-secure screens. Together with the disabled text selection and the
        // clipboard clearing in onResume, this keeps the entered number out of shared surfaces.
        getWindow().setFlags(

                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE

        );

        setContentView(R.layout.activity_complete_ekyc);

        edtAadharNo = findViewById(R.id.edtAadharNo);
        txtcancel = findViewById(R.id.txtcancel);
        RelativeLayout rltbgmain = findViewById(R.id.rltbgmain);
        TextView txtHeaderText = findViewById(R.id.txtHeaderText);
        txtlanguage = findViewById(R.id.txtlanguage);
        imglanguage = findViewById(R.id.imglanguage);
        lnrCheckBox = findViewById(R.id.lnrCheckBox);
        checkboxSelectAll = findViewById(R.id.checkboxSelectAll);
        txtSelectAll = findViewById(R.id.txtSelectAll);
        aadhaarErrorTextView = findViewById(R.id.aadhaarError);

        ConstantMethods constantMethods = new ConstantMethods();

        // finish() only schedules the close. onCreate keeps running the rest of its setup after
        // this call, so a rooted-device result still reaches the purpose dispatch below.
        if (constantMethods.checkRootMethod3(context)) {
            finishActivity("error", "Device not supported", "DB010");
        }

        // The engine is created here so the instance already exists when setData later passes it
        // to the adapter. Its language is set in the init callback.
        speaakText();
        // With long-click and selection off, the field shows no copy or paste menu for the number.
        edtAadharNo.setLongClickable(false);
        edtAadharNo.setTextIsSelectable(false);


        // The backgroundImage extra is an int resource id. It is applied only when
        // ConstantMethods.isResource accepts it; otherwise the layout's own background stays.
        if (getIntent().hasExtra("backgroundImage")) {
            Bundle bundle = getIntent().getExtras();
            if (ConstantMethods.isResource(getApplicationContext(), bundle.getInt("backgroundImage"))) {
                // View.setBackground does not exist below API 16, so older devices use the
                // deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                    rltbgmain.setBackgroundDrawable(ContextCompat.getDrawable(context, bundle.getInt("backgroundImage")));
                } else {
                    rltbgmain.setBackground(ContextCompat.getDrawable(context, bundle.getInt("backgroundImage")));
                }

            }
        }

        // Returning "" replaces the whole inserted range with nothing, and returning null keeps
        // the source as typed. For example, a typed "-" is dropped, and an inserted chunk "12.3"
        // is dropped entirely, because "." is in the block set.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (blockCharacterSet.contains(source.charAt(i) + "")) {
                        return "";
                    }
                }
                return null;
            }
        };

        // Speech is stopped first so a reading in progress does not continue behind the sheet. The
        // sheet receives the current language and this activity, and the chosen code comes back
        // through getlanguage.
        imglanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (textToSpeech != null) {
                    textToSpeech.stop();
                }
                BottomLanguageSheet bottomLanguageAdapter = new BottomLanguageSheet(language, GetEncryptedAadhaarInfoActivity.this);
                bottomLanguageAdapter.show(getSupportFragmentManager(),
                        "bottomLanguageAdapter");
            }

        });
        // The customloader extra supplies a raw resource for the loader animation. Without it, the
        // bundled clockwithborders_tpt resource is used.
        if (getIntent().hasExtra("customloader")) {
            Bundle bundle = getIntent().getExtras();
            sdkCustomLoader.showProgress(context, "", false, bundle.getInt("customloader"));
        } else {
            sdkCustomLoader.showProgress(context, "", false, R.raw.clockwithborders_tpt);
        }

        // The block filter runs first and the 19-character cap second. Nineteen is the longest
        // grouped form, 16 digits plus three spaces.
        edtAadharNo.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(19)});

        String lang = "";
        // Configuration.getLocales exists from API 24 (N); older devices fall back to the
        // deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = String.valueOf(getResources().getConfiguration().getLocales().get(0));

        } else {
            lang = String.valueOf(getResources().getConfiguration().locale);
        }

        // Only a HI prefix, compared without regard to case, selects Hindi; every other device
        // locale starts in English. The label under the language icon is set to match.
        if (ConstantMethods.firstTwo(lang).equalsIgnoreCase("HI")) {
            language = "HIN";
            txtlanguage.setText("Hindi");
        } else {
            language = "ENG";
            txtlanguage.setText("English");
        }

        checkbox = findViewById(R.id.checkbox);
        rcyaadhaarconsenttext = findViewById(R.id.rcyaadhaarconsenttext);
        btnProcced = findViewById(R.id.btnProcced);
        // Only the tint is set here; the button's enabled flag is changed later by the text
        // watcher and getCallBack.
        btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
        LinearLayout lnrNo = findViewById(R.id.lnrNo);


        // Each of the five known purposes starts callApi and sets the header text.
        // SELLER_ON_BOARDING also shows the select-all row. An empty purpose or a missing extra
        // finishes with P006; any other value finishes with DB037.
        if (getIntent().hasExtra("purpose")) {
            if (!getIntent().getStringExtra("purpose").equals("")) {
                if (getIntent().getStringExtra("purpose").equals("ON_BOARDING")) {
                    txtHeaderText.setText(getString(R.string.Aadhaar_eKYC_tpt));
                    callApi();
                } else if (getIntent().getStringExtra("purpose").equals("SET_MPIN")) {
                    callApi();
                    txtHeaderText.setText(getString(R.string.SET_MPIN_tpt));
                } else if (getIntent().getStringExtra("purpose").equals("MS_ON_BOARDING")) {
                    callApi();
                    txtHeaderText.setText(getString(R.string.Aadhaar_eKYC_tpt));
                } else if (getIntent().getStringExtra("purpose").equals("SELLER_ON_BOARDING")) {
                    callApi();
                    lnrCheckBox.setVisibility(View.VISIBLE);
                    txtHeaderText.setText(getString(R.string.Aadhaar_eKYC_tpt));
                } else if (getIntent().getStringExtra("purpose").equals("RE_ONBOARDING")) {
                    callApi();
                    txtHeaderText.setText(getString(R.string.Aadhaar_eKYC_tpt));
                } else {
                    finishActivity("error", "Invalid Purpose", "DB037");
                }
            } else {
                finishActivity("error", "Parameter Missing", "P006");
            }

        } else {
            finishActivity("error", "Parameter Missing", "P006");
        }


        // This listener only swaps the button tint. It does not touch isAllChecked or the enabled
        // flag, so the consent rows alone decide whether Proceed submits.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
                } else {
                    btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
                }
            }
        });
        // Must run after checkboxSelectAll is bound above, since it attaches that box's listener.
        checkBoxListner();
        // Tapping anywhere on the row flips the select-all box, which fires the listener set by
        // checkBoxListner as if the box itself were tapped.
        lnrCheckBox.setOnClickListener(v -> {
            checkboxSelectAll.setChecked(!checkboxSelectAll.isChecked());
        });


        // Only afterTextChanged does work. It regroups the digits and then sets the error text and
        // the Proceed state from the resulting length and check digit.
        edtAadharNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The LengthFilter already stops input at 19 characters, so formatting runs on
                // each edit that reaches this watcher.
                if (edtAadharNo.getText().length() < 20) {
                    // Keep the number grouped in blocks of four digits separated by spaces
                    if (s.length() > 0 && (s.length() % 5) == 0) {
                        // For example, backspacing "1234 5" leaves "1234 ", whose length 5 is a
                        // multiple of five and ends in a space. The space is removed to give
                        // "1234", so deleting past a group boundary also removes the separator.
                        final char c = s.charAt(s.length() - 1);
                        if (' ' == c) {
                            s.delete(s.length() - 1, s.length());
                        }
                    }

                    // For example, typing a fifth digit gives "12345". Its length 5 is a multiple
                    // of five, the last character is a digit and there is one part, so a space is
                    // inserted before that digit, giving "1234 5". The insert re-enters this
                    // watcher, which sees length 6 and leaves the text alone. The limit of three
                    // parts stops a fourth space being inserted after "1234 5678 9012 3456".
                    if (s.length() > 0 && (s.length() % 5) == 0) {
                        char c = s.charAt(s.length() - 1);

                        if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(' ')).length <= 3) {
                            s.insert(s.length() - 1, String.valueOf(' '));
                        }
                    }


                    // The grouping makes 12 digits read "1234 5678 9012", which is 14 characters,
                    // and 16 digits read "1234 5678 9012 3456", which is 19. Any other length
                    // disables Proceed and hides the error, so a partial number shows no message.
                    if (edtAadharNo.getText().toString().length() != 14 && edtAadharNo.getText().toString().length() != 19) {
                        btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
                        btnProcced.setEnabled(false);
                        aadhaarErrorTextView.setVisibility(View.GONE);

                    } else if (edtAadharNo.getText().toString().length() == 14 && aadhaarValidator.isValidAadhaarNumber(edtAadharNo.getText().toString().trim().replaceAll(" ", ""))) {
                        aadhaarErrorTextView.setVisibility(View.GONE);
                        if (isAllChecked) {
                            btnProcced.setEnabled(true);
                            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
                        } else {
                            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
                            btnProcced.setEnabled(false);
                        }

                    } else {
                        // This branch is reached by a 14-character number that fails its check
                        // digit, which keeps the message shown, or by any 19-character entry. For
                        // 19 characters, the message is hidden again and the VID check decides.
                        aadhaarErrorTextView.setText("Invalid Aadhaar Number");
                        aadhaarErrorTextView.setVisibility(View.VISIBLE);
                        if (edtAadharNo.getText().toString().length() == 19) {
                            aadhaarErrorTextView.setVisibility(View.GONE);
                            if (aadhaarValidator.isValidVIDNumber(edtAadharNo.getText().toString().trim().replaceAll(" ", ""))) {
                                if (isAllChecked) {
                                    btnProcced.setEnabled(true);
                                    btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
                                } else {
                                    btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
                                    btnProcced.setEnabled(false);
                                }
                            } else {
                                // A 19-character entry that fails the VID check shows this message
                                // and leaves the button state as it was.
                                aadhaarErrorTextView.setText("Invalid VID");
                                aadhaarErrorTextView.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }
        });


        // Declining the entry ends the screen with DB029, the same result as pressing back.
        lnrNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity("error", "Aadhaar Information not provided by customer", "DB029");
            }
        });


        // Nothing happens until isAllChecked is true. The length check here trims the text and
        // does not rerun the check-digit test; that test gates the enabled state set by the
        // watcher and getCallBack. Without a purpose extra, Validation is used.
        btnProcced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllChecked) {

                    if (hasAadhaarOrVidLength()) {

                        if (getIntent().hasExtra("purpose")) {
                            if (!getIntent().getStringExtra("purpose").equals("")) {
                                if (getIntent().getStringExtra("purpose").equals("ON_BOARDING")) {
                                    Validation();
                                } else if (getIntent().getStringExtra("purpose").equals("SET_MPIN")) {
                                    setMPINValidation();
                                } else if (getIntent().getStringExtra("purpose").equals("MS_ON_BOARDING")) {
                                    setMSOnBoardingValidation();
                                } else if (getIntent().getStringExtra("purpose").equals("SELLER_ON_BOARDING")) {
                                    setSellerONBoardinggValidation();
                                } else if (getIntent().getStringExtra("purpose").equals("RE_ONBOARDING")) {
                                    reOnBoarding();
                                }
                            }
                        } else {
                            Validation();
                        }

                    } else {
                        Toast.makeText(context, getString(R.string.Please_Provide_Valid_Aadhar_Number_tpt), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }


    /**
     * Submit path for ON_BOARDING. The guard chain runs in order, and the first failing check
     * finishes the screen with its own message and code, so the later checks only see extras that
     * passed the earlier ones.
     */
    private void Validation() {
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // The key must be present, non-blank and exactly 10 characters long. The length is
            // taken before trimming, so a value such as "ABCDE12345" passes.
            if (getIntent().getStringExtra("key") == null) {
                finishActivity("error", "Please pass partner key", "P006");

            } else if (getIntent().getStringExtra("key").trim().equals("")) {
                finishActivity("error", "Please Provide partner key", "P006");
            } else if (getIntent().getStringExtra("key").length() != 10) {
                finishActivity("error", "Please Provide correct partner key", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber") == null) {
                finishActivity("error", "Please Provide partner reference number", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                finishActivity("error", "Please Provide Valid partner reference number", "P006");
            } else if (!ConstantMethods.isAadharPRNAlphaNumeric(getIntent().getStringExtra("PartnerReferenceNumber"))) {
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
            } else if (getIntent().getStringExtra("kycToken") == null) {
                finishActivity("error", "Please Provide KYC Token", "P006");
            } else if (getIntent().getStringExtra("kycToken").equals("")) {
                finishActivity("error", "Please Provide KYC Token", "P006");
            } else if (!ConstantMethods.isAlphaNumeric(getIntent().getStringExtra("kycToken"))) {
                finishActivity("error", "Invalid KYC Token", "DB027");
            } else if (constantMethods.checkRootMethod3(context)) {
                finishActivity("error", "Device not supported", "DB010");
            } else {
                // The pattern has no zone field, so both the server expiry and the current time
                // are read in the device's default time zone, to whole seconds.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

                Date dt = new Date();
                String dateStr = simpleDateFormat.format(dt);

                Date validatTime = null, currentTime = null;

                // Empty values mean no consent response has completed with a certificate and an
                // expiry.
                if (pubKey.equals("") || expiryDate.equals("")) {
                    finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");
                } else {
                    try {
                        // The current time is formatted and then parsed back, so its milliseconds
                        // are dropped and both values compare at one-second resolution.
                        validatTime = simpleDateFormat.parse(expiryDate);
                        currentTime = simpleDateFormat.parse(dateStr);
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                    // Date.after is strict, so an expiry equal to the current second is treated as
                    // expired and ends with DB011.
                    if (validatTime.after(currentTime)) {

                        // Plain text is reference number|mobile|kycToken|timestamp|digits. The
                        // timestamp is formatted again here, so it can be one second later than
                        // the time used in the expiry check. The digits have their grouping spaces
                        // removed.
                        String encrptedString = ConstantMethods.enccriptDataWithRSA(getIntent().getStringExtra("PartnerReferenceNumber") + "|" + getIntent().getStringExtra("mobileNumber") + "|" + getIntent().getStringExtra("kycToken") + "|" + simpleDateFormat.format(new Date()) + "|" + edtAadharNo.getText().toString().trim().replaceAll(" ", ""), pubKey, context);

                        Intent returnIntent = new Intent();
                        // Line breaks are stripped from the encrypted output before it is returned
                        // under the result key.
                        returnIntent.putExtra("result", encrptedString.replaceAll("\n", ""));
                        setResult(RESULT_OK, returnIntent);
                        finish();


                    } else {
                        finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");


                    }

                }
            }
        } catch (Exception e) {
            // Any exception in this path, including one raised during encryption, ends the screen
            // with DB011 and the exception message appended.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
        }


    }

    /**
     * Submit path for SET_MPIN. Unlike ON_BOARDING, it bounds the reference number's length,
     * requires an alphanumeric device token (DB030), and requires a non-empty customer id whose
     * format is not checked.
     */
    public final void setMPINValidation() {
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            if (getIntent().getStringExtra("key") == null) {
                finishActivity("error", "Please pass partner key", "P006");

            } else if (getIntent().getStringExtra("key").trim().equals("")) {
                finishActivity("error", "Please Provide partner key", "P006");
            } else if (getIntent().getStringExtra("key").length() != 10) {
                finishActivity("error", "Please Provide correct partner key", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber") == null) {
                finishActivity("error", "Please Provide partner reference number", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber").equals("") || (getIntent().getStringExtra("PartnerReferenceNumber").trim().length() <= 8 || getIntent().getStringExtra("PartnerReferenceNumber").trim().length() >= 45)) {
                finishActivity("error", "Please Provide Valid partner reference number", "P006");
            } else if (!ConstantMethods.isAadharPRNAlphaNumeric(getIntent().getStringExtra("PartnerReferenceNumber"))) {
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
            } else if (getIntent().getStringExtra("deviceToken") == null) {
                finishActivity("error", "Please Provide device Token", "P006");
            } else if (getIntent().getStringExtra("deviceToken").equals("")) {
                finishActivity("error", "Please Provide device Token", "P006");
            } else if (!ConstantMethods.isAlphaNumeric(getIntent().getStringExtra("deviceToken"))) {
                finishActivity("error", "Invalid device Token", "DB030");
            } else if (getIntent().getStringExtra("customerId") == null) {
                finishActivity("error", "Please Provide customer Id", "P006");
            } else if (getIntent().getStringExtra("customerId").equals("")) {
                finishActivity("error", "Please Provide customer Id", "P006");
            } else if (constantMethods.checkRootMethod3(context)) {
                finishActivity("error", "Device not supported", "DB010");
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

                Date dt = new Date();
                String dateStr = simpleDateFormat.format(dt);

                Date validatTime = null, currentTime = null;

                if (pubKey.equals("") || expiryDate.equals("")) {
                    finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");
                } else {
                    try {
                        validatTime = simpleDateFormat.parse(expiryDate);
                        currentTime = simpleDateFormat.parse(dateStr);
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                    if (validatTime.after(currentTime)) {

                        // Plain text is reference
                        // number|mobile|deviceToken|customerId|timestamp|digits, six fields in
                        // total.
                        String encrptedString = ConstantMethods.enccriptDataWithRSA(getIntent().getStringExtra("PartnerReferenceNumber") + "|" + getIntent().getStringExtra("mobileNumber") + "|" + getIntent().getStringExtra("deviceToken") + "|" + getIntent().getStringExtra("customerId") + "|" + simpleDateFormat.format(new Date()) + "|" + edtAadharNo.getText().toString().trim().replaceAll(" ", ""), pubKey, context);

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", encrptedString.replaceAll("\n", ""));
                        setResult(RESULT_OK, returnIntent);
                        finish();


                    } else {
                        finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");


                    }

                }
            }
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }


    /**
     * Submit path for MS_ON_BOARDING. It has the same reference-number bounds as SET_MPIN but
     * checks no token. The reference number is zero-padded before encryption.
     */
    public final void setMSOnBoardingValidation() {
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            if (getIntent().getStringExtra("key") == null) {
                finishActivity("error", "Please pass partner key", "P006");

            } else if (getIntent().getStringExtra("key").trim().equals("")) {
                finishActivity("error", "Please Provide partner key", "P006");
            } else if (getIntent().getStringExtra("key").length() != 10) {
                finishActivity("error", "Please Provide correct partner key", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber") == null) {
                finishActivity("error", "Please Provide partner reference number", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber").equals("") || (getIntent().getStringExtra("PartnerReferenceNumber").trim().length() <= 8 || getIntent().getStringExtra("PartnerReferenceNumber").trim().length() >= 45)) {
                finishActivity("error", "Please Provide Valid partner reference number", "P006");
            } else if (!ConstantMethods.isAadharPRNAlphaNumeric(getIntent().getStringExtra("PartnerReferenceNumber"))) {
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
            } else if (constantMethods.checkRootMethod3(context)) {
                finishActivity("error", "Device not supported", "DB010");
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

                Date dt = new Date();
                String dateStr = simpleDateFormat.format(dt);

                Date validatTime = null, currentTime = null;

                if (pubKey.equals("") || expiryDate.equals("")) {
                    finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");
                } else {
                    try {
                        validatTime = simpleDateFormat.parse(expiryDate);
                        currentTime = simpleDateFormat.parse(dateStr);
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                    if (validatTime.after(currentTime)) {

                        // Left-pad the reference number with zeros up to 50 characters
                        String partnerRefNumberString = getIntent().getStringExtra("PartnerReferenceNumber").trim();
                        if (getIntent().getStringExtra("PartnerReferenceNumber").trim().length() < 50) {
                            // For example, a 9-character reference number gives 41, the format
                            // "%041d" turns 0 into 41 zeros, and the padded value is 50 characters
                            // long. The length bounds above keep this count between 6 and 41.
                            int remainingLength = (50 - getIntent().getStringExtra("PartnerReferenceNumber").trim().length());
                            String size = String.valueOf(remainingLength);
                            partnerRefNumberString = String.format(Locale.US, "%0" + size + "d", 0) + partnerRefNumberString;

                        }

                        // In this order the digits come before the timestamp, unlike the seller
                        // format.
                        String plainString = partnerRefNumberString + "|" + getIntent().getStringExtra("mobileNumber") + "|" + edtAadharNo.getText().toString().trim().replaceAll(" ", "") + "|" + simpleDateFormat.format(new Date());
                        String encrptedString = ConstantMethods.enccriptDataWithRSA(plainString, pubKey, context);

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", encrptedString.replaceAll("\n", ""));
                        // The same encrypted string is returned under both result and
                        // encConsentText.
                        returnIntent.putExtra("encConsentText", encrptedString.replaceAll("\n", ""));
                        setResult(RESULT_OK, returnIntent);
                        finish();


                    } else {
                        finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");

                    }

                }
            }
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
        }

    }


    /**
     * Submit path for SELLER_ON_BOARDING. The reference number only has to be non-empty and pass
     * the alphanumeric check; it has no length bounds, so it can reach 50 or more characters and
     * skip the padding.
     */
    public final void setSellerONBoardinggValidation() {//ETB
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            if (getIntent().getStringExtra("key") == null) {
                finishActivity("error", "Please pass partner key", "P006");
            } else if (getIntent().getStringExtra("key").trim().equals("")) {
                finishActivity("error", "Please Provide partner key", "P006");
            } else if (getIntent().getStringExtra("key").length() != 10) {
                finishActivity("error", "Please Provide correct partner key", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber") == null) {
                finishActivity("error", "Please Provide partner reference number", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                finishActivity("error", "Please Provide Valid partner reference number", "P006");
            } else if (!ConstantMethods.isAadharPRNAlphaNumeric(getIntent().getStringExtra("PartnerReferenceNumber"))) {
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
            } else if (constantMethods.checkRootMethod3(context)) {
                finishActivity("error", "Device not supported", "DB010");
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

                Date dt = new Date();
                String dateStr = simpleDateFormat.format(dt);

                Date validatTime = null, currentTime = null;

                if (pubKey.equals("") || expiryDate.equals("")) {
                    finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");
                } else {
                    try {
                        validatTime = simpleDateFormat.parse(expiryDate);
                        currentTime = simpleDateFormat.parse(dateStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (validatTime.after(currentTime)) {

                        // Left-pad the reference number with zeros up to 50 characters
                        String partnerRefNumberString = getIntent().getStringExtra("PartnerReferenceNumber").trim();
                        if (getIntent().getStringExtra("PartnerReferenceNumber").trim().length() < 50) {
                            int remainingLength = (50 - getIntent().getStringExtra("PartnerReferenceNumber").trim().length());
                            String size = String.valueOf(remainingLength);
                            // For example, a 49-character reference number gives 1, "%01d" formats
                            // 0 as "0", and the result is 50 characters. At 50 characters or more,
                            // the value is used unpadded.
                            partnerRefNumberString = String.format(Locale.US, "%0" + size + "d", 0) + partnerRefNumberString;

                        }

                        // Plain text is padded reference number|mobile|timestamp|digits, with the
                        // timestamp placed before the digits.
                        String plainString = partnerRefNumberString + "|" + getIntent().getStringExtra("mobileNumber") + "|" + simpleDateFormat.format(new Date()) + "|" + edtAadharNo.getText().toString().trim().replaceAll(" ", "");
                        String encrptedString = ConstantMethods.enccriptDataWithRSA(plainString, pubKey, context);

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", encrptedString.replaceAll("\n", ""));
                        setResult(RESULT_OK, returnIntent);
                        finish();


                    } else {
                        finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");

                    }

                }
            }
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
        }

    }

    /**
     * Submit path for RE_ONBOARDING. It requires an alphanumeric device token, reported as DB027,
     * the same code Validation uses for a bad KYC token.
     */
    public final void reOnBoarding() {
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            if (getIntent().getStringExtra("key") == null) {
                finishActivity("error", "Please pass partner key", "P006");

            } else if (getIntent().getStringExtra("key").trim().equals("")) {
                finishActivity("error", "Please Provide partner key", "P006");
            } else if (getIntent().getStringExtra("key").length() != 10) {
                finishActivity("error", "Please Provide correct partner key", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber") == null) {
                finishActivity("error", "Please Provide partner reference number", "P006");
            } else if (getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                finishActivity("error", "Please Provide Valid partner reference number", "P006");
            } else if (!ConstantMethods.isAadharPRNAlphaNumeric(getIntent().getStringExtra("PartnerReferenceNumber"))) {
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
            }  else if (getIntent().getStringExtra("deviceToken") == null) {
                finishActivity("error", "Please Provide Device Token", "P006");
            } else if (getIntent().getStringExtra("deviceToken").equals("")) {
                finishActivity("error", "Please Provide Device Token", "P006");
            } else if (!ConstantMethods.isAlphaNumeric(getIntent().getStringExtra("deviceToken"))) {
                finishActivity("error", "Invalid Device Token", "DB027");
            } else if (constantMethods.checkRootMethod3(context)) {
                finishActivity("error", "Device not supported", "DB010");
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

                Date dt = new Date();
                String dateStr = simpleDateFormat.format(dt);

                Date validatTime = null, currentTime = null;

                if (pubKey.equals("") || expiryDate.equals("")) {
                    finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");
                } else {
                    try {
                        validatTime = simpleDateFormat.parse(expiryDate);
                        currentTime = simpleDateFormat.parse(dateStr);
                    } catch (ParseException e) {
                        e.getMessage();
                    }
                    if (validatTime.after(currentTime)) {

                        // Plain text is reference number|mobile|deviceToken|timestamp|digits, with
                        // the reference number used unpadded.
                        String encrptedString = ConstantMethods.enccriptDataWithRSA(getIntent().getStringExtra("PartnerReferenceNumber") + "|" + getIntent().getStringExtra("mobileNumber") + "|" + getIntent().getStringExtra("deviceToken") + "|" + simpleDateFormat.format(new Date()) + "|" + edtAadharNo.getText().toString().trim().replaceAll(" ", ""), pubKey, context);

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", encrptedString.replaceAll("\n", ""));
                        setResult(RESULT_OK, returnIntent);
                        finish();


                    } else {
                        finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");


                    }

                }
            }
        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }


    /**
     * Only the trimmed length is tested, 14 or 19 characters; the digits and the check digit are
     * not.
     */
    public final boolean hasAadhaarOrVidLength() {
        boolean isValidAadhar = false;
        if (edtAadharNo.getText().toString().trim().length() == 14 || edtAadharNo.getText().toString().trim().length() == 19) {
            isValidAadhar = true;
        }
        return isValidAadhar;
    }

    /**
     * True for a 14-character Aadhaar number or a 19-character VID, spaces included, that passes
     * its check digit.
     */
    public final boolean isValidAadhaarOrVid() {
        return (edtAadharNo.getText().toString().length() == 14 && aadhaarValidator.isValidAadhaarNumber(edtAadharNo.getText().toString().trim().replaceAll(" ", "")))
                || (edtAadharNo.getText().toString().length() == 19 && aadhaarValidator.isValidVIDNumber(edtAadharNo.getText().toString().trim().replaceAll(" ", "")));
    }

    /**
     * Rebuilds the consent rows for the current language from jsonObject1. It must run after a
     * response has set jsonObject1 and created customerConsentTokens. It never sets isAllChecked
     * to false; getlanguage does that before calling it.
     */
    public final void setData() {
        try {
            isEnglish = false;
            encyCustomerConsentTokens = new ArrayList<>();
            customerConsentTokens.clear();
            // The keys are tried in this order and only the first present one is used. If none is
            // present, or the present one is empty, the screen finishes with DB011.
            if (jsonObject1.has("aadhaarConsentText")) {
                if (jsonObject1.getString("aadhaarConsentText") != null && !jsonObject1.getString("aadhaarConsentText").equals("")) {
                    // The value is a JSON array held as a string. Each element is turned back into
                    // a string and parsed again as an object.
                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("aadhaarConsentText"));
                    boolean isCheckboxRequired = false;
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                            if (jsonObject.has("languageCode")) {
                                // Entries whose languageCode matches the current language,
                                // ignoring case, become visible rows; entries without a
                                // languageCode are skipped.
                                if (language.equalsIgnoreCase(jsonObject.getString("languageCode"))) {
                                    if (language.equals("ENG")) {
                                        isEnglish = true;
                                    }
                                    CustomerConsentList mlist = new CustomerConsentList();
                                    mlist.setIsCheckboxRequired(jsonObject.getString("isCheckboxRequired"));
                                    // Only the text "true", in any case, marks an entry as
                                    // required; every other value counts as optional.
                                    if (jsonObject.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                        isCheckboxRequired = true;
                                    }
                                    mlist.setLanguageCode(jsonObject.getString("languageCode"));
                                    mlist.setConsentTitle(jsonObject.getString("consentTitle"));
                                    mlist.setConsentText(jsonObject.getString("consentText"));
                                    mlist.setIsAllCheck(false);
                                    customerConsentTokens.add(mlist);
                                }
                                // English entries are recorded through getCustomerConsentList
                                // while isEnglish is false. For example, with language HIN and
                                // entries [ENG, HIN], the ENG entry is recorded and the HIN entry
                                // is shown.
                                if (!isEnglish) {
                                    if (jsonObject.getString("languageCode").equals("ENG")) {
                                        getCustomerConsentList(jsonObject);
                                    }
                                }
                            }
                        }
                        // Fall back to the English consent text when the selected language has none
                        if (customerConsentTokens.size() == 0 && !isEnglish) {
                            // The language field itself is overwritten, so the adapter and later
                            // calls see ENG, while the label under the language icon keeps the
                            // earlier name. Because isEnglish only turns true when an entry is
                            // added, this fallback runs exactly when nothing matched.
                            language = "ENG";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                                if (jsonObject.has("languageCode")) {
                                    if (language.equalsIgnoreCase(jsonObject.getString("languageCode"))) {
                                        if (language.equals("ENG")) {
                                            isEnglish = true;
                                        }
                                        CustomerConsentList mlist = new CustomerConsentList();
                                        mlist.setIsCheckboxRequired(jsonObject.getString("isCheckboxRequired"));
                                        if (jsonObject.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                            isCheckboxRequired = true;
                                        }
                                        mlist.setLanguageCode(jsonObject.getString("languageCode"));
                                        mlist.setConsentTitle(jsonObject.getString("consentTitle"));
                                        mlist.setConsentText(jsonObject.getString("consentText"));
                                        customerConsentTokens.add(mlist);
                                        getCustomerConsentList(jsonObject);
                                    }
                                }
                            }
                        }

                        // If no entry requires a checkbox, Proceed is tinted active straight away and
                        // isAllChecked is set. Enabling it still depends on the ID checks.
                        if (!isCheckboxRequired) {
                            isAllChecked = true;
                            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
                        }

                        // If nothing matched in either pass, the list is hidden. An empty array
                        // skips this whole block, so the list and isAllChecked stay as they were.
                        if (customerConsentTokens.size() > 0) {
                            sdkAadhaarConsentAdapter = new SDKAadhaarConsentAdapter(customerConsentTokens, context, GetEncryptedAadhaarInfoActivity.this, language, textToSpeech, true);
                            rcyaadhaarconsenttext.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            rcyaadhaarconsenttext.setAdapter(sdkAadhaarConsentAdapter);
                            rcyaadhaarconsenttext.setVisibility(View.VISIBLE);
                        } else {
                            rcyaadhaarconsenttext.setVisibility(View.GONE);
                        }
                    }
                } else {
                    finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                }
            } else if (jsonObject1.has("mpinAadhaarConsentText")) {
                if (jsonObject1.getString("mpinAadhaarConsentText") != null && !jsonObject1.getString("mpinAadhaarConsentText").equals("")) {
                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("mpinAadhaarConsentText"));
                    boolean isCheckboxRequired = false;
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                            if (jsonObject.has("languageCode")) {
                                if (language.equalsIgnoreCase(jsonObject.getString("languageCode"))) {
                                    CustomerConsentList mlist = new CustomerConsentList();
                                    mlist.setIsCheckboxRequired(jsonObject.getString("isCheckboxRequired"));
                                    if (jsonObject.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                        isCheckboxRequired = true;
                                    }
                                    mlist.setLanguageCode(jsonObject.getString("languageCode"));
                                    mlist.setConsentTitle(jsonObject.getString("consentTitle"));
                                    mlist.setConsentText(jsonObject.getString("consentText"));
                                    mlist.setIsAllCheck(false);
                                    customerConsentTokens.add(mlist);
                                }
                            }
                        }

                        // isEnglish is still false from the reset at the top, so this fallback
                        // runs whenever the current language found no entries.
                        if (customerConsentTokens.size() == 0 && !isEnglish) {
                            language = "ENG";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                                if (jsonObject.has("languageCode")) {
                                    if (language.equalsIgnoreCase(jsonObject.getString("languageCode"))) {
                                        if (language.equals("ENG")) {
                                            isEnglish = true;
                                        }
                                        CustomerConsentList mlist = new CustomerConsentList();
                                        mlist.setIsCheckboxRequired(jsonObject.getString("isCheckboxRequired"));
                                        if (jsonObject.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                            isCheckboxRequired = true;
                                        }
                                        mlist.setLanguageCode(jsonObject.getString("languageCode"));
                                        mlist.setConsentTitle(jsonObject.getString("consentTitle"));
                                        mlist.setConsentText(jsonObject.getString("consentText"));
                                        customerConsentTokens.add(mlist);
                                        getCustomerConsentList(jsonObject);
                                    }
                                }
                            }

                        }

                        if (!isCheckboxRequired) {
                            isAllChecked = true;
                            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
                        }

                        if (customerConsentTokens.size() > 0) {
                            sdkAadhaarConsentAdapter = new SDKAadhaarConsentAdapter(customerConsentTokens, context, GetEncryptedAadhaarInfoActivity.this, language, textToSpeech, true);
                            rcyaadhaarconsenttext.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            rcyaadhaarconsenttext.setAdapter(sdkAadhaarConsentAdapter);
                            Handler mHandler = new Handler(Looper.getMainLooper());
                            rcyaadhaarconsenttext.setVisibility(View.VISIBLE);
                        } else {
                            rcyaadhaarconsenttext.setVisibility(View.GONE);
                        }
                    }
                } else {
                    finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                }
            } else if (jsonObject1.has("etbAadhaarConsentText")) {
                if (jsonObject1.getString("etbAadhaarConsentText") != null && !jsonObject1.getString("etbAadhaarConsentText").equals("")) {
                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("etbAadhaarConsentText"));
                    boolean isCheckboxRequired = false;
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                            if (jsonObject.has("languageCode")) {
                                if (language.equalsIgnoreCase(jsonObject.getString("languageCode"))) {
                                    CustomerConsentList mlist = new CustomerConsentList();
                                    mlist.setIsCheckboxRequired(jsonObject.getString("isCheckboxRequired"));
                                    if (jsonObject.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                        isCheckboxRequired = true;
                                    }
                                    mlist.setLanguageCode(jsonObject.getString("languageCode"));
                                    mlist.setConsentTitle(jsonObject.getString("consentTitle"));
                                    mlist.setConsentText(jsonObject.getString("consentText"));
                                    customerConsentTokens.add(mlist);
                                }
                            }
                        }

                        if (customerConsentTokens.size() == 0 && !isEnglish) {
                            language = "ENG";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(i)));

                                if (jsonObject.has("languageCode")) {
                                    if (language.equalsIgnoreCase(jsonObject.getString("languageCode"))) {
                                        if (language.equals("ENG")) {
                                            isEnglish = true;
                                        }
                                        CustomerConsentList mlist = new CustomerConsentList();
                                        mlist.setIsCheckboxRequired(jsonObject.getString("isCheckboxRequired"));
                                        if (jsonObject.getString("isCheckboxRequired").equalsIgnoreCase("true")) {
                                            isCheckboxRequired = true;
                                        }
                                        mlist.setLanguageCode(jsonObject.getString("languageCode"));
                                        mlist.setConsentTitle(jsonObject.getString("consentTitle"));
                                        mlist.setConsentText(jsonObject.getString("consentText"));
                                        customerConsentTokens.add(mlist);
                                        getCustomerConsentList(jsonObject);
                                    }
                                }
                            }
                        }

                        if (!isCheckboxRequired) {
                            isAllChecked = true;
                            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
                        }

                        if (customerConsentTokens.size() > 0) {
                            sdkAadhaarConsentAdapter = new SDKAadhaarConsentAdapter(customerConsentTokens, context, GetEncryptedAadhaarInfoActivity.this, language, textToSpeech, true);
                            rcyaadhaarconsenttext.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            rcyaadhaarconsenttext.setAdapter(sdkAadhaarConsentAdapter);
                            Handler mHandler = new Handler(Looper.getMainLooper());
                            rcyaadhaarconsenttext.setVisibility(View.VISIBLE);
                        } else {
                            rcyaadhaarconsenttext.setVisibility(View.GONE);
                        }
                    }
                } else {
                    finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                }
            } else {
                // A token without any of the three consent keys ends the screen with DB011.
                finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
            }


        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The engine initializes asynchronously. Once the init status is anything but ERROR, the
     * callback sets its locale from the language "Eng", the country "IND" and the variant
     * "variant".
     */
    public final void speaakText() {

        textToSpeech = new TextToSpeech(context, status -> {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(new Locale("Eng", "IND", "variant"));
            }
        });
    }


    /**
     * Chooses between the two consent endpoints. A non-empty productType selects
     * getAadharConsentTextNew and may set consentType; without one, the older getAadharConsentText
     * is called with the purpose only.
     */
    public final void callApi() {
        if (getIntent().hasExtra("productType") && !getIntent().getStringExtra("productType").isEmpty()) {
            // Nine product types are accepted; any other non-empty value finishes with P006 before
            // any request is made.
            if (getIntent().getStringExtra("productType").equals("CA") || getIntent().getStringExtra("productType").equals("CC") || getIntent().getStringExtra("productType").equals("SA") || getIntent().getStringExtra("productType").equals("SELLER") || getIntent().getStringExtra("productType").equals("CLUPI") || getIntent().getStringExtra("productType").equals("RERE_SA") || getIntent().getStringExtra("productType").equals("FD") || getIntent().getStringExtra("productType").equals("TC") || getIntent().getStringExtra("productType").equals("LAS_SA")) {
                // consentType is set only for listed pairs. For example, FD with ON_BOARDING
                // passes the check above, but no rule here matches it, so the request carries an
                // empty consentType.
                if (getIntent().getStringExtra("purpose").equals("ON_BOARDING")) {
                    if (getIntent().getStringExtra("productType").equals("SA") || getIntent().getStringExtra("productType").equals("CA") || getIntent().getStringExtra("productType").equals("CC") || getIntent().getStringExtra("productType").equals("CLUPI") || getIntent().getStringExtra("productType").equals("RERE_SA")) {
                        consentType = "ONBOARDING_NTB";

                    }
                    getAadharConsentTextNew(getIntent().getStringExtra("purpose"));

                } else if (getIntent().getStringExtra("purpose").equals("SET_MPIN")) {
                    if (getIntent().getStringExtra("productType").equals("SA") || getIntent().getStringExtra("productType").equals("CA")) {
                        consentType = "AADHAAR_MPIN_RESET";
                    }

                    getAadharConsentTextNew(getIntent().getStringExtra("purpose"));
                } else if (getIntent().getStringExtra("purpose").equals("MS_ON_BOARDING")) {
                    if (getIntent().getStringExtra("productType").equals("SA")) {
                        consentType = "ONBOARDING_NTB";

                    }
                    getAadharConsentTextNew(getIntent().getStringExtra("purpose"));
                } else if (getIntent().getStringExtra("purpose").equals("SELLER_ON_BOARDING")) {
                    // For seller onboarding, SA, CA, CC and SELLER map to ONBOARDING_ETB; the
                    // other accepted products leave consentType empty.
                    if (getIntent().getStringExtra("productType").equals("SA") || getIntent().getStringExtra("productType").equals("CA") || getIntent().getStringExtra("productType").equals("CC") || getIntent().getStringExtra("productType").equals("SELLER")) {
                        consentType = "ONBOARDING_ETB";
                    }
                    getAadharConsentTextNew(getIntent().getStringExtra("purpose"));
                } else if (getIntent().getStringExtra("purpose").equals("RE_ONBOARDING")) {
                    if (getIntent().getStringExtra("productType").equals("SA") || getIntent().getStringExtra("productType").equals("CA") || getIntent().getStringExtra("productType").equals("CC") || getIntent().getStringExtra("productType").equals("RERE_SA") || getIntent().getStringExtra("productType").equals("FD") || getIntent().getStringExtra("productType").equals("TC") || getIntent().getStringExtra("productType").equals("CLUPI") || getIntent().getStringExtra("productType").equals("LAS_SA")) {
                        consentType = "ONBOARDING_NTB";
                    }
                    getAadharConsentTextNew(getIntent().getStringExtra("purpose"));
                }

            } else {
                finishActivity("error", "Please Provide Correct Product Type", "P006");
            }

        }else {
            getAadharConsentText(getIntent().getStringExtra("purpose"));
        }

    }

    /**
     * Sends the older consent request, whose encrypted body holds only the purpose. On success it
     * stores the token, certificate and expiry and calls setData; every failure route ends in
     * finishActivity.
     */
    public void getAadharConsentText(String purpose) {

        JsonObject jsonObjectReq = new JsonObject();
        JsonObject jsonObject = new JsonObject();
        String encryptBody = "";
        jsonObjectReq.addProperty("purpose", purpose);

        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // A fresh 16-byte IV is drawn from SecureRandom for each request and sent in clear
            // alongside the encrypted body.
            byte[] iv = new byte[16];
            SecureRandom r = SecureRandom.getInstance("SHA1PRNG");
            r.nextBytes(iv);
            // The body is encrypted with the caller's encryptionkey extra. An empty return is
            // treated as failure and closes the screen with an empty status code.
            encryptBody = ConstantMethods.aesNewEncrypt(jsonObjectReq.toString(), getIntent().getStringExtra("encryptionkey"), iv);
            if (encryptBody.equals("")) {
                finishActivity("error", "invalid encryption key passed", "");
            } else {
                String s = "";
                // java.util.Base64 is available from API 26 only. Android's Base64 with NO_WRAP
                // produces the same single-line standard encoding on older devices.
                if (Build.VERSION.SDK_INT >= 26) {
                    s = Base64.getEncoder().encodeToString(iv);
                } else {
                    s = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                }

                // The outer envelope carries the IV, the partner key, a fixed service name and the
                // encrypted body.
                jsonObject.addProperty("iv", s);
                jsonObject.addProperty("key", getIntent().getStringExtra("key"));
                jsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                jsonObject.addProperty("body", encryptBody);

                ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.aadharconsent(jsonObject);
                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The loader is hidden first, so it is off in every outcome of this
                            // callback.
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject responseObject = new JSONObject(json);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                            // An api_status of "00" is success; any other status closes the screen
                            // using the server's own message and status as the error code.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult() != null && !getTokenModule.getResult().equals("")) {
                                    if (getTokenModule.getResult().getCustomerConsentToken() != null && !getTokenModule.getResult().getCustomerConsentToken().equals("") && getTokenModule.getResult().getCertificate() != null && !getTokenModule.getResult().getCertificate().equals("")) {


                                        if (getTokenModule.getResult().getExpiryDate() != null && !getTokenModule.getResult().getExpiryDate().equals("")) {

                                            // A new list is created before setData runs, because
                                            // setData calls clear on it.
                                            customerConsentTokens = new ArrayList<>();
                                            jsonObject1 = new JSONObject(getTokenModule.getResult().getCustomerConsentToken());
                                            // The certificate becomes the key the validators pass
                                            // to enccriptDataWithRSA, and the expiry becomes the
                                            // limit they compare against the current time.
                                            pubKey = getTokenModule.getResult().getCertificate();
                                            expiryDate = getTokenModule.getResult().getExpiryDate();

                                            setData();


                                        } else {
                                            finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");
                                        }

                                    }
                                }
                            } else {
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            sdkCustomLoader.hideProgress();
                            e.getMessage();
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // finishActivity also hides the loader, so network failures do not leave
                        // it spinning.
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                    }

                    @Override
                    public void ontokenexpired(Response response, String msg) {
                        // On a 401 with "Token expired", a copy of the call is queued with this
                        // same callback, and the screen stays open for its result. Any other
                        // answer ends with DB011.
                        if (response.code() == 401 && msg.equalsIgnoreCase("Token expired")) {
                            // Here call is the enclosing method's local variable, not a callback
                            // parameter. A Retrofit Call can be executed only once, so a clone is
                            // what gets enqueued again.
                            Call<GetAadhaarConsentModule> cloneCall = call.clone();
                            cloneCall.enqueue(this);
                        } else {
                            finishActivity("error", "Unknown Error - " + msg, "DB011");
                        }
                    }

                    @Override
                    public void onError(String errorcode, String message) {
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
     * Same flow as getAadharConsentText, but it posts to aadharconsentNew, and its encrypted body
     * also carries productType and consentType.
     */
    public void getAadharConsentTextNew(String purpose) {

        JsonObject jsonObjectReq = new JsonObject();
        JsonObject jsonObject = new JsonObject();
        String encryptBody = "";
        jsonObjectReq.addProperty("purpose", purpose);
        // SELLER is sent to the server as SELLER_AGGREGATOR; every other product type is sent
        // unchanged.
        if (getIntent().getStringExtra("productType").equals("SELLER")) {
            jsonObjectReq.addProperty("productType", "SELLER_AGGREGATOR");
        } else {
            jsonObjectReq.addProperty("productType", getIntent().getStringExtra("productType"));
        }
        jsonObjectReq.addProperty("consentType", consentType);

        try {
            ConstantMethods constantMethods = new ConstantMethods();
            byte[] iv = new byte[16];
            SecureRandom r = SecureRandom.getInstance("SHA1PRNG");
            r.nextBytes(iv);
            encryptBody = ConstantMethods.aesNewEncrypt(jsonObjectReq.toString(), getIntent().getStringExtra("encryptionkey"), iv);
            if (encryptBody.equals("")) {
                finishActivity("error", "invalid encryption key passed", "");
            } else {
                String s = "";
                if (Build.VERSION.SDK_INT >= 26) {
                    s = Base64.getEncoder().encodeToString(iv);
                } else {
                    s = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                }

                jsonObject.addProperty("iv", s);
                jsonObject.addProperty("key", getIntent().getStringExtra("key"));
                jsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                jsonObject.addProperty("body", encryptBody);

                ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.aadharconsentNew(jsonObject);
                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject responseObject = new JSONObject(json);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult() != null && !getTokenModule.getResult().equals("")) {
                                    if (getTokenModule.getResult().getCustomerConsentToken() != null && !getTokenModule.getResult().getCustomerConsentToken().equals("") && getTokenModule.getResult().getCertificate() != null && !getTokenModule.getResult().getCertificate().equals("")) {


                                        if (getTokenModule.getResult().getExpiryDate() != null && !getTokenModule.getResult().getExpiryDate().equals("")) {

                                            customerConsentTokens = new ArrayList<>();
                                            jsonObject1 = new JSONObject(getTokenModule.getResult().getCustomerConsentToken());
                                            pubKey = getTokenModule.getResult().getCertificate();
                                            expiryDate = getTokenModule.getResult().getExpiryDate();

                                            setData();


                                        } else {
                                            finishActivity("error", "UnKnown Error - Unable to process please try again later", "DB011");
                                        }

                                    }
                                }
                            } else {
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            sdkCustomLoader.hideProgress();
                            e.getMessage();
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                    }

                    @Override
                    public void ontokenexpired(Response response, String msg) {
                        if (response.code() == 401 && msg.equalsIgnoreCase("Token expired")) {
                            // As in the older request, the clone is enqueued with this same
                            // callback object, so a retry that succeeds runs the normal onResponse
                            // path.
                            Call<GetAadhaarConsentModule> cloneCall = call.clone();
                            cloneCall.enqueue(this);
                        } else {
                            finishActivity("error", "Unknown Error - " + msg, "DB011");
                        }
                    }

                    @Override
                    public void onError(String errorcode, String message) {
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
     * Copies only the language code and consent text. If either key is missing, the exception is
     * swallowed and no entry is added.
     */
    public final void getCustomerConsentList(JSONObject jsonObject) {
        try {
            EncryCustomerConsentList encryCustomerConsentList = new EncryCustomerConsentList();
            encryCustomerConsentList.setLanguageCode(jsonObject.getString("languageCode"));
            encryCustomerConsentList.setConsentText(jsonObject.getString("consentText"));
            encyCustomerConsentTokens.add(encryCustomerConsentList);
        } catch (Exception e) {
        }


    }

    /**
     * A type of "result" returns the message under result with RESULT_OK, and "error" returns
     * status_code and error_msg with RESULT_CANCELED. Any other type only hides the loader and
     * leaves the screen open; every call in this class passes "error".
     */
    public void finishActivity(String type, String message, String status_code) {
        sdkCustomLoader.hideProgress();
        if (type.equals("result")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", message);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if (type.equals("error")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("status_code", status_code);
            returnIntent.putExtra("error_msg", message);
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        }
    }

    /**
     * Going back counts as declining, with the same DB029 result as the lnrNo row.
     */
    @Override
    public void onBackPressed() {
        finishActivity("error", "Aadhaar Information not provided by customer", "DB029");
    }


    /**
     * Wires the select-all box so that a user toggle copies its state to every consent row,
     * redraws the list and recomputes isAllChecked.
     */
    public final void checkBoxListner() {
        checkboxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When isFromCallBack is true, the change came from getCallBack's own setChecked.
                // The listener then only clears the flag, so it does not overwrite the rows the
                // user set one by one.
                if (!isFromCallBack) {
                    if (isChecked) {
                        // Iterable.forEach needs API 24 (N), so older devices use an explicit loop
                        // with the same effect.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            customerConsentTokens.forEach(mList -> mList.setIschecked(true));
                        } else {
                            for (CustomerConsentList mList : customerConsentTokens) {
                                mList.setIschecked(true);
                            }
                        }
                        txtSelectAll.setText("Unselect All");
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            customerConsentTokens.forEach(mList -> mList.setIschecked(false));
                        } else {
                            for (CustomerConsentList mList : customerConsentTokens) {
                                mList.setIschecked(false);
                            }
                        }
                        txtSelectAll.setText("Select All");
                    }
                    // getCallBack records isAllChecked from the rows and enables the button for a
                    // valid ID.
                    sdkAadhaarConsentAdapter.notifyDataSetChanged();
                    // The flag is false at this point. getCallBack's setChecked then finds the box
                    // already in the new state, so the listener does not fire again.
                    getCallBack();
                } else {
                    isFromCallBack = false;
                }
            }
        });

    }

    /**
     * The adapter calls this after an item is toggled. The scan stops at the first unchecked
     * required item. If no item requires a checkbox, isAllChecked keeps the true that setData set.
     */
    @Override
    public void getCallBack() {
        // The flag is set before the setChecked calls below. CompoundButton notifies its listener
        // only when the state actually changes, so the flag is cleared either by the listener or
        // by the reset at the end.
        isFromCallBack = true;
        for (int i = 0; i < customerConsentTokens.size(); i++) {
            // Optional rows are skipped. For example, [required checked, required unchecked,
            // optional] sets true on the first row, then false on the second, and stops.
            if (customerConsentTokens.get(i).getIsCheckboxRequired().equalsIgnoreCase("true")) {
                if (!customerConsentTokens.get(i).isIschecked()) {
                    isAllChecked = false;
                    break;
                } else {
                    isAllChecked = true;
                }
            }
        }
        if (isAllChecked) {
            txtSelectAll.setText("Unselect All");
            checkboxSelectAll.setChecked(true);

            // Even with full consent, the button is enabled only for a 14-character number or a
            // 19-character VID that passes its check.
            if (isValidAadhaarOrVid()) {
                btnProcced.setEnabled(true);
                btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_active_color));
            } else {
                btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
                btnProcced.setEnabled(false);
            }
        } else {
            txtSelectAll.setText("Select All");
            // Unchecking the box here fires its listener, which sees the flag and does not clear
            // the rows the user checked.
            checkboxSelectAll.setChecked(false);
            btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
            btnProcced.setEnabled(false);
        }

        isFromCallBack = false;

    }

    /**
     * Runs the same purpose dispatch as the Proceed button. It also requires a passing check
     * digit, and it shows a consent toast instead when isAllChecked is false.
     */
    @Override
    public void getDonekeyboardCallBack() {
        if (isAllChecked) {
            // Both the length test and the check-digit test must pass before any validator runs.
            if (hasAadhaarOrVidLength() && isValidAadhaarOrVid()) {
                if (getIntent().hasExtra("purpose")) {
                    if (!getIntent().getStringExtra("purpose").equals("")) {
                        if (getIntent().getStringExtra("purpose").equals("ON_BOARDING")) {
                            Validation();
                        } else if (getIntent().getStringExtra("purpose").equals("SET_MPIN")) {
                            setMPINValidation();
                        } else if (getIntent().getStringExtra("purpose").equals("MS_ON_BOARDING")) {
                            setMSOnBoardingValidation();
                        } else if (getIntent().getStringExtra("purpose").equals("SELLER_ON_BOARDING")) {
                            setSellerONBoardinggValidation();

                        } else if (getIntent().getStringExtra("purpose").equals("RE_ONBOARDING")) {
                            reOnBoarding();
                        }
                    }
                } else {
                    Validation();
                }

            } else {
                Toast.makeText(context, getString(R.string.Please_Provide_Valid_Aadhar_Number_tpt), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, getString(R.string.Please_give_the_consent_tpt), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the code chosen in the language sheet, resets the consent state, and rebuilds the
     * rows for that language.
     */
    @Override
    public void getlanguage(String language1) {

        language = language1;
        // Only "HI", in any case, is mapped to HIN. Any other value is stored exactly as given and
        // labelled English.
        if (language.equalsIgnoreCase("HI")) {

            language = "HIN";
            txtlanguage.setText("Hindi");
        } else {
            txtlanguage.setText("English");
        }
        // If the box was checked, this fires its listener with the flag off, which unchecks the
        // old rows. isAllChecked is then forced false, and setData only restores it when the new
        // language has no required entry.
        checkboxSelectAll.setChecked(false);
        txtSelectAll.setText("Select All");
        isAllChecked = false;
        btnProcced.setBackgroundTintList(getResources().getColorStateList(R.color.tpt_btn_disable_color));
        rcyaadhaarconsenttext.setVisibility(View.GONE);
        try {
            setData();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * stop then shutdown releases the speech engine created in speaakText.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Each time the screen comes back to the foreground, the primary clip is replaced with an
     * empty plain-text clip.
     */
    @Override
    public void onResume() {
        super.onResume();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", "");
        clipboard.setPrimaryClip(clip);
    }
}
