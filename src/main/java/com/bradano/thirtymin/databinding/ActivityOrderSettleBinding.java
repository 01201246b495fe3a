/*
 * Binds the views of the activity_order_settle layout to typed, final fields, so callers reach
 * each one without searching the view tree again. A binding comes from inflate, which inflates the
 * layout and passes its root to bind, or from calling bind directly on an existing view. bind
 * looks up 44 views by ID in a fixed order and casts the root to MultipleStatusLayout. It then
 * hands everything to the private constructor. The first missing ID ends the search and is
 * reported in a NullPointerException, so a returned binding always has every field filled.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.common.weiget.CircleImageView;
import com.bradano.common.weiget.RoundImageView;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * Holds one final reference per required view, all assigned once in the constructor and never
 * reassigned, so a binding cannot be partly filled or rewired later.
 */
public final class ActivityOrderSettleBinding implements ViewBinding {
  /**
   * Same object as multipleStatusLayout, since bind passes the cast root for both; getRoot exposes
   * this one.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  /**
   * Each public field is the camelCase form of its layout ID, here civ_avatar, which is the
   * pairing bind relies on when a view is added or renamed.
   */
  @NonNull
  public final CircleImageView civAvatar;

  /**
   * Fields are typed to the concrete widget class; findViewById's generic result is cast on
   * assignment in bind, so an element of another class under the same ID throws ClassCastException
   * there instead of returning a binding.
   */
  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final ConstraintLayout clCouponView;

  @NonNull
  public final ConstraintLayout clMassagistFareTipsView;

  @NonNull
  public final ConstraintLayout clOrderRemarkView;

  @NonNull
  public final ConstraintLayout clServicePlaceTypeView;

  @NonNull
  public final ConstraintLayout clServiceTimeView;

  @NonNull
  public final ConstraintLayout clSuperView;

  @NonNull
  public final ConstraintLayout clUserAddress;

  @NonNull
  public final AppCompatImageView ivAddressIcon;

  @NonNull
  public final AppCompatImageView ivCouponRightArrow;

  @NonNull
  public final AppCompatImageView ivOrderRemarkArrows;

  @NonNull
  public final AppCompatImageView ivOsTipsIcon;

  @NonNull
  public final AppCompatImageView ivServiceTimeArrows;

  /**
   * Pairs with iv_tv_service_place_arrows; the inner "tv" is part of the ID, so it stays in the
   * field name.
   */
  @NonNull
  public final AppCompatImageView ivTvServicePlaceArrows;

  @NonNull
  public final AppCompatImageView ivUserAddressArrows;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it is never a descendant
   * of rootView and needs no null check.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RoundImageView rivServiceImage;

  @NonNull
  public final AppCompatTextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvFare;

  @NonNull
  public final AppCompatTextView tvFareText;

  @NonNull
  public final AppCompatTextView tvImmediatelyOrder;

  @NonNull
  public final AppCompatTextView tvMassagistFareTips;

  @NonNull
  public final AppCompatTextView tvMassagistName;

  @NonNull
  public final AppCompatTextView tvMassagistSex;

  @NonNull
  public final AppCompatTextView tvOrderRemark;

  @NonNull
  public final AppCompatTextView tvOrderRemarkText;

  @NonNull
  public final AppCompatTextView tvProjectPriceText;

  @NonNull
  public final AppCompatTextView tvServiceDate;

  @NonNull
  public final AppCompatTextView tvServiceMassagistText;

  @NonNull
  public final AppCompatTextView tvServiceName;

  @NonNull
  public final AppCompatTextView tvServicePlaceText;

  @NonNull
  public final AppCompatTextView tvServicePlaceType;

  @NonNull
  public final AppCompatTextView tvServicePrice;

  @NonNull
  public final AppCompatTextView tvServicePriceBottom;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  @NonNull
  public final AppCompatTextView tvServiceTimeText;

  @NonNull
  public final AppCompatTextView tvStartOffAddress;

  @NonNull
  public final AppCompatTextView tvStartOffAddressText;

  @NonNull
  public final AppCompatTextView tvUserAddress;

  @NonNull
  public final AppCompatTextView tvUserDetailAddress;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserPhone;

  @NonNull
  public final AppCompatTextView tvWaitPay;

  @NonNull
  public final AppCompatTextView tvWaitPayMoney;

