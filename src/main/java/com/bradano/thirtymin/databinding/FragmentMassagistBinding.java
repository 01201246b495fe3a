/*
 * Binds the fragment_massagist layout: a LinearLayoutCompat root with eleven required descendants.
 * They are two AppCompatImageViews, a plain View, three LinearLayoutCompat containers, a
 * MultipleStatusLayout, a RecyclerView, a SwipeRefreshLayout and two text views. Inflating and
 * binding are split, so callers can either inflate a fresh tree or bind an existing one, and both
 * paths converge on bind. bind looks the children up in a fixed order, stops at the first missing
 * one and reports it by resource name, and only then casts the root, so a holder exists only when
 * every field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class FragmentMassagistBinding implements ViewBinding {
  /**
   * The root here is a LinearLayoutCompat, and the refresh layout is a separate descendant field
   * rather than the root itself.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivPreferredMerchantArrows;

  @NonNull
  public final AppCompatImageView ivSortArrows;

  /**
   * Kept as a plain View; bind does no cast for it, so any view class carrying the line ID passes.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat llFiltrateView;

  @NonNull
  public final LinearLayoutCompat llPreferredMerchantView;

  @NonNull
  public final LinearLayoutCompat llSortView;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvMassagist;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvGoldMedal;

  @NonNull
  public final AppCompatTextView tvSortText;

  /**
   * Private and called only from bind, after all eleven lookups are non-null. It copies references
   * without checks, and several parameters share a type, so swapping two would still compile.
   */
  private FragmentMassagistBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivPreferredMerchantArrows,
      @NonNull AppCompatImageView ivSortArrows, @NonNull View line,
      @NonNull LinearLayoutCompat llFiltrateView,
      @NonNull LinearLayoutCompat llPreferredMerchantView,
      @NonNull LinearLayoutCompat llSortView, @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvMassagist, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvGoldMedal, @NonNull AppCompatTextView tvSortText) {
    this.rootView = rootView;
    this.ivPreferredMerchantArrows = ivPreferredMerchantArrows;
    this.ivSortArrows = ivSortArrows;
    this.line = line;
    this.llFiltrateView = llFiltrateView;
    this.llPreferredMerchantView = llPreferredMerchantView;
    this.llSortView = llSortView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvMassagist = rvMassagist;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvGoldMedal = tvGoldMedal;
    this.tvSortText = tvSortText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMassagistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMassagistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_massagist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMassagistBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first required view not found.
    int id;
    // Each step writes id first, so on break it names the first absent view. If both ll_sort_view
    // and tv_sort_text are missing, the message names ll_sort_view because it is checked sixth.
    missingId: {
      id = R.id.iv_preferred_merchant_arrows;
      AppCompatImageView ivPreferredMerchantArrows = (AppCompatImageView) rootView.findViewById(id);
      if (ivPreferredMerchantArrows == null) {
        break missingId;
      }

      id = R.id.iv_sort_arrows;
      AppCompatImageView ivSortArrows = (AppCompatImageView) rootView.findViewById(id);
      if (ivSortArrows == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_filtrate_view;
      LinearLayoutCompat llFiltrateView = (LinearLayoutCompat) rootView.findViewById(id);
      if (llFiltrateView == null) {
        break missingId;
      }

      id = R.id.ll_preferred_merchant_view;
      LinearLayoutCompat llPreferredMerchantView = (LinearLayoutCompat) rootView.findViewById(id);
      if (llPreferredMerchantView == null) {
        break missingId;
      }

      id = R.id.ll_sort_view;
      LinearLayoutCompat llSortView = (LinearLayoutCompat) rootView.findViewById(id);
      if (llSortView == null) {
        break missingId;
      }

      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_massagist;
      RecyclerView rvMassagist = (RecyclerView) rootView.findViewById(id);
      if (rvMassagist == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Found as a descendant by ID, so this SwipeRefreshLayout is a distinct object from the
      // root.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_gold_medal;
      AppCompatTextView tvGoldMedal = (AppCompatTextView) rootView.findViewById(id);
      if (tvGoldMedal == null) {
        break missingId;
      }

      id = R.id.tv_sort_text;
      AppCompatTextView tvSortText = (AppCompatTextView) rootView.findViewById(id);
      if (tvSortText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast here throws
      // ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new FragmentMassagistBinding((LinearLayoutCompat) rootView, ivPreferredMerchantArrows,
          ivSortArrows, line, llFiltrateView, llPreferredMerchantView, llSortView,
          multipleStatusLayout, rvMassagist, swipeRefreshLayout, tvGoldMedal, tvSortText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
