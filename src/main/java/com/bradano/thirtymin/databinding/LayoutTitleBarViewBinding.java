/*
 * Binds the title bar layout, whose root is a Toolbar carrying a back icon, a right-side icon and
 * three text views. bind resolves the looked-up children in a fixed order and stops at the first
 * missing one, throwing with that id's resource name. The toolBar field is not looked up at all:
 * it is the root itself, so toolBar and getRoot() return the same object.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class LayoutTitleBarViewBinding implements ViewBinding {
  private final Toolbar rootView;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivRightImage;

  public final Toolbar toolBar;

  public final AppCompatTextView tvLeftTitle;

  public final AppCompatTextView tvRightText;

  public final AppCompatTextView tvTitle;

  private LayoutTitleBarViewBinding(Toolbar rootView, AppCompatImageView ivBack,
      AppCompatImageView ivRightImage, Toolbar toolBar, AppCompatTextView tvLeftTitle,
      AppCompatTextView tvRightText, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRightImage = ivRightImage;
    this.toolBar = toolBar;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static LayoutTitleBarViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTitleBarViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the return value is the Toolbar root itself and bind can cast it.
    // When attachToParent is true, the root is added to parent next.
    View root = inflater.inflate(R.layout.layout_title_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTitleBarViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right_image;
      AppCompatImageView ivRightImage = rootView.findViewById(id);
      if (ivRightImage == null) {
        break missingId;
      }

      // No lookup happens here, so id is not reassigned. A later failure still reports the view
      // that was actually missing, for example R.id.tv_left_title.
      Toolbar toolBar = (Toolbar) rootView;

      id = R.id.tv_left_title;
      AppCompatTextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      AppCompatTextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five looked-up children are non-null. The same root is passed twice,
      // once as rootView and once as toolBar.
      return new LayoutTitleBarViewBinding((Toolbar) rootView, ivBack, ivRightImage, toolBar,
          tvLeftTitle, tvRightText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
