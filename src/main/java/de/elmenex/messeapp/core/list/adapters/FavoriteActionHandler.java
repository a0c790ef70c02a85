/*
 * Shared helpers for custom entity rows: favorite state, link taps and attribute lookups.
 * bindFavoriteAction adds a favorite add or delete entry and returns the option view id.
 * toggleFavorite writes the new state and notifies listeners, and handleLinkClick dispatches on
 * the entity's meta kind. Each favorite call opens its own CustomEntityManager and closes it
 * through try-with-resources.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import app.store.StampedFlag;
import app.util.StringUtils;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.events.FavoriteChangedEvent;
import de.elmenex.messeapp.core.customentity.CustomEntity;
import de.elmenex.messeapp.core.customentity.CustomEntityManager;
import de.elmenex.messeapp.core.entityproperty.EntityProperty;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.standmarks.HallplanBuilder;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.tools.ActionHandler;
import de.elmenex.module.android.listengine.recycler.EntryListBuilder;
import de.elmenex.module.android.listengine.recycler.SectionedListAdapter;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public abstract class FavoriteActionHandler implements ListItemRenderer<CustomEntity> {
  /**
   * The page manager argument is ignored; pages are reached through AppHolder.component instead.
   */
  public FavoriteActionHandler(PageManager pageManager) {
  }

  protected static final String TAG = "y";

  public Set<Integer> getExcludedIds() {
    return Collections.emptySet();
  }

  /**
   * Returns the code of the first property whose name equals type, or null when none matches.
   */
  public String findAttributeValue(final CustomEntity entity, String type) {
    for (EntityProperty attribute : entity.getProperties()) {
      if (attribute.getName().equals(type)) {
        return attribute.getCode();
      }
    }

    return null;
  }

  /**
   * Does nothing unless both link target and label are non-blank. Page links open the page found
   * for paramHead with the entity's params. Stand links find the Stand whose realmId equals
   * paramHead and open its hall plan with that stand marked. Any other meta goes to ActionHandler.
   */
  public void handleLinkClick(@NonNull View view, final CustomEntity entity) {
    if (!StringUtils.isBlank(entity.getLinkTarget()) && !StringUtils.isBlank(entity.getLinkLabel())) {
      final String paramHead = entity.getParamHead();

      switch (entity.getMeta()) {
        case PAGE_LINK:
          final PageItem entityPageItem = AppHolder.component.getPageManager().findPageItem(paramHead);
          if (entityPageItem != null) {
            entityPageItem.setExtraParams(entity.getParams());
            entityPageItem.displayPage();
          }
          break;
        case STAND_LINK:
          Realm realm = AppHolder.component.getRealm();
          RealmQuery<Stand> query = realm.where(Stand.class);
          query.equalTo("realmId", paramHead);
          final Stand info = query.findFirst();
          if (info != null) {
            final HallplanBuilder pageItem = AppHolder.component.getPageManager().createHallplanPageItem();
            pageItem.withHallName(info.getHall().getId());
            pageItem.withMarkedStandName(info.getRealmId());
            pageItem.build().displayPage();
          }
          break;
        default:
          ActionHandler.INSTANCE.reactOnAction(null, entity.getMeta(), paramHead);
      }
    }
  }

  /**
   * The entry is skipped when the contact form setting is on, but the option view id is returned
   * either way.
   */
  public int bindFavoriteAction(@NonNull EntryListBuilder metaData, final CustomEntity rowItem) {
    if (!AppConfig.getInstance().showContactForm) {
      try (CustomEntityManager dao = CustomEntityManager.builder().build()) {
        final ScheduleEntry userContent = dao.store(rowItem);
        final int imageId = userContent.isRangeOpen() ? DrawableResources.ic_icon_favorites_selected : DrawableResources.ic_icon_favorites_unselected;
        metaData.addEntry(0, userContent.isRangeOpen() ? StringResourceIds.btn_favorite_delete : StringResourceIds.btn_favorite_add, imageId);
      }
    }

    return ViewIds.option;
  }

  /**
   * FavoriteChangedEvent is posted from inside the transaction. The screen bubble and
   * updateCallBack run only after the manager is closed.
   */
  public void toggleFavorite(int itemPos, final CustomEntity chosenItem, @NonNull SectionedListAdapter.ItemUpdateCallback updateCallBack) {
    try (CustomEntityManager dao = CustomEntityManager.builder().build()) {
      dao.getDataObjectRealm().executeTransaction(realm -> {
        final ScheduleEntry userContent = dao.store(chosenItem);
        userContent.setRange(new StampedFlag(new Date().getTime(), userContent.isRangeOpen()));
        EventBus.getDefault().post(new FavoriteChangedEvent());
      });
    }

    AppHolder.component.getScreenLoader().bubbleAll();
    updateCallBack.onUpdate();
  }
}
