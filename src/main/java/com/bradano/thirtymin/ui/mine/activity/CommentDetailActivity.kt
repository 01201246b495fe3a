/*
 * Shows one comment's text, score and time, plus the merchant's optional reply.
 * CommentDetailPresenter fills these in through the setters after initData requests the comment
 * whose "id" arrives in the "data" bundle. A missing bundle or an empty id shows an error dialog
 * instead of requesting anything.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityCommentDetailBinding
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.presenter.CommentDetailPresenter
import com.bradano.thirtymin.ui.mine.view.CommentDetailView

//技师评论详情
class CommentDetailActivity : BaseMvpActivity<CommentDetailPresenter, ActivityCommentDetailBinding>(), CommentDetailView {

    /**
     * Kept so the retry button in addListener reloads the same comment; stays empty when no id
     * arrived.
     */
    private var commentId = ""

    override fun setTitle(): Int {
        return R.string.comment_detail
    }

    override fun getViewBinding(): ActivityCommentDetailBinding {
        return ActivityCommentDetailBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): CommentDetailPresenter {
        return CommentDetailPresenter().apply { setView(this@CommentDetailActivity) }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        intent.getBundleExtra("data")?.let { dataBundle ->
            commentId = dataBundle.getString("id", "")
            if (commentId.isNotEmpty()) {
                activityPresenter.getCommentDetailData(commentId)
            } else {
                showErrorTipsDialog()
            }
        } ?: showErrorTipsDialog()


    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener { activityPresenter.getCommentDetailData(commentId) }
    }

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun setCommentContent(commentContent: String) {
        binding.tvCommentContent.text = commentContent
    }

    override fun setMassagistScore(score: String) {
        try {
            // Parsing normalises the score, so "4" shows "4.0" and "4.50" shows "4.5". Text that
            // is not a number, such as "abc", shows "5.0".
            binding.tvUserCommentStar.text = score.toDouble().toString()
        } catch (e: Exception) {
            binding.tvUserCommentStar.text = "5.0"
        }
    }

    override fun setCommentTime(time: String) {
        binding.tvCommentTime.text = time
    }

    override fun setMerchantReplyVisibility(visible: Boolean) {
        // Gone, unlike invisible, also frees the reply block's layout space when there is no
        // reply.
        if (visible) {
            binding.clMerchantReplyView.visible()
        } else {
            binding.clMerchantReplyView.gone()
        }
    }

    override fun setMerchantReplyContent(replyContent: String) {
        binding.tvMerchantReply.text = replyContent
    }

    override fun setMerchantReplyTime(time: String) {
        binding.tvReplyTime.text = time
    }

}
