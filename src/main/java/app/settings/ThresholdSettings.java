/*
 * Holds one shared, mutable threshold value, 5.0 by default, created lazily with double-checked
 * locking on the class.
 */
package app.settings;

public class ThresholdSettings {

    public static volatile ThresholdSettings instance = null;

    public float threshold = 5.0f;

    public static ThresholdSettings getInstance() {
        if (instance == null) {
            synchronized (ThresholdSettings.class) {
                if (instance == null) {
                    instance = new ThresholdSettings();
                }
            }
        }
        return instance;
    }
}
