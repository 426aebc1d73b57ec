/*
 * Shows an activity's photo album as a two-column staggered grid of rounded images, starting from
 * the image list passed in the fragment's arguments. The adapter created in setupViews reads the
 * same images list, so loadAlbum refreshes the grid by replacing that list's contents and
 * notifying the adapter. A network fetch happens only when the user taps reload on the loading
 * layout, after either an empty start or an error. Tapping a cell opens an image browser over all
 * image URLs, starting at the tapped position.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.k.h_2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AlbumClass;
import com.ixnevex.cloud.webtv.yunshang.utils.AppContextHolder;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Random;

import okhttp3.Call;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ActAlbumFragment extends BaseFragment {

    @BindView(R.id.album_recyclerView)
    RecyclerView mAlbumRecyclerView;
    @BindView(R.id.act_album_loading)
    LoadingLayout mAlbumLoading;

    /**
     * Column width in pixels, used to scale each cell's height. It is computed once in setupViews,
     * before any cell is bound.
     */
    private int itemWidth;
    private CommonAdapter<ActivityImageBean> albumAdapter;

    /**
     * Backing list shared with albumAdapter. It is never null after readArguments, and it is
     * changed in place rather than replaced.
     */
    private ArrayList<ActivityImageBean> images;
    /**
     * Read from the "id" argument and sent as the actId query parameter when the album is
     * reloaded.
     */
    private int albumId;

    /**
     * The values go into the arguments Bundle so the framework can restore them when it re-creates
     * the fragment.
     */
    public static ActAlbumFragment newInstance(ArrayList<ActivityImageBean> images, int id) {
        ActAlbumFragment frag = new ActAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("images", images);
        bundle.putInt("id", id);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void readArguments() {
        images = getArguments().getParcelableArrayList("images");
        // A missing list becomes an empty one, so setupViews shows the empty state and the adapter
        // still gets a list.
        if (null == images) {
            images = new ArrayList<>();
        }
        albumId = getArguments().getInt("id");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_act_album, container, false);
    }

    @Override
    protected void onInitView() {
        setupViews();
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void reloadData() {
    }

    /**
     * Fetches the album for albumId and replaces the grid contents. It depends on albumAdapter,
     * which setupViews creates, and it is reached only through the reload listener.
     */
    private void loadAlbum(){
        mAlbumLoading.setStatus(LoadingLayout.Loading);
        OkHttpUtils
                .get()
                .url("http://api.example/act/album")
                .addParams("actId", String.valueOf(albumId))
                .tag("album")
                .build()
                .execute(new JsonCallback<AlbumClass>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled request ends silently and leaves the layout in its Loading
                        // state.
                        if (call.isCanceled()) {
                            return;
                        }
                        // The callback can arrive after the host activity has gone, so views are
                        // left alone in that case.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        mAlbumLoading.setErrorText("无网络连接，请检查您的网络...");
                        mAlbumLoading.setReloadButtonText("点击刷新");
                        mAlbumLoading.setErrorImage(R.drawable.error_content);
                        mAlbumLoading.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onResponse(AlbumClass response, int id) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A code other than 200 shows the generic error string. A 200 with null or
                        // empty data shows the empty-data state with a reload button.
                        if (response.getCode() == 200) {
                            if (response.getData() == null || response.getData().isEmpty()) {
                                mAlbumLoading.setErrorText("暂无数据");
                                mAlbumLoading.setReloadButtonText("点击刷新");
                                mAlbumLoading.setErrorImage(R.drawable.error_content);
                                mAlbumLoading.setStatus(LoadingLayout.Error);
                            } else {
                                // The list is cleared and refilled in place because the adapter
                                // holds this exact list reference and would not see a new list.
                                images.clear();
                                images.addAll(response.getData());
                                albumAdapter.notifyDataSetChanged();
                                mAlbumLoading.setStatus(LoadingLayout.Success);
                            }
                        } else {
                            mAlbumLoading.setErrorText(AppContextHolder.getInstance().getContext().getString(R.string.error_str));
                            mAlbumLoading.setReloadButtonText("点击刷新");
                            mAlbumLoading.setErrorImage(R.drawable.error_content);
                            mAlbumLoading.setStatus(LoadingLayout.Error);
                        }
                    }
                });
    }

    private void setupViews() {
        // The two columns share what remains after the second value is subtracted from the first.
        // For example, 1080 and 40 give 520 per column.
        itemWidth = (h_2.c(getActivity()) - h_2.a(getActivity(), 20)) / 2;
        mAlbumLoading.setStatus(LoadingLayout.Loading);
        // The first state depends only on the images passed in, and no request is made here.
        if (images.isEmpty()) {
            mAlbumLoading.setErrorText("暂无数据");
            mAlbumLoading.setReloadButtonText("点击刷新");
            mAlbumLoading.setErrorImage(R.drawable.error_content);
            mAlbumLoading.setStatus(LoadingLayout.Error);
        } else {
            mAlbumLoading.setStatus(LoadingLayout.Success);
        }
        mAlbumLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadAlbum();
            }
        });
        // The grid has two spans, and orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        mAlbumRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        mAlbumRecyclerView.setAdapter(albumAdapter = new CommonAdapter<ActivityImageBean>(getContext(), R.layout.item_activity_album, images) {
            @Override
            protected void convert(ViewHolder holder, ActivityImageBean bean, int position) {
                // Each cell's height is set before its image loads, so the staggered grid can lay
                // out rows of different heights.
                RoundedImageView iamge = (RoundedImageView) holder.getView(R.id.album_iamge);
                ViewGroup.LayoutParams params = iamge.getLayoutParams();
                params.height = computeItemHeight(bean);
                iamge.setLayoutParams(params);
                Glide.with(getContext())
                        .load(bean.getUrl())
                        .into(iamge);
            }
        });
        albumAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                showImageBrowser(view, position);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The image's aspect ratio is kept at itemWidth. For example, a 1000x800 image with itemWidth
     * 500 gives scaleW 2.0 and a height of 400. If either dimension is 0, a random height from 350
     * to 549 is used, so rebinding the same item can change its height.
     */
    private int computeItemHeight(ActivityImageBean bean) {
        int height;
        if (bean.getImageWidth() == 0 || bean.getImageHeight() == 0) {
            height = new Random().nextInt(200) + 350;
        } else {
            float scaleW = (float) bean.getImageWidth() / itemWidth;
            height = (int) (bean.getImageHeight() / scaleW);
        }
        return height;
    }

    /**
     * URLs are collected in list order, so position picks out the same image in the browser as in
     * the grid.
     */
    public void showImageBrowser(View view, int position) {
        ArrayList<String> imagesBrowser = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            imagesBrowser.add(images.get(i).getUrl());
        }
        ImageBrowser.show(getContext(), view, position, imagesBrowser);
    }

}
