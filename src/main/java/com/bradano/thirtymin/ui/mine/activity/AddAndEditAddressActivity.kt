/*
 * Runs one screen for both adding and editing a user address, chosen in initData from the "type"
 * string in the "data" bundle extra, with add as the fallback in every other case. Edit mode fills
 * the form from a parcelled UserAddressBean.ListBean, while tapping the current-address field
 * opens SelectLocationAddressActivity and its result replaces the address text and coordinates.
 * The result launcher is registered as a property initializer, and the Activity Result API needs
 * that registration to happen before the activity starts. Tapping the operation button calls
 * addAndEditAddress on the presenter with no arguments; the presenter was given this activity as
 * its view and can read the form through the overridden getters.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.mapapi.search.core.PoiInfo
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.getTextString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.setOnClickListener
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityAddAndEditAddressBinding
import com.bradano.thirtymin.ui.home.activity.SelectLocationAddressActivity
import com.bradano.thirtymin.ui.mine.bean.UserAddressBean
import com.bradano.thirtymin.ui.mine.presenter.AddAndEditAddressPresenter
import com.bradano.thirtymin.ui.mine.view.AddAndEditView
import com.bradano.thirtymin.utils.KVCacheUtils

//添加和编辑地址
class AddAndEditAddressActivity : BaseMvpActivity<AddAndEditAddressPresenter, ActivityAddAndEditAddressBinding>(), AddAndEditView, View.OnClickListener {

    /**
     * Holds "add" or "edit" once initData has run, since only setAddAddressInfo and
     * setEditAddressInfo assign it.
     */
    override var type = ""
    /**
     * Stays empty in add mode; only edit mode copies the existing address_id into it.
     */
    override var addressId = ""
    override var latitude: String = ""
    override var longitude: String = ""
    /**
     * Holds the stored position text. After a pick it is "name|address", so "Park" and "1 Main St"
     * give "Park|1 Main St" while only "Park" is shown. In edit mode it is the raw position value.
     */
    private var currentAddressDetail = ""

    override fun setTitle(): Int {
        return R.string.add_address
    }

    override fun getViewBinding(): ActivityAddAndEditAddressBinding {
        return ActivityAddAndEditAddressBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): AddAndEditAddressPresenter {
        return AddAndEditAddressPresenter().apply { setView(this@AddAndEditAddressActivity) }
    }


    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {

        intent.getBundleExtra("data")?.let {
            val dataType = it.getString("type", "")
            when (dataType) {
                "add" -> setAddAddressInfo()
                "edit" -> {
                    // An "edit" request whose edit_address_info parcel is missing falls back to
                    // add mode.
                    val editAddressInfo = it.getParcelable<UserAddressBean.ListBean>("edit_address_info")
                    editAddressInfo?.let { infoBean ->
                        setEditAddressInfo(infoBean)
                    } ?: setAddAddressInfo()
                }
                else -> {
                    //type不是add或edit时，执行添加页面的初始化。
                    setAddAddressInfo()
                }

            }
        } ?: setAddAddressInfo()

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .applySystemFits(true)
            .statusBarColor(R.color.white)
            .init()
    }

    override fun addListener() {
        setOnClickListener(binding.tvCurrentAddress, binding.btnOperation) { onClick(it) }

    }

    //选择当前地址。
    private val startSearchLocationActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled pick, or a result without a PoiInfo under "data", leaves the previous
            // address and coordinates untouched.
            if (RESULT_OK == it.resultCode) {
                it.data?.let { intentData ->
                    intentData.getParcelableExtra<PoiInfo>("data")?.let { poiInfo ->
                        binding.tvCurrentAddress.text = poiInfo.name
                        currentAddressDetail = "${poiInfo.name}|${poiInfo.address}"
                        latitude = poiInfo.location?.latitude.toString()
                        longitude = poiInfo.location?.longitude.toString()

                    }
                }
            }
        }

    //设置传递数据过来是添加地址。
    private fun setAddAddressInfo() {
        type = "add"
        setCenterTitle(R.string.add_address)
        binding.btnOperation.text = R.string.add.resIdToString()
        //获取用户的手机号设置进去。
        binding.etContactPhone.setText(KVCacheUtils.userPhone)
    }

    //设置传递数据过来是编辑地址。
    private fun setEditAddressInfo(info: UserAddressBean.ListBean) {
        type = "edit"
        setCenterTitle(R.string.edit_address)
        binding.btnOperation.text = R.string.save.resIdToString()
        addressId = info.address_id.formatNullString()
        binding.etContacts.setText(info.consignee.formatNullString())
        binding.etContactPhone.setText(info.mobile.formatNullString())
        currentAddressDetail = info.position.formatNullString()
        // Only a position that splits into exactly two parts shows its first part. "A|B|C" splits
        // into three, so the whole text is shown, as is any text without a bar.
        if (currentAddressDetail.contains("|")) {
            val addressList = currentAddressDetail.split("|")
            if (addressList.size == 2) {
                binding.tvCurrentAddress.text = addressList[0]
            } else {
                binding.tvCurrentAddress.text = currentAddressDetail
            }
        } else {
            binding.tvCurrentAddress.text = currentAddressDetail
        }
        binding.etDetailAddress.setText(info.address.formatNullString())
        latitude = info.lat.formatNullString()
        longitude = info.lng.formatNullString()


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_operation -> {
                activityPresenter.addAndEditAddress()
            }
            R.id.tv_current_address -> {
                startToActivityForResult(SelectLocationAddressActivity::class.java, startSearchLocationActivityForResult)
            }
        }
    }

    /**
     * Returns currentAddressDetail rather than the label's text, so the bar-separated form is what
     * gets read, not the shortened name.
     */
    override fun getCurrentAddress() = currentAddressDetail

    override fun getContactName() = binding.etContacts.getTextString()

    override fun getContactPhone() = binding.etContactPhone.getTextString()

    override fun getDetailsAddress() = binding.etDetailAddress.getTextString()


}
