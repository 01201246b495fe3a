/*
 * Inflates or binds a tab label layout: a ConstraintLayout root holding one text view exposed as
 * text. Every path goes through bind, which finds that text child by id and either wraps both
 * views or throws naming the missing id.
 */
package com.bradano.thirtymin.databinding;

import com.bradano.thirtymin.R;

public final class TablayoutTextBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView text;

  private TablayoutTextBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TablayoutTextBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TablayoutTextBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. Attaching, if requested,
    // happens just below and needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.tablayout_text, parent, false);
    if(attachToParent){
      parent.addView(root);
    }
    return TablayoutTextBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static TablayoutTextBinding bind(
      @androidx.annotation.NonNull android.view.View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The root cast happens only after this lookup succeeds, so a missing text view is reported
    // before a wrong root type would be.
    missingId: {
      id = R.id.text;
      androidx.appcompat.widget.AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new TablayoutTextBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
