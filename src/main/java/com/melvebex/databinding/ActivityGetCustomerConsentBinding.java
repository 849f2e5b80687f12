/*
 * Holds typed references to the views of the activity_get_customer_consent layout. inflate builds
 * the layout unattached, optionally adds it to a parent and passes the root to bind. bind looks up
 * 20 child views by id in a fixed order and throws on the first absent one with its resource name.
 * It also records the root itself as rootLayout, so the constructor receives the root twice. The
 * result is a fixed set of final view references with no other state.
 */
package com.melvebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvebex.R;
import com.melvebex.Utils.CustomYesPay_SDK_TextView;

public final class ActivityGetCustomerConsentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnProcced;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final ImageView imgvector;

  @NonNull
  public final LinearLayout lnr1;

  @NonNull
  public final LinearLayout lnr2;

  @NonNull
  public final LinearLayout lnrNo;

  /**
   * Typed as CardView here, while ActivityEtbcustomerConsentBinding types its lnrbottom as a
   * LinearLayout; each binding follows the view type in its own layout.
   */
  @NonNull
  public final CardView lnrbottom;

  @NonNull
  public final RecyclerView rcyconsenttext;

  @NonNull
  public final RelativeLayout rltbgmain;

  @NonNull
  public final LinearLayout rlttop;

  /**
   * Refers to the same object as rootView; bind assigns both from the root view rather than
   * looking this one up by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomYesPay_SDK_TextView txtHeaderText;

  @NonNull
  public final TextView txtcancel;

  /**
   * The views form three numbered groups, checkboxN, txtconsentN and txttitleN for N from 1 to 3,
   * each view with its own id and each one required by bind.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView txtconsent1;

  @NonNull
  public final CustomYesPay_SDK_TextView txtconsent2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtconsent3;

  @NonNull
  public final CustomYesPay_SDK_TextView txttitle1;

  @NonNull
  public final CustomYesPay_SDK_TextView txttitle2;

  @NonNull
  public final CustomYesPay_SDK_TextView txttitle3;

  /**
   * Stores the given views without checks; only bind guarantees each argument was found and that
   * rootView and rootLayout are the same view.
   */
  public ActivityGetCustomerConsentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnProcced, @NonNull CheckBox checkbox1, @NonNull CheckBox checkbox2,
      @NonNull CheckBox checkbox3, @NonNull ImageView imgvector, @NonNull LinearLayout lnr1,
      @NonNull LinearLayout lnr2, @NonNull LinearLayout lnrNo, @NonNull CardView lnrbottom,
      @NonNull RecyclerView rcyconsenttext, @NonNull RelativeLayout rltbgmain,
      @NonNull LinearLayout rlttop, @NonNull RelativeLayout rootLayout,
      @NonNull CustomYesPay_SDK_TextView txtHeaderText, @NonNull TextView txtcancel,
      @NonNull CustomYesPay_SDK_TextView txtconsent1, @NonNull CustomYesPay_SDK_TextView txtconsent2,
      @NonNull CustomYesPay_SDK_TextView txtconsent3, @NonNull CustomYesPay_SDK_TextView txttitle1,
      @NonNull CustomYesPay_SDK_TextView txttitle2, @NonNull CustomYesPay_SDK_TextView txttitle3) {
    this.rootView = rootView;
    this.btnProcced = btnProcced;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.imgvector = imgvector;
    this.lnr1 = lnr1;
    this.lnr2 = lnr2;
    this.lnrNo = lnrNo;
    this.lnrbottom = lnrbottom;
    this.rcyconsenttext = rcyconsenttext;
    this.rltbgmain = rltbgmain;
    this.rlttop = rlttop;
    this.rootLayout = rootLayout;
    this.txtHeaderText = txtHeaderText;
    this.txtcancel = txtcancel;
    this.txtconsent1 = txtconsent1;
    this.txtconsent2 = txtconsent2;
    this.txtconsent3 = txtconsent3;
    this.txttitle1 = txttitle1;
    this.txttitle2 = txttitle2;
    this.txttitle3 = txttitle3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given at construction, the same object as rootLayout when built
    // through bind.
    return rootView;
  }

  @NonNull
  public static ActivityGetCustomerConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetCustomerConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent;
    // attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_get_customer_consent, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetCustomerConsentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById searches only beneath rootView and returns null when rootView is not a
      // ViewGroup, which ends the block at this first id.
      id = R.id.btnProcced;
      Button btnProcced = ViewBindings.findChildViewById(rootView, id);
      if (btnProcced == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox3;
      CheckBox checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.imgvector;
      ImageView imgvector = ViewBindings.findChildViewById(rootView, id);
      if (imgvector == null) {
        break missingId;
      }

      id = R.id.lnr1;
      LinearLayout lnr1 = ViewBindings.findChildViewById(rootView, id);
      if (lnr1 == null) {
        break missingId;
      }

      id = R.id.lnr2;
      LinearLayout lnr2 = ViewBindings.findChildViewById(rootView, id);
      if (lnr2 == null) {
        break missingId;
      }

      id = R.id.lnrNo;
      LinearLayout lnrNo = ViewBindings.findChildViewById(rootView, id);
      if (lnrNo == null) {
        break missingId;
      }

      id = R.id.lnrbottom;
      CardView lnrbottom = ViewBindings.findChildViewById(rootView, id);
      if (lnrbottom == null) {
        break missingId;
      }

      id = R.id.rcyconsenttext;
      RecyclerView rcyconsenttext = ViewBindings.findChildViewById(rootView, id);
      if (rcyconsenttext == null) {
        break missingId;
      }

      id = R.id.rltbgmain;
      RelativeLayout rltbgmain = ViewBindings.findChildViewById(rootView, id);
      if (rltbgmain == null) {
        break missingId;
      }

      id = R.id.rlttop;
      LinearLayout rlttop = ViewBindings.findChildViewById(rootView, id);
      if (rlttop == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips rootView itself, so it is taken
      // by cast. A root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups run, so that error wins even if later views are also absent.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.txtHeaderText;
      CustomYesPay_SDK_TextView txtHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderText == null) {
        break missingId;
      }

      id = R.id.txtcancel;
      TextView txtcancel = ViewBindings.findChildViewById(rootView, id);
      if (txtcancel == null) {
        break missingId;
      }

      id = R.id.txtconsent1;
      CustomYesPay_SDK_TextView txtconsent1 = ViewBindings.findChildViewById(rootView, id);
      if (txtconsent1 == null) {
        break missingId;
      }

      id = R.id.txtconsent2;
      CustomYesPay_SDK_TextView txtconsent2 = ViewBindings.findChildViewById(rootView, id);
      if (txtconsent2 == null) {
        break missingId;
      }

      id = R.id.txtconsent3;
      CustomYesPay_SDK_TextView txtconsent3 = ViewBindings.findChildViewById(rootView, id);
      if (txtconsent3 == null) {
        break missingId;
      }

      id = R.id.txttitle1;
      CustomYesPay_SDK_TextView txttitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txttitle1 == null) {
        break missingId;
      }

      id = R.id.txttitle2;
      CustomYesPay_SDK_TextView txttitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txttitle2 == null) {
        break missingId;
      }

      id = R.id.txttitle3;
      CustomYesPay_SDK_TextView txttitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txttitle3 == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeed; the same rootView is passed both as the root
      // and as rootLayout.
      return new ActivityGetCustomerConsentBinding((RelativeLayout) rootView, btnProcced, checkbox1,
          checkbox2, checkbox3, imgvector, lnr1, lnr2, lnrNo, lnrbottom, rcyconsenttext, rltbgmain,
          rlttop, rootLayout, txtHeaderText, txtcancel, txtconsent1, txtconsent2, txtconsent3,
          txttitle1, txttitle2, txttitle3);
    }
    // id holds the first id whose lookup returned null. For example, if checkbox2 and txttitle3
    // are both absent, the block exits at checkbox2 and the message names only :id/checkbox2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
