/*
 * Retrofit interface for the Places autocomplete endpoint: getCityResults issues a GET whose query
 * carries the input text, API key and language, plus a bundle-identifier header.
 */
package com.raldato.eservice.API;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface Google_MapInterface {
    @GET("place/autocomplete/json?")
    Call<JSONObject> getCityResults(@Header("X-Ios-Bundle-Identifier") String header,
                                      @Query("input") String input,
                                      @Query("key") String apikey,
                                      @Query("language") String language);
}
