package com.raldato.eservice.UI.sa_api;

import com.raldato.eservice.UI.sa_api.model.AdvancedSearchParameters;
import com.raldato.eservice.UI.sa_api.model.AutoPopulateComplaints;
import com.raldato.eservice.UI.sa_api.model.ExtendComponentClass;
import com.raldato.eservice.UI.sa_api.model.ExtendModelCodes;
import com.raldato.eservice.UI.sa_api.model.ExtendProductCategory;
import com.raldato.eservice.UI.sa_api.model.ExtendSerialNumber;
import com.raldato.eservice.UI.sa_api.model.ExtendServiceOrderData;
import com.raldato.eservice.UI.sa_api.model.Recommendation;
import com.raldato.eservice.UI.sa_api.model.Settings;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The service assistance REST API, relative to ApiClientSA's base URL. All bodies are JSON with
 * the field names of the model classes.
 * <ul>
 * <li>GET configuration/settings: a list of {key, value}; keys FilterBy, feedback,
 * serviceorderinfo, relevance.</li>
 * <li>GET configuration/legendcolor: any JSON; it is stored as it comes.</li>
 * <li>GET extend/productcategories, extend/componentclasses, extend/modelcodes,
 * extend/serialnumbers: the filter lists.</li>
 * <li>POST extend/serviceorder: the order and segment as known to the assistance server;
 * serviceOrderId 0 when it is not known.</li>
 * <li>GET requests/{serviceOrderId}: the id of the last search request of that order, a
 * number.</li>
 * <li>GET complaints: the complaint texts offered while typing.</li>
 * <li>POST recommendations with header Token: one page of recommendations.</li>
 * </ul>
 */
public interface ApiInterfaceSA {

    @GET("configuration/settings")
    Observable<List<Settings>> getConfigurationSettings();

    /**
     * Object, so that whatever JSON the server sends is written back unchanged by Gson.
     */
    @GET("configuration/legendcolor")
    Observable<Object> getLegendColor();

    @GET("extend/productcategories")
    Observable<List<ExtendProductCategory>> GetProductCategoryFromExtend();

    @GET("extend/componentclasses")
    Observable<List<ExtendComponentClass>> GetComponentsFromExtend();

    @GET("extend/modelcodes")
    Observable<List<ExtendModelCodes>> GetModelFromExtend();

    @GET("extend/serialnumbers")
    Observable<List<ExtendSerialNumber>> GetSerialNumberFromExtend();

    @POST("extend/serviceorder")
    Call<ExtendServiceOrderData> getExtendServiceOrderData(@Body ExtendServiceOrderData serviceOrderData);

    @GET("requests/{serviceOrderId}")
    Call<Integer> getRequestId(@Path("serviceOrderId") int serviceOrderId);

    @GET("complaints")
    Call<List<AutoPopulateComplaints>> getComplaintsToAutoPopulate();

    @POST("recommendations")
    Call<List<Recommendation>> getRecommendations(@Body AdvancedSearchParameters parameters, @Header("Token") String token);
}
