/*
 * Keeps a reference to each of the bottom bar's views so callers reach a tab by field instead of
 * searching the view tree. inflate builds the layout and hands its root to bind. bind casts that
 * root and passes it to the private constructor, which looks up every tab view once by id. The
 * binding then holds the same view objects for as long as it lives.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

/**
 * Binds view_bottom_navigation_bar: five tabs, each a container with an icon and a title.
 */
public final class ViewBottomNavigationBarBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view getRoot returns; bind's cast fixes its type as
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llBottomNavigationBar1;

  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final LinearLayoutCompat llBottomNavigationBar2;

  @NonNull
  public final AppCompatImageView ivIcon2;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final LinearLayoutCompat llBottomNavigationBar3;

  @NonNull
  public final AppCompatImageView ivIcon3;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final LinearLayoutCompat llBottomNavigationBar4;

  @NonNull
  public final AppCompatImageView ivIcon4;

  @NonNull
  public final AppCompatTextView tvTitle4;

  @NonNull
  public final LinearLayoutCompat llBottomNavigationBar5;

  @NonNull
  public final AppCompatImageView ivIcon5;

  @NonNull
  public final AppCompatTextView tvTitle5;

  /**
   * Fifteen lookups, three per tab in the order 1 to 5; findViewById searches rootView itself and
   * all its descendants, so the ids only need to be somewhere beneath the root.
   */
  private ViewBottomNavigationBarBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
    this.llBottomNavigationBar1 = rootView.findViewById(R.id.ll_bottom_navigation_bar_1);
    this.ivIcon1 = rootView.findViewById(R.id.iv_icon_1);
    this.tvTitle1 = rootView.findViewById(R.id.tv_title_1);
    this.llBottomNavigationBar2 = rootView.findViewById(R.id.ll_bottom_navigation_bar_2);
    this.ivIcon2 = rootView.findViewById(R.id.iv_icon_2);
    this.tvTitle2 = rootView.findViewById(R.id.tv_title_2);
    this.llBottomNavigationBar3 = rootView.findViewById(R.id.ll_bottom_navigation_bar_3);
    this.ivIcon3 = rootView.findViewById(R.id.iv_icon_3);
    this.tvTitle3 = rootView.findViewById(R.id.tv_title_3);
    this.llBottomNavigationBar4 = rootView.findViewById(R.id.ll_bottom_navigation_bar_4);
    this.ivIcon4 = rootView.findViewById(R.id.iv_icon_4);
    this.tvTitle4 = rootView.findViewById(R.id.tv_title_4);
    this.llBottomNavigationBar5 = rootView.findViewById(R.id.ll_bottom_navigation_bar_5);
    this.ivIcon5 = rootView.findViewById(R.id.iv_icon_5);
    this.tvTitle5 = rootView.findViewById(R.id.tv_title_5);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind needs; parent, when given, only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.view_bottom_navigation_bar, parent, false);
    // Adding the view after inflating keeps the returned root unchanged; a true attachToParent
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomNavigationBarBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a LinearLayoutCompat; any other view type throws
    // ClassCastException here.
    return new ViewBottomNavigationBarBinding((LinearLayoutCompat) rootView);
  }
}
