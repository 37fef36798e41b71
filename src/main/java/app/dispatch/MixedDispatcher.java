/*
 * Implements four unrelated callback interfaces on one final class, and the single kind field
 * chosen at construction decides what each callback does. create acts as a component factory that
 * hands out executors or transport objects from the container. then turns a finished task's Bundle
 * into a string or an IOException. parseKey turns a serialized key record into one of six AEAD key
 * objects, and onApplyWindowInsets ignores kind entirely. Because kind is final and is the only
 * instance state, the methods can be called in any order and any number of times.
 */
package app.dispatch;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import aead.HashTypeConverter;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.SecretBytes;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.u_2;

import executors.SharedExecutor;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.time.Clock;

/**
 * Each kind value is meaningful to only one interface method; a kind meant for another method
 * falls into that method's default branch. For example, kind 16 passed to create returns
 * TransportRegistrar.a(registrar), and kind 16 passed to parseKey is treated as an
 * XChaCha20-Poly1305 key.
 */
public final class MixedDispatcher implements ComponentFactory<Object>, OnApplyWindowInsetsListener, Continuation<Object, Object>, KeyParser.KeyParsingFunction<ProtoKeySerialization> {
    /**
     * Fixed at construction and read by create, then and parseKey; onApplyWindowInsets and the
     * static helpers never look at it.
     */
    public final int kind;

    public MixedDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Records kind 18 and does not keep the component, so create uses its default branch and then
     * parses the task's Bundle.
     */
    public MixedDispatcher(u_2 component) {
        this.kind = 18;
    }

    /**
     * Unchecked downcast: an argument of another type throws ClassCastException, and null is
     * returned as null.
     */
    public static NotificationChannel toNotificationChannel(Object obj) {
        return (NotificationChannel) obj;
    }

    /**
     * Same unchecked cast as the channel helper, for channel groups.
     */
    public static NotificationChannelGroup toNotificationChannelGroup(Object obj) {
        return (NotificationChannelGroup) obj;
    }

    /**
     * Reads the field directly; it is null when the PackageInfo was fetched without
     * signing-certificate data.
     */
    public static SigningInfo getSigningInfo(PackageInfo packageInfo) {
        return packageInfo.signingInfo;
    }

    /**
     * Returns the platform clock backed by network time; reading it can throw DateTimeException
     * while the device has no network time.
     */
    public static Clock getNetworkClock() {
        return SystemClock.currentNetworkTimeClock();
    }

