/*
 * Abstract remote-interface handler whose constructor passes null to the BaseBinder superclass.
 */
package ads.core;

public abstract class BaseRemoteHandler extends BaseBinder implements RemoteInterface {

    public static final int DEFAULT_VALUE = 0;

    protected BaseRemoteHandler() {
        super(null);
    }
}
