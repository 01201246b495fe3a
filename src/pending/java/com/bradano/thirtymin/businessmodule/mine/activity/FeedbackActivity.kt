/*
 * Lets the user pick a feedback type from a four-column grid and send trimmed text through
 * FeedbackPresenter. onInitView creates the loading dialog and the adapter, which onInitData and
 * addListener then rely on. onInitData asks the presenter for the types, and the presenter replies
 * through feedbackTypeInfo, feedbackSucceed or onError, and each of these dismisses the dialog.
 * mType holds the chosen type id and blocks submission until a grid item is tapped.
 */
package com.bradano.thirtymin.businessmodule.mine.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.weiget.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.mine.adapter.FeedbackAdapter
import com.bradano.thirtymin.businessmodule.mine.model.bean.FeedbackTypeBean
import com.bradano.thirtymin.businessmodule.mine.presenter.FeedbackPresenter
import com.bradano.thirtymin.businessmodule.mine.view.FeedbackView
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseMvpActivity<FeedbackPresenter>(), FeedbackView{
    private lateinit var mFeedbackAdapter: FeedbackAdapter
    private lateinit var mLoadingDialog: LoadingDialog
    // "-1" means no type has been chosen yet; the submit guard compares against this exact string.
    private var mType="-1"
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    // Binds this activity as the presenter's view so its results come back through the
    // FeedbackView methods below.
    override fun getP(): FeedbackPresenter {
        val mFeedbackPresenter=   FeedbackPresenter()
        mFeedbackPresenter.setView(this)
        return mFeedbackPresenter
    }


    override fun onInitData() {
        super.onInitData()
        mLoadingDialog.show()
        mPresenter.getFeedbackType()
    }

    override fun addListener() {
        iv_back.setOnClickListener {
            finish()
        }
        bnt_submit.setOnClickListener {
            // The type check runs before the text check, so an unchosen type is reported even when
            // the text is empty.
            if (mType=="-1"){
                showToast("请选择您要反馈的类型")
                return@setOnClickListener
            }

          // Trimming makes whitespace-only input count as empty.
          var mFeedback= et_feedback.text.toString().trim()
            if (mFeedback.isEmpty()){
                showToast("请填写您要反馈的内容")
            }else{
                mLoadingDialog.show()
                mPresenter.commitFeedback(BaseApplication.user_id,mType,mFeedback)
            }
        }

        // Keeps a single selection: tapping position 2 of four marks index 2 selected, clears the
        // other three, redraws the whole list, then shows that type's desc as the hint and stores
        // its id in mType.
        mFeedbackAdapter.setOnItemClickListener { adapter, view, position ->
            var mData=  mFeedbackAdapter.data
            mData.forEachIndexed { index, any ->
              (any as FeedbackTypeBean.FeedbackTypeItemBean).isSelect= position==index
            }
            mFeedbackAdapter.notifyDataSetChanged()
            et_feedback.hint=(mData.get(position) as FeedbackTypeBean.FeedbackTypeItemBean).desc
            mType=(mData.get(position) as FeedbackTypeBean.FeedbackTypeItemBean).id
        }

    }

    override fun onInitView(savedInstanceState: Bundle?) {
        mLoadingDialog=DialogUtils.loadingDialog(mContext)
        initRecyclerView()
    }

    private fun  initRecyclerView(){
        // Starts with no rows; the grid stays empty until feedbackTypeInfo delivers types.
        mFeedbackAdapter =  FeedbackAdapter(null)

        rv_feedback_type.layoutManager=GridLayoutManager(mContext,4)
        rv_feedback_type.adapter=mFeedbackAdapter
    }


    override fun feedbackTypeInfo(bean: FeedbackTypeBean?){
        mLoadingDialog.dismiss()
        // On a null bean or an empty list only the dialog is dismissed, and the adapter keeps
        // whatever rows it had.
        if (bean!= null && bean.lists.isNotEmpty()){
            var mTypeTempList=ArrayList<FeedbackTypeBean.FeedbackTypeItemBean>()
            bean.lists.forEach {
                mTypeTempList.add(it)
            }
            mFeedbackAdapter.setNewData(mTypeTempList)
        }
    }

    override fun feedbackSucceed() {
        mLoadingDialog.dismiss()
        showToast("感谢您的反馈~")
        // Closes the screen after success, so nothing is cleared here for a second submission.
        finish()
    }

    override fun onError(code: Int, msg: String) {
        // The dialog is dismissed on any error, whether it came from loading types or from
        // submitting.
        mLoadingDialog.dismiss()
        showToast(msg)
    }
}
