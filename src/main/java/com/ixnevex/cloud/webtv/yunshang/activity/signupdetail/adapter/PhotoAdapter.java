/*
 * Shows a list of image sources, each loaded by Glide and center-cropped into an ImageView in a
 * reused row.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PhotoAdapter extends MyBaseAdapter<String> {

    public PhotoAdapter(Context c) {
        super(c);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout parameters are not applied.
            convertView = LayoutInflater.from(mC).inflate(R.layout.item_signup_upload_photoview, null);
            holder = new PhotoViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.upload_img_iv);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // Each string is passed to Glide as the load source. Loading into a reused ImageView
        // replaces any request still pending for that view, so an old image does not land in the
        // wrong row.
        Glide.with(mC).load(list.get(position)).apply(new RequestOptions().centerCrop()).into(holder.imageView);

        return convertView;
    }
    class PhotoViewHolder{
        ImageView imageView;

    }
}
