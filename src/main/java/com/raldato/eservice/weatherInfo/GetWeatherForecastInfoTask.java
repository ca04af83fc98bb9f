/*
 * Fetches forecast JSON from the URL passed as the first execute argument, on a background thread,
 * and maps it to ForecastWeatherInfo with Gson. Any failure in fetching or parsing makes
 * doInBackground return null. onPostExecute on the main thread then chooses the success or failure
 * callback from the reply's cod. Unlike the current-weather task, the result handler is called
 * without a null check, so it must always be supplied.
 */
package com.raldato.eservice.weatherInfo;

import android.os.AsyncTask;

import com.raldato.eservice.weatherInfo.fututre.ForecastWeatherInfo;
import com.raldato.eservice.weatherInfo.fututre.GetForecastResult;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class GetWeatherForecastInfoTask extends AsyncTask<String, Void, ForecastWeatherInfo> {

    // region Member Variables
    private GetForecastResult _getForecastResult;
    // endregion

    // region Constructor
    protected GetWeatherForecastInfoTask(GetForecastResult getForecastResult){
        // Must not be null: onPostExecute calls it unconditionally.
        _getForecastResult = getForecastResult;
    }
    // endregion

    // region Overridden Methods
    @Override
    protected ForecastWeatherInfo doInBackground(String... params) {
        StringBuilder result = new StringBuilder();
        URL url;
        HttpsURLConnection urlConnection = null;
        InputStreamReader reader = null;
        try {
            url = new URL(params[0]);

            // The cast requires an https URL; an http one throws ClassCastException, which the
            // catch turns into a null result and failure code -1.
            urlConnection = (HttpsURLConnection) url.openConnection();
            // HTTP error statuses make getInputStream throw, so error replies also end as a null
            // result.
            InputStream in = urlConnection.getInputStream();
            reader = new InputStreamReader(in);

            char[] buffer = new char[1024];

            int read;
            // read returns -1 at end of stream; appending only the read count keeps stale buffer
            // characters out.
            while ((read = reader.read(buffer)) != -1) {
                result.append(buffer, 0, read);
            }

            String responseString = result.toString();
            // The JSONObject step rejects non-object replies before Gson maps the text onto
            // ForecastWeatherInfo.
            JSONObject response = new JSONObject(responseString);
            return new GsonBuilder().create().fromJson(response.toString(),
                    ForecastWeatherInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // A failed close is only printed; the value already returned from the try
                    // block still stands.
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(ForecastWeatherInfo forecastWeatherInfo)
    {
        super.onPostExecute(forecastWeatherInfo);

        // Here cod arrives as a string and is parsed, so it must be numeric. Only 200 counts as
        // success; no reply at all fails with -1.
        if (forecastWeatherInfo != null && Integer.parseInt(forecastWeatherInfo.getCod()) == 200)
            _getForecastResult.onForecastWebServiceSuccess(forecastWeatherInfo);
        else
            _getForecastResult.onForecastWebServiceFailed(forecastWeatherInfo != null ? Integer.parseInt(forecastWeatherInfo.getCod()) : -1);
    }
    // endregion
}
