// Stand-in for Tink's XChaCha20Poly1305Key proto under a renamed name; parses the same bytes with the served Tink proto.
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class XChaCha20Poly1305KeyProto {
    private final com.google.crypto.tink.proto.XChaCha20Poly1305Key tink;

    private XChaCha20Poly1305KeyProto(com.google.crypto.tink.proto.XChaCha20Poly1305Key tink) {
        this.tink = tink;
    }

    public static XChaCha20Poly1305KeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new XChaCha20Poly1305KeyProto(com.google.crypto.tink.proto.XChaCha20Poly1305Key.parseFrom(data, registry));
    }

    public int getVersion() {
        return tink.getVersion();
    }

    public ByteString getKeyValue() {
        return tink.getKeyValue();
    }
}
