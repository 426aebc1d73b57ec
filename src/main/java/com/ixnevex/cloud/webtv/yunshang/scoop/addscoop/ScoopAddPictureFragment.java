/*
 * Builds a form for posting a picture item: title, content, contact, an optional address from AMap
 * location, and up to nine images picked through PictureSelector, then hands it all to a
 * ScoopAddPresenter that uploads and submits. The fragment inflates its view once, and lazyLoad
 * runs initView then bindListeners a single time, only after the view exists and the page is
 * visible. mediaList backs the image grid and normally ends with the addMedia placeholder tile,
 * while selectedPaths keeps one path per picked item in the same order. A commit tap checks login,
 * disables the button and calls submitScoop, which needs the upload token stored by
 * onTokenSuccess. The presenter reports back through onUploadProgress, onCommitError,
 * onCommitSuccess and restoreCommit, and submitEnabled blocks a second submit until one of the
 * paths clears it.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.view.AddPictureView.GridImageView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the view side of ScoopAddContract, so the presenter drives the dialog, token and form
 * reset through the callback methods near the end of the class.
 */
public class ScoopAddPictureFragment extends BaseFragment implements ScoopAddContract.ScoopAddView {
    @BindView(R.id.add_cancel)
    TextView addCancel;
    @BindView(R.id.add_commit)
    TextView addCommit;
    @BindView(R.id.column_title)
    TextView columnTitle;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.current_num)
    TextView currentNum;
    @BindView(R.id.content_images)
    RecyclerView mContentRecyclerView;
    @BindView(R.id.scoop_picture)
    GridImageView mGridView;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.scoop_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.scoop_anonymous)
    ToggleButton scoopAnonymous;
    @BindView(R.id.scoop_content)
    EditText scoopContent;
    @BindView(R.id.scoop_content_title)
    TextView scoopContentTitle;
    @BindView(R.id.scoop_title)
    EditText scoopTitle;
    @BindView(R.id.scoop_type)
    LinearLayout scoopType;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Created in onCreateView before lazyLoad, because loadData reaches initView, which calls
     * presenter.start().
     */
    private ScoopAddPresenter presenter;

    private ContentImageAdapter contentAdapter;

    /**
     * Items whose g() ends with "1" are drawn as the add-image tile, and most code paths keep such
     * an item last in this list.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Created in initView and filled in onActivityResult in the same order as mediaList, so index
     * i here matches mediaList item i; the delete button removes the same index from both lists.
     */
    private List<String> selectedPaths;
    private int imageCount = 0;

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient locationClient = null;

    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption locationOption = null;

    private String locationText;

    private String contactText;

    /**
     * Placeholder appended after the real images; initView and resetForm create a fresh one.
     */
    private LocalMedia addMedia;

    private String[] yesNoOptions = {"是", "否"};
    /**
     * Index into yesNoOptions, kept across dialogs so the location dialog reopens on the last
     * choice; 0 selects "是".
     */
    private int selectedOption = 0;

    private String pageTitle;
    private String scoopTitleText;
    private String contentText;
    private String userName;
    private String headIcon;
    private String nickName;
    /**
     * "0" when the anonymous toggle is checked and "1" otherwise, as set in submitScoop.
     */
    private String anonymousFlag;

    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    String mLocationStr = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName() + amapLocation.getBuildingId();
                    // submitScoop reads this label back as the location to send.
                    mLocation.setText(mLocationStr);
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Toasty.normal(getContext(), "定位失败！", Toast.LENGTH_SHORT).show();
                    // The placeholder text is later treated by submitScoop as "no location" and
                    // sent as an empty string.
                    mLocation.setText("所在地址");
                    String errorStr = "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo();
                }
            }
            // Stops after every callback, including a null result, so each "是" choice gives one
            // reading even though locationOption sets a 2000 ms interval.
            locationClient.stopLocation();
        }
    };
    private List<ScoopTopicBean> topics;
    /**
     * Cached so onCreateView inflates and binds only once; viewCreated and dataLoaded are the two
     * guards lazyLoad checks.
     */
    private View rootView;
    private boolean viewCreated;
    private boolean dataLoaded;
    /**
     * Created in initView and shown for the whole submit; its dismiss listener cancels OkHttp
     * requests tagged with the activity, so every dismiss also stops in-flight requests.
     */
    private LoadingDialog progressDialog;
    private String channelId;
    /**
     * Filled only by onTokenSuccess; submitScoop will not commit while it is null.
     */
    private UpTokenBean upToken;
    /**
     * Guards against double submission: the commit click sets it false, and the error, success,
     * login-failure, empty-title, missing-token and restoreCommit paths set it back to true.
     */
    private boolean submitEnabled = true;

    /**
     * Holds the fragment through a WeakReference so a queued message does not keep a destroyed
     * fragment reachable; msg.what carries the whole-number percent.
     */
    private static class FragmentHandler extends Handler {
        private final WeakReference<ScoopAddPictureFragment> activityRef;

        public FragmentHandler(ScoopAddPictureFragment fragment) {
            this.activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ScoopAddPictureFragment fragment = activityRef.get();
            if (fragment == null) {
                return;
            }
            // Relies on initView having created progressDialog before any upload starts.
            fragment.progressDialog.setProgress(msg.what);
        }
    }

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the fragment, and onUploadProgress posts to it so setProgress runs on that thread.
     */
    private final Handler handler = new FragmentHandler(this);

    //初始化照片
    private void openPicker() {
        // Passes mediaList as the already-chosen items; the holder's click removes the placeholder
        // first so only real items go in. The result comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .l(PictureMimeType.o())
                .m(4)
                .r(9)
                .C(PictureConfig.MULTIPLE)
                .n(true)
                .w(true)
                .q(true)
                .b(false)
                .B(mediaList)//已选择数据
                .t(100)
                .h(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Returns the form to its first state. enableCommit runs first, but clearing scoopTitle then
     * fires the title watcher, which disables the commit button again because the title is now
     * empty.
     */
    private void resetForm() {
        enableCommit();
        scoopTitle.setText("");
        scoopContent.setText("");
        contact.setText("");
        mLocation.setText("所在地址");
        selectedMedia.clear();
        selectedPaths.clear();
        // With imagePaths null, a later submit with no pictures passes null to presenter.commit.
        imagePaths = null;
        mediaList.clear();
        // A new placeholder is created and appended so the grid shows only the add tile after the
        // reset.
        addMedia = new LocalMedia();
        addMedia.w("1");
        mediaList.add(addMedia);
        contentAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Runs before the views are set up. Whatever this start does, the upload token is only
        // stored when the presenter calls onTokenSuccess.
        presenter.start();

        title.setText(pageTitle);
        columnTitle.setText("内容类型");
        scoopTitle.setHint("内容标题");
        scoopContentTitle.setText("内容  (");
        rule.setText("《问答协议》");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        params.setMargins(0, 46, 0, 0);
        topLayout.setLayoutParams(params);

        // These lists replace the field initial values; mediaList starts holding just the
        // placeholder, so the grid first shows a single add tile.
        selectedPaths = new ArrayList<>();
        mediaList = new ArrayList<>();
        addMedia = new LocalMedia();
        addMedia.w("1");
        mediaList.add(addMedia);

        // The type chooser row is hidden, so this form never shows a content-type choice.
        scoopType.setVisibility(View.GONE);

        //提交等待
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setMessage("提交中...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelable by back press; that dismiss also reaches the listener set in bindListeners
        // and cancels pending requests.
        progressDialog.setCancelable(true);

        //话题标签
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(topics) {
            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean temp) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scoop_add_tag, mTagFlowLayout, false);
                tv.setText("#" + temp.getName() + "#");
                return tv;
            }
        });

        //声明AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Address lookup is needed for the district, street and building fields that
        // locationListener joins into the label.
        locationOption.setNeedAddress(true);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(15000);
        //设置发送定位请求的时间间隔
        locationOption.setInterval(2000);
        //初始化AMapLocationClient
        locationClient = new AMapLocationClient(getContext().getApplicationContext());
        // The option must be set before startLocation is called in the address dialog.
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(locationListener);

        // Three columns, so for example four images plus the placeholder fill one full row and two
        // cells of the next.
        mContentRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mContentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        contentAdapter = new ContentImageAdapter();
        mContentRecyclerView.setAdapter(contentAdapter);
    }

    //提交信息
    private void submitScoop() {
        scoopTitleText = scoopTitle.getText().toString();
        if (StringUtils.isEmpty(scoopTitleText)) {
            //提示标题不能为空
            Toasty.normal(getActivity(), "标题不能为空！", Toast.LENGTH_SHORT).show();
            enableCommit();
            progressDialog.dismiss();
            submitEnabled = true;
            return;
        }
        contentText = scoopContent.getText().toString();
        if (StringUtils.isEmpty(contentText)) {
            contentText = "";
        }

        // With no selections, imagePaths keeps its earlier value, which is null at start and after
        // resetForm.
        if (selectedPaths.size() > 0) {
            imagePaths = new ArrayList<>();
            imagePaths.addAll(selectedPaths);
        }

        contactText = contact.getText().toString();
        if (StringUtils.isEmpty(contactText)) {
            contactText = "";
        }

        locationText = mLocation.getText().toString();
        // The placeholder label counts as no location, so only an address set by locationListener
        // is sent.
        if ("所在地址".equals(locationText) || StringUtils.isEmpty(locationText)) {
            locationText = "";
        }

        // User data comes from AppContext parameters cast to String; a missing value gives null in
        // the commit arguments.
        String account = (String) AppContext.getInstance().getParam("userName");
        String headIconPath = (String) AppContext.getInstance().getParam("headicon");
        userName = account;            //用户账号
        headIcon = headIconPath;        //用户头像
        nickName = (String) AppContext.getInstance().getParam("nickName");

        // A checked anonymous toggle maps to "0", an unchecked one to "1".
        if (scoopAnonymous.isChecked()) {
            anonymousFlag = "0";
        } else {
            anonymousFlag = "1";
        }

        if (upToken != null) {
            presenter.commit(anonymousFlag, scoopTitleText, contentText, "0", nickName, channelId, userName, headIcon, "", contactText, locationText, imagePaths, imageCount, upToken.getUptoken(), upToken.getPrefix());
        } else {
            Toast.makeText(getContext(), "token错误", Toast.LENGTH_SHORT).show();
            enableCommit();
            progressDialog.dismiss();
            submitEnabled = true;
            presenter.start();
        }
    }

    /**
     * dataLoaded is set first so a second lazyLoad cannot repeat the setup. initView must run
     * before bindListeners, which uses progressDialog and the adapter that initView creates.
     */
    private void loadData() {
        dataLoaded = true;
        initView();
        bindListeners();
    }

    /**
     * Sets fields through setters instead of arguments; newInstance uses a fixed channel id, while
     * newInstanceWithChannel takes it from the caller.
     */
    public static ScoopAddPictureFragment newInstance(String title) {
        ScoopAddPictureFragment fragment = new ScoopAddPictureFragment();
        fragment.setPageTitle(title);
        fragment.setChannelId("211");
        return fragment;
    }

    public static ScoopAddPictureFragment newInstanceWithChannel(String title, String channel) {
        ScoopAddPictureFragment fragment = new ScoopAddPictureFragment();
        fragment.setPageTitle(title);
        fragment.setChannelId(channel);
        return fragment;
    }

    /**
     * Builds a unique file name from a random UUID plus a ".png" suffix.
     */
    private String randomImageName() {
        return UUID.randomUUID().toString() + ".png";
    }

    @Override
    @SuppressLint("InflateParams")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_scoop_add_pic, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;

            presenter = new ScoopAddPresenter(this);

            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        // Setup needs all three: the page visible, the views bound, and no earlier load.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(intent);
                // An empty result leaves a non-empty mediaList as it was, so cancelling the picker
                // keeps the earlier images.
                if (selectedMedia.size() >= 1 || mediaList.size() <= 0) {
                    mediaList.clear();
                    mediaList.addAll(selectedMedia);
                }
                if (mediaList != null && mediaList.size() > 0) {
                    selectedPaths.clear();
                    for (int i = 0; i < mediaList.size(); i++) {
                        LocalMedia media = mediaList.get(i);
                        String path;
                        // The path comes from b() when m() is true and l() is false, from a() when
                        // l() is true, and from g() otherwise.
                        if (media.m() && !media.l()) {
                            path = media.b();
                        } else if (media.l() || (media.m() && media.l())) {
                            path = media.a();
                        } else {
                            path = media.g();
                        }
                        selectedPaths.add(path);
                    }
                }
                // Runs on every result, so the grid always ends with the add tile after picking.
                mediaList.add(addMedia);
                contentAdapter.notifyDataSetChanged();
                mContentRecyclerView.invalidate();
                break;
        }
    }

    public void setPageTitle(String title) {
        this.pageTitle = title;
    }

    public void setChannelId(String channel) {
        this.channelId = channel;
    }

    /**
     * Controls only the button's enabled state and look; the submitEnabled flag is tracked
     * separately.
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

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // Requests focus on touch-down and returns false so normal handling, including the click
        // listener below, still runs.
        contact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    contact.requestFocus();
                }
                return false;
            }
        });
        // The cast means the host activity must be a HomeActivity when these fields are clicked.
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        });
        scoopTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scoopTitle.requestFocus();
                }
                return false;
            }
        });
        scoopTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        });
        scoopContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scoopContent.requestFocus();
                }
                return false;
            }
        });
        scoopContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).hideTabBar();
            }
        });
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleDialog dialog = new RuleDialog(getActivity());
                dialog.setCancelable(true);
                dialog.show();
            }
        });
        // Clears every field and image back to the initial form.
        addCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 将界面设置为初始状态
                resetForm();
            }
        });
        addCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before the async login check so repeated taps during the
                // check are ignored.
                if (submitEnabled) {
                    submitEnabled = false;

                    // Shown before the login check, so every outcome below must dismiss it or go
                    // on to submit.
                    progressDialog.show();
                    LoginChecker.checkLogin(getActivity(), new LoginChecker.LoginCallback() {
                        @Override
                        public void onError(String message) {
                            progressDialog.dismiss();
                            submitEnabled = true;
                        }

                        @Override
                        public void onResult(boolean loggedIn) {
                            if (loggedIn) {
                                // The button is disabled before submitting; submitScoop's failure
                                // paths and restoreCommit turn it back on.
                                disableCommit();
                                submitScoop();
                            } else {
                                progressDialog.dismiss();
                                NavigationUtils.toLogin(getContext(), 0);
                                Toasty.normal(getActivity(), "尚未登录或登录已失效！", Toast.LENGTH_SHORT).show();
                                submitEnabled = true;
                            }
                        }
                    });
                }
            }
        });
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for fine location with request code 1, and only on grant shows the yes/no
                // dialog.
                PermissionUtils.requestPermissions(ScoopAddPictureFragment.this, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("是否显示当前所在地理位置？");
                        builder.setSingleChoiceItems(yesNoOptions, selectedOption, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedOption = which;
                            }
                        });
                        builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "是" starts one location request, whose listener stops the client
                                // after the first result; "否" restores the placeholder label.
                                if ("是".equalsIgnoreCase(yesNoOptions[selectedOption])) {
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
                        PermissionUtils.showDeniedDialog(getActivity());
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
                // Shows the full current length of the content; for example, typing "abc" shows 3.
                currentNum.setText(scoopContent.getText().toString().length() + "");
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
                // Keeps the commit button enabled only while the title has text, which matches the
                // empty-title check in submitScoop.
                if (StringUtils.isEmpty(s.toString())) {
                    disableCommit();
                } else {
                    enableCommit();
                }
            }
        });

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels OkHttp requests tagged with the host activity whenever the dialog
                // closes, whether on success, error or back press.
                OkHttpUtils.getInstance().cancelTag(getActivity());
            }
        });
    }

    /**
     * Copy of selectedPaths made at submit time and passed to presenter.commit.
     */
    private List<String> imagePaths;

    @Override
    public void onUploadProgress(float percent) {
        // Scales the fraction to a whole percent, so 0.457 becomes 45, which travels as msg.what
        // to the progress dialog.
        int tmp = (int) (percent * 100);
        if (tmp % 1 == 0) {
            handler.sendEmptyMessage(tmp);
        }
    }

    @Override
    public void onTokenSuccess(UpTokenBean upToken) {
        this.upToken = upToken;
    }

    @Override
    public void onCommitError(String message) {
        progressDialog.dismiss();
        Toasty.normal(getActivity(), message, Toast.LENGTH_SHORT).show();
        submitEnabled = true;
    }

    @Override
    public void onCommitSuccess(String message) {
        progressDialog.dismiss();
        Toasty.normal(getActivity(), message, Toast.LENGTH_SHORT).show();
        submitEnabled = true;
        resetForm();
    }

    @Override
    public void restoreCommit() {
        enableCommit();
        submitEnabled = true;
    }

    /**
     * A tap on the last cell opens the picker and a tap on an image opens the browser. Example
     * with [a, b, add]: tapping 2 removes the placeholder and opens the picker with [a, b];
     * tapping 0 opens ImageBrowser at 0 with the g() values of a and b.
     */
    class ContentImageHolder extends RecyclerView.ViewHolder {
        ImageView contentImage;
        ImageView deleteButton;

        public ContentImageHolder(View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.content_img);
            deleteButton = itemView.findViewById(R.id.image_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size check comes first so get(size - 1) is never called on an empty
                    // list.
                    if (mediaList.size() == 0 || !mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                        mediaList.add(addMedia);
                    }
                    if (getLayoutPosition() == mediaList.size() - 1) {
                        mediaList.remove(mediaList.size() - 1);
                        openPicker();
                    } else {
                        ArrayList<String> arr = new ArrayList<>();
                        for (int i = 0; i < mediaList.size() - 1; i++) {
                            arr.add(mediaList.get(i).g());
                        }
                        ImageBrowser.show(getContext(), v, getLayoutPosition(), arr);
                    }
                }
            });
        }
    }

    public class ContentImageAdapter extends RecyclerView.Adapter<ContentImageHolder> {

        ContentImageAdapter() {
        }

        /**
         * The placeholder gets the add icon and no delete button. Real items get a delete button
         * tagged with their position, and each shows its image through Glide unless it sits in the
         * last cell.
         */
        @Override
        public void onBindViewHolder(ContentImageHolder holder, final int position) {
            if (mediaList.get(position).g().endsWith("1")) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                holder.contentImage.setOnTouchListener(null);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                // The tag holds the bind-time position; the delete handler reads it back instead
                // of capturing a value that could go stale.
                holder.deleteButton.setTag(position);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the same index from both lists keeps them parallel; deleting 0
                        // from [a, b, add] leaves [b, add] and paths [pb].
                        if (!mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                            mediaList.add(addMedia);
                        }
                        int index = (int) v.getTag();
                        mediaList.remove(index);
                        selectedPaths.remove(index);
                        // A full rebind gives each remaining delete button the new position as its
                        // tag; without it later deletes would remove the wrong index.
                        contentAdapter.notifyDataSetChanged();
                        mContentRecyclerView.invalidate();
                    }
                });
                if (position == mediaList.size() - 1) {
                    holder.contentImage.setImageResource(R.drawable.icon_add_iamge);
                    holder.contentImage.setOnTouchListener(null);
                } else {
                    Glide.with(getActivity())
                            .load(mediaList.get(position).g())
                            .into(holder.contentImage);
                    // Puts the placeholder back on touch-down if it is missing, and returns false
                    // so the cell's click still fires.
                    holder.contentImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                if (!mediaList.get(mediaList.size() - 1).g().endsWith("1")) {
                                    mediaList.add(addMedia);
                                }
                            }
                            return false;
                        }
                    });
                }
            }
        }

        @Override
        public ContentImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because the RecyclerView attaches the cell itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_img_list, parent, false);
            ContentImageHolder holder = new ContentImageHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder, so a grid with n images reports n + 1 cells.
            return mediaList.size();
        }
    }

    @Override
    public void onCoinSuccess(CoinBean bean) {

    }

    @Override
    public void onCoinError(String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
