/*
 * Supplies ViewPager2 pages from a list of HomePagerFragmentData. It keeps titles and fragments in
 * separate lists that track data index for index. Title color, typeface and size getters read
 * straight from data. addFragmentData and removeFragmentData change all three lists together and
 * then notify ViewPager2.
 */
package com.bradano.thirtymin.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bradano.common.extension.resIdToColorId
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.HomePagerFragmentData

/**
 * 首页fragment列表的adapter
 */
class HomePagerFragmentAdapter(activity: FragmentActivity,val data: MutableList<HomePagerFragmentData>) : FragmentStateAdapter(activity) {

    private val titles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()

    //  构造
    init {
        // Copies each entry's title and fragment so the lists start aligned with data.
        data.forEach {
            titles.add(it.title)
            fragments.add(it.fragment)
        }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored fragment instance rather than building a new one.
        return fragments[position]
    }

    /**
     * These getters index data, so the position must be below data.size.
     */
    fun getTitle(position: Int) = data[position].title
    fun getTitleNormalColor(position: Int) = data[position].titleNormalColor
    fun getTitleSelectedColor(position: Int) = data[position].titleSelectedColor
    fun getTitleNormalTypeface(position: Int) = data[position].titleNormalTypeface
    fun getTitleSelectedTypeface(position: Int) = data[position].titleSelectedTypeface
    fun getTitleNormalTextSize(position: Int) = data[position].titleNormalTextSize
    fun getTitleSelectedTextSize(position: Int) = data[position].titleSelectedTextSize

    /**
     * Appends at the end and notifies that index. For example, with three pages the new one is
     * inserted at position 3. The default colors are resolved when the method is called.
     */
    fun addFragmentData(
        title: String, fragment: Fragment, titleNormalColor: Int = R.color.gray_666666.resIdToColorId(),
        titleSelectedColor: Int = R.color.black_1E1E1E.resIdToColorId(),
    ){
        titles.add(title)
        fragments.add(fragment)
        data.add(HomePagerFragmentData(title, fragment, titleNormalColor, titleSelectedColor))
        notifyItemInserted(data.size - 1)
    }

    /**
     * The index must be valid in all three lists, or removeAt throws IndexOutOfBoundsException
     * before the views are notified.
     */
    fun removeFragmentData(index: Int){
        titles.removeAt(index)
        fragments.removeAt(index)
        data.removeAt(index)
        notifyItemRemoved(index)
    }
}
