/*
 * Shows photo paths as a three-column grid of 96 dp tiles, each loaded with Glide and topped by a
 * delete mark, plus an add tile while fewer than nine are held. Changes to the list go through
 * setData or y, and both rebuild every tile through render. The layout never removes a photo by
 * itself: taps on a photo, its mark or the add tile only go to the delegate, which can then call
 * y.
 */
package com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A grid of up to nine chosen photos, each with a delete mark, and an add tile while there is
 * room. It reports taps on the add tile, a photo and a delete mark to its delegate.
 */
public class BGASortableNinePhotoLayout extends GridLayout {
    private static final int MAX_COUNT = 9;
    /**
     * The photos in display order; an index into this list is the position reported to the
     * delegate.
     */
    private final ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;

    public interface Delegate {
        void onAddPhoto(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        void onPhotoClick(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onPhotoDelete(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onPhotoReorder(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        render();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The photos are copied into the layout's own list, so later changes to the caller's list do
     * not show; null leaves only the add tile.
     */
    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            data.addAll(photos);
        }
        render();
    }

    /**
     * Returns the layout's own list, not a copy, the same list the delegate callbacks receive.
     */
    public ArrayList<String> getData() {
        return data;
    }

    /** Removes the photo at position. */
    public void y(int position) {
        // Rebuilding right after the removal renumbers the tiles, so the positions held by the
        // click listeners match the list again.
        data.remove(position);
        render();
    }

    private void render() {
        // Drops every tile, so each call builds the whole grid afresh from data.
        removeAllViews();
        // 96 dp in pixels; at density 2 a tile is 192 px square.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            // Each tile's listeners keep this index, which stays right only because every change
            // to data is followed by render.
            final int position = i;
            FrameLayout tile = new FrameLayout(getContext());
            final ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(data.get(i)).into(photo);
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onPhotoClick(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                    }
                }
            });
            tile.addView(photo, new FrameLayout.LayoutParams(size, size));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(0xffffffff);
            delete.setBackgroundColor(0x99000000);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onPhotoDelete(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                    }
                }
            });
            tile.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            addView(tile);
        }
        // At nine photos the add tile is left out, so the grid offers no way to add more.
        if (data.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setGravity(Gravity.CENTER);
            add.setTextSize(32);
            add.setBackgroundColor(0xffeeeeee);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        // The position given is data.size(), the index a newly added photo would
                        // take.
                        delegate.onAddPhoto(BGASortableNinePhotoLayout.this, v, data.size(), data);
                    }
                }
            });
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            addView(add, params);
        }
    }
}
