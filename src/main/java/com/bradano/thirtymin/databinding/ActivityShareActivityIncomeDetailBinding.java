/*
 * Gives the income detail screen typed references to its views: a MultipleStatusLayout root, three
 * plain views, a second status layout, a RecyclerView inside a SwipeRefreshLayout, and ten income
 * text views. Both inflate overloads end in bind. bind looks up every view once by id and passes
 * them all to the private constructor, so an instance exists only when every view was found. The
 * root also serves as multipleStatusLayout, so callers reach the same object through either name.
 * If the layout lacks any of the ids, bind throws a NullPointerException that names the missing
 * resource.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * Every field is public final and set once in the constructor, so a binding never changes which
 * view objects it points to after bind returns.
 */
public final class ActivityShareActivityIncomeDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value of getRoot. This is the view to hand to
   * setContentView or to add to a container.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * The same object as rootView. bind casts the root to get it instead of searching for the id, so
   * changing one name's view changes both.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  /**
   * A separate status container found below the root by its own id. It is a different instance
   * from multipleStatusLayout.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayoutList;

  @NonNull
  public final RecyclerView rvIncomeDetail;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The ten text views come in pairs, such as tvLastMonthIncome and tvLastMonthIncomeText. bind
   * requires all ten, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final AppCompatTextView tvLastMonthIncome;

  @NonNull
  public final AppCompatTextView tvLastMonthIncomeText;

  @NonNull
  public final AppCompatTextView tvLastWeekIncome;

  @NonNull
  public final AppCompatTextView tvLastWeekIncomeText;

  @NonNull
  public final AppCompatTextView tvThisMonthIncome;

  @NonNull
  public final AppCompatTextView tvThisMonthIncomeText;

  @NonNull
  public final AppCompatTextView tvThisWeekIncome;

  @NonNull
  public final AppCompatTextView tvThisWeekIncomeText;

  @NonNull
  public final AppCompatTextView tvTotalIncome;

  @NonNull
  public final AppCompatTextView tvTotalIncomeText;

  private ActivityShareActivityIncomeDetailBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull MultipleStatusLayout multipleStatusLayoutList,
      @NonNull RecyclerView rvIncomeDetail, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvLastMonthIncome,
      @NonNull AppCompatTextView tvLastMonthIncomeText,
      @NonNull AppCompatTextView tvLastWeekIncome,
      @NonNull AppCompatTextView tvLastWeekIncomeText,
      @NonNull AppCompatTextView tvThisMonthIncome,
      @NonNull AppCompatTextView tvThisMonthIncomeText,
      @NonNull AppCompatTextView tvThisWeekIncome,
      @NonNull AppCompatTextView tvThisWeekIncomeText,
      @NonNull AppCompatTextView tvTotalIncome,
      @NonNull AppCompatTextView tvTotalIncomeText) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.multipleStatusLayout = multipleStatusLayout;
    this.multipleStatusLayoutList = multipleStatusLayoutList;
    this.rvIncomeDetail = rvIncomeDetail;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvLastMonthIncome = tvLastMonthIncome;
    this.tvLastMonthIncomeText = tvLastMonthIncomeText;
    this.tvLastWeekIncome = tvLastWeekIncome;
    this.tvLastWeekIncomeText = tvLastWeekIncomeText;
    this.tvThisMonthIncome = tvThisMonthIncome;
    this.tvThisMonthIncomeText = tvThisMonthIncomeText;
    this.tvThisWeekIncome = tvThisWeekIncome;
    this.tvThisWeekIncomeText = tvThisWeekIncomeText;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalIncomeText = tvTotalIncomeText;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    // Returns the same instance as multipleStatusLayout.
    return rootView;
  }

  @NonNull
  public static ActivityShareActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays unattached. The caller must
    // attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params.
    // Attaching happens in the next step. When attachToParent is true, parent must be non-null, or
    // addView is called on null and throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_activity_income_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. Its lookups search only this root's subtree, so views elsewhere
    // in the parent are never matched.
    return bind(root);
  }

  @NonNull
  public static ActivityShareActivityIncomeDetailBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // The checks run in field order, so only the first missing id is reported. Example: if both
    // line2 and tv_total_income are absent, the break at the line2 check leaves id equal to
    // R.id.line2, and the message names line2.
    missingId: {
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of any other class throws ClassCastException
      // here, before the later ids are checked.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.multiple_status_layout_list;
      MultipleStatusLayout multipleStatusLayoutList = rootView.findViewById(id);
      if (multipleStatusLayoutList == null) {
        break missingId;
      }

      id = R.id.rv_income_detail;
      RecyclerView rvIncomeDetail = rootView.findViewById(id);
      if (rvIncomeDetail == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_last_month_income;
      AppCompatTextView tvLastMonthIncome = rootView.findViewById(id);
      if (tvLastMonthIncome == null) {
        break missingId;
      }

      id = R.id.tv_last_month_income_text;
      AppCompatTextView tvLastMonthIncomeText = rootView.findViewById(id);
      if (tvLastMonthIncomeText == null) {
        break missingId;
      }

      id = R.id.tv_last_week_income;
      AppCompatTextView tvLastWeekIncome = rootView.findViewById(id);
      if (tvLastWeekIncome == null) {
        break missingId;
      }

      id = R.id.tv_last_week_income_text;
      AppCompatTextView tvLastWeekIncomeText = rootView.findViewById(id);
      if (tvLastWeekIncomeText == null) {
        break missingId;
      }

      id = R.id.tv_this_month_income;
      AppCompatTextView tvThisMonthIncome = rootView.findViewById(id);
      if (tvThisMonthIncome == null) {
        break missingId;
      }

      id = R.id.tv_this_month_income_text;
      AppCompatTextView tvThisMonthIncomeText = rootView.findViewById(id);
      if (tvThisMonthIncomeText == null) {
        break missingId;
      }

      id = R.id.tv_this_week_income;
      AppCompatTextView tvThisWeekIncome = rootView.findViewById(id);
      if (tvThisWeekIncome == null) {
        break missingId;
      }

      id = R.id.tv_this_week_income_text;
      AppCompatTextView tvThisWeekIncomeText = rootView.findViewById(id);
      if (tvThisWeekIncomeText == null) {
        break missingId;
      }

      id = R.id.tv_total_income;
      AppCompatTextView tvTotalIncome = rootView.findViewById(id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_total_income_text;
      AppCompatTextView tvTotalIncomeText = rootView.findViewById(id);
      if (tvTotalIncomeText == null) {
        break missingId;
      }

      // Reaching this line means every lookup above returned a view.
      return new ActivityShareActivityIncomeDetailBinding((MultipleStatusLayout) rootView, line1,
          line2, line3, multipleStatusLayout, multipleStatusLayoutList, rvIncomeDetail,
          swipeRefreshLayout, tvLastMonthIncome, tvLastMonthIncomeText, tvLastWeekIncome,
          tvLastWeekIncomeText, tvThisMonthIncome, tvThisMonthIncomeText, tvThisWeekIncome,
          tvThisWeekIncomeText, tvTotalIncome, tvTotalIncomeText);
    }
    // getResourceName turns the int id into the package:type/entry form so the message is
    // readable. An id with no resource name makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
