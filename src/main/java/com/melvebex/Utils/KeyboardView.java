/*
 * Implements an on-screen numeric keypad, inflated from R.layout.keyboard, that writes digits into
 * rows of single-digit EditText boxes and into an InputConnection. Before any key is pressed, the
 * host calls setInputConnection and sets the mode string in type through setEditTextArray,
 * setAuthenticationEditTextArray or inItAadhaar. For setmpin mode it also calls getLayouts.
 * onClick routes each press by type and by which container is visible: a digit fills the first
 * empty box of the visible group, delete clears the last filled one, and done calls the listener.
 * Two tinting helpers then recolour the touched box and its neighbour to mark the current
 * position.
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
 * Acts as the single click listener for all twelve keys and tells them apart by view id in
 * onClick.
 */
public class KeyboardView extends FrameLayout implements View.OnClickListener, TextWatcher {

    /**
     * Characters that filter refuses; digits are not in the set, so keypad digits always pass it.
     */
    public String blockCharacterSet = "+(/)N,*;#.-_";
    /**
     * Attached to edtaadhaar by inItAadhaar. Returning "" drops the whole inserted chunk if any
     * one of its characters is blocked, while null keeps the insertion unchanged; for example,
     * pasting "12-34" inserts nothing because '-' is in the set.
     */
    public InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Only source[start, end), the text being inserted, is checked; dest, the field's
            // existing content, is not looked at.
            for (int i = start; i < end; i++) {
                if (blockCharacterSet.contains(source.charAt(i) + "")) {
                    return "";
                }
            }

