package com.raldato.eservice.weatherInfo.currentweather;

/** The outcome of a current-weather request, on the main thread. */
public interface GetCurrentWeatherInfoListener {

    void onWebServiceSuccess(CurrentWeatherInfo currentWeatherInfo);

    void onWebServiceFailed(int errorCode);
}
