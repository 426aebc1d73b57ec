/*
 * Shows one live news item: the title and digest come from a detail request, and the live posts
 * come from an embedded TeleTextLiveFragment. The item id is read from the intent once and used by
 * both. The fragment is added only on first creation, but the detail request runs on every
 * onCreate, including after the activity is re-created.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback2;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseParser;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.TeleTextLiveFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * A live news item (route "news_live", extra "newsId", or "id" from a push): its title and
 * digest, and its live posts below.
 */
@Route("news_live")
public class LiveNormalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_normal);
        // Prefers the "newsId" extra and falls back to "id", so both launch paths share one
        // screen; when neither is set, id stays null.
        String id = getIntent().getStringExtra("newsId");
        if (id == null) {
            id = getIntent().getStringExtra("id");
        }
        final TextView title = findViewById(R.id.title);
        final TextView summary = findViewById(R.id.summary);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // After re-creation the fragment manager restores the existing fragment itself, so
        // replacing it again here would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.live_container, TeleTextLiveFragment.newInstance(id, "0")).commit();
        }
        // The title and summary views are captured as finals so the callback can write into them
        // once the response arrives.
        OkHttpUtils.get().url("http://conf.example/Live_Scene/scene/getDetail").addParams("id", String.valueOf(id)).build()
                .execute(new JsonCallback2<BaseBean<TeleTextBean>>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only the title shows the fixed failure text; the summary keeps whatever
                        // the layout gives it.
                        title.setText("加载失败");
                    }

                    @Override
                    public void onResponse(BaseBean<TeleTextBean> response, int i) {
                        // Success needs both code 200 and non-null data; any other answer puts the
                        // server's own message in the title.
                        if (response.getCode() == 200 && response.getData() != null) {
                            title.setText(response.getData().getTitle());
                            String digest = response.getData().getDigest();
                            // An empty or null digest shows a fixed placeholder; otherwise the
                            // digest is parsed as HTML, so tags render as styling instead of
                            // showing as text.
                            summary.setText(StringUtils.isEmpty(digest) ? "暂无介绍" : Html.fromHtml(digest));
                        } else {
                            title.setText(response.getMsg());
                        }
                    }
                });
    }
}
