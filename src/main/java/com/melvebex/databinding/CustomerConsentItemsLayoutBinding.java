/*
 * Wraps the customer_consent_items_layout root, a RelativeLayout, together with a CheckBox, the
 * imgSpeaker ImageView, three LinearLayouts and a TextView, each found by id. inflate builds the
 * view tree unattached, optionally adds it to a parent, and hands the root to bind. bind either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first id missing. Fields are final and set once by the constructor.
 */
package com.melvebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvebex.R;

public final class CustomerConsentItemsLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgSpeaker;

  @NonNull
  public final LinearLayout lnr1;

  @NonNull
  public final LinearLayout lnrCheckBox;

  @NonNull
  public final LinearLayout lnrWebView;

  @NonNull
  public final TextView txtconsent;

  public CustomerConsentItemsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView imgSpeaker, @NonNull LinearLayout lnr1,
      @NonNull LinearLayout lnrCheckBox, @NonNull LinearLayout lnrWebView,
      @NonNull TextView txtconsent) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imgSpeaker = imgSpeaker;
    this.lnr1 = lnr1;
    this.lnrCheckBox = lnrCheckBox;
    this.lnrWebView = lnrWebView;
    this.txtconsent = txtconsent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerConsentItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container until the caller places
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerConsentItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the item's own root for bind
    // rather than the parent.
    View root = inflater.inflate(R.layout.customer_consent_items_layout, parent, false);
    // attachToParent set to true needs a non-null parent, which is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerConsentItemsLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      // Lookups go checkbox, imgSpeaker, lnr1, lnrCheckBox, lnrWebView, txtconsent; if lnr1 and
      // txtconsent are both absent, the error names lnr1.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imgSpeaker;
      ImageView imgSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeaker == null) {
        break missingId;
      }

      id = R.id.lnr1;
      LinearLayout lnr1 = ViewBindings.findChildViewById(rootView, id);
      if (lnr1 == null) {
        break missingId;
      }

      id = R.id.lnrCheckBox;
      LinearLayout lnrCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lnrCheckBox == null) {
        break missingId;
      }

      id = R.id.lnrWebView;
      LinearLayout lnrWebView = ViewBindings.findChildViewById(rootView, id);
      if (lnrWebView == null) {
        break missingId;
      }

      id = R.id.txtconsent;
      // Typed as a plain TextView, unlike the CustomYesPay_SDK_TextView fields in the other two
      // bindings, so only TextView members are available on it.
      TextView txtconsent = ViewBindings.findChildViewById(rootView, id);
      if (txtconsent == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a RelativeLayout
      // then fails with ClassCastException instead of the missing-id error.
      return new CustomerConsentItemsLayoutBinding((RelativeLayout) rootView, checkbox, imgSpeaker,
          lnr1, lnrCheckBox, lnrWebView, txtconsent);
    }
    // id holds the id of the lookup that broke out of the block, which getResourceName turns into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
