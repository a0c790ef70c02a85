/*
 * Presents an underlying list plus extra items inserted at any position, without modifying the
 * underlying list. indexMap holds one slot per visible position: a value v > 0 means realmList
 * index v-1, v < 0 means addedItems index -v-1, and 0 (unfilled spare capacity) yields null. For
 * example, with realmList [a, b], add(1, x) turns [1, 2] into [1, -1, 2], and get(1) returns
 * addedItems[0], which is x. size() assumes realmList does not change size after construction.
 */
package de.elmenex.messeapp.core.list;

import io.realm.RealmModel;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter for virtual list elements that may be merged in a RealmResults object.
 */
public class MergedRealmList2<E extends RealmModel> extends AbstractList<E> {


    private List<E> realmList;
    private ArrayList<E> addedItems;
    private int[] indexMap;

    public MergedRealmList2(List<E> list) {
        realmList = list;
        addedItems = new ArrayList();
        initIndexes();
    }

    /**
     * Grows to 1.5 times the current capacity, or to minCapacity if that is larger. The
     * comparisons use subtraction so that an int overflow still yields the right outcome, and
     * capacities above 2147483639 throw OutOfMemoryError.
     */
    private void grow(int minCapacity) {
        // overflow-conscious code
        int oldCapacity = indexMap.length;
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        if (newCapacity - minCapacity < 0)
            newCapacity = minCapacity;
        if (newCapacity - (2147483639) > 0)
            throw new OutOfMemoryError();
        indexMap = Arrays.copyOf(indexMap, newCapacity);
    }

    private void initIndexes() {
        // allocate for 20 more items
        indexMap = new int[realmList.size() + 20];
        for (int i = 0; i < realmList.size(); i++) {
            indexMap[i] = i + 1;
        }
    }

    @Override
    public void add(int i, E o) {
        int size = size();
        if (i > size || i < 0)
            throw new IndexOutOfBoundsException("Index: "+i+", Size: "+size);
        int oldCount = size();
        int newCount = oldCount + 1;
        if (indexMap.length < newCount)
            grow(newCount);
        addedItems.add(o);
        int value = -addedItems.size();
        System.arraycopy(indexMap, i, indexMap, i+1, size - i);
        indexMap[i] = value;
    }

    @Override
    public E get(int i) {
        E ret = null;
        if (i >= size())
            throw new IndexOutOfBoundsException("Index: "+i+", Size: "+size());
        int value = indexMap[i];
        if (value < 0) {
            // added item
            ret = addedItems.get(-value - 1);
        } else if (value > 0) {
            ret = realmList.get(value - 1);
        }
        return ret;
    }

    @Override
    public int size() {
        return realmList.size() + addedItems.size();
    }

}
