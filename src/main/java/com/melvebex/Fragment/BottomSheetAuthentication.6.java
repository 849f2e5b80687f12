/*
 * Checks a JSON string of card transaction details, read from the bundle field under
 * "TransactionDetails", and fills the bottom sheet's views for the operation of whichever validate
 * method is called. Each validate method is a separate entry point. It parses the JSON again and
 * walks nested checks. On the first failed check it calls finishActivity with "error", "Invalid
 * transaction details" and "DB034". On success it sets a header and either a two-row list or the
 * limits panel. The bundle and all view fields are dereferenced directly, so they must be assigned
 * before any validate method runs.
 */
package com.melvebex.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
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
 * All state lives in the public fields below, so views and the bundle are wired in from outside;
 * no field is null-checked before use.
 */
public class BottomSheetAuthentication extends BottomSheetDialogFragment  implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {
    /**
     * txtHeaderTittle receives the operation title and txtcardnumber the card suffix in
     * parentheses, e.g. " (5678)". validateGenerateCreditCardPin and validateSetDebitCard never
     * set txtcardnumber.
     */
    public TextView txtHeaderTittle, txtcardnumber;
    /**
     * Made visible only by validateSetDebitCard, which hides rcydetails at the same time, so the
     * sheet shows either the limits panel or the list.
     */
    public LinearLayout lnrsetdebitcarddetails;
    /**
     * Each list-building validate method gives it a vertical LinearLayoutManager and a
     * PartnerDetailsAdapter holding two rows.
     */
    public RecyclerView rcydetails;
    /**
     * Source of the "TransactionDetails" JSON string and the "customerId" value; every validate
     * call reads it again, so a change to it takes effect on the next call.
     */
    public Bundle bundle;
    /**
     * Set to "Y" or "N" by validateSetDebitCard from the matching "Yes"/"No" flag.
     */
    public TextView txtinternationalFlag,txtBudgetFlag;
    /**
     * Each shows one limit prefixed with "₹ ", e.g. "5000.00" displays as "₹ 5000.00". The Dom
     * views are filled only when BudgetFlag is "Yes", and the Int views only when
     * InternationalFlag is "Yes".
     */
    public TextView txtATMDomLimit,txtATMIntLimit,txtPosDomLimit,txtPosIntLimit,txtEcomDomLimit,txtEcomIntLimit,txtContactlessDomLimit,txtContactlessIntLimit;

