/*
 * Converts an accelerometer reading into a G-force magnitude by dividing each axis by standard
 * gravity and returning the length of the resulting vector.
 */
package ads.core;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;

public abstract class AccelerometerMath {
    public static final float computeGForce(SensorEvent event) {
        float gx = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gy = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gz = event.values[2] / SensorManager.GRAVITY_EARTH;
        // At rest, a reading of (0, 0, GRAVITY_EARTH) gives exactly 1.0.
        return (float)Math.sqrt(gz * gz + (gx * gx + gy * gy));
    }
}
