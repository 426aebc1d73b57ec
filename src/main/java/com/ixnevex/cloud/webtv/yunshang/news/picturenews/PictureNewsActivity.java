/*
 * Shows a picture set as swipeable pages. onCreate reads the id and section extras, attaches a
 * ViewPager adapter that reads the shared pictures list, and asks PictureNewsPresenter for the set
 * behind a loading mask. The presenter answers with showPictures, which refills that list and
 * shows the first page, or with showError, which turns the mask into a retryable error. Page
 * changes keep the caption and the position counter in step with the visible picture.
 */
package com.ixnevex.cloud.webtv.yunshang.news.picturenews;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PictureBean;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture news set (route "news_picture", extras "id" and "section"): its pictures one by one,
 * each with its text and its place in the set.
 */
@Route("news_picture")
public class PictureNewsActivity extends BaseActivity implements PictureNewsContract.PictureNewsView {
    private PictureNewsPresenter presenter;
    private LoadingLayout loadMask;
    private ViewPager viewPager;
    private TextView titleView;
    private TextView infoView;
    private TextView countView;
    /**
     * The adapter reads this list directly. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing it.
     */
    private final List<PictureBean.Content> pictures = new ArrayList<>();
    private String newsId;
    private String section;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_picture);
        loadMask = findViewById(R.id.load_mask);
        viewPager = findViewById(R.id.view_pager);
        titleView = findViewById(R.id.title);
        infoView = findViewById(R.id.info);
        countView = findViewById(R.id.count);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newsId = getIntent().getStringExtra("id");
        section = getIntent().getStringExtra("section");
        presenter = new PictureNewsPresenter(this);
        // Each page is a new ImageView, and the view itself is returned as the page key; that is
        // why isViewFromObject compares by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Glide is bound to the activity, so image loads follow the activity's lifecycle.
                ImageView image = new ImageView(container.getContext());
                Glide.with(PictureNewsActivity.this).load(pictures.get(position).getFilepath()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Retry first puts the mask back into loading state, then requests the set again with the
        // same extras.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setStatus(LoadingLayout.Loading);
                presenter.loadPictures(newsId, section);
            }
        });
        loadMask.setStatus(LoadingLayout.Loading);
        presenter.loadPictures(newsId, section);
    }

    /**
     * The counter is one-based: position 2 in a set of 5 shows "3/5". Callers must pass a position
     * inside the list.
     */
    private void showPage(int position) {
        infoView.setText(pictures.get(position).getInfo());
        countView.setText((position + 1) + "/" + pictures.size());
    }

    @Override
    public void showPictures(PictureBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        titleView.setText(bean.getTitle());
        // Clearing before adding makes a reload replace the set instead of appending a second
        // copy.
        pictures.clear();
        pictures.addAll(bean.getContent());
        viewPager.getAdapter().notifyDataSetChanged();
        // When the pager is already at page 0, setCurrentItem(0) does not trigger onPageSelected,
        // so the first page's caption is set directly below.
        viewPager.setCurrentItem(0);
        // The presenter only calls this method with a non-empty list. The check still keeps
        // showPage from indexing an empty list.
        if (!pictures.isEmpty()) {
            showPage(0);
        }
    }

    @Override
    public void showError(String message) {
        // The text is set before the status. A tap on the error view's reload then runs the
        // listener set in onCreate.
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
    }
}
