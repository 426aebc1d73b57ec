/*
 * Binds the three views of the albums screen to their activity fields by resource id and nulls
 * them on unbind. Construction assigns the title text view, the grid's RecyclerView and the
 * loading mask. unbind clears them and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class OffLineCampaignAlbumsActivity_ViewBinding implements Unbinder {
    private OffLineCampaignAlbumsActivity target;

    @UiThread
    public OffLineCampaignAlbumsActivity_ViewBinding(OffLineCampaignAlbumsActivity target) {
        // Searches from the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OffLineCampaignAlbumsActivity_ViewBinding(OffLineCampaignAlbumsActivity target, View source) {
        this.target = target;

        target.offlineAlbumsTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'offlineAlbumsTitlebar'", TextView.class);
        target.offlineAlbumsRec = Utils.findRequiredViewAsType(source, R.id.offline_albums_rec, "field 'offlineAlbumsRec'", RecyclerView.class);
        target.offlineAlbumsLoadmask = Utils.findRequiredViewAsType(source, R.id.offline_albums_loadmask, "field 'offlineAlbumsLoadmask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OffLineCampaignAlbumsActivity target = this.target;
        // target is nulled on the first unbind, so this check rejects any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offlineAlbumsTitlebar = null;
        target.offlineAlbumsRec = null;
        target.offlineAlbumsLoadmask = null;
    }
}
