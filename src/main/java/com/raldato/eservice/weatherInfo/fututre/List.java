package com.raldato.eservice.weatherInfo.fututre;

import com.google.gson.annotations.SerializedName;

/**
 * One forecast entry (an element of the reply's "list"). Besides the JSON fields it holds what the
 * forecast row shows: the unit to show the temperature in and the drawable for its weather; those
 * are transient, so Gson neither reads nor writes them.
 */
public class List {

    private Main main;
    private java.util.List<Weather> weather;
    @SerializedName("dt_txt")
    private String dtTxt;

    private transient boolean celcius = true;
    private transient int forecastDrawable;

    public Main getMain() {
        return main;
    }

    public java.util.List<Weather> getWeather() {
        return weather;
    }

    /** The entry's time, "yyyy-MM-dd HH:mm:ss" (UTC). */
    public String getDtTxt() {
        return dtTxt;
    }

    public boolean isCelcius() {
        return celcius;
    }

    public void setCelcius(boolean celcius) {
        this.celcius = celcius;
    }

    public int getForecastDrawable() {
        return forecastDrawable;
    }

    public void setForecastDrawable(int forecastDrawable) {
        this.forecastDrawable = forecastDrawable;
    }
}
