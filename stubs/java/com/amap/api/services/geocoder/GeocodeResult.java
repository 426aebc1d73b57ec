// Stand-in for AMap search (a search service, not rebuilt): never answered, since callers only
// look addresses up by point.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
