/*
 * Wraps the activity_encrypt_info layout and exposes just its RelativeLayout root, with no child
 * views bound.
 */
package com.melvebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvebex.R;

public final class ActivityEncryptInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ActivityEncryptInfoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncryptInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncryptInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never passed as attach target; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_encrypt_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncryptInfoBinding bind(@NonNull View rootView) {
    // Null rootView is rejected with a NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RelativeLayout.
    return new ActivityEncryptInfoBinding((RelativeLayout) rootView);
  }
}