    /**
     * Requires cclast4Digits, yppMetadata and decRefNumber to be present and non-empty.
     * cclast4Digits must also be four characters after trimming and pass
     * ConstantMethods.isNumeric. yppMetadata is only checked and never read further here.
     */
    public final void validateGenerateCreditCardPin() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // has() is tested first because getString on an absent key throws JSONException, which
            // would reach the catch block rather than this else branch. Both routes report DB034,
            // but only the catch adds a stack trace.
            if (jsonObject.has("cclast4Digits") && jsonObject.has("yppMetadata") && jsonObject.has("decRefNumber")) {
                if (jsonObject.getString("cclast4Digits") != null && jsonObject.getString("yppMetadata") != null && jsonObject.getString("decRefNumber") != null) {
                    if (!jsonObject.getString("cclast4Digits").equals("") && !jsonObject.getString("yppMetadata").equals("") && !jsonObject.getString("decRefNumber").equals("")) {
                        // The length test trims but isNumeric gets the raw string, so " 1234"
                        // passes the length check and then depends on how isNumeric treats the
                        // space.
                        if (jsonObject.getString("cclast4Digits").trim().length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cclast4Digits"))) {
                            ArrayList<PartnerDetailsModule> arrayList = new ArrayList<>();
                            String cclast4Digits = jsonObject.getString("cclast4Digits").trim();
                            txtHeaderTittle.setText(getString(R.string.Generate_PIN_tpt));
                            // Called before the list is built, with decRefNumber and the fixed tag
                            // "FETCH_SET_PIN_REF_NUMBER". If it throws, the catch below reports
                            // the error and no list is shown.
                            getSymmetricKey(jsonObject.getString("decRefNumber"), "FETCH_SET_PIN_REF_NUMBER");
                            // Adds two rows carrying the same customer ID and card digits; the
                            // adapter receives the mode string "CreditCard" with them.
                            for (int i = 0; i < 2; i++) {
                                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                                partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                                partnerDetailsModule.setCardNumber(jsonObject.getString("cclast4Digits"));
                                arrayList.add(partnerDetailsModule);
                            }

                            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList, getContext(), "CreditCard");
                            // The layout manager and adapter are replaced on every call, so a
                            // later validate call overwrites whatever an earlier one attached.
                            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            rcydetails.setAdapter(partnerDetailsAdapter);

                        } else {
                            finishActivity("error", "Invalid transaction details", "DB034");
                        }
                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    // Replaces every character except the last four with "x"
    public final String mask(String str) {
       // Example: "abcdef12" becomes "xxxxef12", because only the first four characters have four
       // more after them. A string of four or fewer characters comes back unchanged. The dot does
       // not match line terminators.
       return str.replaceAll(".(?=.{4})", "x");
    }

    /**
     * Requires a non-empty cardNumber of four trimmed characters that passes isNumeric, and a
     * bundle customerId that passes ConstantMethods.isAlphaNumeric. It then sets the
     * Hotlist_Debit_Card_tpt header, shows the masked card and builds the two-row "DebitCard"
     * list.
     */
    public final void validateHotlistDebitCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            if (jsonObject.has("cardNumber")) {
                if (jsonObject.getString("cardNumber") != null && !jsonObject.getString("cardNumber").equals("")) {
                    // All three tests must hold; a customerId that isAlphaNumeric rejects takes
                    // the same DB034 path as a bad card value.
                    if (jsonObject.getString("cardNumber").trim().length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) && ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))) {
                        ArrayList<PartnerDetailsModule> arrayList = new ArrayList<>();
                        // Keeps at most the last six trimmed characters. With a four-character
                        // value such as "5678", the start index is max(4 - 6, 0) = 0, so the whole
                        // string is kept, and mask then returns "5678" as it is.
                        String cardNumber = jsonObject.getString("cardNumber").trim().substring(Math.max(jsonObject.getString("cardNumber").trim().length() - 6, 0));
                        txtHeaderTittle.setText(getString(R.string.Hotlist_Debit_Card_tpt));
                        txtcardnumber.setText(" (" + mask(cardNumber) + ")");
                        for (int i = 0; i < 2; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                            partnerDetailsModule.setCardNumber(jsonObject.getString("cardNumber"));
                            arrayList.add(partnerDetailsModule);
                        }

                        // The "DebitCard" mode string goes to the adapter, where the credit card
                        // method passes "CreditCard".
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList, getContext(),"DebitCard");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);

                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }

        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Builds no list and leaves rcydetails untouched; it only sets the header and a card suffix.
     * The length test is on the untrimmed value, so "1234 " fails.
     */
    public final void validateHotlistCC() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // has() short-circuits first, so an absent key goes to the else branch instead of
            // throwing from getString.
            if (jsonObject.has("cclast4Digits")==true && !jsonObject.getString("cclast4Digits").isEmpty()){
                String cardlast4digit = "";
                if (jsonObject.getString("cclast4Digits").length()==4 && ConstantMethods.isNumeric(jsonObject.getString("cclast4Digits"))){
                    txtHeaderTittle.setText(getString(R.string.Hotlist_Credit_Card_tpt));
                    // The suffix is a fixed "XX" plus the digits, e.g. "4321" gives " (XX4321)",
                    // rather than the mask used for debit cards.
                    cardlast4digit = "XX"+jsonObject.getString("cclast4Digits");
                    txtcardnumber.setText(" (" + cardlast4digit + ")");
                }else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            }else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Same checks and two-row list as validateHotlistDebitCard; only the header resource,
     * Unblock_Debit_Cards_tpt, differs.
     */
    public final void validateUnblockDebitCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            if (jsonObject.has("cardNumber")) {
                if (jsonObject.getString("cardNumber") != null && !jsonObject.getString("cardNumber").equals("")) {
                    if (jsonObject.getString("cardNumber").trim().length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) && ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))) {
                        ArrayList<PartnerDetailsModule> arrayList = new ArrayList<>();
                        // As in the other debit card methods, a four-character value is kept whole
                        // by this substring and left as it is by mask.
                        String cardNumber = jsonObject.getString("cardNumber").trim().substring(Math.max(jsonObject.getString("cardNumber").trim().length() - 6, 0));
                        txtHeaderTittle.setText(getString(R.string.Unblock_Debit_Cards_tpt));
                        txtcardnumber.setText(" (" + mask(cardNumber) + ")");

                        for (int i = 0; i < 2; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                            partnerDetailsModule.setCardNumber(jsonObject.getString("cardNumber"));
                            arrayList.add(partnerDetailsModule);
                        }

                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList, getContext(),"DebitCard");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Same checks and two-row list as validateHotlistDebitCard, with the Block_Debit_Card_tpt
     * header.
     */
    public final void validateBlockDebitCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            if (jsonObject.has("cardNumber")) {
                if (jsonObject.getString("cardNumber") != null && !jsonObject.getString("cardNumber").equals("")) {
                    if (jsonObject.getString("cardNumber").trim().length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) && ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))) {
                        ArrayList<PartnerDetailsModule> arrayList = new ArrayList<>();
                        String cardNumber = jsonObject.getString("cardNumber").trim().substring(Math.max(jsonObject.getString("cardNumber").trim().length() - 6, 0));
                        txtHeaderTittle.setText(getString(R.string.Block_Debit_Card_tpt));
                        txtcardnumber.setText(" (" + mask(cardNumber) + ")");

                        for (int i = 0; i < 2; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                            partnerDetailsModule.setCardNumber(jsonObject.getString("cardNumber"));
                            arrayList.add(partnerDetailsModule);
                        }

                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList, getContext(),"DebitCard");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Validates card limit settings and shows them in lnrsetdebitcarddetails instead of the list.
     * All eleven keys must be present even where their values must be empty, because getString on
     * an absent key throws.
     */
    public final void validateSetDebitCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // A single missing key, for example ContactlessIntLimit, goes straight to the outer
            // else without any other check.
            if (jsonObject.has("InternationalFlag") && jsonObject.has("BudgetFlag") && jsonObject.has("ATMDomLimit") &&
                    jsonObject.has("ATMIntLimit") && jsonObject.has("PosDomLimit") && jsonObject.has("PosIntLimit") &&
                    jsonObject.has("EcomDomLimit") && jsonObject.has("EcomIntLimit") && jsonObject.has("ContactlessDomLimit") &&
                    jsonObject.has("ContactlessIntLimit") && jsonObject.has("cardNumber")) {
                if (jsonObject.getString("InternationalFlag") != null && !jsonObject.getString("InternationalFlag").equals("")
                        && jsonObject.getString("BudgetFlag") != null && !jsonObject.getString("BudgetFlag").equals("")
                        && jsonObject.getString("cardNumber") != null && !jsonObject.getString("cardNumber").equals("")) {
                    // Measures the untrimmed string, unlike the debit card methods that trim
                    // before testing length.
                    int cardLength = jsonObject.getString("cardNumber").length();
                    // Flags must be exactly "Yes" or "No". The comparison is case-sensitive, so
                    // "yes" or "YES" is rejected.
                    if (cardLength == 4 && ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) && ConstantMethods.isAlphaNumeric(bundle.getString("customerId")) &&
                            (jsonObject.getString("InternationalFlag").equals("Yes") || jsonObject.getString("InternationalFlag").equals("No")) &&
                            (jsonObject.getString("BudgetFlag").equals("Yes") || jsonObject.getString("BudgetFlag").equals("No"))) {
                        // The view switch happens before any limit is checked, so a later limit
                        // failure still reports DB034 after the limits panel has been made
                        // visible.
                        lnrsetdebitcarddetails.setVisibility(View.VISIBLE);
                        rcydetails.setVisibility(View.GONE);
                        boolean isBudgetFlag = jsonObject.getString("BudgetFlag").equals("Yes") ? true : false;
                        // With BudgetFlag "Yes", all four domestic limits must be non-empty and
                        // pass isNumericAndTwoDecimal before any is shown. One failure leaves
                        // txtBudgetFlag and every domestic limit view unchanged.
                        if (isBudgetFlag) {
                            if (jsonObject.getString("ATMDomLimit") != null && !jsonObject.getString("ATMDomLimit").equals("")
                                    && jsonObject.getString("PosDomLimit") != null && !jsonObject.getString("PosDomLimit").equals("")
                                    && jsonObject.getString("EcomDomLimit") != null && !jsonObject.getString("EcomDomLimit").equals("")
                                    && jsonObject.getString("ContactlessDomLimit") != null && !jsonObject.getString("ContactlessDomLimit").equals("")) {
                                if (isNumericAndTwoDecimal(jsonObject.getString("ATMDomLimit")) && isNumericAndTwoDecimal(jsonObject.getString("PosDomLimit")) &&
                                        isNumericAndTwoDecimal(jsonObject.getString("EcomDomLimit")) && isNumericAndTwoDecimal(jsonObject.getString("ContactlessDomLimit"))) {
                                    txtBudgetFlag.setText("Y");
                                    txtATMDomLimit.setText("₹ " + jsonObject.getString("ATMDomLimit"));
                                    txtPosDomLimit.setText("₹ " + jsonObject.getString("PosDomLimit"));
                                    txtEcomDomLimit.setText("₹ " + jsonObject.getString("EcomDomLimit"));
                                    txtContactlessDomLimit.setText("₹ " + jsonObject.getString("ContactlessDomLimit"));
                                }
                                else {
                                    finishActivity("error", "Invalid transaction details", "DB034");
                                }
                            } else {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }

                        } else {
                            // With BudgetFlag "No", each domestic limit must be the empty string.
                            // Each non-empty limit triggers its own finishActivity call:
                            // ATMDomLimit "0" and PosDomLimit "0" give two calls. Execution then
                            // continues to the international checks.
                            txtBudgetFlag.setText("N");
                            if (!jsonObject.getString("ATMDomLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }
                            if (!jsonObject.getString("PosDomLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }
                            if (!jsonObject.getString("EcomDomLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }
                            if (!jsonObject.getString("ContactlessDomLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }
                        }

                        // The international flag is handled independently of the budget result and
                        // follows the same pattern. txtinternationalFlag is set to "Y" before its
                        // limits are checked, whereas txtBudgetFlag is set only after its limits
                        // pass.
                        boolean isIntlTxnLimitFlag = jsonObject.getString("InternationalFlag").equals("Yes") ? true : false;
                        if (isIntlTxnLimitFlag) {
                            txtinternationalFlag.setText("Y");
                            if (jsonObject.getString("ATMIntLimit") != null && !jsonObject.getString("ATMIntLimit").equals("")
                                    && jsonObject.getString("PosIntLimit") != null && !jsonObject.getString("PosIntLimit").equals("")
                                    && jsonObject.getString("EcomIntLimit") != null && !jsonObject.getString("EcomIntLimit").equals("")
                                    && jsonObject.getString("ContactlessIntLimit") != null && !jsonObject.getString("ContactlessIntLimit").equals("")) {
                                if (isNumericAndTwoDecimal(jsonObject.getString("ATMIntLimit")) && isNumericAndTwoDecimal(jsonObject.getString("PosIntLimit")) &&
                                        isNumericAndTwoDecimal(jsonObject.getString("EcomIntLimit")) && isNumericAndTwoDecimal(jsonObject.getString("ContactlessIntLimit"))) {
                                    txtATMIntLimit.setText("₹ " + jsonObject.getString("ATMIntLimit"));
                                    txtPosIntLimit.setText("₹ " + jsonObject.getString("PosIntLimit"));
                                    txtEcomIntLimit.setText("₹ " + jsonObject.getString("EcomIntLimit"));
                                    txtContactlessIntLimit.setText("₹ " + jsonObject.getString("ContactlessIntLimit"));
                                } else {
                                    finishActivity("error", "Invalid transaction details", "DB034");
                                }
                            } else {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }
                        } else {
                            // With InternationalFlag "No", each international limit must be empty.
                            // As in the domestic case, every non-empty value gets a separate
                            // finishActivity call.
                            txtinternationalFlag.setText("N");
                            if (!jsonObject.getString("ATMIntLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }
                            if (!jsonObject.getString("PosIntLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }
                            if (!jsonObject.getString("EcomIntLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }
                            if (!jsonObject.getString("ContactlessIntLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }
                        }
                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }

        } catch (JSONException e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Same checks and two-row "DebitCard" list as validateHotlistDebitCard, with the
     * View_Card_Details_tpt header. The difference is that the length test runs on the untrimmed
     * cardNumber.
     */
    public final void validateFetchDebitCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            if (jsonObject.has("cardNumber")) {
                if (jsonObject.getString("cardNumber") != null && !jsonObject.getString("cardNumber").equals("")) {
                    // cardLength holds the raw card string, and its untrimmed length must be 4. So
                    // "5678 " fails here, though the trimmed test in the other debit card methods
                    // would pass it.
                    String cardLength = jsonObject.getString("cardNumber");
                    if (cardLength.length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) && ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))) {
                        ArrayList<PartnerDetailsModule> arrayList = new ArrayList<>();
                        String cardNumber = jsonObject.getString("cardNumber").trim().substring(Math.max(jsonObject.getString("cardNumber").trim().length() - 6, 0));
                        txtHeaderTittle.setText(getString(R.string.View_Card_Details_tpt));
                        txtcardnumber.setText(" (" + mask(cardNumber) + ")");
                        for (int i = 0; i < 2; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                            partnerDetailsModule.setCardNumber(jsonObject.getString("cardNumber"));
                            arrayList.add(partnerDetailsModule);
                        }
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList, getContext(),"DebitCard");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            // Any exception is reported with its stack trace and then logged, as in the other
            // list-building methods.
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

}
