package app.listengine.api;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.module.android.bannerengine.BannerConfig;
import de.elmenex.module.android.listengine.recycler.Insets;
import de.elmenex.module.android.listengine.recycler.SectionPair;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import java.io.Closeable;
import java.util.List;
import java.util.Set;

/**
 * Contract for a list data source: loads items, supplies layouts and bindings, and is closed when
 * the list is done.
 */
public interface ListEngine<T> extends Closeable
{
	/**
	 * Loads the next page of a paged list; the list asks for it while hasMoreItems and the
	 * ItemCounter's hasMore are both true.
	 */
	void loadItems(ListCallback<T> callback, @Nullable String filterText);

	void clearItems();

	/**
	 * Loads the items for the given search text, or all items for null.
	 */
	void loadMoreItems(ListCallback<T> callback, @Nullable String filterText);
	BannerConfig getHeaderComponent();
	BannerConfig getFooterComponent();

	@LayoutRes int getLayoutRes(Class<? extends T> itemType);
	@LayoutRes int getDefaultLayoutRes();

	@DrawableRes int getDrawableRes(Class<? extends T> itemType);

	SectionPair getRecyclerConfig();

	/**
	 * Adds the entry's options to the builder and returns the id of the row's view that offers them.
	 */
	@IdRes int getIdFor(EntryListBuilder options, T entry);

	void bindView(View view, T entry);

	void bindViewField(View view, String field, int position);

	void setItemCounter(ItemCounter counter);

	/**
	 * Gibt an, ob es nachzuladende Item gibt
	 */
	boolean hasMoreItems();

	/**
	 * Ids of the views inside a row whose clicks go to the item click listener.
	 */
	@IdRes Set<Integer> getSelectedIds();

	/**
	 * May return null for entity types without a specific spec.
	 */
	@Nullable Insets getItemTypeSpec(@NonNull Class<? extends T> entityType);

	BannerConfig getEmptyComponent();

	void bindItem(int position, T item, SectionedListAdapter.ItemUpdateCallback callback);

	/**
	 * Narrowed from Closeable so callers need not handle IOException.
	 */
	@Override
	void close();


	interface ListCallback<T>
	{
		void onItemsLoaded(List<T> items);
	}
}
