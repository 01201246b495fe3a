/*
 * Binds the views of the activity_select_open_city layout, whose root is a MultipleStatusLayout,
 * to typed fields. inflate builds the tree from that layout and passes it to bind. bind looks up
 * each required id under the root and throws a NullPointerException naming the first one not
 * found. The multipleStatusLayout field is not looked up by id: it is the root itself, so it and
 * getRoot return the same object.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * Every field is final and set once by the constructor; the binding adds no listeners or data to
 * the views it holds.
 */
public final class ActivitySelectOpenCityBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBadSymbol;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  /**
   * Typed as plain View, so callers get only View members here without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat llOpenLocationView;

  /**
   * Same object as rootView, exposed as a public field while rootView stays private.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvLetterIndex;

  @NonNull
  public final RecyclerView rvOpenCity;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final AppCompatTextView tvCurrentLocation;

  @NonNull
  public final AppCompatTextView tvOpenLocationText;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySelectOpenCityBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull ConstraintLayout clSearchView, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivBadSymbol, @NonNull AppCompatImageView ivSearchIcon,
      @NonNull View line, @NonNull LinearLayoutCompat llOpenLocationView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvLetterIndex,
      @NonNull RecyclerView rvOpenCity, @NonNull RecyclerView rvSearch,
      @NonNull AppCompatTextView tvCurrentLocation,
      @NonNull AppCompatTextView tvOpenLocationText) {
    this.rootView = rootView;
    this.clSearchView = clSearchView;
    this.etSearch = etSearch;
    this.ivBadSymbol = ivBadSymbol;
    this.ivSearchIcon = ivSearchIcon;
    this.line = line;
    this.llOpenLocationView = llOpenLocationView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvLetterIndex = rvLetterIndex;
    this.rvOpenCity = rvOpenCity;
    this.rvSearch = rvSearch;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvOpenLocationText = tvOpenLocationText;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    // Returns the MultipleStatusLayout root, the same object as the multipleStatusLayout field.
    return rootView;
  }

  @NonNull
  public static ActivitySelectOpenCityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectOpenCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, and addView runs afterwards. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_open_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectOpenCityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cl_search_view;
      ConstraintLayout clSearchView = rootView.findViewById(id);
      if (clSearchView == null) {
        break missingId;
      }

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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_open_location_view;
      LinearLayoutCompat llOpenLocationView = rootView.findViewById(id);
      if (llOpenLocationView == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. A root that is not a MultipleStatusLayout
      // fails here with ClassCastException, and the later ids are never checked. Unlike the
      // lookups around it, this step cannot take the missing-id path.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.rv_letter_index;
      RecyclerView rvLetterIndex = rootView.findViewById(id);
      if (rvLetterIndex == null) {
        break missingId;
      }

      id = R.id.rv_open_city;
      RecyclerView rvOpenCity = rootView.findViewById(id);
      if (rvOpenCity == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      AppCompatTextView tvCurrentLocation = rootView.findViewById(id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_open_location_text;
      AppCompatTextView tvOpenLocationText = rootView.findViewById(id);
      if (tvOpenLocationText == null) {
        break missingId;
      }

      // The root is cast again for the constructor; both casts yield the same object.
      return new ActivitySelectOpenCityBinding((MultipleStatusLayout) rootView, clSearchView,
          etSearch, ivBadSymbol, ivSearchIcon, line, llOpenLocationView, multipleStatusLayout,
          rvLetterIndex, rvOpenCity, rvSearch, tvCurrentLocation, tvOpenLocationText);
    }
    // id still holds the lookup that failed, so the message names exactly one view even if several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
