/*
 * Runs a keyword search against one institution's activities and streets and lists the matches,
 * activities first; tapping a match opens its own detail screen. Each non-empty keyword is moved
 * to the front of a history list kept through SpUtils. The history is shown as tappable tags that
 * run the search again. The adapter reads the results list directly, so each response clears and
 * refills that list before notifying the adapter. The loading mask then shows either the error or
 * the outcome.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSearchBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeRequest;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import storage.prefs.core.SpUtils;

/**
 * Searches the portal's activities and streets by keyword ("practice_search", extra "id" the
 * institution). The keywords searched are kept as a history to tap again or clear.
 */
@Route("practice_search")
public class PracticeSearchActivity extends BaseActivity {
    /**
     * Key under which SpUtils keeps the keyword history; clearing the history removes this key.
     */
    private static final String HISTORY = "practice_search_history";
    @BindView(R.id.commit_cancel_btn)
    TextView commitCancelBtn;
    @BindView(R.id.search_keywords)
    EditText searchKeywords;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /** The activities (PracticeAcitivityBean) and streets (PracticeListBean) found. */
    private final List<Object> results = new ArrayList<>();
    /**
     * Institution id from the "id" extra; it is sent with every search and passed on to both
     * detail screens.
     */
    private String instId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_search);
        ButterKnife.bind(this);
        instId = getIntent().getStringExtra("id");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads results directly, so changes to that list only appear after
        // notifyDataSetChanged.
        CommonAdapter<Object> adapter = new CommonAdapter<Object>(this, R.layout.item_practice_search, results) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // Any item that is not a PracticeAcitivityBean is cast to PracticeListBean, so
                // results must hold only these two types.
                boolean act = item instanceof PracticeAcitivityBean;
                holder.setText(R.id.title, act ? ((PracticeAcitivityBean) item).getName() : ((PracticeListBean) item).getName());
                holder.setText(R.id.tag, act ? "活动" : "阵地");
                holder.getConvertView().setOnClickListener(v -> open(item));
            }
        };
        recycleView.setAdapter(adapter);
        // Searches on the keyboard's search action or on an Enter key event. Returning false
        // leaves the event to the default handling.
        searchKeywords.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                search(searchKeywords.getText().toString().trim());
            }
            return false;
        });
        showHistory();
    }

    /**
     * Returns the stored history, or a new empty list when nothing is stored, so callers never get
     * null.
     */
    private List<String> history() {
        List<String> list = SpUtils.get(HISTORY);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Rebuilds the tags from storage. The history layout is hidden when the list is empty, for
     * example right after it is cleared.
     */
    private void showHistory() {
        final List<String> words = history();
        historyLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowlayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(PracticeSearchActivity.this).inflate(R.layout.practice_spinner_item_layout, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        // A tapped tag fills the search box and runs the search again, which also moves that word
        // to the front of the history.
        flowlayout.setOnTagClickListener((view, position, parent) -> {
            searchKeywords.setText(words.get(position));
            search(words.get(position));
            return true;
        });
    }

    /**
     * Empty input only shows a toast and stores nothing; the text from the search box is trimmed
     * before it arrives here.
     */
    void search(String keyword) {
        if (keyword.isEmpty()) {
            showToast2("搜索内容不能为空！", 0);
            return;
        }
        // Removes any earlier copy before inserting at the front, so each word appears once, most
        // recent first: [a, b, c] searched with "b" becomes [b, a, c].
        List<String> words = history();
        words.remove(keyword);
        words.add(0, keyword);
        SpUtils.put(HISTORY, words);
        showHistory();
        loadMask.setStatus(LoadingLayout.Loading);
        PracticeRequest.get("search", this, new PracticeRequest.Result<PracticeSearchBean>() {
            @Override
            public void onSuccess(PracticeSearchBean data) {
                // Old matches are dropped before the new ones are added, activities before
                // streets; a null section is skipped.
                results.clear();
                if (data.getAct() != null) {
                    results.addAll(data.getAct());
                }
                if (data.getInst() != null) {
                    results.addAll(data.getInst());
                }
                recycleView.getAdapter().notifyDataSetChanged();
                loadMask.setEmptyText("暂无相关内容");
                loadMask.setStatus(results.isEmpty() ? 1 : 0);
            }

            @Override
            public void onFailure(String msg) {
                // Clears earlier matches so stale results are not left behind the error mask.
                results.clear();
                recycleView.getAdapter().notifyDataSetChanged();
                loadMask.setErrorText(msg);
                loadMask.setStatus(LoadingLayout.Error);
            }
        }, "instId", instId, "keyword", keyword);
    }

    /**
     * Routes by item type. Ids are turned into strings, and instId goes to both detail screens.
     */
    private void open(Object item) {
        if (item instanceof PracticeAcitivityBean) {
            PracticeAcitivityBean act = (PracticeAcitivityBean) item;
            Router.build("practice_act_detail").with("id", act.getId() + "").with("instId", instId).with("title", act.getName()).go(this);
        } else {
            PracticeListBean street = (PracticeListBean) item;
            Router.build("practice_street_detail").with("instId", instId).with("streetId", street.getId() + "").with("title", street.getName()).go(this);
        }
    }

    @OnClick({R.id.commit_cancel_btn, R.id.search_delete, R.id.history_delete})
    void onViewClicked(View view) {
        // Cancel closes the screen, and the clear button empties only the text box. The history
        // button deletes the stored history and hides its tags.
        switch (view.getId()) {
            case R.id.commit_cancel_btn:
                finish();
                break;
            case R.id.search_delete:
                searchKeywords.setText("");
                break;
            case R.id.history_delete:
                SpUtils.remove(HISTORY);
                showHistory();
                break;
        }
    }
}
