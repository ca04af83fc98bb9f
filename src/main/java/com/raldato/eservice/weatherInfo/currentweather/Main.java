/*
 * Gson fills these fields from the "main" object: temp_max and temp_min through SerializedName,
 * and temp and humidity by field name.
 */
package com.raldato.eservice.weatherInfo.currentweather;

import com.google.gson.annotations.SerializedName;

/** Temperatures (Kelvin) and humidity (%) of the current weather. */
public class Main {

    private double temp;
    @SerializedName("temp_max")
    private double tempMax;
    @SerializedName("temp_min")
    private double tempMin;
    /**
     * A value missing from the reply stays 0.
     */
    private int humidity;

    public double getTemp() {
        return temp;
    }

    public double getTempMax() {
        return tempMax;
    }

    public double getTempMin() {
        return tempMin;
    }

    public int getHumidity() {
        return humidity;
    }
}
