/*
 * Wraps a java.security KeyStore, or a single X509Certificate when no store is loaded, and answers
 * certificate, alias, chain and key lookups from it. setEntry chooses the mode. Types 2 to 5 load
 * a KeyStore from a file path or from bytes. Types 6 and above send most lookups to the
 * CertChainStore superclass. Most lookups go through findCertificate, which scans the store's
 * aliases by issuer plus serial, by subject substring or by raw encoded bytes. getSecretEntry
 * fills a SpanRecord with a certificate's details and records the issuer and serial that
 * exportKeyStore later reuses.
 */
package app.text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import p1.ErrorFormatter;

public class KeyStoreCertificateStore extends CertChainStore implements KeyStoreAccess
{
	/**
	 * Null until setEntry loads a store of type 2 to 5; setEntry and setVerbose(true) reset it to
	 * null.
	 */
	public KeyStore keyStore = null;
	/**
	 * Set by addCertificate or getSecretEntry; findCertificate matches against it only while
	 * keyStore is null, and getPublicKey reads it.
	 */
	public X509Certificate certificate = null;
	/**
	 * Used by getPrivateKey; when empty, Config.EMPTY_CHARS is passed as the key password.
	 */
	public String keyPassword = "";
	/**
	 * The bytes last given to setEntry: path bytes for types 2 and 4, unwrapped content for types
	 * 3 and 5; each Annotation built in getEntries receives them.
	 */
	public byte[] keyData = Config.EMPTY_BYTES;
	
    
    public KeyStoreCertificateStore()
    {
    	Vector v = new Vector();
    }


    /**
     * Replaces the held certificate without touching keyStore, so findCertificate consults it only
     * while no store is loaded.
     */
    @Override
    public void addCertificate(X509Certificate cert)
    {
    	this.certificate = cert;
    }
    
	
	// -1 when only a single certificate is held without a key store
	@Override
	public int size()
	{
		// Below mode 6 the store's aliases are never counted, so a loaded store with no held
		// certificate reports 0.
		if (mode >= 6)
			return super.size();
		return certificate == null ? 0 : -1;
	}
	
	
    @Override
    public boolean containsAlias(String user)
    {
		if (mode >= 6)
			return super.containsAlias(user);
    	try
    	{
	    	// Only key entries count; a certificate-only alias, or a null keyStore whose exception
	    	// is caught, gives false.
	    	return keyStore.isKeyEntry(user);
    	}
    	catch (Exception x)
    	{
    		return false;
    	}
    }
    

