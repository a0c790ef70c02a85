/*
 * Presents the title block of a detail page: entity name, subtitle and a logo loaded with Picasso,
 * plus a tap that toggles the favorite status. bind reads the entity type and, when app
 * configuration says so, hides the content group and reports unbound. Otherwise it looks up the
 * views, adjusts the logo layout for news items and fills them through refreshViews. onClick
 * writes a new timestamped flag through the FieldSetter inside a Realm transaction, schedules a
 * favorites sync and sends an analytics event built from the entity type's path.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.detail.FieldSetter;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.CircleCropTransform;

import app.store.StampedFlag;

import java.util.Date;

public class TitlePresenter extends BasePresenter implements View.OnClickListener {

    /**
     * Read side of the title fields; titleSource is the write side, used only for FAVORITE_STATUS.
     */
    private FieldGetter<TitleKey, Object> titleValues;
    private FieldSetter<TitleKey, Object> titleSource;

    private ImageView logoView;
    private TextView nameView, subtitleView;

    public enum EntityType {

        EXHIBITOR("exhibitor"),
        PRODUCT("product"),
        TRADEMARK("trademark"),
        NEWS_ITEM("news"),
        EVENT("event"),
        EVENT_DATE("eventdate"),
        PERSON("person"),
        ;

        /**
         * Prefix for analytics names, e.g. "exhibitor" gives the screen name
         * "exhibitorDetails_optionButtonFavorite".
         */
        final String path;

        EntityType(String name) {
            this.path = name;
        }
    }

    public TitlePresenter(FieldGetter<TitleKey, Object> integerObjectFieldGetter, FieldSetter<TitleKey, Object> titleSource) {
        super(LayoutIds.detail_section_title);
        this.titleValues = integerObjectFieldGetter;
        this.titleSource = titleSource;
    }

    /**
     * For NEWS_ITEM the showPlanning flag decides; every other type, including null, follows
     * showNewsDates.
     */
    private boolean isHidden(EntityType type) {
        if (type == EntityType.NEWS_ITEM) {
            return AppConfig.getInstance().showPlanning;
        }
        return AppConfig.getInstance().showNewsDates;
    }

    /**
     * True only when a flag exists, has a positive timestamp and its enabled field is false; a
     * missing flag counts as not favorite.
     */
    private boolean isFavorite() {
        StampedFlag stampedFlag = getValue(titleValues, TitleKey.FAVORITE_STATUS);
        return stampedFlag != null && stampedFlag.timestamp > 0 && !stampedFlag.enabled;
    }

    /**
     * A null URL hides the logo. Persons get a circular crop before Picasso loads the image into
     * the view.
     */
    private void loadPicture() {
        String partnerLogoUrl = getValue(titleValues, TitleKey.PICTURE_URL);
        if (partnerLogoUrl != null) {
            Context context = AppHolder.component.getContext();
            EntityType entityType = getValue(titleValues, TitleKey.ENTITY_TYPE);
            RequestCreator builder = Picasso.with(context).load(partnerLogoUrl);
            if (entityType == EntityType.PERSON) {
                builder.transform(new CircleCropTransform());
            }
            builder.into(logoView);
            logoView.setVisibility(View.VISIBLE);
        }
        else {
            logoView.setVisibility(View.GONE);
        }
    }

    /**
     * The tracking name falls back to the entity name, e.g. type EVENT with tracking name "X"
     * sends the label "event_X". The action is chosen from isFavorite at call time, which is after
     * the write in onClick.
     */
    private void trackFavoriteToggle() {
        boolean isMarkedAsFavorite = isFavorite();
        String entityName = getValue(titleValues, TitleKey.ENTITY_NAME);
        String trackingName = getValueOrDefault(titleValues, TitleKey.ENTITY_TRACKING_NAME, entityName);
        EntityType entityType = getValue(titleValues, TitleKey.ENTITY_TYPE);
        if (trackingName != null && entityType != null) {
            AnalyticsTracker.UserAction action = isMarkedAsFavorite ? AnalyticsTracker.UserAction.FAVORITE_ADD : AnalyticsTracker.UserAction.FAVORITE_REMOVE;
            String screenName = entityType.path + "Details_optionButtonFavorite";
            String eventLabel = entityType.path + "_" + trackingName;
            AnalyticsTracker.getInstance().trackAction(action, screenName, eventLabel);
        }
        else {
            Log.e("TitlePresenter", "no valid tracking params");
        }
    }

    @Override
    public void close() {
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.TITLE;
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType section) {
        EntityType entityType = getValue(titleValues, TitleKey.ENTITY_TYPE);
        Group group = view.findViewById(ViewIds.group_content);
        // A hidden title returns false, so isBound stays false and the name, subtitle and logo
        // views are never looked up or filled.
        if (isHidden(entityType)) {
            group.setVisibility(View.GONE);
            return false;
        }
        else {
            // Emptying the group's references stops its visibility from overriding the individual
            // views, which refreshViews then shows or hides one by one.
            group.setReferencedIds(new int[0]);
            logoView = view.findViewById(ViewIds.img_detail_logo);
            nameView = view.findViewById(ViewIds.text_detail_name);
            subtitleView = view.findViewById(ViewIds.text_detail_subtitle);

            // For news items with the hall plan enabled, the top spacer collapses, the logo's side
            // margins drop to zero and its height is capped at half of the display's y size.
            if (entityType == EntityType.NEWS_ITEM && AppConfig.getInstance().showHallPlan) {
                View paddingTopView = view.findViewById(ViewIds.space_top);
                paddingTopView.getLayoutParams().height = 0;
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)logoView.getLayoutParams();
                params.leftMargin = 0;
                params.rightMargin = 0;
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.y;
                logoView.setMaxHeight(width/2);
            }
        }
        refreshViews();
        // Favorite toggling is wired up only when the contact form is off and a setter is present.
        if (!AppConfig.getInstance().showContactForm && titleSource != null) {
            view.setOnClickListener(this);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only clicks on the logo, the name or the title container toggle; any other id is
        // ignored.
        if (viewId == ViewIds.img_detail_logo
                || viewId == ViewIds.text_detail_name
                || viewId == ViewIds.container_detail_title) {
            // The new flag carries the current time and the current isFavorite value; the setter
            // runs inside a transaction on the topic Realm.
            StampedFlag stampedFlag = new StampedFlag(new Date().getTime(), isFavorite());
            activity.getTopicRealm().executeTransaction(v1 -> {
                titleSource.set(TitleKey.FAVORITE_STATUS, stampedFlag);
            });
            // The sync is scheduled after the transaction, and tracking comes last so it reads the
            // status after the write.
            AppHolder.component.getFavorites().scheduleSync();
            trackFavoriteToggle();
        }
    }

    @Override
    public void refreshViews() {
        // Reloads name, subtitle and picture from the getter on every call.
        String name = getValue(titleValues, TitleKey.ENTITY_NAME);
        String textSubtitle = getValue(titleValues, TitleKey.ENTITY_SUBNAME);
        AppUtils.setTextOrHide(name, nameView);
        AppUtils.setTextOrHide(textSubtitle, subtitleView);
        loadPicture();
    }

    public enum TitleKey {
        ENTITY_NAME,
        ENTITY_SUBNAME,
        ENTITY_TYPE,
        PICTURE_URL,
        FAVORITE_STATUS,
        ENTITY_TRACKING_NAME,
    }
}
