/*
 * Gives typed access to the views of the activity_massagist_user_evaluation layout. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each required child by id and
 * either returns a holder with every reference set or throws naming the first missing view. The
 * root must itself be a MultipleStatusLayout, and getRoot and the multipleStatusLayout field
 * return that same object.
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

import com.google.android.material.tabs.TabLayout;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityMassagistUserEvaluationBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final LinearLayoutCompat llCommentView;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so every instance comes from bind, after each looked-up view has been found non-null.
   */
  private ActivityMassagistUserEvaluationBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull LinearLayoutCompat llCommentView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvTips, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llCommentView = llCommentView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.tabLayout = tabLayout;
    this.tvTips = tvTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMassagistUserEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMassagistUserEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params suited to it, and attachToRoot
    // stays false so the layout's own root is returned. When attachToParent is true the root is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_massagist_user_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMassagistUserEvaluationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // message below names the first absent view; with no tab layout, for example, it names the
    // tab_layout id.
    missingId: {
      id = R.id.ll_comment_view;
      LinearLayoutCompat llCommentView = rootView.findViewById(id);
      if (llCommentView == null) {
        break missingId;
      }

      // The root view is the status layout itself, so no lookup is made; a root of any other type
      // fails here with ClassCastException.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMassagistUserEvaluationBinding((MultipleStatusLayout) rootView,
          llCommentView, multipleStatusLayout, tabLayout, tvTips, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
