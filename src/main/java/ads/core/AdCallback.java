/*
 * Callback interface that declares nothing beyond what it inherits from BaseCallback.
 */
package ads.core;

public interface AdCallback extends BaseCallback {
}
