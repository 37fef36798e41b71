/*
 * A BaseSpec whose version is set to 128 when it is constructed.
 */
package app.text;

public class Key128Spec extends BaseSpec {

	public Key128Spec() {
		this.version = 128;
	}
}
