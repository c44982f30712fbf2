/*
 * Declares five enum constants whose order fixes their ordinals.
 */
package app.common;

public enum OtherAppsEvent {

    other_apps,
    app_package_name,
    open_other_apps,
    open_other_apps_status,
    opened_other_apps_page;
}
