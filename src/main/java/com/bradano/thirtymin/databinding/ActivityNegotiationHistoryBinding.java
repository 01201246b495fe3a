/*
 * Gives typed access to the activity_negotiation_history layout, a MultipleStatusLayout root
 * holding one RecyclerView. The inflate overloads build the tree and pass it to bind, which casts
 * the root, finds the list by id and builds the holder; getRoot and multipleStatusView return the
 * same object.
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

public final class ActivityNegotiationHistoryBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  /**
   * Not a separate child: bind stores the root here, so it is the same object as rootView.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusView;

  @NonNull
  public final RecyclerView rvNegotiationHistory;

  private ActivityNegotiationHistoryBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull MultipleStatusLayout multipleStatusView,
      @NonNull RecyclerView rvNegotiationHistory) {
    this.rootView = rootView;
    this.multipleStatusView = multipleStatusView;
    this.rvNegotiationHistory = rvNegotiationHistory;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNegotiationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNegotiationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_negotiation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNegotiationHistoryBinding bind(@NonNull View rootView) {
    // Casting before the lookup means a root of the wrong type fails with ClassCastException ahead
    // of any missing-view check.
    MultipleStatusLayout multipleStatusView = (MultipleStatusLayout) rootView;

    int id = R.id.rv_negotiation_history;
    RecyclerView rvNegotiationHistory = rootView.findViewById(id);
    // With one required child the exception is thrown right away, naming the
    // rv_negotiation_history id.
    if (rvNegotiationHistory == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityNegotiationHistoryBinding((MultipleStatusLayout) rootView,
        multipleStatusView, rvNegotiationHistory);
  }
}
