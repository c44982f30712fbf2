package app.equalizer.core.feature.otherapps.model;

import kotlin.jvm.internal.Intrinsics;

public final class OtherApps {
    public String appName;
    public String appIcon;
    public String appPackageName;
    public String appRedirectUrl;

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
        String name = appName;
        int result = 31 * (name != null ? name.hashCode() : 0);
        String icon = appIcon;
        int result2 = 31 * (result + (icon != null ? icon.hashCode() : 0));
        String packageName = appPackageName;
        int result3 = (result2 + (packageName != null ? packageName.hashCode() : 0)) * 31;
        String redirectUrl = appRedirectUrl;
        return result3 + (redirectUrl != null ? redirectUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OtherApps(appName=" + appName
                + ", appIcon=" + appIcon
                + ", appPackageName=" + appPackageName
                + ", appRedirectUrl=" + appRedirectUrl + ")";
    }
}
