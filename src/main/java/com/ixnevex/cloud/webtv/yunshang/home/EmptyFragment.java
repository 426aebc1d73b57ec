package com.ixnevex.cloud.webtv.yunshang.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * A tab whose type has no screen: it shows the empty state.
 */
public class EmptyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_empty_view, container, false);
    }
}
