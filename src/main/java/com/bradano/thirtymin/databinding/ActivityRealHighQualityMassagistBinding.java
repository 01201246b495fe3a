/*
 * Inflates or binds the activity_real_high_quality_massagist layout and returns its root
 * LinearLayoutCompat together with four child views held in final fields. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and then calls bind. bind
 * resolves every child by id before the private constructor runs, so a binding exists only when
 * all four views were found.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityRealHighQualityMassagistBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvMassagist;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvDbzTitle;

  private ActivityRealHighQualityMassagistBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvMassagist,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvDbzTitle) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvMassagist = rvMassagist;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDbzTitle = tvDbzTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealHighQualityMassagistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false yields a detached root whose layout params are not taken from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealHighQualityMassagistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it, and attaching is
    // done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_real_high_quality_massagist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealHighQualityMassagistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Lookups run in the fixed order of the four fields; if several views are missing, the break
    // leaves id at the first of them, so only that one is named in the exception.
    missingId: {
      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_massagist;
      RecyclerView rvMassagist = rootView.findViewById(id);
      if (rvMassagist == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_dbz_title;
      AppCompatTextView tvDbzTitle = rootView.findViewById(id);
      if (tvDbzTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityRealHighQualityMassagistBinding((LinearLayoutCompat) rootView,
          multipleStatusLayout, rvMassagist, swipeRefreshLayout, tvDbzTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
