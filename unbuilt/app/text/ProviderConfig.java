/*
 * Class with no fields whose constructor only reads Config.isSpecialOs into a local variable.
 */
package app.text;

public class ProviderConfig {
   public ProviderConfig() {
      boolean specialOs = Config.isSpecialOs;
   }
}
