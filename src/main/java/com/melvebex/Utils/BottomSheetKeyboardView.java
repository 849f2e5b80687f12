/*
 * A numeric on-screen keypad view that writes digits either into a row of single-character PIN
 * boxes or into one Aadhaar field, depending on a mode string. Before the keys do anything, a host
 * calls one of the setters to pass in the EditText array, the mode and a listener or layouts, and
 * also calls setInputConnection, because onClick returns at once while the connection is null. In
 * the box modes, a digit key fills the first empty box of the visible row and delete clears the
 * last filled one. The two tint helpers then colour the changed box and its neighbour. After a
 * change, several modes rebuild the entered PIN from fixed box indices and tell the listener
 * whether it is complete; in set-PIN mode, checkisMpinFilled validates the PIN and locks or
 * unlocks the slider.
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

import androidx.core.content.ContextCompat;

import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.R;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnClickListener so that every key in the inflated layout goes to a single onClick. It
 * also implements TextWatcher, but those callbacks are empty. All state lives in public fields
 * filled by the setter methods. The type string decides which indices of editText are read and
 * written, so the array a caller passes must follow the layout its mode expects.
 */
public class BottomSheetKeyboardView extends FrameLayout implements View.OnClickListener, TextWatcher {

    public TextView button1, button2, button3, button4, button5, button6,
            button7, button8, button9, button0;
    public ImageView buttonDelete;
    public InputConnection inputConnection;
    /**
     * Raw map from view id to the digit string for that key, filled in init. onClick casts the
     * lookup to String; only the ten digit keys have entries, and the delete key is handled before
     * any lookup.
     */
    public SparseArray keyValues = new SparseArray();
    /**
     * Shared box array, read with fixed indices that depend on the mode. Boxes 0–5 are the OTP row
     * or the six-box default row. In setmpin mode, 6–11 are the set-PIN row and 12–17 the confirm
     * row. In the card modes, 6–13 hold the eight-digit PIN. Every setter replaces this reference,
     * so the last call wins.
     */
    public EditText[] editText;
    /**
     * Mode key, compared with equals: setmpin, AadhaarInfo, GENERATE_DEBIT_CARD_PIN,
     * GENERATE_CC_PIN, or anything else for the six-box default. It must be set before the first
     * click, because onClick compares it without a null check.
     */
    public String type;
    /**
     * In setmpin mode, the visibility of these three panels picks the row. They are set through
     * getLayouts, where the set-PIN panel is stored as mpin.
     */
    public RelativeLayout otp, mpin, confirmmpin;
    public KeyBoardListner keyBoardListner;
    public BottomSheetKeyBoardListner bottomSheetKeyBoardListner;
    /**
     * In the card modes, a visible lnrmpin sends digits to boxes 0–5, and a visible lnrpin sends
     * them to boxes 6–13; lnrmpin is tested first.
     */
    public LinearLayout lnrmpin, lnrpin;
    public Context context;
    /**
     * The single field used in AadhaarInfo mode instead of the box array; set by inItAadhaar
     * together with its input filters.
     */
    public EditText edtaadhaar;


    public BottomSheetKeyboardView(Context context) {
        this(context, null, 0);
    }

