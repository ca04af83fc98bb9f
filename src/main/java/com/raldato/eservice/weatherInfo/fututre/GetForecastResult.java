package com.raldato.eservice.weatherInfo.fututre;

/** The outcome of a forecast request, on the main thread. */
public interface GetForecastResult {

    void onForecastWebServiceSuccess(ForecastWeatherInfo forecastWeatherInfo);

    void onForecastWebServiceFailed(int errorCode);
}
