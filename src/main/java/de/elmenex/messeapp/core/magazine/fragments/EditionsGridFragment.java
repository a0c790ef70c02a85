/*
 * Lists the magazine's editions, showing the one with the highest orderKey in a separate header
 * layout and the rest in a RecyclerView grid. On resume it starts a web reload through
 * EditionLoader when the last one is more than two hours old. The loader reports back through
 * onLoaded, which re-queries the realm, or through onLoadFailed, which resets the timestamp. A
 * data observer rebinds the header whenever the adapter signals a full change, so header and grid
 * stay in step.
 */
package de.elmenex.messeapp.core.magazine.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ByteFormat;

import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.magazine.list.edition.EditionItemBinder;
import de.elmenex.messeapp.core.magazine.list.edition.EditionTouchListener;
import de.elmenex.messeapp.core.magazine.list.edition.EditionsGridView;
import de.elmenex.messeapp.core.magazine.webloader.EditionLoader;
import de.elmenex.messeapp.core.magazine.webloader.EditionLoader.LoadListener;
import de.elmenex.messeapp.core.model.magazine.Edition;
import de.elmenex.messeapp.core.model.magazine.EditionManager;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_editions_grid")
public class EditionsGridFragment extends BaseFragment implements LoadListener {
	
	private static final String TAG = EditionsGridFragment.class.getSimpleName();
	@ViewById(resName = "editionsGridView")
	EditionsGridView gridView;
	@ViewById(resName = "most_recent_edition")
	RelativeLayout mostRecentLayout;
	@ViewById(resName = "subtitle")
	TextView subtitleView;
	@ViewById(resName = "maintopic")
	TextView mainTopicView;
	@ViewById(resName = "downloadSize")
	TextView downloadSizeView;
	@ViewById(resName = "progress_bar_layout")
	RelativeLayout progressLayout;
	@Inject
	public PageManager repository;
	@Inject
	public EditionLoader webLoader;
	@Inject
	public String magazineId;

	/**
	 * Edition manager over the activity's main and cache realms, created in setupViews and closed
	 * in onDestroyView.
	 */
	private EditionManager realm;
	private EditionsAdapter adapter;
	private EditionsObserver observer;
	private EditionItemBinder editionBinder;

	/**
	 * Returns early when there is no edition, leaving the header as it was.
	 */
	private void bindMostRecentEdition() {
		Edition edition = adapter.getMostRecent();
		
		if (edition == null)
			return;
		
		editionBinder.bind(mostRecentLayout, edition);
		
		mainTopicView.setText(edition.getMainTopic());
		subtitleView.setTextColor(getResources().getColor(ColorResources.default_text_color));
		String formattedSize = ByteFormat.humanReadableByteCount(edition.getDownloadSize(), true);
		downloadSizeView.setText(formattedSize);
	}

	/**
	 * Injection runs first because the item binder is built from the injected repository and
	 * magazineId; the observer is registered before the adapter is attached.
	 */
	@AfterViews
	void setupViews() {
		appComponent.inject(this);
		
		adapter = new EditionsAdapter();
		observer = new EditionsObserver();
		
		EditionManager.Builder editionStoreBuilder = EditionManager.builder();
		editionStoreBuilder.setRealm(activity.getRealm());
		editionStoreBuilder.setCacheRealm(activity.getCacheRealm());
		realm = editionStoreBuilder.build();
		editionBinder = new EditionItemBinder(repository, realm, magazineId);
		
		adapter.registerAdapterDataObserver(observer);
		gridView.setAdapter(adapter);
		gridView.addOnItemTouchListener(new EditionTouchListener(activity, editionBinder, adapter));
	}

	@Click(resName = "most_recent_edition")
	void onMostRecentClick(View view) {
		editionBinder.onEditionClick(view, adapter.getMostRecent());
	}
	
