/*
 * Stand-in for transferee's image viewer (library not served): show() opens the configured images
 * full screen, one page each, starting at the config's index; a tap closes it.
 */
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class Transferee {
    private final Context context;
    private TransferConfig config;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        if (config == null || config.sourceUrlList.isEmpty() || dialog != null && dialog.isShowing()) return;
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setOffscreenPageLimit(config.justLoadHitPage ? 1 : config.sourceUrlList.size());
        pager.setAdapter(new Pages());
        frame.addView(pager);
        if (config.indexIndicator != null) config.indexIndicator.attach(frame);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (config.indexIndicator != null) config.indexIndicator.onShow(position, config.sourceUrlList.size());
            }
        });
        int start = Math.max(0, Math.min(config.nowThumbnailIndex, config.sourceUrlList.size() - 1));
        pager.setCurrentItem(start, false);
        if (config.indexIndicator != null) config.indexIndicator.onShow(start, config.sourceUrlList.size());
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(frame);
        dialog.show();
    }

    public void destroy() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return config.sourceUrlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> destroy());
            page.addView(image);
            if (config.imageLoader != null) {
                config.imageLoader.loadImage(config.sourceUrlList.get(position), image, config.missPlaceHolder, config.errorPlaceHolder);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
