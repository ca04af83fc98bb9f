package com.raldato.eservice.UI.sa_api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the service assistance API. The base URL is
 * AppConstants.eVA_Base_URL, that is the ServiceAssistanceEncryptionURL setting with
 * "cryptography/encrypt" removed, so it ends with "/".
 */
public class ApiClientSA {
    /**
     * One client per base URL. A call with another base URL replaces it, so a changed setting takes
     * effect on the next call.
     */
    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;

    /**
     * JSON bodies go through Gson. Methods of ApiInterfaceSA that return an Observable go through
     * RxJava2CallAdapterFactory, the others return a plain Call.
     */
    public static synchronized Retrofit getClient(String baseUrl) {
        if (retrofit == null || retrofitBaseUrl == null || !retrofitBaseUrl.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
