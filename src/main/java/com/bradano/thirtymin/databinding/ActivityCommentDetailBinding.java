/*
 * Wraps the inflated activity_comment_detail layout and keeps typed references to its views, so
 * callers need no repeated lookups. Either inflate overload builds the view tree and then hands it
 * to bind. bind looks up each required id beneath the root and stops at the first one that is
 * absent; if all are present it passes every reference to the private constructor. The root must
 * itself be a MultipleStatusLayout. It is returned by getRoot and also exposed as the
 * multipleStatusLayout field, so both refer to one object.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityCommentDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the narrowed
     * MultipleStatusLayout type.
     */
    @NonNull
    private final MultipleStatusLayout rootView;

    @NonNull
    public final ConstraintLayout clMerchantReplyView;

    @NonNull
    public final AppCompatImageView ivCommentStar;

    /**
     * Not a child view: bind stores the cast root here, so this field and rootView are the same
     * object.
     */
    @NonNull
    public final MultipleStatusLayout multipleStatusLayout;

    @NonNull
    public final AppCompatTextView tvCommentContent;

    @NonNull
    public final AppCompatTextView tvCommentContentText;

    @NonNull
    public final AppCompatTextView tvCommentTime;

    @NonNull
    public final AppCompatTextView tvCommentTimeText;

    @NonNull
    public final AppCompatTextView tvMassagistScoreText;

    @NonNull
    public final AppCompatTextView tvMerchantReply;

    @NonNull
    public final AppCompatTextView tvMerchantReplyText;

    @NonNull
    public final AppCompatTextView tvReplyTime;

    @NonNull
    public final AppCompatTextView tvReplyTimeText;

    @NonNull
    public final AppCompatTextView tvUserCommentStar;

    /**
     * Stores references as given, with no null checks, because bind calls this only after every
     * lookup has succeeded.
     */
    private ActivityCommentDetailBinding(@NonNull MultipleStatusLayout rootView,
            @NonNull ConstraintLayout clMerchantReplyView, @NonNull AppCompatImageView ivCommentStar,
            @NonNull MultipleStatusLayout multipleStatusLayout,
            @NonNull AppCompatTextView tvCommentContent,
            @NonNull AppCompatTextView tvCommentContentText, @NonNull AppCompatTextView tvCommentTime,
            @NonNull AppCompatTextView tvCommentTimeText,
            @NonNull AppCompatTextView tvMassagistScoreText, @NonNull AppCompatTextView tvMerchantReply,
            @NonNull AppCompatTextView tvMerchantReplyText, @NonNull AppCompatTextView tvReplyTime,
            @NonNull AppCompatTextView tvReplyTimeText,
            @NonNull AppCompatTextView tvUserCommentStar) {
        this.rootView = rootView;
        this.clMerchantReplyView = clMerchantReplyView;
        this.ivCommentStar = ivCommentStar;
        this.multipleStatusLayout = multipleStatusLayout;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentContentText = tvCommentContentText;
        this.tvCommentTime = tvCommentTime;
        this.tvCommentTimeText = tvCommentTimeText;
        this.tvMassagistScoreText = tvMassagistScoreText;
        this.tvMerchantReply = tvMerchantReply;
        this.tvMerchantReplyText = tvMerchantReplyText;
        this.tvReplyTime = tvReplyTime;
        this.tvReplyTimeText = tvReplyTimeText;
        this.tvUserCommentStar = tvUserCommentStar;
    }

    @Override
    @NonNull
    public MultipleStatusLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no container to turn them into layout
        // params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while always using false lets the inflater build layout params for the
        // root from parent without adding it. The add, if requested, is done just below. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        // id is declared outside the labeled block so that its last value survives a break. The
        // views found inside go out of scope there, which is fine because they are needed only for
        // the constructor call.
        missingId: {
            id = R.id.cl_merchant_reply_view;
            // findViewById checks the root and all its descendants. If two views share an id, only
            // one is returned, so duplicate ids in the layout go undetected here.
            ConstraintLayout clMerchantReplyView = rootView.findViewById(id);
            if (clMerchantReplyView == null) {
                break missingId;
            }

            id = R.id.iv_comment_star;
            AppCompatImageView ivCommentStar = rootView.findViewById(id);
            if (ivCommentStar == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of any other type ends bind with a
            // ClassCastException instead of the missing-view message. The cast comes after two
            // lookups, so a layout lacking cl_merchant_reply_view still reports that id first.
            MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

            id = R.id.tv_comment_content;
            AppCompatTextView tvCommentContent = rootView.findViewById(id);
            if (tvCommentContent == null) {
                break missingId;
            }

            id = R.id.tv_comment_content_text;
            AppCompatTextView tvCommentContentText = rootView.findViewById(id);
            if (tvCommentContentText == null) {
                break missingId;
            }

            id = R.id.tv_comment_time;
            AppCompatTextView tvCommentTime = rootView.findViewById(id);
            if (tvCommentTime == null) {
                break missingId;
            }

            id = R.id.tv_comment_time_text;
            AppCompatTextView tvCommentTimeText = rootView.findViewById(id);
            if (tvCommentTimeText == null) {
                break missingId;
            }

            id = R.id.tv_massagist_score_text;
            AppCompatTextView tvMassagistScoreText = rootView.findViewById(id);
            if (tvMassagistScoreText == null) {
                break missingId;
            }

            id = R.id.tv_merchant_reply;
            AppCompatTextView tvMerchantReply = rootView.findViewById(id);
            if (tvMerchantReply == null) {
                break missingId;
            }

            id = R.id.tv_merchant_reply_text;
            AppCompatTextView tvMerchantReplyText = rootView.findViewById(id);
            if (tvMerchantReplyText == null) {
                break missingId;
            }

            id = R.id.tv_reply_time;
            AppCompatTextView tvReplyTime = rootView.findViewById(id);
            if (tvReplyTime == null) {
                break missingId;
            }

            id = R.id.tv_reply_time_text;
            AppCompatTextView tvReplyTimeText = rootView.findViewById(id);
            if (tvReplyTimeText == null) {
                break missingId;
            }

            id = R.id.tv_user_comment_star;
            AppCompatTextView tvUserCommentStar = rootView.findViewById(id);
            if (tvUserCommentStar == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The root is cast again for the
            // rootView argument, which is why rootView and multipleStatusLayout end up as one
            // object.
            return new ActivityCommentDetailBinding((MultipleStatusLayout) rootView,
                    clMerchantReplyView, ivCommentStar, multipleStatusLayout, tvCommentContent,
                    tvCommentContentText, tvCommentTime, tvCommentTimeText, tvMassagistScoreText,
                    tvMerchantReply, tvMerchantReplyText, tvReplyTime, tvReplyTimeText,
                    tvUserCommentStar);
        }
        // Turns the failing id into its full resource name, such as
        // "com.bradano.thirtymin:id/tv_reply_time", so the message names the view. Lookups run in
        // field order, so only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see this exception for any layout missing a required view, whether bind was
        // reached through inflate or called directly on an existing tree.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
