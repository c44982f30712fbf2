package remote.apps.api;

import com.hk.telvatia.response.DataAllAppResponse;

/**
 * Answer to AppInitializer.registerDataCallback, on the main thread.
 */
public interface AppDataCallback {
    void onSuccess(DataAllAppResponse appdetails);

    void onError(String errorMessage);
}
