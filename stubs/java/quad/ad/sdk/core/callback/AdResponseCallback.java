// Stand-in for the Quad ad SDK (an ad service, not rebuilt): the answer to an ad request.
package quad.ad.sdk.core.callback;

import org.json.JSONObject;

public interface AdResponseCallback {
    void onSuccess(JSONObject response);

    void onError(int code, String message);
}
