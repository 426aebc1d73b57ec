// Stand-in for AMap search (a search service, not rebuilt): the answer to a weather lookup.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    private final WeatherSearchQuery query;
    private final LocalWeatherLive live;

    public LocalWeatherLiveResult(WeatherSearchQuery query, LocalWeatherLive live) {
        this.query = query;
        this.live = live;
    }

    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
