/*
 * Adapts a List to store InfoItem wrappers around DualStringHolder values, with wrapElement and
 * unwrapElement converting between the two. Items inserted through addAll are cloned first, and
 * clone copies every wrapped value into a new Vector-backed list with the same read-only flag. A
 * read-only list rejects addAll with UnsupportedOperationException.
 */
package app.text;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class CloneableCipherList extends ListWrapper implements Cloneable {

	public CloneableCipherList(List list, boolean readOnly) {
		super(list, readOnly);
	}

	@Override
	public boolean addAll(int index, Collection c) {
		if (this.readOnly) {
			throw new UnsupportedOperationException(StringDecoder.xorDecode("",0,40,78));
		} else {
			boolean changed = false;
			Iterator iter = c.iterator();
			if (iter.hasNext()) {
				// True as soon as the collection has any element; an empty collection returns
				// false and leaves the list as it was.
				changed = true;
			}

			while(iter.hasNext()) {
				int i = index++;

				try {
					InfoItem listItem = (InfoItem) ((InfoItem) iter.next()).clone();
					this.add(i, listItem);
				} catch (CloneNotSupportedException e) {
					this.add(index++, iter.next());
				}
			}
			return changed;
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		Vector vector = new Vector();
		for(int i = 0; i<this.items.size(); ++i) {
			vector.add(((InfoItem) this.get(i)).value.clone());
		}

		return new CloneableCipherList(vector, this.readOnly);
	}

	@Override
	public int size() {
		return this.items.size();
	}

	@Override
	public Object wrapElement(Object wrapped) {
		DualStringHolder card = (DualStringHolder) wrapped;
		return new InfoItem(card);
	}

	@Override
	public Object unwrapElement(Object wrapper) {
		InfoItem wrented = (InfoItem) wrapper;
		return wrented.value;
	}

	@Override
	public boolean addAll(Collection c) {
		return this.addAll(this.items.size(), c);
	}
}
