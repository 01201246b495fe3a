/*
 * Binds a layout's root ConstraintLayout and fifteen of its descendant views to typed final
 * fields, so callers can reach them without repeated lookups. The two inflate overloads build the
 * view tree from the layout resource and pass it to bind. bind looks up each view by id in a fixed
 * order, then either builds the binding or throws an exception that names the first id it could
 * not find. The constructor is private, so every instance comes from bind with all sixteen
 * references already checked as non-null, and none of them can be reassigned later.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.CustomRatingBar;

public final class FragmentRecommendMassagistDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomRatingBar crbMassagistRating;

  @NonNull
  public final AppCompatImageView ivMassagistAvatar;

  @NonNull
  public final AppCompatImageView ivMassagistSex;

  @NonNull
  public final AppCompatImageView ivRealNameTag;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; the same holds
   * for viewContentBg.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat llMassagistSimilarityView;

  @NonNull
  public final AppCompatTextView tvMassagistCommentNumber;

  @NonNull
  public final AppCompatTextView tvMassagistDistance;

  @NonNull
  public final AppCompatTextView tvMassagistIntro;

  @NonNull
  public final AppCompatTextView tvMassagistName;

  @NonNull
  public final AppCompatTextView tvMassagistOrderNumber;

  @NonNull
  public final AppCompatTextView tvMassagistSimilarity;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  @NonNull
  public final View viewContentBg;

  /**
   * Private, so the only caller is bind, and bind reaches this point only after every lookup has
   * returned non-null.
   */
  private FragmentRecommendMassagistDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CustomRatingBar crbMassagistRating,
      @NonNull AppCompatImageView ivMassagistAvatar,
      @NonNull AppCompatImageView ivMassagistSex, @NonNull AppCompatImageView ivRealNameTag,
      @NonNull View line, @NonNull LinearLayoutCompat llMassagistSimilarityView,
      @NonNull AppCompatTextView tvMassagistCommentNumber,
      @NonNull AppCompatTextView tvMassagistDistance,
      @NonNull AppCompatTextView tvMassagistIntro, @NonNull AppCompatTextView tvMassagistName,
      @NonNull AppCompatTextView tvMassagistOrderNumber,
      @NonNull AppCompatTextView tvMassagistSimilarity, @NonNull AppCompatTextView tvMerchantName,
      @NonNull View viewContentBg) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.crbMassagistRating = crbMassagistRating;
    this.ivMassagistAvatar = ivMassagistAvatar;
    this.ivMassagistSex = ivMassagistSex;
    this.ivRealNameTag = ivRealNameTag;
    this.line = line;
    this.llMassagistSimilarityView = llMassagistSimilarityView;
    this.tvMassagistCommentNumber = tvMassagistCommentNumber;
    this.tvMassagistDistance = tvMassagistDistance;
    this.tvMassagistIntro = tvMassagistIntro;
    this.tvMassagistName = tvMassagistName;
    this.tvMassagistOrderNumber = tvMassagistOrderNumber;
    this.tvMassagistSimilarity = tvMassagistSimilarity;
    this.tvMerchantName = tvMerchantName;
    this.viewContentBg = viewContentBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received, narrowed to ConstraintLayout. Java's covariant return
    // types allow this while still satisfying ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentRecommendMassagistDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached, and the layout_ attributes on the
    // layout's root element have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendMassagistDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent but not attached, so its root gets layout params suited
    // to that parent, and the root itself is returned rather than the parent. Attaching is then
    // done by hand below. When attachToParent is true, parent must be non-null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_recommend_massagist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a layout that lacks any required id fails
    // here in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendMassagistDetailsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw. At that
    // point, id still holds the id whose lookup came back null.
    missingId: {
      id = R.id.card_view;
      // findViewById is generic, and the assignment casts its result. A view of the wrong class
      // under this id therefore fails with ClassCastException instead of the missing-view
      // exception.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.crb_massagist_rating;
      CustomRatingBar crbMassagistRating = rootView.findViewById(id);
      if (crbMassagistRating == null) {
        break missingId;
      }

      id = R.id.iv_massagist_avatar;
      AppCompatImageView ivMassagistAvatar = rootView.findViewById(id);
      if (ivMassagistAvatar == null) {
        break missingId;
      }

      id = R.id.iv_massagist_sex;
      AppCompatImageView ivMassagistSex = rootView.findViewById(id);
      if (ivMassagistSex == null) {
        break missingId;
      }

      id = R.id.iv_real_name_tag;
      AppCompatImageView ivRealNameTag = rootView.findViewById(id);
      if (ivRealNameTag == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_massagist_similarity_view;
      LinearLayoutCompat llMassagistSimilarityView = rootView.findViewById(id);
      if (llMassagistSimilarityView == null) {
        break missingId;
      }

      id = R.id.tv_massagist_comment_number;
      AppCompatTextView tvMassagistCommentNumber = rootView.findViewById(id);
      if (tvMassagistCommentNumber == null) {
        break missingId;
      }

      id = R.id.tv_massagist_distance;
      AppCompatTextView tvMassagistDistance = rootView.findViewById(id);
      if (tvMassagistDistance == null) {
        break missingId;
      }

      id = R.id.tv_massagist_intro;
      AppCompatTextView tvMassagistIntro = rootView.findViewById(id);
      if (tvMassagistIntro == null) {
        break missingId;
      }

      id = R.id.tv_massagist_name;
      AppCompatTextView tvMassagistName = rootView.findViewById(id);
      if (tvMassagistName == null) {
        break missingId;
      }

      id = R.id.tv_massagist_order_number;
      AppCompatTextView tvMassagistOrderNumber = rootView.findViewById(id);
      if (tvMassagistOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_massagist_similarity;
      AppCompatTextView tvMassagistSimilarity = rootView.findViewById(id);
      if (tvMassagistSimilarity == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      AppCompatTextView tvMerchantName = rootView.findViewById(id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      View viewContentBg = rootView.findViewById(id);
      if (viewContentBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout makes bind
      // throw ClassCastException after all the lookups have succeeded.
      return new FragmentRecommendMassagistDetailsBinding((ConstraintLayout) rootView, cardView,
          crbMassagistRating, ivMassagistAvatar, ivMassagistSex, ivRealNameTag, line,
          llMassagistSimilarityView, tvMassagistCommentNumber, tvMassagistDistance,
          tvMassagistIntro, tvMassagistName, tvMassagistOrderNumber, tvMassagistSimilarity,
          tvMerchantName, viewContentBg);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // The local variable may share the block label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Every absent view ends here, so a caller never receives a binding that has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
