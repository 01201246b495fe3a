/*
 * Binds the activity_complaint_detail layout to typed fields: eight plain View lines, one
 * RecyclerView and eighteen text views. inflate produces the tree and calls bind, which runs
 * twenty-seven id lookups in field order and throws a NullPointerException naming the first that
 * fails. Only when all of them succeed is the private constructor called. The root is a
 * MultipleStatusLayout; it is cast rather than looked up, and held both as rootView and as the
 * public multipleStatusLayout, so those two fields are one object. Every field is final and set
 * once, so a binding stays tied to the tree it was built from.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityComplaintDetailBinding implements ViewBinding {
    @NonNull
    private final MultipleStatusLayout rootView;

    /**
     * Typed as plain View, so any widget class carrying the line1 id satisfies bind, but callers
     * get only View methods without a cast of their own. The same holds for line2 through line8.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final View line5;

    @NonNull
    public final View line6;

    @NonNull
    public final View line7;

    @NonNull
    public final View line8;

    /**
     * Not a child: bind stores the cast root here, so this is the same object getRoot returns.
     */
    @NonNull
    public final MultipleStatusLayout multipleStatusLayout;

    @NonNull
    public final RecyclerView rvUploadAttachments;

    @NonNull
    public final AppCompatTextView tvComplaintContent;

    @NonNull
    public final AppCompatTextView tvComplaintContentText;

    @NonNull
    public final AppCompatTextView tvComplaintReason;

    @NonNull
    public final AppCompatTextView tvComplaintReasonText;

    @NonNull
    public final AppCompatTextView tvComplaintTime;

    @NonNull
    public final AppCompatTextView tvComplaintTimeText;

    @NonNull
    public final AppCompatTextView tvMassagistName;

    @NonNull
    public final AppCompatTextView tvMassagistNameText;

    @NonNull
    public final AppCompatTextView tvMerchantName;

    @NonNull
    public final AppCompatTextView tvMerchantNameText;

    @NonNull
    public final AppCompatTextView tvNoneText;

    @NonNull
    public final AppCompatTextView tvOrderNumber;

    @NonNull
    public final AppCompatTextView tvOrderNumberText;

    @NonNull
    public final AppCompatTextView tvProcessingTime;

    @NonNull
    public final AppCompatTextView tvProcessingTimeText;

    @NonNull
    public final AppCompatTextView tvReplyContent;

    @NonNull
    public final AppCompatTextView tvReplyContentText;

    @NonNull
    public final AppCompatTextView tvUploadAttachment;

    /**
     * Takes twenty-nine references in field order, root first, and stores each as given with no
     * null checks, because bind calls this only after every lookup has succeeded. Many parameters
     * share the AppCompatTextView type, so swapping two arguments would still compile but would
     * attach the wrong view to a field.
     */
    private ActivityComplaintDetailBinding(@NonNull MultipleStatusLayout rootView,
            @NonNull View line1, @NonNull View line2, @NonNull View line3,
            @NonNull View line4, @NonNull View line5, @NonNull View line6,
            @NonNull View line7, @NonNull View line8,
            @NonNull MultipleStatusLayout multipleStatusLayout,
            @NonNull RecyclerView rvUploadAttachments,
            @NonNull AppCompatTextView tvComplaintContent,
            @NonNull AppCompatTextView tvComplaintContentText,
            @NonNull AppCompatTextView tvComplaintReason,
            @NonNull AppCompatTextView tvComplaintReasonText,
            @NonNull AppCompatTextView tvComplaintTime,
            @NonNull AppCompatTextView tvComplaintTimeText,
            @NonNull AppCompatTextView tvMassagistName,
            @NonNull AppCompatTextView tvMassagistNameText,
            @NonNull AppCompatTextView tvMerchantName,
            @NonNull AppCompatTextView tvMerchantNameText,
            @NonNull AppCompatTextView tvNoneText, @NonNull AppCompatTextView tvOrderNumber,
            @NonNull AppCompatTextView tvOrderNumberText,
            @NonNull AppCompatTextView tvProcessingTime,
            @NonNull AppCompatTextView tvProcessingTimeText,
            @NonNull AppCompatTextView tvReplyContent,
            @NonNull AppCompatTextView tvReplyContentText,
            @NonNull AppCompatTextView tvUploadAttachment) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.line8 = line8;
        this.multipleStatusLayout = multipleStatusLayout;
        this.rvUploadAttachments = rvUploadAttachments;
        this.tvComplaintContent = tvComplaintContent;
        this.tvComplaintContentText = tvComplaintContentText;
        this.tvComplaintReason = tvComplaintReason;
        this.tvComplaintReasonText = tvComplaintReasonText;
        this.tvComplaintTime = tvComplaintTime;
        this.tvComplaintTimeText = tvComplaintTimeText;
        this.tvMassagistName = tvMassagistName;
        this.tvMassagistNameText = tvMassagistNameText;
        this.tvMerchantName = tvMerchantName;
        this.tvMerchantNameText = tvMerchantNameText;
        this.tvNoneText = tvNoneText;
        this.tvOrderNumber = tvOrderNumber;
        this.tvOrderNumberText = tvOrderNumberText;
        this.tvProcessingTime = tvProcessingTime;
        this.tvProcessingTimeText = tvProcessingTimeText;
        this.tvReplyContent = tvReplyContent;
        this.tvReplyContentText = tvReplyContentText;
        this.tvUploadAttachment = tvUploadAttachment;
    }

    @Override
    @NonNull
    public MultipleStatusLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root's layout_ attributes are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, is used only to build the root's layout params. The attach is a
        // separate addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_complaint_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind sees the same tree whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static ActivityComplaintDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        missingId: {
            // The eight line lookups come first. If line3 and tv_order_number are both absent, the
            // message names line3, since bind stops at the first failure.
            id = R.id.line1;
            // findViewById is generic, so assigning to View accepts any view type. In the
            // AppCompatTextView lookups below, a view of another class under a matching id would
            // throw ClassCastException at the assignment instead of reaching the missing-view
            // message.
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

            id = R.id.line4;
            View line4 = rootView.findViewById(id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line5;
            View line5 = rootView.findViewById(id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.line6;
            View line6 = rootView.findViewById(id);
            if (line6 == null) {
                break missingId;
            }

            id = R.id.line7;
            View line7 = rootView.findViewById(id);
            if (line7 == null) {
                break missingId;
            }

            id = R.id.line8;
            View line8 = rootView.findViewById(id);
            if (line8 == null) {
                break missingId;
            }

            // Cast after the line lookups and before the RecyclerView lookup. A root of another
            // type raises ClassCastException, but only once line1 through line8 have all been
            // found.
            MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

            // The binding only finds this RecyclerView and attaches no adapter or layout manager
            // to it, so the caller must set both before any items appear.
            id = R.id.rv_upload_attachments;
            RecyclerView rvUploadAttachments = rootView.findViewById(id);
            if (rvUploadAttachments == null) {
                break missingId;
            }

            id = R.id.tv_complaint_content;
            AppCompatTextView tvComplaintContent = rootView.findViewById(id);
            if (tvComplaintContent == null) {
                break missingId;
            }

            id = R.id.tv_complaint_content_text;
            AppCompatTextView tvComplaintContentText = rootView.findViewById(id);
            if (tvComplaintContentText == null) {
                break missingId;
            }

            id = R.id.tv_complaint_reason;
            AppCompatTextView tvComplaintReason = rootView.findViewById(id);
            if (tvComplaintReason == null) {
                break missingId;
            }

            id = R.id.tv_complaint_reason_text;
            AppCompatTextView tvComplaintReasonText = rootView.findViewById(id);
            if (tvComplaintReasonText == null) {
                break missingId;
            }

            id = R.id.tv_complaint_time;
            AppCompatTextView tvComplaintTime = rootView.findViewById(id);
            if (tvComplaintTime == null) {
                break missingId;
            }

            id = R.id.tv_complaint_time_text;
            AppCompatTextView tvComplaintTimeText = rootView.findViewById(id);
            if (tvComplaintTimeText == null) {
                break missingId;
            }

            id = R.id.tv_massagist_name;
            AppCompatTextView tvMassagistName = rootView.findViewById(id);
            if (tvMassagistName == null) {
                break missingId;
            }

            id = R.id.tv_massagist_name_text;
            AppCompatTextView tvMassagistNameText = rootView.findViewById(id);
            if (tvMassagistNameText == null) {
                break missingId;
            }

            id = R.id.tv_merchant_name;
            AppCompatTextView tvMerchantName = rootView.findViewById(id);
            if (tvMerchantName == null) {
                break missingId;
            }

            id = R.id.tv_merchant_name_text;
            AppCompatTextView tvMerchantNameText = rootView.findViewById(id);
            if (tvMerchantNameText == null) {
                break missingId;
            }

            // Required like every other view here: a layout variant without tv_none_text fails
            // bind even if nothing ever reads this field.
            id = R.id.tv_none_text;
            AppCompatTextView tvNoneText = rootView.findViewById(id);
            if (tvNoneText == null) {
                break missingId;
            }

            id = R.id.tv_order_number;
            AppCompatTextView tvOrderNumber = rootView.findViewById(id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tv_order_number_text;
            AppCompatTextView tvOrderNumberText = rootView.findViewById(id);
            if (tvOrderNumberText == null) {
                break missingId;
            }

            id = R.id.tv_processing_time;
            AppCompatTextView tvProcessingTime = rootView.findViewById(id);
            if (tvProcessingTime == null) {
                break missingId;
            }

            id = R.id.tv_processing_time_text;
            AppCompatTextView tvProcessingTimeText = rootView.findViewById(id);
            if (tvProcessingTimeText == null) {
                break missingId;
            }

            id = R.id.tv_reply_content;
            AppCompatTextView tvReplyContent = rootView.findViewById(id);
            if (tvReplyContent == null) {
                break missingId;
            }

            id = R.id.tv_reply_content_text;
            AppCompatTextView tvReplyContentText = rootView.findViewById(id);
            if (tvReplyContentText == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all twenty-seven children exist.
            id = R.id.tv_upload_attachment;
            AppCompatTextView tvUploadAttachment = rootView.findViewById(id);
            if (tvUploadAttachment == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list. The root appears twice,
            // as rootView and as multipleStatusLayout.
            return new ActivityComplaintDetailBinding((MultipleStatusLayout) rootView, line1, line2,
                    line3, line4, line5, line6, line7, line8, multipleStatusLayout,
                    rvUploadAttachments, tvComplaintContent, tvComplaintContentText, tvComplaintReason,
                    tvComplaintReasonText, tvComplaintTime, tvComplaintTimeText, tvMassagistName,
                    tvMassagistNameText, tvMerchantName, tvMerchantNameText, tvNoneText, tvOrderNumber,
                    tvOrderNumberText, tvProcessingTime, tvProcessingTimeText, tvReplyContent,
                    tvReplyContentText, tvUploadAttachment);
        }
        // Yields a name like "com.bradano.thirtymin:id/line3" for the first view found missing in
        // lookup order. Later absences stay unreported until that one is present.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception also escapes inflate, so a layout edit that drops or renames any of these
        // ids makes every inflate of this binding throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
