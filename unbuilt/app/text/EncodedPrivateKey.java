/*
 * Wraps raw private key bytes, a public value and cipher parameters as a java.security PrivateKey.
 * getEncoded packs them into a KeyMessage whose name depends on the parameter mode.
 */
package app.text;

import java.security.PrivateKey;

public class EncodedPrivateKey
implements PrivateKey {
   public byte[] keyBytes;
   public byte[] publicValue;
   public CipherParameterSpec params = null;

   public EncodedPrivateKey(byte[] keyBytes, byte[] publicValue, String name, CipherParameterSpec params) {
      this.params = params;
      this.keyBytes = keyBytes;
      this.publicValue = publicValue;
   }

   public String getAlgorithm() {
      return BinaryPacket.KIND_FOURTH;
   }

   /**
    * Requires params to be set, since params.mode is read to pick the name.
    */
   public byte[] getEncoded() {
      KeyMessage message = new KeyMessage();
      // Mode 3 and mode 4 each select one constant name, and any other mode gives an empty name.
      message.name = this.params.mode == 3 ? StringConstants3.decodedConstant : (this.params.mode == 4 ? StringConstants3.decodedConstant2 : "");
      message.data = this.keyBytes;
      message.extra = this.publicValue;
      return message.encode();
   }

   public String getFormat() {
      return "";
   }
}
