/*
 * Comment-posting screen: init binds a text input, a CustomRatingBar and a send button, then calls
 * loadAagin and loadData. The title is the literal string returned by setTopTitle, not a resource.
 */
package com.bradano.thirtymin.activity.user;

import android.widget.EditText;
import android.widget.TextView;

import com.bradano.thirtymin.R;
import com.bradano.common.base.BaseActivity;
import com.bradano.thirtymin.widget.CustomRatingBar;

/**
 * description ：评价界面
 */
public class SendPinjiaActivity extends BaseActivity {

    private TextView tvSend;
    private CustomRatingBar customRatingbar;
    private EditText etComent;

    @Override
    public void init() {
        initView();
        loadAagin();
        loadData();
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
    /**
     * Must run before any code reads the three view fields, which stay null until these lookups.
     */
    private void initView() {
    etComent=(EditText)findViewById(R.id.et_coment);
    customRatingbar=(CustomRatingBar)findViewById(R.id.customRatingbar);
    tvSend=(TextView)findViewById(R.id.tv_send);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.act_send_coment;
    }

    @Override
    public String setTopTitle() {
        return "发表评论";
    }

}
