/*
 * Wraps the dialog_contact_customer_service layout in an object holding typed references to its
 * root and twelve named child views. The two inflate overloads build the view tree and pass its
 * root to bind, and bind can also be given a view inflated elsewhere. bind searches the tree for
 * each ID in a fixed order and returns a fully populated instance, or throws naming the first ID
 * it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

/**
 * The private constructor leaves bind as the only way to create an instance, so each public field
 * is set once from a successful lookup and is not null.
 */
public final class DialogContactCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSaveToAlbum;

  @NonNull
  public final AppCompatButton btnSendToWechat;

  @NonNull
  public final ConstraintLayout clContentView;

  /**
   * Typed as LinearLayoutCompat here; the layout element with this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat cvCustomerServiceWechat;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCustomerServiceWechat;

  @NonNull
  public final AppCompatImageView ivWechat;

  /**
   * Declared as a plain View, so an element of any class with the title_bg ID satisfies the
   * lookup.
   */
  @NonNull
  public final View titleBg;

  @NonNull
  public final AppCompatTextView tvAlbumText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWechatText;

  private DialogContactCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSaveToAlbum, @NonNull AppCompatButton btnSendToWechat,
      @NonNull ConstraintLayout clContentView, @NonNull LinearLayoutCompat cvCustomerServiceWechat,
      @NonNull AppCompatImageView ivAlbum, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCustomerServiceWechat, @NonNull AppCompatImageView ivWechat,
      @NonNull View titleBg, @NonNull AppCompatTextView tvAlbumText,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWechatText) {
    this.rootView = rootView;
    this.btnSaveToAlbum = btnSaveToAlbum;
    this.btnSendToWechat = btnSendToWechat;
    this.clContentView = clContentView;
    this.cvCustomerServiceWechat = cvCustomerServiceWechat;
    this.ivAlbum = ivAlbum;
    this.ivClose = ivClose;
    this.ivCustomerServiceWechat = ivCustomerServiceWechat;
    this.ivWechat = ivWechat;
    this.titleBg = titleBg;
    this.tvAlbumText = tvAlbumText;
    this.tvTitle = tvTitle;
    this.tvWechatText = tvWechatText;
  }

  /**
   * Returns the ConstraintLayout passed to bind, not a child such as cl_content_view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflate derive the root's layout params, while attachToRoot false keeps
    // the return value the inflated root itself; attaching happens only in the step below.
    View root = inflater.inflate(R.layout.dialog_contact_customer_service, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactCustomerServiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // findViewById checks rootView itself and then its descendants, so an ID anywhere in the
      // tree is found; if an ID occurs more than once, the first match in that traversal is used.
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

      id = R.id.cv_customer_service_wechat;
      LinearLayoutCompat cvCustomerServiceWechat = rootView.findViewById(id);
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

      id = R.id.iv_wechat;
      AppCompatImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_album_text;
      AppCompatTextView tvAlbumText = rootView.findViewById(id);
      if (tvAlbumText == null) {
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

      // Several arguments share a type, so swapping two AppCompatImageView or AppCompatTextView
      // arguments here would still compile but wire fields to the wrong views; the order must
      // follow the constructor's parameter list.
      return new DialogContactCustomerServiceBinding((ConstraintLayout) rootView,
          btnSaveToAlbum, btnSendToWechat, clContentView, cvCustomerServiceWechat, ivAlbum,
          ivClose, ivCustomerServiceWechat, ivWechat, titleBg, tvAlbumText, tvTitle, tvWechatText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
