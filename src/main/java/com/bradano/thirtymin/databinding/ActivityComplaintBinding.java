/*
 * Gives typed access to the views of the activity_complaint layout: two RecyclerViews, an editable
 * reason field, a submit button, two ConstraintLayout containers and several text views. inflate
 * creates the tree and delegates to bind, which finds each child by id in a fixed order and aborts
 * with a NullPointerException naming the first absent one. The root must itself be a
 * MultipleStatusLayout. It is stored both as the private rootView returned by getRoot and as the
 * public multipleStatusLayout field, so the two always refer to one object.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityComplaintBinding implements ViewBinding {
    @NonNull
    private final MultipleStatusLayout rootView;

    @NonNull
    public final AppCompatTextView additionalInformationText;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final ConstraintLayout clBottomView;

    @NonNull
    public final ConstraintLayout clSuperView;

    /**
     * findViewById is generic, so the view with this id must be an AppCompatEditText or a
     * subclass. A view of another class fails the assignment in bind with a ClassCastException
     * rather than the missing-view message.
     */
    @NonNull
    public final AppCompatEditText etComplaintReason;

    @NonNull
    public final MultipleStatusLayout multipleStatusLayout;

    @NonNull
    public final RecyclerView rvComplaintFiles;

    @NonNull
    public final RecyclerView rvComplaintOption;

    @NonNull
    public final AppCompatTextView tvComplaintFilesTipsText;

    @NonNull
    public final AppCompatTextView tvComplaintOptionsTipsText;

    /**
     * Assigns references only: all validation happens in bind, its only caller.
     */
    private ActivityComplaintBinding(@NonNull MultipleStatusLayout rootView,
            @NonNull AppCompatTextView additionalInformationText, @NonNull AppCompatButton btnSubmit,
            @NonNull ConstraintLayout clBottomView, @NonNull ConstraintLayout clSuperView,
            @NonNull AppCompatEditText etComplaintReason,
            @NonNull MultipleStatusLayout multipleStatusLayout,
            @NonNull RecyclerView rvComplaintFiles, @NonNull RecyclerView rvComplaintOption,
            @NonNull AppCompatTextView tvComplaintFilesTipsText,
            @NonNull AppCompatTextView tvComplaintOptionsTipsText) {
        this.rootView = rootView;
        this.additionalInformationText = additionalInformationText;
        this.btnSubmit = btnSubmit;
        this.clBottomView = clBottomView;
        this.clSuperView = clSuperView;
        this.etComplaintReason = etComplaintReason;
        this.multipleStatusLayout = multipleStatusLayout;
        this.rvComplaintFiles = rvComplaintFiles;
        this.rvComplaintOption = rvComplaintOption;
        this.tvComplaintFilesTipsText = tvComplaintFilesTipsText;
        this.tvComplaintOptionsTipsText = tvComplaintOptionsTipsText;
    }

    @Override
    @NonNull
    public MultipleStatusLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached. When attachToParent is true, the root is then added to parent,
        // which must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_complaint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityComplaintBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        missingId: {
            // Lookups run in field order. For example, if both btn_submit and rv_complaint_files
            // are absent, the exception names btn_submit, because the later lookup is never
            // reached.
            id = R.id.additional_information_text;
            AppCompatTextView additionalInformationText = rootView.findViewById(id);
            if (additionalInformationText == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            AppCompatButton btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cl_bottom_view;
            ConstraintLayout clBottomView = rootView.findViewById(id);
            if (clBottomView == null) {
                break missingId;
            }

            id = R.id.cl_super_view;
            ConstraintLayout clSuperView = rootView.findViewById(id);
            if (clSuperView == null) {
                break missingId;
            }

            id = R.id.et_complaint_reason;
            AppCompatEditText etComplaintReason = rootView.findViewById(id);
            if (etComplaintReason == null) {
                break missingId;
            }

            // The root is cast rather than searched for. Because this comes after five lookups, a
            // wrong root type shows up as a ClassCastException only when those five views exist.
            MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

            id = R.id.rv_complaint_files;
            RecyclerView rvComplaintFiles = rootView.findViewById(id);
            if (rvComplaintFiles == null) {
                break missingId;
            }

            id = R.id.rv_complaint_option;
            RecyclerView rvComplaintOption = rootView.findViewById(id);
            if (rvComplaintOption == null) {
                break missingId;
            }

            id = R.id.tv_complaint_files_tips_text;
            AppCompatTextView tvComplaintFilesTipsText = rootView.findViewById(id);
            if (tvComplaintFilesTipsText == null) {
                break missingId;
            }

            id = R.id.tv_complaint_options_tips_text;
            AppCompatTextView tvComplaintOptionsTipsText = rootView.findViewById(id);
            if (tvComplaintOptionsTipsText == null) {
                break missingId;
            }

            // All nine child views were found. The root is passed twice, as rootView and as
            // multipleStatusLayout.
            return new ActivityComplaintBinding((MultipleStatusLayout) rootView,
                    additionalInformationText, btnSubmit, clBottomView, clSuperView, etComplaintReason,
                    multipleStatusLayout, rvComplaintFiles, rvComplaintOption, tvComplaintFilesTipsText,
                    tvComplaintOptionsTipsText);
        }
        // Builds a message like "com.bradano.thirtymin:id/btn_submit" for the first absent view in
        // lookup order. Later missing views are not listed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind or inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
