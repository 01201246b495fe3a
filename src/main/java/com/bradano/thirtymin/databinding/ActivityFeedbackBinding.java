/*
 * Binds the activity_feedback layout: a MultipleStatusLayout root holding a submit button, a
 * bottom ConstraintLayout, a feedback EditText and a RecyclerView. inflate builds the tree and
 * passes it to bind. bind resolves the four children in order and throws naming the first one not
 * found. The multipleStatusLayout field is the root itself.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final AppCompatEditText etFeedback;

  /**
   * Always the same reference as rootView, set from the cast in bind.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvFeedbackType;

  private ActivityFeedbackBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull ConstraintLayout clBottomView,
      @NonNull AppCompatEditText etFeedback, @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvFeedbackType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clBottomView = clBottomView;
    this.etFeedback = etFeedback;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvFeedbackType = rvFeedbackType;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView does it below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the lookups. For example, if btn_submit and cl_bottom_view exist
    // but et_feedback does not, id is R.id.et_feedback, rv_feedback_type is never searched, and
    // the error ends in ":id/et_feedback".
    missingId: {
      id = R.id.btn_submit;
      // A view with this ID but not an AppCompatButton throws ClassCastException on assignment
      // rather than reaching the missing-ID path.
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_bottom_view;
      ConstraintLayout clBottomView = rootView.findViewById(id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      AppCompatEditText etFeedback = rootView.findViewById(id);
      if (etFeedback == null) {
        break missingId;
      }

      // The cast follows three lookups. A wrong root type throws ClassCastException only when
      // btn_submit, cl_bottom_view and et_feedback are all present.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.rv_feedback_type;
      RecyclerView rvFeedbackType = rootView.findViewById(id);
      if (rvFeedbackType == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((MultipleStatusLayout) rootView, btnSubmit, clBottomView,
          etFeedback, multipleStatusLayout, rvFeedbackType);
    }
    // getResourceName gives the "package:id/name" form of the missing ID for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