	/**
	 * Resetting the stored update time to 0 makes the next onResume see an age far above two hours
	 * and retry the load.
	 */
	@Override
	public void onLoadFailed(Throwable t) {
		Log.e(TAG, "failed loading edition list", t);
		AppUtils.getPreferences().edit().putLong("magazine_lastEditionsDescriptionsUpdate", 0).apply();
		progressLayout.setVisibility(View.GONE);
		requestFullscreen();
	}
	
	/**
	 * Re-queries the realm before rebinding the header and refreshing the grid; the notify call
	 * also triggers the observer, which binds the header again.
	 */
	@Override
	public void onLoaded() {
		adapter.loadEditions();
		progressLayout.setVisibility(View.GONE);
		bindMostRecentEdition();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Expects an arguments bundle carrying pi_pageTitle.
	 */
	@Override
	protected CharSequence getTitle2() {
		Bundle bundle = getArguments();
		return bundle.getString("pi_pageTitle");
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		adapter.unregisterAdapterDataObserver(observer);
		realm.close();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// actualize only when last update is longer ago (2 hours)
		long lastUpdate = AppUtils.getPreferences().getLong("magazine_lastEditionsDescriptionsUpdate", 0);
		// 7_200_000 ms is two hours. The timestamp is written when the load starts, so a resume
		// shortly afterwards does not start another load. With lastUpdate 0, as on first run or
		// after a failure, the age exceeds the limit and a load begins.
		if (7_200_000 < (System.currentTimeMillis() - lastUpdate)) {
			progressLayout.setVisibility(View.VISIBLE);
			webLoader.loadEditions(this);
			AppUtils.getPreferences().edit().putLong("magazine_lastEditionsDescriptionsUpdate", System.currentTimeMillis()).apply();
		} else {
			// refresh most recent edition
			bindMostRecentEdition();
			adapter.notifyDataSetChanged();
		}
	}
	
	private class EditionsObserver extends RecyclerView.AdapterDataObserver {
		@Override
		public void onChanged() {
			bindMostRecentEdition();
		}
	}
	
	/**
	 * Holds the query results except the most recent edition, which is kept apart for the header;
	 * grid positions therefore start at the second-newest edition.
	 */
	public class EditionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		
		private List<Edition> editions;
		private Edition mostRecent;
		
		public EditionsAdapter() {
			// A failed query leaves an empty list and no most recent edition instead of aborting
			// construction.
			try {
				loadEditions();
			} catch (Exception e) {
				Log.e(TAG, "failed to get editions", e);
				editions = new ArrayList<>();
			}
		}
		
		/**
		 * Copies the descending orderKey results into an ArrayList so the head can be removed; for
		 * orderKeys 7, 5, 3 the header gets 7 and the grid holds 5 and 3.
		 */
		private void loadEditions() {
			RealmQuery<Edition> editionQuery = activity.getRealm().where(Edition.class);
			editionQuery.sort("orderKey", Sort.DESCENDING);
			editions = new ArrayList<>(editionQuery.findAll());

			pickMostRecent();
		}
		
		private void pickMostRecent() {
			mostRecent = editions.size() > 0
					? editions.remove(0)
					: null;
		}
		
		public Edition getEdition(int position) {
			return editions.get(position);
		}

		/**
		 * Retries the pick when none is set, which still yields null while the list is empty.
		 */
		Edition getMostRecent() {
			if (mostRecent == null)
				pickMostRecent();
			
			return mostRecent;
		}
		
		@Override
		public int getItemCount() {
			return editions.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			((EditionViewHolder) holder).bindEdition(editions.get(position));
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(activity).inflate(LayoutIds.item_edition_grid, parent, false);
			return new EditionViewHolder(view);
		}
	}

	/**
	 * Item binding is delegated to the shared editionBinder, the same one the header uses.
	 */
	private class EditionViewHolder extends RecyclerView.ViewHolder {

		public EditionViewHolder(View itemView) {
			super(itemView);
		}
		
		public void bindEdition(Edition edition) {
			editionBinder.bind(itemView, edition);
		}
	}
}
