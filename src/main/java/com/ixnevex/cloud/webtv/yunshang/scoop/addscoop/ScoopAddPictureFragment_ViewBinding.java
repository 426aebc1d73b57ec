/*
 * Binds the view fields of a ScoopAddPictureFragment to views under a root view, and clears them
 * again on unbind. The constructor fills eighteen fields, one lookup per layout id, so the
 * fragment can use them directly. unbind nulls the same eighteen fields and may run only once per
 * binding.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.AddPictureView.GridImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScoopAddPictureFragment_ViewBinding implements Unbinder {
    /**
     * Refers to the bound fragment until unbind; null afterwards, which is how a repeated unbind
     * is detected.
     */
    private ScoopAddPictureFragment target;

    /**
     * Must run after the fragment's view tree exists, because every lookup is required and none
     * may fail to find its id.
     */
    @UiThread
    public ScoopAddPictureFragment_ViewBinding(ScoopAddPictureFragment target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class. The quoted string names the field
        // in the exception raised when the id is absent or the view has another type.
        target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
        target.addCommit = Utils.findRequiredViewAsType(source, R.id.add_commit, "field 'addCommit'", TextView.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
        target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
        target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
        target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.scoop_picture, "field 'mGridView'", GridImageView.class);
        target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
        target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
        target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_images, "field 'mContentRecyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
        target.scoopContentTitle = Utils.findRequiredViewAsType(source, R.id.scoop_content_title, "field 'scoopContentTitle'", TextView.class);
        target.scoopType = Utils.findRequiredViewAsType(source, R.id.scoop_type, "field 'scoopType'", LinearLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the reference into a local first, so the field can be cleared before the views are
        // nulled.
        ScoopAddPictureFragment target = this.target;
        // A second call to unbind fails here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field removes the fragment's references to views of the released
        // hierarchy.
        target.addCancel = null;
        target.addCommit = null;
        target.mTagFlowLayout = null;
        target.scoopTitle = null;
        target.currentNum = null;
        target.scoopAnonymous = null;
        target.scoopContent = null;
        target.mGridView = null;
        target.mLocation = null;
        target.contact = null;
        target.rule = null;
        target.mContentRecyclerView = null;
        target.title = null;
        target.columnTitle = null;
        target.scoopContentTitle = null;
        target.scoopType = null;
        target.radioGroup = null;
        target.topLayout = null;
    }
}
