// Stand-in for the LeanCloud SDK (IM and push service, not rebuilt): the answer to a save.
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
