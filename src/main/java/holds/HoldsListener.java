package holds;

import holds.HoldEntity;

import java.util.List;

/**
 * Listener that exposes the methods to inform about the Hold items load
 */
public interface HoldsListener {

    /**
     * Triggered when the Hold items are loaded successfully
     * @param holds The Hold items
     */
    void onSuccess(List<HoldEntity> holds);

    /**
     * Triggered when there has been an error loading the Hold items
     * @param errorMessage An error message to inform about the failure
     */
    void onError(String errorMessage);
}
