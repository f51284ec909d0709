/*
 * Callback contract with a single notice method, called when frame content changes.
 */
package frames;

/** Told when a frame's content changed, so the frame can be laid out again. */
public interface FrameCallback {
    void onFrameChanged();
}
