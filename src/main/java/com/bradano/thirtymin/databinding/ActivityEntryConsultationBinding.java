/*
 * Binds the activity_entry_consultation layout, whose root is a MultipleStatusLayout, and holds
 * fifteen child views as final fields: buttons, image views, text views, a ConstraintLayout and a
 * CardView. inflate builds the view tree and passes it to bind. bind checks each required child in
 * a fixed order and stops at the first one absent. The multipleStatusLayout field is the root
 * itself, so it and getRoot() return the same object.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityEntryConsultationBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatButton btnSaveToAlbum;

  @NonNull
  public final AppCompatButton btnSendToWechat;

  @NonNull
  public final ConstraintLayout clMassagistEnterView;

  @NonNull
  public final CardView cvCustomerServiceWechat;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivCustomerServiceWechat;

  @NonNull
  public final AppCompatImageView ivMassagistEnterBg;

  @NonNull
  public final AppCompatImageView ivMerchantEnterBg;

  @NonNull
  public final AppCompatImageView ivWechat;

  /**
   * Refers to the same object as rootView. bind takes it by casting the root, not through a
   * findViewById lookup, so it never causes the missing-ID error.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final AppCompatTextView tvAlbumText;

  @NonNull
  public final AppCompatTextView tvMassagistEnterTips;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvWechatText;

  private ActivityEntryConsultationBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatButton btnSaveToAlbum, @NonNull AppCompatButton btnSendToWechat,
      @NonNull ConstraintLayout clMassagistEnterView, @NonNull CardView cvCustomerServiceWechat,
      @NonNull AppCompatImageView ivAlbum, @NonNull AppCompatImageView ivCopy,
      @NonNull AppCompatImageView ivCustomerServiceWechat,
      @NonNull AppCompatImageView ivMassagistEnterBg,
      @NonNull AppCompatImageView ivMerchantEnterBg, @NonNull AppCompatImageView ivWechat,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull AppCompatTextView tvAlbumText,
      @NonNull AppCompatTextView tvMassagistEnterTips, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvWechatText) {
    this.rootView = rootView;
    this.btnSaveToAlbum = btnSaveToAlbum;
    this.btnSendToWechat = btnSendToWechat;
    this.clMassagistEnterView = clMassagistEnterView;
    this.cvCustomerServiceWechat = cvCustomerServiceWechat;
    this.ivAlbum = ivAlbum;
    this.ivCopy = ivCopy;
    this.ivCustomerServiceWechat = ivCustomerServiceWechat;
    this.ivMassagistEnterBg = ivMassagistEnterBg;
    this.ivMerchantEnterBg = ivMerchantEnterBg;
    this.ivWechat = ivWechat;
    this.multipleStatusLayout = multipleStatusLayout;
    this.tvAlbumText = tvAlbumText;
    this.tvMassagistEnterTips = tvMassagistEnterTips;
    this.tvPhone = tvPhone;
    this.tvWechatText = tvWechatText;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form passes a null parent, so the root's layout_* attributes have no
   * parent to size against, and the root is not attached.
   */
  @NonNull
  public static ActivityEntryConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntryConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added afterwards by addView,
    // and only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_entry_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntryConsultationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the first null breaks out with id holding that view's
    // ID. For example, if btn_save_to_album through iv_album exist but iv_copy does not, id is
    // R.id.iv_copy, no later view is looked up, and the thrown message ends in ":id/iv_copy".
    missingId: {
      id = R.id.btn_save_to_album;
      // findViewById searches rootView and its descendants. If two views share this ID, the first
      // match found is used. A match of the wrong class throws ClassCastException here.
      AppCompatButton btnSaveToAlbum = rootView.findViewById(id);
      if (btnSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.btn_send_to_wechat;
      AppCompatButton btnSendToWechat = rootView.findViewById(id);
      if (btnSendToWechat == null) {
        break missingId;
      }

      id = R.id.cl_massagist_enter_view;
      ConstraintLayout clMassagistEnterView = rootView.findViewById(id);
      if (clMassagistEnterView == null) {
        break missingId;
      }

      id = R.id.cv_customer_service_wechat;
      CardView cvCustomerServiceWechat = rootView.findViewById(id);
      if (cvCustomerServiceWechat == null) {
        break missingId;
      }

      id = R.id.iv_album;
      AppCompatImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_customer_service_wechat;
      AppCompatImageView ivCustomerServiceWechat = rootView.findViewById(id);
      if (ivCustomerServiceWechat == null) {
        break missingId;
      }

      id = R.id.iv_massagist_enter_bg;
      AppCompatImageView ivMassagistEnterBg = rootView.findViewById(id);
      if (ivMassagistEnterBg == null) {
        break missingId;
      }

      id = R.id.iv_merchant_enter_bg;
      AppCompatImageView ivMerchantEnterBg = rootView.findViewById(id);
      if (ivMerchantEnterBg == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      AppCompatImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a MultipleStatusLayout therefore throws
      // ClassCastException only once the ten views above are all found; if any of those is
      // missing, the missing-ID error comes first.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.tv_album_text;
      AppCompatTextView tvAlbumText = rootView.findViewById(id);
      if (tvAlbumText == null) {
        break missingId;
      }

      id = R.id.tv_massagist_enter_tips;
      AppCompatTextView tvMassagistEnterTips = rootView.findViewById(id);
      if (tvMassagistEnterTips == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_wechat_text;
      AppCompatTextView tvWechatText = rootView.findViewById(id);
      if (tvWechatText == null) {
        break missingId;
      }

      // This cast repeats the one above, so rootView and multipleStatusLayout are stored as the
      // same reference.
      return new ActivityEntryConsultationBinding((MultipleStatusLayout) rootView, btnSaveToAlbum,
          btnSendToWechat, clMassagistEnterView, cvCustomerServiceWechat, ivAlbum, ivCopy,
          ivCustomerServiceWechat, ivMassagistEnterBg, ivMerchantEnterBg, ivWechat,
          multipleStatusLayout, tvAlbumText, tvMassagistEnterTips, tvPhone, tvWechatText);
    }
    // Only reached through a break, so id always holds the ID of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
