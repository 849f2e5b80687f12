/*
 * Binds the changelang_layout root, a RelativeLayout, to two LinearLayouts, a RecyclerView and a
 * CustomYesPay_SDK_TextView, each found by id. Both inflate overloads inflate without attaching
 * and then call bind, which resolves the four ids in order and either returns a binding with every
 * field set or throws a NullPointerException naming the first id it cannot find.
 */
package com.melvebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvebex.R;
import com.melvebex.Utils.CustomYesPay_SDK_TextView;

public final class ChangelangLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lnrCancel;

  @NonNull
  public final LinearLayout lnrSave;

  @NonNull
  public final RecyclerView rcylanglist;

  @NonNull
  public final CustomYesPay_SDK_TextView txtChangeLAng;

  /**
   * Stores the views without checks; bind passes only views it found non-null.
   */
  public ChangelangLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lnrCancel,
      @NonNull LinearLayout lnrSave, @NonNull RecyclerView rcylanglist,
      @NonNull CustomYesPay_SDK_TextView txtChangeLAng) {
    this.rootView = rootView;
    this.lnrCancel = lnrCancel;
    this.lnrSave = lnrSave;
    this.rcylanglist = rcylanglist;
    this.txtChangeLAng = txtChangeLAng;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangelangLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangelangLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so the returned view is the layout root that bind later
    // casts, not the parent container.
    View root = inflater.inflate(R.layout.changelang_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangelangLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      // The lookups run lnrCancel, lnrSave, rcylanglist, txtChangeLAng; with lnrCancel present but
      // lnrSave and rcylanglist both missing, the error names lnrSave.
      id = R.id.lnrCancel;
      LinearLayout lnrCancel = ViewBindings.findChildViewById(rootView, id);
      if (lnrCancel == null) {
        break missingId;
      }

      id = R.id.lnrSave;
      LinearLayout lnrSave = ViewBindings.findChildViewById(rootView, id);
      if (lnrSave == null) {
        break missingId;
      }

      id = R.id.rcylanglist;
      RecyclerView rcylanglist = ViewBindings.findChildViewById(rootView, id);
      if (rcylanglist == null) {
        break missingId;
      }

      id = R.id.txtChangeLAng;
      CustomYesPay_SDK_TextView txtChangeLAng = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeLAng == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root throws
      // ClassCastException here, only after all four lookups have succeeded.
      return new ChangelangLayoutBinding((RelativeLayout) rootView, lnrCancel, lnrSave, rcylanglist,
          txtChangeLAng);
    }
    // id still holds the failed lookup's id, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