    @Override
    public String getAliasName(String alias)
    {
		if (mode >= 6)
			return "";
    	try
    	{
    		// Resolves alias to certificate and back, so the result is the store's first alias
    		// holding that same certificate, which can differ from the alias passed in.
    		return keyStore == null ? null : keyStore.getCertificateAlias(keyStore.getCertificate(alias));
    	}
    	catch (Exception x) {}
    	return null;
    }

    
    public String getCertificateBase64()
    {
        // The inherited alias field is used as the subject to search for; with no store, the held
        // certificate matches only if its subject name equals it exactly.
        X509Certificate cert = findCertificate("", "", alias, Config.EMPTY_BYTES);
        if (cert == null)
            throw new ParseException(null, 288, StringDecoder.decode("", 625, 26, 29));
        try
        {
        	return Strings.toText(Strings.convert(cert.getEncoded(), StringDecoder.decode("", 651, 11, 127)));
        }
        catch (Exception x)
        {
        	throw new ParseException(null, 288, ErrorFormatter.appendError(new StringBuilder(), StringDecoder.decode("", 662, 27, 65), x));
        }
    }
    
    
    public String getPrivateKeyBase64()
    {
        X509Certificate cert = findCertificate("", "", alias, Config.EMPTY_BYTES);
        if (cert == null)
            throw new ParseException(null, 288, StringDecoder.decode("", 689, 18, 59));
       
        try
        {
        	String text = null;
            // The certificate is mapped back to its store alias, and the key is then read with
            // keyPassword.
            Key key = getPrivateKey(findAlias(cert));
            if (key != null)
				try { text = new String(Strings.convert(key.getEncoded(), StringDecoder.decode("", 405, 11, 18))); } catch (Exception x) {}
            if (!Strings.isBlank(text))
            	return text;
        }
    	catch (Exception x) {}
    	throw new ParseException(null, 288, StringDecoder.decode("", 707, 18, 47));
    }
    
	
    @Override
    public SpanRecord getSecretEntry(String issuer, byte[] serialNo)
    {
		// Recorded before the mode check so that exportKeyStore can repeat the same lookup later.
		alias = issuer;
		encodedCertificate = Strings.encode(serialNo);
		if (mode >= 6)
			return findEntry("", "", issuer, serialNo, null);
    	String alg = "";
    	// The issuer argument is searched as a subject substring, and the serial bytes are matched
    	// against the certificate's encoding.
    	X509Certificate cert = findCertificate("", "", issuer, serialNo);
        // Overwritten even when no match gives null, which happens only when no store is loaded,
        // since findCertificate otherwise throws.
        certificate = cert;
    	SpanRecord si = new SpanRecord();
    	if (cert == null)
    		return si;
    	byte[] cdata = Config.EMPTY_BYTES;
    	try { cdata = cert.getEncoded(); } catch (Exception x) {} 
    	si.data = Strings.encode(cdata);
		String algo = StringDecoder.decode("", 343, 3, 95);
		String text = EntryLoader.digest(algo, cdata);
    	algo = StringDecoder.decode("", 346, 4, 68);
		text = EntryLoader.digest(algo, cdata);
		// text9 and text10 hold two digests of the DER encoding, each under its own algorithm
		// name.
		si.text9 = text;	
		algo = StringDecoder.decode("", 350, 6, 82);
		text = EntryLoader.digest(algo, cdata);
		si.text10 = text;	
		Date d = cert.getNotBefore();
		si.text1 = DateFormatter.formatDate(d, DateFormatter.SECONDARY_TAG);
		d = cert.getNotAfter();
		si.text2 = DateFormatter.formatDate(d, DateFormatter.SECONDARY_TAG);
        // Critical extensions are listed before non-critical ones, each with its raw value from
        // getExtensionValue.
        Vector v = new Vector();
        Set critical = cert.getCriticalExtensionOIDs();
        if (critical != null)
        {
            for (Iterator i = critical.iterator(); i.hasNext(); )
            {
            	String oid = (String)i.next();
            	v.add(new Attachment(oid, cert.getExtensionValue(oid), true));
            }
        }
        Set noncritical = cert.getNonCriticalExtensionOIDs();
        if (noncritical != null)
        {
            for (Iterator i = noncritical.iterator(); i.hasNext(); )
            {
            	String oid = (String)i.next();
            	v.add(new Attachment(oid, cert.getExtensionValue(oid), false));
            }
        }
		si.items = v;
		String s = cert.getIssuerDN().toString();
		si.text3 = s;
		s = cert.getIssuerX500Principal().getName(StringDecoder.decode("", 356, 7, 43));
		si.text12 = s;
		// The alias comes from the store; when the provider's name is empty, the store's first
		// alias replaces it.
		try { if (keyStore != null) { s = keyStore.getCertificateAlias(cert); si.text4 = s; if (keyStore.getProvider() != null && "".equals(keyStore.getProvider().getName())) { Enumeration e = keyStore.aliases(); if (e.hasMoreElements()) si.text4 = (String)e.nextElement(); } } } catch (Exception x) {}
		Key key = cert.getPublicKey();
		if (key != null)
			key.getEncoded();
	    if (key != null)
	    	alg = key.getAlgorithm();
	    // A key with no algorithm gets a header label; the two named algorithms share one label;
	    // any other algorithm name is shown as is.
	    if (alg.equals(""))
	    	si.text5 = Annotation.HEADER_LABEL;
	    else if (alg.equals(StringConstants3.decodedConstant) || alg.equals(StringConstants3.decodedConstant2))
	    	si.text5 = Annotation.KIND_FOURTH;
	    else
	    	si.text5 = alg;
		key = cert.getPublicKey();
		int bits = 0;
		// The size is the RSA modulus length, the DSA public value length or the EC field size
		// (256 for a P-256 key); the two named algorithms get fixed sizes of 256 and 456.
		if (key instanceof RSAPublicKey)
			bits = ((RSAPublicKey)key).getModulus().bitLength();
		else if (key instanceof DSAPublicKey)
			bits = ((DSAPublicKey)key).getY().bitLength();
		else if (key instanceof ECPublicKey)
			bits = ((ECPublicKey)key).getParams().getCurve().getField().getFieldSize();
		else if (alg.equals(StringConstants3.decodedConstant))
			bits = 256;
		else if (alg.equals(StringConstants3.decodedConstant2))
			bits = 456;
		si.offset = bits;
		// A negative serial is read again as unsigned from its two's-complement bytes: -1 gives
		// byte 0xFF, printed as "ff".
		if (cert.getSerialNumber().signum() < 0)
			s = new BigInteger(1, cert.getSerialNumber().toByteArray()).toString(16);
		else
			s = cert.getSerialNumber().toString(16);
		si.text6 = s;
		s = cert.getSigAlgName();
		si.text7 = s;
		s = cert.getSubjectDN().getName();
		si.text8 = s;
		s = cert.getSubjectX500Principal().getName(StringDecoder.decode("", 363, 7, 80));
		si.text11 = s;
		s = Integer.toString(cert.getVersion());
		return si;
    }
    
	
    public X509Certificate findCertificate(String issuerDN, String serialNo, String subjectDN, byte[] serialData) 
    {
    	// Without a store, only the held certificate can match, and only when its subject matches
    	// exactly and every other criterion is empty.
    	if (keyStore == null)
    	{
			if (this.certificate != null && this.certificate.getSubjectDN().getName().equals(subjectDN))
				if (issuerDN.length() == 0 && serialNo.length() == 0 && serialData.length == 0)
					return this.certificate;
			return null;
    	}
    	// At least one criterion is needed: issuer with serial, a subject, or serial bytes;
    	// otherwise null is returned without scanning.
    	if (issuerDN.length() != 0 && serialNo.length() != 0 || subjectDN != null && subjectDN.length() != 0 || serialData != null && serialData.length != 0)
    		;
    	else
    		return null;
    	if (subjectDN != null)
    		subjectDN = EntryLoader.normalize(subjectDN).toLowerCase();
        try
        {
        	Enumeration aliases = keyStore.aliases();
	        while (aliases.hasMoreElements()) 
	        {
	            String alias = (String)aliases.nextElement();
	            if (!keyStore.isKeyEntry(alias) && !keyStore.isCertificateEntry(alias))
	            	continue;
	            Certificate cert = keyStore.getCertificate(alias);
	            if (cert == null || !(cert instanceof X509Certificate))
	            	continue;
	            X509Certificate cert2 = (X509Certificate)cert;
	            // An issuer and serial pair takes precedence; the serial is compared as lowercase
	            // hex from toString(16). Otherwise the subject is searched as a substring of each
	            // certificate's normalized, lowercased subject name.
	            if (
	            		issuerDN.length() > 0 && serialNo.length() > 0 ?
		                	issuerDN.equals(cert2.getIssuerDN().toString()) 
			                	&& serialNo.equals(cert2.getSerialNumber().toString(16))
			            : subjectDN != null && subjectDN.length() > 0 ? subjectDN.equals("") || EntryLoader.normalize(cert2.getSubjectDN().getName()).toLowerCase().indexOf(subjectDN) >= 0
			            : false
			       )
	            	return cert2;
	            else if (Strings.containsBytes(cert2.getEncoded(), serialData) || ByteArrayBuilder.matches(cert2.getEncoded(), serialData))
	            	return cert2;
	        }
        }
        catch (Exception x)
        {
        	throw new ParseException(null, 272, ErrorFormatter.appendError(new StringBuilder(), StringDecoder.decode("", 274, 35, 37), x));
        }
        // Finding nothing raises code 272 as well; getEntries relies on that code to fall back to
        // the encoded form.
        throw new ParseException(null, 272, StringDecoder.decode("", 309, 34, 102));
    }


