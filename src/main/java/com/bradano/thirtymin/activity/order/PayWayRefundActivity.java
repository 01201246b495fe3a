/*
 * Lets the user pay the difference on an existing order. init reads the order id, wires the views
 * and calls get_order_difference, whose JSON fills the difference amount, supplier and technician
 * labels and the list of payment methods. The pay button routes on the selected method's pay_id.
 * "0" charges the balance directly through difference_pay; "1" and "7" call difference_pay to get
 * SDK payment data, then hand it to PaySdkTask or wxPay. Every successful path removes the current
 * OrderDetailActivity, opens a new one for this order, finishes and posts "refresh_mine_data".
 */
package com.bradano.thirtymin.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.base.ApiImpl;
import com.bradano.action.bean.RefundBean;
import com.bradano.common.app.ActivityManager;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.decoration.NormalLLRVDecoration;
import com.bradano.common.weiget.EditTextView;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.adapter.PayWaysRefundAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.thirtymin.base.BaseApplication;
import com.bradano.thirtymin.pay.ActionCallbackListener;
import com.bradano.thirtymin.pay.PayHelper;
import com.bradano.thirtymin.pay.PaySdkInfoBean;
import com.bradano.thirtymin.utils.CashierInputFilter;
import com.bradano.thirtymin.utils.Event;
import com.bradano.thirtymin.utils.EventBusUtil;
import com.bradano.thirtymin.wxapi.WXEntryActivity;
import com.bradano.thirtymin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.regex.Pattern;

