package com.raldato.eservice.weatherInfo.currentweather;

/** One weather condition: its group ("Rain", "Clouds"), description and icon code ("10d"). */
public class Weather {

    private String main;
    private String description;
    private String icon;

    public String getMain() {
        return main;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
