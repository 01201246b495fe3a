/*
 * Binds the dialog_pay_succeed layout into a holder of eleven typed child views: three buttons, a
 * CardView, three images, a linear container and three text views. inflate builds the view tree
 * and passes it to bind, which resolves every child by id in a fixed order and constructs the
 * holder only when all are present. A missing child stops binding with a NullPointerException
 * naming the first absent id. bind also works on a tree inflated elsewhere, provided its top view
 * is a ConstraintLayout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogPaySucceedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bntConfirm;

  @NonNull
  public final AppCompatButton btnSaveToAlbum;

  @NonNull
  public final AppCompatButton btnSendToWechat;

  @NonNull
  public final CardView cvCustomerServiceWechat;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final AppCompatImageView ivCustomerServiceWechat;

  @NonNull
  public final AppCompatImageView ivWechat;

  @NonNull
  public final LinearLayoutCompat llPaySucceedView;

  @NonNull
  public final AppCompatTextView tvAlbumText;

  @NonNull
  public final AppCompatTextView tvQcCodeTitle;

  @NonNull
  public final AppCompatTextView tvWechatText;

  private DialogPaySucceedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bntConfirm, @NonNull AppCompatButton btnSaveToAlbum,
      @NonNull AppCompatButton btnSendToWechat, @NonNull CardView cvCustomerServiceWechat,
      @NonNull AppCompatImageView ivAlbum, @NonNull AppCompatImageView ivCustomerServiceWechat,
      @NonNull AppCompatImageView ivWechat, @NonNull LinearLayoutCompat llPaySucceedView,
      @NonNull AppCompatTextView tvAlbumText, @NonNull AppCompatTextView tvQcCodeTitle,
      @NonNull AppCompatTextView tvWechatText) {
    this.rootView = rootView;
    this.bntConfirm = bntConfirm;
    this.btnSaveToAlbum = btnSaveToAlbum;
    this.btnSendToWechat = btnSendToWechat;
    this.cvCustomerServiceWechat = cvCustomerServiceWechat;
    this.ivAlbum = ivAlbum;
    this.ivCustomerServiceWechat = ivCustomerServiceWechat;
    this.ivWechat = ivWechat;
    this.llPaySucceedView = llPaySucceedView;
    this.tvAlbumText = tvAlbumText;
    this.tvQcCodeTitle = tvQcCodeTitle;
    this.tvWechatText = tvWechatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy, so adding it to a dialog
    // shows the views these fields point to.
    return rootView;
  }

  /**
   * The single-argument form inflates without a parent, so the root carries no container layout
   * params.
   */
  @NonNull
  public static DialogPaySucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only borrows parent for layout params; attaching is
    // done by addView, which throws NullPointerException when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_pay_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySucceedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eleven lookups run in declaration order and each break leaves id on the one that failed: if
    // iv_album and tv_wechat_text are both missing, the message names iv_album, because the
    // lookups for later ids never run.
    missingId: {
      id = R.id.bnt_confirm;
      AppCompatButton bntConfirm = rootView.findViewById(id);
      if (bntConfirm == null) {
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

      id = R.id.iv_customer_service_wechat;
      AppCompatImageView ivCustomerServiceWechat = rootView.findViewById(id);
      if (ivCustomerServiceWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      AppCompatImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_pay_succeed_view;
      LinearLayoutCompat llPaySucceedView = rootView.findViewById(id);
      if (llPaySucceedView == null) {
        break missingId;
      }

      id = R.id.tv_album_text;
      AppCompatTextView tvAlbumText = rootView.findViewById(id);
      if (tvAlbumText == null) {
        break missingId;
      }

      id = R.id.tv_qc_code_title;
      AppCompatTextView tvQcCodeTitle = rootView.findViewById(id);
      if (tvQcCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_text;
      AppCompatTextView tvWechatText = rootView.findViewById(id);
      if (tvWechatText == null) {
        break missingId;
      }

      // Every lookup has succeeded here; a root that is not a ConstraintLayout makes the cast
      // throw ClassCastException.
      return new DialogPaySucceedBinding((ConstraintLayout) rootView, bntConfirm, btnSaveToAlbum,
          btnSendToWechat, cvCustomerServiceWechat, ivAlbum, ivCustomerServiceWechat, ivWechat,
          llPaySucceedView, tvAlbumText, tvQcCodeTitle, tvWechatText);
    }
    // Reached only through a break, so id is the failing lookup, and getResourceName gives a
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
