/*
 * Read-only list that joins several Realm result lists: back to back when no comparator is given,
 * or merged in comparator order through a precomputed index of (source, position) pairs. The
 * constructor attaches a change listener to each source, keyed by its index. Each callback stores
 * the delivered list in that slot. Once the number of callbacks equals the number of sources and a
 * LoadListener is set, the total size and merged index are computed and the listener is told.
 * Until then size is 0 and get throws for every index.
 */
package de.elmenex.messeapp.core.list;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import de.elmenex.messeapp.core.model.UserContentUtils;

import io.reactivex.Observable;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MergedRealmList extends AbstractList<RealmObject> {
  private ArrayList<List<? extends RealmObject>> sources;

  /**
   * Maps each merged position to the source number and the position within that source; built only
   * when a comparator is set.
   */
  private SparseArray<Pair<Integer, Integer>> positionIndex;

  private Comparator<RealmObject> comparator;

  private int totalSize;

  /**
   * Counts change callbacks, which are compared against the number of sources to decide when
   * loading is done.
   */
  private int loadedCount;

  private LoadListener listener;

  private static RealmResults<? extends RealmObject>[] unwrapArray(RealmResults<? extends RealmObject>[] items) {
    // Null entries are dropped, so the remaining sources are renumbered without gaps.
    List<? extends RealmResults<? extends RealmObject>> lists = de.elmenex.messeapp.core.tools.AppUtils.filterNotNull(Arrays.asList(items));
    return lists.toArray(new RealmResults[0]);
  }

  private static ArrayList<List<? extends RealmObject>> toSourceLists(List<RealmResults<? extends RealmObject>> sources) {
    List<RealmResults<? extends RealmObject>> lists = de.elmenex.messeapp.core.tools.AppUtils.filterNotNull(sources);
    // A null result from the filter is turned into an empty source list.
    if (lists == null) {
      return new ArrayList<>();
    } else {
      List<List<? extends RealmObject>> list = new ArrayList<>(lists);
      return (ArrayList<List<? extends RealmObject>>)list;
    }
  }

  @SafeVarargs
  public MergedRealmList(RealmResults<? extends RealmObject>... sources) {
    this(Arrays.asList(unwrapArray(sources)));
  }

  public MergedRealmList(List<RealmResults<? extends RealmObject>> sources) {
    this(sources, null);
  }

  @SuppressLint("CheckResult")
  public MergedRealmList(List<RealmResults<? extends RealmObject>> sources, Comparator<RealmObject> comparator) {
    this.sources = toSourceLists(sources);
    // Observable.range emits the indices 0 to n-1 one by one, and each index is passed as its
    // string key so onSourceLoaded can put the result back in the same slot.
    Observable.range(0, this.sources.size()).forEach(
        index -> UserContentUtils.addChangeListenerForKey(asRealmResults(this.sources.get(index)), String.valueOf(index),
            (loadedSource, sourceIndexAsString) ->
                this.onSourceLoaded(loadedSource, sourceIndexAsString))).dispose();
    this.comparator = comparator;
  }

  private <T> RealmResults<T> asRealmResults(List<T> source) {
    // Every source given to the constructors is a RealmResults, so the cast holds for lists taken
    // from the constructor arguments.
    if (!(source instanceof RealmResults)) {
      throw new IllegalArgumentException("list is not instance of realm results");
    } else {
      return (RealmResults<T>) source;
    }
  }

  private void onSourceLoaded(List<? extends RealmObject> loadedSource, String sourceIndexAsString) {
    ++this.loadedCount;
    int sourceIndex = Integer.parseInt(sourceIndexAsString);
    this.sources.set(sourceIndex, loadedSource);
    // If no listener is set when the last callback arrives, size and index are not computed, so
    // setListener must come before loading completes.
    if (this.loadedCount == this.sources.size() && this.listener != null) {
      this.totalSize =
          (Integer) Observable.fromIterable(this.sources).reduce(0, (sum, list) -> sum + list.size()).blockingGet();
      this.buildMergedIndex();
      this.listener.onLoaded(this);
    }

  }

  public void setListener(LoadListener listener) {
    this.listener = listener;
    // With no sources no callback can ever arrive, so the listener is told at once.
    if (this.sources.size() == 0) {
      this.listener.onLoaded(this);
    }

  }

  private void buildMergedIndex() {
    if (this.comparator != null) {
      this.positionIndex = new SparseArray<>(this.totalSize);
      // next unread position per source
      SparseIntArray sourceIndices = new SparseIntArray();

      int hitIndex;
      for (hitIndex = 0; hitIndex < this.sources.size(); ++hitIndex) {
        sourceIndices.append(hitIndex, 0);
      }

      // each merged position takes the smallest unread item over all sources
      for (hitIndex = 0; hitIndex < this.totalSize; ++hitIndex) {
        int bestSourceIndex = 0;
        int itemIndex = 0;
        int sourceIndex = 0;
        RealmObject best = null;

        for (List<? extends RealmObject> source : this.sources) {
          int pointer = sourceIndices.get(sourceIndex);
          if (pointer < source.size()) {
            RealmObject compareItem = source.get(pointer);
            // The strict comparison keeps the earlier source on ties. Example: A=[1,4] and B=[2,3]
            // give the pairs (0,0), (1,0), (1,1), (0,1).
            if (best == null || this.comparator.compare(compareItem, best) < 0) {
              best = compareItem;
              itemIndex = pointer;
              bestSourceIndex = sourceIndex;
            }
          }
          ++sourceIndex;
        }

        // Advances only the winning source; sources without unread items were skipped by the size
        // check.
        sourceIndices.put(bestSourceIndex, itemIndex + 1);
        this.positionIndex.append(hitIndex, new Pair<>(bestSourceIndex, itemIndex));
      }
    }

  }

  @Override
  public RealmObject get(int index) {
    RealmObject item;
    if (index >= this.totalSize) {
      throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + this.totalSize);
    } else if (this.comparator == null) {
      int sourceIndex = 0;

      int localIndex;
      // Subtracts whole source sizes until the index falls inside one; for sizes 2 and 3, index 3
      // becomes position 1 of source 1.
      for (localIndex = index; this.sources.get(sourceIndex).size() <= localIndex; ++sourceIndex) {
        localIndex -= this.sources.get(sourceIndex).size();
      }

      item = this.sources.get(sourceIndex).get(localIndex);
      return item;
    } else {
      Pair<Integer, Integer> pair = this.positionIndex.get(index);
      item = this.sources.get(pair.first).get(pair.second);
      return item;
    }
  }

  public <T extends RealmObject> List<T> filterByType(Class<T> type) {
    List<T> hits = new ArrayList<>();
    Iterator<? extends List<? extends RealmObject>> iterator = this.sources.iterator();

    while (iterator.hasNext()) {
      List<? extends RealmObject> source = iterator.next();
      // Only the first element decides whether a whole source matches, and every element is then
      // cast to the type; empty sources are skipped.
      if (!source.isEmpty() && type.isInstance(source.get(0))) {
        final Collection<T> list = (Collection<T>) Observable.fromIterable(source).map(type::cast).toList().blockingGet();
        hits.addAll(list);
      }
    }

    return hits;
  }

  @Override
  public int size() {
    return this.totalSize;
  }

  public interface LoadListener {
    void onLoaded(MergedRealmList list);
  }
}
