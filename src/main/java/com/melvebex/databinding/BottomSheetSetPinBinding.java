/*
 * Wraps the bottom_sheet_set_pin layout so callers get typed references to its views instead of
 * calling findViewById. The inflate overloads build the view tree, and bind then looks up every
 * required child by id in a fixed order. Construction succeeds only if every lookup returns a
 * view. Otherwise bind throws, naming the first id in that order that had no matching view. The
 * resulting object holds only final references, and its views are shared with whatever hierarchy
 * the root is later attached to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.R;
import com.melvebex.Utils.BottomSheetKeyboardView;
import com.melvebex.Utils.CustomYesPay_SDK_TextView;

/**
 * Immutable holder of view references. Every field is assigned once in the constructor and none is
 * reassigned, so one instance always points at the same inflated tree. Create it through inflate
 * or bind so that the lookups and null checks run, rather than calling the constructor with views
 * gathered elsewhere.
 */
public final class BottomSheetSetPinBinding implements ViewBinding {
  /**
   * The layout's top view. It is typed as RelativeLayout because bind casts the given root to that
   * class. getRoot hands out this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnProcced;

  /**
   * One of eighteen EditText fields, editBox1 through editBox18. Declaration, constructor and
   * lookup all list them in string order (1, 10 to 18, then 2 to 9), not numeric order. Code that
   * walks them as a sequence must order them itself.
   */
  @NonNull
  public final EditText editBox1;

  @NonNull
  public final EditText editBox10;

  @NonNull
  public final EditText editBox11;

  @NonNull
  public final EditText editBox12;

  @NonNull
  public final EditText editBox13;

  @NonNull
  public final EditText editBox14;

  @NonNull
  public final EditText editBox15;

  @NonNull
  public final EditText editBox16;

  @NonNull
  public final EditText editBox17;

  @NonNull
  public final EditText editBox18;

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
  public final EditText editBox7;

  @NonNull
  public final EditText editBox8;

  @NonNull
  public final EditText editBox9;

  /**
   * Two fields, this one and sldeswipetoconfirm, hold SlideToActView widgets from the slidetoact
   * library. Each is bound separately, so the layout must contain both ids.
   */
  @NonNull
  public final SlideToActView example;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ImageView imgvector;

  /**
   * Custom view type from the app's Utils package. Its behaviour is defined there, not in this
   * binding.
   */
  @NonNull
  public final BottomSheetKeyboardView keyboard;

  @NonNull
  public final LinearLayout lnr6digitpin;

  @NonNull
  public final LinearLayout lnr6otp;

  @NonNull
  public final LinearLayout lnrNo;

  @NonNull
  public final LinearLayout lnrbottom;

  @NonNull
  public final LinearLayout lnrmpin;

  /**
   * This field and the next two are declared as ImageView despite sharing the lnr prefix with
   * LinearLayout fields. Treat them by their declared type.
   */
  @NonNull
  public final ImageView lnrshowmconfirmpin;

  @NonNull
  public final ImageView lnrshowmpin;

  @NonNull
  public final ImageView lnrshowotp;

  @NonNull
  public final LinearLayout lnrtransactionType;

  @NonNull
  public final LinearLayout lnrviewdetailstext;

  @NonNull
  public final RelativeLayout rltenterconfirmmpin;

  @NonNull
  public final RelativeLayout rltentermpin;

  @NonNull
  public final RelativeLayout rltotp;

  @NonNull
  public final RelativeLayout rltslider;

  @NonNull
  public final RelativeLayout rlttop;

  @NonNull
  public final RelativeLayout rlttopmpin;

  @NonNull
  public final SlideToActView sldeswipetoconfirm;

