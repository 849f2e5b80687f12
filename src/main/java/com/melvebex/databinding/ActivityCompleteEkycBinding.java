/*
 * Gives typed access to the 22 required child views of the activity_complete_ekyc layout, among
 * them an EditText, two CheckBoxes, a RecyclerView, a CardView, the SDK's own KeyboardView and
 * several CustomYesPay_SDK_TextView instances. inflate builds the view tree and passes its root to
 * bind. bind looks each child up by id in the order its fields are declared and only then calls
 * the constructor. The first id not found stops the lookups and is reported by resource name in a
 * NullPointerException, so any later missing ids go unreported.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvebex.R;
import com.melvebex.Utils.CustomYesPay_SDK_TextView;
import com.melvebex.Utils.KeyboardView;

public final class ActivityCompleteEkycBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomYesPay_SDK_TextView aadhaarError;

  @NonNull
  public final Button btnProcced;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CheckBox checkboxSelectAll;

  @NonNull
  public final EditText edtAadharNo;

  @NonNull
  public final ImageView imglanguage;

  /**
   * Typed as the SDK's own KeyboardView from com.melvebex.Utils, not the platform class of the
   * same name.
   */
  @NonNull
  public final KeyboardView keyboard;

  @NonNull
  public final LinearLayout lnrCheckBox;

  @NonNull
  public final LinearLayout lnrNo;

  @NonNull
  public final LinearLayout lnraadhaar;

  /**
   * A CardView despite the lnr prefix its neighbours use for LinearLayouts.
   */
  @NonNull
  public final CardView lnrbottom;

  @NonNull
  public final LinearLayout lnrlanguage;

  @NonNull
  public final LinearLayout lnrtransactionType;

  @NonNull
  public final RecyclerView rcyaadhaarconsenttext;

  /**
   * A RelativeLayout inside the layout, separate from rootView.
   */
  @NonNull
  public final RelativeLayout rltbgmain;

  /**
   * A LinearLayout, not a RelativeLayout.
   */
  @NonNull
  public final LinearLayout rlttop;

  @NonNull
  public final CustomYesPay_SDK_TextView txtHeaderText;

  @NonNull
  public final CustomYesPay_SDK_TextView txtSelectAll;

  @NonNull
  public final CustomYesPay_SDK_TextView txtaadharnumbertittle;

  /**
   * A plain TextView, unlike the other text fields, which use CustomYesPay_SDK_TextView.
   */
  @NonNull
  public final TextView txtcancel;

  @NonNull
  public final CustomYesPay_SDK_TextView txtconsent;

  @NonNull
  public final CustomYesPay_SDK_TextView txtlanguage;

  /**
   * Arguments follow the same order as the fields and as bind's lookups; bind is the path that has
   * already checked each view is present.
   */
  public ActivityCompleteEkycBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomYesPay_SDK_TextView aadhaarError, @NonNull Button btnProcced,
      @NonNull CheckBox checkbox, @NonNull CheckBox checkboxSelectAll,
      @NonNull EditText edtAadharNo, @NonNull ImageView imglanguage, @NonNull KeyboardView keyboard,
      @NonNull LinearLayout lnrCheckBox, @NonNull LinearLayout lnrNo,
      @NonNull LinearLayout lnraadhaar, @NonNull CardView lnrbottom,
      @NonNull LinearLayout lnrlanguage, @NonNull LinearLayout lnrtransactionType,
      @NonNull RecyclerView rcyaadhaarconsenttext, @NonNull RelativeLayout rltbgmain,
      @NonNull LinearLayout rlttop, @NonNull CustomYesPay_SDK_TextView txtHeaderText,
      @NonNull CustomYesPay_SDK_TextView txtSelectAll,
      @NonNull CustomYesPay_SDK_TextView txtaadharnumbertittle, @NonNull TextView txtcancel,
      @NonNull CustomYesPay_SDK_TextView txtconsent, @NonNull CustomYesPay_SDK_TextView txtlanguage) {
    this.rootView = rootView;
    this.aadhaarError = aadhaarError;
    this.btnProcced = btnProcced;
    this.checkbox = checkbox;
    this.checkboxSelectAll = checkboxSelectAll;
    this.edtAadharNo = edtAadharNo;
    this.imglanguage = imglanguage;
    this.keyboard = keyboard;
    this.lnrCheckBox = lnrCheckBox;
    this.lnrNo = lnrNo;
    this.lnraadhaar = lnraadhaar;
    this.lnrbottom = lnrbottom;
    this.lnrlanguage = lnrlanguage;
    this.lnrtransactionType = lnrtransactionType;
    this.rcyaadhaarconsenttext = rcyaadhaarconsenttext;
    this.rltbgmain = rltbgmain;
    this.rlttop = rlttop;
    this.txtHeaderText = txtHeaderText;
    this.txtSelectAll = txtSelectAll;
    this.txtaadharnumbertittle = txtaadharnumbertittle;
    this.txtcancel = txtcancel;
    this.txtconsent = txtconsent;
    this.txtlanguage = txtlanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteEkycBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteEkycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand; attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.activity_complete_ekyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteEkycBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception after the block can name it.
    int id;
    // A null lookup breaks out here, skipping the constructor call below.
    missingId: {
      id = R.id.aadhaarError;
      // findChildViewById searches the views below rootView, not rootView itself; assigning to
      // CustomYesPay_SDK_TextView throws ClassCastException if the XML declares another view type
      // for this id.
      CustomYesPay_SDK_TextView aadhaarError = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarError == null) {
        break missingId;
      }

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

      id = R.id.checkboxSelectAll;
      CheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = R.id.edtAadharNo;
      EditText edtAadharNo = ViewBindings.findChildViewById(rootView, id);
      if (edtAadharNo == null) {
        break missingId;
      }

      id = R.id.imglanguage;
      ImageView imglanguage = ViewBindings.findChildViewById(rootView, id);
      if (imglanguage == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // Same type rule applies here: the view under this id must be the SDK KeyboardView, or the
      // assignment throws ClassCastException.
      KeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.lnrCheckBox;
      LinearLayout lnrCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lnrCheckBox == null) {
        break missingId;
      }

      id = R.id.lnrNo;
      LinearLayout lnrNo = ViewBindings.findChildViewById(rootView, id);
      if (lnrNo == null) {
        break missingId;
      }

      id = R.id.lnraadhaar;
      LinearLayout lnraadhaar = ViewBindings.findChildViewById(rootView, id);
      if (lnraadhaar == null) {
        break missingId;
      }

      id = R.id.lnrbottom;
      CardView lnrbottom = ViewBindings.findChildViewById(rootView, id);
      if (lnrbottom == null) {
        break missingId;
      }

      id = R.id.lnrlanguage;
      LinearLayout lnrlanguage = ViewBindings.findChildViewById(rootView, id);
      if (lnrlanguage == null) {
        break missingId;
      }

      // The only id here with an underscore; its field drops it and becomes lnrtransactionType.
      id = R.id.lnrtransaction_type;
      LinearLayout lnrtransactionType = ViewBindings.findChildViewById(rootView, id);
      if (lnrtransactionType == null) {
        break missingId;
      }

      id = R.id.rcyaadhaarconsenttext;
      RecyclerView rcyaadhaarconsenttext = ViewBindings.findChildViewById(rootView, id);
      if (rcyaadhaarconsenttext == null) {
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

      id = R.id.txtHeaderText;
      CustomYesPay_SDK_TextView txtHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderText == null) {
        break missingId;
      }

      id = R.id.txtSelectAll;
      CustomYesPay_SDK_TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      id = R.id.txtaadharnumbertittle;
      CustomYesPay_SDK_TextView txtaadharnumbertittle = ViewBindings.findChildViewById(rootView, id);
      if (txtaadharnumbertittle == null) {
        break missingId;
      }

      id = R.id.txtcancel;
      TextView txtcancel = ViewBindings.findChildViewById(rootView, id);
      if (txtcancel == null) {
        break missingId;
      }

      // Same id as the consent item layout's txtconsent, but here it must be a
      // CustomYesPay_SDK_TextView where the item layout uses a TextView.
      id = R.id.txtconsent;
      CustomYesPay_SDK_TextView txtconsent = ViewBindings.findChildViewById(rootView, id);
      if (txtconsent == null) {
        break missingId;
      }

      id = R.id.txtlanguage;
      CustomYesPay_SDK_TextView txtlanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtlanguage == null) {
        break missingId;
      }

      // rootView must be the layout's RelativeLayout root or this cast throws ClassCastException;
      // argument order must match the constructor's parameters.
      return new ActivityCompleteEkycBinding((RelativeLayout) rootView, aadhaarError, btnProcced,
          checkbox, checkboxSelectAll, edtAadharNo, imglanguage, keyboard, lnrCheckBox, lnrNo,
          lnraadhaar, lnrbottom, lnrlanguage, lnrtransactionType, rcyaadhaarconsenttext,
          rltbgmain, rlttop, txtHeaderText, txtSelectAll, txtaadharnumbertittle, txtcancel,
          txtconsent, txtlanguage);
    }
    // getResourceName yields the full package:type/name string of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
