/*
 * Wraps a speed number whose text form comes from SizeUtils.formatSpeed.
 */
package app.speed;

import com.xt.calendar.frosts.util.SizeUtils;

public class SpeedValue {

    public final double value;

    public SpeedValue(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return SizeUtils.formatSpeed(value);
    }
}
