/*
 * Activity reached by the common_problem route that shows the help page in a WebView under a fixed
 * title. A loading mask covers the page until it finishes loading. Views are bound by ButterKnife
 * right after setContentView, and every call below depends on that binding.
 */
package com.ixnevex.cloud.webtv.yunshang.user.problem;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * The help page: the common questions, shown from the server's page.
 */
@Route("common_problem")
public class ProblemActivity extends BaseActivity {
    static final String URL = "http://www.tvstation.example/commonProblem.html";

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.load_mask)
    LoadingLayout load_mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title)).setText("常见问题");
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // The mask is set to Loading before the client and the URL, so it covers the page from the
        // start; onPageFinished is the only place that lifts it.
        load_mask.setStatus(LoadingLayout.Loading);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                load_mask.setStatus(LoadingLayout.Success);
            }
        });
        // The page is loaded last, after the client is in place, so the onPageFinished call is not
        // missed.
        webView.loadUrl(URL);
    }
}
