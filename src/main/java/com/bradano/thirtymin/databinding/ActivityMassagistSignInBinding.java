/*
 * Binds the activity_massagist_sign_in layout, whose root is a LinearLayoutCompat, and exposes its
 * required children as final fields. Either inflate overload inflates the layout detached from any
 * parent and hands its root to bind. bind resolves each child by id in a fixed order and throws
 * with the resource name of the first one missing. The binding holds only references into that
 * single view tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * 技师签到 布局
 **/
public final class ActivityMassagistSignInBinding implements ViewBinding {
  /**
   * Here the MultipleStatusLayout is a separate child found by id rather than the root, so
   * getRoot() and multipleStatusLayout return different views.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llFiltrate;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvMassagistSignIn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityMassagistSignInBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayoutCompat llFiltrate,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvMassagistSignIn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llFiltrate = llFiltrate;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvMassagistSignIn = rvMassagistSignIn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMassagistSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView; a
   * non-null parent is still passed to inflate so that the root gets layout params from it.
   */
  @NonNull
  public static ActivityMassagistSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_massagist_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMassagistSignInBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that failed; with both
    // ll_filtrate and tv_title absent, only ll_filtrate is reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_filtrate;
      LinearLayoutCompat llFiltrate = rootView.findViewById(id);
      if (llFiltrate == null) {
        break missingId;
      }

      // The status layout, swipe-refresh layout and list are each searched from rootView, so bind
      // checks only that each id exists somewhere under the root, not how the views are nested.
      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_massagist_sign_in;
      RecyclerView rvMassagistSignIn = rootView.findViewById(id);
      if (rvMassagistSignIn == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // root of the wrong class could raise a ClassCastException.
      return new ActivityMassagistSignInBinding((LinearLayoutCompat) rootView, ivBack, llFiltrate,
          multipleStatusLayout, rvMassagistSignIn, swipeRefreshLayout, toolBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
