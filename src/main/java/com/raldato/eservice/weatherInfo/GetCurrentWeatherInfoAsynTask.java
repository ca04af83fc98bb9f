/*
 * Fetches current weather JSON from the URL passed as the first execute argument, on a background
 * thread, and maps it to CurrentWeatherInfo with Gson. Any failure in fetching or parsing makes
 * doInBackground return null. onPostExecute then runs on the main thread and sends the result to
 * the listener's success or failure callback according to the reply's cod.
 */
package com.raldato.eservice.weatherInfo;

import android.os.AsyncTask;

import com.raldato.eservice.weatherInfo.currentweather.CurrentWeatherInfo;
import com.raldato.eservice.weatherInfo.currentweather.GetCurrentWeatherInfoListener;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class GetCurrentWeatherInfoAsynTask extends AsyncTask<String, Void, CurrentWeatherInfo> {

    // region Member Variables
    private GetCurrentWeatherInfoListener _getCurrentWeatherInfoListener;
    // endregion

    // region Constructor
    public GetCurrentWeatherInfoAsynTask(GetCurrentWeatherInfoListener getCurrentWeatherInfoListener){
        // The listener may be null; onPostExecute then drops the result silently.
        _getCurrentWeatherInfoListener = getCurrentWeatherInfoListener;
    }
    // endregion

    // region Overridden Methods
    @Override
    protected CurrentWeatherInfo doInBackground(String... params) {
        StringBuilder result = new StringBuilder();
        URL url;
        HttpsURLConnection urlConnection = null;
        InputStreamReader reader = null;
        try {
            url = new URL(params[0]);

            // The cast requires an https URL; an http one throws ClassCastException, which the
            // catch below turns into a null result.
            urlConnection = (HttpsURLConnection) url.openConnection();
            // getInputStream throws for HTTP error statuses, so an error body is never parsed. The
            // caller then sees a null result, which becomes failure code -1.
            InputStream in = urlConnection.getInputStream();
            reader = new InputStreamReader(in);

            char[] buffer = new char[1024];

            int read;
            // Only the count actually read is appended, so leftover characters from an earlier,
            // fuller read of the buffer never leak into the result.
            while ((read = reader.read(buffer)) != -1) {
                result.append(buffer, 0, read);
            }

            String responseString = result.toString();
            // Parsing into a JSONObject first rejects replies that are not a JSON object; its text
            // is then handed to Gson for the typed mapping.
            JSONObject response = new JSONObject(responseString);
            return new GsonBuilder().create().fromJson(response.toString(),
                    CurrentWeatherInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the reader also closes the underlying stream; disconnect then releases the
            // connection, and both run on success and failure alike.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(CurrentWeatherInfo currentWeatherInfo)
    {
        super.onPostExecute(currentWeatherInfo);

        // onPostExecute runs on the main thread, so the listener's callbacks can touch views
        // directly.
        if (_getCurrentWeatherInfoListener != null)
        {
            // Only cod 200 counts as success. Any other code, or no reply at all (-1), goes to
            // the failure callback.
            if (currentWeatherInfo != null && currentWeatherInfo.getCod() == 200)
                _getCurrentWeatherInfoListener.onWebServiceSuccess(currentWeatherInfo);
            else
                _getCurrentWeatherInfoListener.onWebServiceFailed(currentWeatherInfo != null ? currentWeatherInfo.getCod() : -1);
        }
    }
    // endregion
}
