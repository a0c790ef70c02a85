package de.elmenex.messeapp.core.standmarks;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

import de.elmenex.messeapp.core.injection.PageItemBuilder;

/**
 * Represents the information required to show an instance of the {@link HallActivity}.
 * <p>
 * Passes all given information about how the Hallplan should be displayed:
 * the name of a hall to open, a list of category IDs (exhibitor categories)
 * for which all exhibitor stands should be marked, an ID for a single marked
 * stand, an ID of some stand displayed as "Where I am" and the ID of a selected topic day.
 * </p>
 */
public class HallplanBuilder extends PageItemBuilder<HallplanBuilder, HallActivity> {

  /**
   * Category IDs are kept as one comma-separated string and split when the page is built.
   */
  private String categoryIds;
  private String hallName;
  private String markedStandName;
  private String whereAmIStandId;
  private String selectedTopicDayId;

  @Inject
  HallplanBuilder(Provider<HallActivity> itemProvider) {
    super(itemProvider);
  }

  @Override
  @NotNull
  public HallActivity build() {
    // Every field is copied on every build, so a builder can be reused; unset values pass through
    // as null.
    HallActivity hallActivity = super.build();
    hallActivity.setHallName(hallName);
    hallActivity.setMarkedStandName(markedStandName);
    // A null value adds no categoryIds argument.
    hallActivity.setCategoryIdsArg(categoryIds);
    // Null or empty values are dropped here; the other setters store null as is.
    hallActivity.setWhereAmIStandId(whereAmIStandId);
    hallActivity.setSelectedTopicDayId(selectedTopicDayId);
    return hallActivity;
  }

  /**
   * Sets the name of the hall plan to show initially.
   *
   * @param hallName the hall's name that should be displayed
   */
  public HallplanBuilder withHallName(String hallName) {
    this.hallName = hallName;
    return this;
  }

  /**
   * Sets the exhibitor categories whose stands should all be marked.
   *
   * @param categoryIds the category IDs as one comma-separated string
   */
  public HallplanBuilder withCategoryIds(String categoryIds) {
    this.categoryIds = categoryIds;
    return this;
  }

  /**
   * Sets the ID of some stand displayed in the hall plan as "Where I am".
   *
   * @param standId the "where I am" stand's ID
   */
  public HallplanBuilder withWhereAmIStandId(String standId) {
    this.whereAmIStandId = standId;
    return this;
  }

  /**
   * Sets the ID of some pre-selected stand.
   *
   * @param markedStandName the pre-selected stand's ID
   */
  public HallplanBuilder withMarkedStandName(String markedStandName) {
    this.markedStandName = markedStandName;
    return this;
  }

  /**
   * Selects the given topic day.
   *
   * @param topicDayId the topic day's ID.
   */
  public HallplanBuilder withSelectedTopicDayId(String topicDayId) {
    this.selectedTopicDayId = topicDayId;
    return this;
  }
}
