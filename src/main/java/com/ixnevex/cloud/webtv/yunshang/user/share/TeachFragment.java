/*
 * Provides the first ShareHome tab. It inflates a fixed layout and stores an html string passed
 * through its arguments bundle. When the btn_teach view is clicked, it navigates to the
 * "teachactivity" route.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;

public class TeachFragment extends BaseFragment {

    private String htmlContent;

    /**
     * The string travels in the arguments bundle under "html"; ShareHome passes an empty string.
     */
    public static TeachFragment newInstance(String htmlContent) {
        TeachFragment f = new TeachFragment();
        Bundle args = new Bundle();
        args.putString("html", htmlContent);
        f.setArguments(args);
        return f;
    }

    @OnClick(R.id.btn_teach)
    public void onClick() {
        NavigationUtils.navigate("teachactivity", TeachFragment.this);
    }

    @Override
    protected void readArguments() {
        // Precondition: the fragment was created through newInstance, which sets the bundle
        // holding the "html" key.
        htmlContent = getArguments().getString("html");
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teach, container, false);
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void initListener() {

    }
}
