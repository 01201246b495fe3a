/*
 * Binds the dialog_title_loading layout, a LinearLayoutCompat root holding a ProgressBar and a
 * title text. inflate builds the view tree and hands it to bind. bind finds both children and
 * throws with the first missing id's name, or else casts the root to LinearLayoutCompat.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogTitleLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTitleLoadingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // attaching is a separate step.
    View root = inflater.inflate(R.layout.dialog_title_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleLoadingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view id.
    int id;
    missingId: {
      // This id is camelCase, R.id.progressBar, unlike the snake_case tv_title, and must match the
      // layout's id exactly.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // LinearLayoutCompat.
      return new DialogTitleLoadingBinding((LinearLayoutCompat) rootView, progressBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