  /**
   * Most text fields use the app's CustomYesPay_SDK_TextView subclass. txtcancel is the exception
   * and is a plain TextView.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView txt6digitpinerror;

  @NonNull
  public final CustomYesPay_SDK_TextView txtHeaderText;

  @NonNull
  public final CustomYesPay_SDK_TextView txtHeaderTittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtTime;

  @NonNull
  public final CustomYesPay_SDK_TextView txtattempts;

  @NonNull
  public final TextView txtcancel;

  @NonNull
  public final CustomYesPay_SDK_TextView txtcardnumber;

  @NonNull
  public final CustomYesPay_SDK_TextView txtconfirm6digitpinerror;

  @NonNull
  public final CustomYesPay_SDK_TextView txtotpText;

  @NonNull
  public final CustomYesPay_SDK_TextView txtresend;

  @NonNull
  public final CustomYesPay_SDK_TextView txtshow;

  @NonNull
  public final CustomYesPay_SDK_TextView txttop;

  @NonNull
  public final CustomYesPay_SDK_TextView txttxnType;

  public BottomSheetSetPinBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnProcced, @NonNull EditText editBox1, @NonNull EditText editBox10,
      @NonNull EditText editBox11, @NonNull EditText editBox12, @NonNull EditText editBox13,
      @NonNull EditText editBox14, @NonNull EditText editBox15, @NonNull EditText editBox16,
      @NonNull EditText editBox17, @NonNull EditText editBox18, @NonNull EditText editBox2,
      @NonNull EditText editBox3, @NonNull EditText editBox4, @NonNull EditText editBox5,
      @NonNull EditText editBox6, @NonNull EditText editBox7, @NonNull EditText editBox8,
      @NonNull EditText editBox9, @NonNull SlideToActView example, @NonNull ImageView imgCross,
      @NonNull ImageView imgvector, @NonNull BottomSheetKeyboardView keyboard,
      @NonNull LinearLayout lnr6digitpin, @NonNull LinearLayout lnr6otp,
      @NonNull LinearLayout lnrNo, @NonNull LinearLayout lnrbottom, @NonNull LinearLayout lnrmpin,
      @NonNull ImageView lnrshowmconfirmpin, @NonNull ImageView lnrshowmpin,
      @NonNull ImageView lnrshowotp, @NonNull LinearLayout lnrtransactionType,
      @NonNull LinearLayout lnrviewdetailstext, @NonNull RelativeLayout rltenterconfirmmpin,
      @NonNull RelativeLayout rltentermpin, @NonNull RelativeLayout rltotp,
      @NonNull RelativeLayout rltslider, @NonNull RelativeLayout rlttop,
      @NonNull RelativeLayout rlttopmpin, @NonNull SlideToActView sldeswipetoconfirm,
      @NonNull CustomYesPay_SDK_TextView txt6digitpinerror,
      @NonNull CustomYesPay_SDK_TextView txtHeaderText,
      @NonNull CustomYesPay_SDK_TextView txtHeaderTittle, @NonNull CustomYesPay_SDK_TextView txtTime,
      @NonNull CustomYesPay_SDK_TextView txtattempts, @NonNull TextView txtcancel,
      @NonNull CustomYesPay_SDK_TextView txtcardnumber,
      @NonNull CustomYesPay_SDK_TextView txtconfirm6digitpinerror,
      @NonNull CustomYesPay_SDK_TextView txtotpText, @NonNull CustomYesPay_SDK_TextView txtresend,
      @NonNull CustomYesPay_SDK_TextView txtshow, @NonNull CustomYesPay_SDK_TextView txttop,
      @NonNull CustomYesPay_SDK_TextView txttxnType) {
    this.rootView = rootView;
    this.btnProcced = btnProcced;
    this.editBox1 = editBox1;
    this.editBox10 = editBox10;
    this.editBox11 = editBox11;
    this.editBox12 = editBox12;
    this.editBox13 = editBox13;
    this.editBox14 = editBox14;
    this.editBox15 = editBox15;
    this.editBox16 = editBox16;
    this.editBox17 = editBox17;
    this.editBox18 = editBox18;
    this.editBox2 = editBox2;
    this.editBox3 = editBox3;
    this.editBox4 = editBox4;
    this.editBox5 = editBox5;
    this.editBox6 = editBox6;
    this.editBox7 = editBox7;
    this.editBox8 = editBox8;
    this.editBox9 = editBox9;
    this.example = example;
    this.imgCross = imgCross;
    this.imgvector = imgvector;
    this.keyboard = keyboard;
    this.lnr6digitpin = lnr6digitpin;
    this.lnr6otp = lnr6otp;
    this.lnrNo = lnrNo;
    this.lnrbottom = lnrbottom;
    this.lnrmpin = lnrmpin;
    this.lnrshowmconfirmpin = lnrshowmconfirmpin;
    this.lnrshowmpin = lnrshowmpin;
    this.lnrshowotp = lnrshowotp;
    this.lnrtransactionType = lnrtransactionType;
    this.lnrviewdetailstext = lnrviewdetailstext;
    this.rltenterconfirmmpin = rltenterconfirmmpin;
    this.rltentermpin = rltentermpin;
    this.rltotp = rltotp;
    this.rltslider = rltslider;
    this.rlttop = rlttop;
    this.rlttopmpin = rlttopmpin;
    this.sldeswipetoconfirm = sldeswipetoconfirm;
    this.txt6digitpinerror = txt6digitpinerror;
    this.txtHeaderText = txtHeaderText;
    this.txtHeaderTittle = txtHeaderTittle;
    this.txtTime = txtTime;
    this.txtattempts = txtattempts;
    this.txtcancel = txtcancel;
    this.txtcardnumber = txtcardnumber;
    this.txtconfirm6digitpinerror = txtconfirm6digitpinerror;
    this.txtotpText = txtotpText;
    this.txtresend = txtresend;
    this.txtshow = txtshow;
    this.txttop = txttop;
    this.txttxnType = txttxnType;
  }

  /**
   * Covariant override of ViewBinding.getRoot, which returns View. Callers get the RelativeLayout
   * without casting, and it is the object to pass to setContentView or a dialog.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and attachToParent false. The returned root is detached,
   * and the caller must add it to a window or container itself.
   */
  @NonNull
  public static BottomSheetSetPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted. A non-null parent
    // still supplies the layout parameters for the root. Attaching is done by the explicit addView
    // below, so inflate always returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_set_pin, parent, false);
    // Precondition: attachToParent true requires a non-null parent. With a null parent, the
    // addView call throws a NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached, if requested, before the children are looked up. A missing id
    // therefore throws while the view is already in the parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree, such as one inflated elsewhere. Each id is
   * looked up with ViewBindings.findChildViewById, which searches the descendants of rootView. The
   * local id always holds the id currently being checked, so after a break it names exactly the
   * view that was missing. If every lookup succeeds, the method returns from inside the block and
   * the throw below is never reached.
   */
  @NonNull
  public static BottomSheetSetPinBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // A labeled block, not a loop. break missingId skips all remaining lookups and continues at
    // the resource-name line after the block. Only the first missing id is ever reported, even if
    // several are absent.
    missingId: {
      // Assigning id before each lookup keeps the reported name correct. If an assignment were
      // skipped, a failure would report the previous view's id instead.
      id = R.id.btnProcced;
      LinearLayout btnProcced = ViewBindings.findChildViewById(rootView, id);
      if (btnProcced == null) {
        break missingId;
      }

      // Lookups follow the same string order as the fields. For example, if edit_box2 and
      // edit_box10 were both absent, edit_box10 is checked first and is the one reported.
      id = R.id.edit_box1;
      EditText editBox1 = ViewBindings.findChildViewById(rootView, id);
      if (editBox1 == null) {
        break missingId;
      }

      id = R.id.edit_box10;
      EditText editBox10 = ViewBindings.findChildViewById(rootView, id);
      if (editBox10 == null) {
        break missingId;
      }

      id = R.id.edit_box11;
      EditText editBox11 = ViewBindings.findChildViewById(rootView, id);
      if (editBox11 == null) {
        break missingId;
      }

      id = R.id.edit_box12;
      EditText editBox12 = ViewBindings.findChildViewById(rootView, id);
      if (editBox12 == null) {
        break missingId;
      }

      id = R.id.edit_box13;
      EditText editBox13 = ViewBindings.findChildViewById(rootView, id);
      if (editBox13 == null) {
        break missingId;
      }

      id = R.id.edit_box14;
      EditText editBox14 = ViewBindings.findChildViewById(rootView, id);
      if (editBox14 == null) {
        break missingId;
      }

      id = R.id.edit_box15;
      EditText editBox15 = ViewBindings.findChildViewById(rootView, id);
      if (editBox15 == null) {
        break missingId;
      }

      id = R.id.edit_box16;
      EditText editBox16 = ViewBindings.findChildViewById(rootView, id);
      if (editBox16 == null) {
        break missingId;
      }

      id = R.id.edit_box17;
      EditText editBox17 = ViewBindings.findChildViewById(rootView, id);
      if (editBox17 == null) {
        break missingId;
      }

      id = R.id.edit_box18;
      EditText editBox18 = ViewBindings.findChildViewById(rootView, id);
      if (editBox18 == null) {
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

      id = R.id.edit_box7;
      EditText editBox7 = ViewBindings.findChildViewById(rootView, id);
      if (editBox7 == null) {
        break missingId;
      }

      id = R.id.edit_box8;
      EditText editBox8 = ViewBindings.findChildViewById(rootView, id);
      if (editBox8 == null) {
        break missingId;
      }

      id = R.id.edit_box9;
      EditText editBox9 = ViewBindings.findChildViewById(rootView, id);
      if (editBox9 == null) {
        break missingId;
      }

      // findChildViewById is generic, and the cast happens at this assignment. A view with this id
      // that is not a SlideToActView causes a ClassCastException here, not the missing-view
      // exception.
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

      // The same type rule applies to the custom keyboard view. A plain view with id keyboard in
      // the layout fails the cast rather than binding.
      id = R.id.keyboard;
      BottomSheetKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.lnr6digitpin;
      LinearLayout lnr6digitpin = ViewBindings.findChildViewById(rootView, id);
      if (lnr6digitpin == null) {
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

      id = R.id.lnrmpin;
      LinearLayout lnrmpin = ViewBindings.findChildViewById(rootView, id);
      if (lnrmpin == null) {
        break missingId;
      }

      id = R.id.lnrshowmconfirmpin;
      ImageView lnrshowmconfirmpin = ViewBindings.findChildViewById(rootView, id);
      if (lnrshowmconfirmpin == null) {
        break missingId;
      }

      id = R.id.lnrshowmpin;
      ImageView lnrshowmpin = ViewBindings.findChildViewById(rootView, id);
      if (lnrshowmpin == null) {
        break missingId;
      }

      id = R.id.lnrshowotp;
      ImageView lnrshowotp = ViewBindings.findChildViewById(rootView, id);
      if (lnrshowotp == null) {
        break missingId;
      }

      // The Java name lnrtransactionType comes from the resource id lnrtransaction_type. Renaming
      // the id in XML changes both this lookup and the field name.
      id = R.id.lnrtransaction_type;
      LinearLayout lnrtransactionType = ViewBindings.findChildViewById(rootView, id);
      if (lnrtransactionType == null) {
        break missingId;
      }

      id = R.id.lnrviewdetailstext;
      LinearLayout lnrviewdetailstext = ViewBindings.findChildViewById(rootView, id);
      if (lnrviewdetailstext == null) {
        break missingId;
      }

      id = R.id.rltenterconfirmmpin;
      RelativeLayout rltenterconfirmmpin = ViewBindings.findChildViewById(rootView, id);
      if (rltenterconfirmmpin == null) {
        break missingId;
      }

      id = R.id.rltentermpin;
      RelativeLayout rltentermpin = ViewBindings.findChildViewById(rootView, id);
      if (rltentermpin == null) {
        break missingId;
      }

      id = R.id.rltotp;
      RelativeLayout rltotp = ViewBindings.findChildViewById(rootView, id);
      if (rltotp == null) {
        break missingId;
      }

      id = R.id.rltslider;
      RelativeLayout rltslider = ViewBindings.findChildViewById(rootView, id);
      if (rltslider == null) {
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

      id = R.id.sldeswipetoconfirm;
      SlideToActView sldeswipetoconfirm = ViewBindings.findChildViewById(rootView, id);
      if (sldeswipetoconfirm == null) {
        break missingId;
      }

      id = R.id.txt6digitpinerror;
      CustomYesPay_SDK_TextView txt6digitpinerror = ViewBindings.findChildViewById(rootView, id);
      if (txt6digitpinerror == null) {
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

      id = R.id.txtTime;
      CustomYesPay_SDK_TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtattempts;
      CustomYesPay_SDK_TextView txtattempts = ViewBindings.findChildViewById(rootView, id);
      if (txtattempts == null) {
        break missingId;
      }

      // This lookup expects a plain TextView. Any TextView subclass, including the custom one,
      // also satisfies the assignment.
      id = R.id.txtcancel;
      TextView txtcancel = ViewBindings.findChildViewById(rootView, id);
      if (txtcancel == null) {
        break missingId;
      }

      id = R.id.txtcardnumber;
      CustomYesPay_SDK_TextView txtcardnumber = ViewBindings.findChildViewById(rootView, id);
      if (txtcardnumber == null) {
        break missingId;
      }

      id = R.id.txtconfirm6digitpinerror;
      CustomYesPay_SDK_TextView txtconfirm6digitpinerror = ViewBindings.findChildViewById(rootView, id);
      if (txtconfirm6digitpinerror == null) {
        break missingId;
      }

      id = R.id.txtotpText;
      CustomYesPay_SDK_TextView txtotpText = ViewBindings.findChildViewById(rootView, id);
      if (txtotpText == null) {
        break missingId;
      }

      id = R.id.txtresend;
      CustomYesPay_SDK_TextView txtresend = ViewBindings.findChildViewById(rootView, id);
      if (txtresend == null) {
        break missingId;
      }

      id = R.id.txtshow;
      CustomYesPay_SDK_TextView txtshow = ViewBindings.findChildViewById(rootView, id);
      if (txtshow == null) {
        break missingId;
      }

      id = R.id.txttop;
      CustomYesPay_SDK_TextView txttop = ViewBindings.findChildViewById(rootView, id);
      if (txttop == null) {
        break missingId;
      }

      // The last of 53 child lookups. Adding a view to the binding means adding a lookup block
      // here, a constructor parameter, a field, and an argument in the return, all in matching
      // order.
      id = R.id.txttxnType;
      CustomYesPay_SDK_TextView txttxnType = ViewBindings.findChildViewById(rootView, id);
      if (txttxnType == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several share a type,
      // such as the eighteen EditTexts, so a swap still compiles but binds the wrong widget. The
      // cast requires the given root to be a RelativeLayout, or it throws ClassCastException.
      return new BottomSheetSetPinBinding((RelativeLayout) rootView, btnProcced, editBox1, editBox10,
          editBox11, editBox12, editBox13, editBox14, editBox15, editBox16, editBox17, editBox18,
          editBox2, editBox3, editBox4, editBox5, editBox6, editBox7, editBox8, editBox9, example,
          imgCross, imgvector, keyboard, lnr6digitpin, lnr6otp, lnrNo, lnrbottom, lnrmpin,
          lnrshowmconfirmpin, lnrshowmpin, lnrshowotp, lnrtransactionType, lnrviewdetailstext,
          rltenterconfirmmpin, rltentermpin, rltotp, rltslider, rlttop, rlttopmpin,
          sldeswipetoconfirm, txt6digitpinerror, txtHeaderText, txtHeaderTittle, txtTime,
          txtattempts, txtcancel, txtcardnumber, txtconfirm6digitpinerror, txtotpText, txtresend,
          txtshow, txttop, txttxnType);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package-qualified
    // resource name, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name. It surfaces immediately at
    // bind time instead of later when a field would be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
