/*
 * Shows an HTML detail string, passed in as a fragment argument, in a nested-scrolling web view,
 * and lets embedded video fill the screen over the activity window. newInstance stores the string
 * under "detail", readArguments copies it into detailHtml, and onInitView calls setupWebView,
 * which restyles images and videos through resizeMedia and loads the result. The WebChromeClient
 * set there sends show and hide requests for custom views to enterFullScreen and exitFullScreen.
 * Those two methods share isFullScreen and fullScreenView to know whether an overlay sits on the
 * decor view and which one to remove.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.detail;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActivityDetailsFragment extends BaseFragment {

    @BindView(R.id.webview)
    NestedScrollWebView webview;

    /**
     * True only between enterFullScreen adding its overlay and exitFullScreen removing it.
     */
    private boolean isFullScreen = false;
    private String detailHtml;
    /**
     * Holds the black wrapper layout, not the view from WebChromeClient, so removing it from the
     * decor view also removes the video view inside it.
     */
    private View fullScreenView;


    /**
     * Limits images and videos in the HTML to the width of the view.
     */
    private String resizeMedia(String html) {
        // Jsoup wraps a fragment in html, head and body elements, so the string returned below is
        // a full document.
        Document doc = Jsoup.parse(html);
        Elements img = doc.select("img");
        for (Element e : img) {
            // attr replaces any existing style attribute outright, so inline styles already on an
            // image or video are dropped, not merged.
            e.attr("style", "max-width:100% !important;max-height:auto !important");
        }
        Elements video = doc.select("video");
        for (Element e : video) {
            e.attr("style", "max-width:100% !important;max-height:auto !important");
        }
        return doc.toString();
    }

    /**
     * When not in full screen, only the flag is reset, so extra calls have no other effect.
     */
    private void exitFullScreen() {
        if (isFullScreen) {
            // Orientation is left alone on API 26 exactly; every other level, earlier or later, is
            // forced back to portrait.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            decor.removeView(fullScreenView);
            // setSystemUiVisibility replaces the whole flag set, so this also clears the flags set
            // in enterFullScreen.
            int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR :
                    View.SYSTEM_UI_FLAG_VISIBLE;
            decor.setSystemUiVisibility(uiOptions);
        }
        isFullScreen = false;
    }

    private void setupWebView() {
        // A null or empty detail leaves the view blank, with no settings applied and no chrome
        // client, so full screen can't be triggered.
        if (TextUtils.isEmpty(detailHtml)) {
            return;
        }
        WebSettings settings = webview.getSettings();
        // Scripts in the detail HTML do not run; only markup and CSS are rendered.
        settings.setJavaScriptEnabled(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        String html = resizeMedia(detailHtml);
        // With a null base URL, relative image and link paths have no server to resolve against;
        // only absolute URLs load.
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                exitFullScreen();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                enterFullScreen(view);
            }
        });
    }

    /**
     * A null detail passes through and later makes setupWebView return early.
     */
    public static ActivityDetailsFragment newInstance(String detail) {
        ActivityDetailsFragment fragment = new ActivityDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detail", detail);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void enterFullScreen(View view) {
        // A second show request while already full screen exits instead of stacking another
        // overlay.
        if (isFullScreen) {
            exitFullScreen();
        } else {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // Both -1 values are MATCH_PARENT, so the wrapper and the video view fill the decor
            // view.
            ViewGroup.LayoutParams matchParent = new ViewGroup.LayoutParams(-1, -1);
            FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
            FrameLayout videoLayout = new FrameLayout(getActivity());
            videoLayout.setLayoutParams(matchParent);
            videoLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
            view.setLayoutParams(matchParent);
            videoLayout.addView(view);
            decor.addView(videoLayout);
            fullScreenView = videoLayout;
            decor.setSystemUiVisibility(4102);
            isFullScreen = true;
        }
    }

    @Override
    protected void readArguments() {
        // Requires arguments to be set, as newInstance does; a fragment created some other way
        // fails here with a null arguments bundle.
        detailHtml = getArguments().getString("detail");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_details, container, false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onInitView() {
        setupWebView();
    }

    @Override
    protected void releaseResources() {

    }

}
