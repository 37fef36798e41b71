/*
 * Event that carries optional data bytes, a name, description and message, plus a cancellation
 * flag.
 */
package app.text;

import java.util.EventObject;

public class DataEvent2 extends EventObject {

	public byte[] data = null;

	public String name = null;

	public String description = null;

	public String message = null;

	public boolean cancelled = false;

	public DataEvent2(Object o) {
		super(o);
	}
}
