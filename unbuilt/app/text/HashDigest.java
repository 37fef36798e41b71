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
    HashDigest localHashDigest = new HashDigest();
    try
    {
      localHashDigest.engine = (MessageDigestHash)engine.clone();
      return localHashDigest;
    }
    catch (Exception localException)
    {
      throw new ProtocolException(localException, ProtocolException.describe(localException));
    }
  }
  
  @Override
  public byte[] getData()
  {
    return digest;
  }
  
  @Override
  public void updateText(String paramString)
  {
    engine = new MessageDigestHash(resolveAlgorithm(paramString), algorithm);
    engine.reset();
  }
  
  public static String resolveAlgorithm(String paramString)
  {
    switch (paramString)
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
      return paramString;
    }
  }
  
  @Override
  public void update(byte[] paramArrayOfByte, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      engine.update(paramArrayOfByte, paramInt1, paramInt2);
      engine.digest = engine.finish();
      byte[] arrayOfByte = new byte[paramInt2];
      System.arraycopy(paramArrayOfByte, paramInt1, arrayOfByte, 0, paramInt2);
      digest = engine.digest;
      return;
    }
    engine.update(paramArrayOfByte, paramInt1, paramInt2);
  }
  
  @Override
  public void clear()
  {
    engine.messageDigest.reset();
    digest = new byte[0];
  }
}
