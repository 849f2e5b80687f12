/*
 * Binds the bottom_sheet_keyboard layout: a LinearLayout root holding ten digit text views,
 * button_0 through button_9, and a delete image view. inflate builds the layout and passes its
 * root to bind, or callers can call bind on a tree that is already inflated. bind looks up the
 * eleven children in order and either constructs the binding or throws with the name of the first
 * absent id. No listeners are attached here; the class only exposes the views.
 */
package com.melvebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvebex.R;
import com.melvebex.Utils.CustomYesPay_SDK_TextView;

public final class BottomSheetKeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * button0 through button9 map one to one onto ids button_0 through button_9, so each field's
   * index equals the digit of its id.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView button0;

  @NonNull
  public final CustomYesPay_SDK_TextView button1;

  @NonNull
  public final CustomYesPay_SDK_TextView button2;

  @NonNull
  public final CustomYesPay_SDK_TextView button3;

  @NonNull
  public final CustomYesPay_SDK_TextView button4;

  @NonNull
  public final CustomYesPay_SDK_TextView button5;

  @NonNull
  public final CustomYesPay_SDK_TextView button6;

  @NonNull
  public final CustomYesPay_SDK_TextView button7;

  @NonNull
  public final CustomYesPay_SDK_TextView button8;

  @NonNull
  public final CustomYesPay_SDK_TextView button9;

  /**
   * Bound to dlt_btn. Unlike the digit keys, it is an ImageView rather than a text view.
   */
  @NonNull
  public final ImageView dltBtn;

  /**
   * Stores each view as given with no checks; only bind guarantees the arguments are non-null.
   */
  public BottomSheetKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull CustomYesPay_SDK_TextView button0, @NonNull CustomYesPay_SDK_TextView button1,
      @NonNull CustomYesPay_SDK_TextView button2, @NonNull CustomYesPay_SDK_TextView button3,
      @NonNull CustomYesPay_SDK_TextView button4, @NonNull CustomYesPay_SDK_TextView button5,
      @NonNull CustomYesPay_SDK_TextView button6, @NonNull CustomYesPay_SDK_TextView button7,
      @NonNull CustomYesPay_SDK_TextView button8, @NonNull CustomYesPay_SDK_TextView button9,
      @NonNull ImageView dltBtn) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.dltBtn = dltBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static BottomSheetKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent.
    // Attaching, when requested, is done explicitly below.
    View root = inflater.inflate(R.layout.bottom_sheet_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetKeyboardBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup breaks out, it still holds the id that
    // was missing.
    int id;
    missingId: {
      // Example: if button_7 is missing, button_0 through button_6 are found, id is R.id.button_7
      // at the break, and the exception message ends with that resource's name.
      id = R.id.button_0;
      CustomYesPay_SDK_TextView button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button_1;
      CustomYesPay_SDK_TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      CustomYesPay_SDK_TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      CustomYesPay_SDK_TextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_4;
      CustomYesPay_SDK_TextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button_5;
      CustomYesPay_SDK_TextView button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button_6;
      CustomYesPay_SDK_TextView button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button_7;
      CustomYesPay_SDK_TextView button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button_8;
      CustomYesPay_SDK_TextView button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button_9;
      CustomYesPay_SDK_TextView button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.dlt_btn;
      ImageView dltBtn = ViewBindings.findChildViewById(rootView, id);
      if (dltBtn == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. rootView must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new BottomSheetKeyboardBinding((LinearLayout) rootView, button0, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, dltBtn);
    }
    // Resolves the failing id to its resource name for the message, and then throws instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
