/*
 * Shows video thumbnails as square grid cells with a cover image and a formatted duration, and
 * lets the user pick videos up to the limit in mMaxNumber. A tap on either the checkbox or the
 * whole cell goes to update, which toggles the item's own selected flag and the selectVideoFiles
 * list together, then rebinds every cell. The SelectedChangeListener is told the new count after
 * each change, or gets enable() when a tap is refused because the limit is reached.
 */
package com.bradano.thirtyminTechnician.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bradano.common.utils.ScreenUtils;
import com.bradano.thirtyminTechnician.R;
import com.bradano.thirtyminTechnician.activity.info.file.VideoFile;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter<VideoFile> {

    public interface SelectedChangeListener {
        void changed(int select);
        void enable();
    }

    /**
     * Private and never reassigned here, so only one video can be selected at a time, and a second
     * tap on a new video is refused.
     */
    private int mMaxNumber = 1;
    /**
     * Fixed cell edge, so four square cells fit across. If the screen is 1080 px and dip2px(10) is
     * 30, integer division gives (1080 - 30) / 4 = 262.
     */
    private final int witdth;
    /**
     * Must stay in step with each item's isSelected flag, because update adds and removes in the
     * same branch as it flips the flag.
     */
    List<VideoFile> selectVideoFiles = new ArrayList<>();
    private SelectedChangeListener selectedChangeListener;

    public VideoAdapter(Context context) {
        super(context, R.layout.item_video);
        int screenWidth = ScreenUtils.getScreenWidth(context.getApplicationContext());
        witdth = (screenWidth - ScreenUtils.dip2px(10, context.getApplicationContext())) / 4;
    }

    @Override
    protected void bindData(ViewHolder holder, VideoFile item) {
        holder.requestViewWithAndHeight(R.id.item, witdth, witdth);
        holder.setImage(R.id.video_cover, new ViewHolder.ImageLoader(item.getPath()) {
            @Override
            protected void loadImage(ImageView v, String image) {
                Glide.with(mContext)
                        .load(image)
                        .into(v);
            }
        });
        holder.setText(R.id.duration, getDurationString(item.getDuration()));
        final View cbxView = holder.getView(R.id.cbx);
        // Sets the box from the model on every bind, so notifyDataSetChanged in update is what
        // redraws it after a toggle.
        cbxView.setSelected(item.isSelected());
        cbxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(item);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update(item);
            }
        });
    }

    private boolean isUptoMax() {
        return selectVideoFiles.size() >= mMaxNumber;
    }

    /**
     * Three cases: select when there is room, deselect when already selected, otherwise refuse.
     * With the limit at 1 and A selected, tapping B calls enable() and nothing changes, while
     * tapping A clears it and reports changed(0).
     */
    private void update(VideoFile videoFile) {
        if (!videoFile.isSelected() && !isUptoMax()) {
            videoFile.setSelected(true);
            selectVideoFiles.add(videoFile);
            if (null != selectedChangeListener) selectedChangeListener.changed(selectVideoFiles.size());
            // Rebinds all cells, not only this one.
            notifyDataSetChanged();
        } else if (videoFile.isSelected()) {
            videoFile.setSelected(false);
            selectVideoFiles.remove(videoFile);
            if (null != selectedChangeListener) selectedChangeListener.changed(selectVideoFiles.size());
            notifyDataSetChanged();
        } else {
            if (null != selectedChangeListener) selectedChangeListener.enable();
        }
    }

    /**
     * Returns the live list, so callers see later selections and any change they make affects
     * isUptoMax.
     */
    public List<VideoFile> getSelectVideoFiles() {
        return selectVideoFiles;
    }

    public void setSelectedChangeListener(SelectedChangeListener selectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener;
    }

    /**
     * For example, 3,725,000 ms gives "01:02:05" and 65,000 ms gives "01:05". Hours wrap at 24, so
     * 25h shows as "01:00:00".
     */
    public String getDurationString(long duration) {
        long hours = (duration % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minutes = (duration % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (duration % (60 * 1000)) / 1000;

        String hourStr = hours < 10 ? "0" + hours : hours + "";
        String minStr = minutes < 10 ? "0" + minutes : minutes + "";
        String secondStr = seconds < 10 ? "0" + seconds : seconds + "";

        // The hour part appears only when it is non-zero after the wrap, so exactly 24 hours gives
        // "00:00".
        if (hours != 0) {
            return hourStr + ":" + minStr + ":" + secondStr;
        }
        return minStr + ":" + secondStr;
    }
}
