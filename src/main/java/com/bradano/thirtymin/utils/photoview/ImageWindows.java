/*
 * Shows a list of images full screen in a popup: `initView` builds a layout with a `ViewPager`, a
 * page counter at the bottom and a close button at the top right. `setUrls` or `setUrl` then
 * creates one page per URL, each holding a `PhotoView` and a hidden spinner, and appends it to
 * `imageViewList` and `data_url` at the same index. Glide loads an image only when its page is
 * first shown or later selected. `showWindows` dims the host `Activity` window and `dismiss`
 * restores it. `img_url` follows the selected page and is the URL that `showDialog` downloads into
 * `DOWNLOADSAVEPATH`.
 */
package com.bradano.thirtymin.utils.photoview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.utils.DownloadUtil;
import com.bradano.thirtymin.utils.FileUtils;
import com.bradano.thirtymin.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.bradano.thirtymin.utils.DownloadUtil.DOWNLOADSAVEPATH;

/**
 * 放大图片的弹窗逻辑
 */
public class ImageWindows extends PopupWindow implements ViewPager.OnPageChangeListener, View.OnClickListener, PhotoViewAttacher.OnPhotoTapListener {

    /**
     * Kept as an `Activity`, not a plain `Context`, because `backgroundAlpha` changes the
     * attributes of its window.
     */
    private Activity context;

    private TextView tv_title;
    /**
     * Close button; its click listener set in `initView` calls the overridden `dismiss`, so the
     * dimming is undone.
     */
    ImageView iv_dismiss;

    /**
     * Every page gives its spinner and photo view these same ids. `loadImage` searches only inside
     * one page layout, so the repeated ids still resolve to that page's own children.
     */
    public final int PROGRESSBAR_ID=0x88;
    public final int IMAGEVIEW_ID=0x77;

    private ViewPager viewPager;

    /**
     * Page layouts in pager order, read by `ImageAdapter`. This list and `data_url` are only
     * appended to, so calling `setUrls` twice adds pages after the earlier ones instead of
     * replacing them.
     */
    private List<RelativeLayout> imageViewList = new ArrayList<RelativeLayout>();

    /**
     * Photo view and URL for each page, at the same index as `imageViewList`.
     */
    private List<PhotoViewTag> data_url;

    private ImageAdapter imageAdapter;

    /**
     * URL of the current page. It stays null until `loadImage` falls back to the first entry or
     * `onPageSelected` sets it.
     */
    private String img_url;

    private ImageView iv_save;

    private String is_save;

    /**
     * When true, `loadImage` treats each URL as a local file path. It must be set before `setUrls`
     * or `setUrl`, because those start loading at once.
     */
    boolean is_offline = false;

    public boolean isIs_offline() {
        return is_offline;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }


    public ImageWindows(Activity context,String is_save){
        super(context);
        this.context = context;
        this.is_save=is_save;
        initView();
    }

    public ImageWindows(Activity context){
        super(context);
        this.context = context;
        initView();
    }


