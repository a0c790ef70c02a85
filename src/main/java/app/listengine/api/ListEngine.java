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
	void loadItems(ListCallback<T> callback, @Nullable String filterText);

	void clearItems();

	/**
	 * Appends the next page; hasMoreItems reports whether calling this can still yield anything.
	 */
	void loadMoreItems(ListCallback<T> callback, @Nullable String filterText);
	BannerConfig getHeaderComponent();
	BannerConfig getFooterComponent();

	@LayoutRes int getLayoutRes(Class<? extends T> itemType);
	@LayoutRes int getDefaultLayoutRes();

	@DrawableRes int getDrawableRes(Class<? extends T> itemType);

	EntryListBuilder getRecyclerConfig();

	/**
	 * Returns the view id used for one entry inside the given section.
	 */
	@IdRes int getIdFor(SectionPair sectionPair, T entry);

	void bindView(View view, T entry);

	void bindViewField(View view, String field, int position);

	void setItemCounter(ItemCounter counter);

	/**
	 * Gibt an, ob es nachzuladende Item gibt
	 */
	boolean hasMoreItems();

	/**
	 * Ids of currently selected entries, as view ids.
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
		void onLoaded(List<T> items);
	}
}
