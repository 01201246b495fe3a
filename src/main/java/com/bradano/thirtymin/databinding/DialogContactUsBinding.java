/*
 * Wraps the dialog_contact_us layout in an object holding typed references to its root and sixteen
 * named child views. Callers go through either inflate overload, both of which end in bind, or
 * pass an inflated view to bind directly. bind resolves the IDs one by one in a fixed order; a
 * single absent ID aborts the whole binding with an exception naming it, so no partially filled
 * instance is returned.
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

/**
 * Only bind can construct an instance, and it does so only after all sixteen lookups succeed, so
 * none of the public fields is null.
 */
public final class DialogContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCallPhone;

  @NonNull
  public final AppCompatButton btnSaveToAlbum;

  @NonNull
  public final AppCompatButton btnSendToWechat;

  @NonNull
  public final ConstraintLayout clContentView;

  /**
   * Typed as CardView, whereas DialogContactCustomerServiceBinding reads the same ID name as a
   * LinearLayoutCompat; each binding must match the element class in its own layout, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CardView cvCustomerServiceWechat;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCustomerServiceWechat;

  @NonNull
  public final AppCompatImageView ivWarmReminder;

  @NonNull
  public final AppCompatImageView ivWechat;

  /**
   * A plain View, so the element with the ID line can be of any class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvAlbumText;

  @NonNull
  public final AppCompatTextView tvCallPhoneTipsText;

  @NonNull
  public final AppCompatTextView tvContactCustomerServiceTipsText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWechatText;

  private DialogContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCallPhone, @NonNull AppCompatButton btnSaveToAlbum,
      @NonNull AppCompatButton btnSendToWechat, @NonNull ConstraintLayout clContentView,
      @NonNull CardView cvCustomerServiceWechat, @NonNull AppCompatImageView ivAlbum,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCustomerServiceWechat,
      @NonNull AppCompatImageView ivWarmReminder, @NonNull AppCompatImageView ivWechat,
      @NonNull View line, @NonNull AppCompatTextView tvAlbumText,
      @NonNull AppCompatTextView tvCallPhoneTipsText,
      @NonNull AppCompatTextView tvContactCustomerServiceTipsText,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWechatText) {
    this.rootView = rootView;
    this.btnCallPhone = btnCallPhone;
    this.btnSaveToAlbum = btnSaveToAlbum;
    this.btnSendToWechat = btnSendToWechat;
    this.clContentView = clContentView;
    this.cvCustomerServiceWechat = cvCustomerServiceWechat;
    this.ivAlbum = ivAlbum;
    this.ivClose = ivClose;
    this.ivCustomerServiceWechat = ivCustomerServiceWechat;
    this.ivWarmReminder = ivWarmReminder;
    this.ivWechat = ivWechat;
    this.line = line;
    this.tvAlbumText = tvAlbumText;
    this.tvCallPhoneTipsText = tvCallPhoneTipsText;
    this.tvContactCustomerServiceTipsText = tvContactCustomerServiceTipsText;
    this.tvTitle = tvTitle;
    this.tvWechatText = tvWechatText;
  }

  /**
   * Returns the view bind received, already known to be a ConstraintLayout because bind cast it
   * before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root itself; the parent, when
    // present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this block with id still set to the ID just tried, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.btn_call_phone;
      AppCompatButton btnCallPhone = rootView.findViewById(id);
      if (btnCallPhone == null) {
        break missingId;
      }

      id = R.id.btn_save_to_album;
      AppCompatButton btnSaveToAlbum = rootView.findViewById(id);
      if (btnSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.btn_send_to_wechat;
      AppCompatButton btnSendToWechat = rootView.findViewById(id);
      if (btnSendToWechat == null) {
        break missingId;
      }

      id = R.id.cl_content_view;
      ConstraintLayout clContentView = rootView.findViewById(id);
      if (clContentView == null) {
        break missingId;
      }

      // The cast happens on assignment, so an element of a different class under this ID throws
      // ClassCastException rather than reaching the null check.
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

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_customer_service_wechat;
      AppCompatImageView ivCustomerServiceWechat = rootView.findViewById(id);
      if (ivCustomerServiceWechat == null) {
        break missingId;
      }

      id = R.id.iv_warm_reminder;
      AppCompatImageView ivWarmReminder = rootView.findViewById(id);
      if (ivWarmReminder == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      AppCompatImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_album_text;
      AppCompatTextView tvAlbumText = rootView.findViewById(id);
      if (tvAlbumText == null) {
        break missingId;
      }

      id = R.id.tv_call_phone_tips_text;
      AppCompatTextView tvCallPhoneTipsText = rootView.findViewById(id);
      if (tvCallPhoneTipsText == null) {
        break missingId;
      }

      id = R.id.tv_contact_customer_service_tips_text;
      AppCompatTextView tvContactCustomerServiceTipsText =
          rootView.findViewById(id);
      if (tvContactCustomerServiceTipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_text;
      AppCompatTextView tvWechatText = rootView.findViewById(id);
      if (tvWechatText == null) {
        break missingId;
      }

      // Many arguments share a type, so swapping two of the five AppCompatTextView arguments, for
      // instance, would compile yet bind the wrong views; the order must match the constructor
      // parameters.
      return new DialogContactUsBinding((ConstraintLayout) rootView, btnCallPhone, btnSaveToAlbum,
          btnSendToWechat, clContentView, cvCustomerServiceWechat, ivAlbum, ivClose,
          ivCustomerServiceWechat, ivWarmReminder, ivWechat, line, tvAlbumText, tvCallPhoneTipsText,
          tvContactCustomerServiceTipsText, tvTitle, tvWechatText);
    }
    // Runs only after a break; for example, if iv_close is missing, the message names iv_close
    // even when views later in the order are missing too, as lookup stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
