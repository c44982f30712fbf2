package app.ads.manager;

import com.hk.telvatia.response.DataAdsResponse;

/**
 * Answer to AppInitializer.Companion.init, on the main thread.
 */
public interface DataCallback {
    void onSuccess(DataAdsResponse response);

    void onFailure(String message);
}
