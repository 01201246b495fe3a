/*
 * Lets the user choose how to pay an order's full amount. init reads the order id and loadData
 * calls payList, which supplies the amount and the methods shown in the list; loadData also
 * uploads a "pay_landpage" event. The pay button routes on the selected integer pay_id: 0 pays
 * from the balance, 1 starts the Alipay task and 7 starts WeChat. Each success goes through
 * paySucceed. No amount is typed here: each payment request carries only the user, the order and
 * the method.
 */
package com.bradano.thirtymin.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.base.ApiImpl;
import com.bradano.action.bean.Paylist;
import com.bradano.common.app.ActivityManager;
import com.bradano.common.utils.decoration.NormalLLRVDecoration;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.adapter.PayWaysAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.thirtymin.base.BaseApplication;
import com.bradano.thirtymin.businessmodule.home.activity.MassagistDetailsActivity;
import com.bradano.thirtymin.ui.home.activity.SearchActivity;
import com.bradano.thirtymin.businessmodule.home.activity.ServiceDetailsActivity;
import com.bradano.thirtymin.pay.ActionCallbackListener;
import com.bradano.thirtymin.pay.PayHelper;
import com.bradano.thirtymin.pay.PaySdkInfoBean;
import com.bradano.thirtymin.utils.Event;
import com.bradano.thirtymin.utils.EventBusUtil;
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils;
import com.bradano.thirtymin.wxapi.WXEntryActivity;
import com.bradano.thirtymin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 选择支付方式
 */
