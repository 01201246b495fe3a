/*
 * Gives typed access to a layout whose root is a status layout holding a refreshable list. The
 * inflate overloads feed the inflated view into bind, which casts the root and then finds the list
 * and the refresh container in a fixed order. It throws with the resource name of the first view
 * it cannot find.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * 技师评论
 */
public final class FragmentMassagistUserEvaluationBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvUserEvaluation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMassagistUserEvaluationBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvUserEvaluation,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvUserEvaluation = rvUserEvaluation;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMassagistUserEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMassagistUserEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attachToParent true with a null parent makes
    // the addView below throw.
    View root = inflater.inflate(R.layout.fragment_massagist_user_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMassagistUserEvaluationBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, report the id that was not found.
    MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;
    // The root doubles as the multipleStatusLayout field, so only the two children below are
    // looked up. id records whichever lookup is current, so the throw can name it.
    int id;
    missingId: {
      id = R.id.rv_user_evaluation;
      RecyclerView rvUserEvaluation = rootView.findViewById(id);
      if (rvUserEvaluation == null) {
        break missingId;
      }

      // This is reached only once the list is found, so with both views missing the error names
      // rv_user_evaluation.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentMassagistUserEvaluationBinding((MultipleStatusLayout) rootView,
          multipleStatusLayout, rvUserEvaluation, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
