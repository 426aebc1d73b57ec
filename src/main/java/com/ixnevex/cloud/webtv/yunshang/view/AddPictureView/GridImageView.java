/*
 * GridView subclass with no behaviour of its own; its two constructors let it be created from code
 * or inflated with XML attributes.
 */
package com.ixnevex.cloud.webtv.yunshang.view.AddPictureView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of picked pictures.
 */
public class GridImageView extends GridView {

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
