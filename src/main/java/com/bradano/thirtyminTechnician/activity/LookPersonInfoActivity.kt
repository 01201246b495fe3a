/*
 * Shows a technician's profile fetched from the network and lets them change the description,
 * maximum order distance and traffic type, then submit those three values. initView wires the
 * click handlers and calls loadData. A non-null load result fills the views through initViewData
 * and builds the two pop-up pickers, whose callbacks overwrite max_order_distance and
 * traffic_type. On submit, onClick sends those two fields plus the current description text, and
 * netError repeats the load.
 */
package com.bradano.thirtyminTechnician.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.action.bean.TechnicianBean
import com.bradano.common.utils.ImageUtil
import com.bradano.common.weiget.CircleImageView
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.adapter.PhotoAdapter
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtyminTechnician.bean.TechnicianDetailBean
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil
import com.bradano.thirtyminTechnician.weiget.ChooseDistancesPopWin
import com.bradano.thirtyminTechnician.weiget.ChooseTrafficTypePopWin

class LookPersonInfoActivity : BaseRXActivity(), View.OnClickListener {

    /**
     * Distance value that submit sends; it is 0 until a profile loads, then comes from the profile
     * and later from the distance picker.
     */
    private var max_order_distance = 0
    /**
     * Traffic type value that submit sends; it is seeded from the profile and replaced by the
     * value of the bean picked in the traffic picker.
     */
    private var traffic_type = 0


    override fun getContentViewId(): Int {
        return R.layout.activity_jishi_info
    }

    override fun setMainView(): Int {
        return R.id.scroll_view
    }

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_title).text = getString(R.string.person_info)
        loadData()

        findViewById<TextView>(R.id.tv_right).text = "提交"
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linear_distances).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linear_car_type).setOnClickListener(this)

    }

    /**
     * The observer suppresses the toast on a 200 response and uses the page-loading style;
     * requestStar is called before subscribing. The pickers are created only inside the non-null
     * result branch.
     */
    fun loadData() {
        val observer = object : RxHttpObserver<TechnicianDetailBean>(this, TechnicianDetailBean::class.java) {

                    override fun onResult(result: TechnicianDetailBean?) {
                        result?.let {
                            initViewData(result.data)

                            // Picking a distance stores the integer and shows it as plain text in
                            // tv_distances.
                            chooseDistancesPopWin = ChooseDistancesPopWin(this@LookPersonInfoActivity, result.data.distances_lists, object : ChooseDistancesPopWin.CallBack {
                                override fun clickItem(integer: Int) {
                                    max_order_distance = integer
                                    findViewById<TextView>(R.id.tv_distances).text = integer.toString()
                                }
                            })

                            chooseTrafficTypePopWin = ChooseTrafficTypePopWin(this@LookPersonInfoActivity, result.data.traffic_type_lists, object : ChooseTrafficTypePopWin.CallBack {
                                override fun clickItem(bean: TechnicianBean.TrafficTypeListsBean) {
                                    findViewById<TextView>(R.id.tv_car_type).text = bean.text
                                    traffic_type = bean.value
                                }
                            })

                        }
                    }
                }
                        .setToast200(false)
                        .setLoadStyle(RxHttpObserver.STATUS.LOADING_PAGER)
        observer.requestStar()
        NetModel.getTechnicianDetail(TechnicianLoginUtil.getUserId(this))
                .subscribe(observer)
    }

    /**
     * Both pickers are assigned only in loadData's result handler, in the same block that calls
     * initViewData.
     */
    lateinit var chooseDistancesPopWin: ChooseDistancesPopWin
    lateinit var chooseTrafficTypePopWin: ChooseTrafficTypePopWin

    /**
     * Views are filled by what the code assigns: tv_nick_name gets mass_num, tv_phone gets
     * experience followed by the years-of-experience suffix, and tv_email gets the sex label.
     */
    internal fun initViewData(techinicianBean: TechnicianBean) {
        ImageUtil.getInstance().loadImage(techinicianBean.headimg, findViewById<CircleImageView>(R.id.civ_avatar))
        findViewById<TextView>(R.id.tv_nick_name).text = techinicianBean.mass_num.toString()
        findViewById<TextView>(R.id.tv_phone).text = techinicianBean.experience.toString() + "年工作经验"
        // Only sex == 1 maps to the male label; 0, 2 or any other value shows the female label.
        if (techinicianBean.sex == 1) findViewById<TextView>(R.id.tv_email).text = "男"
        else findViewById<TextView>(R.id.tv_email).text = "女"
        findViewById<TextView>(R.id.tv_type).text = techinicianBean.type_name
        findViewById<TextView>(R.id.tv_jiguan).text = techinicianBean.birthplace
        findViewById<EditText>(R.id.tv_desc).setText(techinicianBean.desc)
        findViewById<TextView>(R.id.tv_shop).text = techinicianBean.supplier_name


        // Seeding these fields means a submit without touching either picker resends the loaded
        // values.
        max_order_distance = techinicianBean.max_order_distance
        traffic_type = techinicianBean.traffic_type
        findViewById<TextView>(R.id.tv_distances).text = techinicianBean.max_order_distance.toString()
        // The whole list is scanned, so the last entry whose value matches wins. For example,
        // traffic_type 2 with entries valued 1, 2 and 3 shows the text of the entry valued 2. With
        // no match, tv_car_type keeps its previous text.
        for (trafficType in techinicianBean.traffic_type_lists) {
            if (trafficType.value == techinicianBean.traffic_type) {
                findViewById<TextView>(R.id.tv_car_type).text = trafficType.text
            }
        }


        // The photo list scrolls horizontally using PhotoAdapter over the profile's photo list.
        findViewById<RecyclerView>(R.id.rv_photos).adapter = PhotoAdapter(this@LookPersonInfoActivity, techinicianBean.photo)
        val linearLayout = LinearLayoutManager(this@LookPersonInfoActivity)
        linearLayout.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_photos).layoutManager = linearLayout
    }

    /**
     * A network error triggers a full reload, which builds fresh pickers and refills every view,
     * including the description.
     */
    override fun netError() {
        loadData()
    }

    override fun onClick(v: View?) {
        // The keyboard is closed first, so editing the description ends before any click is
        // handled.
        closeKeyBoard()
        when (v?.id) {
            R.id.tv_right -> {
                // chooseDistancesPopWin being set shows that initViewData already ran, so the
                // distance and traffic fields hold loaded values.
                if (!::chooseDistancesPopWin.isInitialized) return
                val desc = findViewById<EditText>(R.id.tv_desc).text.toString()
                // onResult does nothing; the user sees the outcome only through the toast on 200
                // and the loading dialog.
                val observer = object : RxHttpObserver<String>(this, String::class.java) {
                            override fun onResult(result: String?) {

                            }
                        }.setToast200(true)
                                .setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)
                observer.requestStar()
                // Distance and traffic type go out as strings. Nothing is sent until a load has
                // completed.
                NetModel.postUpdateTechnicianMassage(TechnicianLoginUtil.getUserId(this), max_order_distance.toString(), traffic_type.toString(), desc)
                        .subscribe(observer)
            }
            // Each picker drops down anchored below the TextView that displays its current value.
            R.id.linear_distances -> chooseDistancesPopWin.showAsDropDown(findViewById<TextView>(R.id.tv_distances))
            R.id.linear_car_type -> chooseTrafficTypePopWin.showAsDropDown(findViewById<TextView>(R.id.tv_car_type))
        }
    }
}
