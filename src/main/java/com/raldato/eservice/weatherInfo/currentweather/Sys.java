package com.raldato.eservice.weatherInfo.currentweather;

/** The country code of the place. */
public class Sys {

    private String country;

    public String getCountry() {
        return country;
    }
}
