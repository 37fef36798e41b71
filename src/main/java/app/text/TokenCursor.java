/*
 * Holds a token list and a read position that callers advance directly.
 */
package app.text;

import java.util.Vector;

public class TokenCursor {

	public Vector<String> tokens = null;
	public int position = 0;

	public boolean hasMore() {
		return tokens != null && position < tokens.size();
	}
}