public class PayWaysActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned only when payList succeeds; onClick reads it when the pay button is pressed.
     */
    PayWaysAdapter mPayWaysAdapter;
    RecyclerView mRecyclerView;
    TextView mTvMoney;
    /**
     * Only displayed; payment requests do not send it.
     */
    String mOrderPrice;
    private String mOrderId;

    @Override
    public String setTopTitle() {
        return getString(R.string.choose_payways);
    }


    @Override
    public int setLayout() {
        return R.layout.pay_ways_activity;
    }


    @Override
    public void init() {
        // Read without an emptiness check and passed to payList as it is.
        mOrderId = bundle.getString("order_id");
        initView();
        initPrams();
        loadData();
    }

    private void initPrams() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(activity, (int) getResources().getDimension(R.dimen.spacing_line), R.color.Bg_gray);
        decoration.setMargin(getResources().getDimension(R.dimen.activity_horizontal_margin));
        mRecyclerView.addItemDecoration(decoration);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadData() {
        onDialogStart();
        new ApiImpl(this).payList(BaseApplication.user_id, mOrderId)
                .setiRequestListener(new RequestBean.IRequestListener<Paylist>() {

                    @Override
                    public void onSuccess(String s, Paylist paylist) {
                        // The no-content view is hidden and the dialog closed only after the list
                        // and amount are set.
                        mOrderPrice = paylist.getOrder_amount();
                        mTvMoney.setText("¥" + mOrderPrice);
                        mPayWaysAdapter = new PayWaysAdapter(paylist.getList());
                        mRecyclerView.setAdapter(mPayWaysAdapter);

                        // A tap only records the selected row; the pay button starts payment.
                        mPayWaysAdapter.setOnItemClickListener((adapter, view, position) -> mPayWaysAdapter.setSelectPosition(position));
                        setNoContentVisible(false);
                        onDialogEnd();

                    }

                    @Override
                    public void onError(String s) {
                        onDialogEnd();
                        setNoContentVisible(true);
                        showToast(s);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        onDialogEnd();
                        setNoContentVisible(true);
                        showToast(s);
                    }
                });
        // Runs on every loadData call, straight after the request is set up, without waiting for
        // its result.
        HuaWeiAppGalleryUtils.Companion.getInstance().uploadDefaultEvent(this, "pay_landpage");

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay_now) {
            int pay_id;
            int selectPosition = mPayWaysAdapter.getSelectPosition();
            // pay_id is an int here; a value other than 0, 1 or 7 matches no case and nothing
            // happens.
            pay_id = mPayWaysAdapter.getItem(selectPosition).getPay_id();  // 0 账户余额  1 阿里支付  7 微信支付
            switch (pay_id) {
                case 0:
                    payForBalance();
                    break;
                case 7:
                case 1:
                    // Converted to a string because toPay and the SDK helpers compare against "1"
                    // and "7".
                    toPay("" + pay_id);
                    break;
            }
        }
    }

    private void toPay(String pay_id) {
        onDialogStart();
        // The same payForBalance endpoint serves every method; for "1" and "7" the response
        // carries SDK data instead of completing the payment.
        new ApiImpl(this).payForBalance(BaseApplication.user_id, mOrderId, pay_id)
                .setiRequestListener(new RequestBean.IRequestListener<String>() {
                    @Override
                    public void onSuccess(String s, String tResult) {
                        onDialogEnd();
                        // The response's JSON object becomes a PaySdkInfoBean. Method "1" goes to
                        // PaySdkTask and "7" goes to wxPay.
                        PaySdkInfoBean sdkInfoBean = StringRequest.getBean(StringRequest.getJsonObj(tResult).toString(), new TypeToken<PaySdkInfoBean>() {
                        });
                        // 去支付
                        if (pay_id.equals("1")) {
                            PaySdkTask paySdkTask = new PaySdkTask(pay_id, PayWaysActivity.this);
                            paySdkTask.setSdkInfoBean(sdkInfoBean);
                            paySdkTask.execute();
                        }
                        if (pay_id.equals("7"))
                            wxPay(pay_id, sdkInfoBean);
                    }

                    @Override
                    public void onError(String s) {
                        onDialogEnd();
                        showToast(s);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        onDialogEnd();
                        showToast(s);
                    }
                });
    }


    /**
     * Starts WeChat payment, then stores the listener in WXPayEntryActivity's static field,
     * replacing any earlier one. Success runs paySucceed; failure only closes the dialog.
     */
    public void wxPay(String pay_id, PaySdkInfoBean sdkInfoBean) {
        if (pay_id.equals("7")) {
            new PayHelper(this).WeiXinPay(sdkInfoBean.getPayment());
            WXPayEntryActivity.wxResListener = new WXEntryActivity.WxOnResponseListener() {
                @Override
                public void onSuccess(BaseResp baseResp) {
                    paySucceed();
                }

                @Override
                public void onFail(BaseResp baseResp) {
                    onDialogEnd();
                }
            };
        }
    }

    /**
     * 支付宝支付
     */
    public class PaySdkTask extends AsyncTask<String, Void, Void> implements ActionCallbackListener {
        /**
         * Same task as the refund screen's: setSdkInfoBean must come before execute, or
         * doInBackground skips the AliPay call.
         */
        private PayHelper payHelper;
        private String pay_id;
        private PaySdkInfoBean sdkInfoBean;

        public PaySdkTask(String pay_id, Activity activity) {
            payHelper = new PayHelper(activity);
            this.pay_id = pay_id;
        }

        public void setSdkInfoBean(PaySdkInfoBean sdkInfoBean) {
            this.sdkInfoBean = sdkInfoBean;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Registers this task as the AliPay callback, so the result comes back through
            // onSuccess or onError below.
            if (pay_id.equals("1")) {
                if (sdkInfoBean != null)
                    payHelper.AliPay(sdkInfoBean.getPayment().getPrepay_id()).setActionCallbackListener(this);
            }
            return null;
        }

        @Override
        public void onSuccess(Object value) {
            // Shares paySucceed with the WeChat and balance paths.
            paySucceed();
        }

        @Override
        public void onError(String msg) {
            // The error text is dropped; the screen stays open for another attempt.
            onDialogEnd();
        }
    }

    private void payForBalance() {

        onDialogStart();
        // Method "0" completes on the server. onSuccess does not close the dialog itself because
        // paySucceed does.
        new ApiImpl(this).payForBalance(BaseApplication.user_id, mOrderId, "0")
                .setiRequestListener(new RequestBean.IRequestListener<String>() {
                    @Override
                    public void onSuccess(String s, String tResult) {
                        paySucceed();
                    }

                    @Override
                    public void onError(String s) {
                        onDialogEnd();
                        showToast(s);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        onDialogEnd();
                        showToast(s);
                    }
                });

    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        TextView mTvPayNow = (TextView) findViewById(R.id.tv_pay_now);
        mTvPayNow.setOnClickListener(this);
        mTvMoney = (TextView) findViewById(R.id.tv_money);

    }

    /**
     * Closes the dialog, then asks ActivityManager to remove the massage-therapist detail, service
     * detail, order detail and search screens by simple name. It then opens OrderDetailActivity
     * with isShowDialog set to "show", finishes and posts both refresh events.
     */
    private void paySucceed() {
        onDialogEnd();

        ActivityManager.getInstance().RemoveActivityForName(MassagistDetailsActivity.class.getSimpleName());
        ActivityManager.getInstance().RemoveActivityForName(ServiceDetailsActivity.class.getSimpleName());
        ActivityManager.getInstance().RemoveActivityForName(OrderDetailActivity.class.getSimpleName());
        ActivityManager.getInstance().RemoveActivityForName(SearchActivity.class.getSimpleName());

        // The caller gets RESULT_OK for every payment method on this screen.
        setResult(RESULT_OK, new Intent());
        Bundle bundle = new Bundle();
        bundle.putString("id", mOrderId);
        bundle.putString("isShowDialog", "show");
        openActivity(OrderDetailActivity.class, bundle);
        finish();
        EventBusUtil.sendEvent(new Event("RefreshOrderData", ""));
        EventBusUtil.sendEvent(new Event("refresh_mine_data", ""));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Shows the risk_tips string when BaseApplication.activityCount reads zero as this screen
        // stops.
        if (BaseApplication.activityCount == 0) {
            showToast(getString(R.string.risk_tips));
        }
    }
}
