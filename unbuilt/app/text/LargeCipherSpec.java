package app.text;

public class LargeCipherSpec extends SteppedValueSetting {
   public LargeCipherSpec() {
      this.ranges = new VersionTriple[]{new VersionTriple(512, 4096, 64)};
      this.value = 1024;
   }
}
