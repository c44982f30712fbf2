/*
 * Keeps one mutable static code value, read through a shared instance.
 */
package app.common;

public final class AppConfig {
    public static int code = 2715;

    public static final AppConfig instance = new AppConfig();

    public final int getCode() {
        return code;
    }
}
