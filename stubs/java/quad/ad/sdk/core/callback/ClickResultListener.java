// Stand-in for the Quad ad SDK (an ad service, not rebuilt): whether a click was followed.
package quad.ad.sdk.core.callback;

public interface ClickResultListener {
    void onSuccess(Boolean result);

    void onFailure(Boolean result);
}
