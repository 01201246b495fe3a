/*
 * Binds a layout whose root is a NestedScrollView to typed references for four RecyclerViews and
 * three text views. The inflate overloads build the view tree from the layout resource and pass it
 * to bind. bind looks up the seven ids in a fixed order and returns a binding only if every one is
 * found; otherwise it throws an exception naming the first id that came back null. Instances are
 * immutable, and each one comes from bind, since the constructor is private.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class FragmentServiceDetailServiceIntroBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The four RecyclerView fields are bound views only; this class sets no adapter or layout
   * manager on any of them.
   */
  @NonNull
  public final RecyclerView rvNotSuitableCandidate;

  @NonNull
  public final RecyclerView rvServiceEfficacy;

  @NonNull
  public final RecyclerView rvServiceTools;

  @NonNull
  public final RecyclerView rvSuitableCandidate;

  @NonNull
  public final AppCompatTextView tvServiceName;

  @NonNull
  public final AppCompatTextView tvServiceProcess;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  /**
   * Reached only from bind, after all seven lookups have returned non-null, so no field is ever
   * null.
   */
  private FragmentServiceDetailServiceIntroBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvNotSuitableCandidate, @NonNull RecyclerView rvServiceEfficacy,
      @NonNull RecyclerView rvServiceTools, @NonNull RecyclerView rvSuitableCandidate,
      @NonNull AppCompatTextView tvServiceName, @NonNull AppCompatTextView tvServiceProcess,
      @NonNull AppCompatTextView tvServiceTime) {
    this.rootView = rootView;
    this.rvNotSuitableCandidate = rvNotSuitableCandidate;
    this.rvServiceEfficacy = rvServiceEfficacy;
    this.rvServiceTools = rvServiceTools;
    this.rvSuitableCandidate = rvSuitableCandidate;
    this.tvServiceName = tvServiceName;
    this.tvServiceProcess = tvServiceProcess;
    this.tvServiceTime = tvServiceTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailServiceIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the inflated root stands alone until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailServiceIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but never attached by the inflater, so the returned
    // view is the root. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_service_detail_service_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailServiceIntroBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // findViewById searches the whole subtree, so the views may sit at any depth under the scroll
    // view. For example, if rv_service_tools and tv_service_time are both missing, the exception
    // names rv_service_tools, because its check comes first and breaks out of the block.
    missingId: {
      id = R.id.rv_not_suitable_candidate;
      RecyclerView rvNotSuitableCandidate = rootView.findViewById(id);
      if (rvNotSuitableCandidate == null) {
        break missingId;
      }

      id = R.id.rv_service_efficacy;
      RecyclerView rvServiceEfficacy = rootView.findViewById(id);
      if (rvServiceEfficacy == null) {
        break missingId;
      }

      id = R.id.rv_service_tools;
      RecyclerView rvServiceTools = rootView.findViewById(id);
      if (rvServiceTools == null) {
        break missingId;
      }

      id = R.id.rv_suitable_candidate;
      RecyclerView rvSuitableCandidate = rootView.findViewById(id);
      if (rvSuitableCandidate == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      // A view with this id but of a class that is not an AppCompatTextView fails the assignment's
      // cast with ClassCastException, not with the missing-view exception.
      AppCompatTextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_process;
      AppCompatTextView tvServiceProcess = rootView.findViewById(id);
      if (tvServiceProcess == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      AppCompatTextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after every lookup
      // has already succeeded.
      return new FragmentServiceDetailServiceIntroBinding((NestedScrollView) rootView,
          rvNotSuitableCandidate, rvServiceEfficacy, rvServiceTools, rvSuitableCandidate,
          tvServiceName, tvServiceProcess, tvServiceTime);
    }
    // Reached only through a break, so id names a view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
