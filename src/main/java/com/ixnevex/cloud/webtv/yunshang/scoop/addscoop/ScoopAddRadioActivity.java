/*
 * Screen where a logged-in user records an audio clip, picks one topic, fills in title, content,
 * contact and an optional location, and submits them through ScoopAddPresenter. onCreate binds
 * views, reads the topic list from the intent, then runs initViews and bindListeners. A commit
 * click sets the canSubmit guard, checks login and calls collectInput, which validates the input
 * and calls publisher.commit with the upload token that onTokenSuccess stored. The presenter
 * reports back through onUploadProgress, onCommitSuccess, onCommitError, restoreCommit and the
 * coin callbacks. Every failure path re-enables the commit button and resets canSubmit.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.AudioPlayerManager;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.AudioRecorder2;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.RecordButton;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.ScoopRadioButton;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registers this activity with the router under the path name "scoop_radio".
 */
@Route(value = "scoop_radio")
public class ScoopAddRadioActivity extends BaseActivity implements ScoopAddContract.ScoopAddView{

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.add_cancel)
    TextView addCancel;
    @BindView(R.id.add_commit)
    TextView addCommit;
    @BindView(R.id.scoop_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.scoop_title)
    EditText scoopTitle;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.scoop_anonymous)
    ToggleButton scoopAnonymous;
    @BindView(R.id.scoop_content)
    EditText scoopContent;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.rule)
    TextView rule;
    /**
     * Recorder control; once a recording finishes it hides itself and shows radioPlayer instead.
     */
    @BindView(R.id.radio_btn)
    RecordButton radioBtn;
    @BindView(R.id.radio_player)
    ScoopRadioButton radioPlayer;


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.column_title)
    TextView columnTitle;
    @BindView(R.id.scoop_content_title)
    TextView scoopContentTitle;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;


    private String address;
    private List<ScoopTopicBean> topics;
    /**
     * Set by the radioGroup listener: 1 for private_button, 0 for public_button.
     */
    private int privacy = 0;
    private ScoopAddPresenter publisher;
    private LoadingDialog loadingDialog;
    private String titleValue;
    private String contentValue;
    private String anonymous;
    private String contactValue;
    private String locationValue;
    private String duration;
    private String userId;
    private String userName;
    private String headIcon;
    private int topicId;
    private Map<String, File> fileMap;
    private List<Integer> selectedTags;
    private Iterator<Integer> selectedIterator;
    private File audioFile;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private String nickName;

    /**
     * Options of the location dialog; selectedChoice indexes into this array and keeps the last
     * pick, so the dialog reopens with it preselected.
     */
    private String[] choices = {"是", "否"};
    private int selectedChoice = 0;

    /**
     * Blocks double submission. It is cleared on a commit click and set again by success, error,
     * restoreCommit, login failure or any validation return.
     */
    private boolean canSubmit = true;
    /**
     * Stays null until onTokenSuccess runs; collectInput refuses to commit without it.
     */
    private UpTokenBean upToken;

    /**
     * Static, so it is shared by every instance of this activity. onDestroy clears it with its file.
     */
    private static String recordPath;

    @Override
    public void onUploadProgress(float result) {
        // Converts the fraction to a percentage by truncation, e.g. 0.376 gives 37 and 0.999 gives
        // 99.
        int progress = (int) (result * 100);
        if (progress % 1 == 0) {
            // The percentage travels as the message's what field and is applied on the thread
            // whose looper the handler was built with.
            progressHandler.sendEmptyMessage(progress);
        }
    }

    /**
     * Static and holding only a weak reference, so queued progress messages do not keep a
     * destroyed activity reachable; a collected activity makes the message a no-op.
     */
    private static class ProgressHandler extends Handler {
        private final WeakReference<ScoopAddRadioActivity> activityRef;

        public ProgressHandler(ScoopAddRadioActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ScoopAddRadioActivity activity = activityRef.get();
            if (activity != null) {
                activity.loadingDialog.setProgress(msg.what);
            }
        }
    }

    Handler progressHandler = new ProgressHandler(this);

    /**
     * Finishes right away unless the config value integralSwitch is "1"; in that case it first
     * requests the coin reward, and onCoinSuccess or onCoinError finishes later.
     */
    @Override
    public void onCommitSuccess(String message) {
        loadingDialog.dismiss();
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
        canSubmit = true;
        // This local shadows the field of the same name.
        String userName = (String) AppContext.getInstance().getParam("userName");
        //判断是否有积分
        String param = (String) ((AppContext) getApplication()).getConfigMap().get("integralSwitch");
        if (param.equals("1")) {
            publisher.requestCoin(userName);
        } else {
            finish();
        }
    }

    @Override
    public void onCommitError(String message) {
        loadingDialog.dismiss();
        Toasty.normal(this, message, Toast.LENGTH_SHORT).show();
        enableCommit();
        canSubmit = true;
    }

    /**
     * Resets only the button and the guard; the loading dialog and messages are left to the
     * presenter's caller.
     */
    @Override
    public void restoreCommit() {
        enableCommit();
        canSubmit = true;
    }

    @Override
    public void onTokenSuccess(UpTokenBean result) {
        upToken = result;
    }

    @Override
    public void onCoinError(String error) {
        finish();
    }

    /**
     * Must run after ButterKnife.bind and after publisher and topics are set; bindListeners runs
     * after it because it uses loadingDialog.
     */
    private void initViews() {
        publisher.start();
        title.setText("添加内容");
        columnTitle.setText("内容类型");
        scoopTitle.setHint("内容标题");
        scoopContentTitle.setText("内容  (");
        rule.setText("《问答协议》");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);

        // A single selection keeps the tag list consistent with collectInput, which reads only the
        // first selected index.
        mTagFlowLayout.setMaxSelectCount(1);
        // Adapter positions index topics directly, so a selected position can be passed straight
        // to topics.get.
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topics) {
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean scoopTopicBean) {
                TextView tv = (TextView) LayoutInflater.from(ScoopAddRadioActivity.this).inflate(R.layout.item_scoop_add_tag, mTagFlowLayout, false);
                tv.setText("#" + scoopTopicBean.getName() + "#");
                return tv;
            }
        });

        // Battery-saving mode with address lookup, a 15 s HTTP timeout and a 2 s interval; the
        // listener stops the client after its first callback, so each start yields one fix.
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(15000);
        locationOption.setInterval(2000);
        //初始化定位客户端
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);

        radioBtn.setAudioRecord(new AudioRecorder2());
        radioBtn.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void onRecordFinished(String audioPath, float time) {
                // Stored in the static recordPath, which collectInput reads and resetRecord
                // deletes.
                recordPath = audioPath;
                radioBtn.setVisibility(View.GONE);
                radioPlayer.setVisibility(View.VISIBLE);
                radioPlayer.setPlayerPath(audioPath);

            }
        });

        radioPlayer.setDeleteListener(new ScoopRadioButton.DeleteListener() {
            @Override
            public void onDelete() {
                //删除录音
                resetRecord();
                // Cleared after resetRecord, because resetRecord deletes the file by this path.
                recordPath = null;
            }
        });

    }

    /**
     * Checks title, then topic, then the audio file. Each failed check shows a toast, re-enables
     * the button, resets canSubmit, dismisses the dialog and returns without committing.
     */
    private void collectInput() {
        titleValue = scoopTitle.getText().toString();
        if (StringUtils.isEmpty(titleValue)) {
            Toasty.normal(this, "标题不能为空！", Toast.LENGTH_SHORT).show();
            enableCommit();
            canSubmit = true;
            loadingDialog.dismiss();
            return;
        }

        // Content is optional; empty content is sent as "".
        contentValue = scoopContent.getText().toString();
        if (StringUtils.isEmpty(contentValue)) {
            contentValue = "";
        }

        //Save Topic Id
        selectedTags = new ArrayList<>();
        // Copies the selected positions; with a max select count of 1, at most one is present.
        selectedIterator = mTagFlowLayout.getSelectedList().iterator();
        while (selectedIterator.hasNext()) {
            selectedTags.add(selectedIterator.next());
        }
        if (selectedTags.size() > 0) {
            ScoopTopicBean topicBean = topics.get(selectedTags.get(0));
            topicId = topicBean.getId();
        } else {
            Toasty.normal(this, "请选择类型！", Toast.LENGTH_SHORT).show();
            enableCommit();
            canSubmit = true;
            loadingDialog.dismiss();
            return;
        }

        // Duration is formatted even when nothing was recorded.
        duration = DateUtils.formatDuration(radioPlayer.getDuration());
        //保存路径
        String filePath = recordPath + "";
        // Submitting without a recording is allowed: audioFile stays null and the commit gets an
        // empty path list with a count of 0. An existing file of zero length is rejected.
        if (StringUtils.isEmpty(recordPath)) {
            audioFile = null;
        } else {
            audioFile = new File(recordPath);
            if (audioFile.exists() && audioFile.length() == 0) {
                Toasty.normal(this, "资源出错！").show();
                enableCommit();
                canSubmit = true;
                loadingDialog.dismiss();
                return;
            }
        }

        contactValue = contact.getText().toString();
        if (StringUtils.isEmpty(contactValue)) {
            contactValue = "";
        }
        locationValue = mLocation.getText().toString();
        // The placeholder text, or an empty label, is sent as an empty location.
        if ("所在地址".equals(locationValue) || StringUtils.isEmpty(locationValue)) {
            locationValue = "";
        }

        userName = (String) AppContext.getInstance().getParam("userName");
        headIcon = (String) AppContext.getInstance().getParam("headicon");
        nickName = (String) AppContext.getInstance().getParam("nickName");
        // A checked anonymous toggle sends "0"; an unchecked one sends "1".
        if (scoopAnonymous.isChecked()) {
            anonymous = "0";
        } else {
            anonymous = "1";
        }
        // onCommitError dismisses the dialog and resets the guard; publisher.start is then called
        // again before returning.
        if (upToken == null) {
            onCommitError("token错误");
            publisher.start();
            return;
        }
        // Holds at most one path; its size is passed as the file count.
        List<String> audioPaths = new ArrayList<>();
        if (audioFile != null) {
            audioPaths.add(recordPath);
        }
        publisher.commit(anonymous, titleValue, contentValue, "2", nickName, topicId + "", userName, headIcon, duration,
                contactValue, locationValue, audioPaths, audioPaths.size(), upToken.getUptoken(), upToken.getPrefix());
    }

    /**
     * Besides enabling the button, it swaps text color and background so its state is visible.
     */
    private void enableCommit() {
        addCommit.setEnabled(true);
        addCommit.setTextColor(getResources().getColor(R.color.global_base));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_on);
    }

    private void disableCommit() {
        addCommit.setEnabled(false);
        addCommit.setTextColor(getResources().getColor(R.color.global_gray_lv2));
        addCommit.setBackgroundResource(R.drawable.scoop_commit_off);
    }

    private void bindListeners() {

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.private_button) {
                    privacy = 1;
                } else if (checkedId == R.id.public_button) {
                    privacy = 0;
                }
            }
        });

        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleDialog ruleDialog = new RuleDialog(ScoopAddRadioActivity.this);
                ruleDialog.setCancelable(true);
                ruleDialog.show();
            }
        });

        addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is cleared before the asynchronous login check, so taps made while it
                // is pending are ignored until a callback resets it.
                if (canSubmit) {
                    canSubmit = false;
                    loadingDialog.show();
                    LoginChecker.checkLogin(ScoopAddRadioActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onError(String errorMsg) {
                            loadingDialog.dismiss();
                            canSubmit = true;
                        }

                        @Override
                        public void onResult(boolean isLoggedIn) {
                            if (isLoggedIn) {
                                // Disabled before validation; collectInput's failure paths
                                // re-enable it.
                                disableCommit();
                                collectInput();
                            } else {
                                loadingDialog.dismiss();
                                NavigationUtils.toLogin(ScoopAddRadioActivity.this, 0);
                                Toasty.normal(ScoopAddRadioActivity.this, "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                canSubmit = true;
                            }
                        }
                    });
                }

            }
        });

        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1; the dialog appears only after the fine-location permission is
                // granted.
                String[] per = {Manifest.permission.ACCESS_FINE_LOCATION};
                PermissionUtils.requestPermissions(ScoopAddRadioActivity.this, 1, per, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ScoopAddRadioActivity.this);
                        builder.setTitle("是否显示当前所在地理位置？");
                        builder.setSingleChoiceItems(choices, selectedChoice, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedChoice = which;
                            }
                        });
                        builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "Yes" starts a single location fix; any other choice restores
                                // the placeholder text.
                                if ("是".equalsIgnoreCase(choices[selectedChoice])) {
                                    locationClient.startLocation();
                                } else {
                                    mLocation.setText("所在地址");
                                }
                                dialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showDeniedDialog(ScoopAddRadioActivity.this);
                    }
                });


            }
        });

        scoopContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters in UTF-16 units of the full content, not of the changed range.
                currentNum.setText("" + scoopContent.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        scoopTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断标题是否为空
                if (StringUtils.isEmpty(s.toString())) {
                    disableCommit();
                } else {
                    enableCommit();
                }
            }
        });

        // Dismissal, including a user cancel since the dialog is cancelable, cancels OkHttp
        // requests tagged with this activity.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                OkHttpUtils.getInstance().cancelTag(ScoopAddRadioActivity.this);
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_add_radio);

        //状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black_40per));
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ButterKnife.bind(this);
        publisher = new ScoopAddPresenter(this);
        Intent intent = getIntent();
        // Reads the topic list from the "taglist" extra and drops its first entry before the
        // adapter is built, so tag positions map to the remaining topics.
        topics = (List<ScoopTopicBean>) intent.getExtras().getSerializable("taglist");
        topics.remove(0);
        initViews();
        bindListeners();
    }

    /**
     * Deletes any recording and clears the shared static path, then releases the location client
     * if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放掉音频播放器
        resetRecord();
        recordPath = null;
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "添加视频内容");
        MobclickAgent.onPageEnd("添加视频内容");
        MobclickAgent.onPause(this);
        //释放掉音频播放器
        AudioPlayerManager.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "添加视频内容");
        MobclickAgent.onPageStart("添加视频内容");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onCoinSuccess(CoinBean result) {
        Toasty.normal(this, "发布成功，获得" + result.getCoin() + "金币！").show();
        finish();
    }

    /**
     * Stops playback, shows the record button again and deletes the file at recordPath. The path
     * itself is kept; callers null it afterwards.
     */
    public void resetRecord(){
        if (radioPlayer != null) {
            radioPlayer.stopPlaying();
        }
        radioPlayer.setVisibility(View.GONE);
        radioBtn.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(recordPath)) {
            new File(recordPath).delete();
        }
    }

    /**
     * On success the address is the district, street, street number, AOI name and building id
     * joined with no separators. On an error code it shows the placeholder text.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName() + amapLocation.getBuildingId();
                    mLocation.setText(address);
                } else {
                    //定位失败
                    Toasty.normal(ScoopAddRadioActivity.this, "定位失败！", Toast.LENGTH_SHORT).show();
                    mLocation.setText("所在地址");
                }
            }
            // Runs for every callback, including a null location, so one startLocation gives one
            // update.
            locationClient.stopLocation();
        }
    };
}
