// Stand-in for Tink's serialized key (ProtoKeySerialization) under a renamed name: type URL,
// proto bytes (a ByteString), output prefix type and ID requirement.
package serialization;

public final class SerializedKey {
    public Object typeUrl;
    public Object value;
    public Object outputPrefixType;
    public Object idRequirement;
}
