/*
 * Holds typed references to the views in the bottom_sheet_etb_mpin layout: six EditText boxes, a
 * custom keyboard view, a slide-to-act control, a RecyclerView for details, header and account
 * text views, and the containers around them. Callers get an instance from inflate, which builds
 * the layout and hands its root to bind, or by calling bind directly on a tree that is already
 * inflated. bind resolves each required id in a fixed order and either returns a fully populated
 * binding or throws. A constructed instance therefore never holds a missing view, and every field
 * is final and set once in the constructor.
 */
package com.melvebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.R;
import com.melvebex.Utils.BottomSheetKeyboardView;
import com.melvebex.Utils.CustomYesPay_SDK_TextView;

public final class BottomSheetEtbMpinBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so the
   * layout's root must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnProcced;

  /**
   * editBox1 through editBox6 map one to one onto edit_box1 through edit_box6. The constructor and
   * bind keep that order, so swapping two arguments would assign the wrong box to a field with no
   * error.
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

  @NonNull
  public final SlideToActView example;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ImageView imgvector;

  @NonNull
  public final BottomSheetKeyboardView keyboard;

  @NonNull
  public final LinearLayout lnrNo;

  @NonNull
  public final LinearLayout lnrbottom;

  @NonNull
  public final LinearLayout lnrmpin;

  @NonNull
  public final LinearLayout lnrpatnerdetails;

  @NonNull
  public final LinearLayout lnrtransactionType;

  /**
   * Only the view is exposed here; no adapter or layout manager is set on it by this class.
   */
  @NonNull
  public final RecyclerView rcydetails;

  @NonNull
  public final RelativeLayout rlttop;

  @NonNull
  public final RelativeLayout rlttopmpin;

  @NonNull
  public final CustomYesPay_SDK_TextView txtHeaderText;

  @NonNull
  public final CustomYesPay_SDK_TextView txtHeaderTittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtIFSCNumber;

  @NonNull
  public final CustomYesPay_SDK_TextView txtaccountNumber;

  @NonNull
  public final CustomYesPay_SDK_TextView txtacno;

  @NonNull
  public final CustomYesPay_SDK_TextView txtbeneficaryName;

  @NonNull
  public final TextView txtcancel;

  @NonNull
  public final CustomYesPay_SDK_TextView txtenter6digit;

  @NonNull
  public final CustomYesPay_SDK_TextView txtifsc;

  @NonNull
  public final CustomYesPay_SDK_TextView txttxnType;

  public BottomSheetEtbMpinBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnProcced, @NonNull EditText editBox1, @NonNull EditText editBox2,
      @NonNull EditText editBox3, @NonNull EditText editBox4, @NonNull EditText editBox5,
      @NonNull EditText editBox6, @NonNull SlideToActView example, @NonNull ImageView imgCross,
      @NonNull ImageView imgvector, @NonNull BottomSheetKeyboardView keyboard,
      @NonNull LinearLayout lnrNo, @NonNull LinearLayout lnrbottom, @NonNull LinearLayout lnrmpin,
      @NonNull LinearLayout lnrpatnerdetails, @NonNull LinearLayout lnrtransactionType,
      @NonNull RecyclerView rcydetails, @NonNull RelativeLayout rlttop,
      @NonNull RelativeLayout rlttopmpin, @NonNull CustomYesPay_SDK_TextView txtHeaderText,
      @NonNull CustomYesPay_SDK_TextView txtHeaderTittle,
      @NonNull CustomYesPay_SDK_TextView txtIFSCNumber,
      @NonNull CustomYesPay_SDK_TextView txtaccountNumber,
      @NonNull CustomYesPay_SDK_TextView txtacno,
      @NonNull CustomYesPay_SDK_TextView txtbeneficaryName, @NonNull TextView txtcancel,
      @NonNull CustomYesPay_SDK_TextView txtenter6digit, @NonNull CustomYesPay_SDK_TextView txtifsc,
      @NonNull CustomYesPay_SDK_TextView txttxnType) {
    this.rootView = rootView;
    this.btnProcced = btnProcced;
    this.editBox1 = editBox1;
    this.editBox2 = editBox2;
    this.editBox3 = editBox3;
    this.editBox4 = editBox4;
    this.editBox5 = editBox5;
    this.editBox6 = editBox6;
    this.example = example;
    this.imgCross = imgCross;
    this.imgvector = imgvector;
    this.keyboard = keyboard;
    this.lnrNo = lnrNo;
    this.lnrbottom = lnrbottom;
    this.lnrmpin = lnrmpin;
    this.lnrpatnerdetails = lnrpatnerdetails;
    this.lnrtransactionType = lnrtransactionType;
    this.rcydetails = rcydetails;
    this.rlttop = rlttop;
    this.rlttopmpin = rlttopmpin;
    this.txtHeaderText = txtHeaderText;
    this.txtHeaderTittle = txtHeaderTittle;
    this.txtIFSCNumber = txtIFSCNumber;
    this.txtaccountNumber = txtaccountNumber;
    this.txtacno = txtacno;
    this.txtbeneficaryName = txtbeneficaryName;
    this.txtcancel = txtcancel;
    this.txtenter6digit = txtenter6digit;
    this.txtifsc = txtifsc;
    this.txttxnType = txttxnType;
  }

  /**
   * Returns the same RelativeLayout given to the constructor, narrowed from View through a
   * covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no parent layout params are applied to the root.
   */
  @NonNull
  public static BottomSheetEtbMpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static BottomSheetEtbMpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater uses parent only for layout params. With
    // true, the inflater would return the parent instead of the layout root, so attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.bottom_sheet_etb_mpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child by id and stops at the first one that is absent.
   */
  @NonNull
  public static BottomSheetEtbMpinBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and breaks out, id still
    // holds the id that failed.
    int id;
    // Labeled block: any break skips the return at its end and falls through to the exception
    // after the block.
    missingId: {
      id = R.id.btnProcced;
      LinearLayout btnProcced = ViewBindings.findChildViewById(rootView, id);
      if (btnProcced == null) {
        break missingId;
      }

      // Example: if edit_box3 is absent, the checks for btnProcced, edit_box1 and edit_box2 pass.
      // id is then set to R.id.edit_box3, the lookup yields null, and the thrown message ends with
      // that resource's name.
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

      id = R.id.example;
      SlideToActView example = ViewBindings.findChildViewById(rootView, id);
      if (example == null) {
        break missingId;
      }

      id = R.id.img_cross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.imgvector;
      ImageView imgvector = ViewBindings.findChildViewById(rootView, id);
      if (imgvector == null) {
        break missingId;
      }

      id = R.id.keyboard;
      BottomSheetKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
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

      id = R.id.lnrmpin;
      LinearLayout lnrmpin = ViewBindings.findChildViewById(rootView, id);
      if (lnrmpin == null) {
        break missingId;
      }

      id = R.id.lnrpatnerdetails;
      LinearLayout lnrpatnerdetails = ViewBindings.findChildViewById(rootView, id);
      if (lnrpatnerdetails == null) {
        break missingId;
      }

      id = R.id.lnrtransaction_type;
      LinearLayout lnrtransactionType = ViewBindings.findChildViewById(rootView, id);
      if (lnrtransactionType == null) {
        break missingId;
      }

      id = R.id.rcydetails;
      RecyclerView rcydetails = ViewBindings.findChildViewById(rootView, id);
      if (rcydetails == null) {
        break missingId;
      }

      id = R.id.rlttop;
      RelativeLayout rlttop = ViewBindings.findChildViewById(rootView, id);
      if (rlttop == null) {
        break missingId;
      }

      id = R.id.rlttopmpin;
      RelativeLayout rlttopmpin = ViewBindings.findChildViewById(rootView, id);
      if (rlttopmpin == null) {
        break missingId;
      }

      id = R.id.txtHeaderText;
      CustomYesPay_SDK_TextView txtHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderText == null) {
        break missingId;
      }

      id = R.id.txtHeaderTittle;
      CustomYesPay_SDK_TextView txtHeaderTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTittle == null) {
        break missingId;
      }

      id = R.id.txtIFSCNumber;
      CustomYesPay_SDK_TextView txtIFSCNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtIFSCNumber == null) {
        break missingId;
      }

      id = R.id.txtaccountNumber;
      CustomYesPay_SDK_TextView txtaccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtaccountNumber == null) {
        break missingId;
      }

      id = R.id.txtacno;
      CustomYesPay_SDK_TextView txtacno = ViewBindings.findChildViewById(rootView, id);
      if (txtacno == null) {
        break missingId;
      }

      id = R.id.txtbeneficaryName;
      CustomYesPay_SDK_TextView txtbeneficaryName = ViewBindings.findChildViewById(rootView, id);
      if (txtbeneficaryName == null) {
        break missingId;
      }

      id = R.id.txtcancel;
      TextView txtcancel = ViewBindings.findChildViewById(rootView, id);
      if (txtcancel == null) {
        break missingId;
      }

      id = R.id.txtenter6digit;
      CustomYesPay_SDK_TextView txtenter6digit = ViewBindings.findChildViewById(rootView, id);
      if (txtenter6digit == null) {
        break missingId;
      }

      id = R.id.txtifsc;
      CustomYesPay_SDK_TextView txtifsc = ViewBindings.findChildViewById(rootView, id);
      if (txtifsc == null) {
        break missingId;
      }

      id = R.id.txttxnType;
      CustomYesPay_SDK_TextView txttxnType = ViewBindings.findChildViewById(rootView, id);
      if (txttxnType == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new BottomSheetEtbMpinBinding((RelativeLayout) rootView, btnProcced, editBox1,
          editBox2, editBox3, editBox4, editBox5, editBox6, example, imgCross, imgvector, keyboard,
          lnrNo, lnrbottom, lnrmpin, lnrpatnerdetails, lnrtransactionType, rcydetails, rlttop,
          rlttopmpin, txtHeaderText, txtHeaderTittle, txtIFSCNumber, txtaccountNumber, txtacno,
          txtbeneficaryName, txtcancel, txtenter6digit, txtifsc, txttxnType);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
