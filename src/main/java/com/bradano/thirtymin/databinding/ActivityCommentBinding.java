/*
 * Binds the activity_comment layout, whose root is a ConstraintLayout, to six typed view fields.
 * Either inflate overload builds the tree without attaching it during inflation, optionally adds
 * it to the given parent, and then calls bind. bind looks up each required view by id in a fixed
 * order. At the first absent one it throws a NullPointerException naming that id, so a returned
 * binding never holds a null field.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.CustomRatingBar;

/**
 * Fields are final and set once in the private constructor, so a binding keeps pointing at the
 * same views even if the hierarchy later changes.
 */
public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bntMakeComments;

  @NonNull
  public final ConstraintLayout clBottomView;

  /**
   * Typed as CustomRatingBar, so the view with id custom_rating_bar must be that class or a
   * subclass; otherwise assigning the findViewById result fails with ClassCastException.
   */
  @NonNull
  public final CustomRatingBar customRatingBar;

  @NonNull
  public final AppCompatEditText etCommentContent;

  @NonNull
  public final LinearLayoutCompat llCommentView;

  @NonNull
  public final AppCompatTextView tvMassagistScoreText;

  private ActivityCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bntMakeComments, @NonNull ConstraintLayout clBottomView,
      @NonNull CustomRatingBar customRatingBar, @NonNull AppCompatEditText etCommentContent,
      @NonNull LinearLayoutCompat llCommentView, @NonNull AppCompatTextView tvMassagistScoreText) {
    this.rootView = rootView;
    this.bntMakeComments = bntMakeComments;
    this.clBottomView = clBottomView;
    this.customRatingBar = customRatingBar;
    this.etCommentContent = etCommentContent;
    this.llCommentView = llCommentView;
    this.tvMassagistScoreText = tvMassagistScoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from the
    // parent without adding it; attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bnt_make_comments;
      AppCompatButton bntMakeComments = rootView.findViewById(id);
      if (bntMakeComments == null) {
        break missingId;
      }

      id = R.id.cl_bottom_view;
      ConstraintLayout clBottomView = rootView.findViewById(id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.custom_rating_bar;
      CustomRatingBar customRatingBar = rootView.findViewById(id);
      if (customRatingBar == null) {
        break missingId;
      }

      id = R.id.et_comment_content;
      AppCompatEditText etCommentContent = rootView.findViewById(id);
      if (etCommentContent == null) {
        break missingId;
      }

      id = R.id.ll_comment_view;
      LinearLayoutCompat llCommentView = rootView.findViewById(id);
      if (llCommentView == null) {
        break missingId;
      }

      id = R.id.tv_massagist_score_text;
      AppCompatTextView tvMassagistScoreText = rootView.findViewById(id);
      if (tvMassagistScoreText == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a tree whose root is not a ConstraintLayout
      // throws ClassCastException here, after all six lookups have passed.
      return new ActivityCommentBinding((ConstraintLayout) rootView, bntMakeComments, clBottomView,
          customRatingBar, etCommentContent, llCommentView, tvMassagistScoreText);
    }
    // For example, with et_comment_content absent but the other views present, the message names
    // et_comment_content, because it is the first lookup to fail after the three before it
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
