/*
 * Lazily creates one shared AppSettings with double-checked locking; the volatile field publishes
 * the fully built instance to other threads.
 */
package app.settings;

public class AppSettings {

    public static volatile AppSettings instance = null;

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();

                }
            }
        }
        return instance;
    }
}
