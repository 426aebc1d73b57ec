// Stand-in for the Ptg ad-aggregation SDK (an ad service, not rebuilt): one ad network's
// provider; every request answers no fill.
package com.torvalia.ptgapi.provider;

import com.torvalia.adsdk.lib.provider.NoFillProvider;

public class PtgApiProvider extends NoFillProvider {
    @Override
    public String getName() {
        return "ptg";
    }
}
