/*
 * Holds a Constants reference that construction leaves null.
 */
package app.text;

public class ContextHolder {
    public Constants context;

    public ContextHolder() {
        boolean enabled = Config.ENABLED;
        this.context = null;
    }
}
