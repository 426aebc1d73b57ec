/*
 * Wires the views of OffLineCampaignActivity's layout into that activity's fields, then clears
 * them again. The two-argument constructor looks up each of nineteen views by resource id under a
 * root view. It casts each view to its field's declared type and assigns it. unbind sets every one
 * of those fields to null and drops the reference to the activity. The binder holds the activity
 * from construction until unbind, and unbind may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class OffLineCampaignActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled; it becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private OffLineCampaignActivity target;

    @UiThread
    public OffLineCampaignActivity_ViewBinding(OffLineCampaignActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OffLineCampaignActivity_ViewBinding(OffLineCampaignActivity target, View source) {
        // Each lookup fails with an exception whose message carries the quoted field description
        // if the id is absent from source, so a layout missing any of these ids stops binding
        // instead of leaving a null field.
        this.target = target;

        // The title bar text view is found under the plain id title, not a campaigndetail-prefixed
        // id, so the layout must contain a view with that id.
        target.campaigndetailTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'campaigndetailTitlebar'", TextView.class);
        target.campaigndetailPoster = Utils.findRequiredViewAsType(source, R.id.campaigndetail_poster, "field 'campaigndetailPoster'", ImageView.class);
        target.campaigndetailTitle = Utils.findRequiredViewAsType(source, R.id.campaigndetail_title, "field 'campaigndetailTitle'", TextView.class);
        target.campaigndetailSummary = Utils.findRequiredViewAsType(source, R.id.campaigndetail_summary, "field 'campaigndetailSummary'", TextView.class);
        target.campaigndetailTime = Utils.findRequiredViewAsType(source, R.id.campaigndetail_time, "field 'campaigndetailTime'", TextView.class);
        target.campaigndetailPerson = Utils.findRequiredViewAsType(source, R.id.campaigndetail_person, "field 'campaigndetailPerson'", TextView.class);
        target.campaigndetailAddress = Utils.findRequiredViewAsType(source, R.id.campaigndetail_address, "field 'campaigndetailAddress'", TextView.class);
        target.campaigndetaiSignUp = Utils.findRequiredViewAsType(source, R.id.campaigndetai_signUp, "field 'campaigndetaiSignUp'", TextView.class);
        target.campaigndetailDetailRl = Utils.findRequiredViewAsType(source, R.id.campaigndetail_detail_rl, "field 'campaigndetailDetailRl'", RelativeLayout.class);
        target.campaigndetailAlbumOne = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_one, "field 'campaigndetailAlbumOne'", ImageView.class);
        target.campaigndetailAlbumTwo = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_two, "field 'campaigndetailAlbumTwo'", ImageView.class);
        target.campaigndetailAlbumThree = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_three, "field 'campaigndetailAlbumThree'", ImageView.class);
        // Bound as the custom MyListView type, so the view with this id must be of that class for
        // the cast to succeed.
        target.campaginDetailCommentLv = Utils.findRequiredViewAsType(source, R.id.campagin_detail_comment_lv, "field 'campaginDetailCommentLv'", MyListView.class);
        target.campaginDetailCommentLl = Utils.findRequiredViewAsType(source, R.id.campagin_detail_comment_ll, "field 'campaginDetailCommentLl'", LinearLayout.class);
        target.campaigndetailAlbumLl = Utils.findRequiredViewAsType(source, R.id.campaigndetail_album_ll, "field 'campaigndetailAlbumLl'", LinearLayout.class);
        // The loading mask must be a LoadingLayout from the loading library; a view of any other
        // type under this id makes binding fail.
        target.campaigndetailMask = Utils.findRequiredViewAsType(source, R.id.campaigndetail_mask, "field 'campaigndetailMask'", LoadingLayout.class);
        target.campaginDetailLayout = Utils.findRequiredViewAsType(source, R.id.campagin_detail_layout, "field 'campaginDetailLayout'", RelativeLayout.class);
        target.offlineEditbar = Utils.findRequiredViewAsType(source, R.id.offline_editbar, "field 'offlineEditbar'", EditBar.class);
        target.offlineDetailScroll = Utils.findRequiredViewAsType(source, R.id.offline_detail_scroll, "field 'offlineDetailScroll'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the field can be cleared before the activity's own fields are
        // nulled.
        OffLineCampaignActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on every bound field of the activity reads as null, so no code may touch these
        // views after unbind.
        target.campaigndetailTitlebar = null;
        target.campaigndetailPoster = null;
        target.campaigndetailTitle = null;
        target.campaigndetailSummary = null;
        target.campaigndetailTime = null;
        target.campaigndetailPerson = null;
        target.campaigndetailAddress = null;
        target.campaigndetaiSignUp = null;
        target.campaigndetailDetailRl = null;
        target.campaigndetailAlbumOne = null;
        target.campaigndetailAlbumTwo = null;
        target.campaigndetailAlbumThree = null;
        target.campaginDetailCommentLv = null;
        target.campaginDetailCommentLl = null;
        target.campaigndetailAlbumLl = null;
        target.campaigndetailMask = null;
        target.campaginDetailLayout = null;
        target.offlineEditbar = null;
        target.offlineDetailScroll = null;
    }
}
