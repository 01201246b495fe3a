/*
 * Screen whose init binds its views and whose bank row opens a popup list anchored beneath it. The
 * popup is inflated once on the first click and reused after that. Each show rebuilds the adapter
 * from mList, and picking a row writes that string into respon and dismisses the popup.
 */
package com.bradano.thirtymin.activity.user;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.adapter.my.BlankListAdapter;
import com.bradano.thirtymin.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：提现
 */
public class WithdrawActivity extends BaseActivity {

    private TextView tvSend;
    private TextView yuan;
    private RelativeLayout rlRespon;
    private TextView tip;

    private TextView tip2;
    private RelativeLayout rlBank;
    private TextView respon;
    private TextView tip3;
    private TextView tip4;
    private PopupWindow popupWindow;
    private ListView lv;
    View view;
    List<String> mList=new ArrayList<>();


    @Override
    public String setTopTitle() {
        return getString(R.string.tianxian);
    }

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
    private void initView() {
        yuan=(TextView)findViewById(R.id.yuan);
        rlRespon=(RelativeLayout)findViewById(R.id.rl_respon);
        tip2=(TextView)findViewById(R.id.tip2);
        rlBank=(RelativeLayout)findViewById(R.id.rl_bank);
        respon=(TextView)findViewById( R.id.respon);
        tip=(TextView)findViewById(R.id.tip);
        tip3=(TextView)findViewById(R.id.tip3);
        tip4=(TextView)findViewById(R.id.tip4);
        tvSend=(TextView)findViewById(R.id.tv_send);
        // Both views pass clicks to this activity's onClick, which acts only on rl_bank.
        rlBank.setOnClickListener(this);
        tvSend.setOnClickListener(this);

    }
    /**
     * Overrides the base activity's click handler, which the setOnClickListener(this) calls depend
     * on.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.rl_bank){
            showPopupWindow();
        }
    }

    private void showPopupWindow() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
           view = inflater.inflate(R.layout.blank_dialog,null);
            lv = (ListView) view.findViewById(R.id.lv);
            // measure(0, 0) passes unspecified specs, so the inflated content has a measured size
            // before the window is built.
            view.measure(0, 0);
            popupWindow = new PopupWindow(view);
            popupWindow.setContentView(view);
            // Copies the bank row's measured width so the list lines up under it. It is set only
            // when the popup is first created.
            popupWindow.setWidth(rlBank.getMeasuredWidth());
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // This white drawable replaces the empty BitmapDrawable set on the line before, so it is
        // the background actually used.
        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.white));
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(cd);
        // A new adapter is built on every show, so changes to mList appear the next time the popup
        // opens.
        BlankListAdapter adapter=new BlankListAdapter(mList,this,R.layout.item_cardlist);
        lv.setAdapter(adapter);

        popupWindow.showAsDropDown(rlBank,0,0);
        // Positions are read back from mList, so the adapter must list the same items in the same
        // order.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                respon.setText(mList.get(position));
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.act_withdraw;
    }
}
