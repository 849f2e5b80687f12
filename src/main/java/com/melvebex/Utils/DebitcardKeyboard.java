/*
 * Inflates its key layout into itself and sends every key to one onClick. There, a digit key's
 * view id is mapped to its text through keyValues. The owning screen supplies the field's
 * InputConnection, and it can be replaced at any time. Keys act on whichever connection was set
 * last.
 */
package com.melvebex.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import com.melvebex.R;

/**
 * Digit keypad (the keyboard layout) that types into one field through its InputConnection:
 * digits are committed at the cursor, delete removes the selection or the character before the
 * cursor, and done hides the keypad. Keys do nothing until setInputConnection is called.
 */
public class DebitcardKeyboard extends FrameLayout implements View.OnClickListener {
    /**
     * Keyed by view id, so onClick finds a digit's text without a switch; it is filled once, in
     * the constructor.
     */
    private final SparseArray<String> keyValues = new SparseArray<>();
    private InputConnection inputConnection;

    public DebitcardKeyboard(Context context) {
        this(context, null, 0);
    }

    public DebitcardKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebitcardKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.keyboard, this, true);
        int[] digitIds = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
                R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
        // The array index is the digit itself, so button_3 maps to "3"; the order of digitIds must
        // stay 0 to 9.
        for (int digit = 0; digit < digitIds.length; digit++) {
            keyValues.put(digitIds[digit], String.valueOf(digit));
            findViewById(digitIds[digit]).setOnClickListener(this);
        }
        findViewById(R.id.dlt_btn).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }

    @Override
    public void onClick(View v) {
        if (inputConnection == null) {
            return;
        }
        if (v.getId() == R.id.dlt_btn) {
            // With no selection, one character before the cursor is deleted; otherwise committing
            // "" replaces the selected text.
            if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                inputConnection.deleteSurroundingText(1, 0);
            } else {
                inputConnection.commitText("", 1);
            }
        } else if (v.getId() == R.id.btn_done) {
            // Only hides the keypad; the connection stays set, so the keys work again once it is
            // shown.
            setVisibility(View.GONE);
        } else {
            // Any other id is a digit key, because only the digit, delete and done keys were given
            // this listener.
            inputConnection.commitText(keyValues.get(v.getId()), 1);
        }
    }
}
