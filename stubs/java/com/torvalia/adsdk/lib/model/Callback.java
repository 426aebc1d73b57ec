// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): the answer to a request.
package com.torvalia.adsdk.lib.model;

public interface Callback<T> {
    void onSuccess(T result);

    void onError(AdError error);
}
