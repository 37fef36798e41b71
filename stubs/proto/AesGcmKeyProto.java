// Stand-in for Tink's AesGcmKey proto under a renamed name; parses the same bytes with the served Tink proto.
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class AesGcmKeyProto {
    private final com.google.crypto.tink.proto.AesGcmKey tink;

    private AesGcmKeyProto(com.google.crypto.tink.proto.AesGcmKey tink) {
        this.tink = tink;
    }

    public static AesGcmKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesGcmKeyProto(com.google.crypto.tink.proto.AesGcmKey.parseFrom(data, registry));
    }

    public int getVersion() {
        return tink.getVersion();
    }

    public ByteString getKeyValue() {
        return tink.getKeyValue();
    }
}
