/*
 * Binds the dialog_request_location layout into typed fields for its allow and refuse buttons, an
 * image and two text views. inflate creates the tree and passes it to bind, which finds each child
 * by id in a fixed order and builds the holder only when all five are present. bind can also wrap
 * a tree that was inflated elsewhere, as long as its top view is a ConstraintLayout; otherwise the
 * cast fails.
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

public final class DialogRequestLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAllowUse;

  @NonNull
  public final AppCompatButton btnRefuse;

  @NonNull
  public final AppCompatImageView ivWarmReminder;

  @NonNull
  public final AppCompatTextView tvTipsContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogRequestLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAllowUse, @NonNull AppCompatButton btnRefuse,
      @NonNull AppCompatImageView ivWarmReminder, @NonNull AppCompatTextView tvTipsContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAllowUse = btnAllowUse;
    this.btnRefuse = btnRefuse;
    this.ivWarmReminder = ivWarmReminder;
    this.tvTipsContent = tvTipsContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attachment to the explicit addView call; a true
    // attachToParent with a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_request_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break carries id out of the block unchanged, so the message names the first missing
    // child in this order: if tv_tips_content and tv_title are both absent, tv_tips_content is
    // reported.
    missingId: {
      id = R.id.btn_allow_use;
      AppCompatButton btnAllowUse = rootView.findViewById(id);
      if (btnAllowUse == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      AppCompatButton btnRefuse = rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.iv_warm_reminder;
      AppCompatImageView ivWarmReminder = rootView.findViewById(id);
      if (ivWarmReminder == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      AppCompatTextView tvTipsContent = rootView.findViewById(id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast throws ClassCastException when the bound tree's
      // top view is another layout type.
      return new DialogRequestLocationBinding((ConstraintLayout) rootView, btnAllowUse, btnRefuse,
          ivWarmReminder, tvTipsContent, tvTitle);
    }
    // Runs only after a break; getResourceName maps the failing id to a package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