    public BottomSheetKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs once per instance. The context is kept
     * for the string lookups in checkisMpinFilled.
     */
    public BottomSheetKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init(context, attrs);
    }

    /**
     * Handles every key. The delete key (dlt_btn) clears a box, and the other keys add a digit.
     * Both paths first branch on type, then on which panel is visible, and then scan boxes by
     * fixed index. A click that arrives before setInputConnection has been called is ignored
     * entirely, and the boxes stay untouched.
     */
    @Override
    public void onClick(View v) {
        if (inputConnection == null) {
            return;
        }
        if (v.getId() == R.id.dlt_btn) {
            // pos starts at 0 so that the tint call after each scan always has an index. When a
            // scan finds nothing filled, this default box, or the 6 set in some branches, is
            // re-tinted.
            int pos = 0;
            // For deletes, the panels are tested in the order confirm, set PIN, OTP. The digit
            // path uses the reverse order, so if several panels are visible, delete works on the
            // confirm row first.
            if (type.equals("setmpin")) {
                if (confirmmpin.getVisibility() == View.VISIBLE) {
                    // Scans from the last box backwards and clears the right-most filled one.
                    // If every box is already empty, box 6, the first one scanned, is re-tinted.
                    pos = 6;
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
                    // The tint comes first, then validation. checkisMpinFilled re-reads every box,
                    // and any delete that clears a digit leaves one row below six characters, so
                    // the slider is locked again.
                    changeBackgroundEditTextToInActive(editText, pos);
                    checkisMpinFilled();
                } else if (mpin.getVisibility() == View.VISIBLE) {
                    // Only set-PIN boxes 11 down to 6 are scanned here. If all of them are empty,
                    // pos stays 6 and box 6 is re-tinted.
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
                    // OTP row, scanned from box 5 down to box 0. Afterwards the six trimmed boxes
                    // are joined, and the listener hears true only when all six hold a digit. For
                    // example, clearing box 5 of a full row gives a join of length 5, so false is
                    // sent.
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
                    String mpin = editText[0].getText().toString().trim() + editText[1].getText().toString().trim() + editText[2].getText().toString().trim() + editText[3].getText().toString().trim()
                            + editText[4].getText().toString().trim() + editText[5].getText().toString().trim();
                    if (mpin.length() == 6)
                        bottomSheetKeyBoardListner.getkeyboardCallBack(true);
                    else
                        bottomSheetKeyBoardListner.getkeyboardCallBack(false);
                }
            } else if (type.equals("AadhaarInfo")) {
                // AadhaarInfo edits through the InputConnection rather than through edtaadhaar.
                // getSelectedText with flag 0 asks for the selection as plain text.
                CharSequence selectedText = inputConnection.getSelectedText(0);
                if (TextUtils.isEmpty(selectedText)) {
                    // no selection, so delete previous character
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    // delete the selection
                    inputConnection.commitText("", 1);
                }
            } else if (type.equals("GENERATE_DEBIT_CARD_PIN")) {
                // In the card modes, delete acts only while the eight-digit row is visible,
                // scanning from 13 down to 6. The tint helper then rejoins boxes 6–13 and reports
                // completeness to the listener. While lnrmpin is visible, the delete key changes
                // no box in these modes.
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
                    changeBackgroundEditTextToInActive(editText, pos);
                }
            } else if (type.equals("GENERATE_CC_PIN")) {
                // Same backward scan and listener report as the debit-card mode above.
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
                    changeBackgroundEditTextToInActive(editText, pos);
                }
            } else {
                // Default six-box mode, with the same backward scan as the OTP row. pos is always
                // between 0 and 5 here, so the tint call runs every time; with every box empty, it
                // re-tints box 0.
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
                if (pos <= 5 && pos != -1)
                    changeBackgroundEditTextToInActive(editText, pos);
                String mpin = editText[0].getText().toString().trim() + editText[1].getText().toString().trim() + editText[2].getText().toString().trim() + editText[3].getText().toString().trim()
                        + editText[4].getText().toString().trim() + editText[5].getText().toString().trim();
                if (mpin.length() == 6)
                    bottomSheetKeyBoardListner.getkeyboardCallBack(true);
                else
                    bottomSheetKeyBoardListner.getkeyboardCallBack(false);

            }

        } else {
            // -1 marks that no empty box was found, and the tint guards below test for it. For
            // example, a seventh digit pressed into a full OTP row leaves pos at -1, so tinting is
            // skipped.
            int pos = -1;
            // The digit for the pressed key, looked up by view id in the map built in init.
            String value = (String) keyValues.get(v.getId());
            if (type.equals("setmpin")) {
                // For digits, the panels are tested in the order OTP, set PIN, confirm.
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
                    if (pos <= 5 && pos != -1)
                        changeBackgroundEditTextToFill(editText, pos);
                    String mpin = editText[0].getText().toString().trim() + editText[1].getText().toString().trim() + editText[2].getText().toString().trim() + editText[3].getText().toString().trim()
                            + editText[4].getText().toString().trim() + editText[5].getText().toString().trim();
                    if (mpin.length() == 6)
                        bottomSheetKeyBoardListner.getkeyboardCallBack(true);
                    else
                        bottomSheetKeyBoardListner.getkeyboardCallBack(false);
                } else if (mpin.getVisibility() == View.VISIBLE) {
                    // Scans from 6 through 17, so once the six set-PIN boxes are full, further
                    // digits go into the confirm boxes 12–17 while this panel is still the visible
                    // one. checkisMpinFilled then runs after every digit.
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
                    // The range check skips tinting when no box was filled. The helper tints box
                    // pos as filled and highlights pos+1 as the next box; for example, pos 11
                    // highlights box 12, the first confirm box.
                    if (pos > 5 && pos <= 17 && pos != -1)
                        changeBackgroundEditTextToFill(editText, pos);
                    checkisMpinFilled();

                } else if (confirmmpin.getVisibility() == View.VISIBLE) {
                    // The confirm panel fills only the first empty box among 12–17. A pos above 11
                    // shows that a box was found before tinting.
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
                    if (pos > 11 && pos <= 17 && pos != -1)
                        changeBackgroundEditTextToFill(editText, pos);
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
                    if (pos <= 5 && pos != -1)
                        changeBackgroundEditTextToFill(editText, pos);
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
                    // For boxes 6–13, the fill helper does not move the highlight. Instead it
                    // rejoins boxes 6–13 and tells the listener whether all eight are filled; for
                    // example, the eighth digit gives length 8, so true is sent.
                    if (pos > 5 && pos <= 13 && pos != -1)
                        changeBackgroundEditTextToFill(editText, pos);
                }

            } else if (type.equals("GENERATE_CC_PIN")) {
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
                    if (pos <= 5 && pos != -1)
                        changeBackgroundEditTextToFill(editText, pos);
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
                    if (pos > 5 && pos <= 13 && pos != -1)
                        changeBackgroundEditTextToFill(editText, pos);
                }

            } else if (type.equals("AadhaarInfo")) {
                // In this mode the digit reaches the field through the commitText call at the end
                // of onClick. This branch replaces the field's whole text with the digit only when
                // the field holds more than 14 characters.
                if (edtaadhaar.getText().toString().length() > 14) {
                    edtaadhaar.setText(value);
                }
            } else {
                // Default mode fills boxes 0–5 in order, and the joined six boxes then decide the
                // listener's flag.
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
                // This call also runs when all six boxes were full and pos is still -1. The
                // helper's editText[-1] then throws inside its try block, the catch swallows it,
                // and no tint changes.
                changeBackgroundEditTextToFill(editText, pos);
                // Each box is trimmed and then joined. A length of 6 means every box holds a
                // digit; for example, digits in boxes 0–4 only give length 5, so false is sent.
                String mpin = editText[0].getText().toString().trim() + editText[1].getText().toString().trim() + editText[2].getText().toString().trim() + editText[3].getText().toString().trim()
                        + editText[4].getText().toString().trim() + editText[5].getText().toString().trim();
                if (mpin.length() == 6)
                    bottomSheetKeyBoardListner.getkeyboardCallBack(true);
                else
                    bottomSheetKeyBoardListner.getkeyboardCallBack(false);
            }
            // After the handling above, every digit path except the delete key also sends the
            // digit to whichever editor the stored InputConnection belongs to.
            inputConnection.commitText(value, 1);
        }
    }

    /**
     * Required before any key works, because onClick returns immediately while this field is null.
     */
    public void setInputConnection(InputConnection ic) {
        this.inputConnection = ic;
    }

    public void setInItListner(KeyBoardListner keyBoardListner) {
        this.keyBoardListner = keyBoardListner;
    }

    /**
     * Each box setter overwrites editText and type, plus only the extra fields it takes; all other
     * fields keep the values left by earlier calls. This one supplies just the listener used by
     * the OTP and default branches.
     */
    public void setEditTextArray(EditText[] editText, String type, BottomSheetKeyBoardListner bottomSheetKeyBoardListner) {
        this.editText = editText;
        this.type = type;
        this.bottomSheetKeyBoardListner = bottomSheetKeyBoardListner;
    }

    public SlideToActView slideToActView;
    public TextView txt6digitpinerror;
    public TextView txtconfirm6digitpinerror;

    /**
     * Set-PIN variant. It also supplies the slider and the two error labels that checkisMpinFilled
     * and the two slider helpers use. In setmpin mode, this call and getLayouts must both come
     * before the first click.
     */
    public void setPinBottomSheetEditTextArray(EditText[] editText, String type, BottomSheetKeyBoardListner bottomSheetKeyBoardListner, SlideToActView slideToActView,
                                               TextView txt6digitpinerror, TextView txtconfirm6digitpinerror) {
        this.editText = editText;
        this.type = type;
        this.bottomSheetKeyBoardListner = bottomSheetKeyBoardListner;
        this.slideToActView = slideToActView;
        this.txt6digitpinerror = txt6digitpinerror;
        this.txtconfirm6digitpinerror = txtconfirm6digitpinerror;
    }

    /**
     * Card modes without a listener. The tint helpers' listener calls use whatever listener an
     * earlier setter stored; if there is none, the resulting exception is caught inside those
     * helpers.
     */
    public void setAuthenticationEditTextArray(EditText[] editText, String type, LinearLayout lnrmpin, LinearLayout lnrpin) {
        this.editText = editText;
        this.type = type;
        this.lnrmpin = lnrmpin;
        this.lnrpin = lnrpin;
    }

    /**
     * Card modes with a listener. It supplies both row layouts that the card branches test, plus
     * the listener that gets the eight-digit completeness flag.
     */
    public void setBottomSheetAuthenticationEditTextArray(EditText[] editText, String type, LinearLayout lnrmpin, LinearLayout lnrpin, BottomSheetKeyBoardListner bottomSheetKeyBoardListner) {
        this.editText = editText;
        this.type = type;
        this.lnrmpin = lnrmpin;
        this.lnrpin = lnrpin;
        this.bottomSheetKeyBoardListner = bottomSheetKeyBoardListner;
    }

    public void setDebitcardMpinBottom(EditText[] editText, String type, BottomSheetKeyBoardListner bottomSheetKeyBoardListner) {
        this.editText = editText;
        this.type = type;
        this.bottomSheetKeyBoardListner = bottomSheetKeyBoardListner;
    }

    /**
     * Aadhaar mode. The new filter array replaces any filters the field had before. It combines
     * the blocked-character filter with a 14-character cap, and the filters run in array order on
     * each edit.
     */
    public void inItAadhaar(EditText editText, String type) {
        this.edtaadhaar = editText;
        this.type = type;
        edtaadhaar.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(14)});
    }

    /**
     * Supplies the three setmpin panels. The second parameter is stored as mpin, the field that
     * the set-PIN branches check for visibility.
     */
    public void getLayouts(RelativeLayout otp, RelativeLayout setmpin, RelativeLayout confirmmpin) {
        this.otp = otp;
        this.mpin = setmpin;
        this.confirmmpin = confirmmpin;
    }

    /**
     * The TextWatcher callbacks are empty, so implementing the interface adds no behaviour of its
     * own.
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

    /**
     * Inflates the keypad layout into this FrameLayout with attachToRoot true, so the keys become
     * its children. That has to happen before the findViewById calls can find them. It then
     * registers this view as the click listener on all eleven keys and maps each digit key's id to
     * its digit string.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.bottom_sheet_keyboard, this, true);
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

    /**
     * Tints the just-filled box with the filled colour and, depending on the mode and the visible
     * row, tints the next box with the active colour to mark it as the next one. Any exception,
     * such as an index outside the array, is caught and ignored, which can leave the tints partly
     * applied.
     */
    public final void changeBackgroundEditTextToFill(EditText editText[], int pos) {
        try {
            editText[pos].getBackground().setTint(getResources().getColor(R.color.tpt_btn_white));
            if (type.equals("setmpin")) {
                if (otp.getVisibility() == View.VISIBLE) {
                    // pos 5 is the last box of this row, so no next box is highlighted.
                    if (pos != 5)
                        editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                } else if (mpin.getVisibility() == View.VISIBLE) {
                    editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                }
            } else if (type.equals("GENERATE_DEBIT_CARD_PIN")) {
                if (lnrmpin.getVisibility() == View.VISIBLE) {
                    if (pos != 5)
                        editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                } else if (lnrpin.getVisibility() == View.VISIBLE) {
                    // In the eight-digit row, this branch reports instead of moving the highlight:
                    // it rejoins boxes 6–13 and tells the listener whether all eight are filled.
                    // Fills from onClick use boxes 6–13, so this runs for each of them.
                    if (pos != 14) {
                        String mpin = editText[6].getText().toString().trim() + editText[7].getText().toString().trim() + editText[8].getText().toString().trim() + editText[9].getText().toString().trim()
                                + editText[10].getText().toString().trim() + editText[11].getText().toString().trim() + editText[12].getText().toString().trim() + editText[13].getText().toString().trim();
                        if (mpin.length() == 8)
                            bottomSheetKeyBoardListner.getkeyboardCallBack(true);
                        else
                            bottomSheetKeyBoardListner.getkeyboardCallBack(false);
                    }
                }

            } else if (type.equals("GENERATE_CC_PIN")) {
                if (lnrmpin.getVisibility() == View.VISIBLE) {
                    if (pos != 5)
                        editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
                } else if (lnrpin.getVisibility() == View.VISIBLE) {
                    if (pos != 14) {
                        String mpin = editText[6].getText().toString().trim() + editText[7].getText().toString().trim() + editText[8].getText().toString().trim() + editText[9].getText().toString().trim()
                                + editText[10].getText().toString().trim() + editText[11].getText().toString().trim() + editText[12].getText().toString().trim() + editText[13].getText().toString().trim();
                        if (mpin.length() == 8)
                            bottomSheetKeyBoardListner.getkeyboardCallBack(true);
                        else
                            bottomSheetKeyBoardListner.getkeyboardCallBack(false);
                    }
                }
            } else {
                if (pos != 5)
                    editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Marks the cleared box with the active colour, as the new next box, and dims the box after
     * it. Example in default mode: clearing box 3 tints box 3 active and box 4 disabled. At pos 5
     * there is no box 6 to dim, hence the pos ≤ 4 test; setmpin uses 16 for the same reason, since
     * its boxes go up to 17. Exceptions are swallowed, as in the fill helper.
     */
    public final void changeBackgroundEditTextToInActive(EditText editText[], int pos) {
        try {
            editText[pos].getBackground().setTint(getResources().getColor(R.color.tpt_btn_active_color));
            if (type.equals("setmpin")) {
                if (pos <= 16)
                    editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_disable_color));
            } else if (type.equals("GENERATE_DEBIT_CARD_PIN")) {
                // In the card modes, the eight-digit row is rejoined after a delete. A cleared box
                // makes the length 7 or less, so the listener gets false.
                if (lnrpin.getVisibility() == View.VISIBLE) {
                    String mpin = editText[6].getText().toString().trim() + editText[7].getText().toString().trim() + editText[8].getText().toString().trim() + editText[9].getText().toString().trim()
                            + editText[10].getText().toString().trim() + editText[11].getText().toString().trim() + editText[12].getText().toString().trim() + editText[13].getText().toString().trim();
                    if (mpin.length() == 8)
                        bottomSheetKeyBoardListner.getkeyboardCallBack(true);
                    else
                        bottomSheetKeyBoardListner.getkeyboardCallBack(false);
                }

            } else if (type.equals("GENERATE_CC_PIN")) {
                if (lnrpin.getVisibility() == View.VISIBLE) {
                    String mpin = editText[6].getText().toString().trim() + editText[7].getText().toString().trim() + editText[8].getText().toString().trim() + editText[9].getText().toString().trim()
                            + editText[10].getText().toString().trim() + editText[11].getText().toString().trim() + editText[12].getText().toString().trim() + editText[13].getText().toString().trim();
                    if (mpin.length() == 8)
                        bottomSheetKeyBoardListner.getkeyboardCallBack(true);
                    else
                        bottomSheetKeyBoardListner.getkeyboardCallBack(false);
                }
            } else {
                if (pos <= 4)
                    editText[pos + 1].getBackground().setTint(getResources().getColor(R.color.tpt_btn_disable_color));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Validates the set-PIN row 6–11 and the confirm row 12–17 without trimming, then sets the
     * slider lock and the error labels. The checks run in this order: six characters, not a
     * straight run, not one repeated digit, then a complete and equal confirm row. For example,
     * 123456 shows the sequential message, 555555 the same-digits message, and 482913 confirmed as
     * 482913 unlocks the slider. It uses the slider and labels from
     * setPinBottomSheetEditTextArray.
     */
    public final void checkisMpinFilled() {
        String mpin = editText[6].getText().toString() + editText[7].getText().toString() + editText[8].getText().toString() + editText[9].getText().toString()
                + editText[10].getText().toString() + editText[11].getText().toString();
        String confirmMpin = editText[12].getText().toString() + editText[13].getText().toString() + editText[14].getText().toString()
                + editText[15].getText().toString() + editText[16].getText().toString() + editText[17].getText().toString();
        if (mpin.length() == 6) {
            if (!issequential(mpin)) {
                if (!isIdentical(mpin)) {
                    txt6digitpinerror.setVisibility(INVISIBLE);
                    // The mismatch message is shown only after all six confirmation digits are
                    // entered. Before that it is hidden, and the slider is locked.
                    if (confirmMpin.length() == 6) {
                        if (mpin.equals(confirmMpin)) {
                            doSilderActive();
                        } else {
                            doSilderInActive();
                            txtconfirm6digitpinerror.setVisibility(View.VISIBLE);
                        }
                    } else {
                        doSilderInActive();
                        txtconfirm6digitpinerror.setVisibility(View.GONE);
                    }
                } else {
                    doSilderInActive();
                    txt6digitpinerror.setText(context.getString(R.string.All_digits_should_not_be_same_tpt));
                    txt6digitpinerror.setVisibility(View.VISIBLE);
                }

            } else {
                doSilderInActive();
                txt6digitpinerror.setText(context.getString(R.string.Sequential_PIN_not_allowed_tpt));
                txt6digitpinerror.setVisibility(View.VISIBLE);
            }
        } else {
            // PIN incomplete: the slider is locked and both labels are hidden, so old errors clear
            // as soon as a digit is deleted.
            doSilderInActive();
            txt6digitpinerror.setVisibility(View.INVISIBLE);
            txtconfirm6digitpinerror.setVisibility(View.GONE);
        }
    }

    /**
     * matches() needs the whole pin to be one letter or digit repeated at least three times,
     * because \1\1+ means two or more copies after the first. For example, 777777 is true, while
     * 777778 and 77 are false. The null check returns false and comes after the pattern is
     * compiled.
     */
    public final boolean isIdentical(String pin) {
        String regex = "\\b([a-zA-Z0-9])\\1\\1+\\b";
        Pattern p = Pattern.compile(regex);
        if (pin == null)
            return false;
        Matcher m = p.matcher(pin);
        return m.matches();
    }

    /**
     * Matches the whole string against ten fixed six-digit runs: five ascending ones from 012345
     * to 456789 and five descending ones from 543210 to 987654. So 234567 and 876543 match, while
     * 135790 and 1234567 do not. The pin must be non-null; checkisMpinFilled always passes a
     * joined string.
     */
    public final boolean issequential(String pin) {
        String regex = "012345|123456|234567|345678|456789|543210|654321|765432|876543|987654";
        return pin.matches(regex);
    }

    /**
     * Unlocks the slider and paints its outer area and icon in the active colour. doSilderInActive
     * locks it and uses the disabled colour, and each path through checkisMpinFilled calls exactly
     * one of the two.
     */
    public final void doSilderActive() {
        slideToActView.setLocked(false);
        slideToActView.setOuterColor(ContextCompat.getColor(getContext(),R.color.tpt_btn_active_color));
        slideToActView.setIconColor(ContextCompat.getColor(getContext(),R.color.tpt_btn_active_color));

    }

    public final void doSilderInActive() {
        slideToActView.setLocked(true);
        slideToActView.setOuterColor(ContextCompat.getColor(getContext(),R.color.tpt_slide_disable_color));
        slideToActView.setIconColor(ContextCompat.getColor(getContext(),R.color.tpt_slide_disable_color));

    }


    /**
     * Characters that the Aadhaar field refuses, checked one at a time by filter below.
     */
    public String blockCharacterSet = "+(/)N,*;#.-_";
    public InputFilter filter = new InputFilter() {

        // Rejects the whole inserted range if any character in source between start and end is in
        // blockCharacterSet. Returning an empty string replaces the insertion with nothing, while
        // null keeps it as typed. For example, pasting 12-34 inserts nothing, but typing 5 passes.
        // A deletion has an empty range, so the loop does not run and it always passes.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {

                if (blockCharacterSet.contains(source.charAt(i) + "")) {
                    return "";
                }
            }

            return null;
        }
    };


}
