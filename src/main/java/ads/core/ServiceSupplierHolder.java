/*
 * Holds one shared ServiceSupplier, created at class initialization.
 */
package ads.core;

public abstract class ServiceSupplierHolder {
    public static final ServiceSupplier instance = new ServiceSupplier();
}
