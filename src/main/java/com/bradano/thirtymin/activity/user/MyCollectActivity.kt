/*
 * Shows the user's saved items as two tabbed fragments in one container, one for technicians and
 * one for services, and switches between them by hiding both and showing the one whose index
 * matches the selected tab's tag. The same index links the tab tag, the position in data_fragment
 * and the cast applied in onClick, so these three must stay in the same order. The edit icon and
 * the finish text in the title bar swap visibility and turn delete mode on or off in both
 * fragments at once.
 */
package com.bradano.thirtymin.activity.user

import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.bradano.common.base.BaseFragment
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.fragment.CollcetServiceFragment
import com.bradano.thirtymin.fragment.CollectTechnicianFragment
import kotlinx.android.synthetic.main.activity_my_collect.*

/**
 * 我的收藏页
 */
class MyCollectActivity : BaseActivity() {
    // Index 0 must hold CollectTechnicianFragment and index 1 CollcetServiceFragment, because the
    // tab tags and the casts in onClick and onTabSelected rely on these positions.
    var data_fragment: ArrayList<BaseFragment> = ArrayList<BaseFragment>()
    override fun setTopTitle(): String {
        return resources.getString(R.string.my_attention)
    }

    override fun init() {
        loadAagin()
        data_fragment.add(CollectTechnicianFragment())
        data_fragment.add(CollcetServiceFragment())
        right_img.setImageResource(R.mipmap.ic_edit)
        right_img.visibility = View.GONE
        right_img.setOnClickListener(this)
        right_title.text = right_title.resources.getString(R.string.finish)
        right_title.setTextColor(ContextCompat.getColor(activity, R.color.white))
        right_title.visibility=View.GONE
        right_title.setOnClickListener(this)
        var title: Array<String> = resources.getStringArray(R.array.collcet_title)
        // Each tab gets its array index as its tag, so a title array longer than data_fragment
        // would produce a tag with no fragment behind it.
        for (i in 0 until title.size) {
            if (i == 0) {
                // The first tab is selected before the listener below is attached, so this
                // selection does not run onTabSelected, and fragment 0 is shown by hand at the end
                // of init instead.
                tablayout.addTab(tablayout.newTab().setText(title[i]).setTag(i), true)
            } else {
                tablayout.addTab(tablayout.newTab().setText(title[i]).setTag(i))
            }
        }
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // The tag is always an Int index because both addTab calls above set it that way.
                val position = p0!!.tag as Int
                hideFragment(data_fragment)
                supportFragmentManager.beginTransaction().show(data_fragment.get(position) as Fragment).commit()
                // The fragment that is now visible is put back out of delete mode whenever its tab
                // is selected.
                if (position==1){
                    (data_fragment.get(1) as CollcetServiceFragment).setDeleteType(false)
                }else if(position==0){
                    (data_fragment.get(0) as CollectTechnicianFragment).setDeleteType(false)
                }
            }

        })
        // Both fragments go into the same container, and each gets its own transaction.
        supportFragmentManager.beginTransaction().add(R.id.relativelayout, data_fragment.get(1)).commit()
        supportFragmentManager.beginTransaction().add(R.id.relativelayout, data_fragment.get(0)).commit()
        // Both fragments are hidden and then only fragment 0 is shown, which matches the tab
        // selected first.
        hideFragment(data_fragment)
        supportFragmentManager.beginTransaction().show(data_fragment.get(0)).commit()
    }


    // The parameter shadows the field of the same name, and each fragment is hidden in its own
    // committed transaction.
    private fun hideFragment(data_fragment: kotlin.collections.ArrayList<BaseFragment>) {
        for (fragment: Fragment? in data_fragment) {
            if (fragment != null) supportFragmentManager.beginTransaction().hide(fragment).commit()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Entering edit mode swaps the icon for the finish text and turns on delete mode in
            // both fragments.
            R.id.right_img -> {
                right_title.visibility=View.VISIBLE

                right_img.visibility = View.GONE

                (data_fragment.get(0) as CollectTechnicianFragment).setDeleteType(true)
                (data_fragment.get(1) as CollcetServiceFragment).setDeleteType(true)
            }
            // Finish reverses the swap and turns delete mode off in both fragments.
            R.id.right_title -> {

                right_img.visibility = View.VISIBLE
                right_title.visibility=View.GONE

                (data_fragment.get(0) as CollectTechnicianFragment).setDeleteType(false)
                (data_fragment.get(1) as CollcetServiceFragment).setDeleteType(false)
            }
        }
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun loadData() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_my_collect
    }

}
