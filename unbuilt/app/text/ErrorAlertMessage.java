/*
 * Defines a message of type 30 that serializes as that single type byte and prints a decoded name.
 */
package app.text;

public class ErrorAlertMessage extends TlsMessage {
   public ErrorAlertMessage() {
      this.type = 30;
   }

   @Override
   public String toString() {
      return StringDecoder.xorDecode("", 1138, 16, 40);
   }

   @Override
   public void writeTo(ByteSink sink) {
      sink.writeByte((byte)30);
   }
}
