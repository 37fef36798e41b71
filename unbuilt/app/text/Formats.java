/*
 * Five static helpers, each passing its three int arguments unchanged to StringDecoder.xorDecode
 * along with the same empty string. Their bodies are identical, so for equal arguments any two of
 * them give equal results.
 */
package app.text;

public class Formats {

   public static String pad(int col, int func, int key) {
      return StringDecoder.xorDecode("", col, func, key);
   }

   public static String fill(int col, int func, int key) {
      return StringDecoder.xorDecode("", col, func, key);
   }

   public static String join(int col, int func, int key) {
      return StringDecoder.xorDecode("", col, func, key);
   }

   public static String wrap(int col, int func, int key) {
      return StringDecoder.xorDecode("", col, func, key);
   }

   public static String align(int col, int func, int key) {
      return StringDecoder.xorDecode("", col, func, key);
   }
}
