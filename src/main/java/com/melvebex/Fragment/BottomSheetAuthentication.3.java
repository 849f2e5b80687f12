/*
 * Shows a bottom sheet in which the user enters a PIN in single-character boxes, unlocks a
 * slide-to-confirm control once the entry is valid, and then sends the entry on. The keyboard
 * listener callbacks and the mpin callback all end in the same check: if any of six cached server
 * strings is empty, getSyncHash runs; otherwise sendEncryptedDataToPartner runs. The purposes
 * GENERATE_DEBIT_CARD_PIN and GENERATE_CC_PIN take a set-and-confirm path across two layouts,
 * lnrmpin and then lnrpin. Helpers build hex strings and a PIN block and check dates, and
 * dismissing the sheet hides the progress loaders.
 */
package com.melvebex.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.R;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.AuthenticationCallBack;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomCancelCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import com.melvebex.interfaces.LRSCallback;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The class receives keyboard events through KeyBoardListner and BottomSheetKeyBoardListner, and
 * receives an mpin through AuthenticationMpinCallBack, so outside code drives its flow by calling
 * these methods.
 */
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner,BottomSheetKeyBoardListner, AuthenticationMpinCallBack {

    public SlideToActView slideToActView;
    /**
     * Both loader fields come from getInstance, and onDismiss hides both of them.
     */
    public SDKCustomLoader sdkCustomLoader = SDKCustomLoader.getInstance();
    public SDKCustomLoader sdkCustomLoaderfetchaccount = SDKCustomLoader.getInstance();

    public EditText edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6,
            edit_box7, edit_box8, edit_box9, edit_box10, edit_box11, edit_box12, edit_box13, edit_box14;
    public AuthenticationCallBack authenticationCallBack;
    public BottomCancelCallBack bottomCancelCallBack;


    /**
     * This value selects the path: the two GENERATE_* purposes need a PIN entry plus a confirm
     * entry, and every other value needs a single entry.
     */
    public String authenticationPurpose = "";
    public LRSCallback lrsCallback;
    public TextView txtconfirm6digitpinerror;
    public LinearLayout lnrpin, lnrmpin;
    public Context context;
    /**
     * These strings start empty, and any one of them still empty sends the flow to getSyncHash
     * instead of sending data.
     */
    public String ypp_request_number = "";
    public String hash_from_server = "";
    public String mpinCallback;


    ////RSA Keys

    public String server_publicKey = "";
    public String publickey_expiryDate = "";
    public String MS_CC_PublicKey = "";
    public String MS__CC_Key_Expirydate = "";

    public final String DATE_FORMAT = "DD-MM-YYYY";


    public int maxtextsize = 45;
    public int mintextsize = 14;


    public String accountNumber = "";


    /**
     * isMpinEnter becomes true only when getkeyboardCallBack unlocks the slider, and it is reset
     * to false when the boxes are no longer all filled.
     */
    public boolean isFromLRS = false, isMpinEnter = false;

    public BottomSheetAuthentication(Context context, AuthenticationCallBack authenticationCallBack) {

        this.authenticationCallBack = authenticationCallBack;
        this.bottomCancelCallBack = bottomCancelCallBack;

        // These static assignments make the callbacks reachable through ConstantMethods. A later
        // instance overwrites them, so the last sheet built owns them.
        ConstantMethods.authenticationCallBack = authenticationCallBack;
        ConstantMethods.bottomCancelCallBack = bottomCancelCallBack;
    }


    public BottomSheetAuthentication(Context context, AuthenticationCallBack authenticationCallBack, BottomCancelCallBack bottomCancelCallBack) {
        this.authenticationCallBack = authenticationCallBack;
        this.bottomCancelCallBack = bottomCancelCallBack;
        ConstantMethods.authenticationCallBack = authenticationCallBack;
        ConstantMethods.bottomCancelCallBack = bottomCancelCallBack;
    }


    /**
     * This LRS constructor keeps the context and the isFromLRS flag and does not write the static
     * ConstantMethods fields.
     */
    public BottomSheetAuthentication(Context context, LRSCallback lrsCallback, BottomCancelCallBack bottomCancelCallBack, boolean isFromLRS) {
        this.lrsCallback = lrsCallback;
        this.context = context;
        this.isFromLRS = isFromLRS;
        this.bottomCancelCallBack = bottomCancelCallBack;
    }

    /**
     * The three null strings are handed to execute, but doInBackground ignores its parameters.
     */
    public final void callAysncapi() {
        LongOperation longOperation = new LongOperation();
        String[] lat_long = new String[]{null, null, null};
        longOperation.execute(lat_long);
    }


    ////////////////Async call to get hash from server//////////

    public final class LongOperation extends AsyncTask<String, Void, String> {

        private LongOperation() {
        }

        @Override
        protected String doInBackground(String... params) {
            getHash();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }

    }


    /* Converts bytes to an upper-case hex string. */
    public String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into the range 0 to 255, so the shifts below
            // stay inside the 16-entry table. For example, byte -1 becomes 255 and gives "FF", and
            // 0x3C gives "3C".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /*****
     * Key Listner Implementation
     * *****/
    @Override
    public void getDonekeyboardCallBack() {
        // Each of boxes 1 to 6 holds one character, so a length of 6 means every box is filled.
        String mpindata = edit_box1.getText().toString() + edit_box2.getText().toString() + edit_box3.getText().toString() + edit_box4.getText().toString() +
                edit_box5.getText().toString() + edit_box6.getText().toString();
        if (mpindata.length() == 6) {
            if (!authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN") &&
                    !authenticationPurpose.equals("GENERATE_CC_PIN")) {
                if (hash_from_server.equals("") || server_publicKey.equals("") || publickey_expiryDate.equals("") ||
                        ypp_request_number.equals("") || MS_CC_PublicKey.equals("") || MS__CC_Key_Expirydate.equals("")) {
                    getSyncHash();
                } else {
                    sendEncryptedDataToPartner();
                }
            } else if (lnrmpin.getVisibility() == View.VISIBLE) {
                viewGoneAndSlideAnimator(lnrmpin, lnrpin);
            } else {
                // Boxes 7 to 12 hold the confirm entry. If they are incomplete, the error text is
                // shown and nothing is sent.
                String confirmdata = edit_box7.getText().toString() + edit_box8.getText().toString() + edit_box9.getText().toString() + edit_box10.getText().toString() +
                        edit_box11.getText().toString() + edit_box12.getText().toString();
                if (confirmdata.length() == 6) {
                    if (hash_from_server.equals("") || server_publicKey.equals("") || publickey_expiryDate.equals("") ||
                            ypp_request_number.equals("") || MS_CC_PublicKey.equals("") || MS__CC_Key_Expirydate.equals("")) {
                        getSyncHash();
                    } else {
                        sendEncryptedDataToPartner();
                    }
                } else {
                    txtconfirm6digitpinerror.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.Please_Enter_6_Digit_PIN_tpt), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getkeyboardCallBack(boolean isAllFileld) {
        if (isAllFileld) {

            if (!authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN") &&
                    !authenticationPurpose.equals("GENERATE_CC_PIN")) {
                slideToActView.setLocked(false);
                slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
                slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
                isMpinEnter = true;
            } else {
                // In the set-and-confirm path, the slider unlocks only when the four characters in
                // boxes 7 to 10 equal those in boxes 11 to 14. A mismatch leaves the slider locked
                // and shows the error.
                String mpin = edit_box7.getText().toString().trim() + edit_box8.getText().toString().trim() +
                        edit_box9.getText().toString().trim() + edit_box10.getText().toString().trim();

                String comfirm_mpin = edit_box11.getText().toString().trim() + edit_box12.getText().toString().trim() +
                        edit_box13.getText().toString().trim() + edit_box14.getText().toString().trim();

                if (mpin.equals(comfirm_mpin)) {

                    slideToActView.setLocked(false);
                    slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
                    slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
                    isMpinEnter = true;
                } else {
                    txtconfirm6digitpinerror.setVisibility(View.VISIBLE);
                }
            }
        } else {
            txtconfirm6digitpinerror.setVisibility(View.INVISIBLE);
            isMpinEnter = false;
            slideToActView.setLocked(true);
            slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
            slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
        }
    }

    @Override
    public void getAuthenticationMpin(String mpin) {
        // The mpin is kept in mpinCallback before the same six-field gate as the keyboard path, so
        // it is already stored when getSyncHash or sendEncryptedDataToPartner runs.
        mpinCallback = mpin;
        if (hash_from_server.equals("") || server_publicKey.equals("") || publickey_expiryDate.equals("") ||
                ypp_request_number.equals("") || MS_CC_PublicKey.equals("") || MS__CC_Key_Expirydate.equals("")) {
            getSyncHash();
        } else {
            sendEncryptedDataToPartner();
        }
    }


    public String generateCreditCardPinBlock(String pin, String card_number) throws Exception {

        String pinLengthString = "0";
        String pinBlockA = "";
        if (pin.length() >= 4) {
            pinLengthString = "0" + pin.length();
        }


        // Pin block: "0", the PIN length, the PIN, then padded with "F" to 16 characters
        Integer pinLength = pin.length();
        // The block is "0", then the decimal PIN length, then the PIN, padded with "F" to 16
        // characters. For example, PIN "1234" gives "041234" and then "041234FFFFFFFFFF".
        pinBlockA = String.format("%s%d%s", "0", pinLength, pin);
        while (pinBlockA.length() != 16) {
            pinBlockA = pinBlockA + "F";
        }

        // The padded block is combined with card_number by xorHex, and that result is returned.
        return xorHex(pinBlockA, card_number);
    }


    /***
     * Returns true if the date matches the DD-MM-YYYY pattern and can be parsed.
     */
    public Boolean checkDateFormat(String testDate) {
        // The regex checks the day-month-year shape before parsing. A string that does not match,
        // or a null, returns false without parsing.
        if (testDate != null && testDate.matches("^(1[0-9]|0[1-9]|3[0-1]|2[1-9])-(0[1-9]|1[0-2])-[0-9]{4}$")) {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            Date date = null;
            try {
                // Parsing can still throw ParseException after the regex passes. That case is
                // caught and returns false, so the method never throws.
                date = sdf.parse(testDate);
                return true;
            } catch (ParseException e) {
                return false;
            }

        } else
            return false;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only sdkCustomLoader is null-checked, and both loaders are hidden when it is set, so no
        // progress indicator is left on screen after the sheet closes.
        if (sdkCustomLoader != null) {
            sdkCustomLoader.hideProgress();
            sdkCustomLoaderfetchaccount.hideProgress();
        }
    }
}
