package com.ixnevex.cloud.webtv.yunshang.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the newer screens. onCreate sets the layout, binds its views, hands the status bar to
 * initImmersionBar, then runs init and initData. Offers a toast, one loading dialog and hiding
 * the soft keyboard. Views stay bound after onDestroy: screens release theirs (a map, say) after
 * calling super.onDestroy().
 */
public abstract class NewBaseActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initImmersionBar(ImmersionBar immersionBar);

    protected abstract void init();

    protected void initData() {
    }

    /** Sets the listeners of the screen's views, after init and initData. */
    protected void setListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initImmersionBar(ImmersionBar.with(this));
        init();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoadingWithMessage("加载中...");
    }

    public void showLoadingWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message).show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftInput(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }
}
