/*
 * Lets a user reset a password with a phone number, an SMS code and a repeated new password,
 * acting as the view side of a presenter pair. onCreate builds the presenter, a 60-second
 * countdown and a non-cancelable loading dialog, and then bindListeners attaches all input
 * handling. Requesting a code starts the countdown before the presenter call, and onGetCodeFailed
 * stops it early. Submitting shows the dialog, encrypts the password and calls the presenter, and
 * the commit callbacks dismiss the dialog. On success the stored token and login entries are
 * deleted, a logout event is posted and the screen closes.
 */
package com.ixnevex.cloud.webtv.yunshang.user.modifypwd;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.utils.EncryptUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.hawk.Hawk;
import es.dmoral.toasty.Toasty;

/**
 * The router opens this screen by the name given here.
 */
@Route("modify")
public class ModifyActivity extends BaseActivity implements ModifyContract.ModifyView {
  @BindView(R.id.modify_phone)
  EditText modifyPhone;
  @BindView(R.id.modify_cancel_phone)
  ImageView modifyCancelPhone;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.modify_getcode)
  TextView modifyGetcode;
  @BindView(R.id.modify_code)
  EditText modifyCode;
  @BindView(R.id.modify_tip)
  TextView modifyTip;
  @BindView(R.id.modify_pwd)
  EditText modifyPwd;
  @BindView(R.id.modify_tips)
  TextView modifyTips;
  @BindView(R.id.modify_pwd_commit)
  EditText modifyPwdCommit;
  @BindView(R.id.modify_commit)
  Button modifyCommit;

  /**
   * Created in onCreate after binding. Both network calls go through it, and their results come
   * back through the ModifyView callbacks below.
   */
  private ModifyPresenter presenter;
  /**
   * Runs 60 s in 1 s ticks. It is cancelled by resetGetCodeButton, which covers both the natural
   * finish and a failed code request, and again in onDestroy.
   */
  private CountDownTimer countDownTimer;//验证码倒计时

  private LoadingDialog.Builder loadingDialog;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_pwd);
    // The light status-bar flag needs API 23; it darkens the status-bar icons so they stay visible
    // on the white bar set above.
    if (Build.VERSION.SDK_INT >= 23) {
      //设置颜色
      Window window = getWindow();
      //设置颜色
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.parseColor("#FFFFFF"));
      //android6.0以后可以对状态栏文字颜色和图标进行修改
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    // Binding has to follow setContentView, because the lookups search the content just set. It
    // has to precede bindListeners, which dereferences the bound fields.
    ButterKnife.bind(this);
    presenter = new ModifyPresenter(this);

    // Orientation stays unlocked only on API 26 (Android 8.0); every other level is locked to
    // portrait.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      //锁定竖屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    // Each tick shows whole seconds by integer division: with 42 300 ms left, the text reads
    // "42s后重新获取".
    countDownTimer = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        showCountdownText((millisUntilFinished / 1000) + "s后重新获取");
      }

      @Override public void onFinish() {
        resetGetCodeButton();
      }
    };

    loadingDialog = new LoadingDialog.Builder(this);
    loadingDialog.setMessage("正在提交...");
    loadingDialog.setCancelable(false);
    loadingDialog.setCanceledOnTouchOutside(false);
    bindListeners();
  }

  private void disableCommitButton() {
    modifyCommit.setBackgroundResource(R.drawable.button_bg_off);

    modifyCommit.setEnabled(false);
  }

  /**
   * Restores the clickable look and cancels the timer. This one method therefore serves both the
   * end of the countdown and an early stop after a failed code request.
   */
  private void resetGetCodeButton() {
    modifyGetcode.setText("获取验证码");
    modifyGetcode.setTextColor(getResources().getColor(R.color.global_base));
    modifyGetcode.setBackgroundResource(R.drawable.button_bg_border);
    modifyGetcode.setEnabled(true);
    countDownTimer.cancel();
  }

  private void enableCommitButton() {
    modifyCommit.setBackgroundResource(R.drawable.button_bg_on);
    modifyCommit.setEnabled(true);
  }

  /**
   * Disabling the button during the countdown keeps a second code request from starting while the
   * timer runs. Each tick rewrites only the text.
   */
  private void showCountdownText(String showText) {
    modifyGetcode.setText(showText);
    modifyGetcode.setBackgroundResource(R.color.global_gray_lv3);
    modifyGetcode.setTextColor(getResources().getColor(R.color.global_gray_lv2));
    modifyGetcode.setEnabled(false);
  }

  private void bindListeners() {
    back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    // 获取验证码
    modifyGetcode.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The check runs on the raw text, and only the value sent is trimmed. The countdown starts
        // first so the button locks at once, and onGetCodeFailed unlocks it if the request fails.
        if (StringUtils.isMobile(modifyPhone.getText().toString())) {
          countDownTimer.start();
          presenter.requestCode(modifyPhone.getText().toString().trim());
        } else {
          Toasty.normal(ModifyActivity.this, "请输入正确的手机号码!",
              Toast.LENGTH_SHORT).show();
        }
      }
    });

    // Only edits to the confirm field run this check, so changing the first password afterwards
    // leaves the button as it was. The submit handler compares the two fields again.
    modifyPwdCommit.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // There are three outcomes. An empty first field shows modifyTip and disables submit. A
        // match hides both hints and enables it. A mismatch shows modifyTips and disables it.
        if (StringUtils.isEmpty(modifyPwd.getText().toString())) {
          modifyTip.setVisibility(View.VISIBLE);
          disableCommitButton();
        } else if (editable.toString().equals(modifyPwd.getText().toString())) {
          modifyTips.setVisibility(View.INVISIBLE);
          modifyTip.setVisibility(View.INVISIBLE);
          enableCommitButton();
        } else {

          modifyTips.setVisibility(View.VISIBLE);
          modifyTip.setVisibility(View.INVISIBLE);
          disableCommitButton();
        }
      }
    });
    modifyCommit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Checks run in order (phone, code, match, length) and stop at the first failure. The
        // match compares untrimmed text, but length is measured after trimming. For example,
        // "abc12 " in both fields passes the match, then trims to 5 characters and is rejected.
        if (!StringUtils.isMobile(modifyPhone.getText().toString())) {
          showToast2("请输入正确的手机号", 1);
        } else if (StringUtils.isEmpty(modifyCode.getText().toString())) {
          showToast2("验证码不能为空！", 1);
        } else if (!modifyPwd.getText().toString().equals(modifyPwdCommit.getText().toString())) {
          modifyTips.setVisibility(View.VISIBLE);
          modifyTip.setVisibility(View.INVISIBLE);
          disableCommitButton();
        } else {
          String password = modifyPwd.getText().toString().trim();
          if (password.length() < 6) {
            Toasty.normal(ModifyActivity.this, "密码应为6-20位",
                Toast.LENGTH_SHORT).show();
          } else {
            // The dialog is dismissed by onModifySuccess, onCommitFailed and onFailure.
            loadingDialog.show();
            // Only the encrypted form of the trimmed password is handed to the presenter, together
            // with the trimmed phone and code.
            String newPassword = EncryptUtils.encrypt(password);
            presenter.commitModify(modifyPhone.getText().toString().trim(), newPassword,
                modifyCode.getText().toString().trim());
          }
        }
      }
    });

    modifyPhone.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Shows the clear icon only while the phone field has text. Tapping the icon sets the text
      // to empty, which runs this watcher again and hides the icon.
      @Override public void afterTextChanged(Editable editable) {
        // 没有数据的时候
        if (StringUtils.isEmpty(editable.toString())) {
          modifyCancelPhone.setVisibility(View.INVISIBLE);
        } else {
          modifyCancelPhone.setVisibility(View.VISIBLE);
        }
      }
    });

    modifyCancelPhone.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        modifyPhone.setText("");
      }
    });
  }

  /**
   * This path never shows the loading dialog, so there is nothing to dismiss. It only reports the
   * error and re-enables the code button for an immediate retry.
   */
  @Override public void onGetCodeFailed(String error) {
    Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
    resetGetCodeButton();
  }

  @Override public void onFailure(String error) {
    loadingDialog.dismiss();
    Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
  }

  /**
   * A successful change ends the stored session. Each key is deleted only if present, LoginEvent2
   * with false is posted on the event bus, and the screen then finishes.
   */
  @Override public void onModifySuccess(UserBean data) {
    loadingDialog.dismiss();
    Toasty.normal(ModifyActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
    if (Hawk.contains("token")) {
      Hawk.delete("token");
    }
    if (Hawk.contains("login")) {
      Hawk.delete("login");
    }
    EventBusHelper.getInstance().post(new EventMessages.LoginEvent2(false));
    finish();
  }

  @Override public void onCommitFailed(String error) {
    loadingDialog.dismiss();
    Toasty.normal(this, error, Toast.LENGTH_SHORT).show();
  }

  /**
   * Cancelling here keeps pending ticks from updating views of a destroyed activity.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * The same page name is passed to both analytics services here and in onResume, so each page
   * start pairs with a page end.
   */
  @Override protected void onPause() {
    super.onPause();
    StatService.onPause(this);
    StatService.onPageEnd(ModifyActivity.this, "修改密码");
    MobclickAgent.onPageEnd("修改密码");
    MobclickAgent.onPause(this);
  }

  @Override protected void onResume() {
    super.onResume();
    StatService.onResume(this);
    StatService.onPageStart(ModifyActivity.this, "修改密码");
    MobclickAgent.onPageStart("修改密码");
    MobclickAgent.onResume(this);
  }
}
