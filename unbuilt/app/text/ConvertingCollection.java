/*
 * Presents a raw backing collection of IN_T as a Collection of OUT_T. Incoming elements pass
 * through encodeOrNull before add, contains and remove reach the backing collection, while
 * iteration, retainAll and toArray decode through a ConvertingIterator. Null skips conversion in
 * both helpers. When readOnly is set, add, clear, remove, removeAll and retainAll throw
 * UnsupportedOperationException, and addAll throws in every case. size and isEmpty delegate
 * directly to the backing collection.
 */
package app.text;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/**
 * Collection view that converts elements between an outer type and the type held by a backing collection.
 */
public abstract class ConvertingCollection<OUT_T, IN_T> implements Collection<OUT_T> {

    public Collection backing;
    /**
     * Also handed to each iterator that iterator() creates.
     */
    public boolean readOnly;

    public ConvertingCollection(Collection backing, boolean readOnly) {
        this.backing = backing;
        this.readOnly = readOnly;
    }

    public abstract IN_T encode(OUT_T element);

    public abstract OUT_T decode(IN_T element);


    @Override
    public boolean add(OUT_T elem) {
        if (readOnly) {
            throw new UnsupportedOperationException(StringDecoder.xorDecode("", 0, 40, 47));
        }
        return backing.add(encodeOrNull(elem));
    }

    @Override
    public boolean addAll(Collection<? extends OUT_T> elements) {
        throw new RuntimeException(StringDecoder.xorDecode("", 40, 30, 50));
    }


    @Override
    public void clear() {
        if (readOnly) {
            throw new UnsupportedOperationException(StringDecoder.xorDecode("", 70, 40, 99));
        }
        backing.clear();
    }

    @Override
    public boolean contains(Object obj) {
        // The cast is unchecked under erasure, so an object of another type reaches encode
        // unchanged and any failure comes from there.
        return backing.contains(encodeOrNull((OUT_T) obj));
    }

    @Override
    public boolean containsAll(Collection elements) {
        // An empty argument yields true.
        for (Object obj : elements) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return backing.isEmpty();
    }

    @Override
    public Iterator<OUT_T> iterator() {
        return new ConvertingIterator<OUT_T, IN_T>(backing.iterator(), readOnly) {
            @Override
            public OUT_T convert(IN_T elem) {
                return ConvertingCollection.this.decode(elem);
            }
        };
    }

    @Override
    public boolean remove(Object obj) {
        if (readOnly) {
            throw new UnsupportedOperationException(StringDecoder.xorDecode("", 110, 40, 79));
        }
        return backing.remove(encodeOrNull((OUT_T) obj));
    }

    @Override
    public boolean removeAll(Collection elements) {
        if (readOnly) {
            throw new UnsupportedOperationException(StringDecoder.xorDecode("", 150, 40, 90));

        }
        boolean result = false;
        for (Object element : elements) {
            // Each element goes through remove, which encodes it; the result is true if any call
            // removed something.
            if (remove(element)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean retainAll(Collection elements) {
        if (readOnly) {
            throw new UnsupportedOperationException(StringDecoder.xorDecode("", 190, 40, 80));
        }
        ConvertingIterator<OUT_T, IN_T> iter = (ConvertingIterator<OUT_T, IN_T>) iterator();
        boolean modified = false;
        while (iter.source.hasNext()) {
            Object element = iter.next();
            // The test uses the decoded element, so elements must hold OUT_T values.
            if (!elements.contains(element)) {
                // removed through the iterator, so the backing collection's own iteration goes on
                iter.source.remove();
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public int size() {
        return backing.size();
    }

    @Override
    public Object[] toArray() {
        return toArray(new Object[size()]);
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // A too-small array is replaced by a new one of the same component type, sized to fit.
        if (array.length < size()) {

            T[] resultArray = (T[]) Array.newInstance(array.getClass().getComponentType(), size());
            array = resultArray;
        }
        ConvertingIterator<OUT_T, IN_T> iter = (ConvertingIterator<OUT_T, IN_T>) iterator();
        int index = 0;
        while (iter.source.hasNext()) {
            array[index++] = (T) iter.next();
        }
        // As in the Collection contract, the slot after the last element is nulled: an array of
        // length 5 holding 3 elements gets array[3] = null.
        if (array.length > size()) {
            array[size()] = null;
        }
        return array;
    }

    public final IN_T encodeOrNull(OUT_T elem) {
        // Null short-circuits here so encode never sees null.
        if (elem == null) {
            return null;
        }
        return encode(elem);
    }

    public final OUT_T decodeOrNull(IN_T elem) {
        if (elem == null) {
            return null;
        }
        return decode(elem);
    }



}
