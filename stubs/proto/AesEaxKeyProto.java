// Stand-in for Tink's AesEaxKey proto under a renamed name; parses the same bytes with the served Tink proto.
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class AesEaxKeyProto {
    private final com.google.crypto.tink.proto.AesEaxKey tink;

    private AesEaxKeyProto(com.google.crypto.tink.proto.AesEaxKey tink) {
        this.tink = tink;
    }

    public static AesEaxKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesEaxKeyProto(com.google.crypto.tink.proto.AesEaxKey.parseFrom(data, registry));
    }

    public int getVersion() {
        return tink.getVersion();
    }

    public ByteString getKeyValue() {
        return tink.getKeyValue();
    }

    public com.google.crypto.tink.proto.AesEaxParams getParams() {
        return tink.getParams();
    }
}
