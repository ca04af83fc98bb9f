package com.raldato.eservice.weatherInfo.fututre;

/** The weather of a forecast entry: group ("Rain"), description and icon code ("10n"). */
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
