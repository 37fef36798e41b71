/*
 * Configures a cipher spec with one key-size range of 128 to 256 in steps of 128, a fixed 512-bit
 * block, 256-bit key and nonce, and 20 rounds. The encryptor and decryptor are both built from
 * engineId, modeId, rounds and counterStep, starting at counter zero.
 */
package app.text;

public class AesCipherSuite extends CipherSpecBase
{
  public int rounds = 0;
  public int counterStep = 1;

  public AesCipherSuite()
  {
    keySizes = new SizeRange[] { new SizeRange(128, 256, 128) };
    blockSizes = new SizeRange[] { new SizeRange(512, 512, 0) };
    blockBits = 512;
    keyBits = 256;
    nonceBits = 256;
    rounds = 20;
    modeId = 1;
  }

  @Override
  public CipherTransform createEncryptor(byte[] key, byte[] nonce)
  {
    return new KeyedBlockStream(key, nonce, engineId, modeId, 0L, rounds, counterStep);
  }

  @Override
  public void setRandomKey()
  {
    // keyBits / 8 gives the byte count, so 256 bits yields 32 random bytes.
    setKey(RandomBytes.generate(keyBits / 8));
  }

  @Override
  public void setKey(byte[] key)
  {
    // Cloning keeps later changes to the caller's array out of the stored key.
    this.key = key.clone();
  }

  @Override
  public void setRandomNonce()
  {
    setNonce(RandomBytes.generate(nonceBits / 8));
  }

  @Override
  public CipherTransform createDecryptor(byte[] key, byte[] nonce)
  {
    return new EncryptedRecord(key, nonce, engineId, modeId, 0L, rounds, counterStep);
  }
}
