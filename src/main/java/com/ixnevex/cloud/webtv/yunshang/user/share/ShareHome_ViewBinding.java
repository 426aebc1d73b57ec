/*
 * Binds ShareHome to its layout. The constructor fills the target's tab strip, pager, avatar and
 * code text fields. It then attaches debounced listeners to eight clickable views, and each
 * listener forwards to target.onClick(View), which switches on the view id. ButterKnife.bind in
 * ShareHome.onCreate creates this object after setContentView, and the lookups throw if any id is
 * missing from that layout. The clickable views are kept here so that unbind() can detach their
 * listeners and null both its own references and the target's; a second unbind() throws.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.share.mview.ViewPagerForNS;

public class ShareHome_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses it to detect repeated calls.
     */
    private ShareHome target;

    private View backView;
    private View shareCircleView;
    private View shareWechatView;
    private View nowInvitationView;
    private View shareQqView;
    private View shareMessageView;
    private View shareCodeCopyView;
    private View shareFacinttowView;

    @UiThread
    public ShareHome_ViewBinding(final ShareHome target) {
        // Searches the whole window by starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareHome_ViewBinding(final ShareHome target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException with the quoted field description when
        // the id is absent or the view has another type. For example, a layout whose tablayout is
        // not a SlidingTabLayout fails at this line.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForNS.class);
        target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // All eight listeners call the same target.onClick(v), and the handler tells them apart by
        // v.getId(), so the clicked view itself is passed through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
        shareCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
        shareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // nowInvitation is the view whose handler opens the bottom-sheet share dialog in
        // ShareHome.
        view = Utils.findRequiredView(source, R.id.nowInvitation, "method 'onClick'");
        nowInvitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_message, "method 'onClick'");
        shareMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_code_copy, "method 'onClick'");
        shareCodeCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_facinttow, "method 'onClick'");
        shareFacinttowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareHome target = this.target;
        // The target is read into a local and the field is nulled first, so a second call throws
        // here rather than touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind(), any ShareHome code that touches these fields sees null.
        target.tablayout = null;
        target.userImg = null;
        target.viewPager = null;
        target.share_code = null;

        // Detaching each listener removes the reference that each anonymous listener holds back to
        // the target.
        backView.setOnClickListener(null);
        backView = null;
        shareCircleView.setOnClickListener(null);
        shareCircleView = null;
        shareWechatView.setOnClickListener(null);
        shareWechatView = null;
        nowInvitationView.setOnClickListener(null);
        nowInvitationView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareMessageView.setOnClickListener(null);
        shareMessageView = null;
        shareCodeCopyView.setOnClickListener(null);
        shareCodeCopyView = null;
        shareFacinttowView.setOnClickListener(null);
        shareFacinttowView = null;
    }
}
