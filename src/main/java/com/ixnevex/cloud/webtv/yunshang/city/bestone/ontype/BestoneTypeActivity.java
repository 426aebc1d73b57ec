/*
 * Shows the items of one category, loaded by a presenter, as a list sorted by pinyin, with an
 * A–Z/# index bar and a local keyword search. onCreate binds the views and calls init. init reads
 * the intent extras, wires all listeners and then asks the presenter for data, which reports back
 * through showTypes or showError. showTypes fills the items list, gives each item its pinyin and
 * first letter, and sorts it. The scroll listener and the index bar both look up positions in that
 * sorted list. Searching copies matching items into a separate list shown in place of the full
 * list; hasData keeps searching off until a non-empty load.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.BestoneSearchAdapter;
import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;
import com.weavey.loading.lib.LoadingLayout;

import pinyin.lib.core.util.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opened by the router under this path; the starting intent has to carry the "typeid" and "title"
 * extras read in init.
 */
@Route("bestone_type_list")
public class BestoneTypeActivity extends BaseActivity implements BestoneTypeContract.View2 {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.loadMask)
    LoadingLayout loadMask;
    @BindView(R.id.searchList)
    RecyclerView searchList;
    @BindView(R.id.alllist)
    RecyclerView alllist;
    @BindView(R.id.searchClear)
    ImageView searchClear;
    @BindView(R.id.gosearch)
    ImageView gosearch;
    @BindView(R.id.searchText)
    EditText searchText;
    @BindView(R.id.indexbar)
    IndexBarView indexbar;
    /**
     * Category id from the "typeid" extra; passed to the first loadTypes call and to every reload.
     */
    private String typeId;
    private BestoneTypeContract.Presenter presenter;

    /**
     * Rows of alllist in sorted order; scroll and index-bar handlers index into it directly, so
     * its order must match what the adapter shows.
     */
    private ArrayList<BestoneItemTypeBean> items;
    private BestoneTypeAdapter adapter;
    /**
     * Null until the first search; initSearchList creates it together with searchAdapter, so both
     * are null before then.
     */
    private ArrayList<BestoneItemTypeBean> searchResults;
    private BestoneSearchAdapter searchAdapter;
    /**
     * Set only when showTypes receives a non-empty list; until then the search button runs no
     * search and clearing the field does not reset the mask.
     */
    private boolean hasData = false;

    private void init() {
        // getExtras() is used without a check, so the activity has to be started with an extras
        // bundle.
        typeId = getIntent().getExtras().getString("typeid");
        title.setText(getIntent().getExtras().getString("title"));

        loadMask.setStatus(LoadingLayout.Loading);

        presenter = new BestoneTypePresenter(this);

        initRecycler();

        alllist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the index bar in step with scrolling: after each scroll the letter of the
                // first visible row becomes the selected letter.
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) alllist.getLayoutManager();
                int pos = mLinearLayoutManager.findFirstVisibleItemPosition();    //当前第一个显示的position
                indexbar.selectLetter(String.valueOf(items.get(pos).getFirstPinYin()));
            }
        });

        indexbar.setIndexOnClickListener(new IndexBarView.OnIndexChangedListener() {
            @Override
            public void onIndexSelected(int selectedIndex, String letterName) {
                // Scans from the top for the first item of the tapped letter and pins it to the
                // top of the list; if no title falls under that letter, the list does not move.
                for (int i = 0; i < items.size(); i++) {
                    if(String.valueOf(items.get(i).getFirstPinYin()).equals(letterName)){
                        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) alllist.getLayoutManager();
                        mLinearLayoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BestoneTypeActivity.this.finish();
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries with the same typeId; the presenter answers again through showTypes or
                // showError.
                loadMask.setStatus(LoadingLayout.Loading);
                presenter.loadTypes(typeId);
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field brings back the full list and index bar. Once data is loaded,
                // it also resets the mask to the status showTypes sets after a load, replacing any
                // no-result message from filterItems.
                String keyword = searchText.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    searchClear.setVisibility(View.GONE);
                    showSearchResult(true);
                    if (hasData) {
                        loadMask.setStatus(LoadingLayout.Success);
                    }
                } else {
                    searchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which restores the full list.
                searchText.setText("");
            }
        });
        gosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasData) {
                    String keyword = searchText.getText().toString();
                    // A blank or whitespace-only keyword runs no search; only the keyboard is
                    // hidden below.
                    if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
                    } else {
                        // Trimming means "  110 " is searched as "110", and that trimmed value
                        // also goes to the search adapter.
                        keyword = keyword.trim();
                        // The search list and its adapter are built lazily on the first real
                        // search.
                        if (searchResults == null) {
                            initSearchList();
                        }
                        searchAdapter.setKeyword(keyword);
                        showSearchResult(false);
                        filterItems(keyword);
                    }
                }
                // Runs whether or not a search ran, so the keyboard also closes before data has
                // loaded.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            }
        });

        // Requested last, after every listener is in place.
        presenter.loadTypes(typeId);
    }

    private void initRecycler() {
        items = new ArrayList<BestoneItemTypeBean>();
        alllist.setLayoutManager(new LinearLayoutManager(this));
        // items is created once here; showTypes later clears and refills this same instance rather
        // than assigning a new list.
        alllist.addItemDecoration(new BestoneTypeDividerDecoration(items, this));
        adapter = new BestoneTypeAdapter(this, items);
        alllist.setAdapter(adapter);
    }

    private void initSearchList() {
        searchResults = new ArrayList<BestoneItemTypeBean>();
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new BestoneSearchAdapter(this, searchResults);
        searchList.setAdapter(searchAdapter);
    }

    /**
     * Linear, case-sensitive substring match over all loaded items, on title or phone: a title
     * "City Hospital" matches "Hospital" but not "hospital". With no match the mask shows the
     * empty state with no image; otherwise the search list is refreshed and the mask set to
     * loaded.
     */
    private void filterItems(String keyword) {
        searchResults.clear();
        for (BestoneItemTypeBean item : items) {
            if (item.getTitle().contains(keyword) || item.getPhone().contains(keyword)) {
                searchResults.add(item);
            }
        }
        if (searchResults.isEmpty()) {
            loadMask.setEmptyImage(0);
            loadMask.setEmptyText("无搜索结果");
            loadMask.setStatus(LoadingLayout.Empty);
        } else {
            searchAdapter.notifyDataSetChanged();
            loadMask.setStatus(LoadingLayout.Success);
        }
    }

    /**
     * true shows the full list with its index bar; false swaps in the search list and hides the
     * bar, whose letters only address the full list.
     */
    private void showSearchResult(boolean showAll) {
        if (showAll) {
            alllist.setVisibility(View.VISIBLE);
            indexbar.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
        } else {
            alllist.setVisibility(View.GONE);
            indexbar.setVisibility(View.GONE);
            searchList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    /**
     * A null or empty result shows the empty mask and leaves hasData false, so search stays
     * inactive.
     */
    @Override
    public void showTypes(List<BestoneItemTypeBean> itemTypes) {
        if (itemTypes == null || itemTypes.isEmpty()) {
            loadMask.setStatus(LoadingLayout.Empty);
        } else {
            hasData = true;
            items.clear();
            items.addAll(itemTypes);
            // Each title becomes uppercase pinyin with no separator; the whole string is stored
            // and its first character decides the index group.
            for (BestoneItemTypeBean item : items) {
                String pinyin = PinyinHelper.toPinyin(item.getTitle(), "");
                pinyin = pinyin.toUpperCase();
                item.setAllPinYin(pinyin);
                char firstPinYin = pinyin.charAt(0);
                // 65–90 is 'A'–'Z'; any other first character, such as '1' in a title beginning
                // with a digit, puts the item under '#', the last label on the bar.
                if (firstPinYin >= 65 && firstPinYin <= 90) {
                    item.setFirstPinYin(firstPinYin);
                } else {
                    item.setFirstPinYin('#');
                }
            }
            // The index tap handler jumps to the first item with a letter, so this order decides
            // where each group starts.
            Collections.sort(items, new PinyinComparator());
            adapter.notifyDataSetChanged();
            loadMask.setStatus(LoadingLayout.Success);
            // Pre-selects the top item's letter so the bar matches the initial scroll position.
            indexbar.selectLetter(String.valueOf(items.get(0).getFirstPinYin()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 the status bar is drawn white, with the light-status-bar flag giving it dark
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_bestone_type);
        // Binding must come before init, which reads and wires the bound views.
        ButterKnife.bind(this);

        init();
    }

}
