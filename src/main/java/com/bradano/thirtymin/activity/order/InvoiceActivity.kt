/*
 * Applies for an invoice on one order. init reads the order id from the bundle, calls loadAagin,
 * wires the apply button to commit, and lets the company and person radio buttons show or hide the
 * invoice-head row. commit checks the fields, then sends the user id, order id, two fixed "1"
 * arguments, content, head and email through ApiImpl.applyInvoice, with a progress dialog open
 * during the request. On success it shows a toast, returns RESULT_OK and finishes; on error or
 * failure it shows the message and stays open.
 */
package com.bradano.thirtymin.activity.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import com.bradano.action.base.ApiImpl
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication

class InvoiceActivity : BaseActivity() {
    private var mOrderId = ""

    override fun setTopTitle(): String {
        return getString(R.string.apply_invoice)
    }

    override fun init() {
        // Without a bundle, mOrderId stays empty and commit still sends the request with an empty
        // order id.
        if (bundle != null) {
            mOrderId = bundle.getString("order_id", "")
        }
        loadAagin()
        findViewById<Button>(R.id.btn_apply).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                commit()
            }

        })

        // Each listener acts only when its own button becomes checked and ignores the unchecked
        // call. Between them they show or hide line3, the head hint and the head field.
        findViewById<RadioButton>(R.id.rb_company).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<View>(R.id.line3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_invoiceHeadHint).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_head_content).visibility = View.VISIBLE
            }

        }
        findViewById<RadioButton>(R.id.rb_person).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<View>(R.id.line3).visibility = View.GONE
                findViewById<TextView>(R.id.tv_invoiceHeadHint).visibility = View.GONE
                findViewById<EditText>(R.id.et_head_content).visibility = View.GONE
            }

        }

    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    private fun commit() {
        if (findViewById<EditText>(R.id.et_content).text.toString().length == 0)
            showToast(getString(R.string.please_et_content))
        else {
            // Content is checked first for every invoice type. For a company invoice, head,
            // content and email must also be non-empty. The `and` and `or` here are infix
            // functions that don't short-circuit, so all three fields are read before the result
            // is combined. For a personal invoice, head and email are sent as whatever text they
            // hold, which may be empty.
            if ((findViewById<RadioButton>(R.id.rb_company).isChecked) and (findViewById<EditText>(R.id.et_head_content).text.toString().isEmpty() or findViewById<EditText>(R.id.et_content).text.toString().isEmpty() or findViewById<EditText>(R.id.et_email).text.toString().isEmpty())) {
                showToast(getString(R.string.please_et_content))
            } else {
                onDialogStart()
                // The head text is read and sent even when its field is hidden for a personal
                // invoice.
                ApiImpl(this@InvoiceActivity).applyInvoice(BaseApplication.user_id, mOrderId, "1"
                        , "1", findViewById<EditText>(R.id.et_content).text.toString(), findViewById<EditText>(R.id.et_head_content).text.toString(), findViewById<EditText>(R.id.et_email).text.toString()).setiRequestListener(
                        object : RequestBean.IRequestListener<Any> {
                            override fun onSuccess(allData: String?, data: Any?) {
                                onDialogEnd()
                                showToast("申请已提交")
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            }

                            override fun onError(msg: String?) {
                                onDialogEnd()
                                showToast(msg)
                            }

                            override fun onFailure(code: Int, msg: String?) {
                                onDialogEnd()
                                showToast(msg)
                            }

                        })
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_invoice
    }

    override fun loadData() {
    }
}
