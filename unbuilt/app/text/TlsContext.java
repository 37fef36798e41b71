/*
 * Wraps the platform's default X509 trust managers so each certificate check also consults a
 * pinned certificate, ByteCodec chain verification and the owner's confirmCertificate callback,
 * and supplies a key manager that serves the single key entry held in buffer. flush builds
 * trustManagers from a TrustManagerFactory chosen by lastReply and, when non-empty, the provider
 * named in lastCommand. close builds keyManagers only when buffer is set. Both arrays stay empty
 * until flush and close have run.
 */
package app.text;

import java.net.Socket;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

public class TlsContext extends EncodedStrings {

	public X509TrustManager[] trustManagers;
	public KeyManager[] keyManagers;
	public SSLContext sslContext;

	/**
	 * Adapter around one platform trust manager; both check directions go through verifyChain,
	 * with a flag telling which side is being checked.
	 */
	public class ValidatingTrustManager implements X509TrustManager {
		public X509TrustManager delegate;

		public ValidatingTrustManager(X509TrustManager delegate) {
			this.delegate = delegate;
		}

		@Override
		public void checkClientTrusted(X509Certificate chain[], String authType)
				throws CertificateException {
			verifyChain(chain, authType, false);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			verifyChain(chain, authType, true);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// Issuers come straight from the wrapped manager, so the accepted CA list is
			// unchanged.
			return delegate.getAcceptedIssuers();
		}

		// Runs the platform check, then the pinned certificate, the chain checks
		// and finally lets the owner decide whether the chain is accepted.
		public final void verifyChain(X509Certificate chain[], String authType,
				boolean server) throws CertificateException {

			// Holds the pending rejection: null means the chain is accepted so far, and each later
			// step may clear or replace it.
			CertificateException trustable = null;
			String mode = ChallengeUtils.xorDecode("", 975, 36, 106);
			try {
				if (server)
					delegate.checkServerTrusted(chain, authType);
				else
					delegate.checkClientTrusted(chain, authType);
			} catch (CertificateException e) {
				// A platform rejection is kept rather than thrown, so later steps can still
				// overrule it.
				trustable = e;
				mode = ChallengeUtils.xorDecode("", 1011, 50, 101) + e.getMessage()
						+ "";
			}
			String fp = "";
			String subject = "";
			String issuer = "";
			// With a null or empty chain no fingerprint, subject or issuer is gathered, and the
			// owner decides on empty strings plus the platform result.
			if (chain != null && chain.length > 0) {
				X509Certificate cert = chain[0];
				fp = getCertificateDigest(cert);
				subject = cert.getSubjectDN().getName();
				issuer = cert.getIssuerDN().toString();
				if (server) {
					// Only for server checks that already failed: a leaf equal to listener clears
					// the failure.
					if (trustable != null && cert.equals(listener)) {
						mode = ChallengeUtils.xorDecode("", 1061, 34, 29);
						trustable = null;
					}
				}
				String fp2 = "";
				// Digests of every certificate after the leaf, each followed by CRLF; a
				// three-certificate chain gives two lines.
				for (int i = 1; i < chain.length; i++) {
					fp2 += getCertificateDigest(chain[i]) + "\r\n";
				}
				ByteBuffer b = buffer2;
				// When buffer2.mode or buffer2.type is positive, the ByteCodec result alone
				// decides: non-zero rejects and zero accepts, overriding the earlier steps.
				if (b.mode > 0 || b.type > 0) {
					int strictness = b.getFlags();
					if (ByteCodec.verify(new KeyStoreCertificate(7, fp, "", ""),
							fp2, "", "", "", 0, new String[1], new String[1],
							strictness, true, "") != 0) {
						mode = ChallengeUtils.xorDecode("", 1113, 22, 29);
						trustable = new CertificateException(mode);
					} else {
						mode = ChallengeUtils.xorDecode("", 1095, 18, 34);
						trustable = null;
					}
				}
				// A server chain that still fails is checked again against label5; a zero result
				// clears the failure, otherwise only the mode text changes.
				if (server && trustable != null && !Strings.isEmpty(label5)) {
					if (ByteCodec.verify(new KeyStoreCertificate(7, fp, "", ""),
							fp2, label5, "", "", 0, new String[1], new String[1],
							0, true, "") == 0) {
						mode = ChallengeUtils.xorDecode("", 1135, 62, 1);
						trustable = null;
					} else {
						mode = ChallengeUtils.xorDecode("", 1197, 75, 7);
					}
				}
				if (logWriter instanceof SocketConnection) {
					SocketConnection link = (SocketConnection) logWriter;
					// Incoming links test connected and outgoing ones test encryptedDefault; when
					// the chosen flag holds, fp gets the other digests appended so the owner sees
					// the whole chain.
					if (link.isIncoming() ? link.connected : link.encryptedDefault) {
						for (int i = 1; i < chain.length; i++) {
							fp += "\r\n" + getCertificateDigest(chain[i]);
						}
					}
				}
			}
			// the owner may overrule the decision through accept[0]
			boolean[] accept = new boolean[1];
			accept[0] = trustable == null;
			encoding = authType;
			if (server) {
				byte[] fp4b = Strings.toBytes(fp);
				// For server checks the leaf fingerprint bytes are also kept in callback before
				// the owner is asked.
				callback = new KeyStoreCertificate(fp4b);
				((SecureStream) TlsContext.this).owner3.confirmCertificate(
						fp4b,
						subject,
						issuer, mode, accept);
				// If the owner refuses a chain that had passed, a new exception is thrown;
				// otherwise the kept platform or ByteCodec exception is rethrown.
				if (!accept[0]) {
					if (trustable == null)
						trustable = new CertificateException(
								ChallengeUtils.xorDecode("", 1272, 30, 126));
					throw trustable;
				}
			} else {
				((SecureStream) TlsContext.this).owner3.confirmCertificate(
						Strings.toBytes(fp), subject, issuer, mode, accept);
				// Same refusal handling as the server branch, but nothing is stored in callback.
				if (!accept[0]) {
					if (trustable == null)
						trustable = new CertificateException(
								ChallengeUtils.xorDecode("", 1272, 30, 126));
					throw trustable;
				}
			}
		}

	}