  /**
   * Private, so bind is the only way to create an instance. Most parameters share the type
   * AppCompatTextView, so swapping two arguments here or in bind's call still compiles but
   * silently wires the wrong view to a field; both lists must keep the field order.
   */
  private ActivityOrderSettleBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ConstraintLayout clBottomView,
      @NonNull ConstraintLayout clCouponView, @NonNull ConstraintLayout clMassagistFareTipsView,
      @NonNull ConstraintLayout clOrderRemarkView,
      @NonNull ConstraintLayout clServicePlaceTypeView,
      @NonNull ConstraintLayout clServiceTimeView, @NonNull ConstraintLayout clSuperView,
      @NonNull ConstraintLayout clUserAddress, @NonNull AppCompatImageView ivAddressIcon,
      @NonNull AppCompatImageView ivCouponRightArrow,
      @NonNull AppCompatImageView ivOrderRemarkArrows, @NonNull AppCompatImageView ivOsTipsIcon,
      @NonNull AppCompatImageView ivServiceTimeArrows,
      @NonNull AppCompatImageView ivTvServicePlaceArrows,
      @NonNull AppCompatImageView ivUserAddressArrows,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RoundImageView rivServiceImage,
      @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvFare,
      @NonNull AppCompatTextView tvFareText, @NonNull AppCompatTextView tvImmediatelyOrder,
      @NonNull AppCompatTextView tvMassagistFareTips,
      @NonNull AppCompatTextView tvMassagistName, @NonNull AppCompatTextView tvMassagistSex,
      @NonNull AppCompatTextView tvOrderRemark, @NonNull AppCompatTextView tvOrderRemarkText,
      @NonNull AppCompatTextView tvProjectPriceText,
      @NonNull AppCompatTextView tvServiceDate,
      @NonNull AppCompatTextView tvServiceMassagistText,
      @NonNull AppCompatTextView tvServiceName,
      @NonNull AppCompatTextView tvServicePlaceText,
      @NonNull AppCompatTextView tvServicePlaceType,
      @NonNull AppCompatTextView tvServicePrice,
      @NonNull AppCompatTextView tvServicePriceBottom,
      @NonNull AppCompatTextView tvServiceTime,
      @NonNull AppCompatTextView tvServiceTimeText,
      @NonNull AppCompatTextView tvStartOffAddress,
      @NonNull AppCompatTextView tvStartOffAddressText,
      @NonNull AppCompatTextView tvUserAddress, @NonNull AppCompatTextView tvUserDetailAddress,
      @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvUserPhone,
      @NonNull AppCompatTextView tvWaitPay, @NonNull AppCompatTextView tvWaitPayMoney) {
    // Plain assignments with no checks; non-null values rest entirely on bind having tested each
    // lookup first.
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.clBottomView = clBottomView;
    this.clCouponView = clCouponView;
    this.clMassagistFareTipsView = clMassagistFareTipsView;
    this.clOrderRemarkView = clOrderRemarkView;
    this.clServicePlaceTypeView = clServicePlaceTypeView;
    this.clServiceTimeView = clServiceTimeView;
    this.clSuperView = clSuperView;
    this.clUserAddress = clUserAddress;
    this.ivAddressIcon = ivAddressIcon;
    this.ivCouponRightArrow = ivCouponRightArrow;
    this.ivOrderRemarkArrows = ivOrderRemarkArrows;
    this.ivOsTipsIcon = ivOsTipsIcon;
    this.ivServiceTimeArrows = ivServiceTimeArrows;
    this.ivTvServicePlaceArrows = ivTvServicePlaceArrows;
    this.ivUserAddressArrows = ivUserAddressArrows;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rivServiceImage = rivServiceImage;
    this.tvCoupon = tvCoupon;
    this.tvFare = tvFare;
    this.tvFareText = tvFareText;
    this.tvImmediatelyOrder = tvImmediatelyOrder;
    this.tvMassagistFareTips = tvMassagistFareTips;
    this.tvMassagistName = tvMassagistName;
    this.tvMassagistSex = tvMassagistSex;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderRemarkText = tvOrderRemarkText;
    this.tvProjectPriceText = tvProjectPriceText;
    this.tvServiceDate = tvServiceDate;
    this.tvServiceMassagistText = tvServiceMassagistText;
    this.tvServiceName = tvServiceName;
    this.tvServicePlaceText = tvServicePlaceText;
    this.tvServicePlaceType = tvServicePlaceType;
    this.tvServicePrice = tvServicePrice;
    this.tvServicePriceBottom = tvServicePriceBottom;
    this.tvServiceTime = tvServiceTime;
    this.tvServiceTimeText = tvServiceTimeText;
    this.tvStartOffAddress = tvStartOffAddress;
    this.tvStartOffAddressText = tvStartOffAddressText;
    this.tvUserAddress = tvUserAddress;
    this.tvUserDetailAddress = tvUserDetailAddress;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.tvWaitPay = tvWaitPay;
    this.tvWaitPayMoney = tvWaitPayMoney;
  }

  /**
   * Returns the narrower MultipleStatusLayout type instead of the View declared by ViewBinding, so
   * callers can use its own methods without a cast.
   */
  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build LayoutParams for the root, so layout_
   * attributes on the root element are not applied and the view comes back detached.
   */
  @NonNull
  public static ActivityOrderSettleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Splits inflating from attaching: parent is still passed so the root gets LayoutParams of the
   * parent's type, while attaching happens separately below.
   */
  @NonNull
  public static ActivityOrderSettleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new layout root; with true it would return
    // parent, and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.activity_order_settle, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before binding, so if bind throws for a missing view, the root
    // stays attached to parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each ID. It returns a fully filled binding or
   * throws; it never returns null. rootView must be a MultipleStatusLayout, or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static ActivityOrderSettleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // A break from any lookup skips the return at the end of the block and lands on the throw. id
    // is assigned before each search, so at that point it holds exactly the ID that failed.
    missingId: {
      // Lookup order decides which ID is reported: with both civ_avatar and tv_fare absent, only
      // civ_avatar is named, because the search stops at its null.
      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      // Every lookup repeats the same three steps (record the ID, search, break on null). Adding a
      // view means adding these three, a field and a constructor argument in matching order.
      id = R.id.cl_bottom_view;
      ConstraintLayout clBottomView = rootView.findViewById(id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.cl_coupon_view;
      ConstraintLayout clCouponView = rootView.findViewById(id);
      if (clCouponView == null) {
        break missingId;
      }

      id = R.id.cl_massagist_fare_tips_view;
      ConstraintLayout clMassagistFareTipsView = rootView.findViewById(id);
      if (clMassagistFareTipsView == null) {
        break missingId;
      }

      id = R.id.cl_order_remark_view;
      ConstraintLayout clOrderRemarkView = rootView.findViewById(id);
      if (clOrderRemarkView == null) {
        break missingId;
      }

      id = R.id.cl_service_place_type_view;
      ConstraintLayout clServicePlaceTypeView = rootView.findViewById(id);
      if (clServicePlaceTypeView == null) {
        break missingId;
      }

      id = R.id.cl_service_time_view;
      ConstraintLayout clServiceTimeView = rootView.findViewById(id);
      if (clServiceTimeView == null) {
        break missingId;
      }

      id = R.id.cl_super_view;
      ConstraintLayout clSuperView = rootView.findViewById(id);
      if (clSuperView == null) {
        break missingId;
      }

      id = R.id.cl_user_address;
      ConstraintLayout clUserAddress = rootView.findViewById(id);
      if (clUserAddress == null) {
        break missingId;
      }

      id = R.id.iv_address_icon;
      AppCompatImageView ivAddressIcon = rootView.findViewById(id);
      if (ivAddressIcon == null) {
        break missingId;
      }

      id = R.id.iv_coupon_right_arrow;
      AppCompatImageView ivCouponRightArrow = rootView.findViewById(id);
      if (ivCouponRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_order_remark_arrows;
      AppCompatImageView ivOrderRemarkArrows = rootView.findViewById(id);
      if (ivOrderRemarkArrows == null) {
        break missingId;
      }

      id = R.id.iv_os_tips_icon;
      AppCompatImageView ivOsTipsIcon = rootView.findViewById(id);
      if (ivOsTipsIcon == null) {
        break missingId;
      }

      id = R.id.iv_service_time_arrows;
      AppCompatImageView ivServiceTimeArrows = rootView.findViewById(id);
      if (ivServiceTimeArrows == null) {
        break missingId;
      }

      id = R.id.iv_tv_service_place_arrows;
      AppCompatImageView ivTvServicePlaceArrows = rootView.findViewById(id);
      if (ivTvServicePlaceArrows == null) {
        break missingId;
      }

      id = R.id.iv_user_address_arrows;
      AppCompatImageView ivUserAddressArrows = rootView.findViewById(id);
      if (ivUserAddressArrows == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups. A root of another type therefore fails here
      // with ClassCastException, even if later views are missing. id still holds
      // iv_user_address_arrows but no break can follow from this step.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      // Lookups resume; id is overwritten first, so a missing riv_service_image is reported under
      // its own ID, not the previous one.
      id = R.id.riv_service_image;
      RoundImageView rivServiceImage = rootView.findViewById(id);
      if (rivServiceImage == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      AppCompatTextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_fare;
      AppCompatTextView tvFare = rootView.findViewById(id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tv_fare_text;
      AppCompatTextView tvFareText = rootView.findViewById(id);
      if (tvFareText == null) {
        break missingId;
      }

      id = R.id.tv_immediately_order;
      AppCompatTextView tvImmediatelyOrder = rootView.findViewById(id);
      if (tvImmediatelyOrder == null) {
        break missingId;
      }

      id = R.id.tv_massagist_fare_tips;
      AppCompatTextView tvMassagistFareTips = rootView.findViewById(id);
      if (tvMassagistFareTips == null) {
        break missingId;
      }

      id = R.id.tv_massagist_name;
      AppCompatTextView tvMassagistName = rootView.findViewById(id);
      if (tvMassagistName == null) {
        break missingId;
      }

      id = R.id.tv_massagist_sex;
      AppCompatTextView tvMassagistSex = rootView.findViewById(id);
      if (tvMassagistSex == null) {
        break missingId;
      }

      id = R.id.tv_order_remark;
      AppCompatTextView tvOrderRemark = rootView.findViewById(id);
      if (tvOrderRemark == null) {
        break missingId;
      }

      id = R.id.tv_order_remark_text;
      AppCompatTextView tvOrderRemarkText = rootView.findViewById(id);
      if (tvOrderRemarkText == null) {
        break missingId;
      }

      id = R.id.tv_project_price_text;
      AppCompatTextView tvProjectPriceText = rootView.findViewById(id);
      if (tvProjectPriceText == null) {
        break missingId;
      }

      id = R.id.tv_service_date;
      AppCompatTextView tvServiceDate = rootView.findViewById(id);
      if (tvServiceDate == null) {
        break missingId;
      }

      id = R.id.tv_service_massagist_text;
      AppCompatTextView tvServiceMassagistText = rootView.findViewById(id);
      if (tvServiceMassagistText == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      AppCompatTextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_place_text;
      AppCompatTextView tvServicePlaceText = rootView.findViewById(id);
      if (tvServicePlaceText == null) {
        break missingId;
      }

      id = R.id.tv_service_place_type;
      AppCompatTextView tvServicePlaceType = rootView.findViewById(id);
      if (tvServicePlaceType == null) {
        break missingId;
      }

      id = R.id.tv_service_price;
      AppCompatTextView tvServicePrice = rootView.findViewById(id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tv_service_price_bottom;
      AppCompatTextView tvServicePriceBottom = rootView.findViewById(id);
      if (tvServicePriceBottom == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      AppCompatTextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      id = R.id.tv_service_time_text;
      AppCompatTextView tvServiceTimeText = rootView.findViewById(id);
      if (tvServiceTimeText == null) {
        break missingId;
      }

      id = R.id.tv_start_off_address;
      AppCompatTextView tvStartOffAddress = rootView.findViewById(id);
      if (tvStartOffAddress == null) {
        break missingId;
      }

      id = R.id.tv_start_off_address_text;
      AppCompatTextView tvStartOffAddressText = rootView.findViewById(id);
      if (tvStartOffAddressText == null) {
        break missingId;
      }

      id = R.id.tv_user_address;
      AppCompatTextView tvUserAddress = rootView.findViewById(id);
      if (tvUserAddress == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_address;
      AppCompatTextView tvUserDetailAddress = rootView.findViewById(id);
      if (tvUserDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      AppCompatTextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_wait_pay;
      AppCompatTextView tvWaitPay = rootView.findViewById(id);
      if (tvWaitPay == null) {
        break missingId;
      }

      // Last lookup; after it succeeds the value left in id is never read.
      id = R.id.tv_wait_pay_money;
      AppCompatTextView tvWaitPayMoney = rootView.findViewById(id);
      if (tvWaitPayMoney == null) {
        break missingId;
      }

      // Reached only after all 44 lookups returned non-null. The root is cast again and passed as
      // the first argument, while the earlier cast fills multipleStatusLayout, so both fields hold
      // one object.
      return new ActivityOrderSettleBinding((MultipleStatusLayout) rootView, civAvatar,
          clBottomView, clCouponView, clMassagistFareTipsView, clOrderRemarkView,
          clServicePlaceTypeView, clServiceTimeView, clSuperView, clUserAddress, ivAddressIcon,
          ivCouponRightArrow, ivOrderRemarkArrows, ivOsTipsIcon, ivServiceTimeArrows,
          ivTvServicePlaceArrows, ivUserAddressArrows, multipleStatusLayout, rivServiceImage,
          tvCoupon, tvFare, tvFareText, tvImmediatelyOrder, tvMassagistFareTips, tvMassagistName,
          tvMassagistSex, tvOrderRemark, tvOrderRemarkText, tvProjectPriceText, tvServiceDate,
          tvServiceMassagistText, tvServiceName, tvServicePlaceText, tvServicePlaceType,
          tvServicePrice, tvServicePriceBottom, tvServiceTime, tvServiceTimeText, tvStartOffAddress,
          tvStartOffAddressText, tvUserAddress, tvUserDetailAddress, tvUserName, tvUserPhone,
          tvWaitPay, tvWaitPayMoney);
    }
    // getResourceName returns the package:type/entry form. For a missing tv_fare the message would
    // read "Missing required view with ID: com.bradano.thirtymin:id/tv_fare". Only the first missing
    // ID in lookup order is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    // Reachable only through a break, because the block ends in a return; callers get a complete
    // binding or this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
