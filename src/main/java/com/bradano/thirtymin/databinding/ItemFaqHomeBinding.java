/*
 * Gives typed access to the views of the item_faq_home layout: a see-more container, a FAQ
 * RecyclerView and a title text. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up every child once and stores them in final fields, and it also works on a
 * view that was inflated elsewhere.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemFaqHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llSeeMore;

  @NonNull
  public final RecyclerView rvFaqList;

  @NonNull
  public final AppCompatTextView tvFaqTitle;

  private ItemFaqHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llSeeMore, @NonNull RecyclerView rvFaqList,
      @NonNull AppCompatTextView tvFaqTitle) {
    this.rootView = rootView;
    this.llSeeMore = llSeeMore;
    this.rvFaqList = rvFaqList;
    this.tvFaqTitle = tvFaqTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still use it for layout
    // params while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_faq_home, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block to the exception below. Lookups go in
    // field order, so when ll_see_more and tv_faq_title are both absent, the message names
    // ll_see_more.
    missingId: {
      id = R.id.ll_see_more;
      LinearLayoutCompat llSeeMore = rootView.findViewById(id);
      if (llSeeMore == null) {
        break missingId;
      }

      id = R.id.rv_faq_list;
      RecyclerView rvFaqList = rootView.findViewById(id);
      if (rvFaqList == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      AppCompatTextView tvFaqTitle = rootView.findViewById(id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      return new ItemFaqHomeBinding((ConstraintLayout) rootView, llSeeMore, rvFaqList, tvFaqTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
