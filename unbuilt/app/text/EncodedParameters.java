/*
 * Wraps a ParameterHolder and exposes the names of its primary and secondary entries; clone wraps
 * a cloned holder rather than sharing it.
 */
package app.text;

public class EncodedParameters implements Cloneable {
    public ParameterHolder params;

    public EncodedParameters() {
        this.params = null;
        this.params = new ParameterHolder();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new EncodedParameters((ParameterHolder)this.params.clone());
    }

    public String getPrimaryName() {
        // Throws NullPointerException if primary or its name is null.
        return this.params.primary.name.toString();
    }

    public String getSecondaryName() {
        return this.params.secondary.name.toString();
    }

    public EncodedParameters(ParameterHolder params) {
        this.params = params;
    }
}
