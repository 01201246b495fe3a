/*
 * Holds typed references to the four views of the service time dialog layout: a LoopView wheel
 * from the com.weigan.loopview library, a Material TabLayout, and cancel and confirm texts.
 * inflate inflates R.layout.dialog_bottom_select_service_time and calls bind. bind looks up the
 * children in that order and throws on the first missing ID. The root is cast to
 * LinearLayoutCompat and returned by getRoot.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.bradano.thirtymin.R;
import com.weigan.loopview.LoopView;

public final class DialogBottomSelectServiceTimeBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Typed as the library's LoopView; a different widget under this ID would make the assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final LoopView loopView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    /**
     * Private; reached only through bind, after all four lookups have returned views.
     */
    private DialogBottomSelectServiceTimeBinding(@NonNull LinearLayoutCompat rootView,
                                                 @NonNull LoopView loopView,
                                                 @NonNull TabLayout tabLayout,
                                                 @NonNull AppCompatTextView tvCancel,
                                                 @NonNull AppCompatTextView tvConfirm) {
        this.rootView = rootView;
        this.loopView = loopView;
        this.tabLayout = tabLayout;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomSelectServiceTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSelectServiceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so this returns the dialog root; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_bottom_select_service_time, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSelectServiceTimeBinding bind(@NonNull View rootView) {
        // Always set before each lookup, so after a failed lookup it identifies the missing view
        // for the message.
        int id;
        missingId:
        {
            id = R.id.loop_view;
            LoopView loopView = rootView.findViewById(id);
            if (loopView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the layout's top view is not a
            // LinearLayoutCompat.
            return new DialogBottomSelectServiceTimeBinding((LinearLayoutCompat) rootView, loopView,
                    tabLayout, tvCancel, tvConfirm);
        }
        // The resource name in the message is of the form package:id/entry, for example ending in
        // :id/tab_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
