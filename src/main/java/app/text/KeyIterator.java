/*
 * Wraps an Iterator so callers step with advance() and then read current, which keeps the last
 * element fetched.
 */
package app.text;

import java.util.Iterator;

public class KeyIterator {

	public Iterator iterator;
	public Object current = null;

	public KeyIterator(Iterator iterator) {
		this.iterator = iterator;
	}

	public boolean advance() {

		if (!this.iterator.hasNext()) {
			return false;
		}

		this.current = this.iterator.next();
		return true;
	}
}
