/*
 * Binds the activity_faq_list layout: a MultipleStatusLayout root with a single RecyclerView
 * child. inflate builds the tree unattached and passes it to bind. bind requires only rv_faq_list,
 * reuses the root as the multipleStatusLayout field, and throws naming that ID if it is absent.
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

public final class ActivityFaqListBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvFaqList;

  private ActivityFaqListBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvFaqList) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvFaqList = rvFaqList;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_faq_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type throws
      // ClassCastException even when rv_faq_list exists.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      // id is first assigned here. The only break follows it, so the error path always reads a set
      // value.
      id = R.id.rv_faq_list;
      RecyclerView rvFaqList = rootView.findViewById(id);
      if (rvFaqList == null) {
        break missingId;
      }

      return new ActivityFaqListBinding((MultipleStatusLayout) rootView, multipleStatusLayout,
          rvFaqList);
    }
    // The one possible failure here yields a message ending in ":id/rv_faq_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
