/*
 * Base activity that adds each screen to the app-wide activity list and watches the window layout
 * to tell keyboard listeners when the soft keyboard appears or goes. It also offers toasts, two
 * reusable dialogs, keyboard hiding, LoadingLayout states and starting screens with a chosen
 * transition. onCreate installs the keyboard watcher; onDestroy removes it, closes the dialogs and
 * leaves the activity list, so subclasses must call both supers.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.PendingUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: joins the app's activity stack, and offers toasts, the loading and
 * upload dialogs, the empty and error states of a LoadingLayout, the soft keyboard and its
 * shown/hidden events, and starts with a transition.
 */
public class BaseActivity extends AppCompatActivity implements View.OnLayoutChangeListener {
    /**
     * Listeners told of each keyboard change; addKeyboardListener keeps this list free of
     * duplicates.
     */
    private final List<OnKeyboardChangeListener> keyboardListeners = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private LoadingDialog uploadDialog;
    /**
     * Last known keyboard state; listeners are told only when a new check differs from it.
     */
    private boolean keyboardShown;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    /** Also hears the layout changes of a view it is added to; by default it does nothing with them. */
    public interface OnKeyboardChangeListener extends View.OnLayoutChangeListener {
        void onKeyboardShown();

        void onKeyboardHidden();

        @Override
        default void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppContext.getInstance() != null) {
            AppContext.getInstance().addActivity(this);
        }
        final View root = getWindow().getDecorView();
        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard resizes the content: it is shown while the content has lost more
                // than a quarter of the window's height.
                View content = root.findViewById(android.R.id.content);
                int height = root.getHeight();
                // Example: a window 2000 px high with content 1100 px high has lost 900 px, more
                // than 500, so the keyboard counts as shown; a zero height or a missing content
                // view counts as hidden.
                boolean shown = height > 0 && content != null && height - content.getHeight() > height / 4;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    // Iterates over a copy so a listener may add or remove listeners from its
                    // callback without breaking the loop.
                    for (OnKeyboardChangeListener listener : new ArrayList<>(keyboardListeners)) {
                        if (shown) {
                            listener.onKeyboardShown();
                        } else {
                            listener.onKeyboardHidden();
                        }
                    }
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    @Override
    protected void onDestroy() {
        dismissDialogs();
        // The watcher is removed before the activity goes, so it no longer runs for this destroyed
        // screen.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        if (AppContext.getInstance() != null) {
            AppContext.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }

    /** A view this screen watches changed its layout: the keyboard may have come or gone. */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Reruns the same height check, so adding this activity as a layout change listener to a
        // view makes that view's resizes update the keyboard state too.
        keyboardWatcher.onGlobalLayout();
    }

    public void addKeyboardListener(OnKeyboardChangeListener listener) {
        if (!keyboardListeners.contains(listener)) {
            keyboardListeners.add(listener);
        }
    }

    public void removeKeyboardListener(OnKeyboardChangeListener listener) {
        keyboardListeners.remove(listener);
    }

    /**
     * @param type 1 warning, 2 error, 3 success, 4 information
     */
    public void showToast2(String msg, int type) {
        // Only type 2 gets the long duration; every other type, including unknown ones, is short.
        Toast.makeText(this, msg, type == 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        showLoadingDialogWithMessage("加载中...");
    }

    public void showLoadingDialogWithMessage(String message) {
        // The dialog is made once and reused; each call only replaces the message and shows it
        // again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message).show();
    }

    public void showUploadDialog(String message) {
        if (uploadDialog == null) {
            uploadDialog = new LoadingDialog(this);
        }
        uploadDialog.setMessage(message).show();
    }

    public void setUploadProgress(int progress) {
        // Progress set before showUploadDialog has made the dialog is ignored.
        if (uploadDialog != null) {
            uploadDialog.setProgress(progress);
        }
    }

    public void dismissDialogs() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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

    public void launchActivityWithPending(Class<?> cls, Bundle extras, PendingUtils.PendingType type) {
        Intent intent = new Intent(this, cls);
        // Null extras are allowed and simply not added.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        overrideTransition(type);
    }

    private void overrideTransition(PendingUtils.PendingType type) {
        // Each of the three types picks its own enter and exit animations; any other value, null
        // included, leaves the system default.
        if (type == PendingUtils.PendingType.MOVE) {
            overridePendingTransition(R.anim.open_next, R.anim.close_main);
        } else if (type == PendingUtils.PendingType.ALPHA) {
            overridePendingTransition(R.anim.alpha_open, R.anim.alpha_colse);
        } else if (type == PendingUtils.PendingType.PendingType) {
            overridePendingTransition(R.anim.open_main, R.anim.close_next);
        }
    }
}
