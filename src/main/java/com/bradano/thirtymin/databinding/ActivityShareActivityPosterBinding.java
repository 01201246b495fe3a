/*
 * Gives the poster screen typed references to its views: a MultipleStatusLayout root, a
 * ViewPager2, and a bottom bar with save and share text views. The inflate overloads build the
 * view tree and hand it to bind. bind checks four ids in turn and creates the binding only when
 * all of them resolve. The root is reused as multipleStatusLayout rather than found by id.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityShareActivityPosterBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  /**
   * Container found by id. It is kept separate from tvSave and tvShare, which bind looks up on
   * their own.
   */
  @NonNull
  public final LinearLayoutCompat llBottomView;

  /**
   * Same instance as rootView and getRoot, taken by casting the root in bind.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityShareActivityPosterBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull LinearLayoutCompat llBottomView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvShare, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llBottomView = llBottomView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareActivityPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done by addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_activity_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareActivityPosterBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    missingId: {
      // The first failed lookup leaves id set to that view's resource id. The order here decides
      // which view is named when several are missing.
      id = R.id.ll_bottom_view;
      LinearLayoutCompat llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      // A root that is not a MultipleStatusLayout throws ClassCastException here, after only
      // ll_bottom_view has been checked.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.tv_save;
      AppCompatTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityShareActivityPosterBinding((MultipleStatusLayout) rootView, llBottomView,
          multipleStatusLayout, tvSave, tvShare, viewPager);
    }
    // The numeric id becomes its package:type/entry resource name before the NullPointerException
    // is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
