/*
 * Binds the item_order_detail_add_clock layout: a RoundImageView and five AppCompatTextView fields
 * under a ConstraintLayout root. inflate builds the layout and passes the root to bind. bind looks
 * up all six children in a fixed order and throws on the first one missing. The resulting binding
 * holds each view in a final field, so callers can set text and images without repeated lookups.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.common.weiget.RoundImageView;
import com.bradano.thirtymin.R;

public final class ItemOrderDetailAddClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView rivServiceImage;

  @NonNull
  public final AppCompatTextView tvAddClockTime;

  @NonNull
  public final AppCompatTextView tvAddClockTimeText;

  @NonNull
  public final AppCompatTextView tvServiceName;

  @NonNull
  public final AppCompatTextView tvServicePrice;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  /**
   * This constructor is private; bind calls it only after all six views have been found.
   */
  private ItemOrderDetailAddClockBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView rivServiceImage, @NonNull AppCompatTextView tvAddClockTime,
      @NonNull AppCompatTextView tvAddClockTimeText, @NonNull AppCompatTextView tvServiceName,
      @NonNull AppCompatTextView tvServicePrice, @NonNull AppCompatTextView tvServiceTime) {
    this.rootView = rootView;
    this.rivServiceImage = rivServiceImage;
    this.tvAddClockTime = tvAddClockTime;
    this.tvAddClockTimeText = tvAddClockTimeText;
    this.tvServiceName = tvServiceName;
    this.tvServicePrice = tvServicePrice;
    this.tvServiceTime = tvServiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailAddClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailAddClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater read layout params from it, while
    // attachment waits for the check below.
    View root = inflater.inflate(R.layout.item_order_detail_add_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailAddClockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups go in field order. For a layout lacking tv_add_clock_time_text and tv_service_price,
    // the first two lookups succeed and the third returns null and breaks out. The message then
    // names tv_add_clock_time_text, and tv_service_price is never searched.
    missingId: {
      id = R.id.riv_service_image;
      RoundImageView rivServiceImage = rootView.findViewById(id);
      if (rivServiceImage == null) {
        break missingId;
      }

      id = R.id.tv_add_clock_time;
      AppCompatTextView tvAddClockTime = rootView.findViewById(id);
      if (tvAddClockTime == null) {
        break missingId;
      }

      id = R.id.tv_add_clock_time_text;
      AppCompatTextView tvAddClockTimeText = rootView.findViewById(id);
      if (tvAddClockTimeText == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      AppCompatTextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_price;
      AppCompatTextView tvServicePrice = rootView.findViewById(id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      AppCompatTextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // Every argument is non-null by now; a root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new ItemOrderDetailAddClockBinding((ConstraintLayout) rootView, rivServiceImage,
          tvAddClockTime, tvAddClockTimeText, tvServiceName, tvServicePrice, tvServiceTime);
    }
    // getResourceName converts the int id into its package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
