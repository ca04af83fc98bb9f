/*
 * Shows a dialog with the current weather and a short forecast for the coordinates passed in its
 * arguments. onViewCreated reads the coordinates, builds the views, and creates an empty forecast
 * list that it shares with the adapter, then starts the current-weather request. Either outcome of
 * that request starts the forecast request, and a successful forecast calls setData. setData fills
 * the shared list and then draws the current weather kept from the first callback. isCelcius is
 * shared state: setData sets it from the session's travel setup, and switchTempFormat draws with
 * it and then flips it. A tap on the temperature therefore redraws in the other unit and pushes
 * that unit into every forecast entry.
 */
package com.raldato.eservice.weatherInfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.weatherInfo.currentweather.CurrentWeatherInfo;
import com.raldato.eservice.weatherInfo.currentweather.GetCurrentWeatherInfoListener;
import com.raldato.eservice.weatherInfo.fututre.ForecastWeatherInfo;
import com.raldato.eservice.weatherInfo.fututre.GetForecastResult;

import java.util.LinkedList;
import java.util.List;

public class WeatherInfoFragment extends DialogFragment implements GetCurrentWeatherInfoListener,
        GetForecastResult {

    // region Member Variables
    private String latitude;
    private String longitude;
    private ImageView currentWeatherIcon;
    private TextView textViewCurrentWeatherType;
    private TextView textViewCurrentWeatherValue;
    private TextView textViewCurrentWeatherLocation;
    private TextView windSpeedValueTextView;
    private TextView temperatureValueTextView;
    private TextView humidityValueTextView;
    private RecyclerView forCastRecycleView;

    private ForecastWeatherAdapter forecastWeatherAdapter;
    private List<com.raldato.eservice.weatherInfo.fututre.List> weatherList;
    private CurrentWeatherInfo currentWeatherInfo;

    /**
     * Holds the unit the next switchTempFormat call will draw in; it is the opposite of what is on
     * screen once a call has run.
     */
    boolean isCelcius = true;
    // endregion

    // region Overridden Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_weather_info, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window exists by onStart, so its size is set here: full width, and a fixed
            // height taken from dimen_550.
            int height = (int) getActivity().getResources().getDimension(R.dimen.dimen_550);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }
    // endregion

    // region Events & Callbacks
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold "lat" and "long"; both strings go into the request URLs as
        // given.
        latitude = getArguments().getString("lat");
        longitude = getArguments().getString("long");

        initView(view);
        // Starts the chain: current weather, then the forecast, then setData.
        callCurrentWeatherInfoAPI();
    }

    private void callCurrentWeatherInfoAPI() {
        // The stored culture value must be a numeric string; an unset one ("") reads as 0. Only
        // 4, 5 and 2 add a lang parameter (ja, es, fr). Any other value leaves the API's default
        // language.
        int locallanguagecultname = Integer.parseInt("0" + LanguagePreference.getInstance(this.getActivity()).getStringData("culture_lang"));
        if (locallanguagecultname == 4) {
            GetCurrentWeatherInfoAsynTask getCurrentWeatherInfoAsynTask =
                    new GetCurrentWeatherInfoAsynTask(this);
            // For example, lat "35.6", long "139.7" and culture 4 give
            // ".../weather?lat=35.6&lon=139.7&lang=ja&cluster=yes&...". The branches differ only
            // in the lang part.
            String url = String.format("%s%s%s%s%s",
                    "https://api.openweathermap.org/data/2.5/weather?lat=", latitude,
                    "&lon=", longitude, "&lang=ja&cluster=yes&format=json&appid=YOUR_OPENWEATHERMAP_APP_ID");
            getCurrentWeatherInfoAsynTask.execute(url);
        }
        else if (locallanguagecultname == 5) {
            GetCurrentWeatherInfoAsynTask getCurrentWeatherInfoAsynTask =
                    new GetCurrentWeatherInfoAsynTask(this);
            String url = String.format("%s%s%s%s%s",
                    "https://api.openweathermap.org/data/2.5/weather?lat=", latitude,
                    "&lon=", longitude, "&lang=es&cluster=yes&format=json&appid=YOUR_OPENWEATHERMAP_APP_ID");
            getCurrentWeatherInfoAsynTask.execute(url);
        }  else if (locallanguagecultname == 2) {
            GetCurrentWeatherInfoAsynTask getCurrentWeatherInfoAsynTask =
                    new GetCurrentWeatherInfoAsynTask(this);
            String url = String.format("%s%s%s%s%s",
                    "https://api.openweathermap.org/data/2.5/weather?lat=", latitude,
                    "&lon=", longitude, "&lang=fr&cluster=yes&format=json&appid=YOUR_OPENWEATHERMAP_APP_ID");
            getCurrentWeatherInfoAsynTask.execute(url);
        }
        else
        {
            GetCurrentWeatherInfoAsynTask getCurrentWeatherInfoAsynTask =
                    new GetCurrentWeatherInfoAsynTask(this);
            String url = String.format("%s%s%s%s%s",
                    "https://api.openweathermap.org/data/2.5/weather?lat=", latitude,
                    "&lon=", longitude, "&cluster=yes&format=json&appid=YOUR_OPENWEATHERMAP_APP_ID");
            getCurrentWeatherInfoAsynTask.execute(url);
        }


    }

    private void callForecastWebService() {
        // weatherList is null after onDestroy, so a callback arriving after the dialog is gone
        // stops here without sending a request.
        if (weatherList == null)
            return;
        // Uses the same culture-to-lang mapping as the current-weather request, so both replies
        // come in the same language.
        int locallanguagecultname = Integer.parseInt("0" + LanguagePreference.getInstance(this.getActivity()).getStringData("culture_lang"));
        if (locallanguagecultname == 4) {
            GetWeatherForecastInfoTask getWeatherForecastInfoTask =
                    new GetWeatherForecastInfoTask(this);
            String url = String.format("%s%s%s%s%s",
                    "https://api.openweathermap.org/data/2.5/forecast?lat=", latitude,
                    "&lon=", longitude, "&lang=ja&cluster=yes&format=json&appid=YOUR_OPENWEATHERMAP_APP_ID");
            getWeatherForecastInfoTask.execute(url);
        }
        else if (locallanguagecultname == 5) {
            GetWeatherForecastInfoTask getWeatherForecastInfoTask =
                    new GetWeatherForecastInfoTask(this);
            String url = String.format("%s%s%s%s%s",
                    "https://api.openweathermap.org/data/2.5/forecast?lat=", latitude,
                    "&lon=", longitude, "&lang=es&cluster=yes&format=json&appid=YOUR_OPENWEATHERMAP_APP_ID");
            getWeatherForecastInfoTask.execute(url);
        } else if (locallanguagecultname == 2) {
            GetWeatherForecastInfoTask getWeatherForecastInfoTask =
                    new GetWeatherForecastInfoTask(this);
            String url = String.format("%s%s%s%s%s",
                    "https://api.openweathermap.org/data/2.5/forecast?lat=", latitude,
                    "&lon=", longitude, "&lang=fr&cluster=yes&format=json&appid=YOUR_OPENWEATHERMAP_APP_ID");
            getWeatherForecastInfoTask.execute(url);
        }
        else
        {
            GetWeatherForecastInfoTask getWeatherForecastInfoTask =
                    new GetWeatherForecastInfoTask(this);
            String url = String.format("%s%s%s%s%s",
                    "https://api.openweathermap.org/data/2.5/forecast?lat=", latitude,
                    "&lon=", longitude, "&cluster=yes&format=json&appid=YOUR_OPENWEATHERMAP_APP_ID");
            getWeatherForecastInfoTask.execute(url);
        }

    }

    @Override
    public void onWebServiceSuccess(CurrentWeatherInfo currentWeatherInfo) {
        // A null reply keeps any earlier value. The forecast is requested either way, so the
        // forecast can appear even when current weather is missing.
        if (currentWeatherInfo != null)
            this.currentWeatherInfo = currentWeatherInfo;
        callForecastWebService();
    }

    @Override
    public void onWebServiceFailed(int errorCode) {
        // The error code is not used; the forecast is still fetched, and setData then skips the
        // current-weather block.
        callForecastWebService();
    }

    @Override
    public void onForecastWebServiceSuccess(ForecastWeatherInfo forecastWeatherInfo) {
        // setData also draws the current weather, so that block appears only after the forecast
        // succeeds.
        setData(forecastWeatherInfo);
    }

    /**
     * Nothing is drawn on forecast failure, including current weather already received, because
     * only setData draws it.
     */
    @Override
    public void onForecastWebServiceFailed(int errorCode) {

    }
    // endregion

    // region Instance Methods
    private void initView(View view) {
        currentWeatherIcon = view.findViewById(R.id.currentWeatherIcon);
        textViewCurrentWeatherType = view.findViewById(R.id.textViewCurrentWeatherType);
        textViewCurrentWeatherValue = view.findViewById(R.id.textViewCurrentWeatherValue);
        textViewCurrentWeatherLocation = view.findViewById(R.id.textViewCurrentWeatherLocation);
        windSpeedValueTextView = view.findViewById(R.id.windSpeedValueTextView);
        temperatureValueTextView = view.findViewById(R.id.temperatureValueTextView);
        humidityValueTextView = view.findViewById(R.id.humidityValueTextView);
        // A tap redraws in the other unit and passes true, so the forecast rows switch units as
        // well.
        textViewCurrentWeatherValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTempFormat(true);
            }
        });

        forCastRecycleView = view.findViewById(R.id.forCastRecycleView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        forCastRecycleView.setLayoutManager(layoutManager);
        // The adapter keeps this exact list object, so later code must change it in place with
        // clear and add. Assigning a new list would leave the adapter showing the old one.
        weatherList = new LinkedList<>();
        forecastWeatherAdapter = new ForecastWeatherAdapter(weatherList);
        forCastRecycleView.setAdapter(forecastWeatherAdapter);
    }

    private void setData(ForecastWeatherInfo forecastWeatherInfo) {
        if (weatherList == null)
            return;

        // Celsius is the default; only "FA" (in any case) selects Fahrenheit, and a missing key or
        // any other value keeps Celsius.
        String tempUnit ="CE";

        try
        {
            // Any exception while reading the setting, such as a null value for the key, is
            // swallowed and tempUnit stays "CE".
            if (SessionHelper.TravelSetup != null && SessionHelper.TravelSetup.size() > 0 &&
                    SessionHelper.TravelSetup.containsKey("defaultWeatherUnit"))
                tempUnit = SessionHelper.TravelSetup.get("defaultWeatherUnit").toString().trim();
        }
        catch (Exception e)
        {

        }


        try
        {
            if (tempUnit.equalsIgnoreCase("FA"))
                isCelcius = false;
            else
                isCelcius = true;
        }
        catch (Exception e)
        {
            isCelcius = true;
        }

        if (forecastWeatherInfo != null) {
            // Each entry gets its icon id from its first weather element and the current unit flag
            // before it is added, because the adapter's holder only reads these stored values.
            for (com.raldato.eservice.weatherInfo.fututre.List list : forecastWeatherInfo.getList()) {
                list.setForecastDrawable(setCurrentWeatherIcon(
                        list.getWeather().get(0).getIcon(),
                        list.getWeather().get(0).getMain()));

                try {
                    if(isCelcius)
                        list.setCelcius(true);
                    else
                        list.setCelcius(false);

                } catch (Exception e) {
                    list.setCelcius(true);
                }

                // Entries are appended after whatever the list already holds.
                weatherList.add(list);
            }



            // Keeps only the first six entries (all of them when fewer arrive). The list is
            // rebuilt through a temporary copy because clearing it would also clear a subList
            // view of it.
            List<com.raldato.eservice.weatherInfo.fututre.List> tempList = new LinkedList<>();
            tempList.addAll(weatherList.subList(0, Math.min(6, weatherList.size())));
            weatherList.clear();
            weatherList.addAll(tempList);

            // The adapter shares weatherList, so this notify is all it needs to redraw the trimmed
            // rows.
            forecastWeatherAdapter.notifyDataSetChanged();



        }

        // Stays null if the current-weather request failed, and then the current-weather views
        // keep their layout defaults.
        if (currentWeatherInfo != null) {
            currentWeatherIcon.setImageResource(setCurrentWeatherIcon(
                    currentWeatherInfo.getWeather().get(0).getIcon(),
                    currentWeatherInfo.getWeather().get(0).getMain()));

            String type = currentWeatherInfo.getWeather().get(0).getDescription();
            // Upper-cases only the first character, e.g. "scattered clouds" becomes "Scattered
            // clouds"; an empty description would throw here.
            String weatherType = String.format("%s%s",
                    type.substring(0, 1).toUpperCase(),
                    type.substring(1, type.length()));
            textViewCurrentWeatherType.setText(weatherType);
            // Passing false draws the temperatures and wind in the isCelcius unit without touching
            // the forecast rows, then flips isCelcius so the first tap shows the other unit.
            switchTempFormat(false);

            // Joins city name and country code with a comma, e.g. "Osaka, JP".
            String location = String.format("%s%s%s",
                    currentWeatherInfo.getName(), ", ", currentWeatherInfo.getSys().getCountry());
            textViewCurrentWeatherLocation.setText(location);
            // Humidity is shown as given with a percent sign, e.g. 72 becomes "72%".
            humidityValueTextView.setText(
                    String.format("%s%s", currentWeatherInfo.getMain().getHumidity(), "%"));

        }
    }

    /**
     * Maps an icon code to a drawable. A code with no case falls to a check of the main condition
     * text: e.g. "04n" has no case, so main "Clouds" gives cloudy2 by that route.
     */
    private int setCurrentWeatherIcon(String type, String value)
    {
        int id = R.drawable.sunny;
        switch (type) {
            case "01d":
                id = R.drawable.sunny;
                break;
            case "01n":
                id = R.drawable.moon_night;
                break;
            case "02d":
                id = R.drawable.sun_cloudy1;
                break;
            case "02n":
                id = R.drawable.moon_cloudy1;
                break;
            case "03d":
            case "03n":
            case "04":
            case "04d":
                id = R.drawable.cloudy2;
                break;
            case "09d":
            case "09n":
                id = R.drawable.rain1;
                break;
            case "10d":
            case "10n":
                id = R.drawable.sun_rain1;
                break;
            case "11d":
            case "11n":
                id = R.drawable.cloud_thunder_drop;
                break;
            case "13d":
            case "13n":
                id = R.drawable.cloud_snow;
                break;
            case "50d":
            case "50n":
                id = R.drawable.cloud_foggy;
                break;
            default:
                // The match is case-sensitive and looks for the word anywhere in the text, so
                // "Rain" must appear with a capital R.
                if (value.contains("Rain"))
                    id = R.drawable.rain2;
                else if (value.contains("Clouds"))
                    id = R.drawable.cloudy2;
                else
                    id = R.drawable.sunny;
                break;
        }
        return id;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        currentWeatherIcon = null;
        textViewCurrentWeatherType = null;
        textViewCurrentWeatherValue = null;
        textViewCurrentWeatherLocation = null;
        windSpeedValueTextView = null;
        temperatureValueTextView = null;
        humidityValueTextView = null;
        currentWeatherInfo = null;
        // destroyResources clears the shared list and drops the adapter's reference to it;
        // clearing it again below is harmless. Nulling weatherList makes late callbacks stop at
        // the null checks in callForecastWebService and setData.
        forecastWeatherAdapter.destroyResources();
        forecastWeatherAdapter = null;
        weatherList.clear();
        weatherList = null;
    }
    public void switchTempFormat(boolean isFromOnClick)
    {
        // Values start empty, so a failed conversion shows blank text. This happens, for example,
        // when currentWeatherInfo is still null and the getters throw.
        String windSpeed = "", currentWeatherTemp="", maxWeatherTemp="", minWeatherTemp="";

        if(isCelcius)
        {
            try
            {
                currentWeatherTemp = String.format("%s%s",
                        AppConstants.kelvinToCelsius(currentWeatherInfo.getMain().getTemp()), " \u2103");
                maxWeatherTemp = String.format("%s%s",
                        AppConstants.kelvinToCelsius(currentWeatherInfo.getMain().getTempMax()), " \u2103");
                minWeatherTemp = String.format("%s%s",
                        AppConstants.kelvinToCelsius(currentWeatherInfo.getMain().getTempMin()), " \u2103");
                // The service gives metres per second: Celsius mode shows it in km/h and
                // Fahrenheit mode in mph, each rounded to two places.
                windSpeed = String.format("%s%s",
                        AppConstants.round(AppConstants.convertIntoKms(currentWeatherInfo.getWind().getSpeed()), 2), " km/h");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            try
            {
                currentWeatherTemp = String.format("%s%s",
                        AppConstants.kelvinToFahrenheit(currentWeatherInfo.getMain().getTemp()), " \u2109");
              maxWeatherTemp = String.format("%s%s",
                        AppConstants.kelvinToFahrenheit(currentWeatherInfo.getMain().getTempMax()), " \u2109");
              minWeatherTemp = String.format("%s%s",
                        AppConstants.kelvinToFahrenheit(currentWeatherInfo.getMain().getTempMin()), " \u2109");
                // Converts metres per second to miles per hour: 5 m/s gives 5 × 3600 / 1609.344 ≈
                // 11.18 mph after rounding.
                windSpeed = String.format("%s%s",
                        AppConstants.round(currentWeatherInfo.getWind().getSpeed() * 3600 / 1609.344, 2), " mph");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        try {

            // The texts are set even when empty, so a failed conversion clears any earlier value.
            textViewCurrentWeatherValue.setText(currentWeatherTemp);
            temperatureValueTextView.setText(String.format("%s%s%s",
                    maxWeatherTemp, " - ", minWeatherTemp));
            windSpeedValueTextView.setText(windSpeed);

            // Only taps push the unit into the forecast entries. isCelcius still holds the unit
            // just drawn, because the flip comes after.
            if (forecastWeatherAdapter != null && isFromOnClick) {
                for(int i=0; i<weatherList.size(); i++)
                {
                    com.raldato.eservice.weatherInfo.fututre.List list = weatherList.get(i);
                    list.setCelcius(isCelcius);
                }
                forecastWeatherAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // the next call shows the other unit
        isCelcius = !isCelcius;
    }
    // endregion
}
