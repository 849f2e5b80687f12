/*
 * Handles a six-box MPIN entry the same way: each watcher is tied to one box and, after every
 * edit, moves focus forward on one character or back on deletion across the shared editText array.
 * Once the combined text of the six boxes reaches six characters, it hands off to the
 * CheckBoxCallback instead of tinting the button itself; otherwise it applies the disabled tint.
 * The consent activity passed to the constructor is held only through that callback interface.
 */
package com.melvebex.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melvebex.ETBCustomerConsentActivity;
import com.melvebex.R;
import com.melvebex.interfaces.CheckBoxCallback;

public class EtbMPINTextWatcher implements TextWatcher {

    public View view;
    public Button btnProcced;
    /**
     * Index i must hold the box with id edit_box(i+1); entries 0 to 5 are read on every call.
     */
    public final EditText[] editText;
    public Context context;
    /**
     * Set from the ETBCustomerConsentActivity argument, which therefore has to implement
     * CheckBoxCallback.
     */
    public CheckBoxCallback checkBoxCallback;

    public EtbMPINTextWatcher(View view, EditText[] editText, Button btnProcced, Context context, ETBCustomerConsentActivity getEncryptedAadhaarInfoActivity) {
        this.view = view;
        this.editText = editText;
        this.btnProcced = btnProcced;
        this.context = context;
        this.checkBoxCallback= getEncryptedAadhaarInfoActivity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    /**
     * Ids other than edit_box1 to edit_box6 skip focus handling but still reach the completeness
     * check below.
     */
    public  void afterTextChanged(Editable s) {

        // move focus between the MPIN boxes

        String text = s.toString();
        int id = view.getId();
        if (id == R.id.edit_box1) {
                if (text.length() == 1) {
                    // The box is enabled before it is focused, since a disabled view cannot take
                    // focus; the filled box is then disabled so only the next one accepts input.
                    editText[1].setEnabled(true);
                    editText[1].requestFocus();
                    editText[0].setEnabled(false);
                } else if (text.length() == 0) {
                    editText[0].setEnabled(true);
                    editText[0].requestFocus();
                    editText[1].setEnabled(false);
                }
        } else if (id == R.id.edit_box2) {
                if (text.length() == 1) {
                    editText[2].setEnabled(true);
                    editText[2].requestFocus();
                    editText[1].setEnabled(false);
                } else if (text.length() == 0) {
                    editText[1].setEnabled(true);
                    editText[1].requestFocus();
                    editText[2].setEnabled(false);
                }
        } else if (id == R.id.edit_box3) {
                if (text.length() == 1) {
                    editText[3].setEnabled(true);
                    editText[3].requestFocus();
                    editText[2].setEnabled(false);
                } else if (text.length() == 0) {
                    editText[2].setEnabled(true);
                    editText[2].requestFocus();
                    editText[3].setEnabled(false);
                }
        } else if (id == R.id.edit_box4) {
                if (text.length() == 1) {
                    editText[4].setEnabled(true);
                    editText[4].requestFocus();
                    editText[3].setEnabled(false);

                } else if (text.length() == 0) {
                    editText[3].setEnabled(true);
                    editText[3].requestFocus();
                    editText[4].setEnabled(false);
                }

        } else if (id == R.id.edit_box5) {
                if (text.length() == 1) {
                    editText[5].setEnabled(true);
                    editText[5].requestFocus();
                    editText[4].setEnabled(false);
                } else if (text.length() == 0) {
                    editText[4].setEnabled(true);
                    editText[4].requestFocus();
                    editText[5].setEnabled(false);
                }
        } else if (id == R.id.edit_box6) {
                // A character in the last box leaves focus where it is; emptying it re-enables and
                // refocuses it.
                if (text.length() == 0) {
                    editText[5].setEnabled(true);
                    editText[5].requestFocus();
                }
        }

        // notify the callback once all boxes are filled, otherwise disable the button tint

        String temp = editText[0].getText().toString()+editText[1].getText().toString()+editText[2].getText().toString()+
                editText[3].getText().toString()+editText[4].getText().toString()+editText[5].getText().toString();

        // For example, six one-character boxes give 6 and fire the callback, while five filled
        // boxes and one blank give 5 and grey out the button. The active tint is not set in this
        // class, so the callback decides how the completed state looks.
        if(temp.length() == 6){
            checkBoxCallback.getCallBack();
        }else{
            btnProcced.setBackgroundTintList(context.getResources().getColorStateList(R.color.tpt_btn_disable_color));
        }
    }
}
