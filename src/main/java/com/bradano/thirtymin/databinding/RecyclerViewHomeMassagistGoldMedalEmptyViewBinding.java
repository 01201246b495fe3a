/*
 * Wraps the root of the gold-medal list's empty-view layout as a typed LinearLayoutCompat and
 * exposes nothing else. Inflation passes through bind, which rejects a null root and casts the
 * rest.
 */
package com.bradano.thirtymin.databinding;

import com.bradano.thirtymin.R;

public final class RecyclerViewHomeMassagistGoldMedalEmptyViewBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  private RecyclerViewHomeMassagistGoldMedalEmptyViewBinding(
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RecyclerViewHomeMassagistGoldMedalEmptyViewBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With no parent, the layout-param attributes on the layout's root are not applied and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecyclerViewHomeMassagistGoldMedalEmptyViewBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens just below.
    android.view.View root = inflater.inflate(R.layout.recycler_view_home_massagist_gold_medal_empty_view, parent, false);
    if(attachToParent){
      parent.addView(root);
    }
    return RecyclerViewHomeMassagistGoldMedalEmptyViewBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static RecyclerViewHomeMassagistGoldMedalEmptyViewBinding bind(
      @androidx.annotation.NonNull android.view.View rootView) {
    // Without this check a null root would pass the cast and yield a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerViewHomeMassagistGoldMedalEmptyViewBinding((androidx.appcompat.widget.LinearLayoutCompat)rootView);
  }
}
