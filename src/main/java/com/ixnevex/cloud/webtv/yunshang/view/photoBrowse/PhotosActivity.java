/*
 * Shows a full-screen, swipeable gallery of images passed in through the launching intent, with a
 * "current/total" counter. onCreate applies a saved theme and binds the pager and counter views.
 * initPhotos then reads the "photos" list and a 1-based "page" extra, installs PhotoPagerAdapter
 * and jumps to that page. The adapter builds one PhotoView per image, loads it with Glide, and
 * closes the activity when the photo is tapped. A page-change listener keeps the counter in step
 * with the pager.
 */
package com.ixnevex.cloud.webtv.yunshang.view.photoBrowse;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.view.HackyViewPager;
import com.ixnevex.cloud.webtv.yunshang.view.DepthPageTransformer;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotosActivity extends AppCompatActivity {

    /**
     * Each page's key object is the PhotoView itself, so isViewFromObject is an identity check and
     * destroyItem can cast the key back to a View to remove it.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        private final List<Image> images;

        public PhotoPagerAdapter(List<Image> images) {
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Glide is tied to the activity, so loads follow its lifecycle; a failed load shows
            // the add-image drawable instead.
            Glide.with(PhotosActivity.this).load(images.get(position).getUrl()).apply(new RequestOptions().error(R.drawable.icon_add_iamge)).into(photoView);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private List<Image> photos;

    boolean isLoaded = false;
    @BindView(R.id.photots_view_page)
    HackyViewPager mPhototsViewPage;
    @BindView(R.id.page_size)
    TextView mPageSize;
    private PhotoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme id stored under "theme" in the "cons" preferences must be applied before
        // super.onCreate for the window to use it; PhotoBackTheme is the fallback.
        setTheme(getSharedPreferences("cons", Context.MODE_PRIVATE).getInt("theme", R.style.PhotoBackTheme));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        ButterKnife.bind(this);
        initPhotos();
    }

    private void initPhotos() {
        // Without extras the pager gets no adapter and the counter keeps its layout text.
        if (getIntent().getExtras() == null)return;
        photos = (List<Image>) getIntent().getSerializableExtra("photos");
        // The page is 1-based: with page 3 and five photos the counter reads "3/5" and
        // setCurrentItem below selects index 2.
        int mPagerNumber = getIntent().getIntExtra("page", 1);
        mPageSize.setText(mPagerNumber + "/" + photos.size());
        mPhototsViewPage.setAdapter(adapter = new PhotoPagerAdapter(photos));
        mPhototsViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPageSize.setText((position + 1) + "/" + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps up to 100 pages alive on each side of the current one, so a gallery of 101 or
        // fewer images never destroys a page once it is built.
        mPhototsViewPage.setOffscreenPageLimit(100);
        mPhototsViewPage.setCurrentItem(mPagerNumber - 1);
        mPhototsViewPage.setPageTransformer(true, new DepthPageTransformer());
    }

}
