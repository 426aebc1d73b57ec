// Stand-in for AMap search (a search service, not rebuilt): result codes.
package com.amap.api.services.core;

public class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** Answered by every search: there is no network to the service. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1802;
}
