/*
 * Chooses the storage location by platform level. Below Android N it asks the provider for the
 * LEGACY location. From N on it uses the application's device-protected data directory when the
 * provider has application info, and the DEFAULT location when it does not.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

public final class DeviceProtectedStorageResolver implements StorageResolver {
    public static String[] guardStrings = {"", "", "", "", "", "", "", ""};
    public final DeviceStorageProvider provider;

    public DeviceProtectedStorageResolver(DeviceStorageProvider provider) {
        this.provider = provider;
    }

    @Override
    public final StorageLocation resolveStorage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            DeviceStorageProvider storageProvider = this.provider;
            StorageType storageType = StorageType.LEGACY;
            if (guardStrings[4].charAt(20) == guardStrings[5].charAt(20)) {
                throw new RuntimeException();
            }
            String[] strArr = guardStrings;
            strArr[3] = "";

            strArr[2] = "";
            return storageProvider.locationFor(storageType);
        } else if (DeviceStorageProvider.getAppInfo(this.provider) != null) {
            return this.provider.locationForPath(DeviceStorageProvider.getAppInfo(this.provider).deviceProtectedDataDir);
        } else {
            return this.provider.locationFor(StorageType.DEFAULT);
        }
    }
}
