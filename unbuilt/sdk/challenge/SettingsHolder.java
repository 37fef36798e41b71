/*
 * Holds a name, an enabled flag and four header-name lists, plus a block of constant strings. The
 * addEntries method copies one list into a NameValueStore under a group, storing each name with a
 * null value, so later reads of such an entry, through getValue or valuesByGroup, yield null
 * rather than a string.
 */
package sdk.challenge;

import java.util.Iterator;
import java.util.List;

import app.text.StringDecoder;

public final class SettingsHolder {
	
	public List requiredHeaders;
	public List optionalHeaders;
	public List forbiddenHeaders;
	public List allowedHeaders;
	public String name;
	public boolean enabled;
	
	public static final String MESSAGE_FIELD_G;
	public static final String MESSAGE_FIELD_H;
	public static final String MESSAGE_FIELD_I;
	public static final String MESSAGE_FIELD_J;
	public static final String MESSAGE_FIELD_K;
	public static final String MESSAGE_FIELD_L;
	public static final String MESSAGE_FIELD_M;
	public static final String MESSAGE_FIELD_N;
	public static final String MESSAGE_FIELD_O;
	public static final String MESSAGE_FIELD_P;
	public static final String MESSAGE_FIELD_Q;
	
	// Adds every non-null value under the given group, without a value part.
	public static void addEntries(NameValueStore headers, String group, List values) {
		if (values != null) {
			Iterator it = values.iterator();
			while (it.hasNext()) {
				// Each element is cast to String; null elements are skipped, and names repeated
				// ignoring case leave a single entry.
				String val = (String) it.next();
				if (val != null) {
					headers.put(group, val, null);
				}
			}
		}
	}

	static {
		// Each call's second argument equals the previous call's second plus third argument, e.g.
		// 60 + 6 = 66 on the next line.
		MESSAGE_FIELD_G = StringDecoder.xorDecode("", 60, 6, 86);
		MESSAGE_FIELD_H = StringDecoder.xorDecode("", 66, 16, 127);
		MESSAGE_FIELD_I = StringDecoder.xorDecode("", 82, 5, 118);
		MESSAGE_FIELD_J = StringDecoder.xorDecode("", 87, 16, 86);
		MESSAGE_FIELD_K = StringDecoder.xorDecode("", 103, 24, 111);
		MESSAGE_FIELD_L = StringDecoder.xorDecode("", 127, 13, 53);
		MESSAGE_FIELD_M = StringDecoder.xorDecode("", 140, 12, 87);
		MESSAGE_FIELD_N = StringDecoder.xorDecode("", 152, 12, 42);
		MESSAGE_FIELD_O = StringDecoder.xorDecode("", 164, 18, 63);
		MESSAGE_FIELD_P = StringDecoder.xorDecode("", 182, 14, 24);
		MESSAGE_FIELD_Q = StringDecoder.xorDecode("", 196, 18, 106);
	}
}
