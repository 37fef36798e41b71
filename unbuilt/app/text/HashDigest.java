/*
 * Computes a message digest through a MessageDigestHash engine and keeps the final digest bytes.
 * updateText must run before update or clear, since only it creates the engine. update with last
 * set finishes the hash and stores the result that getData returns. clear resets the engine and
 * empties the stored digest.
 */
package app.text;

public class HashDigest
  implements HashBuffer
{
  public String algorithm;
  public byte[] digest;
  public MessageDigestHash engine;
  
  public HashDigest()
  {
    digest = new byte[0];
    algorithm = null;
  }
  
  @Override
  public Object clone()
  {
    // The copy gets a cloned engine only; its digest starts empty and its algorithm null instead
    // of copying this one's.
    HashDigest localHashDigest = new HashDigest();
    try
    {
      localHashDigest.engine = (MessageDigestHash)engine.clone();
      return localHashDigest;
    }
    catch (Exception localException)
    {
      // Any failure while cloning is rethrown as a ProtocolException that wraps the cause.
      throw new ProtocolException(localException, ProtocolException.describe(localException));
    }
  }
  
  @Override
  public byte[] getData()
  {
    return digest;
  }
  
  @Override
  public void updateText(String algorithmName)
  {
    // The second argument is the algorithm field, not the name passed in.
    engine = new MessageDigestHash(resolveAlgorithm(algorithmName), algorithm);
    engine.reset();
  }
  
  public static String resolveAlgorithm(String algorithmName)
  {
    // Listed names map to encoded constants, and any other name, such as md5, is returned
    // unchanged; a null name makes the switch throw NullPointerException.
    switch (algorithmName)
    {
    case "sha512/224":
      return EncodedStrings.decode("", 28, 11, 5);
    case "sha512/256":
      return EncodedStrings.decode("", 39, 11, 100);
    case "sha224":
      return EncodedStrings.decode("", 0, 7, 46);
    case "sha256":
      return EncodedStrings.decode("", 7, 7, 64);
    case "sha384":
      return EncodedStrings.decode("", 14, 7, 55);
    case "sha512":
      return EncodedStrings.decode("", 21, 7, 119);
    case "sha3_224":
      return EncodedStrings.decode("", 50, 8, 119);
    case "sha3_256":
      return EncodedStrings.decode("", 58, 8, 0);
    case "sha3_384":
      return EncodedStrings.decode("", 66, 8, 75);
    case "sha3_512":
      return EncodedStrings.decode("", 74, 8, 55);
    default:
      return algorithmName;
    }
  }
  
  @Override
  public void update(byte[] data, int offset, int length, boolean last)
  {
    // On the last chunk the data is fed in, the hash is finished and the result is stored on the
    // engine and here; earlier chunks are only fed in.
    if (last)
    {
      engine.update(data, offset, length);
      engine.digest = engine.finish();
      digest = engine.digest;
      return;
    }
    engine.update(data, offset, length);
  }
  
  @Override
  public void clear()
  {
    // Resets the underlying digest directly and drops the old result, leaving the engine ready for
    // new input.
    engine.messageDigest.reset();
    digest = new byte[0];
  }
}
