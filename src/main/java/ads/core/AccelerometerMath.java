package ads.core;

import android.hardware.SensorEvent;

public abstract class AccelerometerMath {
    /**
     * Acceleration magnitude in units of standard gravity. For example, a reading of (0, 0,
     * 9.80665) gives 1.0.
     */
    public static final float computeGForce(SensorEvent event) {
        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];
        float gravity = 9.80665F;
        float gx = x / gravity;
        float gy = y / gravity;
        float gz = z / gravity;
        // Computed in float.
        return (float)Math.sqrt(gz * gz + (gx * gx + gy * gy));
    }
}
