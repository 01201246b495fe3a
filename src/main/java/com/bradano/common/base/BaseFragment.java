/*
 * Base fragment that gives subclasses a loading dialog created on first use, short toasts,
 * activity launching with an optional Bundle, and a lazy-init hook that runs once. Subclasses
 * supply init and loadData. onDialogStart and onDialogEnd share the single loading_dialog field,
 * so starting twice reuses the same dialog. onLazyInitView runs at most once, the first time the
 * fragment is reported visible after its view exists.
 */
package com.bradano.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradano.common.R;
import com.bradano.thirtymin.widget.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {


    /**
     * Created on the first onDialogStart and kept for the fragment's lifetime, so later calls only
     * show it again.
     */
    LoadingDialog loading_dialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    public void onDialogStart() {
        if (loading_dialog == null) {
            loading_dialog = new LoadingDialog(getActivity());
            loading_dialog.setText(getString(R.string.dialog_loading));
        }
        loading_dialog.show();
    }

    public void onDialogEnd() {
        // Does nothing if no dialog was ever created or it is already hidden.
        if (loading_dialog != null && loading_dialog.isShowing()) {
            loading_dialog.dismiss();
        }
    }

    /**
     * Returns a new, unshown dialog on each call; it is not stored in loading_dialog, so the
     * caller must show and dismiss it.
     */
    public static LoadingDialog loadingDialog(Context mContext, String text) {
        LoadingDialog loading_dialog = new LoadingDialog(mContext);
        loading_dialog.setText(text);
        return loading_dialog;
    }


    public static void showToast(Context mContext, String content) {
        // A null context or null text is ignored and no toast appears.
        if (mContext != null && content != null) {
            Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
        }
    }

    //初始化
    public abstract void init();

    //加载数据
    public abstract void loadData();

    /**
     * 跳转Activity
     *
     * @param cls
     */
    public void openActivity(Class cls) {

        Intent i = new Intent();
        i.setClass(getContext(), cls);
        startActivity(i);

    }

    /**
     * 跳转Activity
     *
     * @param cls
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            // The bundle travels as one extra under the key "data", and the launched activity must
            // read it back with that key.
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转Activity,带结果，需重写onActivityResult
     *
     * @param cls
     */
    public void openActivityForResult(int requestCode, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        // The result arrives in this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }


    /**
     * Set to false after the first lazy init, so later visibility changes do not run it again.
     */
    private boolean isFirstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is skipped without clearing the flag, so a
        // later visible hint can still trigger the lazy init.
        if (getView() == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onLazyInitView();
            isFirstVisible = !isFirstVisible;
            return;
        }
    }

    /**
     * Empty by default; override it to load content only when the fragment is first shown to the
     * user.
     */
    protected void onLazyInitView() {

    }

}
