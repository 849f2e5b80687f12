/*
 * A numeric on-screen keypad view that places each tapped digit into the next empty box of a row
 * of single-digit EditText boxes, or lets a delete key clear the last filled box. It also sends
 * each digit, or a deletion in Aadhaar mode, through an InputConnection. The `type` string picks
 * the mode: "setmpin", "GENERATE_DEBIT_CARD_PIN", "AadhaarInfo", or a default six-box mode. Within
 * a mode, the group of boxes that is currently visible decides which array indices are used. Box
 * backgrounds are re-tinted to show which box is filled, active or disabled, and in debit-card
 * mode two four-digit groups are compared to enable or disable an OK layout. Callers must set the
 * input connection and the mode-specific arrays and layouts before any key is tapped.
 */
package com.melvebex.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvebex.R;
import com.melvebex.interfaces.KeyBoardListner;

/**
 * Acts as the click listener for its own eleven key views. The TextWatcher callbacks further down
 * have empty bodies, so text-change notifications delivered to this object do nothing.
 */
public class AuthenticationKeyboardView extends FrameLayout implements View.OnClickListener, TextWatcher {

    public TextView button1, button2, button3, button4, button5, button6, button7, button8, button9,button0;
    public ImageView buttonDelete;
    /**
     * Maps each digit key's view id to the one-character string it types. It is a raw SparseArray,
     * so onClick casts the looked-up value to String.
     */
    public SparseArray keyValues = new SparseArray();
    /**
     * While this is null, onClick returns at once, so no key has any effect until
     * setInputConnection has been called.
     */
    public InputConnection inputConnection;
    public KeyBoardListner keyBoardListner;
    /**
     * Index layout depends on the mode. In "setmpin", 0–5 belong to the otp layout, 6–11 to mpin
     * and 12–17 to confirmmpin. In "GENERATE_DEBIT_CARD_PIN", 0–5 belong to lnrmpin and 6–13 to
     * lnrpin. The default mode uses only 0–5.
     */
    public EditText[] editText;
    public LinearLayout lnrmpin, lnrpin, lnrcomfirmcardmpin,lnrNo,lnrOk;
    public RelativeLayout mpin, confirmmpin, otp;
    public EditText edtaadhaar;
    /**
     * Compared with equals in onClick and in the tint helpers, so it must be set by one of the
     * setters before the first tap or a NullPointerException follows.
     */
    public String type;
    public TextView txtconfirm6digitpinerror;
    public Context context;

    public AuthenticationKeyboardView(Context context) {
        this(context, null, 0);
    }

