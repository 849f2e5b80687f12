/*
 * Runs a remittance confirmation screen inside a host app: it checks the caller's
 * TransactionDetails JSON, shows the transfer and beneficiary data, and fetches a key from a
 * server so it can decrypt the customer's own details. onCreate wires the views and then calls
 * ValidateTransactionDetails, which fills the transfer fields through setData and starts
 * getSymmetricKey; that request's success path calls DecrypteData to fill the customer fields. The
 * user must tick declaration boxes, each through an openBottomSheet dialog that reports back via
 * getCheckBoxDoneCall, and pick a source of funds before btnNext opens MPIN authentication. Every
 * outcome ends in finishActivity or getLRSCallBack, which set the activity result and forward the
 * status to the shared ConstantMethods.authenticationCallBack.
 */
package com.melvebex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvebex.Fragment.BottomSheetAuthentication;
import com.melvebex.Fragment.BottomShowDetails;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.CustomUncaughtExceptionHandler;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.databinding.ActivityCreateSrBinding;
import com.melvebex.interfaces.BottomCancelCallBack;
import com.melvebex.interfaces.LRSCallback;
import com.melvebex.interfaces.LRSCheckBoxBottomCallBack;
import com.melvebex.interfaces.ServiceCallBack;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the listener for three callbacks: the authentication sheet reports through
 * getLRSCallBack, each declaration sheet through getCheckBoxDoneCall, and a cancelled
 * authentication through getBottomCallBack.
 */
public class CreateSrActivity extends AppCompatActivity implements LRSCallback, LRSCheckBoxBottomCallBack, BottomCancelCallBack {

    /**
     * View binding inflated in onCreate; every view access goes through it, so no method may run
     * before onCreate assigns it.
     */
    public ActivityCreateSrBinding activityCreateSrBinding;

    /**
     * Page counter for the four step layouts read by setPageVisibility; within this class only the
     * lnrNo handler changes it, and only downward, so at its start value of 1 that row cancels the
     * flow.
     */
    public int counterpage = 1;

    public Context context;

    /**
     * sourceOfFund mirrors the spinner's current text and equals "Select" until the user picks a
     * real option, which keeps btnNext inert; decReferenceNumber and yppMetadata come from
     * customerDetails, while symmetricKey and randomIV come from the key-service response.
     */
    public String sourceOfFund = "",symmetricKey="",randomIV="",decReferenceNumber ="",yppMetadata ="";

    public SDKCustomLoader sdkCustomLoader;

    /**
     * Lock that lets only one declaration sheet open at a time; each tick path sets it false
     * before openBottomSheet, and in this class only getCheckBoxDoneCall sets it back to true.
     */
    public boolean toAllowClick;

    /**
     * Transfer values kept as the raw JSON strings; inrDebitAmt and inrCharges have passed
     * ConstantMethods.isdouble before setData adds them.
     */
    public String acctCurrency,inrDebitAmt,inrCharges,fcyDebitAmt,transCurrency;

    /**
     * decryptedYppMetadata holds the plaintext JSON from DecrypteData; panNo is read from the top
     * level of TransactionDetails and shown beside the decrypted name.
     */
    public String decryptedYppMetadata = "",panNo = "";

    /**
     * Filled only by DecrypteData after a successful decryption; state is declared here but not
     * assigned by any method in this class.
     */
    public String customerName, addressLine1, addressLine2, addressLine3, city,
            district, state, pincode, customercountry, customerEmail;

    public String address;

    public String bankName;

    /**
     * Which declaration is being shown, as a string from "1" to "5" for the single boxes and "6"
     * for checkboxAll; openBottomSheet picks the sheet text from it and getCheckBoxDoneCall picks
     * the box to tick.
     */
    public String checkBoxNo = "";

    public BottomShowDetails bottomShowDetails;

    public String bankAddress;

    public String acctNo;
    /**
     * True while the MPIN authentication sheet is open, so repeated btnNext taps do not stack
     * sheets; getBottomCallBack clears it.
     */
    public boolean isSetMpinOpen;

    public String country;
    /**
     * Beneficiary country from beneInfo, kept apart from remittanceCountry, which comes from
     * remittanceInfo and is shown as the country of service.
     */
    public String benecountry;
    public String swiftCode;
    public String remittancecode;
    public String remittancedesc;
    public String remittanceCountry;
    public String name;


