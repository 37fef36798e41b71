/*
 * Wraps an annotation of parameters that is created empty, passed in, or parsed from provider
 * fields.
 */
package app.text;

public class ParamsHolder implements Cloneable {

    public Annotation params;

    public ParamsHolder(Annotation params) {
        this.params = null;
        this.params = params;
    }

    public ParamsHolder() {
        this.params = null;
        this.params = new Annotation();
    }

    public ParamsHolder(int providerIdentifier, String providerName, String providerClass, String parameters) throws CommandException {
        this.params = null;
        try {
            this.params = new Annotation(providerIdentifier, providerName, providerClass, parameters);
        } catch (ParseException e) {
            // A parse failure reaches callers as a CommandException wrapping the original
            // exception.
            throw new CommandException(e);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The new holder wraps the annotation's own clone, and a null params throws
        // NullPointerException here.
        return new ParamsHolder((Annotation) this.params.clone());
    }
}
