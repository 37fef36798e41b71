/*
 * Tests MixedDispatcher built with various indexes. The first test builds Tink key serializations
 * and checks that parseKey returns typed keys with the expected size, variant, tag size and id
 * requirement. It also checks that a mismatched type name, an AesGcmSivKey under index 27 and an
 * unknown output prefix each throw. The second test feeds then completed Tasks carrying reply
 * Bundles. It checks that a registration_id comes back as the token and that error replies and a
 * null result become IOExceptions with the asserted messages. A null result under index 16 must
 * instead give 403.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.AesCtrHmacAeadKey.Builder;
import com.google.crypto.tink.proto.AesCtrKey;
import com.google.crypto.tink.proto.AesCtrParams;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric so Android's Bundle works in a plain JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class MixedDispatcherTest {
    private static ProtoKeySerialization key(String type, ByteString value, OutputPrefixType prefix, Integer id) throws Exception {
        // Prefixes the short name with Tink's type URL root, giving for example
        // type.googleapis.com/google.crypto.tink.AesGcmKey. Every key built here is marked
        // symmetric.
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink." + type, value, KeyMaterialType.SYMMETRIC, prefix, id);
    }

    private static ByteString gcm(int size) {
        // Serializes an AesGcmKey proto whose key value is size bytes long. The assertions use
        // only that length.
        return com.google.crypto.tink.proto.AesGcmKey.newBuilder().setKeyValue(ByteString.copyFrom(new byte[size])).build().toByteString();
    }

    @Test
    public void parsesTinkKeysByKind() throws Exception {
        // The parsed key must keep the 24-byte size, map the TINK prefix to the TINK variant and
        // take 42 as its id requirement.
        AesGcmKey gcmKey = (AesGcmKey) new MixedDispatcher(26).parseKey(key("AesGcmKey", gcm(24), OutputPrefixType.TINK, 42), InsecureSecretKeyAccess.get());
        assertEquals(24, gcmKey.getParameters().getKeySizeBytes());
        assertEquals(AesGcmParameters.Variant.TINK, gcmKey.getParameters().getVariant());
        assertEquals(Integer.valueOf(42), gcmKey.getIdRequirementOrNull());

        Builder ctr = com.google.crypto.tink.proto.AesCtrHmacAeadKey.newBuilder()
                .setAesCtrKey(AesCtrKey.newBuilder().setParams(AesCtrParams.newBuilder().setIvSize(16)).setKeyValue(ByteString.copyFrom(new byte[32])))
                .setHmacKey(HmacKey.newBuilder().setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(16)).setKeyValue(ByteString.copyFrom(new byte[32])));
        // Uses a RAW prefix with a null id. The HMAC tag size of 16 set on the proto must reappear
        // as the parsed key's tag size.
        AesCtrHmacAeadKey ctrKey = (AesCtrHmacAeadKey) new MixedDispatcher(24)
                .parseKey(key("AesCtrHmacAeadKey", ctr.build().toByteString(), OutputPrefixType.RAW, null), InsecureSecretKeyAccess.get());
        assertEquals(16, ctrKey.getParameters().getTagSizeBytes());

        // The type URL names AesEaxKey but the bytes are an AesGcmKey proto, and this combination
        // must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new MixedDispatcher(26).parseKey(key("AesEaxKey", gcm(16), OutputPrefixType.TINK, 1), InsecureSecretKeyAccess.get()));
        assertThrows(InvalidAlgorithmParameterException.class, () -> new MixedDispatcher(27).parseKey(key("AesGcmSivKey", gcm(24), OutputPrefixType.RAW, null), InsecureSecretKeyAccess.get()));
        // An UNKNOWN_PREFIX on an otherwise valid 16-byte GCM key must throw a
        // GeneralSecurityException.
        assertThrows(GeneralSecurityException.class, () -> new MixedDispatcher(26).parseKey(key("AesGcmKey", gcm(16), OutputPrefixType.UNKNOWN_PREFIX, 1), InsecureSecretKeyAccess.get()));
    }

    private static Task<Object> task(Bundle result) {
        // Tasks.forResult returns a Task that has already completed successfully, so then can read
        // its result at once.
        return Tasks.forResult(result);
    }

    private static Bundle reply(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void turnsRegistrationRepliesIntoTokensOrErrors() throws Exception {
        MixedDispatcher dispatcher = new MixedDispatcher(5);
        assertEquals("token-1", dispatcher.then(task(reply("registration_id", "token-1"))));
        // The error value RST must come back as the message INSTANCE_ID_RESET, while TOO_MANY must
        // pass through unchanged.
        assertEquals("INSTANCE_ID_RESET", assertThrows(IOException.class, () -> dispatcher.then(task(reply("error", "RST")))).getMessage());
        assertEquals("TOO_MANY", assertThrows(IOException.class, () -> dispatcher.then(task(reply("error", "TOO_MANY")))).getMessage());
        // A null result Bundle must give SERVICE_NOT_AVAILABLE under index 5, but the value 403
        // under index 16.
        assertEquals("SERVICE_NOT_AVAILABLE", assertThrows(IOException.class, () -> dispatcher.then(task(null))).getMessage());
        assertEquals(403, new MixedDispatcher(16).then(task(null)));
    }
}
