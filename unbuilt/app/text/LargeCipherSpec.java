/*
 * Setting that ranges from 512 to 4096 in steps of 64, defaulting to 1024.
 */
package app.text;

public class LargeCipherSpec extends SteppedValueSetting {
   public LargeCipherSpec() {
      this.ranges = new SizeRange[]{new SizeRange(512, 4096, 64)};
      this.value = 1024;
   }
}
