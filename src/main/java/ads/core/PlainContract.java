/*
 * Interface that declares no methods and is used only as a type.
 */
package ads.core;

public interface PlainContract {
}
