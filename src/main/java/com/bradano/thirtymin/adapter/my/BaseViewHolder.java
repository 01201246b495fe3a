/*
 * Caches a list row's inflated view and its child views so getView can reuse them. The holder is
 * kept as the root view's tag for recycled views, and the setters find each child once by id, then
 * return this for chaining.
 */
package com.bradano.thirtymin.adapter.my;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.common.base.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseViewHolder {


    private SparseArray<View> mViews;
    private int mPosition;
    private View mConventView;

    private BaseViewHolder(Context mContext, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        mViews = new SparseArray<View>();
        // Inflated against parent for its layout params but not attached; the list adds the
        // returned view itself.
        mConventView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        mConventView.setTag(this);
    }

    public static BaseViewHolder getViewHolder(Context mContext, View convertView, ViewGroup parent, int layoutId, int position) {

        if (convertView == null) {
            return new BaseViewHolder(mContext, parent, layoutId, position);
        }
        return (BaseViewHolder) convertView.getTag();
    }

    public <T extends View>/*动态泛型*/ T getView(int viewId) {

        // Found views are cached by id; a missing id yields null, and the calling setter then
        // throws NullPointerException.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConventView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a view of another type only fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public View getConventView() {
        return mConventView;
    }

    public BaseViewHolder setText(int viewId, String text) {

        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {

        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {

        // The view must be a TextView here, or the cast fails.
        TextView textView = getView(viewId);
        textView.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int resId) {

        TextView textView = getView(viewId);
        textView.setBackgroundResource(resId);
        return this;
    }

    public BaseViewHolder setImage(int viewId, String url) {

        ImageView img = getView(viewId);
        // Loads asynchronously through the Universal Image Loader singleton with the app's shared
        // options; the loader must already be initialised.
        ImageLoader.getInstance().displayImage(url, img, ImageLoaderManager.image_options);
        return this;
    }

    public BaseViewHolder setImage(int viewId, String url, DisplayImageOptions options) {

        ImageView img = getView(viewId);
        ImageLoader.getInstance().displayImage(url, img, options);
        return this;
    }

    public BaseViewHolder setImage(int viewId, int resId) {

        ImageView img = getView(viewId);
        // A zero id leaves whatever background the view already had, possibly one left from an
        // earlier row.
        if (resId != 0) {
            img.setBackgroundResource(resId);
        }
        return this;
    }

    public int getPosition() {
        return mPosition;
    }


}
