package com.raldato.eservice.weatherInfo.fututre;

/** The temperature (Kelvin) of a forecast entry. */
public class Main {

    private double temp;

    public double getTemp() {
        return temp;
    }
}
