/*
 * Wraps raw public key bytes and cipher parameters as a java.security PublicKey. Identity depends
 * on the key bytes alone, and getEncoded packs those bytes into a CertificateRequest whose subject
 * is chosen by the parameter mode.
 */
package app.text;

import java.security.PublicKey;

public class EncodedPublicKey
implements PublicKey {
   public CipherParameterSpec params = null;
   public byte[] keyBytes;

   public EncodedPublicKey(byte[] keyBytes, CipherParameterSpec params) {
      this.params = params;
      this.keyBytes = keyBytes;
   }

   /**
    * Params are ignored, so two keys holding equal bytes are equal; this agrees with hashCode,
    * which hashes only keyBytes.
    */
   public boolean equals(Object other) {
      if (!(other instanceof EncodedPublicKey)) {
         return false;
      } else {
         EncodedPublicKey otherKey = (EncodedPublicKey)other;
         return ByteArrays.equal(this.keyBytes, otherKey.keyBytes);
      }
   }

   public String getAlgorithm() {
      return BinaryPacket.KIND_FOURTH;
   }

   public byte[] getEncoded() {
      CertificateRequest request = new CertificateRequest();
      // Mode 3 and mode 4 each pick one constant subject, and any other mode leaves it empty;
      // params must be non-null here.
      request.subject = this.params.mode == 3 ? StringConstants3.decodedConstant : (this.params.mode == 4 ? StringConstants3.decodedConstant2 : "");
      request.bitString = this.keyBytes;
      return request.encode();
   }

   public String getFormat() {
      return "";
   }

   public int hashCode() {
      return java.util.Arrays.hashCode(this.keyBytes);
   }
}
