/*
 * Renders category rows in a list and routes taps on them. bindView and getLayoutRes both decide
 * with useCategoryLayout, choosing between the logo layout (badges, favorite option) and the plain
 * name layout. The setters fill the state that both binders read, so they must run before rows are
 * bound; persistenceHelper has no default. onItemAction either writes the favorite record in a
 * Realm transaction, opens a child category list, or opens the list page for the category's entity
 * type.
 */
package de.elmenex.messeapp.core.list.adapters;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.store.StampedFlag;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.DimenRes;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.badges.Category;
import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.badges.CategoryRepository;
import de.elmenex.messeapp.core.badges.EntityKind;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListAzFactory;
import de.elmenex.messeapp.core.exhibitor.filter.ExhibitorListBuilder;
import de.elmenex.messeapp.core.eventlist.EventFilter;
import de.elmenex.messeapp.core.fairlist.FairListBuilder;
import de.elmenex.messeapp.core.fairlist.sort.CategoryBuilder;
import de.elmenex.messeapp.core.fairlist.sort.CategoryListBuilder;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.l6.r.days.SubEventListBuilder;
import de.elmenex.messeapp.core.network.ViewUtils;
import de.elmenex.messeapp.core.newslist.NewsListBuilder;
import de.elmenex.messeapp.core.productlist.ProductListPageBuilder;
import de.elmenex.messeapp.core.schedule.ScheduleEntry;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.trademark.TrademarkListBuilder;
import de.elmenex.messeapp.core.view.BadgesLayout;
import de.elmenex.messeapp.core.view.IconView;
import de.elmenex.module.android.listengine.recycler.Insets;

