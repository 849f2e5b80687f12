/*
 * Adds no behaviour of its own: each constructor hands its arguments straight to
 * AppCompatTextView.
 */
package com.melvebex.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The TextView the SDK's layouts use.
 */
public class CustomYesPay_SDK_TextView extends AppCompatTextView {

    public CustomYesPay_SDK_TextView(Context context) {
        super(context);
    }

    /**
     * This is the form used when the view is inflated from a layout.
     */
    public CustomYesPay_SDK_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomYesPay_SDK_TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
