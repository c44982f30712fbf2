package app.ads.manager;

import android.os.Handler;
import android.os.Looper;

import com.hk.telvatia.ApiService;
import com.hk.telvatia.response.DataAdsResponse;
import com.hk.telvatia.response.DataAllAppResponse;

import remote.apps.api.AppDataCallback;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client of the app's remote API and asks it for this app's ad details and for the
 * list of other apps. Every answer is delivered on the main thread.
 */
public final class AppInitializer {
    /**
     * The system property that holds the API's base URL; by default this machine.
     */
    public static final String BASE_URL_PROPERTY = "equalizer.api.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    public static ApiService apiService;
    public static final Companion Companion = new Companion();

    public static void initialize() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
    }

    /**
     * Asks for all apps in the device's language.
     */
    public static void registerDataCallback(AppDataCallback callback) {
        apiService.getAllApps(Locale.getDefault().getLanguage()).enqueue(new Callback<DataAllAppResponse>() {
            @Override
            public void onResponse(Call<DataAllAppResponse> call, Response<DataAllAppResponse> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<DataAllAppResponse> call, Throwable t) {
                callback.onError(String.valueOf(t.getMessage()));
            }
        });
    }

    public static final class Companion {
        /**
         * Asks for the ad details of the app with this package name.
         */
        public final void init(String packageName, DataCallback callback) {
            apiService.getMyAppAdsInformation(packageName).enqueue(new Callback<DataAdsResponse>() {
                @Override
                public void onResponse(Call<DataAdsResponse> call, Response<DataAdsResponse> response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onFailure("HTTP " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<DataAdsResponse> call, Throwable t) {
                    callback.onFailure(String.valueOf(t.getMessage()));
                }
            });
        }
    }
}