	@Override
	public void setEntry(int type, byte[] data, String password)
	{
		if (type >= 6)
		{
			super.setEntry(type, data, password);
			return;
		}
	    // Cleared before loading, so a failed load leaves neither a store nor a held certificate.
	    keyStore = null;
        certificate = null;
 	    // Types 0 and 1 are rejected; types 6 and above have already returned.
 	    if (type < 2)
	    	throw new ParseException(null, 702, ErrorFormatter.buildMessage("", 89, 10, 31, new StringBuilder().append(StringDecoder.decode("", 24, 65, 46)).append(type)));
	    InputStream in;
	    // types 2 and 4 read from a file path, types 3 and 5 from the given bytes
	    switch (type)
	    {
		    case 2: 
	    	case 4: 
	    		try
	    		{
	    			in = new FileInputStream(Strings.toPath(data));
	    		}
	    		catch (Exception x)
	    		{
	    			throw new ParseException(null, 271, ErrorFormatter.appendError(new StringBuilder(), StringDecoder.decode("", 99, 31, 94), x));
	    		}
	    		break;
		    case 3:
	    	case 5: 
		    	// Text that looks encoded is unwrapped first, so both raw and wrapped store bytes
		    	// load.
		    	if (EntryLoader.looksEncoded(Strings.toText(data)))
		    		data = Strings.unwrap(1, data);
                in = new ByteArrayInputStream(data);
                break;
            default:
            	in = null;
	    }
	    try
	    {
            keyStore = EntryLoader.loadKeyStore(type, storeType);
            char[] pw = password == null || password.length() <= 0 ? null : password.toCharArray();
		    // Types 2 and 3 need a password; types 4 and 5 may load with a null password.
		    if (pw == null && (type == 2 || type == 3))
		    	throw new ParseException(null, 271, StringDecoder.decode("", 130, 113, 94));
			keyStore.load(in, pw);
        }
        catch (Exception x)
        {
        	throw new ParseException(null, 271, StringDecoder.decode("", 243, 31, 116) + ParseException.messageOf(x));
        }
	    finally
	    {
	    	// Runs on success and on failure, so a file stream is closed either way.
	    	try { if (in != null) in.close(); } catch (IOException x) { }
	    }
		// Mode and store details are recorded only after a successful load.
		this.mode = type;
		this.keyData = data;
		this.storePassword = password;
		this.storeType = storeType;
	}


