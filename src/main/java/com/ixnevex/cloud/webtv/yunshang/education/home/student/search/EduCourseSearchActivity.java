/*
 * Lets the user type a course search keyword or pick one from stored history, then opens the
 * "edu_search_detail" route with the keyword, a scope flag chosen in the spinner, and the search
 * type from the launching intent. Three paths lead there: the keyboard search action, a tap on a
 * history tag, and the search button, and all three send the same extras. History is read from
 * Hawk under "edu_histroy" and redrawn by loadHistory at start, after the user deletes it, and
 * whenever an EduSearchDetailClosedEvent arrives on the event bus. The search button's label also
 * serves as state: empty input turns it into a cancel that closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.search;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.DialogHelperCompat.AlertDialogBuilder;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(value = "edu_course_search")
public class EduCourseSearchActivity extends NewBaseActivity {
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.history_delete_btn)
    ImageButton historyDeleteBtn;
    @BindView(R.id.history_layout)
    TagFlowLayout historyLayout;
    @BindView(R.id.search_txt_delete)
    ImageButton searchDeleteBtn;

    /**
     * Tag click positions are looked up in this list, so it must hold the same entries the tag
     * adapter shows.
     */
    private List<String> historyList = new ArrayList<>();

    /**
     * Keyword sent to the search route; it is updated on every edit, on the keyboard action, on a
     * history tap and when the input is cleared.
     */
    private String keyword;

    /**
     * Passed through unchanged to the search route; it is set from the intent's "type" extra,
     * which defaults to 0.
     */
    private int searchType = 0;
    /**
     * Scope flag sent as "isLocal"; only the spinner listener changes it, so it stays false until
     * the spinner reports a selection.
     */
    private boolean isLocal;

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // Whitespace-only input counts as empty: for "  " the clear button is hidden and
                // the button shows the cancel label, so pressing it closes the screen instead of
                // searching.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                    searchDeleteBtn.setVisibility(View.VISIBLE);
                } else {
                    searchDeleteBtn.setVisibility(View.GONE);
                    searchBtn.setText("取消");
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    hideSoftInput(v.getWindowToken());
                    Router.build("edu_search_detail").with("isLocal", isLocal).with("keyWord", keyword).with("type", searchType).go(EduCourseSearchActivity.this);
                }
                // Returning false lets the default editor handling continue after the route has
                // been opened.
                return false;
            }
        });

        historyLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped tag's position picks the keyword, and writing it into the box fires
                // the text watcher, which switches the button to the search label.
                keyword = historyList.get(position);
                searchTxt.setText(keyword);
                Router.build("edu_search_detail").with("isLocal", isLocal).with("keyWord", keyword).with("type", searchType).go(EduCourseSearchActivity.this);
                return false;
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is the only one that clears isLocal; position 0 and any other
                // position set it.
                switch (position) {
                    case 0: {
                        isLocal = true;
                        break;
                    }
                    case 1: {
                        isLocal = false;
                        break;
                    }
                    default: {
                        isLocal = true;
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void init() {
        // Registered so that any EduSearchDetailClosedEvent reloads the history. onDestroy unregisters it.
        EventBusHelper.getInstance().register(this);
        // The spinner entries come from the edu_course_search array resource, with one layout for
        // the closed spinner and another for the drop-down rows.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.edu_course_search, R.layout.edu_spinner_search_layout);
        adapter.setDropDownViewResource(R.layout.edu_spinner_item_layout);
        spinner.setPopupBackgroundResource(R.drawable.edu_spinner_search_bg);
        // Drops the popup 25 dp below the spinner's top, converted to pixels for the screen's
        // density.
        spinner.setDropDownVerticalOffset(StringUtils.dp2px(this, 25));
        spinner.setBackgroundColor(Color.TRANSPARENT);
        spinner.setAdapter(adapter);

        searchType = getIntent().getIntExtra("type", 0);
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    // Shows the stored search history, or hides the history area when there is none
    private void loadHistory() {
        // Clearing first keeps repeated reloads from adding the same entries twice.
        historyList.clear();
        List<String> list = Hawk.get("edu_histroy");
        // Both a null and an empty stored list hide the history area and its delete button.
        if (list != null && list.size() > 0) {
            historyDeleteBtn.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            historyList.addAll(list);
            // A new adapter is built on each load so the tags show the refreshed list.
            historyLayout.setAdapter(new TagAdapter<String>(historyList) {
                @SuppressLint("SetTextI18n")
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView view = (TextView) LayoutInflater.from(EduCourseSearchActivity.this).inflate(R.layout.item_edu_history, historyLayout, false);
                    view.setText(o);
                    return view;
                }
            });
        } else {
            historyDeleteBtn.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void refresh(EventMessages.EduSearchDetailClosedEvent object) {
        // A null event is ignored; any other closing event reloads the history from storage.
        if (object != null) {
            loadHistory();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_course_search;
    }

    @OnClick({R.id.history_delete_btn, R.id.search_btn, R.id.search_txt_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.history_delete_btn:
                // Deletion asks for confirmation first; only the positive button removes the
                // "edu_histroy" key, after which loadHistory hides the now-empty area.
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle("提示", R.color.global_black_lv1)
                        .setMessage("是否确定删除历史记录？", R.color.global_black_lv2)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Hawk.delete("edu_histroy");
                                loadHistory();
                                searchDeleteBtn.setVisibility(View.GONE);
                            }
                        }, R.color.global_base)
                        .setNegativeButton("取消", null, R.color.global_gray_lv2)
                        .show();
                break;
            case R.id.search_btn:
                // The label set by the text watcher decides the action: the cancel label closes
                // the screen, and any other label opens the search route with the current keyword,
                // scope and type.
                if (searchBtn.getText().toString().equals("取消")) {
                    finish();
                } else {
                    Router.build("edu_search_detail").with("isLocal", isLocal).with("keyWord", keyword).with("type", searchType).go(this);
                }
                break;
            case R.id.search_txt_delete:
                // Clearing the text fires the watcher, which restores the cancel label and hides
                // this clear button.
                keyword = "";
                searchTxt.setText("");
                break;
            default:
                break;
        }
    }
}
