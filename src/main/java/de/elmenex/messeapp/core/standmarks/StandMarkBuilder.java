/*
 * Builds a map link of the form mapLink&target=...&markedstands=[...], where each element in
 * brackets is a JSON object pairing a comma-separated stand key list with a mark type. build
 * resets the instance's scratch fields, then collectMarks opens one ExhibitorStore and gathers the
 * parts in a fixed order: selected, where-am-I, favorite, scheduled, visited, entries, exits and
 * group. Any part that yields nothing is skipped. Stand keys are pairs of hall name and stand id,
 * with the hall name sanitized. Exhibitor ids are read from the store's cache realm and resolved
 * against its main realm.
 */
package de.elmenex.messeapp.core.standmarks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.model.UserContentType;
import de.elmenex.messeapp.core.model.UserContentUtils;
import de.elmenex.messeapp.core.exhibitor.ExhibitorRecord;
import de.elmenex.messeapp.core.exhibitor.ExhibitorStore;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.schedule.NoteRecord;
import de.elmenex.messeapp.core.stand.Stand;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class StandMarkBuilder {

    /**
     * Link built so far; build sets it after reset and returns it.
     */
    private String   result;
    /**
     * Holds the markedstands segment while its items are joined; hasItems decides whether a comma
     * goes before the next item.
     */
    private String   appendItem;
    private boolean  hasItems;

    /**
     * Null items are ignored, so they add neither text nor a separator.
     */
    private void appendItem(String item) {
        if (item != null) {
            if (hasItems) {
                appendItem += ",";
            }
            appendItem += item;
            hasItems = true;
        }
    }

    private void reset() {
        hasItems    = false;
        result      = "";
        appendItem  = null;
    }

    private String markJson(String standKeys, String markType) {
        // Example: keys "Hall_3,s1" with type "favorite" give
        // {"stands":"Hall_3,s1","markType":"favorite"}; null keys give a null part.
        return standKeys != null ? "{\"stands\":\"" + standKeys + "\",\"markType\":\"" + markType + "\"}" : null;
    }

    private String selectedPart(String target, String selectedStandId) {
        String result = null;
        if (selectedStandId != null) {
            result = markJson(target + "," + selectedStandId, "selected");
        }
        return result;
    }

    private String whereAmIPart(String target, String whereAmIId) {
        String result = null;
        if (whereAmIId != null) {
            // Where-am-I produces two objects for the same target and stand, one marked "whereami"
            // and one "selected", joined by a comma into one list entry.
            result = markJson(target + "," + whereAmIId, "whereami")
                    + ","
                    + markJson(target + "," + whereAmIId, "selected");
        }
        return result;
    }

    private String favoritePart(ExhibitorStore exhibitorStore) {
        String jsonKeys = favoriteKeys(exhibitorStore);
        // An empty or null key string becomes a null part, which collectMarks leaves out.
        return AppUtils.isEmpty(jsonKeys) ? null : markJson(jsonKeys, "favorite");
    }

    private String scheduledPart(ExhibitorStore exhibitorStore, Date day) {
        String jsonKeys = scheduledKeys(exhibitorStore, day);
        return AppUtils.isEmpty(jsonKeys) ? null : markJson(jsonKeys, "scheduled");
    }

    private String visitedPart(ExhibitorStore exhibitorStore) {
        String jsonKeys = visitedKeys(exhibitorStore);
        return AppUtils.isEmpty(jsonKeys) ? null : markJson(jsonKeys, "visited");
    }

    private String entriesPart(@Nullable NoteRecord subeventRecord) {
        String jsonKeys = overviewId(subeventRecord);
        return AppUtils.isEmpty(jsonKeys) ? null : markJson(jsonKeys, "entries");
    }

    private String exitsPart(@Nullable NoteRecord subeventRecord) {
        String jsonKeys = exitOverviewId(subeventRecord);
        return AppUtils.isEmpty(jsonKeys) ? null : markJson(jsonKeys, "exits");
    }

    private String groupPart(ExhibitorStore exhibitorStore, Set<String> group) {
        String jsonKeys = standKeys (exhibitorStore, group);
        return AppUtils.isEmpty(jsonKeys) ? null : markJson(jsonKeys, "group");
    }

    // Appends "&markedstands=[...]" with every non-null mark group to the result
    private void collectMarks(String target, String selectedStandId, String whereAmIId, Set<String> group, @Nullable NoteRecord subeventNoteRecord) {
        // Parts are collected first, so the markedstands segment is appended only when at least
        // one part exists; with none, the link ends after the target.
        List<String> markPartList = new ArrayList<>();
        // The store is opened once for all the parts that query it and is closed before the string
        // is assembled.
        try (ExhibitorStore exhibitorStore = ExhibitorStore.builder().build()) {
            String selectedPart = selectedPart(target, selectedStandId);
            if (selectedPart != null) {
                markPartList.add(selectedPart);
            }
            String whereAmIPart = whereAmIPart(target, whereAmIId);
            if (whereAmIPart != null) {
                markPartList.add(whereAmIPart);
            }
            String favoritePart = favoritePart(exhibitorStore);
            if (favoritePart != null) {
                markPartList.add(favoritePart);
            }
            // Without a sub-event, the scheduled lookup runs with a null day.
            String scheduledPart = scheduledPart(exhibitorStore, subeventNoteRecord == null ? null : subeventNoteRecord.getDate());
            if (scheduledPart != null) {
                markPartList.add(scheduledPart);
            }
            String visitedPart = visitedPart(exhibitorStore);
            if (visitedPart != null) {
                markPartList.add(visitedPart);
            }
            String entriesPart = entriesPart(subeventNoteRecord);
            if (entriesPart != null) {
                markPartList.add(entriesPart);
            }
            String exitsPart = exitsPart(subeventNoteRecord);
            if (exitsPart != null) {
                markPartList.add(exitsPart);
            }
            String groupPart = groupPart(exhibitorStore, group);
            if (groupPart != null) {
                markPartList.add(groupPart);
            }
        }
        if (!markPartList.isEmpty()) {
            // reset left appendItem null, so the segment prefix is assigned here. hasItems is
            // still false, so the first part gets no leading comma. Example: parts A and B yield
            // &markedstands=[A,B].
            appendItem = "&markedstands=[";
            for (String item : markPartList) {
                appendItem(item);
            }
            appendItem += "]";
            result += appendItem;
        }
    }

    public String build (String mapLink, String target, String selectedStandId, String whereAmIId, Set<String> group, @Nullable NoteRecord subeventNoteRecord) {
        // Clearing first lets one instance be reused across calls without earlier marks leaking
        // in.
        reset();
        result = mapLink + "&target=" + target;
        collectMarks(target, selectedStandId, whereAmIId, group, subeventNoteRecord);
        return result;
    }

    public String standKeys (ExhibitorStore exhibitorStore, Set<String> group) {
        // An empty group means no group mark, and the query is not run.
        if (group.isEmpty()) {
            return null;
        }
        RealmQuery<Stand> standRealmQuery = exhibitorStore.getRealm().where(Stand.class);
        // Matches stands reached through stand bindings, exhibitor, category bindings and category
        // whose categoryId is in the group.
        standRealmQuery.in(UserContentUtils.joinWithDots("standBindings", "exhibitor", "categoryBindings", "category", "categoryId"), group.toArray(new String[0]));
        String jsonKey = "";
        for (Stand stand : standRealmQuery.findAll()) {
            String hallName = stand.getHall().getName();
            if (hallName == null) {
                hallName = "_";
            }
            // Every character outside A–Z, a–z and 0–9 in the hall name becomes an underscore, and
            // a null name becomes "_". Example: hall "Halle 3" with stand "s1" adds ",Halle_3,s1".
            jsonKey += "," + hallName.replaceAll("[^A-Za-z0-9]", "_")+ "," + stand.getRealmId();
        }
        if (!"".equals(jsonKey)) {
            // Strips the leading comma the loop put before the first pair.
            jsonKey = jsonKey.substring(1);
        }
        return AppUtils.isEmpty(jsonKey) ? null : jsonKey;
    }

    public String overviewId (@Nullable NoteRecord subeventRecord) {
        String overviewId = "";
        if (subeventRecord != null) {
            if (subeventRecord.getInNodeId() != null) {
                // An explicit entry node wins; otherwise the day matcher looks up a node by the
                // sub-event's date. The result looks like "overview,overview__n5" and is an empty
                // string when neither gives a node.
                overviewId = "overview,overview__" + subeventRecord.getInNodeId();
            } else {
                Node node = AppHolder.getComponent().routingModel().getDayMatcher().findByDate(subeventRecord.getDate());
                if (node != null) {
                    overviewId = "overview,overview__" + node.getId();
                }
            }
        }
        return overviewId;
    }

    public String exitOverviewId (@Nullable NoteRecord subeventRecord) {
        String overviewId = "";
        if (subeventRecord != null) {
            if (subeventRecord.getOutNodeId() != null) {
                // Works like overviewId, but uses the exit node and the day resolver.
                overviewId = "overview,overview__" + subeventRecord.getOutNodeId();
            } else {
                Node node = AppHolder.getComponent().routingModel().getDayResolver().findByDate(subeventRecord.getDate());
                if (node != null) {
                    overviewId = "overview,overview__" + node.getId();
                }
            }
        }
        return overviewId;
    }

    public  String collectExhibitorKeys (String[] standList, ExhibitorStore exhibitorStore) {
        List<ExhibitorRecord> exhibitorRecordList;
        // An empty id array skips the query and leads to a null result.
        if (standList.length > 0) {
            RealmQuery<ExhibitorRecord> exhibitorRecordRealmQuery = exhibitorStore.getRealm().where(ExhibitorRecord.class);
            exhibitorRecordRealmQuery.in("realmId", standList);
            exhibitorRecordList = exhibitorRecordRealmQuery.findAll();
        } else {
            exhibitorRecordList = Collections.emptyList();
        }
        List<String> standJsonList = new ArrayList<>();
        for (ExhibitorRecord exhibitorRecord : exhibitorRecordList) {
            // Each stand binding of a matched exhibitor adds one hall,stand pair, so an exhibitor
            // with two stands adds two pairs.
            for (StandBinding standBinding : exhibitorRecord.getStandBindings()) {
                Stand stand = standBinding.getStand();
                String hallName = stand.getHall().getName();
                if (hallName == null) {
                    hallName = "_";
                }
                standJsonList.add(hallName.replaceAll("[^A-Za-z0-9]", "_") + "," + stand.getRealmId());
            }
        }
        return standJsonList.isEmpty() ? null : AppUtils.join(",", standJsonList);
    }

    public  String favoriteKeys (@NonNull ExhibitorStore exhibitorStore) {
        // Favorite exhibitor ids come from the cache realm, while the exhibitors themselves are
        // resolved in the main realm.
        String[] standList = UserContentUtils.getFavoriteIds(exhibitorStore.getCacheRealm(), UserContentType.EXHIBITOR);
        return collectExhibitorKeys (standList, exhibitorStore);
    }

    public String scheduledKeysFor (@NonNull ExhibitorStore exhibitorStore, @Nullable NoteRecord subeventRecord) {
        // Convenience overload that takes the day from a sub-event note, or null without one.
        return scheduledKeys(exhibitorStore, subeventRecord == null ? null : subeventRecord.getDate());
    }

    public  String scheduledKeys (@NonNull ExhibitorStore exhibitorStore, @Nullable Date day) {
        String[] standList = UserContentUtils.getScheduledIdsOn(exhibitorStore.getCacheRealm(), UserContentType.EXHIBITOR, day);
        return collectExhibitorKeys (standList, exhibitorStore);
    }

    public  String visitedKeys (@NonNull ExhibitorStore exhibitorStore) {
        // Exhibitors the user has viewed count as visited.
        String[] standList = UserContentUtils.getViewedIds(exhibitorStore.getCacheRealm(), UserContentType.EXHIBITOR);
        return collectExhibitorKeys (standList, exhibitorStore);
    }
}
