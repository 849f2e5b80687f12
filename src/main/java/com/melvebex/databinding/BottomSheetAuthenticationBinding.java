/*
 * Holds typed references to the views that the bottom_sheet_authentication layout contains, so
 * callers can reach those views through fields instead of repeated lookups. Control enters through
 * inflate, which builds the view tree from the layout resource and can attach it to a parent, and
 * then passes to bind. bind walks the tree, resolves each required child by resource ID and stops
 * at the first one that is absent. Only when every lookup succeeds does bind call the constructor,
 * which stores each view in a public final field. The object has no other state and no methods
 * that change it. getRoot returns the top RelativeLayout so a container can display the sheet.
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

/**
 * Implements ViewBinding, so code written against that interface can get the root through getRoot
 * without knowing the concrete layout. Instances should come from bind, either directly or through
 * inflate. The constructor performs no checks and accepts whatever views it is given, while bind
 * ensures that each reference is non-null and comes from the same tree. The class and all its
 * fields are final, so a binding is fixed once built. To cover a different view tree, call bind
 * again.
 */
public final class BottomSheetAuthenticationBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. bind receives it as a plain View and casts
   * it, so the layout's root element must be a RelativeLayout. Otherwise bind throws
   * ClassCastException when it reaches the cast.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnProcced;

  /**
   * The edit boxes are declared in the text order of their names rather than numeric order, so
   * editBox10 through editBox14 sit between editBox1 and editBox2. The constructor's parameters
   * and the argument list in bind follow the same order. Code that walks the boxes by number has
   * to list them explicitly rather than rely on declaration order.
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
   * Typed as the slide-to-act widget from the com.ncorti.slidetoact library, so callers can use
   * that widget's own API without casting. bind looks it up under the ID example, and the field
   * keeps that name.
   */
  @NonNull
  public final SlideToActView example;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ImageView imgYblLogo;

  @NonNull
  public final ImageView imgvector;

  /**
   * Held as the project's BottomSheetKeyboardView type rather than a generic View, so the layout
   * must declare that class, or a subclass, under the keyboard ID. A different class under that ID
   * causes a ClassCastException at the assignment in bind, not the missing-ID error.
   */
  @NonNull
  public final BottomSheetKeyboardView keyboard;

  @NonNull
  public final LinearLayout lnrAtm;

  @NonNull
  public final LinearLayout lnrNo;

  @NonNull
  public final LinearLayout lnrSetCcView;

  @NonNull
  public final LinearLayout lnrbottom;

  @NonNull
  public final LinearLayout lnrcomfirmcardmpin;

  @NonNull
  public final LinearLayout lnrcontactless;

  @NonNull
  public final LinearLayout lnrecom;

  @NonNull
  public final LinearLayout lnrmpin;

  @NonNull
  public final LinearLayout lnrpatnerdetails;

  @NonNull
  public final LinearLayout lnrpin;

  @NonNull
  public final LinearLayout lnrpos;

  @NonNull
  public final LinearLayout lnrsetdebitcarddetails;

  @NonNull
  public final LinearLayout lnrshow;

  @NonNull
  public final LinearLayout lnrtransactionType;

  @NonNull
  public final LinearLayout lnrupi;

  @NonNull
  public final LinearLayout lnrviewdetailstext;

  /**
   * Bound as RecyclerView so callers can attach an adapter directly. This class does not configure
   * it in any way.
   */
  @NonNull
  public final RecyclerView rcydetails;

  @NonNull
  public final RelativeLayout rltDummy;

  /**
   * Not a separate view: bind assigns the root itself to this field, so rltMainRoot and rootView
   * always refer to the same RelativeLayout. Changing the visibility, padding or children of one
   * changes the other. This matters when code treats the two as distinct containers.
   */
  @NonNull
  public final RelativeLayout rltMainRoot;

  @NonNull
  public final RelativeLayout rlttop;

  @NonNull
  public final RelativeLayout rlttopmpin;

  /**
   * The text fields from here on use the project's custom text view class, except txtcancel, which
   * is a plain TextView. Declaring the specific type lets callers use that class's own members. It
   * also means the layout must declare that class for each of these IDs, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView txtATMDomLimit;

  @NonNull
  public final CustomYesPay_SDK_TextView txtATMIntLimit;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAtmIntFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAtmIntTxn;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAtmTittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtBudgetFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtContactIntFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtContactIntTxn;

  @NonNull
  public final CustomYesPay_SDK_TextView txtContactlessDomLimit;

  @NonNull
  public final CustomYesPay_SDK_TextView txtContactlessIntLimit;

  @NonNull
  public final CustomYesPay_SDK_TextView txtContactlessTittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtDomAtmFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtDomAtmTxn;

  @NonNull
  public final CustomYesPay_SDK_TextView txtDomContactFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtDomContactTxn;

  @NonNull
  public final CustomYesPay_SDK_TextView txtDomEcomFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtDomEcomTxn;

  @NonNull
  public final CustomYesPay_SDK_TextView txtDomPosFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtDomPosTxn;

  @NonNull
  public final CustomYesPay_SDK_TextView txtDomUpi;

  @NonNull
  public final CustomYesPay_SDK_TextView txtDomUpiFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtEcomDomLimit;

  @NonNull
  public final CustomYesPay_SDK_TextView txtEcomIntFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtEcomIntLimit;

  @NonNull
  public final CustomYesPay_SDK_TextView txtEcomIntTxn;

  @NonNull
  public final CustomYesPay_SDK_TextView txtEcomTittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtHeaderText;

  @NonNull
  public final CustomYesPay_SDK_TextView txtHeaderTittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtIFSCNumber;

  @NonNull
  public final CustomYesPay_SDK_TextView txtPosDomLimit;

  @NonNull
  public final CustomYesPay_SDK_TextView txtPosIntFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtPosIntLimit;

  @NonNull
  public final CustomYesPay_SDK_TextView txtPosIntTxn;

  @NonNull
  public final CustomYesPay_SDK_TextView txtPosTittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtUpiTittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtaccountNumber;

  @NonNull
  public final CustomYesPay_SDK_TextView txtacno;

  @NonNull
  public final CustomYesPay_SDK_TextView txtbeneficaryName;

  /**
   * Typed as the framework TextView, unlike its neighbours, so only TextView members are available
   * through it without a cast.
   */
  @NonNull
  public final TextView txtcancel;

  @NonNull
  public final CustomYesPay_SDK_TextView txtcardnumber;

  @NonNull
  public final CustomYesPay_SDK_TextView txtconfirm6digitpinerror;

  @NonNull
  public final CustomYesPay_SDK_TextView txtenter6digit;

  @NonNull
  public final CustomYesPay_SDK_TextView txtifsc;

  @NonNull
  public final CustomYesPay_SDK_TextView txtinternationalFlag;

  @NonNull
  public final CustomYesPay_SDK_TextView txtshow;

  @NonNull
  public final CustomYesPay_SDK_TextView txttxnType;

  /**
   * These five fields are bound as plain View, so bind accepts any view type under their IDs.
   * Callers get only the base View API, such as visibility and background changes.
   */
  @NonNull
  public final View viewAtm;

  @NonNull
  public final View viewcontact;

  @NonNull
  public final View viewecom;

  @NonNull
  public final View viewpos;

  @NonNull
  public final View viewupi;

  /**
   * Stores the given views without checking them, in exactly the parameter order listed here. Many
   * adjacent parameters share a type, so passing two of them in swapped positions still compiles.
   * It then quietly binds, for example, the editBox2 view to the editBox10 field. The call in bind
   * must list its arguments in this same order. Prefer bind, which checks each view before calling
   * this.
   */
  public BottomSheetAuthenticationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnProcced, @NonNull EditText editBox1, @NonNull EditText editBox10,
      @NonNull EditText editBox11, @NonNull EditText editBox12, @NonNull EditText editBox13,
      @NonNull EditText editBox14, @NonNull EditText editBox2, @NonNull EditText editBox3,
      @NonNull EditText editBox4, @NonNull EditText editBox5, @NonNull EditText editBox6,
      @NonNull EditText editBox7, @NonNull EditText editBox8, @NonNull EditText editBox9,
      @NonNull SlideToActView example, @NonNull ImageView imgCross, @NonNull ImageView imgYblLogo,
      @NonNull ImageView imgvector, @NonNull BottomSheetKeyboardView keyboard,
      @NonNull LinearLayout lnrAtm, @NonNull LinearLayout lnrNo,
      @NonNull LinearLayout lnrSetCcView, @NonNull LinearLayout lnrbottom,
      @NonNull LinearLayout lnrcomfirmcardmpin, @NonNull LinearLayout lnrcontactless,
      @NonNull LinearLayout lnrecom, @NonNull LinearLayout lnrmpin,
      @NonNull LinearLayout lnrpatnerdetails, @NonNull LinearLayout lnrpin,
      @NonNull LinearLayout lnrpos, @NonNull LinearLayout lnrsetdebitcarddetails,
      @NonNull LinearLayout lnrshow, @NonNull LinearLayout lnrtransactionType,
      @NonNull LinearLayout lnrupi, @NonNull LinearLayout lnrviewdetailstext,
      @NonNull RecyclerView rcydetails, @NonNull RelativeLayout rltDummy,
      @NonNull RelativeLayout rltMainRoot, @NonNull RelativeLayout rlttop,
      @NonNull RelativeLayout rlttopmpin, @NonNull CustomYesPay_SDK_TextView txtATMDomLimit,
      @NonNull CustomYesPay_SDK_TextView txtATMIntLimit,
      @NonNull CustomYesPay_SDK_TextView txtAtmIntFlag,
      @NonNull CustomYesPay_SDK_TextView txtAtmIntTxn,
      @NonNull CustomYesPay_SDK_TextView txtAtmTittle,
      @NonNull CustomYesPay_SDK_TextView txtBudgetFlag,
      @NonNull CustomYesPay_SDK_TextView txtContactIntFlag,
      @NonNull CustomYesPay_SDK_TextView txtContactIntTxn,
      @NonNull CustomYesPay_SDK_TextView txtContactlessDomLimit,
      @NonNull CustomYesPay_SDK_TextView txtContactlessIntLimit,
      @NonNull CustomYesPay_SDK_TextView txtContactlessTittle,
      @NonNull CustomYesPay_SDK_TextView txtDomAtmFlag,
      @NonNull CustomYesPay_SDK_TextView txtDomAtmTxn,
      @NonNull CustomYesPay_SDK_TextView txtDomContactFlag,
      @NonNull CustomYesPay_SDK_TextView txtDomContactTxn,
      @NonNull CustomYesPay_SDK_TextView txtDomEcomFlag,
      @NonNull CustomYesPay_SDK_TextView txtDomEcomTxn,
      @NonNull CustomYesPay_SDK_TextView txtDomPosFlag,
      @NonNull CustomYesPay_SDK_TextView txtDomPosTxn, @NonNull CustomYesPay_SDK_TextView txtDomUpi,
      @NonNull CustomYesPay_SDK_TextView txtDomUpiFlag,
      @NonNull CustomYesPay_SDK_TextView txtEcomDomLimit,
      @NonNull CustomYesPay_SDK_TextView txtEcomIntFlag,
      @NonNull CustomYesPay_SDK_TextView txtEcomIntLimit,
      @NonNull CustomYesPay_SDK_TextView txtEcomIntTxn,
      @NonNull CustomYesPay_SDK_TextView txtEcomTittle,
      @NonNull CustomYesPay_SDK_TextView txtHeaderText,
      @NonNull CustomYesPay_SDK_TextView txtHeaderTittle,
      @NonNull CustomYesPay_SDK_TextView txtIFSCNumber,
      @NonNull CustomYesPay_SDK_TextView txtPosDomLimit,
      @NonNull CustomYesPay_SDK_TextView txtPosIntFlag,
      @NonNull CustomYesPay_SDK_TextView txtPosIntLimit,
      @NonNull CustomYesPay_SDK_TextView txtPosIntTxn,
      @NonNull CustomYesPay_SDK_TextView txtPosTittle,
      @NonNull CustomYesPay_SDK_TextView txtUpiTittle,
      @NonNull CustomYesPay_SDK_TextView txtaccountNumber,
      @NonNull CustomYesPay_SDK_TextView txtacno,
      @NonNull CustomYesPay_SDK_TextView txtbeneficaryName, @NonNull TextView txtcancel,
      @NonNull CustomYesPay_SDK_TextView txtcardnumber,
      @NonNull CustomYesPay_SDK_TextView txtconfirm6digitpinerror,
      @NonNull CustomYesPay_SDK_TextView txtenter6digit, @NonNull CustomYesPay_SDK_TextView txtifsc,
      @NonNull CustomYesPay_SDK_TextView txtinternationalFlag,
      @NonNull CustomYesPay_SDK_TextView txtshow, @NonNull CustomYesPay_SDK_TextView txttxnType,
      @NonNull View viewAtm, @NonNull View viewcontact, @NonNull View viewecom,
      @NonNull View viewpos, @NonNull View viewupi) {
    // Plain reference copies: the binding holds the same view objects that sit in the tree.
    // Changes made through a field apply to the displayed views directly, and no view is copied or
    // detached.
    this.rootView = rootView;
    this.btnProcced = btnProcced;
    this.editBox1 = editBox1;
    this.editBox10 = editBox10;
    this.editBox11 = editBox11;
    this.editBox12 = editBox12;
    this.editBox13 = editBox13;
    this.editBox14 = editBox14;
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
    this.imgYblLogo = imgYblLogo;
    this.imgvector = imgvector;
    this.keyboard = keyboard;
    this.lnrAtm = lnrAtm;
    this.lnrNo = lnrNo;
    this.lnrSetCcView = lnrSetCcView;
    this.lnrbottom = lnrbottom;
    this.lnrcomfirmcardmpin = lnrcomfirmcardmpin;
    this.lnrcontactless = lnrcontactless;
    this.lnrecom = lnrecom;
    this.lnrmpin = lnrmpin;
    this.lnrpatnerdetails = lnrpatnerdetails;
    this.lnrpin = lnrpin;
    this.lnrpos = lnrpos;
    this.lnrsetdebitcarddetails = lnrsetdebitcarddetails;
    this.lnrshow = lnrshow;
    this.lnrtransactionType = lnrtransactionType;
    this.lnrupi = lnrupi;
    this.lnrviewdetailstext = lnrviewdetailstext;
    this.rcydetails = rcydetails;
    this.rltDummy = rltDummy;
    // rltMainRoot receives the same object as rootView above, because bind passes the cast root
    // for both parameters.
    this.rltMainRoot = rltMainRoot;
    this.rlttop = rlttop;
    this.rlttopmpin = rlttopmpin;
    this.txtATMDomLimit = txtATMDomLimit;
    this.txtATMIntLimit = txtATMIntLimit;
    this.txtAtmIntFlag = txtAtmIntFlag;
    this.txtAtmIntTxn = txtAtmIntTxn;
    this.txtAtmTittle = txtAtmTittle;
    this.txtBudgetFlag = txtBudgetFlag;
    this.txtContactIntFlag = txtContactIntFlag;
    this.txtContactIntTxn = txtContactIntTxn;
    this.txtContactlessDomLimit = txtContactlessDomLimit;
    this.txtContactlessIntLimit = txtContactlessIntLimit;
    this.txtContactlessTittle = txtContactlessTittle;
    this.txtDomAtmFlag = txtDomAtmFlag;
    this.txtDomAtmTxn = txtDomAtmTxn;
    this.txtDomContactFlag = txtDomContactFlag;
    this.txtDomContactTxn = txtDomContactTxn;
    this.txtDomEcomFlag = txtDomEcomFlag;
    this.txtDomEcomTxn = txtDomEcomTxn;
    this.txtDomPosFlag = txtDomPosFlag;
    this.txtDomPosTxn = txtDomPosTxn;
    this.txtDomUpi = txtDomUpi;
    this.txtDomUpiFlag = txtDomUpiFlag;
    this.txtEcomDomLimit = txtEcomDomLimit;
    this.txtEcomIntFlag = txtEcomIntFlag;
    this.txtEcomIntLimit = txtEcomIntLimit;
    this.txtEcomIntTxn = txtEcomIntTxn;
    this.txtEcomTittle = txtEcomTittle;
    this.txtHeaderText = txtHeaderText;
    this.txtHeaderTittle = txtHeaderTittle;
    this.txtIFSCNumber = txtIFSCNumber;
    this.txtPosDomLimit = txtPosDomLimit;
    this.txtPosIntFlag = txtPosIntFlag;
    this.txtPosIntLimit = txtPosIntLimit;
    this.txtPosIntTxn = txtPosIntTxn;
    this.txtPosTittle = txtPosTittle;
    this.txtUpiTittle = txtUpiTittle;
    this.txtaccountNumber = txtaccountNumber;
    this.txtacno = txtacno;
    this.txtbeneficaryName = txtbeneficaryName;
    this.txtcancel = txtcancel;
    this.txtcardnumber = txtcardnumber;
    this.txtconfirm6digitpinerror = txtconfirm6digitpinerror;
    this.txtenter6digit = txtenter6digit;
    this.txtifsc = txtifsc;
    this.txtinternationalFlag = txtinternationalFlag;
    this.txtshow = txtshow;
    this.txttxnType = txttxnType;
    this.viewAtm = viewAtm;
    this.viewcontact = viewcontact;
    this.viewecom = viewecom;
    this.viewpos = viewpos;
    this.viewupi = viewupi;
  }

  /**
   * Returns the RelativeLayout stored at construction, narrowing the interface's View return type
   * so callers need no cast. After inflate with attachToParent true, this view is already a child
   * of that parent. Adding it to another container without removing it first makes the framework
   * throw IllegalStateException.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attaching. With a null parent the inflater has
   * nothing to build LayoutParams from, so the root element's layout_ attributes are not applied.
   * The code that later adds the root to a container supplies the layout params at that point.
   */
  @NonNull
  public static BottomSheetAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree from R.layout.bottom_sheet_authentication and binds it. parent may be
   * null only when attachToParent is false. When it is true, parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static BottomSheetAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants the view attached. The inflater
    // then returns the layout's own root rather than the parent, which is what bind needs. A
    // non-null parent still lets the inflater build matching LayoutParams from the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.bottom_sheet_authentication, parent, false);
    // Attaching by hand after inflation keeps root, not parent, as the view handed to bind. When
    // parent was non-null, addView uses the LayoutParams created during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. If it throws because a view is missing, root stays a
    // child of parent.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree, either one produced by inflate or one inflated
   * elsewhere. Each declared view is resolved by ID among rootView's descendants, in the same
   * order as the constructor's parameters. The first null result aborts with NullPointerException
   * naming that ID, so a binding is never created with a missing reference. rootView itself is not
   * searched by ID; it is only cast to RelativeLayout.
   */
  @NonNull
  public static BottomSheetAuthenticationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labelled block exists so that any failed lookup can jump past the constructor call with
    // break. On success the method leaves through the return at the end of the block. The code
    // after the block therefore runs only on failure, with id still holding the ID that failed.
    missingId: {
      // id is set before each lookup so that the error message below can name the ID being
      // searched for when that lookup fails. For example, if the layout has no view with ID
      // btnProcced, this first lookup returns null. The break then runs with id equal to
      // R.id.btnProcced, and no later lookup is attempted.
      id = R.id.btnProcced;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The result is cast to the
      // declared local type at this assignment. A view of the wrong class therefore throws
      // ClassCastException here instead of reaching the missing-ID path.
      LinearLayout btnProcced = ViewBindings.findChildViewById(rootView, id);
      if (btnProcced == null) {
        break missingId;
      }

      // The ID resource names use underscores (edit_box1), while the local variables and fields
      // use camel case (editBox1). A reference to an ID that no layout defines fails to compile.
      // An ID that exists only in another layout compiles, and then fails here at runtime with the
      // missing-ID error.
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

      // The slide-to-act widget is found under the ID example. If several views in the tree share
      // an ID, the search returns the first match in child order, so only one of the duplicates is
      // bound.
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

      id = R.id.imgYblLogo;
      ImageView imgYblLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgYblLogo == null) {
        break missingId;
      }

      id = R.id.imgvector;
      ImageView imgvector = ViewBindings.findChildViewById(rootView, id);
      if (imgvector == null) {
        break missingId;
      }

      // All lookups use the same descendant search, so how deeply a view is nested in the layout
      // does not matter. A view deep inside a nested container is found just like a direct child.
      id = R.id.keyboard;
      BottomSheetKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.lnrAtm;
      LinearLayout lnrAtm = ViewBindings.findChildViewById(rootView, id);
      if (lnrAtm == null) {
        break missingId;
      }

      id = R.id.lnrNo;
      LinearLayout lnrNo = ViewBindings.findChildViewById(rootView, id);
      if (lnrNo == null) {
        break missingId;
      }

      id = R.id.lnr_set_cc_view;
      LinearLayout lnrSetCcView = ViewBindings.findChildViewById(rootView, id);
      if (lnrSetCcView == null) {
        break missingId;
      }

      id = R.id.lnrbottom;
      LinearLayout lnrbottom = ViewBindings.findChildViewById(rootView, id);
      if (lnrbottom == null) {
        break missingId;
      }

      id = R.id.lnrcomfirmcardmpin;
      LinearLayout lnrcomfirmcardmpin = ViewBindings.findChildViewById(rootView, id);
      if (lnrcomfirmcardmpin == null) {
        break missingId;
      }

      id = R.id.lnrcontactless;
      LinearLayout lnrcontactless = ViewBindings.findChildViewById(rootView, id);
      if (lnrcontactless == null) {
        break missingId;
      }

      id = R.id.lnrecom;
      LinearLayout lnrecom = ViewBindings.findChildViewById(rootView, id);
      if (lnrecom == null) {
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

      id = R.id.lnrpin;
      LinearLayout lnrpin = ViewBindings.findChildViewById(rootView, id);
      if (lnrpin == null) {
        break missingId;
      }

      id = R.id.lnrpos;
      LinearLayout lnrpos = ViewBindings.findChildViewById(rootView, id);
      if (lnrpos == null) {
        break missingId;
      }

      id = R.id.lnrsetdebitcarddetails;
      LinearLayout lnrsetdebitcarddetails = ViewBindings.findChildViewById(rootView, id);
      if (lnrsetdebitcarddetails == null) {
        break missingId;
      }

      id = R.id.lnrshow;
      LinearLayout lnrshow = ViewBindings.findChildViewById(rootView, id);
      if (lnrshow == null) {
        break missingId;
      }

      id = R.id.lnrtransaction_type;
      LinearLayout lnrtransactionType = ViewBindings.findChildViewById(rootView, id);
      if (lnrtransactionType == null) {
        break missingId;
      }

      id = R.id.lnrupi;
      LinearLayout lnrupi = ViewBindings.findChildViewById(rootView, id);
      if (lnrupi == null) {
        break missingId;
      }

      id = R.id.lnrviewdetailstext;
      LinearLayout lnrviewdetailstext = ViewBindings.findChildViewById(rootView, id);
      if (lnrviewdetailstext == null) {
        break missingId;
      }

      // This lookup binds only the RecyclerView container. Item views its adapter creates later
      // are not part of this binding and are not searched.
      id = R.id.rcydetails;
      RecyclerView rcydetails = ViewBindings.findChildViewById(rootView, id);
      if (rcydetails == null) {
        break missingId;
      }

      // rltDummy is required like the others. Removing that element from the layout makes every
      // bind call fail, even if no caller reads the field.
      id = R.id.rltDummy;
      RelativeLayout rltDummy = ViewBindings.findChildViewById(rootView, id);
      if (rltDummy == null) {
        break missingId;
      }

      // The root is taken as rltMainRoot without a lookup and without setting id, because the
      // descendant search skips the root. The only possible failure here is a ClassCastException
      // when the layout's root element is not a RelativeLayout. That exception leaves bind
      // directly instead of going through the missing-ID message.
      RelativeLayout rltMainRoot = (RelativeLayout) rootView;

      // Lookups resume after the root cast. id still holds R.id.rltDummy until it is reassigned
      // here. This causes no problem, because the cast above cannot break out of the block.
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

      // The text view lookups follow declaration order, where upper-case names sort before
      // lower-case ones. So txtUpiTittle comes before txtaccountNumber, and the constructor call
      // lists them in the same order.
      id = R.id.txtATMDomLimit;
      CustomYesPay_SDK_TextView txtATMDomLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtATMDomLimit == null) {
        break missingId;
      }

      id = R.id.txtATMIntLimit;
      CustomYesPay_SDK_TextView txtATMIntLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtATMIntLimit == null) {
        break missingId;
      }

      id = R.id.txtAtmIntFlag;
      CustomYesPay_SDK_TextView txtAtmIntFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtAtmIntFlag == null) {
        break missingId;
      }

      id = R.id.txtAtmIntTxn;
      CustomYesPay_SDK_TextView txtAtmIntTxn = ViewBindings.findChildViewById(rootView, id);
      if (txtAtmIntTxn == null) {
        break missingId;
      }

      id = R.id.txtAtmTittle;
      CustomYesPay_SDK_TextView txtAtmTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtAtmTittle == null) {
        break missingId;
      }

      id = R.id.txtBudgetFlag;
      CustomYesPay_SDK_TextView txtBudgetFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtBudgetFlag == null) {
        break missingId;
      }

      id = R.id.txtContactIntFlag;
      CustomYesPay_SDK_TextView txtContactIntFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtContactIntFlag == null) {
        break missingId;
      }

      id = R.id.txtContactIntTxn;
      CustomYesPay_SDK_TextView txtContactIntTxn = ViewBindings.findChildViewById(rootView, id);
      if (txtContactIntTxn == null) {
        break missingId;
      }

      id = R.id.txtContactlessDomLimit;
      CustomYesPay_SDK_TextView txtContactlessDomLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtContactlessDomLimit == null) {
        break missingId;
      }

      id = R.id.txtContactlessIntLimit;
      CustomYesPay_SDK_TextView txtContactlessIntLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtContactlessIntLimit == null) {
        break missingId;
      }

      id = R.id.txtContactlessTittle;
      CustomYesPay_SDK_TextView txtContactlessTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtContactlessTittle == null) {
        break missingId;
      }

      id = R.id.txtDomAtmFlag;
      CustomYesPay_SDK_TextView txtDomAtmFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtDomAtmFlag == null) {
        break missingId;
      }

      id = R.id.txtDomAtmTxn;
      CustomYesPay_SDK_TextView txtDomAtmTxn = ViewBindings.findChildViewById(rootView, id);
      if (txtDomAtmTxn == null) {
        break missingId;
      }

      id = R.id.txtDomContactFlag;
      CustomYesPay_SDK_TextView txtDomContactFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtDomContactFlag == null) {
        break missingId;
      }

      id = R.id.txtDomContactTxn;
      CustomYesPay_SDK_TextView txtDomContactTxn = ViewBindings.findChildViewById(rootView, id);
      if (txtDomContactTxn == null) {
        break missingId;
      }

      id = R.id.txtDomEcomFlag;
      CustomYesPay_SDK_TextView txtDomEcomFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtDomEcomFlag == null) {
        break missingId;
      }

      id = R.id.txtDomEcomTxn;
      CustomYesPay_SDK_TextView txtDomEcomTxn = ViewBindings.findChildViewById(rootView, id);
      if (txtDomEcomTxn == null) {
        break missingId;
      }

      id = R.id.txtDomPosFlag;
      CustomYesPay_SDK_TextView txtDomPosFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtDomPosFlag == null) {
        break missingId;
      }

      id = R.id.txtDomPosTxn;
      CustomYesPay_SDK_TextView txtDomPosTxn = ViewBindings.findChildViewById(rootView, id);
      if (txtDomPosTxn == null) {
        break missingId;
      }

      id = R.id.txtDomUpi;
      CustomYesPay_SDK_TextView txtDomUpi = ViewBindings.findChildViewById(rootView, id);
      if (txtDomUpi == null) {
        break missingId;
      }

      id = R.id.txtDomUpiFlag;
      CustomYesPay_SDK_TextView txtDomUpiFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtDomUpiFlag == null) {
        break missingId;
      }

      id = R.id.txtEcomDomLimit;
      CustomYesPay_SDK_TextView txtEcomDomLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtEcomDomLimit == null) {
        break missingId;
      }

      id = R.id.txtEcomIntFlag;
      CustomYesPay_SDK_TextView txtEcomIntFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtEcomIntFlag == null) {
        break missingId;
      }

      id = R.id.txtEcomIntLimit;
      CustomYesPay_SDK_TextView txtEcomIntLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtEcomIntLimit == null) {
        break missingId;
      }

      id = R.id.txtEcomIntTxn;
      CustomYesPay_SDK_TextView txtEcomIntTxn = ViewBindings.findChildViewById(rootView, id);
      if (txtEcomIntTxn == null) {
        break missingId;
      }

      id = R.id.txtEcomTittle;
      CustomYesPay_SDK_TextView txtEcomTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtEcomTittle == null) {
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

      id = R.id.txtPosDomLimit;
      CustomYesPay_SDK_TextView txtPosDomLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtPosDomLimit == null) {
        break missingId;
      }

      id = R.id.txtPosIntFlag;
      CustomYesPay_SDK_TextView txtPosIntFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtPosIntFlag == null) {
        break missingId;
      }

      id = R.id.txtPosIntLimit;
      CustomYesPay_SDK_TextView txtPosIntLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtPosIntLimit == null) {
        break missingId;
      }

      id = R.id.txtPosIntTxn;
      CustomYesPay_SDK_TextView txtPosIntTxn = ViewBindings.findChildViewById(rootView, id);
      if (txtPosIntTxn == null) {
        break missingId;
      }

      id = R.id.txtPosTittle;
      CustomYesPay_SDK_TextView txtPosTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtPosTittle == null) {
        break missingId;
      }

      id = R.id.txtUpiTittle;
      CustomYesPay_SDK_TextView txtUpiTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtUpiTittle == null) {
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

      // txtcancel is looked up as the framework TextView, so the layout may declare any TextView
      // subclass under this ID and the assignment still succeeds.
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

      id = R.id.txtinternationalFlag;
      CustomYesPay_SDK_TextView txtinternationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtinternationalFlag == null) {
        break missingId;
      }

      id = R.id.txtshow;
      CustomYesPay_SDK_TextView txtshow = ViewBindings.findChildViewById(rootView, id);
      if (txtshow == null) {
        break missingId;
      }

      id = R.id.txttxnType;
      CustomYesPay_SDK_TextView txttxnType = ViewBindings.findChildViewById(rootView, id);
      if (txttxnType == null) {
        break missingId;
      }

      // The plain View lookups accept any view class. The only way these can fail is when the ID
      // is absent from the tree.
      id = R.id.viewAtm;
      View viewAtm = ViewBindings.findChildViewById(rootView, id);
      if (viewAtm == null) {
        break missingId;
      }

      id = R.id.viewcontact;
      View viewcontact = ViewBindings.findChildViewById(rootView, id);
      if (viewcontact == null) {
        break missingId;
      }

      id = R.id.viewecom;
      View viewecom = ViewBindings.findChildViewById(rootView, id);
      if (viewecom == null) {
        break missingId;
      }

      id = R.id.viewpos;
      View viewpos = ViewBindings.findChildViewById(rootView, id);
      if (viewpos == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means each earlier lookup produced a
      // non-null view of the expected type.
      id = R.id.viewupi;
      View viewupi = ViewBindings.findChildViewById(rootView, id);
      if (viewupi == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter and is also passed as rltMainRoot,
      // so both constructor arguments are the same object. The argument order must match the
      // constructor exactly, because many neighbouring parameters share a type and a swap would
      // still compile.
      return new BottomSheetAuthenticationBinding((RelativeLayout) rootView, btnProcced, editBox1,
          editBox10, editBox11, editBox12, editBox13, editBox14, editBox2, editBox3, editBox4,
          editBox5, editBox6, editBox7, editBox8, editBox9, example, imgCross, imgYblLogo, imgvector,
          keyboard, lnrAtm, lnrNo, lnrSetCcView, lnrbottom, lnrcomfirmcardmpin, lnrcontactless,
          lnrecom, lnrmpin, lnrpatnerdetails, lnrpin, lnrpos, lnrsetdebitcarddetails, lnrshow,
          lnrtransactionType, lnrupi, lnrviewdetailstext, rcydetails, rltDummy, rltMainRoot, rlttop,
          rlttopmpin, txtATMDomLimit, txtATMIntLimit, txtAtmIntFlag, txtAtmIntTxn, txtAtmTittle,
          txtBudgetFlag, txtContactIntFlag, txtContactIntTxn, txtContactlessDomLimit,
          txtContactlessIntLimit, txtContactlessTittle, txtDomAtmFlag, txtDomAtmTxn,
          txtDomContactFlag, txtDomContactTxn, txtDomEcomFlag, txtDomEcomTxn, txtDomPosFlag,
          txtDomPosTxn, txtDomUpi, txtDomUpiFlag, txtEcomDomLimit, txtEcomIntFlag, txtEcomIntLimit,
          txtEcomIntTxn, txtEcomTittle, txtHeaderText, txtHeaderTittle, txtIFSCNumber,
          txtPosDomLimit, txtPosIntFlag, txtPosIntLimit, txtPosIntTxn, txtPosTittle, txtUpiTittle,
          txtaccountNumber, txtacno, txtbeneficaryName, txtcancel, txtcardnumber,
          txtconfirm6digitpinerror, txtenter6digit, txtifsc, txtinternationalFlag, txtshow,
          txttxnType, viewAtm, viewcontact, viewecom, viewpos, viewupi);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its full name in the form
    // package:id/entry, for example ending in id/edit_box3 when that lookup failed. This makes the
    // message readable in crash logs. If the number were not a known resource, getResourceName
    // would itself throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need no throws clause, and a
    // caller that wants to recover must catch it explicitly. No partially built binding is left
    // behind, because the constructor is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
