/*
 * Holds typed references to the views of the activity_comment_manage layout, whose root is a
 * SwipeRefreshLayout. Here multipleStatusLayout is a descendant found by id, while
 * swipeRefreshLayout is the cast root and the same object getRoot returns. inflate builds the
 * tree, and bind resolves the two child ids, throwing on the first that is absent.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityCommentManageBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final MultipleStatusLayout multipleStatusLayout;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ActivityCommentManageBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvComment,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.multipleStatusLayout = multipleStatusLayout;
        this.rvComment = rvComment;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommentManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommentManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root, and any attach happens separately.
        // attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.activity_comment_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommentManageBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.multiple_status_layout;
            // Looked up first, so if both children are missing, the message names
            // multiple_status_layout.
            MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
            if (multipleStatusLayout == null) {
                break missingId;
            }

            id = R.id.rv_comment;
            RecyclerView rvComment = rootView.findViewById(id);
            if (rvComment == null) {
                break missingId;
            }

            // Cast without a check: a root that is not a SwipeRefreshLayout raises
            // ClassCastException even when both children were found.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            // The root is passed twice, as rootView and as swipeRefreshLayout.
            return new ActivityCommentManageBinding((SwipeRefreshLayout) rootView,
                    multipleStatusLayout, rvComment, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
