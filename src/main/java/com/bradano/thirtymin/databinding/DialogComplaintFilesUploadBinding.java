/*
 * Wraps the dialog_complaint_files_upload layout in an object holding typed references to its root
 * and six named child views. Both inflate overloads build the view tree and hand its root to bind,
 * and a view inflated elsewhere can go to bind directly. bind either returns an instance with
 * every field filled or throws, so a returned binding never holds a missing view.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogComplaintFilesUploadBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which casts it to ConstraintLayout, so a layout whose top
   * element is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgressTipsView;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  @NonNull
  public final ProgressBar rotationProgressBar;

  @NonNull
  public final AppCompatTextView tvFileNumber;

  @NonNull
  public final AppCompatTextView tvFileProgress;

  @NonNull
  public final AppCompatTextView tvTips;

  private DialogComplaintFilesUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgressTipsView, @NonNull ProgressBar horizontalProgressBar,
      @NonNull ProgressBar rotationProgressBar, @NonNull AppCompatTextView tvFileNumber,
      @NonNull AppCompatTextView tvFileProgress, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.clProgressTipsView = clProgressTipsView;
    this.horizontalProgressBar = horizontalProgressBar;
    this.rotationProgressBar = rotationProgressBar;
    this.tvFileNumber = tvFileNumber;
    this.tvFileProgress = tvFileProgress;
    this.tvTips = tvTips;
  }

  /**
   * Returns ConstraintLayout rather than the View declared by ViewBinding, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComplaintFilesUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached anywhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComplaintFilesUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflate can build the root's layout params from it;
    // attachToRoot is false so inflate returns the layout's own root, not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.dialog_complaint_files_upload, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComplaintFilesUploadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_progress_tips_view;
      ConstraintLayout clProgressTipsView = rootView.findViewById(id);
      if (clProgressTipsView == null) {
        break missingId;
      }

      id = R.id.horizontal_progress_bar;
      ProgressBar horizontalProgressBar = rootView.findViewById(id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.rotation_progress_bar;
      ProgressBar rotationProgressBar = rootView.findViewById(id);
      if (rotationProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_file_number;
      AppCompatTextView tvFileNumber = rootView.findViewById(id);
      if (tvFileNumber == null) {
        break missingId;
      }

      id = R.id.tv_file_progress;
      AppCompatTextView tvFileProgress = rootView.findViewById(id);
      if (tvFileProgress == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogComplaintFilesUploadBinding((ConstraintLayout) rootView, clProgressTipsView,
          horizontalProgressBar, rotationProgressBar, tvFileNumber, tvFileProgress, tvTips);
    }
    // Reached only through a break, so id names the lookup that failed; if tv_file_number and
    // tv_tips were both absent, the message would name tv_file_number, as it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
