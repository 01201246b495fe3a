/*
 * Shows the device's videos in a four-column grid and hands one chosen video back to the caller.
 * initView sets up the title bar with a "提交" button and reads the "isForResult" extra. It then
 * attaches VideoAdapter and calls initData. initData shows the loading view while
 * FileFilter.getVideos runs, then flattens the returned directories into the adapter. Submitting
 * with nothing selected shows a toast; otherwise the first selected VideoFile is returned as the
 * "videoFile" extra with RESULT_OK.
 */
package com.bradano.thirtyminTechnician.activity.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.common.utils.ToastUtil
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.activity.info.file.FileFilter
import com.bradano.thirtyminTechnician.activity.info.file.FilterResultCallback
import com.bradano.thirtyminTechnician.activity.info.file.VideoFile
import com.bradano.thirtyminTechnician.adapter.VideoAdapter
import com.bradano.thirtymin.base.BaseRXActivity

class VideoPickActivity : BaseRXActivity() {
    /**
     * by lazy defers construction until initView first touches it, when the activity can serve as
     * its context.
     */
    private val videoAdapter by lazy { VideoAdapter(this) }
    /**
     * Set from the "isForResult" extra, falling back to false when the extra is absent or reading
     * it throws.
     */
    var isForResult = false
    override fun getContentViewId(): Int {
        return R.layout.activity_video_pick
    }

    override fun setMainView(): Int {
        return R.id.video_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_right).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tv_right).setText("提交")
        findViewById<AppCompatTextView>(R.id.tv_title).setText("选择视频")
        isForResult = try {
            intent.getBooleanExtra("isForResult", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // Four columns per row; the same RecyclerView is looked up again on the next line to
        // receive the adapter.
        findViewById<RecyclerView>(R.id.video_list).setLayoutManager(GridLayoutManager(this, 4))
        findViewById<RecyclerView>(R.id.video_list).adapter = videoAdapter
        // changed() ignores the count. enable() is called by the adapter under its own rules, and
        // here it only shows a toast saying at most one video may be chosen.
        videoAdapter.setSelectedChangeListener(object : VideoAdapter.SelectedChangeListener {
            override fun changed(count: Int) {
            }

            override fun enable() {
                ToastUtil.showToast(this@VideoPickActivity, "最多只能选一个")
            }

        })
        // Called after the adapter is attached, because the callback reads the adapter's selection
        // and replaces its data.
        initData()

        findViewById<TextView>(R.id.tv_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The list is read at click time, so it reflects the latest taps; with one allowed
                // choice, list[0] is that choice.
                val list: MutableList<VideoFile> = videoAdapter.selectVideoFiles
                if (list.isEmpty()) {
                    ToastUtil.showToast(getActivityContext(), "请先选择一个视频")
                    return
                }
                val intent = Intent()
                // VideoFile goes in as an extra, so it must be Parcelable or Serializable for
                // putExtra to accept it.
                intent.putExtra("videoFile", list[0])
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    private fun initData() {
        getViewHelper()?.showLoadingView()
        FileFilter.getVideos(this, object : FilterResultCallback<VideoFile> {
            override fun onResult(list: List<Directory<VideoFile>>) {
                getViewHelper()?.showDataView()


                // Directories are concatenated in order: for example, folders holding 3 and 2
                // videos give a 5-item list, with the first folder's files first.
                val datas: MutableList<VideoFile> = mutableListOf()
                for (item in list) {
                    datas.addAll(item.files)
                }
                // keep the current selection marked in the reloaded list
                for (select in videoAdapter.selectVideoFiles) {
                    // The lookup uses VideoFile.equals. If a selected file sits at index 3 of
                    // datas, datas[3] gets isSelected = true; files not found (-1) are skipped.
                    val indexOf = datas.indexOf(select)
                    if (indexOf != -1) {
                        datas.get(indexOf).isSelected = true
                    }
                }
                // The whole adapter list is replaced by the flattened, re-marked datas.
                videoAdapter.setDatas(datas)
            }
        })
    }
}
