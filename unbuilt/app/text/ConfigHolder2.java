/*
 * Reads Config.isSpecialOs once on construction and keeps no state.
 */
package app.text;

public class ConfigHolder2 {

    public ConfigHolder2() {
        boolean isSpecialOs = Config.isSpecialOs;
    }
}