            return null;
        }
    };


    /**
     * Digit keys wired in init; the digit a press produces comes from keyValues by view id, not
     * from the key's label text.
     */
    public TextView button1;
    public TextView button2;
    public TextView button3;
    public TextView button4;
    public TextView button5;
    public TextView button6;
    public TextView button7;
    public TextView button8;
    public TextView button9;
    public TextView button0;
    /**
     * Clears one box, or in AadhaarInfo mode deletes through inputConnection.
     */
    public TextView buttonDelete;
    /**
     * A press invokes keyBoardListner.getDonekeyboardCallBack, so setInItListner must have been
     * called before done is pressed.
     */
    public ImageView btn_done;
    /**
     * Maps each digit key's view id to its digit string; it is a raw SparseArray, so onClick casts
     * the looked-up value to String. Delete and done have no entry.
     */
    public SparseArray keyValues = new SparseArray();

    /**
     * Target of commitText for every digit and of the AadhaarInfo deletes; null until
     * setInputConnection is called.
     */
    public InputConnection inputConnection;

    public KeyboardView(Context context) {
        this(context, null, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Boxes that onClick fills in order, one digit each. The array length needed depends on type:
     * 18 for setmpin, 14 for GENERATE_DEBIT_CARD_PIN and 6 for any other non-Aadhaar mode.
     */
    public EditText[] editText;
    /**
     * Mode string compared in onClick and in both tint helpers; it must be set before the first
     * key press because those calls dereference it.
     */
    public String type;

    /**
     * The one- and two-argument constructors delegate here, so every construction path runs init.
     */
    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }

    public EditText edtaadhaar;
    public Context context;
    public KeyBoardListner keyBoardListner;


    /**
     * Registers the receiver of the done-key callback.
     */
    public void setInItListner(KeyBoardListner keyBoardListner) {
        this.keyBoardListner = keyBoardListner;
    }

    /**
     * In GENERATE_DEBIT_CARD_PIN mode, the visibility of lnrmpin gates boxes 0–5 and the
     * visibility of lnrpin gates boxes 6–13.
     */
    public LinearLayout lnrmpin, lnrpin, lnrcomfirmcardmpin;

    /**
     * For any type other than setmpin, AadhaarInfo or GENERATE_DEBIT_CARD_PIN, onClick does no
     * visibility checks and only touches boxes 0–5.
     */
    public void setEditTextArray(EditText[] editText, String type) {
        this.editText = editText;
        this.type = type;
    }

    /**
     * Supplies the containers that GENERATE_DEBIT_CARD_PIN mode reads; the mpin argument is stored
     * as lnrmpin and pin as lnrpin.
     */
    public void setAuthenticationEditTextArray(EditText[] editText, String type, LinearLayout mpin, LinearLayout pin, LinearLayout lnrcomfirmcardmpin) {
        this.editText = editText;
        this.type = type;
        this.lnrmpin = mpin;
        this.lnrpin = pin;
        this.lnrcomfirmcardmpin = lnrcomfirmcardmpin;
    }


    /**
     * Switches to single-field mode; setFilters replaces any filters already on the field with
     * filter plus a 14-character length limit.
     */
    public void inItAadhaar(EditText edtaadhaar, String type) {
        this.edtaadhaar = edtaadhaar;
        this.type = type;
        this.edtaadhaar.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(14)});
    }

    /**
     * In setmpin mode the visibility of these containers selects the active box group: otp for
     * boxes 0–5, mpin for 6–11, confirmmpin for 12–17.
     */
    public RelativeLayout otp, mpin, confirmmpin;

    /**
     * Needed before key presses in setmpin mode; the setmpin argument is stored in the mpin field.
     */
    public void getLayouts(RelativeLayout otp, RelativeLayout setmpin, RelativeLayout confirmmpin) {
        this.otp = otp;
        this.mpin = setmpin;
        this.confirmmpin = confirmmpin;
    }

    /**
     * Runs once from the constructor. Inflating with attach true makes the keypad views children
     * of this FrameLayout, which is what lets findViewById below find them.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.keyboard, this, true);

        // The casts require the layout to declare these ids as a TextView, or an ImageView for
        // btn_done, or construction fails.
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

        buttonDelete = (TextView) findViewById(R.id.dlt_btn);
        buttonDelete.setOnClickListener(this);

        btn_done = (ImageView) findViewById(R.id.btn_done);
        btn_done.setOnClickListener(this);

        // Only digit keys are registered, so a lookup for any other id returns null.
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

    /**
     * Dispatches on the view id: delete clears, done notifies the listener, and every other id is
     * treated as a digit key.
     */
    @Override
    public void onClick(View v) {
        // Checked first, so while no connection is set even done and delete do nothing.
        if (inputConnection == null) {
            return;
        }
        if (v.getId() == R.id.dlt_btn) {

            // Starts at 0, and the upper groups reset it to their first box, so when the whole group
            // is already empty, that first box is recoloured as if it had just been cleared.
            int pos = 0;
            // In setmpin mode delete tests confirmmpin, then mpin, then otp, while digit entry
            // tests them in the reverse order; if several containers are visible, each action
            // picks a different group.
            if (type.equals("setmpin")) {
                if (confirmmpin.getVisibility() == View.VISIBLE) {
                    // Boxes are scanned from last to first so delete removes the most recent
                    // digit. In each group, if nothing is filled, the group's first box is
                    // recoloured.
                    pos = 12;
                    // Trace: with boxes 12–14 holding digits, the chain finds box 14 first, clears
                    // it and sets pos to 14; the helper then tints box 14 active and box 15
                    // disabled.
                    if (!editText[17].getText().toString().equals("")) {
                        pos = 17;
                        editText[17].setText("");
                    } else if (!editText[16].getText().toString().equals("")) {
                        pos = 16;
                        editText[16].setText("");
                    } else if (!editText[15].getText().toString().equals("")) {
                        pos = 15;
                        editText[15].setText("");
                    } else if (!editText[14].getText().toString().equals("")) {
                        pos = 14;
                        editText[14].setText("");
                    } else if (!editText[13].getText().toString().equals("")) {
                        pos = 13;
                        editText[13].setText("");
                    } else if (!editText[12].getText().toString().equals("")) {
                        pos = 12;
                        editText[12].setText("");
                    }
                    // pos is 12–17 here, and the helper's setmpin limit of 16 lets every position
                    // except 17 disable the box after it.
                    changeBackgroundEditTextToInActive(editText, pos);
                } else if (mpin.getVisibility() == View.VISIBLE) {
                    pos = 6;
                    if (!editText[11].getText().toString().equals("")) {
                        pos = 11;
                        editText[11].setText("");
                    } else if (!editText[10].getText().toString().equals("")) {
                        pos = 10;
                        editText[10].setText("");
                    } else if (!editText[9].getText().toString().equals("")) {
                        pos = 9;
                        editText[9].setText("");
                    } else if (!editText[8].getText().toString().equals("")) {
                        pos = 8;
                        editText[8].setText("");
                    } else if (!editText[7].getText().toString().equals("")) {
                        pos = 7;
                        editText[7].setText("");
                    } else if (!editText[6].getText().toString().equals("")) {
                        pos = 6;
                        editText[6].setText("");
                    }
                    changeBackgroundEditTextToInActive(editText, pos);
                } else if (otp.getVisibility() == View.VISIBLE) {
                    if (!editText[5].getText().toString().equals("")) {
                        pos = 5;
                        editText[5].setText("");
                    } else if (!editText[4].getText().toString().equals("")) {
                        pos = 4;
                        editText[4].setText("");
                    } else if (!editText[3].getText().toString().equals("")) {
                        pos = 3;
                        editText[3].setText("");
                    } else if (!editText[2].getText().toString().equals("")) {
                        pos = 2;
                        editText[2].setText("");
                    } else if (!editText[1].getText().toString().equals("")) {
                        pos = 1;
                        editText[1].setText("");
                    } else if (!editText[0].getText().toString().equals("")) {
                        pos = 0;
                        editText[0].setText("");
                    }
                    changeBackgroundEditTextToInActive(editText, pos);
                }

            } else if (type.equals("AadhaarInfo")) {
                // Flag 0 asks for plain text without styles; a null or empty result means there is
                // no selection.
                CharSequence selectedText = inputConnection.getSelectedText(0);
                if (TextUtils.isEmpty(selectedText)) {
                    // no selection, so delete previous character
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    // Committing an empty string in place of the selection deletes the selected
                    // text.
                    inputConnection.commitText("", 1);
                }
            } else if (type.equals("GENERATE_DEBIT_CARD_PIN")) {
                // The pin group, boxes 6–13, is checked before the mpin group, the reverse of the
                // order used for digit entry.
                if (lnrpin.getVisibility() == View.VISIBLE) {
                    pos = 6;
                    if (!editText[13].getText().toString().equals("")) {
                        pos = 13;
                        editText[13].setText("");
                    } else if (!editText[12].getText().toString().equals("")) {
                        pos = 12;
                        editText[12].setText("");
                    } else if (!editText[11].getText().toString().equals("")) {
                        pos = 11;
                        editText[11].setText("");
                    } else if (!editText[10].getText().toString().equals("")) {
                        pos = 10;
                        editText[10].setText("");
                    } else if (!editText[9].getText().toString().equals("")) {
                        pos = 9;
                        editText[9].setText("");
                    } else if (!editText[8].getText().toString().equals("")) {
                        pos = 8;
                        editText[8].setText("");
                    } else if (!editText[7].getText().toString().equals("")) {
                        pos = 7;
                        editText[7].setText("");
                    } else if (!editText[6].getText().toString().equals("")) {
                        pos = 6;
                        editText[6].setText("");
                    }
                    // The non-setmpin branch of the helper recolours a following box only for
                    // positions up to 4, so in this group only the cleared box changes tint.
                    changeBackgroundEditTextToInActive(editText, pos);

                } else if (lnrmpin.getVisibility() == View.VISIBLE) {
                    if (!editText[5].getText().toString().equals("")) {
                        pos = 5;
                        editText[5].setText("");
                    } else if (!editText[4].getText().toString().equals("")) {
                        pos = 4;
                        editText[4].setText("");
                    } else if (!editText[3].getText().toString().equals("")) {
                        pos = 3;
                        editText[3].setText("");
                    } else if (!editText[2].getText().toString().equals("")) {
                        pos = 2;
                        editText[2].setText("");
                    } else if (!editText[1].getText().toString().equals("")) {
                        pos = 1;
                        editText[1].setText("");
                    } else if (!editText[0].getText().toString().equals("")) {
                        pos = 0;
                        editText[0].setText("");
                    }
                    // pos is 0–5 here, so the helper also disables the next box except when pos is
                    // 5.
                    changeBackgroundEditTextToInActive(editText, pos);
                }
            } else {
                // Fallback for every other type: a single group of six boxes, cleared from index 5
                // down.
                if (!editText[5].getText().toString().equals("")) {
                    pos = 5;
                    editText[5].setText("");
                } else if (!editText[4].getText().toString().equals("")) {
                    pos = 4;
                    editText[4].setText("");
                } else if (!editText[3].getText().toString().equals("")) {
                    pos = 3;
                    editText[3].setText("");
                } else if (!editText[2].getText().toString().equals("")) {
                    pos = 2;
                    editText[2].setText("");
                } else if (!editText[1].getText().toString().equals("")) {
                    pos = 1;
                    editText[1].setText("");
                } else if (!editText[0].getText().toString().equals("")) {
                    pos = 0;
                    editText[0].setText("");
                }

                if (pos <= 5 && pos != -1) {
                    // Trace: with boxes 0–2 filled, box 2 is cleared, pos becomes 2, and the
                    // helper tints box 2 active and box 3 disabled.
                    changeBackgroundEditTextToInActive(editText, pos);
                }
            }
        } else if (v.getId() == R.id.btn_done) {
            // Done does not touch the boxes or the input connection; only the listener reacts.
            keyBoardListner.getDonekeyboardCallBack();
        } else {
            // Stays -1 when no empty box is found, meaning the visible group is already full.
            int pos = -1;
            // Null only for an id without a keyValues entry; delete and done were handled above.
            String value = (String) keyValues.get(v.getId());
            if (type.equals("setmpin")) {
                // Fills the first empty box in index order, so digits land from left to right.
                if (otp.getVisibility() == View.VISIBLE) {
                    if (editText[0].getText().toString().equals("")) {
                        pos = 0;
                        editText[0].setText(value);
                    } else if (editText[1].getText().toString().equals("")) {
                        pos = 1;
                        editText[1].setText(value);
                    } else if (editText[2].getText().toString().equals("")) {
                        pos = 2;
                        editText[2].setText(value);
                    } else if (editText[3].getText().toString().equals("")) {
                        pos = 3;
                        editText[3].setText(value);
                    } else if (editText[4].getText().toString().equals("")) {
                        pos = 4;
                        editText[4].setText(value);
                    } else if (editText[5].getText().toString().equals("")) {
                        pos = 5;
                        editText[5].setText(value);
                    }

                    // The range check skips tinting when the group was full and pos stayed -1.
                    if (pos <= 5 && pos != -1) {
                        changeBackgroundEditTextToFill(editText, pos);
                    }
                } else if (mpin.getVisibility() == View.VISIBLE) {
                    if (editText[6].getText().toString().equals("")) {
                        pos = 6;
                        editText[6].setText(value);
                    } else if (editText[7].getText().toString().equals("")) {
                        pos = 7;
                        editText[7].setText(value);
                    } else if (editText[8].getText().toString().equals("")) {
                        pos = 8;
                        editText[8].setText(value);
                    } else if (editText[9].getText().toString().equals("")) {
                        pos = 9;
                        editText[9].setText(value);
                    } else if (editText[10].getText().toString().equals("")) {
                        pos = 10;
                        editText[10].setText(value);
                    } else if (editText[11].getText().toString().equals("")) {
                        pos = 11;
                        editText[11].setText(value);
                    }

                    // Example: with boxes 6 and 7 filled and box 8 empty, pos is 8; box 8 turns
                    // white and box 9 is tinted as the active box.
                    if ((pos > 5 && pos <= 11) && pos != -1) {
                        changeBackgroundEditTextToFill(editText, pos);
                    }
                } else if (confirmmpin.getVisibility() == View.VISIBLE) {
                    if (editText[12].getText().toString().equals("")) {
                        pos = 12;
                        editText[12].setText(value);
                    } else if (editText[13].getText().toString().equals("")) {
                        pos = 13;
                        editText[13].setText(value);
                    } else if (editText[14].getText().toString().equals("")) {
                        pos = 14;
                        editText[14].setText(value);
                    } else if (editText[15].getText().toString().equals("")) {
                        pos = 15;
                        editText[15].setText(value);
                    } else if (editText[16].getText().toString().equals("")) {
                        pos = 16;
                        editText[16].setText(value);
                    } else if (editText[17].getText().toString().equals("")) {
                        pos = 17;
                        editText[17].setText(value);
                    }
                    if ((pos > 11 && pos <= 17) && pos != -1) {
                        changeBackgroundEditTextToFill(editText, pos);
                    }
                }


            } else if (type.equals("AadhaarInfo")) {
                // edtaadhaar is replaced by the single digit only when its text is longer than 14
                // characters; otherwise the only thing that receives the digit is the commitText
                // below.
                if (edtaadhaar.getText().toString().length() > 14) {
                    edtaadhaar.setText(value);
                }
            } else if (type.equals("GENERATE_DEBIT_CARD_PIN")) {
                if (lnrmpin.getVisibility() == View.VISIBLE) {
                    if (editText[0].getText().toString().equals("")) {
                        pos = 0;
                        editText[0].setText(value);
                    } else if (editText[1].getText().toString().equals("")) {
                        pos = 1;
                        editText[1].setText(value);
                    } else if (editText[2].getText().toString().equals("")) {
                        pos = 2;
                        editText[2].setText(value);
                    } else if (editText[3].getText().toString().equals("")) {
                        pos = 3;
                        editText[3].setText(value);
                    } else if (editText[4].getText().toString().equals("")) {
                        pos = 4;
                        editText[4].setText(value);
                    } else if (editText[5].getText().toString().equals("")) {
                        pos = 5;
                        editText[5].setText(value);
                    }
                    if (pos <= 5 && pos != -1) {
                        changeBackgroundEditTextToFill(editText, pos);
                    }
                } else if (lnrpin.getVisibility() == View.VISIBLE) {
                    if (editText[6].getText().toString().equals("")) {
                        pos = 6;
                        editText[6].setText(value);
                    } else if (editText[7].getText().toString().equals("")) {
                        pos = 7;
                        editText[7].setText(value);
                    } else if (editText[8].getText().toString().equals("")) {
                        pos = 8;
                        editText[8].setText(value);
                    } else if (editText[9].getText().toString().equals("")) {
                        pos = 9;
                        editText[9].setText(value);
                    } else if (editText[10].getText().toString().equals("")) {
                        pos = 10;
                        editText[10].setText(value);
                    } else if (editText[11].getText().toString().equals("")) {
                        pos = 11;
                        editText[11].setText(value);
                    } else if (editText[12].getText().toString().equals("")) {
                        pos = 12;
                        editText[12].setText(value);
                    } else if (editText[13].getText().toString().equals("")) {
                        pos = 13;
                        editText[13].setText(value);
                    }
                    // This group runs from 6 to 13, so it has eight boxes, against six in the
                    // lnrmpin group.
                    if ((pos > 5 && pos <= 13) && pos != -1) {
                        changeBackgroundEditTextToFill(editText, pos);
                    }
                }

            } else {
                // No visibility gate here: boxes 0–5 are filled directly.
                if (editText[0].getText().toString().equals("")) {
                    pos = 0;
                    editText[0].setText(value);
                } else if (editText[1].getText().toString().equals("")) {
                    pos = 1;
                    editText[1].setText(value);
                } else if (editText[2].getText().toString().equals("")) {
                    pos = 2;
                    editText[2].setText(value);
                } else if (editText[3].getText().toString().equals("")) {
                    pos = 3;
                    editText[3].setText(value);
                } else if (editText[4].getText().toString().equals("")) {
                    pos = 4;
                    editText[4].setText(value);
                } else if (editText[5].getText().toString().equals("")) {
                    pos = 5;
                    editText[5].setText(value);
                }
                // Unlike the other branches this call has no range check. When all six boxes are
                // full, pos is -1, the helper's editText[-1] throws, and the helper's catch
                // absorbs it, leaving every tint unchanged.
                changeBackgroundEditTextToFill(editText, pos);
            }
            // Runs for every digit in every mode after the boxes are updated, even when the
            // visible group is full or no group is visible. newCursorPosition 1 leaves the cursor
            // just after the inserted digit.
            inputConnection.commitText(value, 1);
        }
    }

    /**
     * Marks box pos as filled (white tint, text size 45 in the default sp unit) and, unless pos is
     * the last box of its group, tints the next box as the active one. Group ends are 5, 11 and 17
     * for setmpin, 5 and 13 for GENERATE_DEBIT_CARD_PIN, and 5 otherwise.
     */
    public final void changeBackgroundEditTextToFill(EditText[] editText, int pos) {
        try {
            editText[pos].getBackground().setTint(getResources().getColor(R.color.tpt_btn_white));
            editText[pos].setTextSize(45);

            // Repeats onClick's visibility checks to find the group end, so it matches the group
            // just filled as long as visibility has not changed in between.
            if (type.equals("setmpin")) {
                if (otp.getVisibility() == View.VISIBLE) {
                    if (pos != 5) {
                        editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }

                } else if (mpin.getVisibility() == View.VISIBLE) {

                    if (pos != 11) {
                        editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }
                } else if (confirmmpin.getVisibility() == View.VISIBLE) {
                    if (pos != 17) {
                        editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }
                }
            } else if (type.equals("GENERATE_DEBIT_CARD_PIN")) {
                if (lnrmpin.getVisibility() == View.VISIBLE) {
                    if (pos != 5) {
                        editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }
                } else if (lnrpin.getVisibility() == View.VISIBLE) {
                    if (pos != 13) {
                        editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                    }
                }

            } else {
                if (pos != 5) {
                    editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                }
            }

        } catch (Exception e) {
            // The exception is caught and not rethrown, so a bad index or a missing background
            // ends the method quietly with the remaining tints skipped.
            e.getMessage();
        }
    }

    /**
     * Marks box pos as the active one and tints the following box disabled when it is in range.
     * Example for setmpin: pos 14 makes box 14 active and box 15 disabled, while pos 17 recolours
     * only box 17 because 17 is above 16.
     */
    public final void changeBackgroundEditTextToInActive(EditText[] editText, int pos) {
        try {
            editText[pos].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));

            if (type.equals("setmpin")) {
                if (pos <= 16) {
                    editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_disable_color));
                }
            } else {
                // The limit of 4 keeps pos + 1 within boxes 0–5 for six-box groups; this branch
                // also serves GENERATE_DEBIT_CARD_PIN, where positions 6–13 recolour only
                // themselves.
                if (pos <= 4) {

                    editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_disable_color));
                }
            }


        } catch (Exception e) {
            // As in the fill helper, any exception is caught here and ends the method without
            // reaching the caller.
            e.getMessage();
        }
    }

    /**
     * The three TextWatcher callbacks have empty bodies, so this view reacts to no text change
     * even when added as a watcher.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
