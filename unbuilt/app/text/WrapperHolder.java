/*
 * Holds a single Wrapper, which the constructor creates.
 */
package app.text;

public class WrapperHolder {
    public Wrapper inner;

    public WrapperHolder() {
        this.inner = new Wrapper();
    }

}
