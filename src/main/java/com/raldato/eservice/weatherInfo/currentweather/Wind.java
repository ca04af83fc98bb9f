package com.raldato.eservice.weatherInfo.currentweather;

/** The wind speed (m/s). */
public class Wind {

    private double speed;

    public double getSpeed() {
        return speed;
    }
}
