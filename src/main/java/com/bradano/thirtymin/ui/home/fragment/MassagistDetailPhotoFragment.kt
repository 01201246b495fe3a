/*
 * Lists a massagist's photos and videos, one per row, from a list passed in through the fragment
 * arguments. newInstance stores the list under "massagist_photo", and initData reads it back with
 * that same key into the adapter. Tapping a video item opens VideoActivity with its url. Tapping
 * any other item posts a MassagistDetailsPhotoImageClickMessageEvent that carries the item's
 * index.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.extension.sendMessageEvent
import com.bradano.thirtymin.base.BaseFragment
import com.bradano.thirtymin.databinding.FragmentMassagistPhotoBinding
import com.bradano.thirtymin.event.MassagistDetailsPhotoImageClickMessageEvent
import com.bradano.thirtymin.ui.home.adapter.MassagistDetailPhotoAdapter
import com.bradano.thirtymin.ui.home.bean.MassagistDetailPhotoBean
import com.bradano.thirtymin.ui.video.VideoActivity

class MassagistDetailPhotoFragment : BaseFragment<FragmentMassagistPhotoBinding>(), OnItemClickListener {
    private val massagistPhotoAdapter by lazy { MassagistDetailPhotoAdapter() }

    override fun getViewBinding() = FragmentMassagistPhotoBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvMassagistPhoto.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = massagistPhotoAdapter
        }
    }

    override fun initData() {
        // With no arguments the adapter keeps its empty list.
        arguments?.let {
            massagistPhotoAdapter.setList(it.getParcelableArrayList("massagist_photo"))
        }
    }

    override fun addListener() {
        massagistPhotoAdapter.setOnItemClickListener(this)
    }

    override fun isHideTitleBar() = true

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = massagistPhotoAdapter.data[position]
        // Only type "video" counts as a video; any other type value, including null, goes to the
        // image branch.
        if("video" == data.type){
            val bundle = Bundle()
            bundle.putString("url",data.videoUrl)
            startToActivity(VideoActivity::class.java,bundle)
        }else{
            // Sends the item's own index field, not its adapter position.
            sendMessageEvent(MassagistDetailsPhotoImageClickMessageEvent(data.index))
        }
    }

    companion object {
        fun newInstance(data : ArrayList<MassagistDetailPhotoBean>) : Fragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList("massagist_photo", data)
            val massagistPhotoFragment = MassagistDetailPhotoFragment()
            massagistPhotoFragment.arguments = bundle
            return massagistPhotoFragment
        }
    }
}
