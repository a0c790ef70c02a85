/*
 * Builds the navigation drawer entries from configured root items and handles clicks on them.
 * get() rebuilds the list on every call: an optional home entry, one entry per root item flattened
 * from the drawer groups, then fixed update, options and imprint entries separated by dividers.
 * onItemClick first checks the fixed tags home, update, settings and imprint, and otherwise opens
 * the page registered under the item's tag as a root page. Badges come from the bubble label of
 * the page registered for the same tag, and the activity is fetched from the injected provider at
 * each use.
 */
package de.elmenex.messeapp.core.navigationdrawer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.activities.DashboardActivity;
import de.elmenex.messeapp.core.icon.IconProvider;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.rootconfig.RootElementConfig;
import de.elmenex.messeapp.core.rootconfig.RootItemGroup;
import de.elmenex.messeapp.core.rootconfig.RootItemText;
import de.elmenex.messeapp.core.shortcuts.RootItemProvider;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.network.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class NavigationDrawerProvider implements Provider<List<IDrawerItem>>, com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener {
	private static final String TAG = "d";
	/**
	 * Queried at each use rather than resolved once; buildItems returns an empty list when it
	 * yields null.
	 */
	private Provider<BaseDrawerActivity> activityProvider;
	private RootItemProvider configRepository;
	private IconProvider iconLoader;
	private PageManager pageRegistry;

	@Inject
	NavigationDrawerProvider(Provider<BaseDrawerActivity> activityProvider, RootItemProvider configRepository, IconProvider iconLoader, PageManager pageRegistry) {
		this.activityProvider = activityProvider;
		this.configRepository = configRepository;
		this.iconLoader = iconLoader;
		this.pageRegistry = pageRegistry;
	}
	
	private List<IDrawerItem> buildItems() {
		List<IDrawerItem> items = new ArrayList<>();

		BaseDrawerActivity activity = activityProvider.get();
		// Without an activity no entries at all are returned, not even home or the fixed entries.
		if (activity == null) return items;

		// With a custom header no separate home entry is added; the first configured root item
		// takes the home tag instead.
		if (!AppConfig.getInstance().useCustomHeader)
			items.add(new DrawerItemBuilder().setTitleRes(StringResourceIds.btn_home)
					.setIconRes(DrawableResources.ic_drawer_home)
					.setTag("home"));
		
		// get configs for the navigation drawer
		List<RootItemGroup> configs = configRepository.getRootItems(RootElementConfig.Type.NAVIGATION_DRAWER);
		// With no configs only the optional home entry is returned; the fixed entries are skipped.
		if (configs == null) {
			Log.w(TAG, "no drawer configs provided");
			return items;
		}
		
		// get root items
		List<RootItemText> rootItems = (List<RootItemText>) io.reactivex.Observable.fromIterable(configs)
				.map(RootItemGroup::getItems)
				.flatMap(io.reactivex.Observable::fromIterable)
				.toList()
				.blockingGet();

		// Starts at 1, so navCount == 1 marks the first root item.
		int navCount = 1;
		for (RootItemText rootItem : rootItems) {
			// default and selected icon
			String iconColor = AppUtils.toHexColor(ResourcesCompat.getColor(activity.getResources(), ColorResources.navigationDrawerIcon, null));
			String selectedColor = AppUtils.toHexColor(ResourcesCompat.getColor(activity.getResources(), ColorResources.navigationDrawerSelectedIcon, null));
			Drawable icon = iconLoader.getIcon(rootItem.getSubtitle(), iconColor);
			Drawable selectedIcon = iconLoader.getIcon(rootItem.getNotes(), selectedColor);
			
			// item
			String tag = AppConfig.getInstance().useCustomHeader && navCount==1 ?
					"home" : rootItem.getTitle();
			// The displayed name is the item's code, while its title serves as tag and badge key.
			DrawerItemBuilder drawerItem = new DrawerItemBuilder()
					.setTitle(rootItem.getCode())
					.setIconDrawable(icon)
					.setSelectedIcon(selectedIcon)
					.setTag(tag);

			drawerItem.withBadgeStyle(createItemStyle());
			// findPageTitle gives null when no page is registered under the title.
			drawerItem.withBadge(findPageTitle(rootItem.getTitle()));

			items.add(drawerItem);
			++navCount;
		}

		addFixedEntries(items);
		
		return items;
	}

	/**
	 * Appends divider, update, divider, options only when options are enabled, then imprint.
	 * Update is not selectable, so a click on it does not mark it as the current entry.
	 */
	private void addFixedEntries(List<IDrawerItem> items) {
		items.add(new DividerDrawerItem());

		DrawerItemBuilder update = new DrawerItemBuilder()
				.setTitleRes(StringResourceIds.btn_update_data)
				.setIconRes(DrawableResources.ic_icon_update)
				.setTag("update");
		update.withBadgeStyle(createItemStyle());
		update.withBadge(findPageTitle("update"));
		update.withSelectable(false);
		items.add(update);

		items.add(new DividerDrawerItem());

		if (AppUtils.isOptionsEnabled()) {
			// The options and imprint entries get no icon.
			DrawerItemBuilder options = new DrawerItemBuilder()
					.setTitleRes(StringResourceIds.btn_options)
					.setTag("settings");
			options.withBadgeStyle(createItemStyle());
			options.withBadge(findPageTitle("settings"));
			items.add(options);
		}

		DrawerItemBuilder imprint = new DrawerItemBuilder()
				.setTitleRes(StringResourceIds.btn_imprint)
				.setTag("imprint");
		imprint.withBadgeStyle(createItemStyle());
		imprint.withBadge(findPageTitle("imprint"));
		items.add(imprint);
	}

	/**
	 * Builds a new badge style per entry: accent color background, 20dp corners, 8dp left and
	 * right padding and a 24dp minimum width converted to pixels. White text is set only when the
	 * accent is dark; otherwise the library's default text color stays.
	 */
	private com.mikepenz.materialdrawer.holder.BadgeStyle createItemStyle() {
		int disabledIndicatorColor = activityProvider.get().getResources().getColor(ColorResources.colorAccent);
		com.mikepenz.materialdrawer.holder.BadgeStyle itemStyle = new com.mikepenz.materialdrawer.holder.BadgeStyle();
		itemStyle.withColor(disabledIndicatorColor);
		itemStyle.withCornersDp(20);
		itemStyle.withPaddingLeftRightDp(8);
		itemStyle.withMinWidth(AppUtils.dpToPx(24.0F));

		if (ViewUtils.isDarkColor(disabledIndicatorColor)) {
			itemStyle.withTextColor(Color.WHITE);
		}

		return itemStyle;
	}

	/**
	 * Returns the bubble label of the page registered for the tag, or null when none is
	 * registered.
	 */
	private String findPageTitle(String tag) {
		PageItem pageItem = pageRegistry.findPageItem(tag);
		if (pageItem == null) return null;
		return pageItem.getBubbleLabel();
	}
	
	/**
	 * On the dashboard, finish true starts a full update there and finish false does nothing.
	 * Elsewhere, finish true ends the activity with RESULT_OK and runUpdate true in the result
	 * intent, so the activity that started it can act on the flag; finish false starts the main
	 * activity with CLEAR_TOP, which removes activities above an existing instance of it.
	 */
	private void finishOrOpenHome(boolean finish) {
		BaseDrawerActivity activity = activityProvider.get();
		if (activity instanceof DashboardActivity) {
			if (finish) {
				AppHolder.component.getUpdateManager().startFullUpdate();
			}
		} else {
			if (finish) {
				Intent intent = new Intent();
				intent.putExtra("runUpdate", true);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else {
				Intent intent = new Intent(activity, AppHolder.instance.getMainActivityClass());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}
		}
	}
	
	/**
	 * Returns true when the tag is one of the four fixed tags, after running its action; other
	 * tags return false so onItemClick opens them as pages.
	 */
	private boolean handleFixedItem(int position, IDrawerItem item) {
		if (item.getTag().equals("home")) {
			finishOrOpenHome(false);
			return true;
		}
		if (item.getTag().equals("update")) {
			finishOrOpenHome(true);
			return true;
		}
		if (item.getTag().equals("settings")) {
			// Settings opens the page registered as menu_options and imprint the page key from the
			// app config, both as normal pages, not as root.
			openPage("menu_options", false);
			return true;
		}
		if (item.getTag().equals("imprint")) {
			openPage(AppConfig.getInstance().impressumPageKey, false);
			return true;
		}
		return false;
	}

	/**
	 * asRoot picks openAsRoot over displayPage; an unregistered tag is logged and the click has no
	 * effect.
	 */
	private void openPage(String tag, boolean asRoot) {
		PageItem pageItem = pageRegistry.findPageItem(tag);
		if (pageItem == null) {
			Log.e(TAG, "no page item registered for id " + tag);
			return;
		}

		if (asRoot) {
			pageItem.openAsRoot();
		} else {
			pageItem.displayPage();
		}
	}

	@Override
	public boolean onItemClick(View view, int position, IDrawerItem item) {
		// Every path of this method returns false, handled or not.
		if (handleFixedItem(position, item))
			return false;
		// Non-fixed tags are root item titles and are opened as root pages; the cast requires a
		// String tag.
		String tag = (String) item.getTag();
		if (tag == null) {
			Log.e(TAG, "malformed drawer tag: " + item.getTag());
			return false;
		}
		openPage(tag, true);
		return false;
	}
	
	@Override
	public List<IDrawerItem> get() {
		return buildItems();
	}
}
