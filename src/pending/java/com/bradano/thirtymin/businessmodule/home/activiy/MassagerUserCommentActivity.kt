/*
 * Shows a massager's user comments in four tabs. onInitData reads the id from the "data" bundle
 * and asks the presenter for the count values. The presenter's callback,
 * getMassagerUserCommentNumber, then builds the tab titles from those values, creates one
 * MassagerUserCommentFragment per type 0 to 3 carrying the id, and binds them to the ViewPager and
 * TabLayout.
 */
package com.bradano.thirtymin.businessmodule.home.activiy

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.home.fragment.MassagerUserCommentFragment
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagerUserCommentNumberBean
import com.bradano.thirtymin.businessmodule.home.presenter.MassagerUserCommentPresenter
import com.bradano.thirtymin.businessmodule.home.view.MassagerUserCommentView

class MassagerUserCommentActivity : BaseMvpActivity<MassagerUserCommentPresenter>(),
    MassagerUserCommentView {

    private var mMassagerId: String = ""

    override fun onError(code: Int, msg: String) {

    }

    override fun getLayoutId(): Int = R.layout.activity_massager_user_comment
    override fun getP(): MassagerUserCommentPresenter =
        MassagerUserCommentPresenter().apply { setView(this@MassagerUserCommentActivity) }

    override fun onInitView(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { back() }
    }

    override fun onInitData() {
        super.onInitData()
        intent.getBundleExtra("data")?.apply {
            // Without the bundle or the key, the id stays empty, and that empty id is still passed
            // to the presenter and the fragments.
            mMassagerId = getString("id", "")
        }
        mPresenter.getMassagerUserCommentNumber(mMassagerId)
    }

    override fun getMassagerUserCommentNumber(bean: MassagerUserCommentNumberBean?) {
        val mTitleList = ArrayList<String>()
        // On a null bean the title list stays empty, while the four fragments below are still
        // built.
        bean?.apply {
            mTitleList.add(mContext.getString(R.string.all_evaluation) + "(${all})")
            mTitleList.add(mContext.getString(R.string.good_evaluation) + "(${high})")
            mTitleList.add(mContext.getString(R.string.mid_evaluation) + "(${middle})")
            mTitleList.add(mContext.getString(R.string.bad_evaluation) + "(${bottom})")

        }

        val mFragmentList = ArrayList<MassagerUserCommentFragment>()


        // i serves as both the fragment's type string and its page position, so it lines up with
        // the title order: all, good, mid, bad.
        for (i in 0..3) {
            val fragment = MassagerUserCommentFragment.newInstance().apply {
                setType(i.toString())
                setMassageId(mMassagerId)
            }
            mFragmentList.add(fragment)

        }

        findViewById<ViewPager>(R.id.mViewPager).adapter = CommonPagerAdapter(
            supportFragmentManager,
            mTitleList,
            mFragmentList
        )

        // A limit of 10 is above the four pages, so every comment fragment is kept alive once it
        // is created instead of being rebuilt on swipe.
        findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = 10

        findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.mViewPager))

    }


}
