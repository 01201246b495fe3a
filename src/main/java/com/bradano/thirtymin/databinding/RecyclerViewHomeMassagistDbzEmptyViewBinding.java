/*
 * Inflates or binds the recycler_view_home_massagist_dbz_empty_view layout, whose binding holds
 * only its root LinearLayoutCompat because no child views are referenced. inflate delegates to
 * bind, which performs no id lookups.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class RecyclerViewHomeMassagistDbzEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private RecyclerViewHomeMassagistDbzEmptyViewBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewHomeMassagistDbzEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewHomeMassagistDbzEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root manually afterwards keeps bind as the single
    // path that builds the binding.
    View root = inflater.inflate(R.layout.recycler_view_home_massagist_dbz_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewHomeMassagistDbzEmptyViewBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root; a root of another view type
    // instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerViewHomeMassagistDbzEmptyViewBinding((LinearLayoutCompat) rootView);
  }
}
