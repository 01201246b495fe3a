/*
 * Gives typed access to the activity_one_key_login layout, a ConstraintLayout root with one
 * required CardView; inflate builds the tree and bind checks that the card exists before building
 * the holder.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivityOneKeyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLoading;

  private ActivityOneKeyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvLoading) {
    this.rootView = rootView;
    this.cvLoading = cvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the root is added to it by hand after
    // inflation.
    View root = inflater.inflate(R.layout.activity_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds a single check; a missing cv_loading breaks out and the exception
    // names that id.
    missingId: {
      id = R.id.cv_loading;
      CardView cvLoading = rootView.findViewById(id);
      if (cvLoading == null) {
        break missingId;
      }

      // The root cast runs only after the card is found, so a wrong root type surfaces as
      // ClassCastException only when cv_loading exists.
      return new ActivityOneKeyLoginBinding((ConstraintLayout) rootView, cvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
