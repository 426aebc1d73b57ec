/*
 * Collects a donation form for one entry and submits it through PracticeDonateDetailPresenter. The
 * entry id comes from the "id" intent extra and is sent as a string along with the form text. A
 * loading dialog that cannot be cancelled is shown when a submission starts. It is dismissed on
 * every exit: a failed local check, onCommitSuccess (which also closes the screen) or
 * onCommitError (which leaves the form open for another try).
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeUiUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;

@Route("practice_donate_detail")
public class PracticeDonateDetailActivity extends NewBaseActivity implements PracticeDonateDetailContract.View2 {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.post_num)
    EditText postNum;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.remark)
    EditText remark;
    /**
     * Holds 0 when the intent has no "id" extra.
     */
    private int donateId;
    private PracticeDonateDetailPresenter presenter;
    private LoadingDialog.Builder loadingDialog;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_donate_detail;
    }

    @Override
    protected void init() {
        presenter = new PracticeDonateDetailPresenter(this);
        HomeUiUtils.adjustContentView(findViewById(android.R.id.content));

        donateId = getIntent().getIntExtra("id", 0);

        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("提交中...");
        // The user cannot cancel the dialog, so only submitDonate's early returns and the two
        // commit callbacks close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
    }

    @Override
    protected void initData() {

    }



    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                submitDonate();
                break;
        }
    }

    private void submitDonate() {
        // The dialog is shown before validation, so each early return below must dismiss it.
        loadingDialog.show();
        String nameStr = name.getText().toString();
        String addressStr = address.getText().toString();
        String postNumStr = postNum.getText().toString();
        String remarkStr = remark.getText().toString();
        String phoneStr = phone.getText().toString();
        // Only phone and content are required; name, address, postNum and remark may be sent
        // empty.
        if (StringUtils.isEmpty(phoneStr)) {
            showToast("联系方式不能为空！");
            loadingDialog.dismiss();
            return;
        }
        String contentStr = content.getText().toString();
        if (StringUtils.isEmpty(contentStr)) {
            showToast("捐赠内容不能为空！");
            loadingDialog.dismiss();
            return;
        }
        // The arguments go in the order id, name, address, phone, postNum, content, remark.
        presenter.commitDonate( "" + donateId, nameStr, addressStr, phoneStr, postNumStr, contentStr, remarkStr);
    }

    @Override
    public void onCommitSuccess(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
        finish();
    }

    @Override
    public void onCommitError(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
    }
}
