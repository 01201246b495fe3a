/*
 * Binds the activity_banner_detail layout, whose root is a MultipleStatusLayout holding one
 * required RecyclerView. The inflate overloads build the tree and hand it to bind. bind casts the
 * root and looks up the list, and it throws a NullPointerException naming the id when the list is
 * absent.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityBannerDetailBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  /**
   * Filled by casting the root, not by an id lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusView;

  @NonNull
  public final RecyclerView rvBannerDetail;

  private ActivityBannerDetailBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull MultipleStatusLayout multipleStatusView, @NonNull RecyclerView rvBannerDetail) {
    this.rootView = rootView;
    this.multipleStatusView = multipleStatusView;
    this.rvBannerDetail = rvBannerDetail;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_banner_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // If the root is another type, this cast throws ClassCastException before any id is set, so
      // the missing-view path below can only be reached from the RecyclerView lookup.
      MultipleStatusLayout multipleStatusView = (MultipleStatusLayout) rootView;

      id = R.id.rv_banner_detail;
      RecyclerView rvBannerDetail = rootView.findViewById(id);
      if (rvBannerDetail == null) {
        break missingId;
      }

      return new ActivityBannerDetailBinding((MultipleStatusLayout) rootView, multipleStatusView,
          rvBannerDetail);
    }
    // At this point id can only be rv_banner_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
