// Stand-in for the LeanCloud IM SDK (IM service, not rebuilt): the answer to a join or a send.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {
    public abstract void done(AVIMException e);
}
