/*
 * Collects the info block held by RoutingWebserviceResponse. It holds a localized block, lists of
 * arrival and departure navigation ids, and single entry and exit navigation ids, each taken from
 * the JSON key of the same name. Every field may be null when its key is missing, and unknown keys
 * are ignored. Instances are compared and hashed as values over all five fields, and the lists are
 * compared element by element in order.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class InfoBlockJson {
  @Nullable
  private final LocalizedLocationBlockJson localized;
  /**
   * Order matters here. equals compares these lists with ArrayList.equals, so the same ids in a
   * different order make two blocks unequal.
   */
  @Nullable
  private final ArrayList<String> arrivalNavigationIds;
  @Nullable
  private final ArrayList<String> departureNavigationIds;
  @Nullable
  private final String entryNavigationId;
  @Nullable
  private final String exitNavigationId;

  /**
   * Jackson fills each parameter from the key named in its annotation. Nothing is defaulted, so a
   * missing list stays null rather than becoming empty.
   */
  @JsonCreator
  public InfoBlockJson(@JsonProperty("localized") @Nullable LocalizedLocationBlockJson localized, @JsonProperty("arrivalNavigationIds") @Nullable ArrayList<String> arrivalNavigationIds,
                       @JsonProperty("departureNavigationIds") @Nullable ArrayList<String> departureNavigationIds, @JsonProperty("entryNavigationId") @Nullable String entryNavigationId,
                       @JsonProperty("exitNavigationId") @Nullable String exitNavigationId) {
    this.localized = localized;
    this.arrivalNavigationIds = arrivalNavigationIds;
    this.departureNavigationIds = departureNavigationIds;
    this.entryNavigationId = entryNavigationId;
    this.exitNavigationId = exitNavigationId;
  }

  /**
   * Returns the stored list itself, not a copy. Adding or removing ids through it changes this
   * object's equals and hashCode, so avoid mutating an instance kept in a hash set or map.
   */
  @Nullable
  public final ArrayList<String> getArrivalNavigationIds() {
    return this.arrivalNavigationIds;
  }

  @Nullable
  public final ArrayList<String> getDepartureNavigationIds() {
    return this.departureNavigationIds;
  }

  @Nullable
  public final String getEntryNavigationId() {
    return this.entryNavigationId;
  }

  @Nullable
  public final String getExitNavigationId() {
    return this.exitNavigationId;
  }

  @Nullable
  public final LocalizedLocationBlockJson getLocalized() {
    return this.localized;
  }

  @NotNull
  public final InfoBlockJson copy(@JsonProperty("localized") @Nullable LocalizedLocationBlockJson localized, @JsonProperty("arrivalNavigationIds") @Nullable ArrayList<String> arrivalNavigationIds,
                                  @JsonProperty("departureNavigationIds") @Nullable ArrayList<String> departureNavigationIds, @JsonProperty("entryNavigationId") @Nullable String entryNavigationId,
                                  @JsonProperty("exitNavigationId") @Nullable String exitNavigationId) {
    return new InfoBlockJson(localized, arrivalNavigationIds, departureNavigationIds, entryNavigationId, exitNavigationId);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this != o) {
      if (o instanceof InfoBlockJson) {
        InfoBlockJson other = (InfoBlockJson)o;
        // Intrinsics.areEqual is a null-safe equals: two nulls match, while null and a value do
        // not. The chain stops at the first field that differs.
        if (Intrinsics.areEqual(this.localized, other.localized) && Intrinsics.areEqual(this.arrivalNavigationIds, other.arrivalNavigationIds) && Intrinsics.areEqual(this.departureNavigationIds, other.departureNavigationIds) && Intrinsics.areEqual(this.entryNavigationId, other.entryNavigationId) && Intrinsics.areEqual(this.exitNavigationId, other.exitNavigationId)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Each field's hash is added, and the running sum is multiplied by 31 before the next one,
    // with null contributing 0. With five fields, the first field's hash ends up scaled by 31^4.
    LocalizedLocationBlockJson localized = this.localized;
    int result = (localized != null ? localized.hashCode() : 0) * 31;
    ArrayList<String> navigationIds = this.arrivalNavigationIds;
    result = (result + (navigationIds != null ? navigationIds.hashCode() : 0)) * 31;
    navigationIds = this.departureNavigationIds;
    result = (result + (navigationIds != null ? navigationIds.hashCode() : 0)) * 31;
    String navigationId = this.entryNavigationId;
    result = (result + (navigationId != null ? navigationId.hashCode() : 0)) * 31;
    navigationId = this.exitNavigationId;
    return result + (navigationId != null ? navigationId.hashCode() : 0);
  }

  @Override
  @NotNull
  public String toString() {
    return "InfoBlockJson(localized=" + this.localized + ", arrivalNavigationIds=" + this.arrivalNavigationIds + ", departureNavigationIds=" + this.departureNavigationIds + ", entryNavigationId=" + this.entryNavigationId + ", exitNavigationId=" + this.exitNavigationId + ")";
  }
}
