package com.raldato.eservice.UI.forms.retrofit_api;

import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client of the forms API. The base URL is the eFormsAPIURL setting, the same
 * one the Kotlin forms flow uses, with a "/" added when it has none, since the paths of
 * ApiInterface are relative.
 */
public class ApiClient {
    /**
     * One client per base URL. When the setting changes, the next call builds a new one.
     */
    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;

    /**
     * The scalars converter comes first, so the bare token of genJwtToken is read as a String;
     * every other body goes through Gson with its default settings (null fields left out).
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = SessionHelper.currentSettings.Settings.get("eFormsAPIURL").toString().trim();
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (retrofit == null || retrofitBaseUrl == null || !retrofitBaseUrl.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
