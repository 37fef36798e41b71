// Stand-in for Tink's AesCtrHmacAeadKey proto under a renamed name; parses the same bytes with the served Tink proto.
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class AesCtrHmacAeadKeyProto {
    private final com.google.crypto.tink.proto.AesCtrHmacAeadKey tink;

    private AesCtrHmacAeadKeyProto(com.google.crypto.tink.proto.AesCtrHmacAeadKey tink) {
        this.tink = tink;
    }

    public static AesCtrHmacAeadKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesCtrHmacAeadKeyProto(com.google.crypto.tink.proto.AesCtrHmacAeadKey.parseFrom(data, registry));
    }

    public int getVersion() {
        return tink.getVersion();
    }

    public com.google.crypto.tink.proto.AesCtrKey getAesCtrKey() {
        return tink.getAesCtrKey();
    }

    public com.google.crypto.tink.proto.HmacKey getHmacKey() {
        return tink.getHmacKey();
    }
}
