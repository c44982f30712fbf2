/*
 * Declares three GET endpoints for a Retrofit client. Each returns a Call that the caller must
 * execute or enqueue, and each @Query value is appended to the request URL as a parameter.
 */
package com.hk.telvatia;

import com.hk.telvatia.response.DataAdsResponse;
import com.hk.telvatia.response.DataAllAppResponse;
import com.hk.telvatia.response.DataAppResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    @GET("api/AppDetails/GetByPackageName")
    Call<DataAdsResponse> getMyAppAdsInformation(@Query("packageName") String packageName);

    @GET("api/Apps/GetByPackageName")
    Call<DataAppResponse> getMyAppInformation(@Query("packageName") String packageName);

    /**
     * This lookup is keyed by locale, while the other two are keyed by package name.
     */
    @GET("api/Apps/GetAll")
    Call<DataAllAppResponse> getAllApps(@Query("locale") String locale);
}
