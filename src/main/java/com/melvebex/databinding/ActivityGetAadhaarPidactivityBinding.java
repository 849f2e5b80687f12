/*
 * Binds the activity_get_aadhaar_pidactivity layout, which exposes no child views, so the binding
 * holds only its ConstraintLayout root. inflate builds the layout unattached, optionally adds it
 * to a parent, and bind checks the root for null and casts it.
 */
package com.melvebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvebex.R;

public final class ActivityGetAadhaarPidactivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityGetAadhaarPidactivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetAadhaarPidactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetAadhaarPidactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_aadhaar_pidactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetAadhaarPidactivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen here; a root that is not a ConstraintLayout fails this cast with
    // ClassCastException.
    return new ActivityGetAadhaarPidactivityBinding((ConstraintLayout) rootView);
  }
}
