// Stand-in for AMap search (a search service, not rebuilt): never answered, since callers only
// ask for the weather now.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
