package ir.ixsavo.smg.tv;

/**
 * Raw resource id constants.
 */
public abstract class RawIds {
    /**
     * A fixed resource id value; it must match the id generated for the resource.
     */
    public static int beep = 2131689472;
}