    /**
     * Sets up the screen in a fixed order: stores caller extras, inflates and shows the layout,
     * wires every listener and the spinner, and only then validates the transaction, because
     * validation can finish the activity or write to views at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantMethods.initializeFirebase();
        isSetMpinOpen = false;
        toAllowClick = true;
        sdkCustomLoader = SDKCustomLoader.getInstance();
        // Replaces the default handler for uncaught exceptions on every thread of the process, not
        // just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(this.getApplicationContext()));
        // These three extras are copied into static fields because both finishActivity overloads
        // read partnerRefNumber and partnerRefId from there when they build the error log entry.
        ConstantMethods.partnerRefId = getIntent().getStringExtra("key");
        ConstantMethods.mobileNumber = getIntent().getStringExtra("mobileNumber");
        ConstantMethods.partnerRefNumber = getIntent().getStringExtra("PartnerReferenceNumber");
        activityCreateSrBinding = ActivityCreateSrBinding.inflate(getLayoutInflater());
        // context must be set before any listener or network callback runs, since they all use it
        // for colour lookups, dialogs and the API client.
        context = this;
        setContentView(activityCreateSrBinding.getRoot());


        // The HTML is rendered through Html.fromHtml. The escaped &amp; shows as a plain
        // ampersand.
        String sourceString = "I agree to  <b>" + "<font color='#2B61AB'>" + "FEMA T&amp;Cs, OFAC Declaration,Portfolio Investment Scheme (PIS), Hold Balance/Rejection, Role of Example Bank" + "</b> ";
        activityCreateSrBinding.txtSources.setText(Html.fromHtml(sourceString));

        // The screen opens straight on step 4 with the A2 form hidden; btnOk only appears while
        // the A2 form is shown.
        activityCreateSrBinding.btnOk.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_active_color));
        activityCreateSrBinding.lnrSteps.setVisibility(View.VISIBLE);
        activityCreateSrBinding.lnrstep4.setVisibility(View.VISIBLE);
        activityCreateSrBinding.lnrA2View.setVisibility(View.GONE);
        activityCreateSrBinding.btnOk.setVisibility(View.GONE);
        activityCreateSrBinding.btnNext.setVisibility(View.VISIBLE);
        activityCreateSrBinding.lnrNo.setVisibility(View.VISIBLE);
        activityCreateSrBinding.txtheader.setText("Confirm Remittance");

        // The tint on btnNext is only a visual cue, so this handler checks the same rules again:
        // checkboxAll must be ticked and a source of funds other than "Select" chosen. If either
        // fails the tap does nothing.
        activityCreateSrBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkboxAll.isChecked()) {
                    if (!sourceOfFund.equals("Select")) {
                        // Guards against a second authentication sheet; the flag is set after show
                        // and cleared only by getBottomCallBack.
                        if (!isSetMpinOpen) {
                            Bundle bundle = new Bundle();
                            bundle.putString("authenticationPurpose", getIntent().getStringExtra("authenticationPurpose"));
                            bundle.putString("key", getIntent().getStringExtra("key"));
                            bundle.putString("encryptionkey", getIntent().getStringExtra("encryptionkey"));
                            bundle.putString("PartnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
                            bundle.putString("mobileNumber", getIntent().getStringExtra("mobileNumber"));
                            bundle.putString("deviceToken", getIntent().getStringExtra("deviceToken"));
                            bundle.putString("customerId", getIntent().getStringExtra("customerId"));
                            bundle.putString("accountKey", getIntent().getStringExtra("accountKey"));
                            // These two putString calls come after the copied extras; Bundle keeps
                            // the last value for a key, so authenticationPurpose is always
                            // "CREATE_LRS" whatever the intent carried.
                            bundle.putString("authenticationMode","MPIN");
                            bundle.putString("authenticationPurpose","CREATE_LRS");
                            // The activity is passed twice, as the listener for the sheet's result
                            // (getLRSCallBack) and for its cancel event (getBottomCallBack).
                            BottomSheetAuthentication bottomSheetAuthentication = new BottomSheetAuthentication(context, CreateSrActivity.this, CreateSrActivity.this, true);
                            bottomSheetAuthentication.setArguments(bundle);
                            bottomSheetAuthentication.show(((AppCompatActivity) context).getSupportFragmentManager(), "addBottomDialogFragment");
                            isSetMpinOpen =true;
                        }
                    }


                }
            }
        });

        // Goes back one page while counterpage is above 1; on page 1 it reports the cancellation
        // with code DB035 through the optional shared cancel callback and then closes, the same as
        // onBackPressed outside the A2 view.
        activityCreateSrBinding.lnrNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (counterpage > 1) {
                    counterpage--;
                    setPageVisibility();
                } else {
                    if (ConstantMethods.bottomCancelCallBack != null) {
                        ConstantMethods.bottomCancelCallBack.getBottomCallBack("error", "Authentication not completed by customer", "DB035");
                    }
                    finish();
                }
            }
        });

        // Tapping a label unticks a box that is already ticked; for an unticked box it opens that
        // box's declaration sheet, and the box is ticked only when getCheckBoxDoneCall runs, not
        // by this tap.
        activityCreateSrBinding.txtCheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkbox1.isChecked()) {
                    activityCreateSrBinding.checkbox1.setChecked(false);
                } else {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "1";
                        openBottomSheet();
                    }

                }
            }
        });

        // Same label rule as txtCheck1, for declaration 2.
        activityCreateSrBinding.txtCheck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkbox2.isChecked()) {
                    activityCreateSrBinding.checkbox2.setChecked(false);
                } else {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "2";
                        openBottomSheet();
                    }

                }
            }
        });

        // Same label rule as txtCheck1, for declaration 3.
        activityCreateSrBinding.txtCheck3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkbox3.isChecked()) {
                    activityCreateSrBinding.checkbox3.setChecked(false);
                } else {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "3";
                        openBottomSheet();
                    }

                }
            }
        });

        // Same label rule as txtCheck1, for declaration 4.
        activityCreateSrBinding.txtCheck4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkbox4.isChecked()) {
                    activityCreateSrBinding.checkbox4.setChecked(false);
                } else {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "4";
                        openBottomSheet();
                    }

                }
            }
        });

        // Same label rule as txtCheck1, for declaration 5.
        activityCreateSrBinding.txtCheck5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkbox5.isChecked()) {
                    activityCreateSrBinding.checkbox5.setChecked(false);
                } else {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "5";
                        openBottomSheet();
                    }

                }
            }
        });

        // The combined agreement text drives checkboxAll with the same rule, using sheet number 6.
        activityCreateSrBinding.txtSources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkboxAll.isChecked()) {
                    activityCreateSrBinding.checkboxAll.setChecked(false);
                } else {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "6";
                        openBottomSheet();
                    }

                }
            }
        });

        activityCreateSrBinding.spinnerSourceOfFund.getBackground().setColorFilter(getResources().getColor(R.color.tpt_btn_active_color), PorterDuff.Mode.SRC_ATOP);

        // By the time onClick runs the box has already toggled, so isChecked being true means the
        // user just ticked it; that tick opens the declaration sheet. Unticking needs no sheet.
        activityCreateSrBinding.checkbox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkbox1.isChecked()) {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "1";
                        openBottomSheet();
                    }
                }
            }
        });

        // Same tick rule as checkbox1, for declaration 2.
        activityCreateSrBinding.checkbox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkbox2.isChecked()) {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "2";
                        openBottomSheet();
                    }
                }
            }
        });

        // Same tick rule as checkbox1, for declaration 3.
        activityCreateSrBinding.checkbox3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkbox3.isChecked()) {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "3";
                        openBottomSheet();
                    }
                }
            }
        });

        // Same tick rule as checkbox1, for declaration 4.
        activityCreateSrBinding.checkbox4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkbox4.isChecked()) {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "4";
                        openBottomSheet();
                    }
                }
            }
        });

        // Same tick rule as checkbox1, for declaration 5.
        activityCreateSrBinding.checkbox5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkbox5.isChecked()) {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "5";
                        openBottomSheet();
                    }
                }
            }
        });

        // Same tick rule for checkboxAll, which opens sheet 6 with the combined link.
        activityCreateSrBinding.checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityCreateSrBinding.checkboxAll.isChecked()) {
                    if (toAllowClick) {
                        toAllowClick = false;
                        checkBoxNo = "6";
                        openBottomSheet();
                    }
                }
            }
        });

        // Recolours btnNext whenever checkboxAll changes, including when getCheckBoxDoneCall ticks
        // it from code: active only if it is ticked and a source of funds is chosen, otherwise
        // disabled.
        activityCreateSrBinding.checkboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!sourceOfFund.equals("Select")) {
                        activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_active_color));
                    } else {
                        activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_disable_color));
                    }
                } else {
                    activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_disable_color));
                }
            }
        });

        // Leaves the A2 form and restores the confirmation page: steps 1 to 3 hidden, step 4
        // shown, and the back arrow hidden again because onBackPressed handles the A2 view on its
        // own.
        activityCreateSrBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityCreateSrBinding.lnrA2View.setVisibility(View.GONE);
                activityCreateSrBinding.lnrSteps.setVisibility(View.VISIBLE);
                activityCreateSrBinding.lnrNo.setVisibility(View.VISIBLE);
                activityCreateSrBinding.btnNext.setVisibility(View.VISIBLE);
                activityCreateSrBinding.btnOk.setVisibility(View.GONE);
                activityCreateSrBinding.lnrstep1.setVisibility(View.GONE);
                activityCreateSrBinding.lnrstep2.setVisibility(View.GONE);
                activityCreateSrBinding.lnrstep3.setVisibility(View.GONE);
                activityCreateSrBinding.lnrstep4.setVisibility(View.VISIBLE);
                activityCreateSrBinding.txtheader.setText("Confirm Remittance");
                activityCreateSrBinding.imgback.setVisibility(View.GONE);
            }
        });

        activityCreateSrBinding.imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Opens the A2 form view over the steps, swapping btnNext and the No row for btnOk and
        // showing the back arrow.
        activityCreateSrBinding.lnrAform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityCreateSrBinding.lnrA2View.setVisibility(View.VISIBLE);
                activityCreateSrBinding.lnrSteps.setVisibility(View.GONE);
                activityCreateSrBinding.lnrNo.setVisibility(View.GONE);
                activityCreateSrBinding.btnNext.setVisibility(View.GONE);
                activityCreateSrBinding.btnOk.setVisibility(View.VISIBLE);
                activityCreateSrBinding.txtheader.setText("LRS Form");
                activityCreateSrBinding.imgback.setVisibility(View.VISIBLE);
            }
        });


        // Create an ArrayAdapter of source-of-fund options using a custom spinner item layout
        ArrayList<String> sourceFundArrayList = new ArrayList<>();
        // Index 0 is the "Select" placeholder that every enable check compares against, so it must
        // stay first.
        sourceFundArrayList.add("Select");
        sourceFundArrayList.add("Salary or wages");
        sourceFundArrayList.add("Income from Business");
        sourceFundArrayList.add("Income from Investments");
        sourceFundArrayList.add("Income from Rent");
        sourceFundArrayList.add("Income from Agriculture");
        sourceFundArrayList.add("Income from Pension");
        sourceFundArrayList.add("Gift");
        sourceFundArrayList.add("Sale of property");
        sourceFundArrayList.add("Others");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spin_item, sourceFundArrayList);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        activityCreateSrBinding.spinnerSourceOfFund.setAdapter(adapter);
        // Seeds sourceOfFund with the placeholder so the enable rules see "no choice" before any
        // selection event arrives.
        sourceOfFund = sourceFundArrayList.get(0).toString();
        // Stores the chosen text and applies the same tint rule as the checkboxAll listener;
        // picking "Select" again disables btnNext.
        activityCreateSrBinding.spinnerSourceOfFund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sourceOfFund = sourceFundArrayList.get(i).toString();

                if (activityCreateSrBinding.checkboxAll.isChecked()) {
                    if (!sourceOfFund.equals("Select")) {
                        activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_active_color));
                    } else {
                        activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_disable_color));
                    }
                } else {
                    activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_disable_color));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        activityCreateSrBinding.spinnerSourceOfFund.getBackground().setColorFilter(getResources().getColor(R.color.tpt_btn_active_color), PorterDuff.Mode.SRC_ATOP);


        // Runs last so that every listener and the spinner exist before validation fills views or
        // closes the screen.
        ValidateTransactionDetails();
    }

    /**
     * Receives the "done" signal for a declaration sheet: it releases the toAllowClick lock and
     * then ticks and enables the box named by checkBoxNo. A value outside "1" to "6" only releases
     * the lock.
     */
    @Override
    public void getCheckBoxDoneCall() {
        toAllowClick = true;
        if (checkBoxNo.equals("1")) {
            activityCreateSrBinding.checkbox1.setChecked(true);
            activityCreateSrBinding.checkbox1.setEnabled(true);
        } else if (checkBoxNo.equals("2")) {
            activityCreateSrBinding.checkbox2.setChecked(true);
            activityCreateSrBinding.checkbox2.setEnabled(true);
        } else if (checkBoxNo.equals("3")) {
            activityCreateSrBinding.checkbox3.setChecked(true);
            activityCreateSrBinding.checkbox3.setEnabled(true);
        } else if (checkBoxNo.equals("4")) {
            activityCreateSrBinding.checkbox4.setChecked(true);
            activityCreateSrBinding.checkbox4.setEnabled(true);
        } else if (checkBoxNo.equals("5")) {
            activityCreateSrBinding.checkbox5.setChecked(true);
            activityCreateSrBinding.checkbox5.setEnabled(true);
        } else if (checkBoxNo.equals("6")) {
            activityCreateSrBinding.checkboxAll.setChecked(true);
            activityCreateSrBinding.checkboxAll.setEnabled(true);
        }
    }