	@Override
	public void setVerbose(boolean flag)
	{
		// true drops the loaded store and the held certificate; false changes nothing.
		if (flag)
		{
			keyStore = null;
        	certificate = null;
		}
	}
	
	
	@Override
	public String decryptString(String text, byte[] iv)
	{
		if (mode >= 6)
			return super.decryptString(text, iv);
    	// The text is used as a subject and iv as serial bytes; with no match, the conversion
    	// receives an empty array.
    	X509Certificate cert = findCertificate("", "", text, iv);
		PublicKey key = cert == null ? null : cert.getPublicKey();
		byte[] bb = Strings.convert(key == null ? Config.EMPTY_BYTES : key.getEncoded(), StringDecoder.decode("", 370, 10, 122));
		String result = new String(bb);
 		return result;
	}
	
	
	@Override
	public Certificate[] getCertificateChain(String alias)
	{
		if (mode >= 6)
			return super.getCertificateChain(alias);
		// A null keyStore or any store error gives null.
		try { return keyStore.getCertificateChain(alias); } catch (Exception e) { }
		return null;
	}
	
	
    @Override
    public PrivateKey getPrivateKey(String alias) 
    {
    	// In delegated mode, the cached key from the superclass is returned instead of a store
    	// lookup.
    	if (mode >= 6)
    		return cachedKey == null ? null : cachedKey.privateKey;
        try 
        {
            if (alias == null || !keyStore.isKeyEntry(alias)) 
                return null;
            char[] pw = keyPassword != null && keyPassword.length() > 0 ? keyPassword.toCharArray() : Config.EMPTY_CHARS;
            return (PrivateKey)keyStore.getKey 
            (
                alias, 
                pw 
            );
        } 
        catch (UnrecoverableKeyException x)
        {
        	// A wrong key password is reported only for types 4 and 5; for types 2 and 3 it yields
        	// null.
        	if (mode == 4 || mode == 5)
        		throw new ParseException(null, 289, EntryLoader.MESSAGE_PREFIX + StringDecoder.decode("", 380, 25, 120) + x.getMessage());
        } 
        catch (Exception x) { } 
        return null;
    }
    

