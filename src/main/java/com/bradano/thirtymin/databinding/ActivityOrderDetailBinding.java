/*
 * Maps the order detail layout, rooted at the app's MultipleStatusLayout, onto 65 typed view
 * fields. These are 44 AppCompatTextView, nine AppCompatImageView, six LinearLayoutCompat and a
 * few containers and image views from the app's widget packages. Both inflate overloads end in
 * bind, which resolves every ID beneath the root in alphabetical order of ID name. bind stops at
 * the first absent ID and reports it by resource name through a NullPointerException. Only a tree
 * containing all 65 views yields an instance, and the final fields keep it tied to that tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.common.weiget.CircleImageView;
import com.bradano.common.weiget.RoundImageView;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

import com.bradano.thirtymin.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Typed as the app's MultipleStatusLayout, so getRoot hands callers that type rather than a
   * plain View. It is set once, in the constructor.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivComplaintIcon;

  /**
   * The binding holds three point images, four status images and four status texts, each as its
   * own field with no array grouping them. Code that steps through them must name each field.
   */
  @NonNull
  public final AppCompatImageView ivOrderPoint1;

  @NonNull
  public final AppCompatImageView ivOrderPoint2;

  @NonNull
  public final AppCompatImageView ivOrderPoint3;

  @NonNull
  public final AppCompatImageView ivOrderStatus1;

  @NonNull
  public final AppCompatImageView ivOrderStatus2;

  @NonNull
  public final AppCompatImageView ivOrderStatus3;

  @NonNull
  public final AppCompatImageView ivOrderStatus4;

  /**
   * The six LinearLayoutCompat fields are typed as that class rather than as View, so their layout
   * methods can be called without a cast.
   */
  @NonNull
  public final LinearLayoutCompat llAddClockView;

  @NonNull
  public final LinearLayoutCompat llComplaint;

  @NonNull
  public final LinearLayoutCompat llContactCustomerServiceView;

  @NonNull
  public final LinearLayoutCompat llMassagistSignView;

  @NonNull
  public final LinearLayoutCompat llPayErrorView;

  @NonNull
  public final LinearLayoutCompat llRevocationComplaint;

  /**
   * findViewById checks the view it is called on before its children. If the root itself has the
   * multiple_status_layout ID, this field is the same object as rootView; otherwise it is a
   * separate MultipleStatusLayout deeper in the tree.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  /**
   * Declared as CircleImageView, while rivServiceImage below is a RoundImageView; both come from
   * the common widget package. The views found must be those classes or subclasses, or the
   * assignment in bind fails.
   */
  @NonNull
  public final CircleImageView rivMassagistAvatar;

  @NonNull
  public final RoundImageView rivServiceImage;

  /**
   * Held as a bare reference; no adapter or layout manager is set by the binding.
   */
  @NonNull
  public final RecyclerView rvAddClock;

  /**
   * Only the reference is held; scroll position is not saved or restored here.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * From here to tvTitle every field is an AppCompatTextView, 44 in all, declared in alphabetical
   * order of name.
   */
  @NonNull
  public final AppCompatTextView tvActualPayment;

  @NonNull
  public final AppCompatTextView tvAgainOrder;

  @NonNull
  public final AppCompatTextView tvApplyInvoice;

  @NonNull
  public final AppCompatTextView tvApplyRefund;

  @NonNull
  public final AppCompatTextView tvAppointmentTime;

  @NonNull
  public final AppCompatTextView tvCancelOrder;

  @NonNull
  public final AppCompatTextView tvCancelRefund;

  @NonNull
  public final AppCompatTextView tvComplaintText;

  @NonNull
  public final AppCompatTextView tvContactMerchant;

  @NonNull
  public final AppCompatTextView tvContacts;

  @NonNull
  public final AppCompatTextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvDelayedOrderTime;

  @NonNull
  public final AppCompatTextView tvEvaluate;

  @NonNull
  public final AppCompatTextView tvFare;

  @NonNull
  public final AppCompatTextView tvFinishService;

  @NonNull
  public final AppCompatTextView tvMassagistName;

  @NonNull
  public final AppCompatTextView tvMassagistNotOrder;

  @NonNull
  public final AppCompatTextView tvMassagistOrderTime;

  /**
   * Several fields come in pairs that differ only by a Text suffix, such as tvMassagistOrderTime
   * and tvMassagistOrderTimeText. Each pair maps to two separate IDs, so both must exist in the
   * layout.
   */
  @NonNull
  public final AppCompatTextView tvMassagistOrderTimeText;

  @NonNull
  public final AppCompatTextView tvOrderAddClock;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvOrderRemark;

  /**
   * The four status texts are numbered from 1, like ivOrderStatus1 to ivOrderStatus4. Nothing in
   * the binding links a text to the image with the same number.
   */
  @NonNull
  public final AppCompatTextView tvOrderStatusText1;

  @NonNull
  public final AppCompatTextView tvOrderStatusText2;

  @NonNull
  public final AppCompatTextView tvOrderStatusText3;

  @NonNull
  public final AppCompatTextView tvOrderStatusText4;

  @NonNull
  public final AppCompatTextView tvOrderTime;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvReminderOrder;

  @NonNull
  public final AppCompatTextView tvServiceAddress;

  @NonNull
  public final AppCompatTextView tvServiceDistance;

  @NonNull
  public final AppCompatTextView tvServiceEndTime;

  @NonNull
  public final AppCompatTextView tvServiceEndTimeText;

  @NonNull
  public final AppCompatTextView tvServiceName;

  @NonNull
  public final AppCompatTextView tvServiceNotStart;

  @NonNull
  public final AppCompatTextView tvServiceNumber;

  @NonNull
  public final AppCompatTextView tvServicePrice;

  @NonNull
  public final AppCompatTextView tvServiceStartTime;

  @NonNull
  public final AppCompatTextView tvServiceStartTimeText;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  @NonNull
  public final AppCompatTextView tvServiceType;

  @NonNull
  public final AppCompatTextView tvStartService;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes all 65 views positionally, and 44 of them share the type AppCompatTextView. Swapping two
   * same-typed arguments at the call in bind would compile yet wire fields to the wrong views. The
   * call and this parameter list must stay in the same order.
   */
  private ActivityOrderDetailBinding(@NonNull MultipleStatusLayout rootView, @NonNull ConstraintLayout clTitleView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivComplaintIcon, @NonNull AppCompatImageView ivOrderPoint1, @NonNull AppCompatImageView ivOrderPoint2, @NonNull AppCompatImageView ivOrderPoint3, @NonNull AppCompatImageView ivOrderStatus1, @NonNull AppCompatImageView ivOrderStatus2, @NonNull AppCompatImageView ivOrderStatus3, @NonNull AppCompatImageView ivOrderStatus4, @NonNull LinearLayoutCompat llAddClockView, @NonNull LinearLayoutCompat llComplaint, @NonNull LinearLayoutCompat llContactCustomerServiceView, @NonNull LinearLayoutCompat llMassagistSignView, @NonNull LinearLayoutCompat llPayErrorView, @NonNull LinearLayoutCompat llRevocationComplaint, @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull CircleImageView rivMassagistAvatar, @NonNull RoundImageView rivServiceImage, @NonNull RecyclerView rvAddClock, @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvActualPayment, @NonNull AppCompatTextView tvAgainOrder, @NonNull AppCompatTextView tvApplyInvoice, @NonNull AppCompatTextView tvApplyRefund, @NonNull AppCompatTextView tvAppointmentTime, @NonNull AppCompatTextView tvCancelOrder, @NonNull AppCompatTextView tvCancelRefund, @NonNull AppCompatTextView tvComplaintText, @NonNull AppCompatTextView tvContactMerchant, @NonNull AppCompatTextView tvContacts, @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvDelayedOrderTime, @NonNull AppCompatTextView tvEvaluate, @NonNull AppCompatTextView tvFare, @NonNull AppCompatTextView tvFinishService, @NonNull AppCompatTextView tvMassagistName, @NonNull AppCompatTextView tvMassagistNotOrder, @NonNull AppCompatTextView tvMassagistOrderTime, @NonNull AppCompatTextView tvMassagistOrderTimeText, @NonNull AppCompatTextView tvOrderAddClock, @NonNull AppCompatTextView tvOrderNumber, @NonNull AppCompatTextView tvOrderRemark, @NonNull AppCompatTextView tvOrderStatusText1, @NonNull AppCompatTextView tvOrderStatusText2, @NonNull AppCompatTextView tvOrderStatusText3, @NonNull AppCompatTextView tvOrderStatusText4, @NonNull AppCompatTextView tvOrderTime, @NonNull AppCompatTextView tvPay, @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvReminderOrder, @NonNull AppCompatTextView tvServiceAddress, @NonNull AppCompatTextView tvServiceDistance, @NonNull AppCompatTextView tvServiceEndTime, @NonNull AppCompatTextView tvServiceEndTimeText, @NonNull AppCompatTextView tvServiceName, @NonNull AppCompatTextView tvServiceNotStart, @NonNull AppCompatTextView tvServiceNumber, @NonNull AppCompatTextView tvServicePrice, @NonNull AppCompatTextView tvServiceStartTime, @NonNull AppCompatTextView tvServiceStartTimeText, @NonNull AppCompatTextView tvServiceTime, @NonNull AppCompatTextView tvServiceType, @NonNull AppCompatTextView tvStartService, @NonNull AppCompatTextView tvTitle) {
    // Each field is final, so leaving any of the 65 unassigned here would be a compile error
    // rather than a silent null.
    this.rootView = rootView;
    this.clTitleView = clTitleView;
    this.ivBack = ivBack;
    this.ivComplaintIcon = ivComplaintIcon;
    this.ivOrderPoint1 = ivOrderPoint1;
    this.ivOrderPoint2 = ivOrderPoint2;
    this.ivOrderPoint3 = ivOrderPoint3;
    this.ivOrderStatus1 = ivOrderStatus1;
    this.ivOrderStatus2 = ivOrderStatus2;
    this.ivOrderStatus3 = ivOrderStatus3;
    this.ivOrderStatus4 = ivOrderStatus4;
    this.llAddClockView = llAddClockView;
    this.llComplaint = llComplaint;
    this.llContactCustomerServiceView = llContactCustomerServiceView;
    this.llMassagistSignView = llMassagistSignView;
    this.llPayErrorView = llPayErrorView;
    this.llRevocationComplaint = llRevocationComplaint;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rivMassagistAvatar = rivMassagistAvatar;
    this.rivServiceImage = rivServiceImage;
    this.rvAddClock = rvAddClock;
    this.scrollView = scrollView;
    this.tvActualPayment = tvActualPayment;
    this.tvAgainOrder = tvAgainOrder;
    this.tvApplyInvoice = tvApplyInvoice;
    this.tvApplyRefund = tvApplyRefund;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCancelRefund = tvCancelRefund;
    this.tvComplaintText = tvComplaintText;
    this.tvContactMerchant = tvContactMerchant;
    this.tvContacts = tvContacts;
    this.tvCoupon = tvCoupon;
    this.tvDelayedOrderTime = tvDelayedOrderTime;
    this.tvEvaluate = tvEvaluate;
    this.tvFare = tvFare;
    this.tvFinishService = tvFinishService;
    this.tvMassagistName = tvMassagistName;
    this.tvMassagistNotOrder = tvMassagistNotOrder;
    this.tvMassagistOrderTime = tvMassagistOrderTime;
    this.tvMassagistOrderTimeText = tvMassagistOrderTimeText;
    this.tvOrderAddClock = tvOrderAddClock;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderStatusText1 = tvOrderStatusText1;
    this.tvOrderStatusText2 = tvOrderStatusText2;
    this.tvOrderStatusText3 = tvOrderStatusText3;
    this.tvOrderStatusText4 = tvOrderStatusText4;
    this.tvOrderTime = tvOrderTime;
    this.tvPay = tvPay;
    this.tvPhone = tvPhone;
    this.tvReminderOrder = tvReminderOrder;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceDistance = tvServiceDistance;
    this.tvServiceEndTime = tvServiceEndTime;
    this.tvServiceEndTimeText = tvServiceEndTimeText;
    this.tvServiceName = tvServiceName;
    this.tvServiceNotStart = tvServiceNotStart;
    this.tvServiceNumber = tvServiceNumber;
    this.tvServicePrice = tvServicePrice;
    this.tvServiceStartTime = tvServiceStartTime;
    this.tvServiceStartTimeText = tvServiceStartTimeText;
    this.tvServiceTime = tvServiceTime;
    this.tvServiceType = tvServiceType;
    this.tvStartService = tvStartService;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    // Returns the narrower MultipleStatusLayout type, which callers of ViewBinding.getRoot
    // expecting a View still accept.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are built for the root from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than parent. parent is still
    // passed so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. After a break it still holds the ID that came back null,
    // which is all the error path needs.
    int id;
    // Any break out of this labeled block skips the constructor call and lands on the error path,
    // so a missing view never yields a partly filled binding.
    missingId: {
      id = R.id.cl_title_view;
      // findViewById searches depth-first under rootView and returns the first match. A duplicate
      // ID elsewhere in the tree would bind whichever copy comes first.
      ConstraintLayout clTitleView = rootView.findViewById(id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_complaint_icon;
      AppCompatImageView ivComplaintIcon = rootView.findViewById(id);
      if (ivComplaintIcon == null) {
        break missingId;
      }

      // Each lookup walks the tree until it finds a match, so bind performs 65 searches. bind runs
      // once per inflate, not on each later field access.
      id = R.id.iv_order_point_1;
      AppCompatImageView ivOrderPoint1 = rootView.findViewById(id);
      if (ivOrderPoint1 == null) {
        break missingId;
      }

      id = R.id.iv_order_point_2;
      AppCompatImageView ivOrderPoint2 = rootView.findViewById(id);
      if (ivOrderPoint2 == null) {
        break missingId;
      }

      id = R.id.iv_order_point_3;
      AppCompatImageView ivOrderPoint3 = rootView.findViewById(id);
      if (ivOrderPoint3 == null) {
        break missingId;
      }

      id = R.id.iv_order_status_1;
      AppCompatImageView ivOrderStatus1 = rootView.findViewById(id);
      if (ivOrderStatus1 == null) {
        break missingId;
      }

      id = R.id.iv_order_status_2;
      AppCompatImageView ivOrderStatus2 = rootView.findViewById(id);
      if (ivOrderStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_order_status_3;
      AppCompatImageView ivOrderStatus3 = rootView.findViewById(id);
      if (ivOrderStatus3 == null) {
        break missingId;
      }

      // The point images stop at three, so only the status image lookups reach a fourth.
      id = R.id.iv_order_status_4;
      AppCompatImageView ivOrderStatus4 = rootView.findViewById(id);
      if (ivOrderStatus4 == null) {
        break missingId;
      }

      // ll_add_clock_view and rv_add_clock are separate lookups. The binding does not check that
      // the RecyclerView lies inside this LinearLayoutCompat.
      id = R.id.ll_add_clock_view;
      LinearLayoutCompat llAddClockView = rootView.findViewById(id);
      if (llAddClockView == null) {
        break missingId;
      }

      id = R.id.ll_complaint;
      LinearLayoutCompat llComplaint = rootView.findViewById(id);
      if (llComplaint == null) {
        break missingId;
      }

      id = R.id.ll_contact_customer_service_view;
      LinearLayoutCompat llContactCustomerServiceView = rootView.findViewById(id);
      if (llContactCustomerServiceView == null) {
        break missingId;
      }

      id = R.id.ll_massagist_sign_view;
      LinearLayoutCompat llMassagistSignView = rootView.findViewById(id);
      if (llMassagistSignView == null) {
        break missingId;
      }

      id = R.id.ll_pay_error_view;
      LinearLayoutCompat llPayErrorView = rootView.findViewById(id);
      if (llPayErrorView == null) {
        break missingId;
      }

      // Each ll_ lookup must return a LinearLayoutCompat. LinearLayoutCompat extends ViewGroup,
      // not LinearLayout, so a plain LinearLayout with the same ID would fail the cast in the
      // assignment.
      id = R.id.ll_revocation_complaint;
      LinearLayoutCompat llRevocationComplaint = rootView.findViewById(id);
      if (llRevocationComplaint == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of ID names, which is why multiple_status_layout
      // sits between the ll_ and riv_ entries. The order only decides which missing ID is reported
      // when several are absent.
      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.riv_massagist_avatar;
      // The assignment casts to CircleImageView, so a view with this ID but another class throws
      // ClassCastException here rather than reaching the missing-ID path.
      CircleImageView rivMassagistAvatar = rootView.findViewById(id);
      if (rivMassagistAvatar == null) {
        break missingId;
      }

      id = R.id.riv_service_image;
      RoundImageView rivServiceImage = rootView.findViewById(id);
      if (rivServiceImage == null) {
        break missingId;
      }

      id = R.id.rv_add_clock;
      RecyclerView rvAddClock = rootView.findViewById(id);
      if (rvAddClock == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_actual_payment;
      // From tv_actual_payment through tv_title every lookup is an AppCompatTextView, and each can
      // fail independently. A layout missing both tv_again_order and tv_title reports only
      // tv_again_order, the first in order.
      AppCompatTextView tvActualPayment = rootView.findViewById(id);
      if (tvActualPayment == null) {
        break missingId;
      }

      id = R.id.tv_again_order;
      AppCompatTextView tvAgainOrder = rootView.findViewById(id);
      if (tvAgainOrder == null) {
        break missingId;
      }

      id = R.id.tv_apply_invoice;
      AppCompatTextView tvApplyInvoice = rootView.findViewById(id);
      if (tvApplyInvoice == null) {
        break missingId;
      }

      id = R.id.tv_apply_refund;
      AppCompatTextView tvApplyRefund = rootView.findViewById(id);
      if (tvApplyRefund == null) {
        break missingId;
      }

      id = R.id.tv_appointment_time;
      AppCompatTextView tvAppointmentTime = rootView.findViewById(id);
      if (tvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      AppCompatTextView tvCancelOrder = rootView.findViewById(id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_cancel_refund;
      AppCompatTextView tvCancelRefund = rootView.findViewById(id);
      if (tvCancelRefund == null) {
        break missingId;
      }

      id = R.id.tv_complaint_text;
      AppCompatTextView tvComplaintText = rootView.findViewById(id);
      if (tvComplaintText == null) {
        break missingId;
      }

      id = R.id.tv_contact_merchant;
      AppCompatTextView tvContactMerchant = rootView.findViewById(id);
      if (tvContactMerchant == null) {
        break missingId;
      }

      id = R.id.tv_contacts;
      AppCompatTextView tvContacts = rootView.findViewById(id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      AppCompatTextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_delayed_order_time;
      AppCompatTextView tvDelayedOrderTime = rootView.findViewById(id);
      if (tvDelayedOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      AppCompatTextView tvEvaluate = rootView.findViewById(id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_fare;
      AppCompatTextView tvFare = rootView.findViewById(id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tv_finish_service;
      AppCompatTextView tvFinishService = rootView.findViewById(id);
      if (tvFinishService == null) {
        break missingId;
      }

      id = R.id.tv_massagist_name;
      AppCompatTextView tvMassagistName = rootView.findViewById(id);
      if (tvMassagistName == null) {
        break missingId;
      }

      id = R.id.tv_massagist_not_order;
      AppCompatTextView tvMassagistNotOrder = rootView.findViewById(id);
      if (tvMassagistNotOrder == null) {
        break missingId;
      }

      id = R.id.tv_massagist_order_time;
      AppCompatTextView tvMassagistOrderTime = rootView.findViewById(id);
      if (tvMassagistOrderTime == null) {
        break missingId;
      }

      // The shorter name sorts first, so tv_massagist_order_time is checked before
      // tv_massagist_order_time_text. If both are missing, the message names
      // tv_massagist_order_time.
      id = R.id.tv_massagist_order_time_text;
      AppCompatTextView tvMassagistOrderTimeText = rootView.findViewById(id);
      if (tvMassagistOrderTimeText == null) {
        break missingId;
      }

      id = R.id.tv_order_add_clock;
      AppCompatTextView tvOrderAddClock = rootView.findViewById(id);
      if (tvOrderAddClock == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      AppCompatTextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_remark;
      AppCompatTextView tvOrderRemark = rootView.findViewById(id);
      if (tvOrderRemark == null) {
        break missingId;
      }

      // The status text IDs are checked from 1 to 4. If only tv_order_status_text_3 is absent,
      // texts 1 and 2 are found and the break fires at 3.
      id = R.id.tv_order_status_text_1;
      AppCompatTextView tvOrderStatusText1 = rootView.findViewById(id);
      if (tvOrderStatusText1 == null) {
        break missingId;
      }

      id = R.id.tv_order_status_text_2;
      AppCompatTextView tvOrderStatusText2 = rootView.findViewById(id);
      if (tvOrderStatusText2 == null) {
        break missingId;
      }

      id = R.id.tv_order_status_text_3;
      AppCompatTextView tvOrderStatusText3 = rootView.findViewById(id);
      if (tvOrderStatusText3 == null) {
        break missingId;
      }

      id = R.id.tv_order_status_text_4;
      AppCompatTextView tvOrderStatusText4 = rootView.findViewById(id);
      if (tvOrderStatusText4 == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      AppCompatTextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AppCompatTextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_reminder_order;
      AppCompatTextView tvReminderOrder = rootView.findViewById(id);
      if (tvReminderOrder == null) {
        break missingId;
      }

      id = R.id.tv_service_address;
      AppCompatTextView tvServiceAddress = rootView.findViewById(id);
      if (tvServiceAddress == null) {
        break missingId;
      }

      id = R.id.tv_service_distance;
      AppCompatTextView tvServiceDistance = rootView.findViewById(id);
      if (tvServiceDistance == null) {
        break missingId;
      }

      id = R.id.tv_service_end_time;
      AppCompatTextView tvServiceEndTime = rootView.findViewById(id);
      if (tvServiceEndTime == null) {
        break missingId;
      }

      id = R.id.tv_service_end_time_text;
      AppCompatTextView tvServiceEndTimeText = rootView.findViewById(id);
      if (tvServiceEndTimeText == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      AppCompatTextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_not_start;
      AppCompatTextView tvServiceNotStart = rootView.findViewById(id);
      if (tvServiceNotStart == null) {
        break missingId;
      }

      id = R.id.tv_service_number;
      AppCompatTextView tvServiceNumber = rootView.findViewById(id);
      if (tvServiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_service_price;
      AppCompatTextView tvServicePrice = rootView.findViewById(id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tv_service_start_time;
      AppCompatTextView tvServiceStartTime = rootView.findViewById(id);
      if (tvServiceStartTime == null) {
        break missingId;
      }

      id = R.id.tv_service_start_time_text;
      AppCompatTextView tvServiceStartTimeText = rootView.findViewById(id);
      if (tvServiceStartTimeText == null) {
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

      id = R.id.tv_start_service;
      AppCompatTextView tvStartService = rootView.findViewById(id);
      if (tvStartService == null) {
        break missingId;
      }

      // tv_title is the last ID checked. If it alone is missing, every earlier lookup has already
      // succeeded and the error names tv_title.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 65 lookups returned non-null. The cast then requires the root to be
      // a MultipleStatusLayout, so a root of another type fails here with ClassCastException.
      return new ActivityOrderDetailBinding((MultipleStatusLayout) rootView, clTitleView, ivBack, ivComplaintIcon, ivOrderPoint1, ivOrderPoint2, ivOrderPoint3, ivOrderStatus1, ivOrderStatus2, ivOrderStatus3, ivOrderStatus4, llAddClockView, llComplaint, llContactCustomerServiceView, llMassagistSignView, llPayErrorView, llRevocationComplaint, multipleStatusLayout, rivMassagistAvatar, rivServiceImage, rvAddClock, scrollView, tvActualPayment, tvAgainOrder, tvApplyInvoice, tvApplyRefund, tvAppointmentTime, tvCancelOrder, tvCancelRefund, tvComplaintText, tvContactMerchant, tvContacts, tvCoupon, tvDelayedOrderTime, tvEvaluate, tvFare, tvFinishService, tvMassagistName, tvMassagistNotOrder, tvMassagistOrderTime, tvMassagistOrderTimeText, tvOrderAddClock, tvOrderNumber, tvOrderRemark, tvOrderStatusText1, tvOrderStatusText2, tvOrderStatusText3, tvOrderStatusText4, tvOrderTime, tvPay, tvPhone, tvReminderOrder, tvServiceAddress, tvServiceDistance, tvServiceEndTime, tvServiceEndTimeText, tvServiceName, tvServiceNotStart, tvServiceNumber, tvServicePrice, tvServiceStartTime, tvServiceStartTimeText, tvServiceTime, tvServiceType, tvStartService, tvTitle);
    }
    // getResourceName yields the package:type/entry form, so a missing tv_pay gives a message
    // ending in :id/tv_pay. An ID the resources do not know would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind with nothing returned, so a caller never holds a binding for an
    // incomplete tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
