/*
 * Holds typed references to the views of the activity_etbcustomer_consent layout so callers need
 * no findViewById calls. inflate builds the layout from a LayoutInflater without attaching it,
 * optionally adds it to a parent, then hands the root to bind. bind looks up 23 child views by id
 * in a fixed order, stops at the first one that is absent and throws with that id's resource name.
 * Otherwise it passes all of them, with the root cast to RelativeLayout, to the constructor. An
 * instance keeps only final view references and has no other state.
 */
package com.melvebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvebex.R;
import com.melvebex.Utils.CustomYesPay_SDK_TextView;
import com.melvebex.Utils.KeyboardView;

public final class ActivityEtbcustomerConsentBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind fills it by casting the view it was
   * given, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnProcced;

  @NonNull
  public final CheckBox checkbox;

  /**
   * editBox1 through editBox6 are six separate EditText views with ids edit_box1 to edit_box6, and
   * bind requires all six.
   */
  @NonNull
  public final EditText editBox1;

  @NonNull
  public final EditText editBox2;

  @NonNull
  public final EditText editBox3;

  @NonNull
  public final EditText editBox4;

  @NonNull
  public final EditText editBox5;

  @NonNull
  public final EditText editBox6;

  /**
   * KeyboardView is the app's own view class from its Utils package, found by the id keyboard like
   * the other views.
   */
  @NonNull
  public final KeyboardView keyboard;

  @NonNull
  public final LinearLayout lnr6otp;

  @NonNull
  public final LinearLayout lnrNo;

  @NonNull
  public final LinearLayout lnrbottom;

  /**
   * Typed as ImageView; if the view under this id is some other type, the checked cast on
   * assignment in bind throws ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final ImageView lnrshowmpin;

  @NonNull
  public final LinearLayout lnrspinner;

  @NonNull
  public final RecyclerView rcyEtbConsentText;

  @NonNull
  public final RelativeLayout rltbgmain;

  @NonNull
  public final RelativeLayout rltotp;

  @NonNull
  public final LinearLayout rlttop;

  @NonNull
  public final Spinner spinnerBankAccount;

  @NonNull
  public final CustomYesPay_SDK_TextView txtHeaderText;

  @NonNull
  public final TextView txtcancel;

  @NonNull
  public final CustomYesPay_SDK_TextView txtconsent;

  @NonNull
  public final CustomYesPay_SDK_TextView txtshow;

  /**
   * Stores the given views as they are, with no null checks or lookups; bind is the path that
   * guarantees every argument was found, so direct callers must supply matching views themselves.
   */
  public ActivityEtbcustomerConsentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnProcced, @NonNull CheckBox checkbox, @NonNull EditText editBox1,
      @NonNull EditText editBox2, @NonNull EditText editBox3, @NonNull EditText editBox4,
      @NonNull EditText editBox5, @NonNull EditText editBox6, @NonNull KeyboardView keyboard,
      @NonNull LinearLayout lnr6otp, @NonNull LinearLayout lnrNo, @NonNull LinearLayout lnrbottom,
      @NonNull ImageView lnrshowmpin, @NonNull LinearLayout lnrspinner,
      @NonNull RecyclerView rcyEtbConsentText, @NonNull RelativeLayout rltbgmain,
      @NonNull RelativeLayout rltotp, @NonNull LinearLayout rlttop,
      @NonNull Spinner spinnerBankAccount, @NonNull CustomYesPay_SDK_TextView txtHeaderText,
      @NonNull TextView txtcancel, @NonNull CustomYesPay_SDK_TextView txtconsent,
      @NonNull CustomYesPay_SDK_TextView txtshow) {
    this.rootView = rootView;
    this.btnProcced = btnProcced;
    this.checkbox = checkbox;
    this.editBox1 = editBox1;
    this.editBox2 = editBox2;
    this.editBox3 = editBox3;
    this.editBox4 = editBox4;
    this.editBox5 = editBox5;
    this.editBox6 = editBox6;
    this.keyboard = keyboard;
    this.lnr6otp = lnr6otp;
    this.lnrNo = lnrNo;
    this.lnrbottom = lnrbottom;
    this.lnrshowmpin = lnrshowmpin;
    this.lnrspinner = lnrspinner;
    this.rcyEtbConsentText = rcyEtbConsentText;
    this.rltbgmain = rltbgmain;
    this.rltotp = rltotp;
    this.rlttop = rlttop;
    this.spinnerBankAccount = spinnerBankAccount;
    this.txtHeaderText = txtHeaderText;
    this.txtcancel = txtcancel;
    this.txtconsent = txtconsent;
    this.txtshow = txtshow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout given at construction, narrowing the plain View type that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivityEtbcustomerConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; with a null parent the inflater
    // builds no LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEtbcustomerConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies LayoutParams and
    // the returned view is the layout root; with true the inflater would return the parent and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_etbcustomer_consent, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEtbcustomerConsentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, which ends the block at this first id.
      id = R.id.btnProcced;
      Button btnProcced = ViewBindings.findChildViewById(rootView, id);
      if (btnProcced == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edit_box1;
      EditText editBox1 = ViewBindings.findChildViewById(rootView, id);
      if (editBox1 == null) {
        break missingId;
      }

      id = R.id.edit_box2;
      EditText editBox2 = ViewBindings.findChildViewById(rootView, id);
      if (editBox2 == null) {
        break missingId;
      }

      id = R.id.edit_box3;
      EditText editBox3 = ViewBindings.findChildViewById(rootView, id);
      if (editBox3 == null) {
        break missingId;
      }

      id = R.id.edit_box4;
      EditText editBox4 = ViewBindings.findChildViewById(rootView, id);
      if (editBox4 == null) {
        break missingId;
      }

      id = R.id.edit_box5;
      EditText editBox5 = ViewBindings.findChildViewById(rootView, id);
      if (editBox5 == null) {
        break missingId;
      }

      id = R.id.edit_box6;
      EditText editBox6 = ViewBindings.findChildViewById(rootView, id);
      if (editBox6 == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.lnr6otp;
      LinearLayout lnr6otp = ViewBindings.findChildViewById(rootView, id);
      if (lnr6otp == null) {
        break missingId;
      }

      id = R.id.lnrNo;
      LinearLayout lnrNo = ViewBindings.findChildViewById(rootView, id);
      if (lnrNo == null) {
        break missingId;
      }

      id = R.id.lnrbottom;
      LinearLayout lnrbottom = ViewBindings.findChildViewById(rootView, id);
      if (lnrbottom == null) {
        break missingId;
      }

      id = R.id.lnrshowmpin;
      ImageView lnrshowmpin = ViewBindings.findChildViewById(rootView, id);
      if (lnrshowmpin == null) {
        break missingId;
      }

      id = R.id.lnrspinner;
      LinearLayout lnrspinner = ViewBindings.findChildViewById(rootView, id);
      if (lnrspinner == null) {
        break missingId;
      }

      id = R.id.rcyEtbConsentText;
      RecyclerView rcyEtbConsentText = ViewBindings.findChildViewById(rootView, id);
      if (rcyEtbConsentText == null) {
        break missingId;
      }

      id = R.id.rltbgmain;
      RelativeLayout rltbgmain = ViewBindings.findChildViewById(rootView, id);
      if (rltbgmain == null) {
        break missingId;
      }

      id = R.id.rltotp;
      RelativeLayout rltotp = ViewBindings.findChildViewById(rootView, id);
      if (rltotp == null) {
        break missingId;
      }

      id = R.id.rlttop;
      LinearLayout rlttop = ViewBindings.findChildViewById(rootView, id);
      if (rlttop == null) {
        break missingId;
      }

      id = R.id.spinnerBankAccount;
      Spinner spinnerBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBankAccount == null) {
        break missingId;
      }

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

      id = R.id.txtconsent;
      CustomYesPay_SDK_TextView txtconsent = ViewBindings.findChildViewById(rootView, id);
      if (txtconsent == null) {
        break missingId;
      }

      id = R.id.txtshow;
      CustomYesPay_SDK_TextView txtshow = ViewBindings.findChildViewById(rootView, id);
      if (txtshow == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the root cast throws ClassCastException if the
      // layout's top-level view is not a RelativeLayout.
      return new ActivityEtbcustomerConsentBinding((RelativeLayout) rootView, btnProcced, checkbox,
          editBox1, editBox2, editBox3, editBox4, editBox5, editBox6, keyboard, lnr6otp, lnrNo,
          lnrbottom, lnrshowmpin, lnrspinner, rcyEtbConsentText, rltbgmain, rltotp, rlttop,
          spinnerBankAccount, txtHeaderText, txtcancel, txtconsent, txtshow);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/name string. For example, if only txtshow is absent, every earlier check
    // passes, id is R.id.txtshow and the message ends with :id/txtshow.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as an exception rather than as a null field, which is what lets
    // every public field be marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
