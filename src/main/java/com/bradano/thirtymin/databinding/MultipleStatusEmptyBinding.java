/*
 * Binds the multiple_status_empty layout, which exposes no child views, only its
 * LinearLayoutCompat root.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class MultipleStatusEmptyBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  private MultipleStatusEmptyBinding(LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static MultipleStatusEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MultipleStatusEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, which bind then wraps.
    View root = inflater.inflate(R.layout.multiple_status_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MultipleStatusEmptyBinding bind(View rootView) {
    // With no children to look up, this null check is the only validation. The cast below still
    // throws ClassCastException if the root is another view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MultipleStatusEmptyBinding((LinearLayoutCompat) rootView);
  }
}