	/**
	 * Serves the single entry in buffer as both client and server identity; getCertificateChain
	 * and getPrivateKey ignore the alias and always read buffer.
	 */
	public class KeyManagerAdapter implements X509KeyManager {

		@Override
		public String chooseClientAlias(String[] keyTypes, Principal[] issuers,
				Socket socket) {
			KeyStoreCertificate c;
			// Reads of buffer here are guarded by lock, while getCertificateChain and
			// getPrivateKey read it without the lock.
			synchronized (lock) {
				c = buffer;
				if (c == null) {
					return null;
				}

				String alg = c.getAlias();
				// Matches when the entry's alias ends with a requested key type, so an alias
				// ending in RSA matches RSA; without a certStore the empty alias is returned.
				for (int i = 0; i < keyTypes.length; i++) {
					String ktype = keyTypes[i];
					if (alg.endsWith(ktype))
						return c.certStore == null ? ""
								: c.certStore.getAliasName(c.certData.alias);
				}
				return null;
			}
		}

		@Override
		public String chooseServerAlias(String keyType, Principal[] issuers,
				Socket socket) {
			KeyStoreCertificate c;
			synchronized (lock) {
				c = buffer;
				if (c == null) {
					return null;
				}

				// Server selection accepts only the one requested key type, compared against the
				// entry's server alias.
				if (!c.getServerAlias().endsWith(keyType)) {
					return null;
				}

				return c.certStore == null ? ""
						: c.certStore.getAliasName(c.certData.alias);
			}
		}

		@Override
		public X509Certificate[] getCertificateChain(String alias) {
			KeyStoreCertificate c = buffer;
			Certificate[] chain = null;
			try {
				if (c != null && c.certStore != null) {
					chain = c.certStore.getCertificateChain(c.certData.alias);
				}
				// No entry or no store gives an empty array rather than null; a non-X509 entry
				// makes the cast fail, which is reported and returns null.
				X509Certificate[] crts = new X509Certificate[chain == null ? 0
						: chain.length];
				for (int i = 0; i < crts.length; i++)
					crts[i] = (X509Certificate) chain[i];
				return crts;
			} catch (Exception e) {
				reportError(new ProtocolException(e,
                        ProtocolException.describe(e)));
				return null;
			}
		}

		@Override
		public String[] getClientAliases(String keyType, Principal[] issuers) {
			// Alias listing returns nothing; selection goes only through chooseClientAlias and
			// chooseServerAlias.
			return null;
		}

		@Override
		public PrivateKey getPrivateKey(String alias) {
			try {
				KeyStoreCertificate c = buffer;
				return c == null ? null : c.getPrivateKey();
			} catch (Exception e) {
				reportError(new ProtocolException(e,
                        ProtocolException.describe(e)));
				return null;
			}
		}

		@Override
		public String[] getServerAliases(String keyType, Principal[] issuers) {
			return null;
		}

	}

	public TlsContext(EscapedLogWriter ISM, Object frame) {
		super(ISM, frame);
		try {
			// If the default algorithm can't be read, greeting and lastReply keep their previous
			// values.
			greeting = TrustManagerFactory.getDefaultAlgorithm();
			lastReply = greeting;
		} catch (Exception e) {
		}
		try {
			// Initialises a context for the protocol in host3 with platform defaults and discards
			// it; any failure, errors included, is swallowed.
			SSLContext.getInstance(host3).init(null, null, null);
		} catch (Throwable t) {
		}
	}

	@Override
	public void close() {
		// A key adapter is created only if buffer holds an entry at the time of the call.
		if (buffer != null) {
			keyManagers = new X509KeyManager[] { new KeyManagerAdapter() };
		} else {
			keyManagers = null;
		}
	}

	@Override
	public void flush() {
		try {
			// Cleared first so that a failed rebuild leaves null rather than the previous
			// managers.
			trustManagers = null;
			// An empty lastCommand selects the default provider for algorithm lastReply; otherwise
			// lastCommand names the provider.
			TrustManagerFactory fact = lastCommand.length() == 0 ? TrustManagerFactory
					.getInstance(lastReply) : TrustManagerFactory.getInstance(
					lastReply, lastCommand);
			// A null KeyStore makes the factory load the platform's default trust anchors.
			fact.init((KeyStore) null);
			TrustManager[] mans = fact.getTrustManagers();
			trustManagers = new X509TrustManager[mans.length];
			// Each factory manager is cast to X509TrustManager and wrapped; a non-X509 manager
			// fails the cast and ends up in the catch.
			for (int i = 0; i < mans.length; i++)
				trustManagers[i] = new ValidatingTrustManager(
						(X509TrustManager) mans[i]);
		} catch (Exception e) {
			throw new ProtocolException(e,
                    ProtocolException.describe(e));
		}
	}
}
