/*
 * Groups four CipherParams2 objects, each created eagerly so no field starts null.
 */
package app.text;

public class StateHolder {
   public CipherParams2 first = new CipherParams2();
   public CipherParams2 second = new CipherParams2();
   public CipherParams2 third = new CipherParams2();
   public CipherParams2 fourth = new CipherParams2();
}
