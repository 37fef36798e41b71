/*
 * Callback interface reporting errors by code and message, and progress with a state value.
 */
package app.text;

public interface EventHandler2 {
    void onError(int code, String message);

    void onProgress(long progress, int state);
}
