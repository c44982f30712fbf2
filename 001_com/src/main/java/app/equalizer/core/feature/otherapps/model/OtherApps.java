/*
 * Holds four strings about an app (name, icon, package name and redirect URL) as a value object
 * compared by content. The fields are public and mutable, so changing one after the object is put
 * in a hash-based collection changes its equals and hashCode results.
 */
package app.equalizer.core.feature.otherapps.model;

import kotlin.jvm.internal.Intrinsics;

public final class OtherApps {
    public String appName;
    public String appIcon;
    public String appPackageName;
    public String appRedirectUrl;

    /**
     * Stores each argument as given; nothing is checked, so any field may be null.
     */
    public OtherApps(String appName, String appIcon, String appPackageName, String appRedirectUrl) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appPackageName = appPackageName;
        this.appRedirectUrl = appRedirectUrl;
    }

    public final String getAppIcon() {
        return appIcon;
    }

    public final String getAppName() {
        return appName;
    }

    public final String getAppPackageName() {
        return appPackageName;
    }

    public final String getAppRedirectUrl() {
        return appRedirectUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OtherApps)) {
            return false;
        }
        OtherApps otherApps = (OtherApps) other;
        return Intrinsics.areEqual(appName, otherApps.appName)
                && Intrinsics.areEqual(appIcon, otherApps.appIcon)
                && Intrinsics.areEqual(appPackageName, otherApps.appPackageName)
                && Intrinsics.areEqual(appRedirectUrl, otherApps.appRedirectUrl);
    }

    @Override
    public int hashCode() {
        // Mixes the fields in declaration order with multiplier 31 and uses 0 for null, so equal
        // objects hash alike; for example, an instance with all four fields null hashes to 0.
        int result = appName != null ? appName.hashCode() : 0;
        result = 31 * result + (appIcon != null ? appIcon.hashCode() : 0);
        result = 31 * result + (appPackageName != null ? appPackageName.hashCode() : 0);
        return 31 * result + (appRedirectUrl != null ? appRedirectUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OtherApps(appName=" + appName
                + ", appIcon=" + appIcon
                + ", appPackageName=" + appPackageName
                + ", appRedirectUrl=" + appRedirectUrl + ")";
    }
}
