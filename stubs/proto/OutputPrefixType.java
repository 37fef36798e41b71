// Stand-in for Tink's OutputPrefixType proto enum under a renamed name: the prefix kinds in their
// wire order, each with its wire number.
package proto;

public enum OutputPrefixType {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY;

    public int getNumber() {
        return ordinal();
    }
}
