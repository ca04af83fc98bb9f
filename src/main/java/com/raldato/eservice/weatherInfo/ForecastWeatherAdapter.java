/*
 * Shows weather forecast entries in a RecyclerView, one row per entry of a list handed in by the
 * caller. onCreateViewHolder inflates the forecast item layout and wraps it in a holder that looks
 * up its three views once. onBindViewHolder passes the entry at that position to the holder. The
 * holder writes the description plus the temperature in the entry's own unit, sets the icon
 * resource stored on the entry, and shows the entry's timestamp as 12-hour time. The list is
 * shared with the caller, so changes to it appear after notifyDataSetChanged. destroyResources
 * empties it and drops it, so no binding or counting may follow.
 */
package com.raldato.eservice.weatherInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class ForecastWeatherAdapter extends RecyclerView.Adapter {

    // region Member Variables
    private List<com.raldato.eservice.weatherInfo.fututre.List> _weatherForecastList;
    // endregion

    // region Constructor
    protected ForecastWeatherAdapter(List<com.raldato.eservice.weatherInfo.fututre.List> weatherForecastList) {
        // The list is held by reference, not copied, so the caller's adds and clears are exactly
        // what the adapter shows.
        _weatherForecastList = weatherForecastList;
    }
    // endregion

    // region Overridden Methods
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent without attaching lets the row get the parent's layout params while
        // RecyclerView attaches it itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forcast_item, parent, false);
        return new ForecastWeatherHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ForecastWeatherHolder) holder).bindData(_weatherForecastList.get(position));
    }

    @Override
    public int getItemCount() {
        return _weatherForecastList.size();
    }
    // endregion

    // region Instance Methods
    public void destroyResources() {
        // This clears the same list object the caller holds, not a private copy.
        _weatherForecastList.clear();
        _weatherForecastList = null;
    }
    private class ForecastWeatherHolder extends RecyclerView.ViewHolder {
        // region Controls Variables
        private final TextView forecastTemperatureValue;
        private final ImageView forecastImageView;
        private final TextView forecastTimeTextView;
        // endregion

        // region Constructor
        private ForecastWeatherHolder(View parent) {
            super(parent);
            forecastTemperatureValue = parent.findViewById(R.id.forecastTemperatureValue);
            forecastImageView = parent.findViewById(R.id.forecastImageView);
            forecastTimeTextView = parent.findViewById(R.id.forecastTimeTextView);
        }
        // endregion

        // region Instance Methods
        private void bindData(final com.raldato.eservice.weatherInfo.fututre.List listItem) {
            // If the conversion below throws, temp stays empty and the row shows only the
            // description followed by a space.
            String temp = "";

            try {
                if (listItem.isCelcius()) {
                    temp = String.format("%s%s",
                            AppConstants.kelvinToCelsius(listItem.getMain().getTemp()), " \u2103");
                } else {
                    temp = String.format("%s%s",
                            AppConstants.kelvinToFahrenheit(listItem.getMain().getTemp()), " \u2109");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the first weather element is used, so an entry with an empty weather list
            // throws here.
            String type = String.format("%s %s", listItem.getWeather().get(0).getDescription(), temp);
            // Upper-cases only the first character, e.g. "light rain 12 ℃" becomes "Light rain 12
            // ℃". The joining space makes type at least one character long, so substring(0, 1)
            // always has a character to take.
            String weatherType = String.format("%s%s",
                    type.substring(0, 1).toUpperCase(),
                    type.substring(1, type.length()));
            forecastTemperatureValue.setText(weatherType);
            // The drawable id is not computed here; it must already be set on the entry, which the
            // fragment's setData does before adding entries.
            forecastImageView.setImageResource(listItem.getForecastDrawable());

            String convertedTime = convertDate(listItem.getDtTxt());
            forecastTimeTextView.setText(convertedTime);
        }

        private String convertDate(String date) {
            // The timestamp must hold at least two whitespace-separated tokens. With fewer,
            // nextToken throws NoSuchElementException, which is not caught here.
            StringTokenizer st = new StringTokenizer(date);

            st.nextToken(); // skip the date part
            String t = st.nextToken(); // time part, HH:mm:ss

            // The time is read in 24-hour form. The "a" marker in the output follows the device
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            try {
                // For example, "15:00:00" becomes "03:00 PM" in an English locale. On
                // ParseException, date keeps the whole original string, and that is what gets
                // returned.
                date = sdf1.format(sdf.parse(t)); // time in 12-hour format with AM/PM
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date;
        }
        // endregion
    }
    // endregion
}
