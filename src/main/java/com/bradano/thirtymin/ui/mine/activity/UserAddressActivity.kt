/*
 * Shows the signed-in user's address list and lets the user set a default, edit, delete or add an
 * address, all through UserAddressPresenter, which fills the adapter and reports deletions back
 * through setDeleteId. When started with a "data" bundle whose "launch_source" is
 * "OrderSettleActivity", the page also works as a picker. Tapping a row then returns that address
 * id and closes the page. Leaving through back() instead returns the ids that were edited or
 * deleted during the visit. A successful add or edit screen result reloads the list.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.Constant
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityUserAddressBinding
import com.bradano.thirtymin.ui.mine.adapter.UserAddressAdapter
import com.bradano.thirtymin.ui.mine.presenter.UserAddressPresenter
import com.bradano.thirtymin.ui.mine.view.UserAddressView
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 说明：用户地址管理
 */
class UserAddressActivity : BaseMvpActivity<UserAddressPresenter, ActivityUserAddressBinding>(),
    UserAddressView, OnItemChildClickListener, OnItemClickListener, View.OnClickListener {

    /**
     * Set once in initData and read by onItemClick and back(); while false, row taps do nothing
     * and back() sets no result.
     */
    private var addressItemClick = false

    private val addressAdapter: UserAddressAdapter by lazy { UserAddressAdapter() }

    /**
     * 用于标识编辑的地址是哪个的参数 id
     */
    private var editIdList = ArrayList<String>()
    /**
     * Only setDeleteId adds to this list, so it holds whatever ids the presenter reports;
     * duplicates are kept.
     */
    private var deleteIdList = ArrayList<String>()

    override fun getViewBinding(): ActivityUserAddressBinding =
        ActivityUserAddressBinding.inflate(layoutInflater)

    /**
     * The presenter keeps this activity as its view, and the view methods below hand it the status
     * layout and the adapter it fills.
     */
    override fun getPresenter(): UserAddressPresenter = UserAddressPresenter().apply {
        setView(this@UserAddressActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvUserAddress.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_8))
            adapter = addressAdapter
        }
    }

    override fun initData() {
        val bundle: Bundle? = intent.getBundleExtra("data")
        // A missing bundle or a missing "launch_source" key both give false, because getString
        // falls back to "" and the safe call falls back to false.
        addressItemClick = bundle?.run {
            "OrderSettleActivity" == getString("launch_source", "")
        } ?: false

        // The first load and the retry both pass 2000, while a reload after a successful add or
        // edit passes 1000.
        activityPresenter.getUserAddressData(2000)
    }

    override fun addListener() {

        // 重试
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getUserAddressData(2000)
        }

        // 地址 item 以及子 item 点击监听
        addressAdapter.setOnItemClickListener(this)
        addressAdapter.setOnItemChildClickListener(this)

        // 添加地址
        binding.btnAddAddress.setOnClickListener(this)
    }

    /**
     * The picked id goes inside a nested "data" bundle, with a result code from Constant rather
     * than RESULT_OK, so the caller must check for that code.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // 通过其它页面跳转至当前页面并开启点击查看功能，则表示需要选择该地址用于订单填写
        if (!addressItemClick) return

        // 选中的地址数据
        val addressBean = addressAdapter.data[position]
        val intent = Intent().apply {
            val bundle = Bundle().apply {
                putString("id", addressBean.address_id)
            }
            putExtra("data", bundle)
        }

        // finish() skips back(), so a pick does not return the edit and delete id lists.
        setResult(Constant.IntentBundle.BUNDLE_PARAMETER_PARAMETER_SELECT_ADDRESS_CODE, intent)
        // 关闭当前页面
        finish()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val addressBean = addressAdapter.data[position]

        // View ids not listed here fall through and do nothing.
        when (view.id) {
            R.id.ll_default_address_view -> {
                // 修改为默认地址
                if ("1" != addressBean.default) {
                    activityPresenter.updateDefaultAddress(addressBean.address_id.formatNullString())
                }
            }

            R.id.ll_edit_address_view -> {
                // 编辑地址
                startToActivityForResult(
                    AddAndEditAddressActivity::class.java,
                    startAddAndEditActivityForResult, Bundle().apply {
                        putString("type", "edit")
                        // The whole address bean goes to the edit screen as a Parcelable, and its
                        // result comes back through startAddAndEditActivityForResult.
                        putParcelable("edit_address_info", addressBean)
                    })
            }

            R.id.ll_delete_address_view -> {
                // 删除地址
                // 参数 id 地址 id
                activityPresenter.deleteAddress(addressBean.address_id.formatNullString())
            }

        }

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_add_address -> {
                // 添加地址
                startToActivityForResult(
                    AddAndEditAddressActivity::class.java,
                    startAddAndEditActivityForResult, Bundle().apply {
                        putString("type", "add")
                    })
            }
        }
    }

    /**
     * 启动添加和编辑地址页面
     */
    private val startAddAndEditActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {

                // 添加、编辑成功后，地址列表信息发生变更，刷新页面
                activityPresenter.getUserAddressData(1000)

                // 接收 type
                val data = result.data

                // 编辑类型
                if (data != null && "edit" == data.getStringExtra("type")) {
                    // 编辑后的 id
                    val id = data.getStringExtra("id")
                    // 将编辑后的 id 添加到 id 标识 List 中
                    editIdList.add(id.formatNullString())
                }

            }
        }

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun getUserAddressAdapter(): UserAddressAdapter = addressAdapter

    override fun setTitle(): Int = R.string.visiting_address

    override fun setDeleteId(id: String) {
        deleteIdList.add(id)
    }

    /**
     * In picker mode a result is always set, even when both lists are empty, and it must be set
     * before super.back() closes the page.
     */
    override fun back() {

        if (addressItemClick) {
            val intent = Intent().apply {
                putStringArrayListExtra("edit_id_list", editIdList)
                putStringArrayListExtra("delete_id_list", deleteIdList)
            }
            setResult(Constant.IntentBundle.BUNDLE_PARAMETER_PARAMETER_ADDRESS_STATUS_CHANGE_CODE, intent)
        }

        super.back()
    }

}
