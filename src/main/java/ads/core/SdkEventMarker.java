/*
 * Interface without methods, serving only as a type marker.
 */
package ads.core;

public interface SdkEventMarker {
}
