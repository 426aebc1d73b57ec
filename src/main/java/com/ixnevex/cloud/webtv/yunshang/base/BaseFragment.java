package com.ixnevex.cloud.webtv.yunshang.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.weavey.loading.lib.LoadingLayout;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: toasts, hiding the soft keyboard and the empty and error states of
 * a LoadingLayout.
 * <p>
 * A fragment that returns its view from createContentView (instead of overriding onCreateView)
 * gets it bound and set up through the hooks below, in this order: readArguments, the view,
 * onInitView, initListener. Then, each time it is shown (as the current page of a
 * pager, or not hidden, while resumed): onFirstVisible the first time, reloadData after that,
 * and onVisible; each time it stops being shown: onInvisible. releaseResources runs when the view
 * goes. The view is made and set up once: when a pager lets it go and asks again, the same view,
 * with the rows and state it held, comes back.
 */
public class BaseFragment extends Fragment {
    private View contentView;
    private boolean viewReady;
    private boolean shown;
    private boolean firstShown;
    /** The context the fragment is attached to. */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            readArguments();
            View view = createContentView(inflater, container, savedInstanceState);
            if (view == null) {
                return super.onCreateView(inflater, container, savedInstanceState);
            }
            ButterKnife.bind(this, view);
            onInitView();
            initListener();
            contentView = view;
        } else if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        viewReady = true;
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateShown();
    }

    @Override
    public void onDestroyView() {
        if (viewReady) {
            viewReady = false;
            shown = false;
            releaseResources();
        }
        super.onDestroyView();
    }

    private void updateShown() {
        boolean now = viewReady && isResumed() && getUserVisibleHint() && !isHidden();
        if (now == shown) {
            return;
        }
        shown = now;
        if (now) {
            if (!firstShown) {
                firstShown = true;
                onFirstVisible();
            } else {
                reloadData();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void readArguments() {
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void onInitView() {
    }

    protected void initListener() {
    }

    protected void onFirstVisible() {
    }

    protected void reloadData() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void releaseResources() {
    }

    /**
     * @param type 1 warning, 2 error, 3 success, 4 information
     */
    public void showToast(String msg, int type) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, type == 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        View focus = getActivity().getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showEmptyState(LoadingLayout layout) {
        layout.setStatus(LoadingLayout.Empty);
    }

    public void showErrorState(String message, LoadingLayout layout) {
        layout.setErrorText(message);
        layout.setStatus(LoadingLayout.Error);
    }
}