    public AuthenticationKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so init runs and the key views exist whichever
     * constructor the framework or a caller uses.
     */
    public AuthenticationKeyboardView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        this.context=context;
        init(context, attrs);
    }

    public void setInputConnection(InputConnection ic) {
        this.inputConnection = ic;
    }

    public void setInItListner(KeyBoardListner keyBoardListner) {
        this.keyBoardListner = keyBoardListner;
    }

    /**
     * Used by modes that need only the box array. In "setmpin" mode, getLayouts must also be
     * called, because onClick and the tint helpers read the otp, mpin and confirmmpin
     * visibilities.
     */
    public void setEditTextArray(EditText[] editText, String type) {
        this.editText = editText;
        this.type = type;
    }

    /**
     * Setup for "GENERATE_DEBIT_CARD_PIN" mode. The three group layouts pick which indices a tap
     * or delete touches. lnrOk and the error text are what checkisMpinFilled toggles, so this must
     * run before any tap in that mode.
     */
    public void setAuthenticationEditTextArray(EditText[] editText, String type, LinearLayout layoutMpin, LinearLayout layoutPin, LinearLayout layoutComfirmCardMpin,LinearLayout lnrNo,LinearLayout lnrOk,TextView txtconfirm6digitpinerror) {
        this.editText = editText;
        this.type = type;
        this.lnrmpin = layoutMpin;
        this.lnrpin = layoutPin;
        this.lnrcomfirmcardmpin = layoutComfirmCardMpin;
        this.lnrNo=lnrNo;
        this.lnrOk=lnrOk;
        this.txtconfirm6digitpinerror=txtconfirm6digitpinerror;
    }

    /**
     * Aadhaar mode works on one field, not the box array. InputFilters run in array order: the
     * block filter below can reject an insertion, and the 14-character length cap then limits what
     * remains.
     */
    public void inItAadhaar(EditText editText, String type) {
        this.edtaadhaar = editText;
        this.type = type;
        this.edtaadhaar.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(14)});
    }

    /**
     * The three layouts whose visibility routes "setmpin" taps and deletes to boxes 0–5, 6–11 or
     * 12–17.
     */
    public void getLayouts(RelativeLayout Otp_layout, RelativeLayout setmpin_layout, RelativeLayout confirmmpin_layout) {
        this.otp = Otp_layout;
        this.mpin = setmpin_layout;
        this.confirmmpin = confirmmpin_layout;
    }

    /**
     * Inflating with attachToRoot true makes the keypad layout a child of this view, which is what
     * lets the findViewById calls below find the keys. Each digit key is then registered with this
     * listener and mapped to its digit in keyValues.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.authentication_sheet_keyboard, this, true);
        button1 = (TextView) findViewById(R.id.button_1);
        button1.setOnClickListener(this);
        button2 = (TextView) findViewById(R.id.button_2);
        button2.setOnClickListener(this);
        button3 = (TextView) findViewById(R.id.button_3);
        button3.setOnClickListener(this);
        button4 = (TextView) findViewById(R.id.button_4);
        button4.setOnClickListener(this);
        button5 = (TextView) findViewById(R.id.button_5);
        button5.setOnClickListener(this);
        button6 = (TextView) findViewById(R.id.button_6);
        button6.setOnClickListener(this);
        button7 = (TextView) findViewById(R.id.button_7);
        button7.setOnClickListener(this);
        button8 = (TextView) findViewById(R.id.button_8);
        button8.setOnClickListener(this);
        button9 = (TextView) findViewById(R.id.button_9);
        button9.setOnClickListener(this);
        button0 = (TextView) findViewById(R.id.button_0);
        button0.setOnClickListener(this);
        buttonDelete = (ImageView) findViewById(R.id.dlt_btn);
        buttonDelete.setOnClickListener(this);
        keyValues.put(R.id.button_1, "1");
        keyValues.put(R.id.button_2, "2");
        keyValues.put(R.id.button_3, "3");
        keyValues.put(R.id.button_4, "4");
        keyValues.put(R.id.button_5, "5");
        keyValues.put(R.id.button_6, "6");
        keyValues.put(R.id.button_7, "7");
        keyValues.put(R.id.button_8, "8");
        keyValues.put(R.id.button_9, "9");
        keyValues.put(R.id.button_0, "0");
    }

    @Override
    public void onClick(View v) {
        if (inputConnection == null) return;
        // Delete key. In box modes, each branch scans its group from the last box back to the
        // first and clears the first non-empty one it meets, which is the most recently typed
        // digit.
        if (v.getId() == R.id.dlt_btn) {
            // Stays 0 if no box is cleared, so the first box gets the active tint in modes that do
            // not set their own default.
            int n = 0;

            // Visibility is checked in the order confirm, mpin, otp, the reverse of the typing
            // branch, so if several groups were visible a delete would act on the later group.
            if (this.type.equals("setmpin")) {
                // For Delete the EditText based on the Layout visibility
                if (confirmmpin.getVisibility() == View.VISIBLE) {
                    // Default when boxes 12–17 are all empty. Example: with 12–14 filled and 15
                    // empty, the scan clears 14, n becomes 14, and box 14 is tinted active while
                    // 15 is tinted disabled.
                    n = 12;
                    if (!editText[17].getText().toString().equals("")) {
                        n = 17;
                        editText[17].setText("");
                    } else if (!editText[16].getText().toString().equals("")) {
                        n = 16;
                        editText[16].setText("");
                    } else if (!editText[15].getText().toString().equals("")) {
                        n = 15;
                        editText[15].setText("");
                    } else if (!editText[14].getText().toString().equals("")) {
                        n = 14;
                        editText[14].setText("");
                    } else if (!editText[13].getText().toString().equals("")) {
                        n = 13;
                        editText[13].setText("");
                    } else if (!editText[12].getText().toString().equals("")) {
                        n = 12;
                        editText[12].setText("");
                    }
                    // When every box in the group is already empty, the group's first box is
                    // recoloured as active with the box after it disabled.
                    changeBackgroundEditTextToInActive(editText, n);
                } else if (mpin.getVisibility() == View.VISIBLE) {
                    // Same backward scan for boxes 6–11, with 6 as the default when the whole
                    // group is empty.
                    n = 6;
                    if (!editText[11].getText().toString().equals("")) {
                        n = 11;
                        editText[11].setText("");
                    } else if (!editText[10].getText().toString().equals("")) {
                        n = 10;
                        editText[10].setText("");
                    } else if (!editText[9].getText().toString().equals("")) {
                        n = 9;
                        editText[9].setText("");
                    } else if (!editText[8].getText().toString().equals("")) {
                        n = 8;
                        editText[8].setText("");
                    } else if (!editText[7].getText().toString().equals("")) {
                        n = 7;
                        editText[7].setText("");
                    } else if (!editText[6].getText().toString().equals("")) {
                        n = 6;
                        editText[6].setText("");
                    }
                    changeBackgroundEditTextToInActive(editText, n);

                } else if (otp.getVisibility() == View.VISIBLE) {
                    // Backward scan of boxes 0–5. If all are empty, n keeps its initial 0.
                    if (!editText[5].getText().toString().equals("")) {
                        n = 5;
                        editText[5].setText("");
                    } else if (!editText[4].getText().toString().equals("")) {
                        n = 4;
                        editText[4].setText("");
                    } else if (!editText[3].getText().toString().equals("")) {
                        n = 3;
                        editText[3].setText("");
                    } else if (!editText[2].getText().toString().equals("")) {
                        n = 2;
                        editText[2].setText("");
                    } else if (!editText[1].getText().toString().equals("")) {
                        n = 1;
                        editText[1].setText("");
                    } else if (!editText[0].getText().toString().equals("")) {
                        n = 0;
                        editText[0].setText("");
                    }
                    changeBackgroundEditTextToInActive(editText, n);
                }
            } else if (this.type.equals("AadhaarInfo")) {
                // Aadhaar mode deletes through the input connection, not through a box. With no
                // selection, one character before the cursor is removed; with a selection,
                // committing empty text replaces it and so removes it.
                CharSequence selectedText = inputConnection.getSelectedText(0);
                if (TextUtils.isEmpty(selectedText)) {
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    inputConnection.commitText("", 1);
                }
            } else if (this.type.equals("GENERATE_DEBIT_CARD_PIN")) {
                // The lnrpin group spans boxes 6–13, holding both four-digit entries that
                // checkisMpinFilled compares, so the scan runs from 13 down to 6.
                if (lnrpin.getVisibility() == View.VISIBLE) {
                    n = 6;
                    if (!editText[13].getText().toString().equals("")) {
                        n = 13;
                        editText[13].setText("");
                    } else if (!editText[12].getText().toString().equals("")) {
                        n = 12;
                        editText[12].setText("");
                    } else if (!editText[11].getText().toString().equals("")) {
                        n = 11;
                        editText[11].setText("");
                    } else if (!editText[10].getText().toString().equals("")) {
                        n = 10;
                        editText[10].setText("");
                    } else if (!editText[9].getText().toString().equals("")) {
                        n = 9;
                        editText[9].setText("");
                    } else if (!editText[8].getText().toString().equals("")) {
                        n = 8;
                        editText[8].setText("");
                    } else if (!editText[7].getText().toString().equals("")) {
                        n = 7;
                        editText[7].setText("");
                    } else if (!editText[6].getText().toString().equals("")) {
                        n = 6;
                        editText[6].setText("");
                    }
                    changeBackgroundEditTextToInActive(editText, n);
                    // Re-evaluates the OK layout after a digit is removed, so it is disabled and
                    // the mismatch error hidden once either four-digit group is incomplete.
                    checkisMpinFilled();

                } else if (lnrmpin.getVisibility() == View.VISIBLE) {
                    // When lnrpin is not visible, the delete applies to the lnrmpin group, boxes
                    // 0–5.
                    if (!editText[5].getText().toString().equals("")) {
                        n = 5;
                        editText[5].setText("");
                    } else if (!editText[4].getText().toString().equals("")) {
                        n = 4;
                        editText[4].setText("");
                    } else if (!editText[3].getText().toString().equals("")) {
                        n = 3;
                        editText[3].setText("");
                    } else if (!editText[2].getText().toString().equals("")) {
                        n = 2;
                        editText[2].setText("");
                    } else if (!editText[1].getText().toString().equals("")) {
                        n = 1;
                        editText[1].setText("");
                    } else if (!editText[0].getText().toString().equals("")) {
                        n = 0;
                        editText[0].setText("");
                    }
                    changeBackgroundEditTextToInActive(editText, n);

                }

            } else {
                // Default mode: backward scan of boxes 0–5, the same as the otp group.
                if (!editText[5].getText().toString().equals("")) {
                    n = 5;
                    editText[5].setText("");
                } else if (!editText[4].getText().toString().equals("")) {
                    n = 4;
                    editText[4].setText("");
                } else if (!editText[3].getText().toString().equals("")) {
                    n = 3;
                    editText[3].setText("");
                } else if (!editText[2].getText().toString().equals("")) {
                    n = 2;
                    editText[2].setText("");
                } else if (!editText[1].getText().toString().equals("")) {
                    n = 1;
                    editText[1].setText("");
                } else if (!editText[0].getText().toString().equals("")) {
                    n = 0;
                    editText[0].setText("");
                }
                if (n <= 5 && n != -1) {
                    changeBackgroundEditTextToInActive(editText, n);
                }
            }
        } else {
            // -1 marks that no empty box was found, meaning the visible group is already full.
            int n = -1;
            // Null for any id not in keyValues. Every registered key other than delete is a digit
            // key with an entry.
            String value = (String) keyValues.get(v.getId());
            // Typing in "setmpin": the first empty box of the visible group is filled, with groups
            // checked in the order otp, mpin, confirmmpin.
            if (this.type.equals("setmpin")) {
                // Fill the next empty EditText based on the Layout visibility
                if (otp.getVisibility() == View.VISIBLE) {
                    if (editText[0].getText().toString().equals("")) {
                        n = 0;
                        editText[0].setText(value);
                    } else if (editText[1].getText().toString().equals("")) {
                        n = 1;
                        editText[1].setText(value);
                    } else if (editText[2].getText().toString().equals("")) {
                        n = 2;
                        editText[2].setText(value);
                    } else if (editText[3].getText().toString().equals("")) {
                        n = 3;
                        editText[3].setText(value);

                    } else if (editText[4].getText().toString().equals("")) {
                        n = 4;
                        editText[4].setText(value);
                    } else if (editText[5].getText().toString().equals("")) {
                        n = 5;
                        editText[5].setText(value);
                    }
                    // Recolouring happens only when a box was filled. Example: with boxes 0 and 1
                    // filled, n is 2, so box 2 is tinted as filled and box 3 as active. With all
                    // six full, n stays -1 and no tint changes.
                    if (n <= 5 && n != -1) {
                        changeBackgroundEditTextToFill(editText, n);
                    }
                } else if (mpin.getVisibility() == View.VISIBLE) {
                    if (editText[6].getText().toString().equals("")) {
                        n = 6;
                        editText[6].setText(value);
                    } else if (editText[7].getText().toString().equals("")) {
                        n = 7;
                        editText[7].setText(value);
                    } else if (editText[8].getText().toString().equals("")) {
                        n = 8;
                        editText[8].setText(value);
                    } else if (editText[9].getText().toString().equals("")) {
                        n = 9;
                        editText[9].setText(value);
                    } else if (editText[10].getText().toString().equals("")) {
                        n = 10;
                        editText[10].setText(value);
                    } else if (editText[11].getText().toString().equals("")) {
                        n = 11;
                        editText[11].setText(value);
                    }
                    // Limits recolouring to the mpin group's indices 6–11, so a full group, where
                    // n is still -1, is left alone.
                    if (n > 5 && n <= 11 && n != -1) {
                        changeBackgroundEditTextToFill(editText, n);
                    }
                } else if (confirmmpin.getVisibility() == View.VISIBLE) {
                    if (editText[12].getText().toString().equals("")) {
                        n = 12;
                        editText[12].setText(value);
                    } else if (editText[13].getText().toString().equals("")) {
                        n = 13;
                        editText[13].setText(value);
                    } else if (editText[14].getText().toString().equals("")) {
                        n = 14;
                        editText[14].setText(value);
                    } else if (editText[15].getText().toString().equals("")) {
                        n = 15;
                        editText[15].setText(value);
                    } else if (editText[16].getText().toString().equals("")) {
                        n = 16;
                        editText[16].setText(value);
                    } else if (editText[17].getText().toString().equals("")) {
                        n = 17;
                        editText[17].setText(value);
                    }
                    // Same guard for the confirm group, indices 12–17.
                    if (n > 11 && n <= 17 && n != -1) {
                        changeBackgroundEditTextToFill(editText, n);
                    }
                }


            } else if (this.type.equals("GENERATE_DEBIT_CARD_PIN")) {
                // lnrmpin is checked before lnrpin, so while both are visible digits go to boxes
                // 0–5 first.
                if (lnrmpin.getVisibility() == View.VISIBLE) {
                    if (editText[0].getText().toString().equals("")) {
                        n = 0;
                        editText[0].setText(value);
                    } else if (editText[1].getText().toString().equals("")) {
                        n = 1;
                        editText[1].setText(value);
                    } else if (editText[2].getText().toString().equals("")) {
                        n = 2;
                        editText[2].setText(value);
                    } else if (editText[3].getText().toString().equals("")) {
                        n = 3;
                        editText[3].setText(value);

                    } else if (editText[4].getText().toString().equals("")) {
                        n = 4;
                        editText[4].setText(value);
                    } else if (editText[5].getText().toString().equals("")) {
                        n = 5;
                        editText[5].setText(value);
                    }
                    if (n <= 5 && n != -1) {
                        changeBackgroundEditTextToFill(editText, n);
                    }

                } else if (lnrpin.getVisibility() == View.VISIBLE) {
                    // Fills boxes 6–13 in order. The first four digits form one entry and the next
                    // four the entry it must match.
                    if (editText[6].getText().toString().equals("")) {
                        n = 6;
                        editText[6].setText(value);
                    } else if (editText[7].getText().toString().equals("")) {
                        n = 7;
                        editText[7].setText(value);
                    } else if (editText[8].getText().toString().equals("")) {
                        n = 8;
                        editText[8].setText(value);
                    } else if (editText[9].getText().toString().equals("")) {
                        n = 9;
                        editText[9].setText(value);
                    } else if (editText[10].getText().toString().equals("")) {
                        n = 10;
                        editText[10].setText(value);
                    } else if (editText[11].getText().toString().equals("")) {
                        n = 11;
                        editText[11].setText(value);
                    } else if (editText[12].getText().toString().equals("")) {
                        n = 12;
                        editText[12].setText(value);
                    } else if (editText[13].getText().toString().equals("")) {
                        n = 13;
                        editText[13].setText(value);
                    }
                    if (n > 5 && n <= 13 && n != -1) {
                        changeBackgroundEditTextToFill(editText, n);

                    }
                    // Runs after every tap in this group, even when it was already full, so the OK
                    // layout always reflects the current eight boxes.
                    checkisMpinFilled();

                } else if (lnrcomfirmcardmpin.getVisibility() == View.VISIBLE) {
                    // When only the lnrcomfirmcardmpin group is visible, digits go to the first
                    // empty box among 9–13.
                    if (editText[9].getText().toString().equals("")) {
                        n = 9;
                        editText[9].setText(value);
                    } else if (editText[10].getText().toString().equals("")) {
                        n = 10;
                        editText[10].setText(value);
                    } else if (editText[11].getText().toString().equals("")) {
                        n = 11;
                        editText[11].setText(value);
                    } else if (editText[12].getText().toString().equals("")) {
                        n = 12;
                        editText[12].setText(value);
                    } else if (editText[13].getText().toString().equals("")) {
                        n = 13;
                        editText[13].setText(value);
                    }

                    if (n > 5 && n <= 13 && n != -1) {
                        changeBackgroundEditTextToFill(editText, n);
                    }

                }

            } else if (this.type.equals("AadhaarInfo")){
                // The field is only overwritten when its text is longer than 14 characters.
                // Otherwise the digit reaches the editor only through the commitText call after
                // this chain.
                if (this.edtaadhaar.getText().toString().length()>14){
                    this.edtaadhaar.setText(value);
                }
            } else {
                // Default mode fills the first empty box among 0–5.
                if (editText[0].getText().toString().equals("")) {
                    n = 0;
                    editText[0].setText(value);
                } else if (editText[1].getText().toString().equals("")) {
                    n = 1;
                    editText[1].setText(value);
                } else if (editText[2].getText().toString().equals("")) {
                    n = 2;
                    editText[2].setText(value);
                } else if (editText[3].getText().toString().equals("")) {
                    n = 3;
                    editText[3].setText(value);

                } else if (editText[4].getText().toString().equals("")) {
                    n = 4;
                    editText[4].setText(value);
                } else if (editText[5].getText().toString().equals("")) {
                    n = 5;
                    editText[5].setText(value);
                }

                // Called with no range guard. When all six boxes are full, n is -1, so the first
                // array access inside throws and is caught there, and no tint changes.
                changeBackgroundEditTextToFill(editText, n);
            }
            // Sent in every mode, in addition to any box filled above. A newCursorPosition of 1
            // leaves the cursor just after the inserted digit.
            inputConnection.commitText(value, 1);
        }
    }

    /**
     * Tints box n as filled and, unless n is the last index for the visible group, tints box n+1
     * as the next active box. Example: in default mode with n 3, box 3 becomes white and box 4
     * active. With n 5, only box 5 changes.
     */
    public final void changeBackgroundEditTextToFill(EditText[] editText, int n) {

        // Any exception, such as an out-of-range index or a group layout that was never set, ends
        // the recolouring where it happened.
        try {
            editText[n].getBackground().setTint(getResources().getColor(R.color.tpt_btn_white));
            if (this.type.equals("setmpin")) {
                if (otp.getVisibility() == View.VISIBLE) {
                    if (n != 5) {
                        editText[n + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }
                } else if (mpin.getVisibility() == View.VISIBLE) {
                    if (n != 17) {
                        editText[n + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }
                } else if (confirmmpin.getVisibility() == View.VISIBLE) {
                    if (n != 17) {
                        editText[n + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }
                }
            } else if (this.type.equals("GENERATE_DEBIT_CARD_PIN")) {
                if (lnrmpin.getVisibility() == View.VISIBLE) {
                    if (n != 5) {
                        editText[n + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }
                } else if (lnrpin.getVisibility() == View.VISIBLE) {
                    if (n != 13) {
                        editText[n + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }
                } else if (lnrcomfirmcardmpin.getVisibility() == View.VISIBLE) {
                    if (n != 13) {
                        editText[n + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }
                }
            } else {
                if (n != 5) {
                    editText[n + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                }

            }
        } catch (Exception ex) {
            // The message is read and discarded, so a failure leaves earlier tints applied and is
            // not reported.
            ex.getMessage();

        }

    }

    /**
     * Marks box n as the active slot again and greys out the box after it. Box n+1 is only greyed
     * while n < 17; for higher n, any index past the end of the array is caught and ignored.
     */
    public final void changeBackgroundEditTextToInActive(EditText[] editText, int n) {
        try {
            editText[n].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
            if (n < 17) {
                editText[n + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_disable_color));
            }
        } catch (Exception ex) {
            // As in the fill helper, a caught failure leaves box n's tint applied and reports
            // nothing.
            ex.getMessage();

        }

    }

    /**
     * Empty bodies: this view reacts to key clicks, not to text changes.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Characters the Aadhaar filter refuses. The filter tests each inserted character against this
     * string with contains.
     */
    public String blockCharacterSet = "+(/)N,*;#.-_";

    /**
     * Returning "" discards the whole inserted chunk as soon as one character is in the blocked
     * set, and returning null keeps the chunk unchanged. Example: pasting "12-34" inserts nothing
     * because of the '-', while typing "5" passes.
     */
    public InputFilter filter = new InputFilter() {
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

    /**
     * Joins boxes 6–9 into the first four-digit entry and boxes 10–13 into the second. Uses lnrOk,
     * the error text and context, so setAuthenticationEditTextArray must have been called first.
     */
    public final void checkisMpinFilled() {
        String tempmpin = editText[6].getText().toString() + editText[7].getText().toString() + editText[8].getText().toString() + editText[9].getText().toString();
        String tempconfirmmpin = editText[10].getText().toString() + editText[11].getText().toString() + editText[12].getText().toString() + editText[13].getText().toString();

        // Example: 1,2,3,4 and 1,2,3,4 are both length 4 and equal, so OK is enabled and tinted
        // active. 1,2,3,4 and 1,2,3,5 disable OK and show the error. If either group is still
        // shorter than 4, OK is disabled and the error is hidden.
        if (tempmpin.length() == 4 && tempconfirmmpin.length() == 4) {
            if (tempmpin.equals(tempconfirmmpin)) {
                lnrOk.setEnabled(true);
                lnrOk.setBackgroundTintList(context.getResources().getColorStateList(R.color.tpt_btn_active_color));
            } else {
                lnrOk.setEnabled(false);
                lnrOk.setBackgroundTintList(context.getResources().getColorStateList(R.color.tpt_btn_disable_color));
                txtconfirm6digitpinerror.setVisibility(View.VISIBLE);
            }
        } else {
            lnrOk.setEnabled(false);
            lnrOk.setBackgroundTintList(context.getResources().getColorStateList(R.color.tpt_btn_disable_color));
            txtconfirm6digitpinerror.setVisibility(View.GONE);
        }

    }
}
