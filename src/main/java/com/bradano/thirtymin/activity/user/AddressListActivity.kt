/*
 * Shows the user's saved addresses and lets them add, edit or delete one, set a default, or pick
 * one in order mode. Every server call goes through ApiImpl with a listener. Each successful
 * change calls loadData again, which replaces the adapter's whole list. Add and edit open
 * AddAddressActivity, and when it comes back with RequestCode_UpdataInfo, onActivityResult
 * reloads. The adapter starts empty in initRv, so initRv must run before loadData, because
 * loadData's callback casts the RecyclerView's adapter.
 */
package com.bradano.thirtymin.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.AddressBean
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.home.ReceiveAddressRVAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.AppConfig

class AddressListActivity: BaseActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_address_list
    }

    override fun setTopTitle(): String {
        return resources.getString(R.string.address_list)
    }

    override fun init() {
        findViewById<TextView>(R.id.tv_add_contacts).setOnClickListener(this)
        initRv()
        loadData()
    }

    private fun initRv() {
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        // Separates rows with a gap the size of the padding_middle dimension, drawn in the Bg_gray
        // colour.
        val normalLLRVDecoration = NormalLLRVDecoration(activity, resources.getDimension(R.dimen.padding_middle).toInt(), R.color.Bg_gray)
        findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(normalLLRVDecoration)
        val receiveAddressRVAdapter=ReceiveAddressRVAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.recyclerview).adapter=receiveAddressRVAdapter
        receiveAddressRVAdapter.onclick = (object : ReceiveAddressRVAdapter.OnActionCallback {
            override fun onEditClick(pos: Int) {
                // Each callback reads the adapter back from the RecyclerView and indexes its
                // current data by pos, so pos refers to the list set by the latest loadData.
                val adapter =  findViewById<RecyclerView>(R.id.recyclerview).adapter as ReceiveAddressRVAdapter
                val bundle = Bundle()
                bundle.putString("id", adapter.data[pos].address_id.toString())
                bundle.putString("name", adapter.data[pos].consignee)
                bundle.putString("phone", adapter.data[pos].mobile)
                bundle.putString("address", adapter.data[pos].address)
                // These keys match the ones AddAddressActivity.init reads, and the numeric id is
                // turned into text with toString.
                openActivityForResult(AddAddressActivity::class.java, bundle)
            }
            override fun onDeleteClick(pos: Int) {
                // The delete request is sent only after the user confirms in this dialog.
                DialogUtils.showDefaultDialog(this@AddressListActivity, "确认删除地址吗？", {
                    deleteAddress((findViewById<RecyclerView>(R.id.recyclerview).adapter as ReceiveAddressRVAdapter).data[pos].address_id.toString())
                })
            }

            override fun onIsDefaultClick(pos: Int) {
                //设置默认地址
                defaultAddress((findViewById<RecyclerView>(R.id.recyclerview).adapter as ReceiveAddressRVAdapter).data[pos].address_id.toString())
            }

            /**
             * 由于是选择地址，所以要设置item可点击
             */
            override fun onItemClick(pos: Int) {
                // Rows can only be picked when the launch bundle has type "order", and otherwise a
                // tap does nothing.
                if (bundle!=null) {
                    if (bundle.getString("type")!=null) {
                        if (bundle.getString("type") == "order") {
                            val adapter = findViewById<RecyclerView>(R.id.recyclerview).adapter as ReceiveAddressRVAdapter
                            // This local bundle hides the activity's bundle. The chosen id goes
                            // back nested inside it under the extra "data", with
                            // RequestCode_AddAddress as the result code.
                            val bundle = Bundle()
                            bundle.putString("id", (adapter.data[pos]).address_id.toString())
                            val intent = Intent()
                            intent.putExtra("data", bundle)
                            setResult(AppConfig.RequestCode_AddAddress, intent)
                            finish()
                        }
                    }
                }
            }

        })
    }

    override fun loadData() {
        onDialogStart()
        ApiImpl(this)
            .getMyAddressList(BaseApplication.user_id)
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(retmsg: String?, obj: Any?) {
                    // The cast assumes the list call gives back an ArrayList of AddressBean.
                    val list = obj as ArrayList<AddressBean>
                    val receiveAddressRVAdapter = findViewById<RecyclerView>(R.id.recyclerview).adapter as ReceiveAddressRVAdapter
                    receiveAddressRVAdapter.setNewData(list)
                    // The no-content view stays hidden even for an empty list, and only the toast
                    // below reports that it is empty.
                    setNoContentVisible(false)
                    if (list.isNullOrEmpty()) {
                        showToast(getString(R.string.no_content))
                    }
                    onDialogEnd()
                }

                override fun onError(retmsg: String?) {
                    // On error or failure, the no-content view shows the server message in place
                    // of the list.
                    setNoContentVisible(true, retmsg)
                    onDialogEnd()
                }

                override fun onFailure(throwable: Int, retmsg: String?) {
                    setNoContentVisible(true, retmsg)
                    onDialogEnd()
                }

            })
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v!!.id){
            R.id.tv_add_contacts -> {
                // Opens the form to add a new address, and a successful save there returns
                // RequestCode_UpdataInfo, which onActivityResult handles.
                openActivityForResult(AddAddressActivity::class.java, AppConfig.RequestCode_AddAddress)
            }
        }
    }

    //刷新数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code, so any screen that returns
        // RequestCode_UpdataInfo causes a reload.
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            loadData()
        }
    }

    fun deleteAddress( addressId: String) {
        // Unlike loadData, this shows no loading dialog. On success the list is fetched again so
        // the removed row disappears, and on error only a toast appears.
        ApiImpl(this).delUserAddress(BaseApplication.user_id, addressId)
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(retmsg: String?, obj: Any?) {
                    loadData()
                }

                override fun onError(retmsg: String?) {
                    showToast(retmsg)
                }

                override fun onFailure(throwable: Int, retmsg: String?) {
                    showToast(retmsg)
                }

            })
    }

    private fun defaultAddress(addressId: String) {
        // Success reloads the list, so the new default is shown from the server's data and not
        // changed locally.
        ApiImpl(this).setDefaultAddress(BaseApplication.user_id, addressId)
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(retmsg: String?, obj: Any?) {
                    loadData()
                }

                override fun onError(retmsg: String?) {
                    showToast(retmsg)
                }

                override fun onFailure(throwable: Int, retmsg: String?) {
                    showToast(retmsg)
                }

            })
    }
}
