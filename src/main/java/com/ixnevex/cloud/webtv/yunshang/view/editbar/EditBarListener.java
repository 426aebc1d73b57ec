package com.ixnevex.cloud.webtv.yunshang.view.editbar;

/**
 * What an EditBar reports. A screen overrides only the clicks it handles.
 */
public abstract class EditBarListener {
    public void onEditTextClick() {
    }

    public void onCommentClick() {
    }

    public void onCollectClick(boolean collected) {
    }

    public void onSendClick() {
    }

    public void onShareClick() {
    }
}
