/*
 * Binds the two rows of a bottom share dialog layout to typed fields. inflate inflates
 * R.layout.dialog_bottom_friends_assistance_share and hands its root to bind. bind looks up both
 * rows by ID under the root and, if one is absent, fails with the name of the first missing ID.
 * The root must itself be a LinearLayoutCompat, because bind casts it for getRoot.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogBottomFriendsAssistanceShareBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat llWechat;

    @NonNull
    public final LinearLayoutCompat llWechatPyq;

    /**
     * Private and unchecked; bind calls it only after both lookups have returned non-null views.
     */
    private DialogBottomFriendsAssistanceShareBinding(@NonNull LinearLayoutCompat rootView,
                                                      @NonNull LinearLayoutCompat llWechat,
                                                      @NonNull LinearLayoutCompat llWechatPyq) {
        this.rootView = rootView;
        this.llWechat = llWechat;
        this.llWechatPyq = llWechatPyq;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomFriendsAssistanceShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomFriendsAssistanceShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that this method returns the dialog root. The
        // parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_bottom_friends_assistance_share, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomFriendsAssistanceShareBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so the error after a break names the missing
        // view.
        int id;
        missingId:
        {
            id = R.id.ll_wechat;
            LinearLayoutCompat llWechat = rootView.findViewById(id);
            if (llWechat == null) {
                break missingId;
            }

            id = R.id.ll_wechat_pyq;
            LinearLayoutCompat llWechatPyq = rootView.findViewById(id);
            if (llWechatPyq == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // LinearLayoutCompat.
            return new DialogBottomFriendsAssistanceShareBinding((LinearLayoutCompat) rootView,
                    llWechat, llWechatPyq);
        }
        // For example, a missing ll_wechat_pyq yields a resource name ending in :id/ll_wechat_pyq
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
