/*
 * Immutable group, name and value triple ordered for sorted collections; the value never takes
 * part in ordering, so entries with equal groups and case-insensitively equal names compare as
 * equal.
 */
package sdk.challenge;

public final class NameValueEntry implements Comparable {

	public final String group;
	public final String name;
	public final String value;

	public NameValueEntry(String group, String name, String value) {
		this.group = group;
		this.name = name;
		this.value = value;
	}

	// Orders by group (null first), then by name ignoring case.
	public final int compareEntries(NameValueEntry other) {
		int c = 0;
		if (this.group == null) {
			if (other.group != null) {
				return -1;
			}
		} else {
			if (other.group == null) {
				return 1;
			}
			// Groups compare case-sensitively, unlike names.
			c = this.group.compareTo(other.group);
		}
		return (c == 0) ? name.compareToIgnoreCase(other.name) : c;
	}

	@Override
	public final int compareTo(Object other) {
		return compareEntries((NameValueEntry) other);
	}
}
