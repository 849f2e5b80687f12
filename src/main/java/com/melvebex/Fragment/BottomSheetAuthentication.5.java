/*
 * Validates the JSON string stored in the bundle field under the key TransactionDetails and, when
 * every rule passes, fills the RecyclerView with rows built from it. A missing key, a blank value
 * or a broken rule ends in finishActivity with the code DB034. Each validator parses the JSON
 * afresh, then checks that the keys exist, then that the values are non-blank, then each field's
 * format in a fixed order, and only its final success branch touches the views. The bundle and
 * view fields must be set before a validator runs, and setkeyAction needs the six PIN boxes to
 * exist already.
 */
package com.melvebex.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.Adapter.BottomPartnerDetailsAdapter;
import com.melvebex.Adapter.PartnerDetailsAdapter;
import com.melvebex.Modules.PartnerDetailsModule;
import com.melvebex.R;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet that validates the transaction details for beneficiary, fund transfer,
 * nominee and debit card PIN flows, fills the list view, and wires the six PIN edit
 * boxes so backspace moves focus back.
 */
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {

    /**
     * The six PIN boxes are linked in this order by setkeyAction, with each box from the second on
     * pointing back to the one before it, so their order must match the on-screen order.
     */
    public EditText edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6;
    /**
     * Only the debit card PIN flow writes these: the header gets the Generate PIN string and the
     * card text gets the masked digits.
     */
    public TextView txtcardnumber, txtHeaderTittle;
    /**
     * Each successful validator gives this list a vertical LinearLayoutManager and a new adapter.
     * The beneficiary, fund transfer and nominee flows also make it visible.
     */
    public RecyclerView rcydetails;
    /**
     * Every validator reads the TransactionDetails string from this bundle, and the debit card
     * flow also reads customerId from it, so it must be assigned before any validator is called.
     */
    public Bundle bundle ;

    /**
     * Adds backspace handling to boxes two to six. On a key-down delete, an empty box moves focus
     * to the previous box and clears that box, while a filled box only clears itself. Example:
     * with digits in boxes one to three and focus in an empty box four, delete moves focus to box
     * three and erases its digit.
     */
    private void setkeyAction(){
        edit_box1.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {

            }
        });


        edit_box2.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down half of a delete press is handled, so one press clears at most
                // one box instead of firing again on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {
                    if(edit_box2.getText().toString().isEmpty()){
                        edit_box1.requestFocus();
                        edit_box1.getText().clear();
                    }else{
                        edit_box2.getText().clear();
                    }
                    // Returning true consumes the delete so the default handling does not also
                    // run. Any other key returns false and reaches the box as usual.
                    return true;
                }
                return false;
            }
        });

        edit_box3.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {
                    if(edit_box3.getText().toString().isEmpty()){
                        edit_box2.requestFocus();
                        edit_box2.getText().clear();
                    }else{
                        edit_box3.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box4.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {
                    if(edit_box4.getText().toString().isEmpty()){
                        edit_box3.requestFocus();
                        edit_box3.getText().clear();
                    }else{
                        edit_box4.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box5.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if(edit_box5.getText().toString().isEmpty()){
                        edit_box4.requestFocus();
                        edit_box4.getText().clear();
                    }else{
                        edit_box5.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box6.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if(edit_box6.getText().toString().isEmpty()){
                        edit_box5.requestFocus();
                        edit_box5.getText().clear();
                    }else{
                        edit_box6.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Checks a beneficiary record and lists it. The five beneficiary keys must exist and be
     * non-blank, and the transfer mode must be NEFT, IMPS or RTGS. The name may be at most 35
     * characters and must pass isAlphaNumeric, and the account number may be at most 34 characters
     * and must pass isPRNAlphaNumeric. The IFSC must be exactly 11 characters, with its first four
     * passing isAlpha. The branches are exclusive, so after any finishActivity call nothing else
     * in the method runs.
     */
    public final void validateAndSetBeneDetails(){
        try {
            // A malformed string throws JSONException here, which is handled at the end of the
            // method.
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // has() only proves that the key exists. A present key holding an empty string is
            // caught by the next test instead.
            if(jsonObject.has("beneficiaryId") &&
                    jsonObject.has("beneficiaryTransferMode") &&
                    jsonObject.has("beneficiaryName") &&
                    jsonObject.has("beneficiaryAccountNo") &&
                    jsonObject.has("beneficiaryIfsc")){
                if(jsonObject.getString("beneficiaryId") == null || jsonObject.getString("beneficiaryId").equals("") ||
                        jsonObject.getString("beneficiaryTransferMode") == null || jsonObject.getString("beneficiaryTransferMode").equals("") ||
                        jsonObject.getString("beneficiaryName") == null || jsonObject.getString("beneficiaryName").equals("") ||
                        jsonObject.getString("beneficiaryAccountNo") == null || jsonObject.getString("beneficiaryAccountNo").equals("") ||
                        jsonObject.getString("beneficiaryIfsc") == null || jsonObject.getString("beneficiaryIfsc").equals("")){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else{
                    // The comparison is exact and case sensitive, so neft or Imps fails and ends
                    // the flow.
                    if(!jsonObject.getString("beneficiaryTransferMode").equals("NEFT") &&
                            !jsonObject.getString("beneficiaryTransferMode").equals("IMPS") &&
                            !jsonObject.getString("beneficiaryTransferMode").equals("RTGS") ){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(jsonObject.getString("beneficiaryName").length() > 35 ||
                            jsonObject.getString("beneficiaryIfsc").length() != 11 ||
                            jsonObject.getString("beneficiaryAccountNo").length() > 34){
                        // Reached when the name is longer than 35 characters, the IFSC is not
                        // exactly 11 or the account number is longer than 34.
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(!ConstantMethods.isAlphaNumeric(jsonObject.getString("beneficiaryName")) ||
                            !ConstantMethods.isPRNAlphaNumeric(jsonObject.getString("beneficiaryAccountNo"))){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(!ConstantMethods.isAlpha(jsonObject.getString("beneficiaryIfsc").substring(0, 4))){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else{

                        ArrayList<PartnerDetailsModule> partnerDetailsModules = new ArrayList<>();
                        rcydetails.setVisibility(View.VISIBLE);

                        // The row count is the number of keys minus two, and every row carries the
                        // same name, account number and IFSC. Example: a record with exactly the
                        // five beneficiary keys gives 5 - 2 = 3 identical rows, and each extra key
                        // adds one more row.
                        for (int i=0; i<jsonObject.length()-2; i++){
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setBeneficiaryName(jsonObject.getString("beneficiaryName"));
                            partnerDetailsModule.setBeneficiaryAccountNo(jsonObject.getString("beneficiaryAccountNo"));
                            partnerDetailsModule.setBeneficiaryIfsc(jsonObject.getString("beneficiaryIfsc"));
                            partnerDetailsModules.add(partnerDetailsModule);
                        }

                        Map<String, String> transactionDetails = new HashMap<>();
                        transactionDetails.put("Bene Name", jsonObject.getString("beneficiaryName"));
                        transactionDetails.put("Bene Account No", jsonObject.getString("beneficiaryAccountNo"));
                        transactionDetails.put("Bene IFSC", jsonObject.getString("beneficiaryIfsc"));
                        transactionDetails.put("Transfer Mode", jsonObject.getString("beneficiaryTransferMode"));

                        // The tag BENE is passed with the rows. The fund transfer and nominee
                        // flows pass their own tags to the same adapter class.
                        BottomPartnerDetailsAdapter partnerDetailsAdapter = new BottomPartnerDetailsAdapter(partnerDetailsModules, getContext(), "BENE");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);

                    }
                }
            }else{
                finishActivity("error", "Invalid transaction details","DB034");
            }
        } catch (JSONException e) {
            // Parse and key errors send the stack trace as a fourth argument, unlike the rule
            // failures above, and the message is also logged.
            finishActivity("error", "Invalid transaction details","DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Applies the same checks as validateAndSetBeneDetails, with more rules. transferAmount and
     * transferRemarks must also be present and non-blank, and FT is added to the allowed modes.
     * The IFSC must also pass isPRNAlphaNumeric. The remarks must pass isRemarkAlphaNumeric and be
     * at most 120 characters. The amount must pass isNumericAndTwoDecimal and parse to a value
     * above zero.
     */
    public final void validateAndSetBeneFundTransfeer(){
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));

            if(jsonObject.has("beneficiaryId") &&
                    jsonObject.has("beneficiaryTransferMode") &&
                    jsonObject.has("beneficiaryName") &&
                    jsonObject.has("beneficiaryAccountNo") &&
                    jsonObject.has("beneficiaryIfsc") &&
                    jsonObject.has("transferAmount") &&
                    jsonObject.has("transferRemarks")){
                if(jsonObject.getString("beneficiaryId") == null || jsonObject.getString("beneficiaryId").equals("") ||
                        jsonObject.getString("beneficiaryTransferMode") == null || jsonObject.getString("beneficiaryTransferMode").equals("") ||
                        jsonObject.getString("beneficiaryName") == null || jsonObject.getString("beneficiaryName").equals("") ||
                        jsonObject.getString("beneficiaryAccountNo") == null || jsonObject.getString("beneficiaryAccountNo").equals("") ||
                        jsonObject.getString("transferAmount") == null || jsonObject.getString("transferAmount").equals("") ||
                        jsonObject.getString("transferRemarks") == null || jsonObject.getString("transferRemarks").equals("") ||
                        jsonObject.getString("beneficiaryIfsc") == null || jsonObject.getString("beneficiaryIfsc").equals("")){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else{
                    // As in the beneficiary flow, matching is exact, and FT is accepted only in
                    // this fund transfer flow.
                    if(!jsonObject.getString("beneficiaryTransferMode").equals("NEFT") &&
                            !jsonObject.getString("beneficiaryTransferMode").equals("IMPS") &&
                            !jsonObject.getString("beneficiaryTransferMode").equals("RTGS") &&
                            !jsonObject.getString("beneficiaryTransferMode").equals("FT") ){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(jsonObject.getString("beneficiaryName").length() > 35 ||
                            jsonObject.getString("beneficiaryIfsc").length() != 11 ||
                            jsonObject.getString("beneficiaryAccountNo").length() > 34){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(!ConstantMethods.isAlphaNumeric(jsonObject.getString("beneficiaryName")) ||
                            !ConstantMethods.isPRNAlphaNumeric(jsonObject.getString("beneficiaryAccountNo")) ||
                            !ConstantMethods.isPRNAlphaNumeric(jsonObject.getString("beneficiaryIfsc")) ||
                            !ConstantMethods.isRemarkAlphaNumeric(jsonObject.getString("transferRemarks")) ||
                            (jsonObject.getString("transferRemarks").length() > 120)){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(!ConstantMethods.isAlpha(jsonObject.getString("beneficiaryIfsc").substring(0, 4))){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(!(isNumericAndTwoDecimal(jsonObject.getString("transferAmount"))) ||
                            !(Float.valueOf(jsonObject.getString("transferAmount")) > 0.0F)){
                        // Because || short-circuits, Float.valueOf only parses the amount after
                        // isNumericAndTwoDecimal has accepted it. An amount that passes the format
                        // test but parses to zero or below is still rejected here.
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else{

                        ArrayList<PartnerDetailsModule> partnerDetailsModules = new ArrayList<>();
                        rcydetails.setVisibility(View.VISIBLE);
                        // The row count is the number of keys minus four. With exactly the seven
                        // required keys, 7 - 4 = 3 rows, each holding the same name, amount and
                        // transfer mode.
                        for (int i=0; i<jsonObject.length()-4; i++){
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setBeneficiaryName(jsonObject.getString("beneficiaryName"));
                            partnerDetailsModule.setTransferAmount(jsonObject.getString("transferAmount"));
                            partnerDetailsModule.setBeneficiaryTransferMode(jsonObject.getString("beneficiaryTransferMode"));
                            partnerDetailsModules.add(partnerDetailsModule);
                        }

                        Map<String, String> transactionDetails = new HashMap<>();
                        transactionDetails.put("Bene Name", jsonObject.getString("beneficiaryName"));
                        transactionDetails.put("Bene Account No", jsonObject.getString("beneficiaryAccountNo"));
                        transactionDetails.put("Bene IFSC", jsonObject.getString("beneficiaryIfsc"));
                        transactionDetails.put("Transfer Mode", jsonObject.getString("beneficiaryTransferMode"));

                        // The rows here carry the amount and mode instead of the account fields,
                        // and they are tagged FUND_TRANSC for the adapter.
                        BottomPartnerDetailsAdapter partnerDetailsAdapter = new BottomPartnerDetailsAdapter(partnerDetailsModules, getContext(), "FUND_TRANSC");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);

                    }
                }
            }else{
                finishActivity("error", "Invalid transaction details","DB034");
            }
        } catch (JSONException e) {
            finishActivity("error", "Invalid transaction details","DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Checks nominee details. nomineeName, nomineeRelationship and nomineeDob must exist and be
     * non-blank, and the name may be at most 35 characters. A guardian is optional. When both
     * guardian keys exist, the guardian name must be non-blank, at most 35 characters and pass
     * isAlphaNumeric, and the relationship must be in the list before validationOfNominee runs.
     * Otherwise validationOfNominee runs directly.
     */
    public final void validateAndSetNomineeDetails(){
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));

            if(jsonObject.has("nomineeName") &&
                    jsonObject.has("nomineeRelationship") &&
                    jsonObject.has("nomineeDob")) {

                if(jsonObject.getString("nomineeName") == null || jsonObject.getString("nomineeName").equals("") ||
                        jsonObject.getString("nomineeRelationship") == null || jsonObject.getString("nomineeRelationship").equals("") ||
                        jsonObject.getString("nomineeDob") == null || jsonObject.getString("nomineeDob").equals("")){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else if(jsonObject.getString("nomineeName").length() > 35){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else{

                    // Both keys must be present for the guardian to be checked. A record with only
                    // guardianName skips the guardian checks and goes straight to
                    // validationOfNominee.
                    if(jsonObject.has("guardianName") && jsonObject.has("guardianRelationship")){

                        if(jsonObject.getString("guardianName") == null || jsonObject.getString("guardianName").equals("") ||
                                jsonObject.getString("guardianRelationship") == null || jsonObject.getString("guardianRelationship").equals("")){
                            finishActivity("error", "Invalid transaction details","DB034");
                        }else if(jsonObject.getString("guardianName").length() > 35 || !ConstantMethods.isAlphaNumeric(jsonObject.getString("guardianName"))){
                            finishActivity("error", "Invalid transaction details","DB034");
                        }else{
                            // contains is an exact, case-sensitive match, so Mother, or FATHER
                            // with a trailing space, is rejected. validationOfNominee repeats the
                            // same list for the nominee relationship.
                            List<String> commonRelationshipList = Arrays.asList("MOTHER",
                                    "FATHER", "SISTER", "BROTHER", "DAUGHTER", "SON", "AUNT", "UNCLE", "GRANDMOTHER",
                                    "GRANDFATHER", "MOTHER-IN-LAW", "FATHER-IN-LAW", "SISTER-IN-LAW", "BROTHER-IN-LAW",
                                    "DAUGHTER-IN-LAW", "SON-IN-LAW", "WIFE", "COUSIN", "GUARDIAN");

                            if(!commonRelationshipList.contains(jsonObject.getString("guardianRelationship"))){
                                finishActivity("error", "Invalid transaction details","DB034");
                            }else{
                                validationOfNominee(jsonObject);
                            }
                        }
                    }else{
                        validationOfNominee(jsonObject);
                    }
                }
            }else{
                finishActivity("error", "Invalid transaction details","DB034");
            }
        } catch (JSONException e) {
            finishActivity("error", "Invalid transaction details","DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Finishes the nominee checks started in validateAndSetNomineeDetails. The name must pass
     * isAlphaNumeric, the relationship must be in the list and the date of birth must pass
     * checkDateFormat before rows are built. It throws JSONException instead of catching it, so
     * callers must handle it; validateAndSetNomineeDetails does this with its own handler.
     */
    public final void validationOfNominee(JSONObject jsonObject) throws JSONException {
        if(!ConstantMethods.isAlphaNumeric(jsonObject.getString("nomineeName"))){
            finishActivity("error", "Invalid transaction details","DB034");
        }else{
            List<String> commonRelationshipList = Arrays.asList("MOTHER",
                    "FATHER", "SISTER", "BROTHER", "DAUGHTER", "SON", "AUNT", "UNCLE", "GRANDMOTHER",
                    "GRANDFATHER", "MOTHER-IN-LAW", "FATHER-IN-LAW", "SISTER-IN-LAW", "BROTHER-IN-LAW",
                    "DAUGHTER-IN-LAW", "SON-IN-LAW", "WIFE", "COUSIN", "GUARDIAN");

            if(!commonRelationshipList.contains(jsonObject.getString("nomineeRelationship"))){
                finishActivity("error", "Invalid transaction details","DB034");
            }else{
                if(checkDateFormat(jsonObject.getString("nomineeDob"))){

                    ArrayList<PartnerDetailsModule> partnerDetailsModules = new ArrayList<>();
                    rcydetails.setVisibility(View.VISIBLE);
                    // The row count is the number of keys minus three. Exactly the three nominee
                    // keys gives 3 - 3 = 0 rows, an empty list. With both guardian keys added, it
                    // gives 5 - 3 = 2 rows, each with the nominee name and relationship.
                    for (int i=0; i<jsonObject.length()-3; i++){
                        PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                        partnerDetailsModule.setNomineeName(jsonObject.getString("nomineeName"));
                        partnerDetailsModule.setNomineeRelationship(jsonObject.getString("nomineeRelationship"));
                        partnerDetailsModules.add(partnerDetailsModule);
                    }

                    BottomPartnerDetailsAdapter partnerDetailsAdapter = new BottomPartnerDetailsAdapter(partnerDetailsModules, getContext(), "NOMINEE");
                    rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    rcydetails.setAdapter(partnerDetailsAdapter);

                }else{
                    finishActivity("error", "Invalid transaction details","DB034");
                }
            }
        }
    }

    /**
     * Checks a debit card PIN request. cardNumber, yppMetadata and decRefNumber must exist and be
     * non-empty. The trimmed card number must be exactly 16 characters and pass isNumeric, and
     * customerId from the bundle must pass isAlphaNumeric. On success it sets the header and
     * masked card text, calls getSymmetricKey, and then fills the list.
     */
    public final void validateGenerateDebitCardPin() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));

            if(jsonObject.has("cardNumber") && jsonObject.has("yppMetadata") && jsonObject.has("decRefNumber")){
                if(jsonObject.getString("cardNumber") == null ||
                    jsonObject.getString("cardNumber").equals("") ||
                    jsonObject.getString("yppMetadata").equals("") ||
                    jsonObject.getString("decRefNumber").equals("")){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else if(jsonObject.getString("cardNumber").trim().length() != 16 ||
                        !ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) || !ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else{
                    ArrayList<PartnerDetailsModule> partnerDetailsModules = new ArrayList<>();
                    txtHeaderTittle.setText(getString(R.string.Generate_PIN_tpt));
                    // This keeps the last six characters of the trimmed number, not four as the
                    // variable name suggests. For 16 characters, max(16 - 6, 0) = 10, so
                    // substring(10) keeps characters 10 to 15. The max guard would keep a shorter
                    // string whole, though the check above already ensures 16.
                    String last4CardNumber = jsonObject.getString("cardNumber").trim().substring(Math.max(jsonObject.getString("cardNumber").trim().length() - 6, 0));
                    // The masked digits are shown in parentheses after a leading space.
                    txtcardnumber.setText(" (" + mask(last4CardNumber) + ")");
                    // getSymmetricKey receives decRefNumber and the FETCH_DC_SET_PIN_REF_NUMBER
                    // tag, and it is called before any rows are built.
                    getSymmetricKey(jsonObject.getString("decRefNumber"), "FETCH_DC_SET_PIN_REF_NUMBER");
                    // This always builds exactly two rows, each holding the customerId from the
                    // bundle and the full card number. Unlike the other flows, the count is fixed.
                    // The rows go to PartnerDetailsAdapter with the DebitCard tag, and rcydetails
                    // visibility is left unchanged.
                    for (int i=0; i<2; i++){
                        PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                        partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                        partnerDetailsModule.setCardNumber(jsonObject.getString("cardNumber"));
                        partnerDetailsModules.add(partnerDetailsModule);
                    }
                    PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModules, getContext(), "DebitCard");
                    rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    rcydetails.setAdapter(partnerDetailsAdapter);
                }

            }else{
                finishActivity("error", "Invalid transaction details","DB034");
            }
        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details","DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

}