    @Override
    public Object create(ComponentContainer registrar) {
        // Kinds 1 to 3 each call get() on a field of ExecutorsRegistrar, and kind 4 returns a
        // shared singleton, so none of these four read the container; only kinds 11, 12 and the
        // default pass registrar on.
        switch (this.kind) {
            case 1:
                return ExecutorsRegistrar.a.get();
            case 2:
                return ExecutorsRegistrar.c.get();
            case 3:
                return ExecutorsRegistrar.b.get();
            case 4:
                return SharedExecutor.INSTANCE;
            case 11:
                return TransportRegistrar.c(registrar);
            case 12:
                return TransportRegistrar.b(registrar);
            default:
                // Every kind other than 1 to 4, 11 and 12 lands here, including 0 and the 18 set
                // by the component constructor.
                return TransportRegistrar.a(registrar);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // The type mask is a literal; the insets of those types are read once and applied to all
        // four sides.
        Insets insets = windowInsets.getInsets(647);
        // Replaces any padding the view already had, including padding set in layout.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // The insets are returned unconsumed, so child views still receive the same values.
        return windowInsets;
    }

    @Override
    public Object then(Task<Object> task) throws IOException {
        // Kinds 16 and 17 ignore the task and return a fixed boxed Integer, even if the task
        // failed; every other kind reads the Bundle result.
        switch (this.kind) {
            case 16:
                return 403;
            case 17:
                return -1;
            default:
                // If the task failed with an IOException, getResult rethrows it as is; other
                // failures surface as unchecked exceptions.
                Bundle bundle = (Bundle) task.getResult(IOException.class);
                // A missing result is reported with the same message as a Bundle that has none of
                // the expected keys.
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Precedence is registration_id, then unregistered, then error. A Bundle holding
                // only unregistered="x" returns "x"; one holding only error="RST" throws
                // INSTANCE_ID_RESET; error="X" throws an IOException whose message is "X".
                String string = bundle.getString("registration_id");
                // The assignment inside the condition makes string hold the unregistered value
                // when registration_id is absent, so the return below serves both keys.
                if (string == null && (string = bundle.getString("unregistered")) == null) {
                    String error = bundle.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    // The fresh Throwable makes the warning carry the caller's stack trace; the
                    // whole Bundle is printed for diagnosis.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                return string;
        }
    }

    @Override
    public Key parseKey(ProtoKeySerialization keyData, SecretKeyAccess access) throws GeneralSecurityException {
        // Each branch runs the same steps in order: check the type URL, parse the proto value,
        // require version 0, validate sizes, map the output prefix to a variant, then build
        // parameters and key. A wrong type URL throws IllegalArgumentException; every later
        // failure is a GeneralSecurityException, since InvalidAlgorithmParameterException is a
        // subclass of it.
        switch (this.kind) {
            case 24:
                if (!keyData.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
                }
                try {
                    // An empty extension registry is used because no extensions are read; a
                    // malformed value raises InvalidProtocolBufferException, which the catch below
                    // turns into GeneralSecurityException.
                    com.google.crypto.tink.proto.AesCtrHmacAeadKey proto = com.google.crypto.tink.proto.AesCtrHmacAeadKey.parseFrom(keyData.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // Any version other than 0 is refused before any field is read.
                    if (proto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AesCtrHmacAeadParameters.Builder paramsBuilder = AesCtrHmacAeadParameters.builder();
                    AesCtrHmacAeadParameters.Variant variant = AesCtrHmacAeadParameters.Variant.NO_PREFIX;
                    // NO_PREFIX is only a starting value; the later setVariant call replaces it
                    // once the output prefix type has been mapped.
                    paramsBuilder.setVariant(variant);
                    int aesKeySize = proto.getAesCtrKey().getKeyValue().size();
                    // AES keys must be exactly 16, 24 or 32 bytes; a 20-byte key throws with the
                    // message "Invalid key size 20".
                    if (aesKeySize != 16 && aesKeySize != 24 && aesKeySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                aesKeySize));
                    }
                    paramsBuilder.setAesKeySizeBytes(aesKeySize);
                    int hmacKeySize = proto.getHmacKey().getKeyValue().size();
                    // The HMAC key has only a lower bound here, so a 64-byte key passes this
                    // check.
                    if (hmacKeySize < 16) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes",
                                hmacKeySize));
                    }
                    paramsBuilder.setHmacKeySizeBytes(hmacKeySize);
                    int tagSize = proto.getHmacKey().getParams().getTagSize();
                    // The tag has only a lower bound here; a 9-byte tag throws, and a 10-byte tag
                    // passes.
                    if (tagSize < 10) {
                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                                tagSize));
                    }
                    paramsBuilder.setTagSizeBytes(tagSize);
                    // The hash comes from the HMAC params in the proto and is converted to the
                    // parameters' hash type rather than being fixed.
                    paramsBuilder.setHashType(HashTypeConverter.fromProto(proto.getHmacKey().getParams().getHash()));
                    OutputPrefixType outputPrefixType = keyData.getOutputPrefixType();
                    // Mapping by ordinal: 1 gives TINK, 2 and 4 give CRUNCHY, 3 keeps NO_PREFIX,
                    // and any other ordinal, including 0, throws with the prefix type's proto
                    // number. The other AES branches repeat this mapping.
                    int ordinal = outputPrefixType.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                                }
                                variant = AesCtrHmacAeadParameters.Variant.CRUNCHY;
                            }
                        } else {
                            variant = AesCtrHmacAeadParameters.Variant.CRUNCHY;
                        }
                    } else {
                        variant = AesCtrHmacAeadParameters.Variant.TINK;
                    }
                    paramsBuilder.setVariant(variant);
                    // Parameters are built only after the prefix variant is known, because the
                    // variant is part of the parameters.
                    // The IV size is not read from the proto; 16 bytes is a full AES counter block.
                    AesCtrHmacAeadParameters parameters = paramsBuilder.setIvSizeBytes(16).build();
                    AesCtrHmacAeadKey.Builder keyBuilder = AesCtrHmacAeadKey.builder();
                    keyBuilder.setParameters(parameters);
                    // Each key byte string is wrapped in SecretBytes; requireAccess rejects a null
                    // access token, so raw key material is only released to a caller holding
                    // SecretKeyAccess.
                    byte[] aesKeyBytes = proto.getAesCtrKey().getKeyValue().toByteArray();
                    keyBuilder.setAesKeyBytes(SecretBytes.copyFrom(aesKeyBytes, SecretKeyAccess.requireAccess(access)));
                    byte[] hmacKeyBytes = proto.getHmacKey().getKeyValue().toByteArray();
                    keyBuilder.setHmacKeyBytes(SecretBytes.copyFrom(hmacKeyBytes, SecretKeyAccess.requireAccess(access)));
                    // The id requirement is passed through from the serialization; build checks it
                    // against the variant, so a prefixed variant without an id, or NO_PREFIX with
                    // one, fails.
                    keyBuilder.setIdRequirement(keyData.getIdRequirementOrNull());
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
                }
            case 25:
                // This branch accepts only the EAX type URL, and its message names the parameters
                // parser.
                if (!keyData.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.AesEaxKey proto2 = com.google.crypto.tink.proto.AesEaxKey.parseFrom(keyData.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (proto2.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AesEaxParameters.Variant variant = AesEaxParameters.Variant.NO_PREFIX;
                    // Same 16, 24 or 32 byte rule as the AES-CTR-HMAC branch.
                    int size = proto2.getKeyValue().size();
                    if (size != 16 && size != 24 && size != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                size));
                    }
                    // Unlike GCM, EAX reads its IV size from the proto, and only 12 or 16 bytes
                    // are accepted; 8 throws.
                    int ivSize = proto2.getParams().getIvSize();
                    if (ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                ivSize));
                    }
                    // Same ordinal-to-variant mapping as the AES-CTR-HMAC branch.
                    OutputPrefixType outputPrefixType2 = keyData.getOutputPrefixType();
                    int ordinal2 = outputPrefixType2.ordinal();
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            if (ordinal2 != 3) {
                                if (ordinal2 != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType2.getNumber());
                                }
                                variant = AesEaxParameters.Variant.CRUNCHY;
                            }
                        } else {
                            variant = AesEaxParameters.Variant.CRUNCHY;
                        }
                    } else {
                        variant = AesEaxParameters.Variant.TINK;
                    }
                    // The tag size is fixed at 16 bytes rather than read from the proto; the IV
                    // size read above is carried into the parameters.
                    AesEaxParameters parameters = AesEaxParameters.builder().setKeySizeBytes(size).setIvSizeBytes(ivSize).setTagSizeBytes(16).setVariant(variant).build();
                    AesEaxKey.Builder builder = AesEaxKey.builder();
                    builder.setParameters(parameters);
                    byte[] keyBytes = proto2.getKeyValue().toByteArray();
                    builder.setKeyBytes(SecretBytes.copyFrom(keyBytes, SecretKeyAccess.requireAccess(access)));
                    // The id requirement is passed through, as in the AES-CTR-HMAC branch, and
                    // build checks it against the variant.
                    builder.setIdRequirement(keyData.getIdRequirementOrNull());
                    return builder.build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
            case 26:
                if (!keyData.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.AesGcmKey proto3 = com.google.crypto.tink.proto.AesGcmKey.parseFrom(keyData.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (proto3.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AesGcmParameters.Variant variant = AesGcmParameters.Variant.NO_PREFIX;
                    // Same 16, 24 or 32 byte rule as the other AES branches.
                    int size2 = proto3.getKeyValue().size();
                    if (size2 != 16 && size2 != 24 && size2 != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                size2));
                    }
                    // Same ordinal-to-variant mapping as the AES-CTR-HMAC branch.
                    OutputPrefixType outputPrefixType3 = keyData.getOutputPrefixType();
                    int ordinal3 = outputPrefixType3.ordinal();
                    if (ordinal3 != 1) {
                        if (ordinal3 != 2) {
                            if (ordinal3 != 3) {
                                if (ordinal3 != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType3.getNumber());
                                }
                                variant = AesGcmParameters.Variant.CRUNCHY;
                            }
                        } else {
                            variant = AesGcmParameters.Variant.CRUNCHY;
                        }
                    } else {
                        variant = AesGcmParameters.Variant.TINK;
                    }
                    // GCM reads neither IV nor tag size from the proto: they are fixed at 12 and
                    // 16 bytes.
                    AesGcmParameters parameters = AesGcmParameters.builder().setKeySizeBytes(size2).setIvSizeBytes(12).setTagSizeBytes(16).setVariant(variant).build();
                    AesGcmKey.Builder builder = AesGcmKey.builder();
                    builder.setParameters(parameters);
                    byte[] keyBytes = proto3.getKeyValue().toByteArray();
                    builder.setKeyBytes(SecretBytes.copyFrom(keyBytes, SecretKeyAccess.requireAccess(access)));
                    builder.setIdRequirement(keyData.getIdRequirementOrNull());
                    return builder.build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            case 27:
                if (!keyData.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.AesGcmSivKey proto4 = com.google.crypto.tink.proto.AesGcmSivKey.parseFrom(keyData.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (proto4.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AesGcmSivParameters.Variant variant = AesGcmSivParameters.Variant.NO_PREFIX;
                    int size3 = proto4.getKeyValue().size();
                    // GCM-SIV accepts only 16 or 32 bytes, so a 24-byte key that the other AES
                    // branches accept is rejected here.
                    if (size3 != 16 && size3 != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                size3));
                    }
                    // Same ordinal-to-variant mapping as the AES-CTR-HMAC branch.
                    OutputPrefixType outputPrefixType4 = keyData.getOutputPrefixType();
                    int ordinal4 = outputPrefixType4.ordinal();
                    if (ordinal4 != 1) {
                        if (ordinal4 != 2) {
                            if (ordinal4 != 3) {
                                if (ordinal4 != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType4.getNumber());
                                }
                                variant = AesGcmSivParameters.Variant.CRUNCHY;
                            }
                        } else {
                            variant = AesGcmSivParameters.Variant.CRUNCHY;
                        }
                    } else {
                        variant = AesGcmSivParameters.Variant.TINK;
                    }
                    // Only the key size and the variant go into these parameters; no IV or tag
                    // size is set.
                    AesGcmSivParameters parameters = AesGcmSivParameters.builder().setKeySizeBytes(size3).setVariant(variant).build();
                    AesGcmSivKey.Builder builder = AesGcmSivKey.builder();
                    builder.setParameters(parameters);
                    byte[] keyBytes = proto4.getKeyValue().toByteArray();
                    builder.setKeyBytes(SecretBytes.copyFrom(keyBytes, SecretKeyAccess.requireAccess(access)));
                    builder.setIdRequirement(keyData.getIdRequirementOrNull());
                    return builder.build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            case 28:
                if (!keyData.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.ChaCha20Poly1305Key proto5 = com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(keyData.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (proto5.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // With no initial variant, ordinal 3 assigns NO_PREFIX explicitly; the
                    // resulting mapping matches the AES branches: 1 TINK, 2 and 4 CRUNCHY,
                    // anything else throws.
                    OutputPrefixType outputPrefixType5 = keyData.getOutputPrefixType();
                    int ordinal5 = outputPrefixType5.ordinal();
                    ChaCha20Poly1305Parameters.Variant variant;
                    if (ordinal5 != 1) {
                        if (ordinal5 != 2) {
                            if (ordinal5 == 3) {
                                variant = ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
                            } else {
                                if (ordinal5 != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType5.getNumber());
                                }
                                variant = ChaCha20Poly1305Parameters.Variant.CRUNCHY;
                            }
                        } else {
                            variant = ChaCha20Poly1305Parameters.Variant.CRUNCHY;
                        }
                    } else {
                        variant = ChaCha20Poly1305Parameters.Variant.TINK;
                    }
                    byte[] keyBytes = proto5.getKeyValue().toByteArray();
                    // No parameters builder is used here: the variant, the key bytes and the id
                    // requirement go straight to create.
                    return ChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(keyBytes, SecretKeyAccess.requireAccess(access)), keyData.getIdRequirementOrNull());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }
            // Every kind other than 24 to 28 is parsed here, so any other kind reaching parseKey
            // requires the XChaCha20Poly1305Key type URL.
            default:
                if (!keyData.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    com.google.crypto.tink.proto.XChaCha20Poly1305Key proto6 = com.google.crypto.tink.proto.XChaCha20Poly1305Key.parseFrom(keyData.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    if (proto6.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // Same explicit mapping as the ChaCha20-Poly1305 branch, with NO_PREFIX
                    // assigned for ordinal 3.
                    OutputPrefixType outputPrefixType6 = keyData.getOutputPrefixType();
                    int ordinal6 = outputPrefixType6.ordinal();
                    XChaCha20Poly1305Parameters.Variant variant;
                    if (ordinal6 != 1) {
                        if (ordinal6 != 2) {
                            if (ordinal6 == 3) {
                                variant = XChaCha20Poly1305Parameters.Variant.NO_PREFIX;
                            } else {
                                if (ordinal6 != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType6.getNumber());
                                }
                                variant = XChaCha20Poly1305Parameters.Variant.CRUNCHY;
                            }
                        } else {
                            variant = XChaCha20Poly1305Parameters.Variant.CRUNCHY;
                        }
                    } else {
                        variant = XChaCha20Poly1305Parameters.Variant.TINK;
                    }
                    byte[] keyBytes = proto6.getKeyValue().toByteArray();
                    // As in the ChaCha20-Poly1305 branch, the variant, key bytes and id
                    // requirement go straight to create.
                    return XChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(keyBytes, SecretKeyAccess.requireAccess(access)), keyData.getIdRequirementOrNull());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }
        }
    }
}
