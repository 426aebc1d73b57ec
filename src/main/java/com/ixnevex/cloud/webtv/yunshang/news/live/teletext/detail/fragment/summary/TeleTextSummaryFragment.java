/*
 * Shows a live's digest as HTML in a single TextView. newInstance passes the digest in through the
 * fragment arguments. When the digest is missing or empty, a fixed placeholder is shown instead.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.summary;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * The introduction tab of a text/video live: its digest.
 */
public class TeleTextSummaryFragment extends BaseFragment {

    public static TeleTextSummaryFragment newInstance(String digest) {
        TeleTextSummaryFragment fragment = new TeleTextSummaryFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle rather than a field, so Android restores it when it
        // recreates the fragment.
        args.putString("digest", digest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teletext_summary, container, false);
        // Missing arguments are treated like an empty digest, so the placeholder text is shown.
        String digest = getArguments() == null ? null : getArguments().getString("digest");
        ((TextView) view.findViewById(R.id.summary)).setText(StringUtils.isEmpty(digest) ? "暂无介绍" : Html.fromHtml(digest));
        return view;
    }
}
