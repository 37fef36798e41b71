/*
 * Holds a body element and a header context, each created fresh in the constructor.
 */
package app.text;

public class CipherState2 {

	public AsnElement body;
	public ContextHolder header;

	public CipherState2() {
		this.body = new AsnElement();
		this.header = new ContextHolder();
		boolean isSpecialOs = Config.isSpecialOs;
	}
}
