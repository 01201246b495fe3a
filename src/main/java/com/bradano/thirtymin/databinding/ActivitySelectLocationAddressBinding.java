/*
 * Binds the views of the activity_select_location_address layout to typed fields, so callers can
 * reach them without repeated lookups. The inflate overloads build the view tree from that layout
 * and hand the root to bind. bind resolves each required id under the root, stops at the first id
 * it cannot find, and throws a NullPointerException naming that id. On success every field holds a
 * non-null view and getRoot returns the LinearLayoutCompat root, so an instance exists only after
 * all lookups have passed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

/**
 * Holds one final reference per required view and changes nothing after construction, so each
 * field points at the same view for the life of the binding.
 */
public final class ActivitySelectLocationAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayoutCompat
   * rather than plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat clMapView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBadSymbol;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final LinearLayoutCompat llCityView;

  @NonNull
  public final LinearLayoutCompat llGoOpenLocationView;

  @NonNull
  public final LinearLayoutCompat llGoOpenLocationViewSearch;

  @NonNull
  public final LinearLayoutCompat llOpenLocationView;

  @NonNull
  public final LinearLayoutCompat llSearchAddressView;

  @NonNull
  public final RecyclerView rvNearbyAddress;

  @NonNull
  public final RecyclerView rvSearchAddress;

  @NonNull
  public final AppCompatTextView tvCityName;

  @NonNull
  public final AppCompatTextView tvCurrentLocation;

  @NonNull
  public final AppCompatTextView tvCurrentLocationText;

  @NonNull
  public final AppCompatTextView tvGoOpenLocation;

  @NonNull
  public final AppCompatTextView tvGoOpenLocationSearch;

  @NonNull
  public final AppCompatTextView tvNearbyAddressText;

  @NonNull
  public final AppCompatTextView tvSearchAddressText;

  /**
   * The constructor is private, so instances come only from bind, and only after every argument
   * has been found non-null.
   */
  private ActivitySelectLocationAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat clMapView, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivBadSymbol, @NonNull AppCompatImageView ivSearchIcon,
      @NonNull LinearLayoutCompat llCityView, @NonNull LinearLayoutCompat llGoOpenLocationView,
      @NonNull LinearLayoutCompat llGoOpenLocationViewSearch,
      @NonNull LinearLayoutCompat llOpenLocationView,
      @NonNull LinearLayoutCompat llSearchAddressView, @NonNull RecyclerView rvNearbyAddress,
      @NonNull RecyclerView rvSearchAddress, @NonNull AppCompatTextView tvCityName,
      @NonNull AppCompatTextView tvCurrentLocation,
      @NonNull AppCompatTextView tvCurrentLocationText,
      @NonNull AppCompatTextView tvGoOpenLocation,
      @NonNull AppCompatTextView tvGoOpenLocationSearch,
      @NonNull AppCompatTextView tvNearbyAddressText,
      @NonNull AppCompatTextView tvSearchAddressText) {
    this.rootView = rootView;
    this.clMapView = clMapView;
    this.etSearch = etSearch;
    this.ivBadSymbol = ivBadSymbol;
    this.ivSearchIcon = ivSearchIcon;
    this.llCityView = llCityView;
    this.llGoOpenLocationView = llGoOpenLocationView;
    this.llGoOpenLocationViewSearch = llGoOpenLocationViewSearch;
    this.llOpenLocationView = llOpenLocationView;
    this.llSearchAddressView = llSearchAddressView;
    this.rvNearbyAddress = rvNearbyAddress;
    this.rvSearchAddress = rvSearchAddress;
    this.tvCityName = tvCityName;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvCurrentLocationText = tvCurrentLocationText;
    this.tvGoOpenLocation = tvGoOpenLocation;
    this.tvGoOpenLocationSearch = tvGoOpenLocationSearch;
    this.tvNearbyAddressText = tvNearbyAddressText;
    this.tvSearchAddressText = tvSearchAddressText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same root object that bind received; no new lookup or copy is made.
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. With a null parent the inflater builds no
    // LayoutParams from the root's layout_ attributes, and the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, and the view is added afterwards. The parent, when
    // given, is still passed so that the root's layout params are built for that container. If
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_select_location_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing id fails here even
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationAddressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path, with id
    // still holding the value that just failed. Success leaves the method only through the return
    // inside the block.
    missingId: {
      id = R.id.cl_map_view;
      // findViewById searches the root and its descendants. If two views share an id, the first
      // one the search reaches is the one bound.
      LinearLayoutCompat clMapView = rootView.findViewById(id);
      if (clMapView == null) {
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

      id = R.id.ll_city_view;
      LinearLayoutCompat llCityView = rootView.findViewById(id);
      if (llCityView == null) {
        break missingId;
      }

      id = R.id.ll_go_open_location_view;
      LinearLayoutCompat llGoOpenLocationView = rootView.findViewById(id);
      if (llGoOpenLocationView == null) {
        break missingId;
      }

      id = R.id.ll_go_open_location_view_search;
      LinearLayoutCompat llGoOpenLocationViewSearch = rootView.findViewById(id);
      if (llGoOpenLocationViewSearch == null) {
        break missingId;
      }

      id = R.id.ll_open_location_view;
      LinearLayoutCompat llOpenLocationView = rootView.findViewById(id);
      if (llOpenLocationView == null) {
        break missingId;
      }

      id = R.id.ll_search_address_view;
      LinearLayoutCompat llSearchAddressView = rootView.findViewById(id);
      if (llSearchAddressView == null) {
        break missingId;
      }

      id = R.id.rv_nearby_address;
      RecyclerView rvNearbyAddress = rootView.findViewById(id);
      if (rvNearbyAddress == null) {
        break missingId;
      }

      id = R.id.rv_search_address;
      RecyclerView rvSearchAddress = rootView.findViewById(id);
      if (rvSearchAddress == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      AppCompatTextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      AppCompatTextView tvCurrentLocation = rootView.findViewById(id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_current_location_text;
      AppCompatTextView tvCurrentLocationText = rootView.findViewById(id);
      if (tvCurrentLocationText == null) {
        break missingId;
      }

      id = R.id.tv_go_open_location;
      AppCompatTextView tvGoOpenLocation = rootView.findViewById(id);
      if (tvGoOpenLocation == null) {
        break missingId;
      }

      id = R.id.tv_go_open_location_search;
      AppCompatTextView tvGoOpenLocationSearch = rootView.findViewById(id);
      if (tvGoOpenLocationSearch == null) {
        break missingId;
      }

      id = R.id.tv_nearby_address_text;
      AppCompatTextView tvNearbyAddressText = rootView.findViewById(id);
      if (tvNearbyAddressText == null) {
        break missingId;
      }

      id = R.id.tv_search_address_text;
      AppCompatTextView tvSearchAddressText = rootView.findViewById(id);
      if (tvSearchAddressText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayoutCompat. Any other root type
      // passes every lookup and then fails here with ClassCastException.
      return new ActivitySelectLocationAddressBinding((LinearLayoutCompat) rootView, clMapView,
          etSearch, ivBadSymbol, ivSearchIcon, llCityView, llGoOpenLocationView,
          llGoOpenLocationViewSearch, llOpenLocationView, llSearchAddressView, rvNearbyAddress,
          rvSearchAddress, tvCityName, tvCurrentLocation, tvCurrentLocationText, tvGoOpenLocation,
          tvGoOpenLocationSearch, tvNearbyAddressText, tvSearchAddressText);
    }
    // Turns the numeric id into its resource name, ending in id/ and the entry name such as
    // tv_city_name, so the message says which view the layout lacks. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
