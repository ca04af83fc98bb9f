package com.raldato.eservice.weatherInfo.currentweather;

import java.util.List;

/**
 * The current-weather reply of OpenWeatherMap (/data/2.5/weather), as Gson reads it. Only the
 * fields the weather dialog shows are kept; temperatures are in Kelvin and the wind in m/s, since
 * no units parameter is sent.
 */
public class CurrentWeatherInfo {

    private int cod;
    private String name;
    private List<Weather> weather;
    private Main main;
    private Sys sys;
    private Wind wind;

    /** 200 on success. */
    public int getCod() {
        return cod;
    }

    /** The place name. */
    public String getName() {
        return name;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Sys getSys() {
        return sys;
    }

    public Wind getWind() {
        return wind;
    }
}
