/*
 * Shows the invite how-to page in a web view, covering it with a loading mask until the page
 * finishes loading, and closes on the back button.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * How inviting friends works, shown from the server's page.
 */
@Route("teachactivity")
public class TeachActivity extends BaseActivity {
    /**
     * The page is loaded as is, with no parameters, so it is the same for every user.
     */
    static final String URL = "http://www.tvstation.example/inviteTeach.html";

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.load_mask)
    LoadingLayout load_mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach);
        ButterKnife.bind(this);
        load_mask.setStatus(LoadingLayout.Loading);
        // The client is set before loadUrl so that the first page's finish is caught and the mask
        // switches from loading to success.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                load_mask.setStatus(LoadingLayout.Success);
            }
        });
        webview.loadUrl(URL);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
