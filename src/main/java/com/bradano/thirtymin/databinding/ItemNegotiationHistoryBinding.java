/*
 * Binds the item_negotiation_history layout, giving typed access to a RoundImageView, a nested
 * RecyclerView and two text views, tvName and tvTime, under a ConstraintLayout root. inflate
 * builds the layout and hands its root to bind. bind finds all four children in a fixed order and
 * fails on the first one that is absent. The nested rvNegotiationHistory is exposed as is, so any
 * adapter or layout manager for it is set by the caller.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.common.weiget.RoundImageView;
import com.bradano.thirtymin.R;

public final class ItemNegotiationHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView rivServiceImage;

  @NonNull
  public final RecyclerView rvNegotiationHistory;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * This constructor is private; it is reached only from bind, once all four views are non-null.
   */
  private ItemNegotiationHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView rivServiceImage, @NonNull RecyclerView rvNegotiationHistory,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.rivServiceImage = rivServiceImage;
    this.rvNegotiationHistory = rvNegotiationHistory;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNegotiationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNegotiationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params; attachment happens in the branch
    // below.
    View root = inflater.inflate(R.layout.item_negotiation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNegotiationHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run riv_service_image, rv_negotiation_history, tv_name, then tv_time. If tv_name and
    // tv_time are both absent, the first two lookups pass and the exception names tv_name.
    missingId: {
      id = R.id.riv_service_image;
      RoundImageView rivServiceImage = rootView.findViewById(id);
      if (rivServiceImage == null) {
        break missingId;
      }

      id = R.id.rv_negotiation_history;
      RecyclerView rvNegotiationHistory = rootView.findViewById(id);
      if (rvNegotiationHistory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemNegotiationHistoryBinding((ConstraintLayout) rootView, rivServiceImage,
          rvNegotiationHistory, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
