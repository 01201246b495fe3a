/*
 * Binds the seven views of the activity_order_tips layout, two buttons and five text views, to
 * final fields under a LinearLayoutCompat root. inflate creates the layout and passes its root to
 * bind. bind finds each view by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivityOrderTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnGoPay;

  @NonNull
  public final AppCompatTextView tvOrderTipsOrderNotice;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvServiceAddress;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  @NonNull
  public final AppCompatTextView tvServiceType;

  /**
   * Private; bind is the only caller, and the argument order must match the field order, since
   * five parameters share one type.
   */
  private ActivityOrderTipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnGoPay,
      @NonNull AppCompatTextView tvOrderTipsOrderNotice, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvServiceAddress, @NonNull AppCompatTextView tvServiceTime,
      @NonNull AppCompatTextView tvServiceType) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGoPay = btnGoPay;
    this.tvOrderTipsOrderNotice = tvOrderTipsOrderNotice;
    this.tvPhone = tvPhone;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceTime = tvServiceTime;
    this.tvServiceType = tvServiceType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root element's layout_ attributes get no LayoutParams and the
   * view returns detached.
   */
  @NonNull
  public static ActivityOrderTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; attaching,
    // if asked, is done by addView below.
    View root = inflater.inflate(R.layout.activity_order_tips, parent, false);
    // Requires a non-null parent when attachToParent is true; with null, addView throws. If bind
    // then throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderTipsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // id is set before each search, so a break leaves it holding the ID that was not found.
    missingId: {
      // Lookup order decides the report: if btn_back and tv_phone are both absent, only btn_back
      // is named.
      id = R.id.btn_back;
      AppCompatButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_go_pay;
      AppCompatButton btnGoPay = rootView.findViewById(id);
      if (btnGoPay == null) {
        break missingId;
      }

      id = R.id.tv_order_tips_order_notice;
      AppCompatTextView tvOrderTipsOrderNotice = rootView.findViewById(id);
      if (tvOrderTipsOrderNotice == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_service_address;
      AppCompatTextView tvServiceAddress = rootView.findViewById(id);
      if (tvServiceAddress == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      AppCompatTextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      AppCompatTextView tvServiceType = rootView.findViewById(id);
      if (tvServiceType == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; a root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new ActivityOrderTipsBinding((LinearLayoutCompat) rootView, btnBack, btnGoPay,
          tvOrderTipsOrderNotice, tvPhone, tvServiceAddress, tvServiceTime, tvServiceType);
    }
    // The message names only the first missing ID, for example "com.bradano.thirtymin:id/btn_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Reachable only through a break, since the block ends with a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
