/*
 * Holds a Registry created fresh for each instance.
 */
package app.text;

public class RegistryHolder {
    public Registry registry;

    public RegistryHolder() {
        this.registry = new Registry();
        boolean enabled = Config.ENABLED;
    }
}
