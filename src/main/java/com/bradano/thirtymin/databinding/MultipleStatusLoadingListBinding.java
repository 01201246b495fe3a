/*
 * Wraps the root of the loading-list layout so callers can inflate it, or bind an existing view,
 * and get it back typed as a LinearLayoutCompat. Both inflate overloads end in bind, which only
 * checks for null and casts, since the layout exposes no child views.
 */
package com.bradano.thirtymin.databinding;

import com.bradano.thirtymin.R;

public final class MultipleStatusLoadingListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  private MultipleStatusLoadingListBinding(
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MultipleStatusLoadingListBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MultipleStatusLoadingListBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the flag below, so a true flag with a null parent throws NullPointerException.
    android.view.View root = inflater.inflate(R.layout.multiple_status_loading_list, parent, false);
    if(attachToParent){
      parent.addView(root);
    }
    return MultipleStatusLoadingListBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static MultipleStatusLoadingListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MultipleStatusLoadingListBinding((androidx.appcompat.widget.LinearLayoutCompat)rootView);
  }
}
