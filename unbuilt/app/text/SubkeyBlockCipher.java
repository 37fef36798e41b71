/*
 * Allocates an 18-entry array and four 256-entry tables, fills them from the key through
 * CodecVariantF.setup, and marks itself initialized. reset refills them through
 * CodecVariantF.schedule.
 */
package app.text;

public class SubkeyBlockCipher extends BlockCipherBase {
  public int[] K;

  public int[] S0;

  public int[] S1;

  public int[] S2;

  public int[] S3;

  public SubkeyBlockCipher(byte[] key, byte[] iv, int mode,int position,int endPosition) {
    super(iv, 8, 8, mode,position,endPosition);
    this.key = key;

    K = new int[18];
    S0 = new int[256];
    S1 = new int[256];
    S2 = new int[256];
    S3 = new int[256];

    CodecVariantF.setup(key,K,S0,S1,S2,S3);
    initialized = true;
  }

  @Override
  public void reset() {
    CodecVariantF.schedule(key,K,S0,S1,S2,S3);
  }
}
