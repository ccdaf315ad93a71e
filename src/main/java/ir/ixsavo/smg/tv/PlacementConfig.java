/*
 * Mutable holder for a placement id, which stays unset until setPlacementId, and an enabled flag
 * that starts true. Nothing here validates either value.
 */
package ir.ixsavo.smg.tv;

public class PlacementConfig {

    private boolean enabled = true;

    private String placementId;

    public String getPlacementId() {
        return placementId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
}
