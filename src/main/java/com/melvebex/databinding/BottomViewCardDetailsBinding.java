/*
 * Inflates the bottom_view_card_details layout and keeps its root RelativeLayout plus each named
 * child view in final fields, so callers reach them without their own lookups. Both inflate
 * overloads end in bind, the one place where views are found: it resolves every id in a fixed
 * order and builds the instance only when all of them are present. A missing view stops bind with
 * a NullPointerException that names that id, so a binding with a null field is never returned.
 * Fields are set once in the constructor and never change, and the class keeps no other state.
 */
package com.melvebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melvebex.R;
import com.melvebex.Utils.CustomYesPay_SDK_TextView;

public final class BottomViewCardDetailsBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; getRoot returns it, and rltMain refers to the very same
   * object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This field shares its name with its type, so inside the constructor and bind a bare
   * ProgressBar used in an expression means the variable; reach static members of the widget class
   * there by its fully qualified name.
   */
  @NonNull
  public final ProgressBar ProgressBar;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final ImageView imgYblLogo;

  /**
   * Typed as ShapeableImageView rather than ImageView, as is verticalimgcardview; bind's lookup
   * assigns to that type, so the view with this id in the layout must be one.
   */
  @NonNull
  public final ShapeableImageView imgcardview;

  @NonNull
  public final ImageView imgcopy;

  @NonNull
  public final RelativeLayout rltCard;

  /**
   * Not looked up by id: bind sets it to the root view cast to RelativeLayout, so it is the same
   * object as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout rltMain;

  @NonNull
  public final RelativeLayout rltVerticalCard;

  @NonNull
  public final RelativeLayout rltcards;

  @NonNull
  public final RelativeLayout rlttop;

  @NonNull
  public final CustomYesPay_SDK_TextView txtHeaderTittle;

  @NonNull
  public final CustomYesPay_SDK_TextView txtName;

  @NonNull
  public final CustomYesPay_SDK_TextView txtcardnumber;

  @NonNull
  public final CustomYesPay_SDK_TextView txtcvv;

  @NonNull
  public final CustomYesPay_SDK_TextView txtlabelcvv;

  @NonNull
  public final CustomYesPay_SDK_TextView txtlabelvalidtill;

  @NonNull
  public final CustomYesPay_SDK_TextView txttimer;

  @NonNull
  public final CustomYesPay_SDK_TextView txtvalidtill;

  /**
   * The vertical-prefixed fields form a second set beside the unprefixed ones; bind requires every
   * one of them as well, so removing a view from either set in the layout breaks bind.
   */
  @NonNull
  public final ProgressBar verticalProgressBar;

  @NonNull
  public final ImageView verticalimgEye;

  @NonNull
  public final ShapeableImageView verticalimgcardview;

  /**
   * Unlike imgcopy, which is an ImageView, this field is a CustomYesPay_SDK_TextView, so code that
   * handles both must use each one's own type.
   */
  @NonNull
  public final CustomYesPay_SDK_TextView verticalimgcopy;

  @NonNull
  public final CustomYesPay_SDK_TextView verticaltxtName;

  @NonNull
  public final CustomYesPay_SDK_TextView verticaltxtcardnumber;

  @NonNull
  public final CustomYesPay_SDK_TextView verticaltxtcvv;

  @NonNull
  public final CustomYesPay_SDK_TextView verticaltxtlabelcvv;

  @NonNull
  public final CustomYesPay_SDK_TextView verticaltxtlabelvalidtill;

  @NonNull
  public final CustomYesPay_SDK_TextView verticaltxtload;

  @NonNull
  public final CustomYesPay_SDK_TextView verticaltxtvalidtill;

  public BottomViewCardDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar ProgressBar, @NonNull LottieAnimationView animationView,
      @NonNull ImageView imgCross, @NonNull ImageView imgEye, @NonNull ImageView imgYblLogo,
      @NonNull ShapeableImageView imgcardview, @NonNull ImageView imgcopy,
      @NonNull RelativeLayout rltCard, @NonNull RelativeLayout rltMain,
      @NonNull RelativeLayout rltVerticalCard, @NonNull RelativeLayout rltcards,
      @NonNull RelativeLayout rlttop, @NonNull CustomYesPay_SDK_TextView txtHeaderTittle,
      @NonNull CustomYesPay_SDK_TextView txtName, @NonNull CustomYesPay_SDK_TextView txtcardnumber,
      @NonNull CustomYesPay_SDK_TextView txtcvv, @NonNull CustomYesPay_SDK_TextView txtlabelcvv,
      @NonNull CustomYesPay_SDK_TextView txtlabelvalidtill,
      @NonNull CustomYesPay_SDK_TextView txttimer, @NonNull CustomYesPay_SDK_TextView txtvalidtill,
      @NonNull ProgressBar verticalProgressBar, @NonNull ImageView verticalimgEye,
      @NonNull ShapeableImageView verticalimgcardview,
      @NonNull CustomYesPay_SDK_TextView verticalimgcopy,
      @NonNull CustomYesPay_SDK_TextView verticaltxtName,
      @NonNull CustomYesPay_SDK_TextView verticaltxtcardnumber,
      @NonNull CustomYesPay_SDK_TextView verticaltxtcvv,
      @NonNull CustomYesPay_SDK_TextView verticaltxtlabelcvv,
      @NonNull CustomYesPay_SDK_TextView verticaltxtlabelvalidtill,
      @NonNull CustomYesPay_SDK_TextView verticaltxtload,
      @NonNull CustomYesPay_SDK_TextView verticaltxtvalidtill) {
    // Plain reference assignments: the fields hold the very views of the layout, so changes made
    // through them show on screen.
    this.rootView = rootView;
    this.ProgressBar = ProgressBar;
    this.animationView = animationView;
    this.imgCross = imgCross;
    this.imgEye = imgEye;
    this.imgYblLogo = imgYblLogo;
    this.imgcardview = imgcardview;
    this.imgcopy = imgcopy;
    this.rltCard = rltCard;
    this.rltMain = rltMain;
    this.rltVerticalCard = rltVerticalCard;
    this.rltcards = rltcards;
    this.rlttop = rlttop;
    this.txtHeaderTittle = txtHeaderTittle;
    this.txtName = txtName;
    this.txtcardnumber = txtcardnumber;
    this.txtcvv = txtcvv;
    this.txtlabelcvv = txtlabelcvv;
    this.txtlabelvalidtill = txtlabelvalidtill;
    this.txttimer = txttimer;
    this.txtvalidtill = txtvalidtill;
    this.verticalProgressBar = verticalProgressBar;
    this.verticalimgEye = verticalimgEye;
    this.verticalimgcardview = verticalimgcardview;
    this.verticalimgcopy = verticalimgcopy;
    this.verticaltxtName = verticaltxtName;
    this.verticaltxtcardnumber = verticaltxtcardnumber;
    this.verticaltxtcvv = verticaltxtcvv;
    this.verticaltxtlabelcvv = verticaltxtlabelcvv;
    this.verticaltxtlabelvalidtill = verticaltxtlabelvalidtill;
    this.verticaltxtload = verticaltxtload;
    this.verticaltxtvalidtill = verticaltxtvalidtill;
  }

  /**
   * Overrides ViewBinding with the narrower RelativeLayout return type, so callers need no cast to
   * use layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached until the caller adds it.
   */
  @NonNull
  public static BottomViewCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomViewCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which bind
    // must receive because it searches and casts that root; parent, when given, still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.bottom_view_card_details, parent, false);
    // When attachToParent is true, parent must be non-null, since it is used directly with no
    // check.
    if (attachToParent) {
      // The view is added only after inflating, so it keeps the layout params derived from parent
      // while the returned binding still wraps the root itself.
      parent.addView(root);
    }
    // If a required child is missing, bind throws even though the root may already have been added
    // to parent above.
    return bind(root);
  }

  /**
   * Looks up each child under rootView, which must be a RelativeLayout holding this layout's ids;
   * returns a complete binding or throws, with no partial result.
   */
  @NonNull
  public static BottomViewCardDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // The labelled block lets any failed lookup jump to the error code below with one break
    // instead of nesting every later check.
    missingId: {
      // Ids are checked in field order, so when several views are missing the error names the
      // first in this sequence; for example, with img_eye and txtcvv both absent, the message
      // names img_eye.
      id = R.id.ProgressBar;
      // findChildViewById returns null when no view with this id sits under rootView; the null
      // check turns that into the missing-id path.
      ProgressBar ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBar == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.img_cross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.img_eye;
      ImageView imgEye = ViewBindings.findChildViewById(rootView, id);
      if (imgEye == null) {
        break missingId;
      }

      id = R.id.imgYblLogo;
      ImageView imgYblLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgYblLogo == null) {
        break missingId;
      }

      id = R.id.imgcardview;
      ShapeableImageView imgcardview = ViewBindings.findChildViewById(rootView, id);
      if (imgcardview == null) {
        break missingId;
      }

      id = R.id.imgcopy;
      ImageView imgcopy = ViewBindings.findChildViewById(rootView, id);
      if (imgcopy == null) {
        break missingId;
      }

      id = R.id.rlt_card;
      RelativeLayout rltCard = ViewBindings.findChildViewById(rootView, id);
      if (rltCard == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException only after the first eight ids have been found; if one of
      // those is missing, the missing-id error comes first.
      RelativeLayout rltMain = (RelativeLayout) rootView;

      id = R.id.rlt_vertical_card;
      RelativeLayout rltVerticalCard = ViewBindings.findChildViewById(rootView, id);
      if (rltVerticalCard == null) {
        break missingId;
      }

      id = R.id.rltcards;
      RelativeLayout rltcards = ViewBindings.findChildViewById(rootView, id);
      if (rltcards == null) {
        break missingId;
      }

      id = R.id.rlttop;
      RelativeLayout rlttop = ViewBindings.findChildViewById(rootView, id);
      if (rlttop == null) {
        break missingId;
      }

      id = R.id.txtHeaderTittle;
      CustomYesPay_SDK_TextView txtHeaderTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTittle == null) {
        break missingId;
      }

      id = R.id.txtName;
      CustomYesPay_SDK_TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtcardnumber;
      CustomYesPay_SDK_TextView txtcardnumber = ViewBindings.findChildViewById(rootView, id);
      if (txtcardnumber == null) {
        break missingId;
      }

      id = R.id.txtcvv;
      CustomYesPay_SDK_TextView txtcvv = ViewBindings.findChildViewById(rootView, id);
      if (txtcvv == null) {
        break missingId;
      }

      id = R.id.txtlabelcvv;
      CustomYesPay_SDK_TextView txtlabelcvv = ViewBindings.findChildViewById(rootView, id);
      if (txtlabelcvv == null) {
        break missingId;
      }

      id = R.id.txtlabelvalidtill;
      CustomYesPay_SDK_TextView txtlabelvalidtill = ViewBindings.findChildViewById(rootView, id);
      if (txtlabelvalidtill == null) {
        break missingId;
      }

      id = R.id.txttimer;
      CustomYesPay_SDK_TextView txttimer = ViewBindings.findChildViewById(rootView, id);
      if (txttimer == null) {
        break missingId;
      }

      id = R.id.txtvalidtill;
      CustomYesPay_SDK_TextView txtvalidtill = ViewBindings.findChildViewById(rootView, id);
      if (txtvalidtill == null) {
        break missingId;
      }

      // From here the vertical-prefixed views are resolved in the same way, each as mandatory as
      // the ones above it.
      id = R.id.verticalProgressBar;
      ProgressBar verticalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressBar == null) {
        break missingId;
      }

      id = R.id.verticalimg_eye;
      ImageView verticalimgEye = ViewBindings.findChildViewById(rootView, id);
      if (verticalimgEye == null) {
        break missingId;
      }

      id = R.id.verticalimgcardview;
      ShapeableImageView verticalimgcardview = ViewBindings.findChildViewById(rootView, id);
      if (verticalimgcardview == null) {
        break missingId;
      }

      id = R.id.verticalimgcopy;
      CustomYesPay_SDK_TextView verticalimgcopy = ViewBindings.findChildViewById(rootView, id);
      if (verticalimgcopy == null) {
        break missingId;
      }

      id = R.id.verticaltxtName;
      CustomYesPay_SDK_TextView verticaltxtName = ViewBindings.findChildViewById(rootView, id);
      if (verticaltxtName == null) {
        break missingId;
      }

      id = R.id.verticaltxtcardnumber;
      CustomYesPay_SDK_TextView verticaltxtcardnumber = ViewBindings.findChildViewById(rootView, id);
      if (verticaltxtcardnumber == null) {
        break missingId;
      }

      id = R.id.verticaltxtcvv;
      CustomYesPay_SDK_TextView verticaltxtcvv = ViewBindings.findChildViewById(rootView, id);
      if (verticaltxtcvv == null) {
        break missingId;
      }

      id = R.id.verticaltxtlabelcvv;
      CustomYesPay_SDK_TextView verticaltxtlabelcvv = ViewBindings.findChildViewById(rootView, id);
      if (verticaltxtlabelcvv == null) {
        break missingId;
      }

      id = R.id.verticaltxtlabelvalidtill;
      CustomYesPay_SDK_TextView verticaltxtlabelvalidtill = ViewBindings.findChildViewById(rootView, id);
      if (verticaltxtlabelvalidtill == null) {
        break missingId;
      }

      id = R.id.verticaltxtload;
      CustomYesPay_SDK_TextView verticaltxtload = ViewBindings.findChildViewById(rootView, id);
      if (verticaltxtload == null) {
        break missingId;
      }

      id = R.id.verticaltxtvalidtill;
      CustomYesPay_SDK_TextView verticaltxtvalidtill = ViewBindings.findChildViewById(rootView, id);
      if (verticaltxtvalidtill == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameters exactly, because many share a type and a swapped pair would still compile.
      return new BottomViewCardDetailsBinding((RelativeLayout) rootView, ProgressBar, animationView,
          imgCross, imgEye, imgYblLogo, imgcardview, imgcopy, rltCard, rltMain, rltVerticalCard,
          rltcards, rlttop, txtHeaderTittle, txtName, txtcardnumber, txtcvv, txtlabelcvv,
          txtlabelvalidtill, txttimer, txtvalidtill, verticalProgressBar, verticalimgEye,
          verticalimgcardview, verticalimgcopy, verticaltxtName, verticaltxtcardnumber,
          verticaltxtcvv, verticaltxtlabelcvv, verticaltxtlabelvalidtill, verticaltxtload,
          verticaltxtvalidtill);
    }
    // Runs only after a break, with id holding the failed lookup's id; getResourceName turns it
    // into the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here ensures no binding ever carries a null field; the caller sees which id the
    // layout lacks as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