public class PayWayRefundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until loadData gets a non-empty payment list, and onClick returns early while it
     * is null.
     */
    PayWaysRefundAdapter mPayWaysRefundAdapter;
    RecyclerView mRecyclerView;
    TextView mTvMoney;
    /**
     * First holds the loaded difference for display. toPay and payForBalance then overwrite it
     * with the typed amount, which is the value actually sent.
     */
    String mOrderPrice;
    /**
     * Stays null when the bundle has no order_id or an empty one; loadData then sends no request.
     */
    private String mOrderId;
    TextView mTvSupplierName;
    TextView mTvMassageName;
    private EditTextView mEtMoney;

    @Override
    public String setTopTitle() {
        return "订单补差价";
    }


    @Override
    public int setLayout() {
        return R.layout.pay_ways_refund_activity;
    }


    @Override
    public void init() {
        // Assigns only a non-empty value, so an empty string leaves mOrderId null rather than "".
        if (!TextUtils.isEmpty(bundle.getString("order_id"))) {
            mOrderId = bundle.getString("order_id");
        }
        // initView must run first, because initPrams and loadData use the views it looks up.
        initView();
        initPrams();
        loadData();
    }

    private void initPrams() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Draws divider lines of spacing_line height in Bg_gray; the next line insets them by the
        // horizontal activity margin.
        NormalLLRVDecoration decoration = new NormalLLRVDecoration(activity, (int) getResources().getDimension(R.dimen.spacing_line), R.color.Bg_gray);
        decoration.setMargin(getResources().getDimension(R.dimen.activity_horizontal_margin));
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void loadData() {
        // Returns without showing the dialog, so the screen keeps its empty labels and has no
        // adapter.
        if (TextUtils.isEmpty(mOrderId)) return;
        onDialogStart();
        new ApiImpl(this).get_order_difference(BaseApplication.user_id, mOrderId)
                .setiRequestListener(new RequestBean.IRequestListener<String>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, String tResult) {
                        onDialogEnd();
                        // Hides the no-content view before parsing; the catch below shows it again
                        // if parsing throws.
                        setNoContentVisible(false);
                        try {
                            RefundBean refundBean = new Gson().fromJson(tResult, RefundBean.class);
                            // With no order_info, the labels keep only their prefixes, and
                            // mTvMoney and mOrderPrice stay unchanged.
                            if (refundBean.getData().getOrder_info() != null) {
                                mOrderPrice = refundBean.getData().getOrder_info().getDifference_amount();
                                mTvMoney.setText("¥" + mOrderPrice);
                                mTvSupplierName.setText("商家名称：" + refundBean.getData().getOrder_info().getSupplier_name());
                                mTvMassageName.setText("技师名称：" + refundBean.getData().getOrder_info().getMassage_name());
                            } else {
                                mTvSupplierName.setText("商家名称：");
                                mTvMassageName.setText("技师名称：");
                            }

                            // A null or empty payment list sets no adapter, so the pay button then
                            // does nothing.
                            if (refundBean.getData().getPayment() != null && refundBean.getData().getPayment().size() > 0) {
                                mPayWaysRefundAdapter = new PayWaysRefundAdapter(refundBean.getData().getPayment());
                                mRecyclerView.setAdapter(mPayWaysRefundAdapter);

                                // A tap only records the selected row; payment starts from the pay
                                // button.
                                mPayWaysRefundAdapter.setOnItemClickListener((adapter, view, position) -> mPayWaysRefundAdapter.setSelectPosition(position));
                            }
                        } catch (Exception e) {
                            // Parse errors are printed and the no-content view is shown.
                            e.printStackTrace();
                            setNoContentVisible(true);
                        }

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
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay_now) {
            String pay_id;
            if (mPayWaysRefundAdapter == null) return;
            int selectPosition = mPayWaysRefundAdapter.getSelectPosition();
            // pay_id is compared as a string, so a value other than "0", "1" or "7" matches no
            // case and nothing happens.
            pay_id = mPayWaysRefundAdapter.getItem(selectPosition).getPay_id();  // 0 账户余额  1 阿里支付  7 微信支付
            switch (pay_id) {
                case "0":
                    payForBalance();
                    break;
                case "7":
                case "1":
                    toPay("" + pay_id);
                    break;
            }
        }
    }

    private void toPay(String pay_id) {
        // The amount comes from the edit field, not from the loaded difference.
        mOrderPrice = mEtMoney.getText().toString();
        // An empty field fails isNumeric, and || short-circuits, so parseFloat runs only on text
        // the pattern accepted. "0" or "0.00" passes the pattern but fails the > 0 test.
        if (!isNumeric(mOrderPrice) || Float.parseFloat(mOrderPrice) <= 0) {
            ToastUtil.showToast(activity, "请输入正确金额");
            return;
        }
        // The dialog closes in onSuccess before the SDK starts; the Alipay and WeChat callbacks
        // call onDialogEnd again.
        onDialogStart();
        new ApiImpl(this).difference_pay(BaseApplication.user_id, mOrderId, pay_id, mOrderPrice)
                .setiRequestListener(new RequestBean.IRequestListener<String>() {
                    @Override
                    public void onSuccess(String s, String tResult) {
                        onDialogEnd();
                        // The response's JSON object becomes a PaySdkInfoBean. Method "1" passes
                        // it to PaySdkTask and "7" passes it to wxPay.
                        PaySdkInfoBean sdkInfoBean = StringRequest.getBean(StringRequest.getJsonObj(tResult).toString(), new TypeToken<PaySdkInfoBean>() {
                        });
                        // 去支付
                        if (pay_id.equals("1")) {
                            PaySdkTask paySdkTask = new PaySdkTask(pay_id, PayWayRefundActivity.this);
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
     * Starts WeChat payment with the bean's payment data, then stores the result listener in
     * WXPayEntryActivity's static field. The latest assignment replaces any earlier listener.
     */
    public void wxPay(String pay_id, PaySdkInfoBean sdkInfoBean) {
        if (pay_id.equals("7")) {
            new PayHelper(this).WeiXinPay(sdkInfoBean.getPayment());
            WXPayEntryActivity.wxResListener = new WXEntryActivity.WxOnResponseListener() {
                @Override
                public void onSuccess(BaseResp baseResp) {
                    // Same completion as the Alipay path: drop the old order detail screen, open a
                    // fresh one for mOrderId, close this screen and post the refresh event.
                    ActivityManager.getInstance().RemoveActivityForName(OrderDetailActivity.class.getSimpleName());
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mOrderId);
                    openActivity(OrderDetailActivity.class, bundle);
                    finish();
                    EventBusUtil.sendEvent(new Event("refresh_mine_data", ""));
                }

                @Override
                public void onFail(BaseResp baseResp) {
                    // A failed or cancelled payment only closes the dialog and leaves this screen
                    // open for another try.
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
         * Built from the activity passed to the constructor, not from the outer instance directly.
         */
        private PayHelper payHelper;
        private String pay_id;
        private PaySdkInfoBean sdkInfoBean;

        /**
         * setSdkInfoBean must be called before execute; otherwise doInBackground sees a null bean
         * and starts nothing.
         */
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
            // Calls AliPay with the prepay id and registers this task as the callback, so the
            // outcome arrives through onSuccess or onError below.
            if (pay_id.equals("1")) {
                if (sdkInfoBean != null)
                    payHelper.AliPay(sdkInfoBean.getPayment().getPrepay_id()).setActionCallbackListener(this);
            }
            return null;
        }

        /**
         * Unlike payForBalance, this path sets no RESULT_OK before finishing.
         */
        @Override
        public void onSuccess(Object value) {
            onDialogEnd();
            ActivityManager.getInstance().RemoveActivityForName(OrderDetailActivity.class.getSimpleName());
            Bundle bundle = new Bundle();
            bundle.putString("id", mOrderId);
            openActivity(OrderDetailActivity.class, bundle);
            finish();
            EventBusUtil.sendEvent(new Event("refresh_mine_data", ""));
        }

        @Override
        public void onError(String msg) {
            onDialogEnd();
        }
    }

    /**
     * Uses the same amount check as toPay, but always sends method "0". Success completes directly
     * without any SDK.
     */
    private void payForBalance() {
        mOrderPrice = mEtMoney.getText().toString();
        if (!isNumeric(mOrderPrice) || Float.parseFloat(mOrderPrice) <= 0) {
            ToastUtil.showToast(activity, "请输入正确金额");
            return;
        }

        onDialogStart();
        new ApiImpl(this).difference_pay(BaseApplication.user_id, mOrderId, "0",mOrderPrice)
                .setiRequestListener(new RequestBean.IRequestListener<String>() {
                    @Override
                    public void onSuccess(String s, String tResult) {
                        onDialogEnd();
                        ActivityManager.getInstance().RemoveActivityForName(OrderDetailActivity.class.getSimpleName());
                        // Only this balance path returns RESULT_OK to the caller.
                        setResult(RESULT_OK, new Intent());
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mOrderId);
                        openActivity(OrderDetailActivity.class, bundle);
                        finish();
                        EventBusUtil.sendEvent(new Event("refresh_mine_data", ""));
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
     * Also attaches CashierInputFilter to the amount field.
     */
    private void initView() {
        mTvSupplierName = (TextView) findViewById(R.id.tv_supplier_name);
        mTvMassageName = (TextView) findViewById(R.id.tv_massage_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        TextView mTvPayNow = (TextView) findViewById(R.id.tv_pay_now);
        mTvPayNow.setOnClickListener(this);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mEtMoney = (EditTextView) findViewById(R.id.et_money);
        InputFilter[] inputFilters = new InputFilter[]{new CashierInputFilter()};
        mEtMoney.setFilters(inputFilters);
    }

    /**
     * matches() tests the whole string against a pattern that needs at least one leading digit.
     * "12.50" passes; "", ".5" and "-1" fail. The pattern is compiled again on each call.
     */
    public static boolean isNumeric(String string) {
        Pattern pattern = Pattern.compile("[0-9]+.*[0-9]*");
        return pattern.matcher(string).matches();
    }


}
