/*
 * Holds typed references to the views of the bottom_partner_details_items_layout resource: a
 * RelativeLayout root and two custom text views. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required child by id, then either builds the holder or
 * throws an error naming the first id it could not find.
 */
package com.melvebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvebex.R;
import com.melvebex.Utils.CustomYesPay_SDK_TextView;

public final class BottomPartnerDetailsItemsLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rltmain;

  @NonNull
  public final CustomYesPay_SDK_TextView txttittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtvalue;

  public BottomPartnerDetailsItemsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rltmain, @NonNull CustomYesPay_SDK_TextView txttittle,
      @NonNull CustomYesPay_SDK_TextView txtvalue) {
    this.rootView = rootView;
    this.rltmain = rltmain;
    this.txttittle = txttittle;
    this.txtvalue = txtvalue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPartnerDetailsItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPartnerDetailsItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the
    // explicit addView then attaches only on request. A true flag with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_partner_details_items_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPartnerDetailsItemsLayoutBinding bind(@NonNull View rootView) {
    // The root itself serves as rltmain, so rootView and rltmain are the same object. A root that
    // is not a RelativeLayout fails here with ClassCastException before any lookup runs.
    RelativeLayout rltmain = (RelativeLayout) rootView;

    // A missing view leaves this block with its id still in "id".
    int id;
    missingId: {
      id = R.id.txttittle;
      CustomYesPay_SDK_TextView txttittle = ViewBindings.findChildViewById(rootView, id);
      if (txttittle == null) {
        break missingId;
      }

      id = R.id.txtvalue;
      CustomYesPay_SDK_TextView txtvalue = ViewBindings.findChildViewById(rootView, id);
      if (txtvalue == null) {
        break missingId;
      }

      return new BottomPartnerDetailsItemsLayoutBinding((RelativeLayout) rootView, rltmain, txttittle,
          txtvalue);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
