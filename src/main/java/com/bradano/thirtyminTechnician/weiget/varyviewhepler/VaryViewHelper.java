package com.bradano.thirtyminTechnician.weiget.varyviewhepler;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a content view (the data view) or, beside it in its parent, a loading, an empty or an
 * error view while the data view is hidden (its views stay in the screen, so they are still found
 * by id); a tap on the empty or error view calls the refresh listener.
 */
public class VaryViewHelper {

    private View dataView, loadingView, emptyView, errorView;
    private View shown;

    private VaryViewHelper() {
    }

    public void showDataView() {
        show(dataView);
    }

    public void showLoadingView() {
        show(loadingView);
    }

    public void showEmptyView() {
        show(emptyView);
    }

    public void showErrorView() {
        show(errorView);
    }

    /** Adds view beside the data view when first shown; shows it and hides the others. */
    private void show(View view) {
        if (view == null || view == shown || dataView == null) return;
        ViewGroup parent = (ViewGroup) dataView.getParent();
        if (parent == null) return;
        if (view.getParent() != parent) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            parent.addView(view, parent.indexOfChild(dataView) + 1, dataView.getLayoutParams());
        }
        for (View v : new View[]{dataView, loadingView, emptyView, errorView}) {
            if (v != null && v.getParent() == parent) v.setVisibility(v == view ? View.VISIBLE : View.GONE);
        }
        shown = view;
    }

    /** Puts the data view back and lets go of the views. */
    public void releaseVaryView() {
        showDataView();
        dataView = loadingView = emptyView = errorView = shown = null;
    }

    public static class Builder {
        private final VaryViewHelper helper = new VaryViewHelper();
        private View.OnClickListener refreshListener;

        public Builder setDataView(View view) {
            helper.dataView = view;
            helper.shown = view;
            return this;
        }

        public Builder setLoadingView(View view) {
            helper.loadingView = view;
            return this;
        }

        public Builder setEmptyView(View view) {
            helper.emptyView = view;
            return this;
        }

        public Builder setErrorView(View view) {
            helper.errorView = view;
            return this;
        }

        public Builder setRefreshListener(View.OnClickListener listener) {
            refreshListener = listener;
            return this;
        }

        public VaryViewHelper build() {
            if (helper.emptyView != null) helper.emptyView.setOnClickListener(refreshListener);
            if (helper.errorView != null) helper.errorView.setOnClickListener(refreshListener);
            return helper;
        }
    }
}
