/*
 * Binds the dialog_refund_reason layout into typed fields for its confirm button, close image, a
 * plain line view, a RecyclerView and a text view. inflate builds the tree and passes it to bind,
 * which resolves each child by id and hands them to the private constructor. Filling the
 * RecyclerView is left to the caller; the binding only holds the reference. A missing child ends
 * binding with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogRefundReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed only as View, so any widget class under the line id satisfies bind, whereas the other
   * fields require their declared classes.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvRefundReason;

  @NonNull
  public final AppCompatTextView tvRefundReasonText;

  private DialogRefundReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivClose, @NonNull View line,
      @NonNull RecyclerView rvRefundReason, @NonNull AppCompatTextView tvRefundReasonText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.line = line;
    this.rvRefundReason = rvRefundReason;
    this.tvRefundReasonText = tvRefundReasonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attachment waits for addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go confirm, close, line, list, text; a break keeps id on the first one missing, so
    // with both line and rv_refund_reason absent only line is reported.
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

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_refund_reason;
      RecyclerView rvRefundReason = rootView.findViewById(id);
      if (rvRefundReason == null) {
        break missingId;
      }

      id = R.id.tv_refund_reason_text;
      AppCompatTextView tvRefundReasonText = rootView.findViewById(id);
      if (tvRefundReasonText == null) {
        break missingId;
      }

      // Reached with all five views found; casting the root throws ClassCastException if it is not
      // a ConstraintLayout.
      return new DialogRefundReasonBinding((ConstraintLayout) rootView, btnConfirm, ivClose, line,
          rvRefundReason, tvRefundReasonText);
    }
    // Resolves the failing id to its resource name, such as one ending in id/rv_refund_reason, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
