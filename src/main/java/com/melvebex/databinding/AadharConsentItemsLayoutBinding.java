/*
 * Gives typed access to the views of the aadhar_consent_items_layout layout. inflate builds the
 * view tree and hands its root to bind. bind finds six required children by id in a fixed order
 * and constructs the binding only when every one is present. The first id not found is reported by
 * resource name in a NullPointerException.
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

public final class AadharConsentItemsLayoutBinding implements ViewBinding {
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

  /**
   * Stores views already found; bind is the path that checks each one is present before calling
   * this.
   */
  public AadharConsentItemsLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static AadharConsentItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout attributes get no LayoutParams until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AadharConsentItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand when asked; attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.aadhar_consent_items_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AadharConsentItemsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the exception.
    missingId: {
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
      TextView txtconsent = ViewBindings.findChildViewById(rootView, id);
      if (txtconsent == null) {
        break missingId;
      }

      // rootView must be the layout's RelativeLayout root, otherwise the cast throws
      // ClassCastException.
      return new AadharConsentItemsLayoutBinding((RelativeLayout) rootView, checkbox, imgSpeaker,
          lnr1, lnrCheckBox, lnrWebView, txtconsent);
    }
    // getResourceName gives the full package:type/name string of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
