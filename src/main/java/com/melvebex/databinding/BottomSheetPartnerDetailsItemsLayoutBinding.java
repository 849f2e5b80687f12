/*
 * Binds one row of the partner details layout: a RelativeLayout root with a title text view and a
 * value text view. bind treats the root itself as rltmain and looks up only txttittle and
 * txtvalue, throwing with the id's name if either is absent. inflate builds the layout and then
 * delegates to bind.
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

public final class BottomSheetPartnerDetailsItemsLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root in for both fields.
   */
  @NonNull
  public final RelativeLayout rltmain;

  @NonNull
  public final CustomYesPay_SDK_TextView txttittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtvalue;

  public BottomSheetPartnerDetailsItemsLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static BottomSheetPartnerDetailsItemsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static BottomSheetPartnerDetailsItemsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root rather than the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_partner_details_items_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPartnerDetailsItemsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly, so rltmain has no lookup and no missing-id path. A root that is
      // not a RelativeLayout throws ClassCastException here, before any lookup runs.
      RelativeLayout rltmain = (RelativeLayout) rootView;

      // Example: if txttittle is present but txtvalue is not, id holds R.id.txtvalue at the break,
      // and the message names txtvalue.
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

      return new BottomSheetPartnerDetailsItemsLayoutBinding((RelativeLayout) rootView, rltmain,
          txttittle, txtvalue);
    }
    // Reached only through a break, with id holding the absent view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
