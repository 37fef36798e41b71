// Stand-in for Tink's byte-array helper under a renamed name.
package util;

import java.util.Arrays;

public final class ByteArrays {
    public static byte[] copyFrom(byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
