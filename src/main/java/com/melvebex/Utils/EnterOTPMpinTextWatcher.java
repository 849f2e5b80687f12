/*
 * Drives a twelve-box code entry: one instance is attached to each EditText, and after every edit
 * it moves input along the shared editText array and recolours the proceed button. When a box gets
 * one character, the next box is enabled and focused and the current one disabled. When a box is
 * emptied, it is re-enabled and focused and the box after it disabled, so input steps forward on
 * typing and back on deletion. The button tint is then recomputed from the combined text of all
 * twelve boxes on every edit.
 */
package com.melvebex.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melvebex.R;

public class EnterOTPMpinTextWatcher implements TextWatcher {

    /**
     * The box this watcher is attached to; its id picks which branch of afterTextChanged runs.
     */
    public View view;
    public LinearLayout btnProcced;
    /**
     * Shared by all the watchers of one screen; index i must hold the box with id edit_box(i+1),
     * and entries 0 to 11 are read on every call.
     */
    public final EditText[] editText;
    /**
     * Used only to resolve the two tint colour resources.
     */
    public Context context;
    public EnterOTPMpinTextWatcher(View view, EditText[] editText, LinearLayout btnProcced, Context context) {
        this.view = view;
        this.editText = editText;
        this.btnProcced = btnProcced;
        this.context = context;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    /**
     * Runs after every change, including the deletions that trigger the backward moves. Text
     * longer than one character, or an id outside edit_box1 to edit_box12, skips the focus step
     * but still updates the tint.
     */
    public  void afterTextChanged(Editable s) {

        // move focus between the OTP boxes

        String text = s.toString();
        int id = view.getId();
        if (id == R.id.edit_box1) {
                if (text.length() == 1) {
                    // Enabling comes before requestFocus because a disabled view cannot take
                    // focus; disabling the filled box afterwards leaves only the next box
                    // editable.
                    editText[1].setEnabled(true);
                    editText[1].requestFocus();
                    editText[0].setEnabled(false);
                } else if (text.length() == 0) {
                    // When the first box is emptied it stays enabled and focused, and the second
                    // box is locked again.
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
                // A character typed into edit_box6 changes nothing here, so focus stays on
                // editText[5] and nothing enables editText[6]; only deletion is handled.
                if (text.length() == 0) {
                    editText[5].setEnabled(true);
                    editText[5].requestFocus();
                }
        } else if (id == R.id.edit_box7) {
                // edit_box7 to edit_box11 repeat the same forward and backward steps for indices 6
                // to 11.
                if (text.length() == 1) {
                    editText[7].setEnabled(true);
                    editText[7].requestFocus();
                    editText[6].setEnabled(false);
                } else if (text.length() == 0) {
                    editText[6].setEnabled(true);
                    editText[6].requestFocus();
                    editText[7].setEnabled(false);
                }
        } else if (id == R.id.edit_box8) {
                if (text.length() == 1) {
                    editText[8].setEnabled(true);
                    editText[8].requestFocus();
                    editText[7].setEnabled(false);
                } else if (text.length() == 0) {
                    editText[7].setEnabled(true);
                    editText[7].requestFocus();
                    editText[8].setEnabled(false);
                }
        } else if (id == R.id.edit_box9) {
                if (text.length() == 1) {
                    editText[9].setEnabled(true);
                    editText[9].requestFocus();
                    editText[8].setEnabled(false);
                } else if (text.length() == 0) {
                    editText[8].setEnabled(true);
                    editText[8].requestFocus();
                    editText[9].setEnabled(false);
                }

        } else if (id == R.id.edit_box10) {
                if (text.length() == 1) {
                    editText[10].setEnabled(true);
                    editText[10].requestFocus();
                    editText[9].setEnabled(false);
                } else if (text.length() == 0) {
                    editText[9].setEnabled(true);
                    editText[9].requestFocus();
                    editText[10].setEnabled(false);
                }

        } else if (id == R.id.edit_box11) {
                if (text.length() == 1) {
                    editText[11].setEnabled(true);
                    editText[11].requestFocus();
                    editText[10].setEnabled(false);
                } else if (text.length() == 0) {
                    editText[10].setEnabled(true);
                    editText[10].requestFocus();
                    editText[11].setEnabled(false);
                }

        } else if (id == R.id.edit_box12) {
                // Emptying the last box keeps it enabled and focused; there is no next box to
                // lock.
                if (text.length() == 0) {
                    editText[11].setEnabled(true);
                    editText[11].requestFocus();
                }
        }

        // tint the proceed button once all boxes are filled

        String temp = editText[0].getText().toString()+editText[1].getText().toString()+editText[2].getText().toString()+
                editText[3].getText().toString()+editText[4].getText().toString()+editText[5].getText().toString()
                +editText[6].getText().toString()+ editText[7].getText().toString()+editText[8].getText().toString()+
                editText[9].getText().toString()+editText[10].getText().toString()+ editText[11].getText().toString();

        // The combined length reaches 12 when, for example, every box holds one character; with
        // eleven filled boxes and one blank it is 11, and the disabled tint is applied.
        if(temp.length() == 12){
            // Resources.getColorStateList(int) is called without a theme, and the tint is
            // reapplied on every edit, not only when the filled state changes.
            btnProcced.setBackgroundTintList(context.getResources().getColorStateList(R.color.tpt_btn_active_color));
        }else{
            btnProcced.setBackgroundTintList(context.getResources().getColorStateList(R.color.tpt_btn_disable_color));
        }



    }
}