import io.realm.Realm;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryListItem implements ListItemRenderer<Category> {
  /**
   * Supplies each category's ScheduleEntry favorite record and the Realm used for the favorite
   * write. It has no default, so setPersistenceHelper must run before any row is bound or tapped.
   */
  public @NotNull CategoryRepository persistenceHelper;
  /**
   * Category id of the list's current parent. A tap on the row with this id opens its entities
   * instead of another category level.
   */
  @Nullable private String selectedId;
  /**
   * Together with flatMode, picks the layout: EXHIBITOR, PRODUCT and NEWS lists use the logo
   * layout.
   */
  @NotNull public EntityKind listCategoryType;
  /**
   * Ancestor ids that the subtitle is measured against; the empty default hides every subtitle.
   */
  @NotNull private Set<String> categoryIds;
  private boolean flatMode;
  private boolean favoritesEnabled;
  /**
   * first is passed on as hall ids to exhibitor pages and as category ids to child category pages;
   * second limits which entity realm ids the count badge counts, and null counts all.
   */
  @Nullable private Pair<String[], Set<String>> categoryFilter;

  /**
   * Kinds whose lists use the logo layout; they are also the only kinds getCountTitleRes has a
   * count string for.
   */
  private final Set<EntityKind> categoryTypes = SetsKt.setOf(EntityKind.EXHIBITOR, EntityKind.PRODUCT, EntityKind.NEWS);
  private final PageManager pageManager;

  public CategoryListItem(@NotNull PageManager pageManager) {
    this.categoryIds = SetsKt.emptySet();
    this.pageManager = pageManager;
  }

  /**
   * Binds the logo layout: title, an optional subtitle naming a category, a letter-or-logo icon,
   * badges and the favorite option. Every branch sets the subtitle visibility, so a recycled view
   * never keeps a stale subtitle.
   */
  private void bindCategoryItem(final View view, final Category category) {
    final TextView titleView = view.findViewById(ViewIds.listitem_title);

    String categoryCode = category.getCode();
    titleView.setText(AppUtils.join(" ", categoryCode, category.getName()));

    TextView subtitleView = view.findViewById(ViewIds.listitem_subtitle);
    if (categoryIds.isEmpty()) {
      ViewUtils.setGone(subtitleView);
    } else {
      Category categoryToCheck = category;
      Category lastChild = null;
      // walk up the parents until a category contained in categoryIds is reached
      while (categoryToCheck != null &&
        !categoryIds.contains(categoryToCheck.getCategoryId())) {
        lastChild = categoryToCheck;
        categoryToCheck = categoryToCheck.getParent();
      }

      // With showPrices off, the subtitle names the matched ancestor itself instead of its child
      // on the path. Example: categoryIds {A}, item C under B under A: the loop ends with
      // lastChild B and categoryToCheck A, so the subtitle names B, or A when showPrices is off.
      if (!AppConfig.getInstance().showPrices) {
        lastChild = categoryToCheck;
      }

      // The subtitle stays hidden when no ancestor matched, when the item itself is in
      // categoryIds, or when the named category would be the item, e.g. C whose parent is directly
      // in categoryIds.
      if (lastChild != null
        && categoryToCheck != null
        && !Intrinsics.areEqual(lastChild.getRealmId(), category.getRealmId())) {
        ViewUtils.setVisible(subtitleView);
        String format = AppUtils.resString(StringResourceIds.ex_detail_inCategory);
        Object categoryName = lastChild.getName();
        String text = String.format(format, Arrays.copyOf(new Object[]{categoryName}, 1));
        subtitleView.setText(text);
      } else {
        ViewUtils.setGone(subtitleView);
      }
    }

    IconView iconView = view.findViewById(ViewIds.listitem_icon);
    // The icon letter is the sort name's first character, skipping a leading '#' when another
    // character follows: "#Zoo" gives 'Z', "#" stays '#'. The category image URL, if any, is
    // passed along with the letter.
    char icon = category.getSortName().charAt(0);
    if (icon == '#' && category.getSortName().length() > 1) {
      icon = category.getSortName().charAt(1);
    }

    ImageRecord image = category.getImage();
    iconView.setLogoWithChar(image != null ? image.getImageUrl() : null, icon);
    bindBadges(view, category);
    bindFavoriteIcon(view, category);
  }

  /**
   * Binds the plain name layout. The subtitle is hidden first, so a recycled view does not keep
   * a subtitle shown for an earlier item.
   */
  private void bindNameItem(final View view, final Category category) {
    final TextView nameView = view.findViewById(ViewIds.listitem_name);

    String categoryCode = category.getCode();
    nameView.setText(AppUtils.join(" ", categoryCode, category.getName()));
    view.findViewById(ViewIds.listitem_subtitle).setVisibility(View.GONE);

    // Without categoryIds there is nothing to measure against, so the subtitle stays hidden.
    if (categoryIds.isEmpty()) {
      return;
    }

    Category useCategory = null;
    Category categoryToCheck = category;
    // walk up the parents until a category contained in categoryIds is reached
    while (categoryToCheck != null &&
      !categoryIds.contains(categoryToCheck.getCategoryId())) {
      useCategory = categoryToCheck;
      categoryToCheck = categoryToCheck.getParent();
    }

    // Same choice as in bindCategoryItem: the child of the matched ancestor, or the ancestor
    // itself when showPrices is off.
    if (!AppConfig.getInstance().showPrices) {
      useCategory = categoryToCheck;
    }

    // Only this branch makes the subtitle visible; every other path keeps the hidden state set
    // above.
    if (useCategory != null
      && categoryToCheck != null
      && !Intrinsics.areEqual(useCategory.getRealmId(), category.getRealmId())) {
      TextView subtitleView = (TextView) view.findViewById(ViewIds.listitem_subtitle);
      subtitleView.setVisibility(View.VISIBLE);

      String format = AppUtils.resString(StringResourceIds.ex_detail_inCategory);
      Object categoryName = useCategory.getName();
      String text = String.format(format, Arrays.copyOf(new Object[]{categoryName}, 1));
      subtitleView.setText(text);
    }
  }

  /**
   * Counts distinct entities bound to the category or any descendant. Example: the category binds
   * e1 and e2 and a child binds e2 and e3; the shared set ends with 3 ids, so e2 counts once.
   */
  private int countEntities(Category category, Set<String> availableCategoryFilter) {
    return collectEntityIds(category, new HashSet<>(), availableCategoryFilter);
  }

  /**
   * Adds each accepted binding's entity id to the shared set, then recurses into the children; a
   * null filter accepts every binding. Only the outermost return value is used.
   */
  private int collectEntityIds(Category category, Set<String> entityIds, Set<String> availableCategoryFilter) {
    for (CategoryBinding binding : category.getBindings()) {
      final boolean acceptableBinding = availableCategoryFilter == null || availableCategoryFilter.contains(binding.getEntityRealmId());
      if (acceptableBinding) {
        entityIds.add(binding.getEntityRealmId());
      }
    }

    Iterable<Category> children = category.getChildren();
    for (Category child : children) {
      collectEntityIds(child, entityIds, availableCategoryFilter);
    }

    return entityIds.size();
  }

  /**
   * Opens the list page for the category's entity type, filtered to this category id. A null type,
   * or a type not listed, opens nothing.
   */
  private void openEntity(final Category category) {
    // Only the EXHIBITOR case uses these ids, as hall ids. A missing filter or a null first
    // element becomes an empty array.
    String[] categoryFilters = this.categoryFilter != null ? this.categoryFilter.first : new String[0];
    if (categoryFilters == null) {
      categoryFilters = new String[0];
    }

    EntityKind type = category.getType();
    if (type != null) {
      switch (type) {
        case EVENT:
          PageItemBuilder eventPageBuilder = pageManager.createEventsListPageItem();
          eventPageBuilder.setTitle(category.getName());
          ((EventFilter) eventPageBuilder).categoryIds(category.getCategoryId());
          PageItem.displayPageWithDefaults(((EventFilter) eventPageBuilder).build(), null, 1, null);
          break;
        case STAND_BINDING:
          PageItemBuilder exhibitorBindingsBuilder = pageManager.createStandBindingsListPageItem();
          exhibitorBindingsBuilder.setTitle(category.getName());
          ((ExhibitorListBuilder) exhibitorBindingsBuilder).withSortedCategoryIds(category.getCategoryId());
          PageItem.displayPageWithDefaults(((ExhibitorListBuilder) exhibitorBindingsBuilder).build(), null, 1, null);
          break;
        case EVENTDATE:
          PageItemBuilder subEventBuilder = pageManager.createEventDatesListPageItem();
          subEventBuilder.setTitle(category.getName());
          ((SubEventListBuilder) subEventBuilder).withCategoryIds(category.getCategoryId());
          PageItem.displayPageWithDefaults(((SubEventListBuilder) subEventBuilder).build(), null, 1, null);
          break;
        case EXHIBITOR:
          PageItemBuilder exhibitorBuilder = pageManager.createExhibitorsListPageItem();
          exhibitorBuilder.setTitle(category.getName());
          ((ExhibitorListAzFactory) exhibitorBuilder).withCategoryIds(category.getCategoryId());
          ((ExhibitorListAzFactory) exhibitorBuilder).withHallIds(Arrays.copyOf(categoryFilters, categoryFilters.length));
          PageItem.displayPageWithDefaults(((ExhibitorListAzFactory) exhibitorBuilder).build(), null, 1, null);
          break;
        case PRODUCT:
          PageItemBuilder productPageBuilder = pageManager.createProductsListPageItem();
          productPageBuilder.setTitle(category.getName());
          ((ProductListPageBuilder) productPageBuilder).categoryIds(category.getCategoryId());
          PageItem.displayPageWithDefaults(((ProductListPageBuilder) productPageBuilder).build(), null, 1, null);
          break;
        case TRADEMARK:
          PageItemBuilder trademarkPageBuilder = pageManager.createTrademarksListPageItem();
          trademarkPageBuilder.setTitle(category.getName());
          ((TrademarkListBuilder) trademarkPageBuilder).categories(category.getCategoryId());
          PageItem.displayPageWithDefaults(((TrademarkListBuilder) trademarkPageBuilder).build(), null, 1, null);
          break;
        case NEWS:
          PageItemBuilder newsPageBuilder = pageManager.createNewsItemsListPageItem();
          newsPageBuilder.setTitle(category.getName());
          ((NewsListBuilder) newsPageBuilder).categories(category.getCategoryId());
          PageItem.displayPageWithDefaults(((NewsListBuilder) newsPageBuilder).build(), null, 1, null);
          break;
        case CUSTOM_ENTITY:
          PageItemBuilder customEntityBuilder = pageManager.createCustomEntitiesListPageItem();
          customEntityBuilder.setTitle(category.getName());
          ((FairListBuilder) customEntityBuilder).withCategoryIds(category.getCategoryId());
          PageItem.displayPageWithDefaults(((FairListBuilder) customEntityBuilder).build(), null, 1, null);
      }
    }
  }

  /**
   * Maps an entity kind to its plural count string. A result of 0 means no count badge, which
   * bindBadges checks.
   */
  private int getCountTitleRes(EntityKind category) {
    int count;
    switch (category) {
      case EXHIBITOR:
        count = StringResIds.list_category_exhibitor_count;
        break;
      case PRODUCT:
        count = StringResIds.list_category_product_count;
        break;
      case NEWS:
        count = StringResIds.list_category_news_count;
        break;
      default:
        count = 0;
    }

    return count;
  }

  /**
   * Both getLayoutRes and bindView call this, so the inflated layout and the binder stay in step.
   */
  private boolean useCategoryLayout() {
    return flatMode || categoryTypes.contains(listCategoryType);
  }

  /**
   * Rebuilds the badge row from scratch, because a recycled view still holds the previous item's
   * badges.
   */
  private void bindBadges(final View view, final Category category) {
    final BadgesLayout badgeLayout = view.findViewById(ViewIds.badges_container);
    badgeLayout.removeAllViews();
    final int accentColor = AppUtils.getColor(ColorResources.colorAccent);

    // With favorites enabled, the favorite state shows as this badge, and bindFavoriteIcon hides
    // the option view.
    if (this.favoritesEnabled) {
      final ScheduleEntry userContent = persistenceHelper.store(category);
      if (userContent.isRangeOpen()) {
        badgeLayout.addIconOnlyBadge(DrawableResources.ic_icon_favorites_white, accentColor, accentColor);
      }
    }

    // Example: with second = {e1}, a category binding e1 and e2 shows a count of 1.
    final Set<String> availableCategoryFilter = this.categoryFilter != null ? this.categoryFilter.second : null;
    int attachedEntityCount = countEntities(category, availableCategoryFilter);
    EntityKind categoryType = category.getType();
    int countTitleRes = this.getCountTitleRes(categoryType);
    if (countTitleRes != 0) {
      String quantityText = AppUtils.getQuantityString(countTitleRes, attachedEntityCount);
      int defaultSecondaryColor = AppUtils.getColor(ColorResources.default_secondary_text_color);
      badgeLayout.addTextBadgeColored(quantityText, defaultSecondaryColor, defaultSecondaryColor, 0);
    }

    // An empty row is hidden, e.g. for an EVENT category with favorites disabled, which gets
    // neither badge.
    if (badgeLayout.getChildCount() == 0) {
      badgeLayout.setVisibility(View.GONE);
    } else {
      badgeLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The star shows only when both the contact form setting and favoritesEnabled are off; otherwise
   * the option view is hidden.
   */
  private void bindFavoriteIcon(final View view, final Category category) {
    if (AppConfig.getInstance().showContactForm || this.favoritesEnabled) {
      final View optionView = view.findViewById(ViewIds.option);
      optionView.setVisibility(View.GONE);
    } else {
      final ScheduleEntry userContent = this.persistenceHelper.store(category);
      final int imageId = userContent.isRangeOpen() ? DrawableResources.ic_icon_favorites_selected : DrawableResources.ic_icon_favorites_unselected;
      final ImageView optionImage = view.findViewById(ViewIds.option);
      optionImage.setImageResource(imageId);
    }
  }

  @Override
  public void bindView(@NotNull View view, @NotNull Category item) {
    if (useCategoryLayout()) {
      bindCategoryItem(view, item);
    } else {
      bindNameItem(view, item);
    }
  }

  @Override
  public int getLayoutRes() {
    // Must make the same choice as bindView, since the two binders look up different view ids.
    return this.useCategoryLayout() ? LayoutIds.default_item_with_logo : LayoutIds.item_category;
  }

  @Override
  @Nullable
  public Insets getItemDecoration() {
    // Indents the divider on the left by list_divider_padding, in pixels; the other sides keep the
    // Insets.create values.
    Insets pxInsets = Insets.create();
    pxInsets.left = AppUtils.getDimenPixel(DimenRes.list_divider_padding);
    return pxInsets;
  }

  /**
   * A tap on the option view writes the favorite record. A referenced category other than
   * selectedId opens a child category list. Anything else, including the selected category, opens
   * its entity list.
   */
  public void onItemAction(@NotNull View view, @NotNull Category item) {
    if (view.getId() == ViewIds.option) {
      CategoryListItem.this.persistenceHelper.getCacheRealm().executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(Realm realm) {
          final ScheduleEntry userContent = CategoryListItem.this.getPersistenceHelper().store(item);
          // The new StampedFlag carries the current time and the current isRangeOpen value.
          userContent.setRange(new StampedFlag(new Date().getTime(), userContent.isRangeOpen()));
        }
      });

      // Runs after executeTransaction, which in Realm is synchronous, so the write has already
      // committed.
      AppHolder.getComponent().getScreenLoader().bubbleAll();
    } else if (!Intrinsics.areEqual(item.getCategoryId(), this.selectedId) && item.isReferenced()) {
      String[] categoryFilters = this.categoryFilter != null ? this.categoryFilter.first : new String[0];
      if (categoryFilters == null) {
        categoryFilters = new String[0];
      }

      // The child page takes this category as parent, keeps its type, has addAllCategorySection
      // set to true, and gets categoryFilter.first as category ids.
      PageItemBuilder categoryListBuilder = pageManager.createCategoriesListPageItem();
      categoryListBuilder.setTitle(item.getName());
      ((CategoryListBuilder) categoryListBuilder).categoryType(item.getType());
      ((CategoryListBuilder) categoryListBuilder).parentCategoryId(item.getCategoryId());
      ((CategoryListBuilder) categoryListBuilder).addAllCategorySection(true);
      ((CategoryBuilder) categoryListBuilder).categoryIds(Arrays.copyOf(categoryFilters, categoryFilters.length));
      PageItem.displayPageWithDefaults(((CategoryBuilder) categoryListBuilder).build(), null, 1, null);
    } else {
      openEntity(item);
    }
  }

  public final void setFavoritesEnabled(boolean favoritesEnabled) {
    this.favoritesEnabled = favoritesEnabled;
  }

  public final void setFlatMode(boolean flatMode) {
    this.flatMode = flatMode;
  }

  public final void setCategoryFilter(@Nullable Pair<String[], Set<String>> categoryFilter) {
    this.categoryFilter = categoryFilter;
  }

  public final void setListCategoryType(@NotNull EntityKind listCategoryType) {
    this.listCategoryType = listCategoryType;
  }

  public final void setSelectedId(@Nullable String selectedId) {
    this.selectedId = selectedId;
  }

  public final void setPersistenceHelper(@NotNull CategoryRepository persistenceHelper) {
    this.persistenceHelper = persistenceHelper;
  }

  public final void setCategoryIds(@NotNull Set<String> categoryIds) {
    this.categoryIds = categoryIds;
  }

  public final @NotNull CategoryRepository getPersistenceHelper() {
    return this.persistenceHelper;
  }
}
