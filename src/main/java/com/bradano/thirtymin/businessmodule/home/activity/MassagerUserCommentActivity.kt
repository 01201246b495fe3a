/*
 * Shows a massager's user comments in four tabs. onInitData reads the massager id from the "data"
 * bundle extra and then asks the presenter for comment counts, so the id is set before the request
 * goes out. The presenter answers through getMassagerUserCommentNumber. That callback builds the
 * tab titles with their counts, and one fragment per tab that carries the same id and a type
 * index. It then binds those fragments to the ViewPager and TabLayout.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.os.Bundle
import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.home.fragment.MassagerUserCommentFragment
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagerUserCommentNumberBean
import com.bradano.thirtymin.businessmodule.home.presenter.MassagerUserCommentPresenter
import com.bradano.thirtymin.businessmodule.home.view.MassagerUserCommentView
import kotlinx.android.synthetic.main.activity_massager_user_comment.*

/**
 * @Description: 按摩师用户评论
 */

class MassagerUserCommentActivity : BaseMvpActivity<MassagerUserCommentPresenter>(),
    MassagerUserCommentView {

    // Stays empty if the intent has no "data" bundle, and that empty id is still sent to the
    // presenter and the fragments.
    private var mMassagerId = ""

    // The view is attached before the presenter is returned, so its callbacks reach this activity.
    override fun getP(): MassagerUserCommentPresenter {
        val massagerUserCommentPresenter = MassagerUserCommentPresenter()
        massagerUserCommentPresenter.setView(this)
        return massagerUserCommentPresenter
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        iv_back.setOnClickListener {
            back()
        }
    }

    override fun onInitData() {
        super.onInitData()
        intent.getBundleExtra("data")?.let {
            mMassagerId = it.getString("id", "")
        }
        mPresenter.getMassagerUserCommentNumber(mMassagerId)
    }

    override fun getLayoutId(): Int = R.layout.activity_massager_user_comment

    override fun onError(code: Int, msg: String) {
    }

    override fun getMassagerUserCommentNumber(bean: MassagerUserCommentNumberBean?) {
        val titles = arrayListOf<String>()
        if (bean != null) {
            // Title order matches the fragment type index: 0 all, 1 good, 2 mid, 3 bad; e.g.
            // bean.all = 12 gives the all-label followed by "(12)".
            titles.add(mContext.getString(R.string.all_evaluation) + "(" + bean.all + ")")
            titles.add(mContext.getString(R.string.good_evaluation) + "(" + bean.high + ")")
            titles.add(mContext.getString(R.string.mid_evaluation) + "(" + bean.middle + ")")
            titles.add(mContext.getString(R.string.bad_evaluation) + "(" + bean.bottom + ")")
        }

        val fragments = arrayListOf<MassagerUserCommentFragment>()
        // Four fragments are built even when bean is null, in which case the title list stays
        // empty.
        for (i in 0..3) {
            val fragment = MassagerUserCommentFragment.newInstance()
            fragment.type = i.toString()
            fragment.massageId = mMassagerId
            fragments.add(fragment)
        }

        mViewPager.adapter = CommonPagerAdapter(supportFragmentManager, titles, fragments)
        // A limit of 10 is above the four pages, so every tab fragment is kept alive once created.
        mViewPager.offscreenPageLimit = 10
        mTabLayout.setupWithViewPager(mViewPager)

    }

}
