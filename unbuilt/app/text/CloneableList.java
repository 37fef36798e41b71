package app.text;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class CloneableList extends ListWrapper implements Cloneable {
    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public Object wrap(Object obj) {
        return new ParamsHolder((Annotation) obj);
    }

    @Override
    public Object unwrap(Object obj) {
        return ((ParamsHolder) obj).params;
    }

    @Override
    public boolean addAll(Collection c) {
        return addAll(this.items.size(), c);
    }

    @Override
    public boolean addAll(int index, Collection c) {
        boolean flag = this.readOnly;
        if (flag) {
            throw new UnsupportedOperationException(StringDecoder.xorDecode("", 0, 40, 47));
        }
        Iterator it = c.iterator();
        boolean modified = false;
        if (it.hasNext()) {
            modified = true;
        }
        while (true) {
            int offset = index;
            if (!it.hasNext()) {
                return modified;
            }
            int index2 = offset + 1;
            try {
                add(offset, (ParamsHolder) ((ParamsHolder) it.next()).clone());
                index = index2;
            } catch (CloneNotSupportedException e) {
                // when cloning fails, the following element is inserted as is
                index = index2 + 1;
                add(index2, it.next());
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Vector list = new Vector();
        for (int i = 0; i < this.items.size(); i++) {
            list.add(((ParamsHolder) get(i)).params.clone());
        }
        return new CloneableList(list, this.readOnly);
    }

    public CloneableList(List list, boolean readOnly) {
        super(list, readOnly);
    }
}
