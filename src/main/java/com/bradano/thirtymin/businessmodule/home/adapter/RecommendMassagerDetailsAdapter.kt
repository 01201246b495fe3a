/*
 * Binds a list of massager records into item_recommend_massager_details rows and reports taps back
 * to the caller as positions. The secondary constructor must be the one used, because it is the
 * only code that sets the list and the helper. onCreateViewHolder then captures the Context that
 * onBindViewHolder later uses to load images. Each bind passes the row to
 * RecommendMassagerAdapterHelper, fills the views from one record and attaches click handlers.
 * Those handlers forward the row position to either the attention listener or the select listener.
 * setNewData replaces the contents in place and redraws every row.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerDetailsBean
import com.bradano.thirtymin.widget.CustomRatingBar

class RecommendMassagerDetailsAdapter() :
    RecyclerView.Adapter<RecommendMassagerDetailsAdapter.ViewHolder>() {

    /**
     * Assigned only in the secondary constructor. A non-empty list passed there is kept by
     * reference, so setNewData clears and refills the caller's own list.
     */
    private lateinit var mData: MutableList<RecommendMassagerDetailsBean.MassagerInfoBean>

    /**
     * Set in onCreateViewHolder; RecyclerView always creates a holder before it binds one, so it
     * is ready before onBindViewHolder uses it.
     */
    private lateinit var mContext: Context
    private lateinit var mRecommendMassagerAdapterHelper: RecommendMassagerAdapterHelper

    /**
     * Both listeners stay null until their setters are called, and taps made before that are
     * ignored through the safe calls.
     */
    private var mAttentionListener: OnClickListener? = null
    private var mSelectListener: OnClickListener? = null

    constructor(data: MutableList<RecommendMassagerDetailsBean.MassagerInfoBean>?) : this() {
        // Null and empty input both end up as a fresh ArrayList, so getItemCount reports 0 instead
        // of failing.
        mData = if (data == null || data.isEmpty()) {
            ArrayList()
        } else {
            data
        }
        mRecommendMassagerAdapterHelper = RecommendMassagerAdapterHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val inflate =
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_recommend_massager_details, parent, false)
        // The helper sees every inflated row before the ViewHolder looks up its child views.
        mRecommendMassagerAdapterHelper.onCreateViewHolder(parent, inflate)
        return ViewHolder(inflate)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The helper also receives itemCount, so it can tell where this row sits in the list, for
        // example position 4 of 5 being the last row.
        mRecommendMassagerAdapterHelper.onBindViewHolder(holder.itemView, position, itemCount)
        val bean = mData[position]
        ImageLoaderUtils.display(mContext, bean.headimg, holder.mImage)
        // Only "1" shows the man icon; any other value, including null, falls to the women icon.
        if ("1" == bean.sex) {
            holder.mMassagerSex.setImageResource(R.mipmap.man_icon)
        } else {
            holder.mMassagerSex.setImageResource(R.mipmap.women_icon)
        }
        holder.mCustomRatingbar.setItemSelectedNumber(bean.comment_score.toInt())
        // Only "0" counts as not followed; any other value shows the selected attention icon.
        if ("0" == bean.collect) {
            holder.mAttention.setImageResource(R.drawable.ic_attention_unselect)
        } else {
            holder.mAttention.setImageResource(R.drawable.ic_attention_select)
        }
        // Both branches set the icon explicitly, so a recycled row never keeps the previous
        // record's check state.
        if (bean.isSelect) {
            holder.mSelect.setImageResource(R.drawable.ic_check_select)
        } else {
            holder.mSelect.setImageResource(R.drawable.ic_check_unselect)
        }
        holder.mMassagerName.text = bean.name
        holder.mMassagistType.text = bean.type_name
        holder.mDistance.text = bean.distance
        holder.mSimilar.text = "人脸对比相似度：${bean.similar_num}"
        holder.mMerchantName.text = bean.supplier_name
        holder.mMassagerCity.text = bean.birthplace
        // For example, order_count 12 shows as "12单" and comment_count 3 shows as "3条评论".
        holder.mOrderNumber.text = "${bean.order_count}单"
        holder.mMassagerCommentNumber.text = "${bean.comment_count}条评论"
        holder.mMassagerDesc.text = bean.desc
        // The position is captured when the row is bound; setNewData's full refresh rebinds every
        // row, so the captured positions stay current.
        holder.mLlAttention.setOnClickListener {
            mAttentionListener?.onClick(position)
        }
        holder.mLlSelect.setOnClickListener {
            mSelectListener?.onClick(position)
        }
        // Tapping the info block, the photo or the check area reaches the same select listener, so
        // a caller cannot tell which of the three was tapped.
        holder.mMassagerInfo.setOnClickListener {
            mSelectListener?.onClick(position)
        }
        holder.mImage.setOnClickListener {
            mSelectListener?.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Read-only view of the same backing list, so later setNewData calls show through any
     * reference taken earlier.
     */
    val data: List<RecommendMassagerDetailsBean.MassagerInfoBean> get() {
        return mData
    }

    fun setNewData(data: List<RecommendMassagerDetailsBean.MassagerInfoBean>) {
        mData.clear()
        MLogger.d("data = ${data.size}")
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Looks up every child view once per holder, so binding only assigns values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImage: AppCompatImageView = itemView.findViewById(R.id.iv_image)
        val mMassagerName: AppCompatTextView = itemView.findViewById(R.id.tv_massager_name)
        val mMassagerSex: AppCompatImageView = itemView.findViewById(R.id.iv_massager_sex)
        val mMassagistType: AppCompatTextView = itemView.findViewById(R.id.tv_massagist_type)
        val mDistance: AppCompatTextView = itemView.findViewById(R.id.tv_distance)
        val mSimilar: AppCompatTextView = itemView.findViewById(R.id.tv_similar)
        val mMerchantName: AppCompatTextView = itemView.findViewById(R.id.tv_merchant_name)
        val mMassagerCity: AppCompatTextView = itemView.findViewById(R.id.tv_massager_city)
        val mOrderNumber: AppCompatTextView = itemView.findViewById(R.id.tv_order_number)
        val mCustomRatingbar: CustomRatingBar = itemView.findViewById(R.id.custom_ratingbar)
        val mMassagerCommentNumber: AppCompatTextView =
            itemView.findViewById(R.id.tv_massager_comment_number)
        val mMassagerDesc: AppCompatTextView = itemView.findViewById(R.id.tv_massager_desc)
        val mLlAttention: LinearLayoutCompat = itemView.findViewById(R.id.ll_attention)
        val mAttention: AppCompatImageView = itemView.findViewById(R.id.iv_attention)
        val mLlSelect: LinearLayoutCompat = itemView.findViewById(R.id.ll_select)
        val mSelect: AppCompatImageView = itemView.findViewById(R.id.iv_select)
        val mMassagerInfo:ConstraintLayout = itemView.findViewById(R.id.cl_massager_info)
    }

    fun setAttentionListener(attentionListener: OnClickListener) {
        mAttentionListener = attentionListener
    }

    fun setSelectListener(selectListener: OnClickListener) {
        mSelectListener = selectListener
    }

    interface OnClickListener {
        fun onClick(position: Int)
    }


}
