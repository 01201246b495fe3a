/*
 * Wraps the dialog_friends_assistance layout so callers reach its eight child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind, which resolves each child by id and passes the results to the private constructor.
 * bind can also be called on a tree that was inflated elsewhere, as long as its top view is a
 * ConstraintLayout. Any absent child aborts binding with an exception that names it.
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
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogFriendsAssistanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers go through the ViewBinding contract
   * for the top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentView;

  @NonNull
  public final AppCompatImageView ivBg1;

  @NonNull
  public final AppCompatImageView ivBg2;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatTextView tvMoney;

  /**
   * Declared as LinearLayoutCompat rather than a text view, so the view found under tv_money_view
   * must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat tvMoneyView;

  @NonNull
  public final AppCompatTextView tvYuan;

  private DialogFriendsAssistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentView, @NonNull AppCompatImageView ivBg1,
      @NonNull AppCompatImageView ivBg2, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivSelect, @NonNull AppCompatTextView tvMoney,
      @NonNull LinearLayoutCompat tvMoneyView, @NonNull AppCompatTextView tvYuan) {
    this.rootView = rootView;
    this.clContentView = clContentView;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.ivClose = ivClose;
    this.ivSelect = ivSelect;
    this.tvMoney = tvMoney;
    this.tvMoneyView = tvMoneyView;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendsAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendsAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent, while the attachment itself is left to the addView step; parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_friends_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendsAssistanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past this block with id still set to the lookup that failed, and lookups run
    // in a fixed order, so only the first missing view is reported: if iv_bg_1 and tv_yuan are
    // both absent, the message names iv_bg_1.
    missingId: {
      id = R.id.cl_content_view;
      ConstraintLayout clContentView = rootView.findViewById(id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.iv_bg_1;
      AppCompatImageView ivBg1 = rootView.findViewById(id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.iv_bg_2;
      AppCompatImageView ivBg2 = rootView.findViewById(id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_money;
      AppCompatTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_view;
      LinearLayoutCompat tvMoneyView = rootView.findViewById(id);
      if (tvMoneyView == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      AppCompatTextView tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogFriendsAssistanceBinding((ConstraintLayout) rootView, clContentView, ivBg1,
          ivBg2, ivClose, ivSelect, tvMoney, tvMoneyView, tvYuan);
    }
    // Turns the numeric id into a readable name of the form package:id/entry, such as one ending
    // in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
