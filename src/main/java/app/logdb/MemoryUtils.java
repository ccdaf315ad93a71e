package app.logdb;

public abstract class MemoryUtils {
    public static float memoryFactor(boolean isBoolean) {
        int freeMemory = freeMemoryPercent();
        if (freeMemory < 0) {
            return 1.0f;
        } else if (freeMemory < 30) {
            return isBoolean ? 0.1f : 2.0f;
        } else if (freeMemory < 60) {
            return isBoolean ? 0.5f : 1.5f;
        } else {
            return 1.0f;
        }

    }

    public static int freeMemoryPercent() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        long usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        if (maxMemory == 0) {
            return -1;
        } else {
            return 100 - ((int) (usedMemory * 100.0f / maxMemory));
        }

    }
}
