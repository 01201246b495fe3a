/*
 * Binds the item_letter_index layout, whose ConstraintLayout root holds a single text view,
 * tvLetterIndex. inflate builds the layout and delegates to bind, which finds that text view once
 * and keeps it with the root.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemLetterIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLetterIndex;

  private ItemLetterIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLetterIndex) {
    this.rootView = rootView;
    this.tvLetterIndex = tvLetterIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLetterIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLetterIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach here; addView below does that only when asked.
    View root = inflater.inflate(R.layout.item_letter_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLetterIndexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // With only one required view, the exception can only name tv_letter_index.
    missingId: {
      id = R.id.tv_letter_index;
      AppCompatTextView tvLetterIndex = rootView.findViewById(id);
      if (tvLetterIndex == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemLetterIndexBinding((ConstraintLayout) rootView, tvLetterIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
