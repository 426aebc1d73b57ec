/*
 * Lets a teacher write and submit a reply to one question, chosen by the int extra id (0 if
 * absent), with a switch choosing whether the reply is public. Submitting shows a loading dialog
 * that cannot be cancelled and calls the presenter. The presenter answers through onReplySuccess
 * or onReplyFailed, both of which dismiss the dialog and toast the message. On success a
 * RefreshEvent3 is posted so the question list reloads, and the screen closes; on failure the
 * screen stays open with the text kept for another try.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.teacher.question.reply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

/**
 * @ClassName EduTeacherReplyActivity
 * @Description 教师端回复提问
 */
@Route("edu_teacher_reply")
public class EduTeacherReplyActivity extends NewBaseActivity implements EduTeacherReplyContract.EduTeacherReplyView {

    @BindView(R.id.reply)
    EditText reply;             //回复内容
    @BindView(R.id.open_switch)
    Switch openSwitch;          //是否公开
    @BindView(R.id.commit_btn)
    TextView commitBtn;         //发布按钮

    private LoadingDialog.Builder loadingDialog;
    private EduTeacherReplyPresenter presenter;
    private String userName;
    private int replyId;
    /**
     * Follows the switch through its listener and is sent as is with the reply.
     */
    private boolean isOpen;     //默认不公开

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_teacher_reply;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {
        reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so the commit button is disabled whenever the field
                // becomes empty.
                if (StringUtils.isEmpty(s.toString())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }
        });
        openSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOpen = isChecked;
            }
        });
    }

    @Override
    public void onReplyFailed(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
    }

    @Override
    public void onReplySuccess(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
        // Posted before finish so the list screen, which subscribes to this event, reloads and
        // hides the reply button for this question.
        EventBusHelper.getInstance().post(new EventMessages.RefreshEvent3());
        finish();
    }

    @Override
    protected void init() {
        presenter = new EduTeacherReplyPresenter(this);
        userName = (String) AppContext.getInstance().getParam("userName");
        replyId = getIntent().getIntExtra("id", 0);
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("提交中...");
        // Not cancelable, so the dialog stays up until the presenter calls back and one of the
        // result methods dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:         //返回按钮
                finish();
                break;
            case R.id.commit_btn:       //提交按钮
                loadingDialog.show();
                // Sends the text exactly as typed, without trimming, along with the visibility
                // flag.
                presenter.submitReply(userName, replyId, reply.getText().toString(), isOpen);
                break;
        }
    }
}
