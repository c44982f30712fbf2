/*
 * Picks a storage location by whether the provider has a system service. If it does, the location
 * comes from locationForUser, keyed on ActivityManager.isUserAMonkey, which is true while the
 * monkey test tool drives the UI. If it does not, the DEFAULT location is used.
 */
package com.facebook.ads.redexgen.core;

import android.app.ActivityManager;

public final class UserStorageResolver implements StorageResolver {
    public static String[] guardStrings = {"", "", "", "", "", "", "", ""};
    public final UserStorageProvider provider;

    public UserStorageResolver(UserStorageProvider provider) {
        this.provider = provider;
    }

    @Override
    public final StorageLocation resolveStorage() {
        if (UserStorageProvider.getService(this.provider) != null) {
            // The flag lets the provider give runs driven by automated UI testing a location of
            // their own.
            return this.provider.locationForUser(ActivityManager.isUserAMonkey());
        }
        UserStorageProvider storageProvider = this.provider;
        StorageType storageType = StorageType.DEFAULT;
        if (guardStrings[2].length() == 23) {
            throw new RuntimeException();
        }
        guardStrings[3] = "";
        guardStrings[7] = "";
        return storageProvider.locationFor(storageType);
    }
}
