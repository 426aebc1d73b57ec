/*
 * Draws one page of hot-course cards for the student home grid; the activity makes one instance
 * per page in createAdapter and passes that page's courses. getView inflates the card layout once
 * per recycled view, keeps its child views in a ViewHolder stored as the view's tag, and on each
 * call fills title, cover, view count and course count from the bean at that position.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.EduCourseListBean;

import java.util.List;

public class EduStudentHomeGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so getCount follows the size of the list handed in.
     */
    private List<EduCourseListBean> beanList;

    EduStudentHomeGridViewAdapter(Context mContext, List<EduCourseListBean> mList) {
        context = mContext;
        beanList = mList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_edu_home_student_recommend, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.cover = (RoundedImageView) convertView.findViewById(R.id.cover);
            holder.scanNum = (TextView) convertView.findViewById(R.id.scan_num);
            holder.courseNum = (TextView) convertView.findViewById(R.id.course_num);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the ViewHolder set as its tag when it was first
            // inflated, so no lookup by id is repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(beanList.get(position).getTitle());
        // Glide shows the default cover while loading and also when loading fails.
        Glide.with(context)
                .load(beanList.get(position).getCover())
                .apply(new RequestOptions()
                        .error(R.drawable.cover_normal_default)
                        .placeholder(R.drawable.cover_normal_default))
                .into(holder.cover);
        // For example a pageview of 120 reads "120人已看" (120 have watched) and a course count of 8
        // reads "共8课" (8 lessons in all).
        holder.scanNum.setText(beanList.get(position).getPageview() + "人已看");
        holder.courseNum.setText("共" + beanList.get(position).getCourseCount() + "课");
        return convertView;
    }

    /**
     * Holds the four child views of one card so reused views skip findViewById.
     */
    class ViewHolder {
        TextView title, scanNum, courseNum;
        RoundedImageView cover;
    }
}
