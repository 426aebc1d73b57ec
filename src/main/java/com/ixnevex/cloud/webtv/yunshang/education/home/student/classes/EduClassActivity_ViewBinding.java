/*
 * Binds EduClassActivity's ten view fields and seven tappable views by id from a root view, and
 * sends every tap to target.onViewClicked. master_headicon is the one view that is both a field
 * and a tap source. It is looked up once, cast to ImageView, stored on the activity and given a
 * listener. Each tappable view is also kept in a private field only so unbind can detach its
 * listener. unbind may run once, after which every view field on the activity is null.
 */
package com.ixnevex.cloud.webtv.yunshang.education.home.student.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class EduClassActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a repeated call.
     */
    private EduClassActivity target;

    /**
     * Holds a tappable view only so unbind can remove its listener; the other view* fields follow
     * the same rule.
     */
    private View viewNoticeCancel;

    private View viewBackBtn;

    private View viewNoticeDetail;

    private View viewMasterHeadicon;

    private View viewMore;

    private View viewAnnouncementDetail;

    private View viewReleaseAnnouncementBtn;

    @UiThread
    public EduClassActivity_ViewBinding(EduClassActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduClassActivity_ViewBinding(final EduClassActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing or the view has the wrong type; the
        // quoted text names the member in the message.
        target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.announcementTitle = Utils.findRequiredViewAsType(source, R.id.announcement_title, "field 'announcementTitle'", TextView.class);
        target.announcementSummary = Utils.findRequiredViewAsType(source, R.id.announcement_summary, "field 'announcementSummary'", TextView.class);
        // The description covers both uses of this view, so a missing-view error names the field
        // and the handler.
        view = Utils.findRequiredView(source, R.id.master_headicon, "field 'masterHeadicon' and method 'onViewClicked'");
        // castView checks the already-found view is an ImageView and throws with the field name if
        // it is not.
        target.masterHeadicon = Utils.castView(view, R.id.master_headicon, "field 'masterHeadicon'", ImageView.class);
        viewMasterHeadicon = view;
        // Debounced, so a repeat tap arriving before the previous one finishes dispatching is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.masterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        // The view with this id must be a LoadingLayout, since the activity drives its Loading,
        // Success and Error states.
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.announcementLayout = Utils.findRequiredViewAsType(source, R.id.announcement_layout, "field 'announcementLayout'", RelativeLayout.class);
        // Views bound only for taps are looked up, remembered for unbind and given the same
        // debounced listener.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.notice_cancel, "method 'onViewClicked'");
        viewNoticeCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.notice_detail, "method 'onViewClicked'");
        viewNoticeDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.announcement_detail, "method 'onViewClicked'");
        viewAnnouncementDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.release_announcement_btn, "method 'onViewClicked'");
        viewReleaseAnnouncementBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduClassActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the check above.
        this.target = null;

        // After this, any activity code that touches these fields, such as a late presenter
        // callback, would meet null views.
        target.noticeContent = null;
        target.topLayout = null;
        target.bottomLayout = null;
        target.announcementTitle = null;
        target.announcementSummary = null;
        target.masterHeadicon = null;
        target.masterName = null;
        target.recycleView = null;
        target.loadMask = null;
        target.announcementLayout = null;

        // The anonymous listeners capture target, so detaching them removes each view's reference
        // back to the activity.
        viewMasterHeadicon.setOnClickListener(null);
        viewMasterHeadicon = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewNoticeCancel.setOnClickListener(null);
        viewNoticeCancel = null;
        viewNoticeDetail.setOnClickListener(null);
        viewNoticeDetail = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewAnnouncementDetail.setOnClickListener(null);
        viewAnnouncementDetail = null;
        viewReleaseAnnouncementBtn.setOnClickListener(null);
        viewReleaseAnnouncementBtn = null;
    }
}
