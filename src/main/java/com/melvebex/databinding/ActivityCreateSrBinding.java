/*
 * Gives callers typed references to the views of the activity_create_sr layout, so they read
 * fields instead of repeating id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order, then hands all of them
 * to the constructor, which stores them in final fields. If any required id is absent, bind throws
 * a NullPointerException naming that id instead of returning a partial binding. getRoot returns
 * the RelativeLayout root the lookups started from, and each instance stays tied to that one
 * inflated tree.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvebex.R;
import com.melvebex.Utils.CustomYesPay_SDK_TextView;

/**
 * Implements ViewBinding and narrows its getRoot result to a RelativeLayout. Instances are
 * immutable: every field is final and set once in the constructor.
 */
public final class ActivityCreateSrBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * btnOk has its own id, separate from btnNext's. Both must exist in the layout or bind fails.
   */
  @NonNull
  public final Button btnOk;

  /**
   * checkbox1 to checkbox5 are five independent CheckBox fields. Nothing in this class links their
   * checked states to each other or to checkboxAll.
   */
  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final CheckBox checkbox4;

  @NonNull
  public final CheckBox checkbox5;

  /**
   * Bound like the numbered boxes. Any select-all behaviour has to be wired by the caller, since
   * this class attaches no listeners.
   */
  @NonNull
  public final CheckBox checkboxAll;

  @NonNull
  public final ImageView imgback;

  /**
   * lnrA2 is a RelativeLayout, although most lnr-prefixed fields are LinearLayout. Code that
   * treats it as a LinearLayout will not compile.
   */
  @NonNull
  public final RelativeLayout lnrA2;

  @NonNull
  public final LinearLayout lnrA2View;

  /**
   * lnrAform is typed as the custom text view class despite its lnr prefix, so it offers text
   * methods, not child-container ones.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView lnrAform;

  /**
   * lnrCheckBox1 to lnrCheckBox5 are LinearLayout fields with ids distinct from checkbox1 to
   * checkbox5. Hiding checkbox1, for example, does not change lnrCheckBox1's visibility.
   */
  @NonNull
  public final LinearLayout lnrCheckBox1;

  @NonNull
  public final LinearLayout lnrCheckBox2;

  @NonNull
  public final LinearLayout lnrCheckBox3;

  @NonNull
  public final LinearLayout lnrCheckBox4;

  @NonNull
  public final LinearLayout lnrCheckBox5;

  @NonNull
  public final LinearLayout lnrNo;

  /**
   * lnrSteps has a separate id from every lnrstep field. The capital S is part of its name.
   */
  @NonNull
  public final LinearLayout lnrSteps;

  @NonNull
  public final LinearLayout lnrbottom;

  /**
   * lnrspinner is a LinearLayout field of its own. It is not the Spinner, which is
   * spinnerSourceOfFund.
   */
  @NonNull
  public final LinearLayout lnrspinner;

  /**
   * lnrstep01, lnrstep02 and lnrstep03 have ids separate from lnrstep1 to lnrstep4 further down.
   * The leading zero is part of each name, so the two groups must not be swapped.
   */
  @NonNull
  public final LinearLayout lnrstep01;

  @NonNull
  public final LinearLayout lnrstep02;

  @NonNull
  public final LinearLayout lnrstep03;

  /**
   * lnrstep1 to lnrstep4 form a second group of four LinearLayout fields, distinct from the three
   * zero-padded ones above.
   */
  @NonNull
  public final LinearLayout lnrstep1;

  @NonNull
  public final LinearLayout lnrstep2;

  @NonNull
  public final LinearLayout lnrstep3;

  @NonNull
  public final LinearLayout lnrstep4;

  /**
   * Both rltLRsform and rlttop are RelativeLayout fields, like lnrA2 and the root.
   */
  @NonNull
  public final RelativeLayout rltLRsform;

  @NonNull
  public final RelativeLayout rlttop;

  /**
   * The only Spinner in the binding. bind attaches no adapter here, so any items must come from
   * the layout or from the caller.
   */
  @NonNull
  public final Spinner spinnerSourceOfFund;

  /**
   * Many text views come in pairs, such as txtAcCurrency and txtAcCurrencyA2. Each member has its
   * own id, so writing text to one never updates the other.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView txtAcCurrency;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAcCurrencyA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAcNumber;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAcNumberA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAddress;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAddressA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAmountDebited;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAmountDebitedA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAmountINR;

  @NonNull
  public final CustomYesPay_SDK_TextView txtAmountINRA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtBankAddress;

  @NonNull
  public final CustomYesPay_SDK_TextView txtBankAddressA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtBankName;

  @NonNull
  public final CustomYesPay_SDK_TextView txtBankNameA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCharges;

  @NonNull
  public final CustomYesPay_SDK_TextView txtChargesA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCheck1;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCheck2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCheck3;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCheck4;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCheck5;

  @NonNull
  public final CustomYesPay_SDK_TextView txtContactNumber;

  @NonNull
  public final CustomYesPay_SDK_TextView txtContactNumberA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCountry;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCountryA2;

  /**
   * txtCountryService has no A2 partner, unlike txtCountry just above it.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView txtCountryService;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCustId;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCustIdA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCustomerHeader;

  @NonNull
  public final CustomYesPay_SDK_TextView txtCustomerHeaderA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtEmailId;

  @NonNull
  public final CustomYesPay_SDK_TextView txtEmailIdA2;

  /**
   * txtFCY and txtFYC differ only in letter order and are bound from two separate ids. Each has
   * its own A2 partner, giving four distinct fields.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView txtFCY;

  @NonNull
  public final CustomYesPay_SDK_TextView txtFCYA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtFYC;

  @NonNull
  public final CustomYesPay_SDK_TextView txtFYCA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtName;

  @NonNull
  public final CustomYesPay_SDK_TextView txtNameA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtPan;

  @NonNull
  public final CustomYesPay_SDK_TextView txtPanA2;

  /**
   * txtPurposeAndDescription and txtSources stand alone, with no A2 partner.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView txtPurposeAndDescription;

  @NonNull
  public final CustomYesPay_SDK_TextView txtSources;

  @NonNull
  public final CustomYesPay_SDK_TextView txtSrNo;

  @NonNull
  public final CustomYesPay_SDK_TextView txtSrNoA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtSwiftCode;

  @NonNull
  public final CustomYesPay_SDK_TextView txtSwiftCodeA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtbeneAddress;

  @NonNull
  public final CustomYesPay_SDK_TextView txtbeneAddressA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtbeneNumber;

  @NonNull
  public final CustomYesPay_SDK_TextView txtbeneNumberA2;

  @NonNull
  public final CustomYesPay_SDK_TextView txtbeneficaryName;

  @NonNull
  public final CustomYesPay_SDK_TextView txtbeneficaryNameA2;

  /**
   * txtcancel is typed as a plain TextView, not the custom class used by the other txt fields, so
   * the custom class's own methods are not available on it without a cast.
   */
  @NonNull
  public final TextView txtcancel;

  /**
   * txtheader has a distinct id from txtCustomerHeader and txtCustomerHeaderA2.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView txtheader;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  public ActivityCreateSrBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnOk, @NonNull CheckBox checkbox1, @NonNull CheckBox checkbox2,
      @NonNull CheckBox checkbox3, @NonNull CheckBox checkbox4, @NonNull CheckBox checkbox5,
      @NonNull CheckBox checkboxAll, @NonNull ImageView imgback, @NonNull RelativeLayout lnrA2,
      @NonNull LinearLayout lnrA2View, @NonNull CustomYesPay_SDK_TextView lnrAform,
      @NonNull LinearLayout lnrCheckBox1, @NonNull LinearLayout lnrCheckBox2,
      @NonNull LinearLayout lnrCheckBox3, @NonNull LinearLayout lnrCheckBox4,
      @NonNull LinearLayout lnrCheckBox5, @NonNull LinearLayout lnrNo,
      @NonNull LinearLayout lnrSteps, @NonNull LinearLayout lnrbottom,
      @NonNull LinearLayout lnrspinner, @NonNull LinearLayout lnrstep01,
      @NonNull LinearLayout lnrstep02, @NonNull LinearLayout lnrstep03,
      @NonNull LinearLayout lnrstep1, @NonNull LinearLayout lnrstep2,
      @NonNull LinearLayout lnrstep3, @NonNull LinearLayout lnrstep4,
      @NonNull RelativeLayout rltLRsform, @NonNull RelativeLayout rlttop,
      @NonNull Spinner spinnerSourceOfFund, @NonNull CustomYesPay_SDK_TextView txtAcCurrency,
      @NonNull CustomYesPay_SDK_TextView txtAcCurrencyA2,
      @NonNull CustomYesPay_SDK_TextView txtAcNumber,
      @NonNull CustomYesPay_SDK_TextView txtAcNumberA2,
      @NonNull CustomYesPay_SDK_TextView txtAddress,
      @NonNull CustomYesPay_SDK_TextView txtAddressA2,
      @NonNull CustomYesPay_SDK_TextView txtAmountDebited,
      @NonNull CustomYesPay_SDK_TextView txtAmountDebitedA2,
      @NonNull CustomYesPay_SDK_TextView txtAmountINR,
      @NonNull CustomYesPay_SDK_TextView txtAmountINRA2,
      @NonNull CustomYesPay_SDK_TextView txtBankAddress,
      @NonNull CustomYesPay_SDK_TextView txtBankAddressA2,
      @NonNull CustomYesPay_SDK_TextView txtBankName,
      @NonNull CustomYesPay_SDK_TextView txtBankNameA2,
      @NonNull CustomYesPay_SDK_TextView txtCharges,
      @NonNull CustomYesPay_SDK_TextView txtChargesA2,
      @NonNull CustomYesPay_SDK_TextView txtCheck1,
      @NonNull CustomYesPay_SDK_TextView txtCheck2,
      @NonNull CustomYesPay_SDK_TextView txtCheck3,
      @NonNull CustomYesPay_SDK_TextView txtCheck4,
      @NonNull CustomYesPay_SDK_TextView txtCheck5,
      @NonNull CustomYesPay_SDK_TextView txtContactNumber,
      @NonNull CustomYesPay_SDK_TextView txtContactNumberA2,
      @NonNull CustomYesPay_SDK_TextView txtCountry,
      @NonNull CustomYesPay_SDK_TextView txtCountryA2,
      @NonNull CustomYesPay_SDK_TextView txtCountryService,
      @NonNull CustomYesPay_SDK_TextView txtCustId, @NonNull CustomYesPay_SDK_TextView txtCustIdA2,
      @NonNull CustomYesPay_SDK_TextView txtCustomerHeader,
      @NonNull CustomYesPay_SDK_TextView txtCustomerHeaderA2,
      @NonNull CustomYesPay_SDK_TextView txtEmailId,
      @NonNull CustomYesPay_SDK_TextView txtEmailIdA2, @NonNull CustomYesPay_SDK_TextView txtFCY,
      @NonNull CustomYesPay_SDK_TextView txtFCYA2, @NonNull CustomYesPay_SDK_TextView txtFYC,
      @NonNull CustomYesPay_SDK_TextView txtFYCA2, @NonNull CustomYesPay_SDK_TextView txtName,
      @NonNull CustomYesPay_SDK_TextView txtNameA2, @NonNull CustomYesPay_SDK_TextView txtPan,
      @NonNull CustomYesPay_SDK_TextView txtPanA2,
      @NonNull CustomYesPay_SDK_TextView txtPurposeAndDescription,
      @NonNull CustomYesPay_SDK_TextView txtSources, @NonNull CustomYesPay_SDK_TextView txtSrNo,
      @NonNull CustomYesPay_SDK_TextView txtSrNoA2, @NonNull CustomYesPay_SDK_TextView txtSwiftCode,
      @NonNull CustomYesPay_SDK_TextView txtSwiftCodeA2,
      @NonNull CustomYesPay_SDK_TextView txtbeneAddress,
      @NonNull CustomYesPay_SDK_TextView txtbeneAddressA2,
      @NonNull CustomYesPay_SDK_TextView txtbeneNumber,
      @NonNull CustomYesPay_SDK_TextView txtbeneNumberA2,
      @NonNull CustomYesPay_SDK_TextView txtbeneficaryName,
      @NonNull CustomYesPay_SDK_TextView txtbeneficaryNameA2, @NonNull TextView txtcancel,
      @NonNull CustomYesPay_SDK_TextView txtheader, @NonNull View view) {
    // Each assignment fills a final field, so these references cannot be repointed after
    // construction.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOk = btnOk;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.checkboxAll = checkboxAll;
    this.imgback = imgback;
    this.lnrA2 = lnrA2;
    this.lnrA2View = lnrA2View;
    this.lnrAform = lnrAform;
    this.lnrCheckBox1 = lnrCheckBox1;
    this.lnrCheckBox2 = lnrCheckBox2;
    this.lnrCheckBox3 = lnrCheckBox3;
    this.lnrCheckBox4 = lnrCheckBox4;
    this.lnrCheckBox5 = lnrCheckBox5;
    this.lnrNo = lnrNo;
    this.lnrSteps = lnrSteps;
    this.lnrbottom = lnrbottom;
    this.lnrspinner = lnrspinner;
    this.lnrstep01 = lnrstep01;
    this.lnrstep02 = lnrstep02;
    this.lnrstep03 = lnrstep03;
    this.lnrstep1 = lnrstep1;
    this.lnrstep2 = lnrstep2;
    this.lnrstep3 = lnrstep3;
    this.lnrstep4 = lnrstep4;
    this.rltLRsform = rltLRsform;
    this.rlttop = rlttop;
    this.spinnerSourceOfFund = spinnerSourceOfFund;
    this.txtAcCurrency = txtAcCurrency;
    this.txtAcCurrencyA2 = txtAcCurrencyA2;
    this.txtAcNumber = txtAcNumber;
    this.txtAcNumberA2 = txtAcNumberA2;
    this.txtAddress = txtAddress;
    this.txtAddressA2 = txtAddressA2;
    this.txtAmountDebited = txtAmountDebited;
    this.txtAmountDebitedA2 = txtAmountDebitedA2;
    this.txtAmountINR = txtAmountINR;
    this.txtAmountINRA2 = txtAmountINRA2;
    this.txtBankAddress = txtBankAddress;
    this.txtBankAddressA2 = txtBankAddressA2;
    this.txtBankName = txtBankName;
    this.txtBankNameA2 = txtBankNameA2;
    this.txtCharges = txtCharges;
    this.txtChargesA2 = txtChargesA2;
    this.txtCheck1 = txtCheck1;
    this.txtCheck2 = txtCheck2;
    this.txtCheck3 = txtCheck3;
    this.txtCheck4 = txtCheck4;
    this.txtCheck5 = txtCheck5;
    this.txtContactNumber = txtContactNumber;
    this.txtContactNumberA2 = txtContactNumberA2;
    this.txtCountry = txtCountry;
    this.txtCountryA2 = txtCountryA2;
    this.txtCountryService = txtCountryService;
    this.txtCustId = txtCustId;
    this.txtCustIdA2 = txtCustIdA2;
    this.txtCustomerHeader = txtCustomerHeader;
    this.txtCustomerHeaderA2 = txtCustomerHeaderA2;
    this.txtEmailId = txtEmailId;
    this.txtEmailIdA2 = txtEmailIdA2;
    this.txtFCY = txtFCY;
    this.txtFCYA2 = txtFCYA2;
    this.txtFYC = txtFYC;
    this.txtFYCA2 = txtFYCA2;
    this.txtName = txtName;
    this.txtNameA2 = txtNameA2;
    this.txtPan = txtPan;
    this.txtPanA2 = txtPanA2;
    this.txtPurposeAndDescription = txtPurposeAndDescription;
    this.txtSources = txtSources;
    this.txtSrNo = txtSrNo;
    this.txtSrNoA2 = txtSrNoA2;
    this.txtSwiftCode = txtSwiftCode;
    this.txtSwiftCodeA2 = txtSwiftCodeA2;
    this.txtbeneAddress = txtbeneAddress;
    this.txtbeneAddressA2 = txtbeneAddressA2;
    this.txtbeneNumber = txtbeneNumber;
    this.txtbeneNumberA2 = txtbeneNumberA2;
    this.txtbeneficaryName = txtbeneficaryName;
    this.txtbeneficaryNameA2 = txtbeneficaryNameA2;
    this.txtcancel = txtcancel;
    this.txtheader = txtheader;
    this.view = view;
  }

  /**
   * Returns the same RelativeLayout that bind received. The return type is narrower than the View
   * declared by ViewBinding, which Java allows for an overriding method.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater has no container to
   * build layout params for, so the root's own layout_ sizing attributes are not applied until it
   * is added somewhere.
   */
  @NonNull
  public static ActivityCreateSrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the three-argument overload's rule that parent be
    // non-null when attaching is always met.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ActivityCreateSrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the new root, and bind would then search the wrong view. Passing parent still
    // lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.activity_create_sr, parent, false);
    if (attachToParent) {
      // Attaches after inflation, so the root already sits inside parent when bind runs. bind
      // searches only within root, so parent's other children cannot satisfy or confuse its
      // lookups.
      parent.addView(root);
    }
    // A missing required view makes bind throw, and with attachToParent true the root has already
    // been added to parent when that exception surfaces.
    return bind(root);
  }

  /**
   * Never returns null: it either returns a complete binding or throws. rootView must be a
   * RelativeLayout and must contain every id looked up below.
   */
  @NonNull
  public static ActivityCreateSrBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first one missing ends the search.
    int id;
    // A labelled block, not a loop. Each break leaves it straight for the error path after it,
    // with id still holding the id that was being looked up.
    missingId: {
      // id is written before each lookup rather than after, so at any break it names the view that
      // was not found.
      id = R.id.btnNext;
      // findChildViewById returns a type Java infers from the assignment. A view with this id but
      // a different class therefore throws a ClassCastException here, not the missing-view
      // exception.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Example: if btnNext is found but btnOk is not, id equals R.id.btnOk at this break, and the
      // error message names btnOk's resource.
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing. If both checkbox1
      // and txtPan are absent, the exception names checkbox1, because the search stops at its
      // break.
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

      id = R.id.checkbox4;
      CheckBox checkbox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = R.id.checkbox5;
      CheckBox checkbox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5 == null) {
        break missingId;
      }

      // checkboxAll is required like the numbered boxes. Removing it from the layout makes bind
      // throw even if nothing ever reads the field.
      id = R.id.checkboxAll;
      CheckBox checkboxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAll == null) {
        break missingId;
      }

      id = R.id.imgback;
      ImageView imgback = ViewBindings.findChildViewById(rootView, id);
      if (imgback == null) {
        break missingId;
      }

      // Fetched with RelativeLayout as the target type. If the layout declares lnrA2 as another
      // view class, this assignment throws a ClassCastException at bind time.
      id = R.id.lnrA2;
      RelativeLayout lnrA2 = ViewBindings.findChildViewById(rootView, id);
      if (lnrA2 == null) {
        break missingId;
      }

      id = R.id.lnrA2View;
      LinearLayout lnrA2View = ViewBindings.findChildViewById(rootView, id);
      if (lnrA2View == null) {
        break missingId;
      }

      id = R.id.lnrAform;
      // lnrAform is fetched as the custom text view, matching its field, even though the
      // LinearLayout lookups around it share its lnr prefix.
      CustomYesPay_SDK_TextView lnrAform = ViewBindings.findChildViewById(rootView, id);
      if (lnrAform == null) {
        break missingId;
      }

      id = R.id.lnrCheckBox1;
      LinearLayout lnrCheckBox1 = ViewBindings.findChildViewById(rootView, id);
      if (lnrCheckBox1 == null) {
        break missingId;
      }

      id = R.id.lnrCheckBox2;
      LinearLayout lnrCheckBox2 = ViewBindings.findChildViewById(rootView, id);
      if (lnrCheckBox2 == null) {
        break missingId;
      }

      id = R.id.lnrCheckBox3;
      LinearLayout lnrCheckBox3 = ViewBindings.findChildViewById(rootView, id);
      if (lnrCheckBox3 == null) {
        break missingId;
      }

      id = R.id.lnrCheckBox4;
      LinearLayout lnrCheckBox4 = ViewBindings.findChildViewById(rootView, id);
      if (lnrCheckBox4 == null) {
        break missingId;
      }

      id = R.id.lnrCheckBox5;
      LinearLayout lnrCheckBox5 = ViewBindings.findChildViewById(rootView, id);
      if (lnrCheckBox5 == null) {
        break missingId;
      }

      id = R.id.lnrNo;
      LinearLayout lnrNo = ViewBindings.findChildViewById(rootView, id);
      if (lnrNo == null) {
        break missingId;
      }

      id = R.id.lnrSteps;
      LinearLayout lnrSteps = ViewBindings.findChildViewById(rootView, id);
      if (lnrSteps == null) {
        break missingId;
      }

      id = R.id.lnrbottom;
      LinearLayout lnrbottom = ViewBindings.findChildViewById(rootView, id);
      if (lnrbottom == null) {
        break missingId;
      }

      id = R.id.lnrspinner;
      LinearLayout lnrspinner = ViewBindings.findChildViewById(rootView, id);
      if (lnrspinner == null) {
        break missingId;
      }

      // The three zero-padded step ids are looked up before lnrstep1 to lnrstep4. All seven are
      // required.
      id = R.id.lnrstep01;
      LinearLayout lnrstep01 = ViewBindings.findChildViewById(rootView, id);
      if (lnrstep01 == null) {
        break missingId;
      }

      id = R.id.lnrstep02;
      LinearLayout lnrstep02 = ViewBindings.findChildViewById(rootView, id);
      if (lnrstep02 == null) {
        break missingId;
      }

      id = R.id.lnrstep03;
      LinearLayout lnrstep03 = ViewBindings.findChildViewById(rootView, id);
      if (lnrstep03 == null) {
        break missingId;
      }

      id = R.id.lnrstep1;
      LinearLayout lnrstep1 = ViewBindings.findChildViewById(rootView, id);
      if (lnrstep1 == null) {
        break missingId;
      }

      id = R.id.lnrstep2;
      LinearLayout lnrstep2 = ViewBindings.findChildViewById(rootView, id);
      if (lnrstep2 == null) {
        break missingId;
      }

      id = R.id.lnrstep3;
      LinearLayout lnrstep3 = ViewBindings.findChildViewById(rootView, id);
      if (lnrstep3 == null) {
        break missingId;
      }

      id = R.id.lnrstep4;
      LinearLayout lnrstep4 = ViewBindings.findChildViewById(rootView, id);
      if (lnrstep4 == null) {
        break missingId;
      }

      id = R.id.rltLRsform;
      RelativeLayout rltLRsform = ViewBindings.findChildViewById(rootView, id);
      if (rltLRsform == null) {
        break missingId;
      }

      id = R.id.rlttop;
      RelativeLayout rlttop = ViewBindings.findChildViewById(rootView, id);
      if (rlttop == null) {
        break missingId;
      }

      id = R.id.spinnerSourceOfFund;
      // Only retrieves the Spinner; no adapter or selection listener is attached here.
      Spinner spinnerSourceOfFund = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSourceOfFund == null) {
        break missingId;
      }

      // From here each pair is looked up unsuffixed first and A2 second. When both members of a
      // pair are missing, the unsuffixed id is the one reported.
      id = R.id.txtAcCurrency;
      CustomYesPay_SDK_TextView txtAcCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtAcCurrency == null) {
        break missingId;
      }

      id = R.id.txtAcCurrencyA2;
      CustomYesPay_SDK_TextView txtAcCurrencyA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAcCurrencyA2 == null) {
        break missingId;
      }

      id = R.id.txtAcNumber;
      CustomYesPay_SDK_TextView txtAcNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAcNumber == null) {
        break missingId;
      }

      id = R.id.txtAcNumberA2;
      CustomYesPay_SDK_TextView txtAcNumberA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAcNumberA2 == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      CustomYesPay_SDK_TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtAddressA2;
      CustomYesPay_SDK_TextView txtAddressA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressA2 == null) {
        break missingId;
      }

      id = R.id.txtAmountDebited;
      CustomYesPay_SDK_TextView txtAmountDebited = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountDebited == null) {
        break missingId;
      }

      id = R.id.txtAmountDebitedA2;
      CustomYesPay_SDK_TextView txtAmountDebitedA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountDebitedA2 == null) {
        break missingId;
      }

      id = R.id.txtAmountINR;
      CustomYesPay_SDK_TextView txtAmountINR = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountINR == null) {
        break missingId;
      }

      id = R.id.txtAmountINRA2;
      CustomYesPay_SDK_TextView txtAmountINRA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountINRA2 == null) {
        break missingId;
      }

      id = R.id.txtBankAddress;
      CustomYesPay_SDK_TextView txtBankAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtBankAddress == null) {
        break missingId;
      }

      id = R.id.txtBankAddressA2;
      CustomYesPay_SDK_TextView txtBankAddressA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBankAddressA2 == null) {
        break missingId;
      }

      id = R.id.txtBankName;
      CustomYesPay_SDK_TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txtBankNameA2;
      CustomYesPay_SDK_TextView txtBankNameA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBankNameA2 == null) {
        break missingId;
      }

      id = R.id.txtCharges;
      CustomYesPay_SDK_TextView txtCharges = ViewBindings.findChildViewById(rootView, id);
      if (txtCharges == null) {
        break missingId;
      }

      id = R.id.txtChargesA2;
      CustomYesPay_SDK_TextView txtChargesA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtChargesA2 == null) {
        break missingId;
      }

      id = R.id.txtCheck1;
      CustomYesPay_SDK_TextView txtCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck1 == null) {
        break missingId;
      }

      id = R.id.txtCheck2;
      CustomYesPay_SDK_TextView txtCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck2 == null) {
        break missingId;
      }

      id = R.id.txtCheck3;
      CustomYesPay_SDK_TextView txtCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck3 == null) {
        break missingId;
      }

      id = R.id.txtCheck4;
      CustomYesPay_SDK_TextView txtCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck4 == null) {
        break missingId;
      }

      id = R.id.txtCheck5;
      CustomYesPay_SDK_TextView txtCheck5 = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck5 == null) {
        break missingId;
      }

      id = R.id.txtContactNumber;
      CustomYesPay_SDK_TextView txtContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtContactNumber == null) {
        break missingId;
      }

      id = R.id.txtContactNumberA2;
      CustomYesPay_SDK_TextView txtContactNumberA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtContactNumberA2 == null) {
        break missingId;
      }

      id = R.id.txtCountry;
      CustomYesPay_SDK_TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txtCountryA2;
      CustomYesPay_SDK_TextView txtCountryA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryA2 == null) {
        break missingId;
      }

      id = R.id.txtCountryService;
      // txtCountryService sits between the txtCountry pair and the txtCustId pair and has no A2
      // lookup of its own.
      CustomYesPay_SDK_TextView txtCountryService = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryService == null) {
        break missingId;
      }

      id = R.id.txtCustId;
      CustomYesPay_SDK_TextView txtCustId = ViewBindings.findChildViewById(rootView, id);
      if (txtCustId == null) {
        break missingId;
      }

      id = R.id.txtCustIdA2;
      CustomYesPay_SDK_TextView txtCustIdA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCustIdA2 == null) {
        break missingId;
      }

      id = R.id.txtCustomerHeader;
      CustomYesPay_SDK_TextView txtCustomerHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerHeader == null) {
        break missingId;
      }

      id = R.id.txtCustomerHeaderA2;
      CustomYesPay_SDK_TextView txtCustomerHeaderA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerHeaderA2 == null) {
        break missingId;
      }

      id = R.id.txtEmailId;
      CustomYesPay_SDK_TextView txtEmailId = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailId == null) {
        break missingId;
      }

      id = R.id.txtEmailIdA2;
      CustomYesPay_SDK_TextView txtEmailIdA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailIdA2 == null) {
        break missingId;
      }

      // The txtFCY pair is found before the txtFYC pair. Each of the four ids has its own check,
      // so a typo in one of these similar names shows up as its own missing-view error.
      id = R.id.txtFCY;
      CustomYesPay_SDK_TextView txtFCY = ViewBindings.findChildViewById(rootView, id);
      if (txtFCY == null) {
        break missingId;
      }

      id = R.id.txtFCYA2;
      CustomYesPay_SDK_TextView txtFCYA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFCYA2 == null) {
        break missingId;
      }

      id = R.id.txtFYC;
      CustomYesPay_SDK_TextView txtFYC = ViewBindings.findChildViewById(rootView, id);
      if (txtFYC == null) {
        break missingId;
      }

      id = R.id.txtFYCA2;
      CustomYesPay_SDK_TextView txtFYCA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFYCA2 == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomYesPay_SDK_TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNameA2;
      CustomYesPay_SDK_TextView txtNameA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNameA2 == null) {
        break missingId;
      }

      id = R.id.txtPan;
      CustomYesPay_SDK_TextView txtPan = ViewBindings.findChildViewById(rootView, id);
      if (txtPan == null) {
        break missingId;
      }

      id = R.id.txtPanA2;
      CustomYesPay_SDK_TextView txtPanA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPanA2 == null) {
        break missingId;
      }

      id = R.id.txtPurposeAndDescription;
      // A single lookup with no A2 partner. Together with txtSources it breaks the pairing pattern
      // of the surrounding text views.
      CustomYesPay_SDK_TextView txtPurposeAndDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPurposeAndDescription == null) {
        break missingId;
      }

      id = R.id.txtSources;
      CustomYesPay_SDK_TextView txtSources = ViewBindings.findChildViewById(rootView, id);
      if (txtSources == null) {
        break missingId;
      }

      id = R.id.txtSrNo;
      CustomYesPay_SDK_TextView txtSrNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSrNo == null) {
        break missingId;
      }

      id = R.id.txtSrNoA2;
      CustomYesPay_SDK_TextView txtSrNoA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSrNoA2 == null) {
        break missingId;
      }

      id = R.id.txtSwiftCode;
      CustomYesPay_SDK_TextView txtSwiftCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSwiftCode == null) {
        break missingId;
      }

      id = R.id.txtSwiftCodeA2;
      CustomYesPay_SDK_TextView txtSwiftCodeA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSwiftCodeA2 == null) {
        break missingId;
      }

      id = R.id.txtbeneAddress;
      CustomYesPay_SDK_TextView txtbeneAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtbeneAddress == null) {
        break missingId;
      }

      id = R.id.txtbeneAddressA2;
      CustomYesPay_SDK_TextView txtbeneAddressA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtbeneAddressA2 == null) {
        break missingId;
      }

      id = R.id.txtbeneNumber;
      CustomYesPay_SDK_TextView txtbeneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtbeneNumber == null) {
        break missingId;
      }

      id = R.id.txtbeneNumberA2;
      CustomYesPay_SDK_TextView txtbeneNumberA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtbeneNumberA2 == null) {
        break missingId;
      }

      id = R.id.txtbeneficaryName;
      CustomYesPay_SDK_TextView txtbeneficaryName = ViewBindings.findChildViewById(rootView, id);
      if (txtbeneficaryName == null) {
        break missingId;
      }

      id = R.id.txtbeneficaryNameA2;
      CustomYesPay_SDK_TextView txtbeneficaryNameA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtbeneficaryNameA2 == null) {
        break missingId;
      }

      id = R.id.txtcancel;
      // Looked up as a plain TextView, so any TextView subclass placed under this id passes,
      // including the custom class.
      TextView txtcancel = ViewBindings.findChildViewById(rootView, id);
      if (txtcancel == null) {
        break missingId;
      }

      id = R.id.txtheader;
      CustomYesPay_SDK_TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      id = R.id.view;
      // The target type is View, so any view carrying this id passes the lookup; only its absence
      // can fail.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup succeeds. A root of another type
      // that holds all the ids throws a ClassCastException here, while a root missing an id fails
      // first with the NullPointerException below. Arguments follow the constructor's parameter
      // order one for one.
      return new ActivityCreateSrBinding((RelativeLayout) rootView, btnNext, btnOk, checkbox1,
          checkbox2, checkbox3, checkbox4, checkbox5, checkboxAll, imgback, lnrA2, lnrA2View,
          lnrAform, lnrCheckBox1, lnrCheckBox2, lnrCheckBox3, lnrCheckBox4, lnrCheckBox5, lnrNo,
          lnrSteps, lnrbottom, lnrspinner, lnrstep01, lnrstep02, lnrstep03, lnrstep1, lnrstep2,
          lnrstep3, lnrstep4, rltLRsform, rlttop, spinnerSourceOfFund, txtAcCurrency,
          txtAcCurrencyA2, txtAcNumber, txtAcNumberA2, txtAddress, txtAddressA2, txtAmountDebited,
          txtAmountDebitedA2, txtAmountINR, txtAmountINRA2, txtBankAddress, txtBankAddressA2,
          txtBankName, txtBankNameA2, txtCharges, txtChargesA2, txtCheck1, txtCheck2, txtCheck3,
          txtCheck4, txtCheck5, txtContactNumber, txtContactNumberA2, txtCountry, txtCountryA2,
          txtCountryService, txtCustId, txtCustIdA2, txtCustomerHeader, txtCustomerHeaderA2,
          txtEmailId, txtEmailIdA2, txtFCY, txtFCYA2, txtFYC, txtFYCA2, txtName, txtNameA2, txtPan,
          txtPanA2, txtPurposeAndDescription, txtSources, txtSrNo, txtSrNoA2, txtSwiftCode,
          txtSwiftCodeA2, txtbeneAddress, txtbeneAddressA2, txtbeneNumber, txtbeneNumberA2,
          txtbeneficaryName, txtbeneficaryNameA2, txtcancel, txtheader, view);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view. Callers of either inflate overload also see
    // this exception, since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
