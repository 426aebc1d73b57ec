// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): one ad network's provider.
package com.torvalia.ptgapi.provider;

public class PtgApiProvider {
}
