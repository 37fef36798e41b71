/*
 * Parameter spec that accepts only modes 3 to 6; any other value throws ParseException code 280.
 */
package app.text;

import java.io.Serializable;
import java.security.spec.AlgorithmParameterSpec;

public class CipherParameterSpec implements AlgorithmParameterSpec, Serializable {
  public int mode;
  public CipherParameterSpec(int i) {
    if(i!=3){
      if(i!=4)
        if(i!=5)
          if(i!=6) throw new ParseException(280,IntFormatter2.concatInts(20934,24,0));
    }
    mode=i;
  }
}
