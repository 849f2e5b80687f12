/*
 * Turns the fragment's bundle into a bottom-sheet card summary, and turns flag codes into
 * per-channel status labels. Each validate method parses the JSON text stored under
 * "TransactionDetails" and checks the fields it needs. On any missing, empty or malformed value it
 * calls finishActivity with "error", "Invalid transaction details" and "DB034", and adds the stack
 * trace when an exception is caught. When the checks pass, the method sets the header title and a
 * card-number suffix; the debit-card reissue path also fills rcydetails through
 * PartnerDetailsAdapter. setFlagBackground works on its own and writes one channel's labels per
 * call.
 */
package com.melvebex.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a BottomSheetDialogFragment, this class gets its Context and its getString results from the
 * host, so the methods below that call getContext() or getString need the fragment to be attached.
 */
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner,
                                                                            BottomSheetKeyBoardListner,
                                                                            AuthenticationMpinCallBack {

    /**
     * Only validateReIssueDebitCard uses this list; it gets a vertical LinearLayoutManager and a
     * PartnerDetailsAdapter there.
     */
    public RecyclerView rcydetails;
    /**
     * The keys read from this bundle are "TransactionDetails" (a JSON object as text),
     * "customerId" and "accountKey". It must be assigned before any validate method runs, because
     * every one of them dereferences it first.
     */
    public Bundle bundle;
    /**
     * Receives a string resource chosen by whichever validate method succeeds, for example
     * Reissue_Debit_Card_tpt or UnBlock_CC.
     */
    public TextView txtHeaderTittle;
    /**
     * Always written as " (" + suffix + ")"; the credit-card paths produce text like " (XX1234)".
     */
    public TextView txtcardnumber;
    /**
     * Each channel has a Flag label that shows Enabled or Disabled and a Txn view.
     * setFlagBackground hides the Txn view for a side that is disabled; "Dom" fields are the
     * domestic side and "Int" fields the international side.
     */
    public TextView txtDomPosFlag, txtDomPosTxn;
    public TextView txtPosIntFlag, txtPosIntTxn;
    public TextView txtDomAtmFlag, txtDomAtmTxn;
    public TextView txtAtmIntFlag, txtAtmIntTxn;
    public TextView txtDomEcomFlag, txtDomEcomTxn;

    public TextView txtEcomIntFlag, txtEcomIntTxn;

    public TextView txtDomContactFlag, txtDomContactTxn;
    public TextView txtContactIntFlag, txtContactIntTxn;

    /**
     * UPI has only a domestic label and row, so setFlagBackground maps all four codes onto these
     * two views.
     */
    public TextView txtDomUpiFlag, txtDomUpi;


    // Flag codes: "0" domestic and international enabled, "1" both disabled,
    // "2" only international enabled, "3" only domestic enabled.
    public final void setFlagBackground(String element, String value) {
        // The font is loaded from assets again on every call. element is compared exactly and with
        // case, against "pos", "atm", "ecom", "contactless" and "upi". Any other element, or a
        // value outside "0" to "3", leaves every view unchanged, and a null element throws at
        // element.equals.
        Typeface roboto_bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
        if (element.equals("pos")) {
            // Both sides enabled: both labels get the active color and bold. The Txn rows are not
            // touched, so a row hidden by an earlier call stays hidden.
            if (value.equals("0")) {
                txtDomPosFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtPosIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomPosFlag.setText("Enabled");
                txtPosIntFlag.setText("Enabled");
                txtDomPosFlag.setTypeface(roboto_bold);
                txtPosIntFlag.setTypeface(roboto_bold);
            } else if (value.equals("1")) {
                txtDomPosFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtPosIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomPosFlag.setText("Disabled");
                txtPosIntFlag.setText("Disabled");
                txtDomPosTxn.setVisibility(View.GONE);
                txtPosIntTxn.setVisibility(View.GONE);
            } else if (value.equals("2")) {
                txtDomPosFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtPosIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomPosFlag.setText("Disabled");
                txtPosIntFlag.setText("Enabled");
                txtPosIntFlag.setTypeface(roboto_bold);
                txtDomPosTxn.setVisibility(View.GONE);
            } else if (value.equals("3")) {
                txtDomPosFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtPosIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomPosFlag.setText("Enabled");
                txtPosIntFlag.setText("Disabled");
                txtDomPosFlag.setTypeface(roboto_bold);
                txtPosIntTxn.setVisibility(View.GONE);
            }

        } else if (element.equals("atm")) {
            // Same four-code mapping as the pos block, applied to the ATM label and row pairs.
            if (value.equals("0")) {
                txtDomAtmFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtAtmIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomAtmFlag.setText("Enabled");
                txtAtmIntFlag.setText("Enabled");
                txtDomAtmFlag.setTypeface(roboto_bold);
                txtAtmIntFlag.setTypeface(roboto_bold);
            } else if (value.equals("1")) {
                txtDomAtmFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtAtmIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomAtmFlag.setText("Disabled");
                txtAtmIntFlag.setText("Disabled");
                txtDomAtmTxn.setVisibility(View.GONE);
                txtAtmIntTxn.setVisibility(View.GONE);
            } else if (value.equals("2")) {
                txtDomAtmFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtAtmIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomAtmFlag.setText("Disabled");
                txtAtmIntFlag.setText("Enabled");
                txtAtmIntFlag.setTypeface(roboto_bold);
                txtDomAtmTxn.setVisibility(View.GONE);
            } else if (value.equals("3")) {
                txtDomAtmFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtAtmIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomAtmFlag.setText("Enabled");
                txtAtmIntFlag.setText("Disabled");
                txtDomAtmFlag.setTypeface(roboto_bold);
                txtAtmIntTxn.setVisibility(View.GONE);
            }
        } else if (element.equals("ecom")) {
            // Same four-code mapping, applied to the e-commerce label and row pairs.
            if (value.equals("0")) {
                txtDomEcomFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtEcomIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomEcomFlag.setText("Enabled");
                txtEcomIntFlag.setText("Enabled");
                txtDomEcomFlag.setTypeface(roboto_bold);
                txtEcomIntFlag.setTypeface(roboto_bold);
            } else if (value.equals("1")) {
                txtDomEcomFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtEcomIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomEcomFlag.setText("Disabled");
                txtEcomIntFlag.setText("Disabled");
                txtDomEcomTxn.setVisibility(View.GONE);
                txtEcomIntTxn.setVisibility(View.GONE);
            } else if (value.equals("2")) {
                txtDomEcomFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtEcomIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomEcomFlag.setText("Disabled");
                txtEcomIntFlag.setText("Enabled");
                txtEcomIntFlag.setTypeface(roboto_bold);
                txtDomEcomTxn.setVisibility(View.GONE);
            } else if (value.equals("3")) {
                txtDomEcomFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtEcomIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomEcomFlag.setText("Enabled");
                txtEcomIntFlag.setText("Disabled");
                txtDomEcomFlag.setTypeface(roboto_bold);
                txtEcomIntTxn.setVisibility(View.GONE);
            }
        } else if (element.equals("contactless")) {
            // Same four-code mapping, applied to the contactless label and row pairs.
            if (value.equals("0")) {
                txtDomContactFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtContactIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomContactFlag.setText("Enabled");
                txtContactIntFlag.setText("Enabled");
                txtDomContactFlag.setTypeface(roboto_bold);
                txtContactIntFlag.setTypeface(roboto_bold);
            } else if (value.equals("1")) {
                txtDomContactFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtContactIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomContactFlag.setText("Disabled");
                txtContactIntFlag.setText("Disabled");
                txtDomContactTxn.setVisibility(View.GONE);
                txtContactIntTxn.setVisibility(View.GONE);
            } else if (value.equals("2")) {
                txtDomContactFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtContactIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomContactFlag.setText("Disabled");
                txtContactIntFlag.setText("Enabled");
                txtContactIntFlag.setTypeface(roboto_bold);
                txtDomContactTxn.setVisibility(View.GONE);
            } else if (value.equals("3")) {
                txtDomContactFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtContactIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomContactFlag.setText("Enabled");
                txtContactIntFlag.setText("Disabled");
                txtDomContactFlag.setTypeface(roboto_bold);
                txtContactIntTxn.setVisibility(View.GONE);
            }
        }else if (element.equals("upi")) {
            // With no international side, "0" and "3" both give an active bold Enabled, and "1"
            // and "2" both give Disabled and hide txtDomUpi.
            if (value.equals("0")) {
                txtDomUpiFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomUpiFlag.setText("Enabled");
                txtDomUpiFlag.setTypeface(roboto_bold);
            } else if (value.equals("1")) {
                txtDomUpiFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomUpiFlag.setText("Disabled");
                txtDomUpi.setVisibility(View.GONE);
            } else if (value.equals("2")) {
                // This matches the "1" branch because the international half of code "2" has no
                // UPI view to show.
                txtDomUpiFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomUpiFlag.setText("Disabled");
                txtDomUpi.setVisibility(View.GONE);
            } else if (value.equals("3")) {
                txtDomUpiFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomUpiFlag.setText("Enabled");
                txtDomUpiFlag.setTypeface(roboto_bold);
            }
        }
    }

    /**
     * Checks are nested in a fixed order. First the JSON keys cardProductCode, cardType and
     * reasonCode must be present and non-empty, then bundle customerId, then JSON cardNumber, then
     * bundle accountKey, then the format rules. Every failure reports the same DB034, so the
     * caller cannot tell which check failed.
     */
    public final void validateReIssueDebitCard() {
        try {
            // Invalid JSON throws JSONException, which the catch at the end handles. Only
            // JSONException is caught here, unlike the credit-card validators, which catch
            // Exception.
            JSONObject reissueObject = new JSONObject(bundle.getString("TransactionDetails"));
            // has() only proves that a key exists. A key holding an empty string passes here and
            // is rejected by the next condition.
            if (!reissueObject.has("cardProductCode") || !reissueObject.has("cardType") || !reissueObject.has("reasonCode")) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else if (reissueObject.getString("cardProductCode") != null && !reissueObject.getString("cardProductCode").equals("") && reissueObject.getString("cardType") != null && !reissueObject.getString("cardType").equals("") && reissueObject.getString("reasonCode") != null && !reissueObject.getString("reasonCode").equals("")) {

                // customerId comes from the bundle, not from the JSON, so it is checked with
                // containsKey and getString on the Bundle.
                if (bundle.containsKey("customerId") && bundle.getString("customerId") != null && !bundle.getString("customerId").equals("")) {
                    // Checking has() first keeps getString from throwing JSONException when
                    // cardNumber is absent, so a missing card number reaches the DB034 branch
                    // instead of the catch.
                    if (!reissueObject.has("cardNumber") || reissueObject.getString("cardNumber") == null || reissueObject.getString("cardNumber").equals("")) {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    } else {
                        // accountKey must be present and non-empty, but this method does not
                        // otherwise read its value.
                        if (bundle.containsKey("accountKey") && bundle.getString("accountKey") != null && !bundle.getString("accountKey").equals("")) {
                            // cardNumber must be exactly four characters and pass
                            // ConstantMethods.isNumeric, and customerId must pass
                            // ConstantMethods.isAlphaNumeric. For example, "12345" fails on length
                            // alone.
                            if (reissueObject.getString("cardNumber").length() != 4 || !ConstantMethods.isNumeric(reissueObject.getString("cardNumber")) || !ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            } else {
                                ArrayList<PartnerDetailsModule> partnerList = new ArrayList<>();
                                // Keeps at most the last six trimmed characters. Since the length
                                // was checked to be 4, Math.max(4 - 6, 0) is 0 and the whole value
                                // is kept; "1234" stays "1234" before mask is applied.
                                String lastfour = reissueObject.getString("cardNumber").trim().substring(Math.max(reissueObject.getString("cardNumber").trim().length() - 6, 0));
                                txtHeaderTittle.setText(BottomSheetAuthentication.this.getString(R.string.Reissue_Debit_Card_tpt));
                                txtcardnumber.setText(" (" + mask(lastfour) + ")");
                                for (int i = 0; i < reissueObject.length() + 2; i++) {
                                    // Each row gets a new PartnerDetailsModule filled from the
                                    // same bundle and JSON values.
                                    PartnerDetailsModule reissueObjects = new PartnerDetailsModule();
                                    reissueObjects.setCustomerId(bundle.getString("customerId"));
                                    reissueObjects.setCardNumber(reissueObject.getString("cardNumber"));
                                    reissueObjects.setCardProductCode(reissueObject.getString("cardProductCode"));
                                    reissueObjects.setCardType(reissueObject.getString("cardType"));
                                    reissueObjects.setReasonCode(reissueObject.getString("reasonCode"));
                                    partnerList.add(reissueObjects);
                                }
                                // The mode string "REISSUE_DEBIT_CARD" is passed to the adapter
                                // with the list; how each row is shown is decided in
                                // PartnerDetailsAdapter.
                                PartnerDetailsAdapter ministatementAdapter = new PartnerDetailsAdapter(partnerList, getContext(), "REISSUE_DEBIT_CARD");
                                // The layout manager is vertical and not reversed, and it is set
                                // before the adapter is attached.
                                rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                rcydetails.setAdapter(ministatementAdapter);
                            }
                        } else {
                            finishActivity("error", "Invalid transaction details", "DB034");
                        }
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (JSONException e) {
            // The stack trace goes to finishActivity as a fourth argument, and the message is then
            // logged under the tag "JsonException : ".
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Block-and-replace for a credit card needs only "cclast4Digits" from the JSON; the bundle's
     * customerId and accountKey are not checked on this path.
     */
    public final void validateBlockReplaceCC() {
        try {
            JSONObject reissueObject = new JSONObject(bundle.getString("TransactionDetails"));
            // A missing key short-circuits before getString, so absence gives DB034 directly
            // rather than going through the catch.
            if (!reissueObject.has("cclast4Digits") || reissueObject.getString("cclast4Digits").isEmpty()) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else {
                // The value must be exactly four characters and pass ConstantMethods.isNumeric.
                // For example, "123" or "12ab" ends in DB034.
                if (reissueObject.getString("cclast4Digits").length() != 4 || !ConstantMethods.isNumeric(reissueObject.getString("cclast4Digits"))) {
                    finishActivity("error", "Invalid transaction details", "DB034");
                } else {
                    // The suffix is a fixed "XX" prefix, not mask; "5678" becomes " (XX5678)" in
                    // txtcardnumber.
                    String lastfour = "XX" + reissueObject.getString("cclast4Digits");
                    // setText with a resource id resolves the same string that getString gives in
                    // the sibling methods.
                    txtHeaderTittle.setText(R.string.block_replace_cc);
                    txtcardnumber.setText(" (" + lastfour + ")");
                }
            }
        } catch (Exception e) {
            // Catches any Exception, not only JSONException, so anything thrown while parsing or
            // reading ends in DB034 with the stack trace attached.
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Same checks and suffix as validateBlockReplaceCC; only the header resource differs.
     */
    public final void validateUnBlockCC() {
        try {
            JSONObject reissueObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Rejects a missing or empty cclast4Digits before the format check runs.
            if (!reissueObject.has("cclast4Digits") || reissueObject.getString("cclast4Digits").isEmpty()) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else {
                // The same four-character isNumeric rule as the other credit-card paths.
                if (reissueObject.getString("cclast4Digits").length() != 4 || !ConstantMethods.isNumeric(reissueObject.getString("cclast4Digits"))) {
                    finishActivity("error", "Invalid transaction details", "DB034");
                } else {
                    // For example, "0042" is shown as " (XX0042)".
                    String lastfour = "XX" + reissueObject.getString("cclast4Digits");
                    txtHeaderTittle.setText(getString(R.string.UnBlock_CC));
                    txtcardnumber.setText(" (" + lastfour + ")");
                }
            }
        } catch (Exception e) {
            // Any exception leads to the DB034 call with the stack trace, followed by the log
            // line.
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Same checks and suffix as the other credit-card validators, with the header set from
     * Block_Credit_Card_tpt.
     */
    public final void validateBlockCC() {
        try {
            JSONObject reissueObject = new JSONObject(bundle.getString("TransactionDetails"));
            // A missing or empty cclast4Digits ends the method with DB034 and leaves the header
            // and card text unchanged.
            if (!reissueObject.has("cclast4Digits") || reissueObject.getString("cclast4Digits").isEmpty()) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else {
                if (reissueObject.getString("cclast4Digits").length() != 4 || !ConstantMethods.isNumeric(reissueObject.getString("cclast4Digits"))) {
                    finishActivity("error", "Invalid transaction details", "DB034");
                } else {
                    // Two fixed X characters followed by the four checked digits.
                    String lastfour = "XX" + reissueObject.getString("cclast4Digits");
                    txtHeaderTittle.setText(getString(R.string.Block_Credit_Card_tpt));
                    txtcardnumber.setText(" (" + lastfour + ")");
                }
            }
        } catch (Exception e) {
            // This catch also sends exceptions other than JSON parsing errors to DB034 with the
            // stack trace.
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

}
