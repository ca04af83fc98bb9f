package com.raldato.eservice.weatherInfo.fututre;

/**
 * The 5-day / 3-hour forecast reply of OpenWeatherMap (/data/2.5/forecast), as Gson reads it.
 * Here cod arrives as text ("200").
 */
public class ForecastWeatherInfo {

    private String cod;
    private java.util.List<List> list;

    public String getCod() {
        return cod;
    }

    /** The forecast entries, earliest first. */
    public java.util.List<List> getList() {
        return list;
    }
}