    @Override
    public PublicKey getPublicKey (String arg, byte[] iv)
    {
		if (mode >= 6)
    		return super.getPublicKey(arg, iv);
    	// Both arguments are ignored; the key always comes from the held certificate.
    	return certificate == null ? null : certificate.getPublicKey();
	}
    

    public final String findAlias(X509Certificate cert)
    {
    	String alias = "";
    	try 
    	{
    		// With no store the alias stays empty, because the exception from the next line is
    		// caught.
    		alias = keyStore == null ? "" : keyStore.getCertificateAlias(cert);
    		if (keyStore.getProvider() != null && "".equals(keyStore.getProvider().getName()))
    		{
	    		Enumeration e = keyStore.aliases();
	    		if (e.hasMoreElements())
	    			alias = (String)e.nextElement();
    		}
    	}
    	catch (Exception x) { }
    	return alias;
    }


    @Override
    public Annotation [] getEntries(String arg)
    {
		if (mode >= 6)
    		return super.getEntries(arg);
    	Vector v = new Vector();
    	// Each X509 certificate in the alias's chain becomes one Annotation, looked up by its
    	// subject name.
    	Certificate certs [] = getCertificateChain(arg);
    	int n = certs == null ? 0 : certs.length;
    	for (int i=0; i<n; i++)
    		if (certs[i] instanceof X509Certificate)
    		{
   				try
   				{
   					v.add(new Annotation(mode, keyData, storePassword, ((X509Certificate)certs[i]).getSubjectDN().getName(), CipherBase.EMPTY_BYTES));
   				}
   				catch (ParseException x)
   				{
   					// Only code 272 (certificate not found) falls back to building from the
   					// encoded bytes; any other code is rethrown.
   					if (x.code != 272)
   						throw x;
   					try { v.add(new Annotation(((X509Certificate)certs[i]).getEncoded())); } catch (Exception x2) { throw new ParseException(x2, ParseException.describe(x2)); }
   				}
   		    }
    	Annotation [] cis = (Annotation[])v.toArray(new Annotation[0]);
    	return cis;
    }
    
    
	public byte[] exportKeyStore(String password)
	{
		KeyStore keyStore = null;
		ByteArrayOutputStream out = null;
		byte[] data = null;
		// password must not be null, since it is converted before the try block.
		char[] chars = password.toCharArray();
		try
		{
			// A fresh, empty store of the current storeType is created to hold a single exported
			// entry.
			keyStore = EntryLoader.loadKeyStore(2, this.storeType);
			keyStore.load(null, null);
			X509Certificate cert = findCertificate("", "", this.alias, encodedCertificate);
			String alias = findAlias(cert);
            PrivateKey key = getPrivateKey(alias);
            Certificate[] cc = getCertificateChain(alias);
			// The entry is named by the subject DN and protected with the same password as the
			// store; a missing certificate or key ends up in the exception below.
			keyStore.setKeyEntry(cert.getSubjectDN().getName(), key, chars, cc);
			out = new ByteArrayOutputStream();
			keyStore.store(out, chars);
			data = out.toByteArray();
		}
		catch (Exception x)
		{
			throw new ParseException(null, 288, StringDecoder.decode("", 594, 31, 71) + ParseException.messageOf(x));
		}
		finally
		{
			try { if (out != null) out.close(); } catch (IOException x) {  }
		}
		return data;
	}
}
