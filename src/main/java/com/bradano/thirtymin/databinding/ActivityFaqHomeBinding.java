/*
 * Binds the activity_faq_home layout, whose root is a MultipleStatusLayout. It holds a search
 * EditText, two image views, a ConstraintLayout, a LinearLayoutCompat and two RecyclerViews.
 * inflate creates the tree and passes it to bind. bind resolves the seven children in a fixed
 * order and either returns an instance with every field non-null or throws naming the first ID not
 * found. The multipleStatusLayout field and getRoot() return the same object.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityFaqHomeBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBadSymbol;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  /**
   * Typed as ConstraintLayout, so the view carrying ll_search_faq_view must be a ConstraintLayout,
   * or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llSearchFaqView;

  @NonNull
  public final LinearLayoutCompat llSuperView;

  /**
   * Taken by casting the root in bind, so it always equals rootView and is never looked up by ID.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final RecyclerView rvSearchFaq;

  private ActivityFaqHomeBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivBadSymbol,
      @NonNull AppCompatImageView ivSearchIcon, @NonNull ConstraintLayout llSearchFaqView,
      @NonNull LinearLayoutCompat llSuperView, @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvFaq, @NonNull RecyclerView rvSearchFaq) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBadSymbol = ivBadSymbol;
    this.ivSearchIcon = ivSearchIcon;
    this.llSearchFaqView = llSearchFaqView;
    this.llSuperView = llSuperView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvFaq = rvFaq;
    this.rvSearchFaq = rvSearchFaq;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not handed to the inflater. Attaching is done by addView
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_faq_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view just missed. For
    // example, if et_search and iv_bad_symbol exist but iv_search_icon does not, id is
    // R.id.iv_search_icon, the four later lookups never run, and the error ends in
    // ":id/iv_search_icon".
    missingId: {
      id = R.id.et_search;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_bad_symbol;
      AppCompatImageView ivBadSymbol = rootView.findViewById(id);
      if (ivBadSymbol == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      AppCompatImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ll_search_faq_view;
      ConstraintLayout llSearchFaqView = rootView.findViewById(id);
      if (llSearchFaqView == null) {
        break missingId;
      }

      id = R.id.ll_super_view;
      LinearLayoutCompat llSuperView = rootView.findViewById(id);
      if (llSuperView == null) {
        break missingId;
      }

      // The cast comes after five lookups. A root of the wrong type throws ClassCastException only
      // if those five views all exist.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.rv_faq;
      RecyclerView rvFaq = rootView.findViewById(id);
      if (rvFaq == null) {
        break missingId;
      }

      id = R.id.rv_search_faq;
      RecyclerView rvSearchFaq = rootView.findViewById(id);
      if (rvSearchFaq == null) {
        break missingId;
      }

      return new ActivityFaqHomeBinding((MultipleStatusLayout) rootView, etSearch, ivBadSymbol,
          ivSearchIcon, llSearchFaqView, llSuperView, multipleStatusLayout, rvFaq, rvSearchFaq);
    }
    // Reached only by a break, so id is always set here to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
