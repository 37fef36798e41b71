package nts;

import util.ErrorFormatter;

/**
 * Replaceable global implementation. The default is {@link DisabledPolicy}.
 */
public abstract class SecurityHooks {

	public static SecurityHooks instance = new DisabledPolicy();

	/**
	 * Installs the given implementation, or builds one from a string specification.
	 * An empty specification, or one containing {@link DisabledPolicy#text}, installs the default.
	 */
	public static void setInstance(final Object o) {
		if (o instanceof SecurityHooks) {
			instance = (SecurityHooks) o;
		} else if (o instanceof String) {
			final String s = (String) o;
			if (s.length() == 0 ||
					Strings.containsText(s, DisabledPolicy.text))
				instance = new DisabledPolicy();
			else {
				try {
					instance = new FieldLookup(s);
				} catch (final Exception e) {
					throw new ParseException(e, 202,
							ErrorFormatter.join(new StringBuilder(),
							StringDecoder.decode("", 1730, 39, 106), e));
				}
			}
		}
	}

	public abstract BaseCipher resolveSource(String tableName) throws CryptoException;

	public abstract BufferedBase resolveTable(String superClass2)
	    throws CryptoException;

	public abstract BufferedTransform resolveHandler(String viewFile)
	    throws CryptoException;

	/**
	 * Returns the name of this implementation.
	 */
	public abstract String getName();

	public abstract SteppedValueSetting findProvider(String id);
}