    /**
     * Inside the A2 form, back returns to the confirmation page; anywhere else it reports DB035
     * through the optional cancel callback and finishes without calling the base implementation.
     */
    @Override
    public void onBackPressed() {
        if (activityCreateSrBinding.lnrA2View.getVisibility() == View.VISIBLE) {
            activityCreateSrBinding.lnrSteps.setVisibility(View.VISIBLE);
            activityCreateSrBinding.lnrA2View.setVisibility(View.GONE);
            activityCreateSrBinding.btnOk.setVisibility(View.GONE);
            activityCreateSrBinding.btnNext.setVisibility(View.VISIBLE);
            activityCreateSrBinding.lnrNo.setVisibility(View.VISIBLE);
            activityCreateSrBinding.txtheader.setText("Confirm Remittance");
            activityCreateSrBinding.imgback.setVisibility(View.GONE);
        } else {
            if (ConstantMethods.bottomCancelCallBack != null) {
                ConstantMethods.bottomCancelCallBack.getBottomCallBack("error", "Authentication not completed by customer", "DB035");
            }
            finish();
        }
    }

    /**
     * Result from the authentication sheet. "Success" returns the "result" extra with RESULT_OK;
     * "Fail" finishes without setting a result; any status, including others, is then passed on to
     * the shared authenticationCallBack. status must not be null because equals is called on it.
     */
    @Override
    public void getLRSCallBack(String status, Intent data, String callType) {

        if (status.equals("Success")) {
            String result = data.getStringExtra("result");
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", result);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
        if (status.equals("Fail")) {
            data.getStringExtra("error_msg");
            data.getStringExtra("status_code");
            finish();
        }

        ConstantMethods.authenticationCallBack.getAuthenticationCallBack(status, data, callType);
    }


    /**
     * Fired when the authentication sheet is cancelled; clearing isSetMpinOpen lets btnNext open a
     * new sheet.
     */
    @Override
    public void getBottomCallBack(String type, String errorMSg, String statusCode) {
        isSetMpinOpen = false;
    }


    /**
     * Validates TransactionDetails one section at a time in this order: panNo, customerDetails,
     * transferInfo, beneInfo, remittanceInfo. Each section must exist and be non-empty, and every
     * required key inside it must be present and non-empty. The first failure finishes with DB034
     * "Invalid transaction details"; for example, a transferInfo without inrCharges stops there
     * and beneInfo is never read. A missing or empty extra gives P006, and a JSON parse error
     * gives DB034 with the stack trace.
     */
    public final void ValidateTransactionDetails() {

        if(getIntent().getStringExtra("TransactionDetails") != null && !getIntent().getStringExtra("TransactionDetails").equals("")) {
            try {
                JSONObject json = new JSONObject(getIntent().getStringExtra("TransactionDetails"));
                if(json.has("panNo") && !json.getString("panNo").equals("")){
                    panNo = json.getString("panNo");
                    if(json.has("customerDetails") && !json.getString("customerDetails").equals("")){
                        // Nested sections are read with getString and parsed again, so each one
                        // can arrive either as an embedded JSON string or as a nested object
                        // rendered to text.
                        JSONObject customerDetailsJson = new JSONObject(json.getString("customerDetails"));
                        if(customerDetailsJson.has("decReferenceNumber") && !customerDetailsJson.getString("decReferenceNumber").equals("")
                                && customerDetailsJson.has("yppMetadata") && !customerDetailsJson.getString("yppMetadata").equals("")){
                            decReferenceNumber = customerDetailsJson.getString("decReferenceNumber");
                            yppMetadata = customerDetailsJson.getString("yppMetadata");
                            // The key request starts as soon as the reference number and metadata
                            // are found, before transferInfo and the later sections are checked,
                            // so a later DB034 finish can happen while that request is still
                            // pending.
                            getSymmetricKey(decReferenceNumber);
                            if(json.has("transferInfo") && !json.getString("transferInfo").equals("")){
                                JSONObject transferInfoJson = new JSONObject(json.getString("transferInfo"));
                                // Only inrDebitAmt and inrCharges must pass isdouble, because
                                // setData adds them as BigDecimals; fcyDebitAmt is just displayed
                                // and only has to be non-empty.
                                if(transferInfoJson.has("acctCurrency") && !transferInfoJson.getString("acctCurrency").equals("") &&
                                        transferInfoJson.has("inrDebitAmt") && !transferInfoJson.getString("inrDebitAmt").equals("") &&
                                        ConstantMethods.isdouble(transferInfoJson.getString("inrDebitAmt")) &&
                                        transferInfoJson.has("inrCharges") && !transferInfoJson.getString("inrCharges").equals("") &&
                                        ConstantMethods.isdouble(transferInfoJson.getString("inrCharges")) &&
                                        transferInfoJson.has("fcyDebitAmt") && !transferInfoJson.getString("fcyDebitAmt").equals("") &&
                                        transferInfoJson.has("transCurrency") && !transferInfoJson.getString("transCurrency").equals("")){

                                    acctCurrency = transferInfoJson.getString("acctCurrency");
                                    inrDebitAmt = transferInfoJson.getString("inrDebitAmt");
                                    inrCharges = transferInfoJson.getString("inrCharges");
                                    fcyDebitAmt = transferInfoJson.getString("fcyDebitAmt");
                                    transCurrency = transferInfoJson.getString("transCurrency");
                                    if(json.has("beneInfo") && !json.getString("beneInfo").equals("")){
                                        JSONObject beneInfoJson = new JSONObject(json.getString("beneInfo"));
                                        if(beneInfoJson.has("name") && !beneInfoJson.getString("name").equals("") &&
                                                beneInfoJson.has("address") && !beneInfoJson.getString("address").equals("") &&
                                                beneInfoJson.has("bankName") && !beneInfoJson.getString("bankName").equals("") &&
                                                beneInfoJson.has("bankAddress") && !beneInfoJson.getString("bankAddress").equals("") &&
                                                beneInfoJson.has("acctNo") && !beneInfoJson.getString("acctNo").equals("") &&
                                                beneInfoJson.has("country") && !beneInfoJson.getString("country").equals("") &&
                                                beneInfoJson.has("swiftCode") && !beneInfoJson.getString("swiftCode").equals("")){
                                            name = beneInfoJson.getString("name");
                                            address = beneInfoJson.getString("address");
                                            bankName = beneInfoJson.getString("bankName");
                                            bankAddress = beneInfoJson.getString("bankAddress");
                                            acctNo = beneInfoJson.getString("acctNo");
                                            benecountry = beneInfoJson.getString("country");
                                            swiftCode = beneInfoJson.getString("swiftCode");
                                            
                                            if(json.has("remittanceInfo") && !json.getString("remittanceInfo").equals("")){
                                                JSONObject remittanceInfoJson = new JSONObject(json.getString("remittanceInfo"));
                                                if(remittanceInfoJson.has("remittancecode") && !remittanceInfoJson.getString("remittancecode").equals("") &&
                                                        remittanceInfoJson.has("remittancedesc") && !remittanceInfoJson.getString("remittancedesc").equals("") &&
                                                        remittanceInfoJson.has("country") && !remittanceInfoJson.getString("country").equals("")){

                                                    remittancecode = remittanceInfoJson.getString("remittancecode");
                                                    remittancedesc  = remittanceInfoJson.getString("remittancedesc");
                                                    remittanceCountry = remittanceInfoJson.getString("country");


                                                    // Runs only when every section has passed; the
                                                    // customer fields are filled later and separately,
                                                    // by DecrypteData.
                                                    setData();

                                                }else{
                                                    finishActivity("error","Invalid transaction details","DB034");
                                                }
                                            }else{
                                                finishActivity("error","Invalid transaction details","DB034");
                                            }


                                        }else{
                                            finishActivity("error","Invalid transaction details","DB034");
                                        }

                                    }else{
                                        finishActivity("error","Invalid transaction details","DB034");
                                    }
                                }else{
                                    finishActivity("error","Invalid transaction details","DB034");
                                }
                            }else{
                                finishActivity("error","Invalid transaction details","DB034");
                            }
                        }else{
                            finishActivity("error","Invalid transaction details","DB034");
                        }
                    }else{
                        finishActivity("error","Invalid transaction details","DB034");
                    }
                }else{
                    finishActivity("error","Invalid transaction details","DB034");
                }

            } catch (JSONException e) {
                finishActivity("error","Invalid transaction details","DB034",Arrays.toString(e.getStackTrace()));
            }
        }else{
            finishActivity("error","Parameter Missing","P006");
        }
    }

    /**
     * Copies the validated transfer, beneficiary and remittance values into both the confirmation
     * page and its A2 twin, so each pair of views always shows the same text.
     */
    public final void setData() {
        activityCreateSrBinding.txtAcCurrency.setText(acctCurrency);
        activityCreateSrBinding.txtAcCurrencyA2.setText(acctCurrency);
        activityCreateSrBinding.txtAmountINR.setText(inrDebitAmt);
        activityCreateSrBinding.txtAmountINRA2.setText(inrDebitAmt);
        activityCreateSrBinding.txtCharges.setText(inrCharges);
        activityCreateSrBinding.txtChargesA2.setText(inrCharges);
        // Total debited is the charges plus the INR amount. Both were checked with isdouble before
        // setData runs. The sum is exact in decimal: charges "150.20" and amount "10000.10" show
        // as "10150.30".
        String v = new BigDecimal(inrCharges).add(new BigDecimal(inrDebitAmt)).toPlainString();
        activityCreateSrBinding.txtAmountDebited.setText(v+"");
        activityCreateSrBinding.txtAmountDebitedA2.setText(v+"");
        activityCreateSrBinding.txtFCY.setText(transCurrency);
        activityCreateSrBinding.txtFCYA2.setText(transCurrency);
        activityCreateSrBinding.txtFYC.setText(fcyDebitAmt);
        activityCreateSrBinding.txtFYCA2.setText(fcyDebitAmt);
        activityCreateSrBinding.txtbeneficaryName.setText(name);
        activityCreateSrBinding.txtbeneficaryNameA2.setText(name);
        activityCreateSrBinding.txtbeneAddress.setText(address);
        activityCreateSrBinding.txtbeneAddressA2.setText(address);
        activityCreateSrBinding.txtBankName.setText(bankName);
        activityCreateSrBinding.txtBankNameA2.setText(bankName);
        activityCreateSrBinding.txtBankAddress.setText(bankAddress);
        activityCreateSrBinding.txtBankAddressA2.setText(bankAddress);
        activityCreateSrBinding.txtbeneNumber.setText(acctNo);
        activityCreateSrBinding.txtbeneNumberA2.setText(acctNo);
        activityCreateSrBinding.txtCountry.setText(benecountry);
        activityCreateSrBinding.txtCountryA2.setText(benecountry);
        activityCreateSrBinding.txtSwiftCode.setText(swiftCode);
        activityCreateSrBinding.txtSwiftCodeA2.setText(swiftCode);

        // Shows the purpose as code and description joined by a hyphen; code "S0305" with
        // description "Education" displays as "S0305-Education".
        activityCreateSrBinding.txtPurposeAndDescription.setText(remittancecode+"-"+remittancedesc);
        activityCreateSrBinding.txtCountryService.setText(remittanceCountry);
    }

    /**
     * Shows exactly one of the four step layouts for counterpage and sets the button captions; on
     * pages 2 to 4 the cancel caption becomes Back. A counterpage outside 1 to 4 changes nothing.
     */
    public final void setPageVisibility() {
        if (counterpage == 1) {
            activityCreateSrBinding.lnrstep1.setVisibility(View.VISIBLE);
            activityCreateSrBinding.lnrstep2.setVisibility(View.GONE);
            activityCreateSrBinding.lnrstep3.setVisibility(View.GONE);
            activityCreateSrBinding.lnrstep4.setVisibility(View.GONE);
            activityCreateSrBinding.btnNext.setText(getResources().getString(R.string.Next_tpt));
            activityCreateSrBinding.txtcancel.setText(getResources().getString(R.string.cancel_tpt));
            activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_active_color));
            activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_active_color));

        } else if (counterpage == 2) {
            activityCreateSrBinding.lnrstep1.setVisibility(View.GONE);
            activityCreateSrBinding.lnrstep2.setVisibility(View.VISIBLE);
            activityCreateSrBinding.lnrstep3.setVisibility(View.GONE);
            activityCreateSrBinding.lnrstep4.setVisibility(View.GONE);
            activityCreateSrBinding.btnNext.setText(getResources().getString(R.string.Next_tpt));
            activityCreateSrBinding.txtcancel.setText(getResources().getString(R.string.Back_tpt));
            activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_active_color));
            activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_active_color));

        } else if (counterpage == 3) {
            activityCreateSrBinding.lnrstep1.setVisibility(View.GONE);
            activityCreateSrBinding.lnrstep2.setVisibility(View.GONE);
            activityCreateSrBinding.lnrstep3.setVisibility(View.VISIBLE);
            activityCreateSrBinding.lnrstep4.setVisibility(View.GONE);
            activityCreateSrBinding.btnNext.setText(getResources().getString(R.string.Next_tpt));
            activityCreateSrBinding.txtcancel.setText(getResources().getString(R.string.Back_tpt));
            activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_active_color));
            activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_active_color));

        } else if (counterpage == 4) {
            activityCreateSrBinding.lnrstep1.setVisibility(View.GONE);
            activityCreateSrBinding.lnrstep2.setVisibility(View.GONE);
            activityCreateSrBinding.lnrstep3.setVisibility(View.GONE);
            activityCreateSrBinding.lnrstep4.setVisibility(View.VISIBLE);
            activityCreateSrBinding.btnNext.setText(getResources().getString(R.string.procced_tpt));
            // Page 4 enables btnNext only when all five single boxes are ticked and the source of
            // funds is not the placeholder, compared here without regard to case.
            if(checkIsAllCheckBoXChecked() && !sourceOfFund.equalsIgnoreCase("Select")){
                activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_active_color));
            }else{
                activityCreateSrBinding.btnNext.setBackgroundTintList(AppCompatResources.getColorStateList(context, R.color.tpt_btn_disable_color));
            }
            activityCreateSrBinding.txtcancel.setText(getResources().getString(R.string.Back_tpt));
        }

    }

    /**
     * Asks the key service for the key that decrypts yppMetadata. The request fields are
     * AES-encrypted with the caller's encryptionkey and a fresh random 16-byte IV, then sent in an
     * envelope of iv, key, serviceName and body. The loader shown first is hidden on the response
     * and on the failure paths.
     */
    public final void getSymmetricKey(String decRefNumber) {
        sdkCustomLoader.showProgress(context, "", false, R.raw.clockwithborders_tpt);
        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        jsonObject.addProperty("customerId", getIntent().getStringExtra("customerId"));
        jsonObject.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        jsonObject.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        jsonObject.addProperty("purpose", getIntent().getStringExtra("authenticationPurpose"));
        jsonObject.addProperty("decryptRefNumber", decRefNumber);

        String encrypteData = "";
        try {
            ConstantMethods methods = new ConstantMethods();
            byte[] ivBytes = new byte[16];
            // A new IV is drawn for each request, and it is sent in clear text in the envelope so
            // the server can decrypt body.
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);

            encrypteData = ConstantMethods.aesNewEncrypt(jsonObject.toString(), getIntent().getStringExtra("encryptionkey"), ivBytes);

            // aesNewEncrypt signals failure with an empty string, which is taken to mean the
            // encryption key is invalid, giving DB011.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String ivs = "";
                // java.util.Base64 needs API 26; older devices use android.util.Base64 with flag 2
                // (NO_WRAP), so both paths send the same single-line standard Base64.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ivs = Base64.getEncoder().encodeToString(ivBytes);
                } else {
                    ivs = android.util.Base64.encodeToString(ivBytes,2);
                }
                requestJsonObject.addProperty("iv", ivs);
                requestJsonObject.addProperty("key", getIntent().getStringExtra("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(context).create(ApiServices.class);

                Call<GetAadhaarConsentModule> call = apiServices.getdeciphersymmetrickey(requestJsonObject);

                ApiClient.hitServer(context, call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String s = gson.toJson(response.body());
                            JSONObject jsonObject = new JSONObject(s);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                            // Status "00" is the only path that stores the key; any other status
                            // finishes with the server's own message, and the server's status is
                            // used as status_code.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult() != null && !getTokenModule.getResult().equals("")) {
                                    if (getTokenModule.getResult().getKey() != null && !getTokenModule.getResult().getKey().equals("")) {
                                        symmetricKey = getTokenModule.getResult().getKey();
                                        randomIV = getTokenModule.getResult().getRandom();

                                        // Decryption needs all three values: the returned key, the
                                        // returned random IV and the yppMetadata stored by
                                        // ValidateTransactionDetails. It only runs when the key is
                                        // present and non-empty; an empty key ends the flow
                                        // with DB011.
                                        DecrypteData(symmetricKey, randomIV, yppMetadata);

                                    } else {
                                        finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                    }

                                } else {
                                    finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                }
                            } else {
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response, including a missing result
                            // object, ends the flow with DB011 and the stack trace.
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011",Arrays.toString(e.getStackTrace()));
                            sdkCustomLoader.hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoader.hideProgress();
                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {
                        // An expired token also ends the flow with DB011, carrying the message the
                        // API client supplied.
                        finishActivity("error", "Unknown Error - " + message, "DB011");

                    }

                    @Override
                    public void onError(String header, String message) {
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                        sdkCustomLoader.hideProgress();
                    }
                });

            }

        } catch (Exception e) {
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011",Arrays.toString(e.getStackTrace()));
            sdkCustomLoader.hideProgress();
        }
    }

    /**
     * Reports a terminal outcome once: after the first call isFinishing is true, so later calls
     * log nothing and send no callbacks. Each call logs through handleErrorLogging and then either
     * returns RESULT_OK with "result" or RESULT_CANCELED with status_code and error_msg, telling
     * the shared callback "result" or "Fail" before finishing. Any type other than those two logs
     * but leaves the activity open.
     */
    public final void finishActivity(String type, String message, String status_code) {

        if (!isFinishing()) {

            JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code, message, this, ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
            ConstantMethods.handleErrorLogging(context, finalJson);

            if (type.equals("result")) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", message);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                setResult(Activity.RESULT_OK, returnIntent);
                ConstantMethods.authenticationCallBack.getAuthenticationCallBack(type, returnIntent, "callType");
                finish();
            } else if (type.equals("error")) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("status_code", status_code);
                returnIntent.putExtra("error_msg", message);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                setResult(Activity.RESULT_CANCELED, returnIntent);
                ConstantMethods.authenticationCallBack.getAuthenticationCallBack("Fail", returnIntent, "callType");
                finish();
            }
        }
    }

    /**
     * Same as the three-argument form, but the stack trace text is added to the logged message
     * only; the caller still receives just the short message in error_msg.
     */
    public final void finishActivity(String type, String message, String status_code, String detailedExceptionMessage) {

        if (!isFinishing()) {

            JsonObject finalJson = ConstantMethods.getFinalJsonModelForError(status_code, message + " " + detailedExceptionMessage, this, ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
            ConstantMethods.handleErrorLogging(context, finalJson);

            if (type.equals("result")) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", message);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                setResult(Activity.RESULT_OK, returnIntent);
                ConstantMethods.authenticationCallBack.getAuthenticationCallBack(type, returnIntent, "callType");
                finish();
            } else if (type.equals("error")) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("status_code", status_code);
                returnIntent.putExtra("error_msg", message);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                setResult(Activity.RESULT_CANCELED, returnIntent);
                ConstantMethods.authenticationCallBack.getAuthenticationCallBack("Fail", returnIntent, "callType");
                finish();
            }
        }
    }

    /**
     * Decrypts yppMetadata with the key and IV from the key service and fills the customer views.
     * customerName and accountNumber must be non-empty; the other address and contact keys only
     * have to be present, so they may be empty. A missing key gives DB034, and any decryption or
     * parse error gives DB011 with the stack trace.
     */
    public final void DecrypteData(String symmetricKey, String randomIV, String encryptedString) {

        try {

            // The key and IV arrive Base64-encoded from the key service and are decoded here
            // before the GCM decryption, with android.util.Base64, which every API level has.
            decryptedYppMetadata = ConstantMethods.decryptGcmMetadata(encryptedString, android.util.Base64.decode(symmetricKey, android.util.Base64.DEFAULT), android.util.Base64.decode(randomIV, android.util.Base64.DEFAULT));

            JSONObject customerDetailsJson = new JSONObject(decryptedYppMetadata);
            if(customerDetailsJson.has("customerName") && !customerDetailsJson.getString("customerName").equals("") &&
                    customerDetailsJson.has("addressLine1") &&
                    customerDetailsJson.has("addressLine2") &&
                    customerDetailsJson.has("addressLine3") &&
                    customerDetailsJson.has("city") &&
                    customerDetailsJson.has("district") &&
                    customerDetailsJson.has("pincode") &&
                    customerDetailsJson.has("country") &&
                    customerDetailsJson.has("customerEmail") &&
                    customerDetailsJson.has("accountNumber") && !customerDetailsJson.getString("accountNumber").equals("")){

                customerName = customerDetailsJson.getString("customerName");
                addressLine1 = customerDetailsJson.getString("addressLine1");
                addressLine2 = customerDetailsJson.getString("addressLine2");
                addressLine3 = customerDetailsJson.getString("addressLine3");
                city = customerDetailsJson.getString("city");
                district = customerDetailsJson.getString("district");
                pincode = customerDetailsJson.getString("pincode");
                customercountry = customerDetailsJson.getString("country");
                customerEmail = customerDetailsJson.getString("customerEmail");

                activityCreateSrBinding.txtName.setText(customerName);
                activityCreateSrBinding.txtNameA2.setText(customerName);
                activityCreateSrBinding.txtPan.setText(panNo);
                activityCreateSrBinding.txtPanA2.setText(panNo);

                String fulladdress = "";


                // The three address lines are joined with no separator, then district, country and
                // an optional "-pincode" follow; city is not included.
                if (!pincode.equals("")) {
                    fulladdress = addressLine1 + addressLine2 + addressLine3 + "," + district + "," + customercountry + "-" + pincode;
                } else {
                    fulladdress = addressLine1 + addressLine2 + addressLine3 + "," + district + "," + customercountry;
                }
                // Collapses runs of commas left by empty parts: lines "12 Main St", "", "", an
                // empty district, country "IN" and pincode "400001" give "12 Main St,,IN-400001",
                // which becomes "12 Main St,IN-400001".
                fulladdress = fulladdress.replaceAll(",+", ",");

                activityCreateSrBinding.txtAddress.setText(fulladdress);
                activityCreateSrBinding.txtAddressA2.setText(fulladdress);


                activityCreateSrBinding.txtEmailId.setText(customerEmail);
                activityCreateSrBinding.txtEmailIdA2.setText(customerEmail);
                // Contact number and customer id come from the launch intent, not from the
                // decrypted metadata.
                activityCreateSrBinding.txtContactNumber.setText(getIntent().getStringExtra("mobileNumber"));
                activityCreateSrBinding.txtContactNumberA2.setText(getIntent().getStringExtra("mobileNumber"));
                activityCreateSrBinding.txtCustId.setText(getIntent().getStringExtra("customerId"));
                activityCreateSrBinding.txtCustIdA2.setText(getIntent().getStringExtra("customerId"));
                activityCreateSrBinding.txtCustomerHeader.setText(getIntent().getStringExtra("customerId"));
                activityCreateSrBinding.txtCustomerHeaderA2.setText(getIntent().getStringExtra("customerId"));

                // The account number shown is the decrypted one, which was checked as non-empty
                // above.
                activityCreateSrBinding.txtAcNumber.setText(customerDetailsJson.getString("accountNumber"));
                activityCreateSrBinding.txtAcNumberA2.setText(customerDetailsJson.getString("accountNumber"));

            }else{
                finishActivity("error","Invalid transaction details","DB034");
            }

        } catch (Exception e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011",Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * True only when checkbox1 to checkbox5 are all ticked; checkboxAll is not considered,
     * although btnNext's click handler depends on checkboxAll instead.
     */
    public final boolean checkIsAllCheckBoXChecked() {
        if (activityCreateSrBinding.checkbox1.isChecked() && activityCreateSrBinding.checkbox2.isChecked() && activityCreateSrBinding.checkbox3.isChecked() && activityCreateSrBinding.checkbox4.isChecked() && activityCreateSrBinding.checkbox5.isChecked()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens a sheet for the current checkBoxNo that the user cannot dismiss, built from a title
     * and a link string resource, with the activity as its listener. The pairs are 1 to LRSLink1,
     * 2 to LRSLink4, 3 to LRSLink3, 4 to LRSLink5, 5 to LRSLink2, and 6 to LRSAllLink, which
     * reuses the title of 5. Any other value opens nothing.
     */
    public final void openBottomSheet() {
        if (checkBoxNo.equals("1")) {
            bottomShowDetails = new BottomShowDetails(getResources().getString(R.string.Terms_and_Conditions_tpt), context.getResources().getString(R.string.LRSLink1), CreateSrActivity.this, checkBoxNo);
            // Because the sheet cannot be cancelled, the user has to go through it, and
            // toAllowClick stays false until getCheckBoxDoneCall runs.
            bottomShowDetails.setCancelable(false);
            bottomShowDetails.show(((AppCompatActivity) CreateSrActivity.this).getSupportFragmentManager(), "addBottomDialogFragment");
        } else if (checkBoxNo.equals("2")) {
            bottomShowDetails = new BottomShowDetails(getResources().getString(R.string.OFAC_Declaration_tpt), context.getResources().getString(R.string.LRSLink4), CreateSrActivity.this, checkBoxNo);
            bottomShowDetails.setCancelable(false);
            bottomShowDetails.show(((AppCompatActivity) CreateSrActivity.this).getSupportFragmentManager(), "addBottomDialogFragment");
        } else if (checkBoxNo.equals("3")) {
            bottomShowDetails = new BottomShowDetails(getResources().getString(R.string.Portfolio_Investment_Declaration_tpt), context.getResources().getString(R.string.LRSLink3), CreateSrActivity.this, checkBoxNo);
            bottomShowDetails.setCancelable(false);
            bottomShowDetails.show(((AppCompatActivity) CreateSrActivity.this).getSupportFragmentManager(), "addBottomDialogFragment");
        } else if (checkBoxNo.equals("4")) {
            bottomShowDetails = new BottomShowDetails(getResources().getString(R.string.Declaration_of_Hold_Balance_tpt), context.getResources().getString(R.string.LRSLink5), CreateSrActivity.this, checkBoxNo);
            bottomShowDetails.setCancelable(false);
            bottomShowDetails.show(((AppCompatActivity) CreateSrActivity.this).getSupportFragmentManager(), "addBottomDialogFragment");
        } else if (checkBoxNo.equals("5")) {
            bottomShowDetails = new BottomShowDetails(getResources().getString(R.string.Role_of_YBL_tpt), context.getResources().getString(R.string.LRSLink2), CreateSrActivity.this, checkBoxNo);
            bottomShowDetails.setCancelable(false);
            bottomShowDetails.show(((AppCompatActivity) CreateSrActivity.this).getSupportFragmentManager(), "addBottomDialogFragment");
        }else if (checkBoxNo.equals("6")) {
            // The combined sheet for checkboxAll reuses the title resource of declaration 5 but
            // points at the combined link.
            bottomShowDetails = new BottomShowDetails(getResources().getString(R.string.Role_of_YBL_tpt), context.getResources().getString(R.string.LRSAllLink), CreateSrActivity.this, checkBoxNo);
            bottomShowDetails.setCancelable(false);
            bottomShowDetails.show(((AppCompatActivity) CreateSrActivity.this).getSupportFragmentManager(), "addBottomDialogFragment");
        }


    }
}
