package app.text;

import java.util.EventListener;

/**
 * Marker interface for event listeners.
 */
public interface UpdateListener extends EventListener {
}
