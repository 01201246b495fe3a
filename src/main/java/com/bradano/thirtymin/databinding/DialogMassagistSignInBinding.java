/*
 * Binds the dialog_massagist_sign_in layout into a holder with typed references to its confirm
 * button, close and icon images and two text views. inflate creates the tree and defers to bind,
 * which looks each child up by id in a fixed order and builds the holder only when every lookup
 * succeeds. Callers that inflate the layout themselves can call bind directly, provided the top
 * view is a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogMassagistSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvMassagistSignInTime;

  @NonNull
  public final AppCompatTextView tvMassagistSignInTips;

  private DialogMassagistSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvMassagistSignInTime,
      @NonNull AppCompatTextView tvMassagistSignInTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvMassagistSignInTime = tvMassagistSignInTime;
    this.tvMassagistSignInTips = tvMassagistSignInTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMassagistSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMassagistSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching happens only through the explicit
    // addView below; parent still shapes the root's layout params when given.
    View root = inflater.inflate(R.layout.dialog_massagist_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMassagistSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id on the lookup that failed, so the exception reports the first gap in
    // this order: with both iv_icon and tv_massagist_sign_in_tips missing, only iv_icon is named.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_massagist_sign_in_time;
      AppCompatTextView tvMassagistSignInTime = rootView.findViewById(id);
      if (tvMassagistSignInTime == null) {
        break missingId;
      }

      id = R.id.tv_massagist_sign_in_tips;
      AppCompatTextView tvMassagistSignInTips = rootView.findViewById(id);
      if (tvMassagistSignInTips == null) {
        break missingId;
      }

      // All five children were found; the root cast fails with ClassCastException if the bound
      // tree's top view is not a ConstraintLayout.
      return new DialogMassagistSignInBinding((ConstraintLayout) rootView, btnConfirm, ivClose,
          ivIcon, tvMassagistSignInTime, tvMassagistSignInTips);
    }
    // Runs only after a break, turning the failing numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
