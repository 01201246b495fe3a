/*
 * Binds the multiple_status_loading layout, which has no child views to expose; the binding only
 * holds and returns its LinearLayoutCompat root.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class MultipleStatusLoadingBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  private MultipleStatusLoadingBinding(LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static MultipleStatusLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MultipleStatusLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching so the inflater returns it, not parent, for bind to
    // wrap.
    View root = inflater.inflate(R.layout.multiple_status_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MultipleStatusLoadingBinding bind(View rootView) {
    // This is the only check, since there are no children to look up. A non-null root of another
    // view type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MultipleStatusLoadingBinding((LinearLayoutCompat) rootView);
  }
}
