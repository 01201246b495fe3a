/*
 * Base fragment that inflates its layout once per view lifetime. It turns the two visibility
 * signals, setUserVisibleHint and view creation, into a single onLazyInitView call plus
 * onFragmentVisibleChange calls. When a subclass names a main view, that view is wrapped in a
 * VaryViewHelper that swaps between loading, empty, error and data views; tapping the error view
 * calls netError. The fragment also owns a shared progress dialog and a lazily created
 * CompositeDisposable, and onDestroyView tears both down and resets the visibility flags.
 */
package com.bradano.thirtymin.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradano.thirtymin.R;
import com.bradano.thirtyminTechnician.base.BaseView;
import com.bradano.thirtyminTechnician.weiget.varyviewhepler.VaryViewHelper;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseRxFragment extends Fragment implements BaseView {

    protected String simple_name;
    ProgressDialog loginPd;
    CompositeDisposable compositeDisposable;
    private boolean isFirstVisible;
    private boolean isFragmentVisible;
    protected View rootView;
    private boolean isReuseView;
    VaryViewHelper mVaryViewHelper;
    TextView tvNoData,tv_fail;

    /**
     * Before the view exists this only records the hint, and setView replays it later. Once the
     * view exists, the first visible call runs onLazyInitView and every visible call reports true.
     * A hidden call reports false only if the fragment was shown, so repeated hides do not fire
     * the event again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {  //第一次打开
            onLazyInitView();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {  //打开
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) { //关闭
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        simple_name = this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With reuse on, which initVariable sets by default, an existing rootView is returned as
        // it is. onDestroyView nulls rootView, so a fresh view is still inflated after each view
        // teardown.
        if (isReuseView) {
            if (rootView == null) {
                setView(inflater, container);
            }
        } else {
            setView(inflater, container);
        }
        return rootView;
    }

    private void setView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(getContentLayout(), container, false);
        createMainView(rootView);
        // This handles a hint set to true before the view existed: the lazy init and the visible
        // event run here instead of in setUserVisibleHint.
        if (getUserVisibleHint()) {
            if (isFirstVisible) {
                onLazyInitView();
                isFirstVisible = false;
            }
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    public void setNoDataTips(String str){
        if (tvNoData != null){
            if (!TextUtils.isEmpty(str)){
                tvNoData.setText(str);
            }
        }
    }

    private void createMainView(View rootView) {
        // A return of 0 means no state views. setMainView is called twice here, so it has to
        // return the same id both times.
        if (setMainView() == 0) {
            return;
        }
        View mainView = rootView.findViewById(setMainView());
        // If the id is not found, mVaryViewHelper stays null and getViewHelper returns null.
        if (mainView != null) {
            //empty_view
            View empty_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
            View error_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_error, null);
            mVaryViewHelper = new VaryViewHelper.Builder()
                    .setLoadingView(LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, null))
                    .setDataView(mainView)
                    .setEmptyView(empty_view)
                    .setErrorView(error_view)
                    .setRefreshListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            netError();
                        }
                    })
                    .build();
        }
    }

    @Override
    public void endProgress() {
        if (loginPd != null) {
            if (loginPd.isShowing()) {
                loginPd.cancel();
            }
        }
    }

    @Override
    public void starProgress() {
        if (loginPd == null) {
            loginPd = new ProgressDialog(getContext());
            loginPd.setCanceledOnTouchOutside(false);
        }
        loginPd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        loginPd.setMessage("请求中,请稍后...");
        loginPd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        if (!loginPd.isShowing()) {
            loginPd.show();
        }
    }


    @Override
    public VaryViewHelper getViewHelper() {
        return mVaryViewHelper;
    }

    public void netError() {
        //网络错误时点击事件刷新
    }

    @Override
    public Activity getActivityContext() {
        return getActivity();
    }

    protected void reuseView(boolean reuseView) {
        isReuseView = reuseView;
    }

    protected abstract int getContentLayout();

    public abstract int setMainView();

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected void onLazyInitView() {

    }

    public void openActivity(Class cls) {
        Intent intent = new Intent();
        intent.setClass(getContext(), cls);
        startActivity(intent);
    }

    public void openActivity(Class<?> o, Bundle args) {
        Intent intent = new Intent(getContext(), o);
        if (args != null) {
            // Arguments travel as one Bundle under the key "data", not as separate extras, so the
            // started activity must read that key.
            intent.putExtra("data", args);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> o, Bundle args, int requestCode) {
        Intent intent = new Intent(getContext(), o);
        if (args != null) {
            intent.putExtra("data", args);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openActivityForResult(Class<?> o, int requestCode) {
        Intent intent = new Intent(getContext(), o);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        // Created on first use. After onDestroyView clears and drops it, the next call makes a new
        // one, so disposables added later are not touched by the earlier teardown.
        if (compositeDisposable == null) {
            synchronized (CompositeDisposable.class) {
                compositeDisposable = new CompositeDisposable();
            }
        }
        return compositeDisposable;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags makes the next view lifetime treat its first visible moment as new,
        // so onLazyInitView runs again.
        initVariable();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        if (loginPd != null) {
            if (loginPd.isShowing()) {
                loginPd.dismiss();
            }
            loginPd = null;
        }
    }

    /**
     * Called from both onCreate and onDestroyView, so isReuseView returns to true each time,
     * overriding any earlier reuseView(false).
     */
    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }

}