    /**
     * The pager is added first, so the counter and close button, added later, draw on top of it.
     * Setting focus, outside touch and a non-null background together lets the popup take the back
     * key and taps outside it.
     */
    private void initView(){
        data_url = new ArrayList<PhotoViewTag>();
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager = createViewPager();
        layout.addView(viewPager);
        tv_title = createTextView();
        iv_dismiss = createDeleteImageView();

        layout.addView(tv_title);
        layout.addView(iv_dismiss);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(layout);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    /**
     * Builds a 30dp square button at the bottom left, with a 15dp margin and 7dp padding; at
     * density 2 that is 60px with 30px margins.
     */
    private ImageView createSaveImageView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(context,30),
                Utils.dip2px(context,30));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int margin=Utils.dip2px(context,15);
        params.setMargins(margin,margin,margin,margin);
        ImageView textView = new ImageView(context);
        textView.setLayoutParams(params);
        textView.setImageResource(R.mipmap.ic_save);
        int pading=Utils.dip2px(context,7);
        textView.setPadding(pading,pading,pading,pading);
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_delete_bg));

        return textView;
    }

    /**
     * Builds a 25dp close button. Only a right-alignment rule is set, so it sits in the top right
     * corner, 15dp from the edges.
     */
    private ImageView createDeleteImageView(){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(context,25),
                Utils.dip2px(context,25));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int margin=Utils.dip2px(context,15);
        params.setMargins(margin,margin,margin,margin);
        ImageView textView = new ImageView(context);
        textView.setLayoutParams(params);
        textView.setImageResource(R.mipmap.ic_write_delete);
        int pading=Utils.dip2px(context,7);
        textView.setPadding(pading,pading,pading,pading);

        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_delete_bg));

        return textView;
    }

    /**
     * Builds a full-width bottom bar with right-aligned 12sp white text. Its placeholder text is
     * replaced by the "n/total" counter once pages are set.
     */
    private TextView createTextView(){
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setGravity(Gravity.RIGHT);
        textView.setLayoutParams(params);
        textView.setTextColor(ContextCompat.getColor(context,R.color.fg_white));
        int pading=Utils.dip2px(context,13);
        textView.setPadding(pading,pading,pading,pading);
        textView.setTextSize(12);
        textView.setText("没有没有没有标题");
        return textView;
    }

    /**
     * Listener for this class as a `View.OnClickListener`; it closes the popup the same way as the
     * close button.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }


    /**
     * Registers this class as the page listener, so `onPageSelected` drives loading. It also
     * creates `imageAdapter` here, so the adapter exists before any URLs arrive.
     */
    private ViewPager createViewPager(){
        ImageViewPager viewPager = new ImageViewPager(context);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(ImageWindows.this);
        imageAdapter = new ImageAdapter();
        viewPager.setAdapter(imageAdapter);
        return viewPager;
    }

    /**
     * The spinner is 60×60 raw pixels, not dp, centred in its page, and stays hidden until
     * `loadImage` starts a request.
     */
    private ProgressBar createProgressBar(){
        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(60,60);
        progressBar.setId(PROGRESSBAR_ID);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        progressBar.setLayoutParams(params);

        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context,R.drawable.progressbar_rotate));
        progressBar.setVisibility(View.GONE);

        return progressBar;
    }


    /**
     * Besides building the page, this appends to `data_url`; the caller must append the returned
     * layout to `imageViewList` so both lists keep the same index. The spinner is added after the
     * photo view so it draws above it.
     */
    private RelativeLayout createImageViewLayout(String url){
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        PhotoViewTag photoViewTag = createImageView(url);
        data_url.add(photoViewTag);
        layout.addView(photoViewTag.getPhotoView());
        layout.addView(createProgressBar());
        return layout;
    }


    private PhotoViewTag createImageView(String url){

        PhotoView imageView = new PhotoView(context);
        imageView.setId(IMAGEVIEW_ID);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PhotoViewTag(imageView,url);
    }

    /**
     * The offscreen limit equals the page count, so every page stays attached once created. For
     * index 0 the first page is loaded directly, because the pager is already on item 0 and
     * selecting it does not reach `onPageSelected`. Any other index moves the pager, and the page
     * change loads that page. For 5 URLs and index 2 the counter reads "3/5". `urls` must hold at
     * least one entry when index is 0.
     */
    public void setUrls(ArrayList<String> urls,int index){
        viewPager.setOffscreenPageLimit(urls.size());
        for (int i = 0 ;i< urls.size();i++){
            imageViewList.add(createImageViewLayout(urls.get(i)));
        }
        imageAdapter.notifyDataSetChanged();
        if (index == 0){
            loadImage(imageViewList.get(0),data_url.get(0).getUrl());

        }else {
            viewPager.setCurrentItem(index);
        }
        tv_title.setText((index+1)+"/"+data_url.size());
        showWindows();
    }


    /**
     * A null URL is ignored and no popup appears. Otherwise one page is added, loaded at once and
     * shown with the counter fixed at "1/1".
     */
    public void setUrl(String url){
        if (url!=null) {
            RelativeLayout layout = createImageViewLayout(url);
            imageViewList.add(layout);
            imageAdapter.notifyDataSetChanged();
            loadImage(layout, url);
            tv_title.setText("1/1");
            showWindows();
        }
    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs on every selection, so returning to a page starts its load again. It also moves
     * `img_url` to this page for saving.
     */
    @Override
    public void onPageSelected(int position) {
        loadImage(imageViewList.get(position),data_url.get(position).getUrl());
        img_url=data_url.get(position).getUrl();
        tv_title.setText((position+1)+"/"+data_url.size());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPhotoTap(View view, float x, float y) {

    }

    @Override
    public void onOutsidePhotoTap() {

    }

    /**
     * Each page's object is its layout from `imageViewList`, so `isViewFromObject` compares by
     * identity. Pages are never rebuilt, only attached to and removed from the pager.
     */
    private final class ImageAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return imageViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same layout instance is both added and returned, so it can be added again after
            // `destroyItem` has removed it.
            container.addView(imageViewList.get(position));
            return imageViewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(imageViewList.get(position));
        }
    }

    /**
     * Any exception thrown while the pager handles or intercepts a touch is caught and reported as
     * an unhandled event, so the popup stays open.
     */
    private class ImageViewPager extends ViewPager{
        public ImageViewPager(@NonNull Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * 加载图片
     * @param layout
     */
    private void loadImage(RelativeLayout layout,String url){
        // The fallback below makes a page loaded before any selection, such as the first page from
        // `setUrls`, already count as the image to save. Both branches use a 300 ms cross-fade and
        // show the same error image if loading fails.
        PhotoView imageView = (PhotoView) layout.findViewById(IMAGEVIEW_ID);

        ProgressBar progressBar = (ProgressBar) layout.findViewById(PROGRESSBAR_ID);
        progressBar.setVisibility(View.VISIBLE);
        if (img_url==null){
            img_url=data_url.get(0).getUrl();
        }
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        if (is_offline){
            Glide.with(context).load(new File(url))
                    .apply(new RequestOptions().error(R.mipmap.ic_big_img_default))
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView);
            // The offline branch hides the bar right after the load is started.
            progressBar.setVisibility(View.GONE);
        }else {
            // The spinner is hidden when the load succeeds or fails. Returning false lets Glide
            // still put the resource or the error image into the view.
            Glide.with(context).load(url)
                    .apply(new RequestOptions().error(R.mipmap.ic_big_img_default))
                    .transition(DrawableTransitionOptions.with(factory))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);
        }

    }

    /**
     * 展示出来
     */
    public void showWindows(){
        // Sets the whole `Activity` window to 30% alpha, then shows the full-size popup anchored
        // to the bottom.
        backgroundAlpha(0.3f);
        showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Every close goes through here, including the close button and outside touches, so the window
     * alpha always returns to 1.0.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1.0f);

    }

    /**
     * Replaces the alpha in the host window's attributes, which fades everything the `Activity`
     * draws.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }



    /**
     * Asks before saving the current image. On confirm, an empty `img_url` does nothing, and a
     * file that already exists only shows a toast. Otherwise a non-cancelable progress dialog
     * running from 0 to 100 tracks the download.
     */
    private void showDialog(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage("保存到手机")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(img_url)){
                            return;
                        }
                        // The folder is created before the existence check and the download. The
                        // saved file's name comes from the URL, so two different URLs with the
                        // same name count as already saved.
                        FileUtils.createFolder(DOWNLOADSAVEPATH);
                        String fileName = FileUtils.getFileName(img_url);
                        String fullPath =DOWNLOADSAVEPATH + fileName;
                        boolean isExit = FileUtils.existInFile(fullPath);
                        if (isExit) {
                            Toast.makeText(context, "图片已保存至" + DOWNLOADSAVEPATH + "目录下", Toast.LENGTH_SHORT).show();
                        }else {
                            ProgressDialog progressDialog = new ProgressDialog(context);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setTitle("");
                            progressDialog.setMessage("");
                            progressDialog.setProgress(0);
                            progressDialog.setMax(100);
                            progressDialog.show();
                            progressDialog.setCancelable(false);

                            // The callbacks below update and dismiss `progressDialog`, so it stays
                            // open until the download succeeds or fails.
                            DownloadUtil.get().download(img_url, DOWNLOADSAVEPATH,fileName, new DownloadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(File file) {
                                    progressDialog.dismiss();//下载完成消失进度条
                                    // The media scan and toast are posted to the main looper, so
                                    // they run on the UI thread whichever thread delivers the
                                    // success callback.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 通知媒体库扫描新保存的图片
                                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.parse("file://" + fullPath)));
                                            Toast.makeText(context, "图片保存在" + DOWNLOADSAVEPATH + "目录下", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }

                                @Override
                                public void onDownloading(int progress) {
                                    // `progress` is shown against the max of 100 set above.
                                    progressDialog.setProgress(progress);//下载中更新进度条
                                }

                                @Override
                                public void onDownloadFailed(Exception e) {
                                    // A failed download only closes the progress dialog; no
                                    // message is shown.
                                    progressDialog.dismiss();//下载失败消失进度条
                                }
                            });
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

}
