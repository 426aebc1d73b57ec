/*
 * Bottom bar of the detail screen with two modes. Text mode shows a hint plus sign-up and vote
 * buttons; edit mode shows an edit box plus send. Tapping the hint runs a login check and, on
 * success, switches to edit mode and raises the soft keyboard. Send hands the text to the
 * InputListener, then hides the keyboard and clears the box. The sign-up and vote buttons get
 * their label and enabled state from numeric status codes. setActivity and setInputListener must
 * be called before the user taps anything.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import es.dmoral.toasty.Toasty;

/**
 * 底部评论输入布局
 */
public class InputLayout extends RelativeLayout {
    /**
     * Values for status. Both mode-switch methods compare against these before doing anything.
     */
    public static final int TEXT_STATE = 0;
    public static final int EDIT_STATE = 1;
    @BindView(R.id.input_edittext)
    EditText input_edittext;
    @BindView(R.id.input_text)
    TextView input_text;
    @BindView(R.id.send_text)
    TextView send_text;
    @BindView(R.id.input_singup)
    Button input_singup;
    @BindView(R.id.input_vote)
    Button input_vote;
    /**
     * Starts in text mode. Because each switch method acts only when the mode differs, a repeated
     * call does nothing.
     */
    public int status = TEXT_STATE;
    /**
     * Remembered so that text mode restores the sign-up button only if it was last set visible.
     */
    private boolean singUpVisible = true;
    /**
     * Blocks a second tap on the hint while a login check is in flight. Both login callbacks set
     * it back to true.
     */
    private boolean clickable = true;
    /**
     * Set by setNew. showTextMode restores the vote button only when this is true, whatever
     * setVoteVisibility last did.
     */
    private boolean isNew = false;
    /**
     * Stays -1 until setSingUpStatus stores a code.
     */
    private int singUpCode = -1;
    private InputListener inputListener;
    private Activity activity;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setMinimumHeight(StringUtils.dp2px(context, 46.0F));
        // Inflates into this layout (attach is true) and then binds the child views, so the view
        // fields are null until this runs.
        View view = LayoutInflater.from(context).inflate(R.layout.inputlayout_view, this, true);
        ButterKnife.bind(this, view);
    }

    public void showTextMode() {
        if (status == EDIT_STATE) {
            input_edittext.setVisibility(GONE);
            send_text.setVisibility(GONE);
            input_text.setVisibility(VISIBLE);
            if (isNew) {
                input_vote.setVisibility(VISIBLE);
            }
            if (singUpVisible) {
                input_singup.setVisibility(VISIBLE);
            }
            status = TEXT_STATE;
        }
    }

    public void showEditMode() {
        if (status == TEXT_STATE) {
            input_text.setVisibility(GONE);
            input_singup.setVisibility(GONE);
            input_vote.setVisibility(GONE);
            input_edittext.setVisibility(VISIBLE);
            send_text.setVisibility(VISIBLE);
            // The edit box must be focusable and focused before showSoftInput, or the keyboard has
            // no target.
            input_edittext.setFocusable(true);
            input_edittext.setFocusableInTouchMode(true);
            input_edittext.requestFocus();
            // Falls back to the application context when no activity has been set.
            InputMethodManager imm = activity != null
                    ? (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    : (InputMethodManager) AppContextHolder.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input_edittext, InputMethodManager.SHOW_IMPLICIT);
            status = EDIT_STATE;
        }

    }

    public void clearInput() {
        input_edittext.setText("");
    }

    public void hideKeyboard() {
        // Uses activity with no fallback, so setActivity must have been called first.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input_edittext.getWindowToken(), 0);
    }

    public int getSingUpCode() {
        return singUpCode;
    }

    public int getStatus() {
        return status;
    }

    public void showInputHint() {
        input_text.setVisibility(View.VISIBLE);
    }

    public void setSingUpEnable(int signUpCode) {
        setSingUpStatus(signUpCode, "");
    }

    /**
     * Stores the code, then picks a label and enabled state. For example, 222 gives "名额已满" and
     * disabled; 0 or 211 shows remainNumStr and stays enabled; any unlisted code shows "立即报名"
     * enabled. setSingUpEnable passes an empty string, so codes 0 and 211 leave the button label
     * empty.
     */
    public void setSingUpStatus(int signUpCode, String remainNumStr) {
        singUpCode = signUpCode;
        switch (signUpCode) {
            case 0:
            case 211:
                input_singup.setText(remainNumStr);
                input_singup.setEnabled(true);
                break;
            case 2:
            case 212:
                input_singup.setText("报名已结束");
                input_singup.setEnabled(false);
                break;
            case 222:
                input_singup.setText("名额已满");
                input_singup.setEnabled(false);
                break;
            case 213:
            case 214:
                input_singup.setText("已报名");
                input_singup.setEnabled(false);
                break;
            default:
                input_singup.setText("立即报名");
                input_singup.setEnabled(true);
                break;
        }
    }

    public void setSingUpVisibility(boolean visibility) {
        // The flag is saved so that a later showTextMode follows the same choice.
        singUpVisible = visibility;
        if (visibility) {
            input_singup.setVisibility(VISIBLE);
        } else {
            input_singup.setVisibility(GONE);
        }
    }

    public void setVoteVisibility(boolean visibility) {
        if (visibility) {
            input_vote.setVisibility(VISIBLE);
        } else {
            input_vote.setVisibility(GONE);
        }
    }

    public void setVoteStatus(int voteStatus, String voteStr) {
        // Any status other than 0, 1 or 2 leaves the vote button unchanged.
        switch (voteStatus) {
            case 0:
                input_vote.setEnabled(false);
                input_vote.setText("投票结束");
                break;
            case 1:
                input_vote.setEnabled(true);
                input_vote.setText("提交投票");
                break;
            case 2:
                input_vote.setEnabled(true);
                input_vote.setText(voteStr);
                break;
        }
    }

    @OnClick({R.id.input_text, R.id.send_text, R.id.input_singup, R.id.input_vote})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_text:
                if (clickable) {
                    clickable = false;
                    LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
                        @Override
                        public void onError(String message) {
                            clickable = true;
                        }

                        @Override
                        public void onResult(boolean logged) {
                            if (logged) {
                                // Resize mode makes the window shrink above the keyboard, so the
                                // edit box stays visible.
                                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                showEditMode();
                            } else {
                                Toasty.normal(activity, "尚未登录或登录已失效！").show();
                                NavigationUtils.toLogin(activity, 0);
                            }
                            clickable = true;
                        }
                    });
                }
                break;
            case R.id.send_text:
                // The text is read before clearInput empties it, so these three steps must stay in
                // this order.
                inputListener.send(input_edittext.getText().toString());
                hideKeyboard();
                clearInput();
                break;
            case R.id.input_singup:
                // Sign-up and vote taps only notify the listener. What happens next is decided by
                // the listener, not by this view.
                inputListener.onSignUpClicked();
                break;
            case R.id.input_vote:
                inputListener.onVoteClicked();
                break;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public interface InputListener {
        void send(String text);

        void onSignUpClicked();

        void onVoteClicked();
    }
}
