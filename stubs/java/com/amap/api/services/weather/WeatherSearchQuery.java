// Stand-in for AMap search (a search service, not rebuilt): which weather to look up.
package com.amap.api.services.weather;

public class WeatherSearchQuery {
    private final String city;
    private final int type;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
        this.type = type;
    }
}
