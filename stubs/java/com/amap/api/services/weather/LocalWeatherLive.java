// Stand-in for AMap search (a search service, not rebuilt): the weather now.
package com.amap.api.services.weather;

/**
 * Only temperature and weather have setters; the other getters give null.
 */
public class LocalWeatherLive {
    private String temperature;
    private String reportTime;
    private String weather;
    private String windDirection;
    private String windPower;
    private String humidity;

    public String getTemperature() {
        return temperature;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getWeather() {
        return weather;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
