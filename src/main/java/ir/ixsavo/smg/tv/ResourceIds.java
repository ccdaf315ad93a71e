package ir.ixsavo.smg.tv;

/**
 * Resource id constants.
 */
public abstract class ResourceIds {
    /**
     * A fixed resource id value; it must match the id generated for the resource.
     */
    public static int beep = 2131689472;
}
