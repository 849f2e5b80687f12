/*
 * Turns a JSON string of card transaction details, read from the bundle's "TransactionDetails"
 * entry, into a bottom-sheet display. Two paths exist: validateViewCard fills the RecyclerView
 * with one row holding the card's last four digits, and validateSetCreditCard fills the header and
 * the POS, ATM, e-commerce, contactless and UPI rows with restriction flags and per-transaction
 * limits. Both methods read the shared bundle field, so it must be assigned before either runs.
 * Every invalid field, parse failure or exception ends in finishActivity with code "DB034". When
 * an exception is caught, the stack trace is passed along as a fourth argument.
 */
package com.melvebex.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.Adapter.PartnerDetailsAdapter;
import com.melvebex.Modules.PartnerDetailsModule;
import com.melvebex.R;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONObject;

/**
 * Declares that it implements the keyboard and MPIN callback interfaces, but no method of those
 * interfaces is defined in this class body.
 */
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {
    /**
     * Row containers: lnr_set_cc_view wraps the whole set-card section, and the others are
     * per-channel rows that start hidden until validateSetCreditCard finds data for their channel.
     */
    public LinearLayout lnr_set_cc_view,lnrcontactless,lnrpos,lnrAtm,lnrecom,lnrupi;
    /**
     * Views made visible together with their matching channel row, e.g. viewpos with lnrpos.
     */
    public View viewpos,viewAtm,viewecom,viewcontact,viewupi;
    /**
     * Value cells for each channel's domestic and international single-transaction limit, plus the
     * UPI limit and its enabled/disabled flag.
     */
    public TextView txtDomUpi,txtDomUpiFlag,txtContactIntTxn,txtDomContactTxn,txtEcomIntTxn,txtDomEcomTxn,txtAtmIntTxn,txtDomAtmTxn,
            txtPosIntTxn,txtDomPosTxn;

    /**
     * Used only by validateViewCard, which gives it a vertical list of card-digit rows.
     */
    public RecyclerView rcydetails;
    public TextView txtHeaderTittle;
    /**
     * Must hold a "TransactionDetails" JSON string; a null bundle or string makes the JSONObject
     * constructor path throw, which is then caught and reported as DB034.
     */
    public Bundle bundle;

    /**
     * Accepts the data only when "cclast4Digits" is exactly four characters and
     * ConstantMethods.isNumeric approves them, e.g. "1234" passes while "123" or "12a4" fails with
     * DB034.
     */
    public final void validateViewCard() {
        try {
            // Parses the JSON fresh on every call, so no parsed state is kept between calls.
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The has() check comes first because getString throws on a missing key. The
            // empty-string and length checks then filter bad values before the numeric test.
            if (jsonObject.has("cclast4Digits") && jsonObject.getString("cclast4Digits") != null && !jsonObject.getString("cclast4Digits").equals("") && jsonObject.getString("cclast4Digits").length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cclast4Digits"))) {
                ArrayList<PartnerDetailsModule> partnerDetailsModules = new ArrayList<>();
                PartnerDetailsModule cC6LastDigitsModule;
                // Runs exactly once, so the adapter always receives a one-element list.
                for (int i = 0; i < 1; i++) {
                    cC6LastDigitsModule = new PartnerDetailsModule();
                    cC6LastDigitsModule.setCclast4Digits(jsonObject.getString("cclast4Digits"));
                    partnerDetailsModules.add(cC6LastDigitsModule);
                }
                // The "cclast4Digits" argument is passed to the adapter as a string key along with
                // the list.
                PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModules, getContext(), "cclast4Digits");
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                rcydetails.setLayoutManager(layoutManager);
                rcydetails.setAdapter(partnerDetailsAdapter);
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            // Any JSON or view failure lands here; the message is logged after finishActivity has
            // been called.
            finishActivity("error", "Invalid transaction details", "DB034",Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }
    /**
     * Works in the same order for each channel. First the restrict flag is applied via
     * setFlagBackground. Then the domestic and international limits are checked with
     * isTxnLimitValid and formatted. Any key that is present marks its channel for display.
     * finishActivity does not stop this method, so later keys are still processed after an invalid
     * one.
     */
    public final void validateSetCreditCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Shows the set-card section before any validation, so it is already visible even if a
            // later check calls finishActivity.
            lnr_set_cc_view.setVisibility(View.VISIBLE);
            boolean isPosTobeshown=false,isATMTobeshown=false,isECOMTobeshown=false,isContactTobeshown=false,isUpiTobeshown=false;
            // A missing or empty key and a value that is not four numeric digits both lead to
            // DB034. A valid value such as "5678" produces the header text followed by "(xx5678)".
            if (jsonObject.has("cclast4Digits") && !jsonObject.getString("cclast4Digits").isEmpty()) {
                if (jsonObject.getString("cclast4Digits").length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cclast4Digits"))) {
                    txtHeaderTittle.setText(getString(R.string.SET_CC_tpt)+"(xx"+jsonObject.getString("cclast4Digits")+")");
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }

            // The flag string is handed on unchanged. Any non-empty value marks the POS row for
            // display.
            if (jsonObject.has("posRestrictFlg") && !jsonObject.getString("posRestrictFlg").isEmpty()) {
                setFlagBackground("pos",jsonObject.getString("posRestrictFlg"));
                isPosTobeshown=true;
            }
            // Limits are given in hundredths of the displayed unit. For example, "250000" passes
            // isTxnLimitValid, parses to 250000 > 0 and is shown as "₹ " plus the formatting of
            // 2500.0. A value of "0" shows the full-credit-limit string instead.
            if (jsonObject.has("posDomSingleTxnLimit") && !jsonObject.getString("posDomSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("posDomSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                }else{
                    // Integer.parseInt throws on decimals or values beyond int range. The outer
                    // catch then reports DB034 with a stack trace.
                    if (Integer.parseInt(jsonObject.getString("posDomSingleTxnLimit")) > 0) {
                        double value = (Double.valueOf(jsonObject.getString("posDomSingleTxnLimit")))/100.00;
                        txtDomPosTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(value));
                    } else {
                        txtDomPosTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                // Marks the row for display even when the limit was invalid and finishActivity has
                // already been called.
                isPosTobeshown=true;

            } else{
                // An absent or empty limit shows "No Change" in the black color. It does not count
                // toward showing the row.
                txtDomPosTxn.setText("No Change");
                txtDomPosTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }
            // Follows the same scaling and zero rule as the domestic POS limit.
            if (jsonObject.has("posIntlSingleTxnLimit") && !jsonObject.getString("posIntlSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("posIntlSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                }else{
                    if (Integer.parseInt(jsonObject.getString("posIntlSingleTxnLimit")) > 0) {
                        txtPosIntTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("posIntlSingleTxnLimit")))/100.00)));
                    } else {
                        txtPosIntTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isPosTobeshown=true;

            } else{
                txtPosIntTxn.setText("No Change");
                txtPosIntTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }

            // The ATM section repeats the POS pattern. The flag and both limits each mark the ATM
            // row.
            if (jsonObject.has("atmRestrictFlg") && !jsonObject.getString("atmRestrictFlg").isEmpty()) {
                setFlagBackground("atm",jsonObject.getString("atmRestrictFlg"));
                isATMTobeshown=true;

            }
            if (jsonObject.has("atmDomSingleTxnLimit") && !jsonObject.getString("atmDomSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("atmDomSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                }else{
                    if (Integer.parseInt(jsonObject.getString("atmDomSingleTxnLimit")) > 0) {
                        txtDomAtmTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("atmDomSingleTxnLimit")))/100.00)));
                    } else {
                        txtDomAtmTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isATMTobeshown=true;

            } else{
                txtDomAtmTxn.setText("No Change");
                txtDomAtmTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }
            if (jsonObject.has("atmIntlSingleTxnLimit") && !jsonObject.getString("atmIntlSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("atmIntlSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                }else{
                    if (Integer.parseInt(jsonObject.getString("atmIntlSingleTxnLimit")) > 0) {
                        txtAtmIntTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("atmIntlSingleTxnLimit")))/100.00)));
                    } else {
                        txtAtmIntTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isATMTobeshown=true;

            } else{
                txtAtmIntTxn.setText("No Change");
                txtAtmIntTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }

            // The e-commerce flag and domestic limit mark the e-commerce row for display.
            if (jsonObject.has("ecomRestrictFlg") && !jsonObject.getString("ecomRestrictFlg").isEmpty()) {
                setFlagBackground("ecom",jsonObject.getString("ecomRestrictFlg"));
                isECOMTobeshown=true;

            }
            if (jsonObject.has("ecomDomSingleTxnLimit") && !jsonObject.getString("ecomDomSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("ecomDomSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                }else{
                    if (Integer.parseInt(jsonObject.getString("ecomDomSingleTxnLimit")) > 0) {
                        txtDomEcomTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("ecomDomSingleTxnLimit")))/100.00)));
                    } else {
                        txtDomEcomTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isECOMTobeshown=true;

            } else{
                txtDomEcomTxn.setText("No Change");
                txtDomEcomTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }
            // Unlike the other limit keys, this one is formatted but does not set isECOMTobeshown,
            // so only the flag or domestic limit makes the e-commerce row visible.
            if (jsonObject.has("ecomIntlSingleTxnLimit") && !jsonObject.getString("ecomIntlSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("ecomIntlSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                }else{
                    if (Integer.parseInt(jsonObject.getString("ecomIntlSingleTxnLimit")) > 0) {
                        txtEcomIntTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("ecomIntlSingleTxnLimit")))/100.00)));
                    } else {
                        txtEcomIntTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }

            } else{
                txtEcomIntTxn.setText("No Change");
                txtEcomIntTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }

            // The contactless section follows the same pattern. Its flag and both limits mark the
            // contactless row.
            if (jsonObject.has("contactlessRestrictFlg") && !jsonObject.getString("contactlessRestrictFlg").isEmpty()) {
                setFlagBackground("contactless",jsonObject.getString("contactlessRestrictFlg"));
                isContactTobeshown=true;
            }
            if (jsonObject.has("contactlessDomSingleTxnLimit") && !jsonObject.getString("contactlessDomSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("contactlessDomSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                }else{

                    if (Integer.parseInt(jsonObject.getString("contactlessDomSingleTxnLimit")) > 0) {
                        txtDomContactTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("contactlessDomSingleTxnLimit")))/100.00)));
                    } else {
                        txtDomContactTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isContactTobeshown=true;

            } else{
                txtDomContactTxn.setText("No Change");
                txtDomContactTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }
            if (jsonObject.has("contactlessIntlSingleTxnLimit") && !jsonObject.getString("contactlessIntlSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("contactlessIntlSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                }else{
                    if (Integer.parseInt(jsonObject.getString("contactlessIntlSingleTxnLimit")) > 0) {
                        txtContactIntTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("contactlessIntlSingleTxnLimit")))/100.00)));
                    } else {
                        txtContactIntTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }

                isContactTobeshown=true;

            } else{
                txtContactIntTxn.setText("No Change");
                txtContactIntTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }

            // The UPI indicator must be numeric. "0" shows a bold "Enabled", and "1" shows
            // "Disabled" and hides the UPI limit cell. Any other numeric value, such as "2",
            // changes no text but still marks the UPI row for display.
            if (jsonObject.has("dpRestrictInd") && !jsonObject.getString("dpRestrictInd").isEmpty()) {
                if(ConstantMethods.isNumeric(jsonObject.getString("dpRestrictInd"))){
                    // Loaded from the app assets whenever the indicator is numeric, although only
                    // the "0" branch uses it.
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
                    if (jsonObject.getString("dpRestrictInd").equals("0")) {
                        txtDomUpiFlag.setTextColor(ContextCompat.getColor(getContext(),R.color.tpt_btn_active_color));
                        txtDomUpiFlag.setText("Enabled");
                        txtDomUpiFlag.setTypeface(typeface);
                    }else if (jsonObject.getString("dpRestrictInd").equals("1")) {
                        txtDomUpiFlag.setTextColor(ContextCompat.getColor(getContext(),R.color.tpt_inactive));
                        txtDomUpiFlag.setText("Disabled");
                        txtDomUpi.setVisibility(View.GONE);
                    }
                    isUpiTobeshown=true;

                }else{
                    finishActivity("error", "Invalid transaction details", "DB034");
                }

            }
            // Checked with Double.parseDouble rather than Integer.parseInt, so a decimal value
            // that passes isTxnLimitValid does not throw here. The displayed amount is still
            // divided by 100.
            if (jsonObject.has("dpSinglSpendLmt") && !jsonObject.getString("dpSinglSpendLmt").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("dpSinglSpendLmt"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                }else{
                    if (Double.parseDouble(jsonObject.getString("dpSinglSpendLmt")) > 0) {
                        txtDomUpi.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("dpSinglSpendLmt")))/100.00)));
                    } else {
                        txtDomUpi.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isUpiTobeshown=true;

            } else{
                // Sets the cell to "No Change" even if the "1" indicator above has already hidden
                // it.
                txtDomUpi.setText("No Change");
                txtDomUpi.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }
            // Row visibility is applied only after all keys are read, so a channel appears if any
            // of its keys was present.
            if(isPosTobeshown){
                lnrpos.setVisibility(View.VISIBLE);
                viewpos.setVisibility(View.VISIBLE);
            }
            if(isATMTobeshown){
                lnrAtm.setVisibility(View.VISIBLE);
                viewAtm.setVisibility(View.VISIBLE);
            }
            if(isECOMTobeshown){
                lnrecom.setVisibility(View.VISIBLE);
                viewecom.setVisibility(View.VISIBLE);
            }
            if(isContactTobeshown){
                lnrcontactless.setVisibility(View.VISIBLE);
                viewcontact.setVisibility(View.VISIBLE);
            }
            if(isUpiTobeshown){
                lnrupi.setVisibility(View.VISIBLE);
                viewupi.setVisibility(View.VISIBLE);
            }
            // If no channel key was present at all, there is nothing to show and the details are
            // rejected with DB034.
            if(!isPosTobeshown && !isATMTobeshown && !isECOMTobeshown && !isContactTobeshown && !isUpiTobeshown){
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        }   catch (Exception e) {
            // JSON, parsing and view errors from anywhere in the method end here after any earlier
            // partial display updates.
            finishActivity("error", "Invalid transaction details", "DB034",Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }
}
