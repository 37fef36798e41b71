// Stand-in for Tink's AesGcmSivKey proto under a renamed name; parses the same bytes with the served Tink proto.
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class AesGcmSivKeyProto {
    private final com.google.crypto.tink.proto.AesGcmSivKey tink;

    private AesGcmSivKeyProto(com.google.crypto.tink.proto.AesGcmSivKey tink) {
        this.tink = tink;
    }

    public static AesGcmSivKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesGcmSivKeyProto(com.google.crypto.tink.proto.AesGcmSivKey.parseFrom(data, registry));
    }

    public int getVersion() {
        return tink.getVersion();
    }

    public ByteString getKeyValue() {
        return tink.getKeyValue();
    }
}
