/*
 * Downloads the routing JSON from the webservice and turns it into Realm routing objects: one
 * PathDetails record, Node objects with their waypoint entries, and Edge objects between nodes.
 * updateRouting sets the order of work. It checks the status and ETag, resets the confirmed flag
 * in the three routing repositories, writes topic-day defaults to the user content realm, parses
 * info and nodes, then resolves edge targets and confirms everything. Nodes and edges sit in two
 * maps during parsing because an edge may point to a node that comes later in the list. Text
 * fields are picked per app language by getters that read either the German or the default
 * localized block.
 */
package de.elmenex.messeapp.core.update.routing;

import android.util.Log;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.path.Edge;
import de.elmenex.messeapp.core.path.EdgeRepository;
import de.elmenex.messeapp.core.path.Node;
import de.elmenex.messeapp.core.path.NodeRepository;
import de.elmenex.messeapp.core.path.PathDetails;
import de.elmenex.messeapp.core.path.PathWaypoint;
import de.elmenex.messeapp.core.path.RoutingInfoRepository;
import de.elmenex.messeapp.core.network.NetworkUtils;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.update.json.ConfigJson;
import de.elmenex.messeapp.core.update.json.EdgeJson;
import de.elmenex.messeapp.core.update.json.InfoBlockJson;
import de.elmenex.messeapp.core.update.json.JsonS3Webservice;
import de.elmenex.messeapp.core.update.json.LocalizedBlockJson;
import de.elmenex.messeapp.core.update.json.LocalizedContentJson;
import de.elmenex.messeapp.core.update.json.LocalizedLocationBlockJson;
import de.elmenex.messeapp.core.update.json.LocalizedLocationContentJson;
import de.elmenex.messeapp.core.update.json.LocalizedPoiBlockJson;
import de.elmenex.messeapp.core.update.json.LocalizedPoiContentJson;
import de.elmenex.messeapp.core.update.json.NodeJson;
import de.elmenex.messeapp.core.update.json.PoiJson;
import de.elmenex.messeapp.core.update.json.RoutingWebserviceResponse;

import app.store.EntityType;

import io.realm.Realm;
import io.realm.RealmList;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public final class RoutingUpdater {

  private final String tag = RoutingUpdater.class.getSimpleName();

  /**
   * All three repositories use the realm passed to the constructor and the ROUTING data source,
   * and they are closed at the end of a successful updateRouting.
   */
  private final NodeRepository nodeHelper;
  private final EdgeRepository edgeHelper;
  private final RoutingInfoRepository routingInfoHelper;

  /**
   * Parsed nodes keyed by node.getRealmId(); connectEdges looks edge targets up here, so every
   * node must be added before it runs.
   */
  private final Map<String, Node> nodes;
  /**
   * Edges grouped by the target id from the JSON, not by start node; for example edges A→C and B→C
   * both land in the one list under "C".
   */
  private final Map<String, List<Edge>> edgesByTarget;
  /**
   * Single info record filled by storeRoutingInfo; persistAll confirms it even when the response
   * has no info block and it was never filled.
   */
  private final PathDetails routingInfo;

  /**
   * Set by the component injection in the constructor or by RoutingUpdaterInjector; updateRouting
   * uses it without a null check.
   */
  @Inject
  @NotNull
  public JsonS3Webservice jsonS3Webservice;

  /**
   * The realm given here serves only the three repositories; the topic-day update uses the user
   * content realm from the component instead.
   */
  public RoutingUpdater(@NotNull Realm realm) {
    nodeHelper = NodeRepository.builder()
        .setDataSource(EntityType.ROUTING)
        .setRealm(realm)
        .build();

    edgeHelper = EdgeRepository.builder()
        .setDataSource(EntityType.ROUTING)
        .setRealm(realm)
        .build();

    routingInfoHelper = RoutingInfoRepository.builder()
        .setDataSource(EntityType.ROUTING)
        .setRealm(realm)
        .build();

    nodes = new LinkedHashMap<>();
    edgesByTarget = new LinkedHashMap<>();
    routingInfo = new PathDetails();

    AppHolder.getComponent().inject(this);
  }

  // Resolves the target id of every collected edge to its parsed node.
  private void connectEdges() {
    // Runs only after every node is parsed, so an edge whose target appears later in the node list
    // than its start node still resolves.
    for (Map.Entry<String, List<Edge>> edges : edgesByTarget.entrySet()) {
      final String id = edges.getKey();
      for (Edge edge : edges.getValue()) {
        final Node node = nodes.get(id);
        // An unknown target is only logged; the edge still gets a null end node and is confirmed
        // with the rest.
        if (node == null) {
          Log.e(tag, "unknown target " + id + " for edge");
        }
        edge.setEndNode(node);
      }
    }
  }

  private void closeHelpers() {
    nodeHelper.close();
    edgeHelper.close();
    routingInfoHelper.close();
  }

  // German content for the "de" app language, default content otherwise.
  private String getLocalizedDescription(final LocalizedBlockJson localized) {
    String value = null;
    final String language = AppUtils.getLanguage();
    // The hash comparison is a cheap pre-check and equals decides; a null language or any value
    // other than "de" takes the default branch. A missing German block yields null rather than
    // falling back to the default block, and a null localized block yields null in both branches.
    if (language != null && language.hashCode() == 3201 && language.equals("de")) {
      if (localized != null) {
        final LocalizedContentJson contentJson = localized.getDe();
        if (contentJson != null) {
          value = contentJson.getInfo();
        }
      }
    } else if (localized != null) {
      final LocalizedContentJson contentJson = localized.getDefaultLang();
      if (contentJson != null) {
        value = contentJson.getInfo();
      }
    }
    return value;
  }

  /**
   * Same language rule as getLocalizedDescription, reading the city field of the location block.
   */
  private String getNodeName(final LocalizedLocationBlockJson localized) {
    String value = null;
    final String language = AppUtils.getLanguage();
    if (language != null && language.hashCode() == 3201 && language.equals("de")) {
      if (localized != null) {
        final LocalizedLocationContentJson contentJson = localized.getDeLang();
        if (contentJson != null) {
          value = contentJson.getCity();
        }
      }
    } else if (localized != null) {
      final LocalizedLocationContentJson contentJson = localized.getDefaultLang();
      if (contentJson != null) {
        value = contentJson.getCity();
      }
    }
    return value;
  }

  /**
   * Same language rule, reading the street field.
   */
  private String getNodeSubtitle(final LocalizedLocationBlockJson localized) {
    String value = null;
    final String language = AppUtils.getLanguage();
    if (language != null && language.hashCode() == 3201 && language.equals("de")) {
      if (localized != null) {
        final LocalizedLocationContentJson contentJson = localized.getDeLang();
        if (contentJson != null) {
          value = contentJson.getStreet();
        }
      }
    } else if (localized != null) {
      final LocalizedLocationContentJson contentJson = localized.getDefaultLang();
      if (contentJson != null) {
        value = contentJson.getStreet();
      }
    }
    return value;
  }

  /**
   * Same language rule, reading the name field.
   */
  private String getNodeCategory(final LocalizedLocationBlockJson localized) {
    String value = null;
    final String language = AppUtils.getLanguage();
    if (language != null && language.hashCode() == 3201 && language.equals("de")) {
      if (localized != null) {
        final LocalizedLocationContentJson contentJson = localized.getDeLang();
        if (contentJson != null) {
          value = contentJson.getName();
        }
      }
    } else if (localized != null) {
      final LocalizedLocationContentJson contentJson = localized.getDefaultLang();
      if (contentJson != null) {
        value = contentJson.getName();
      }
    }
    return value;
  }

  /**
   * Same language rule, reading the country field.
   */
  private String getNodeSummary(final LocalizedLocationBlockJson localized) {
    String value = null;
    final String language = AppUtils.getLanguage();
    if (language != null && language.hashCode() == 3201 && language.equals("de")) {
      if (localized != null) {
        final LocalizedLocationContentJson contentJson = localized.getDeLang();
        if (contentJson != null) {
          value = contentJson.getCountry();
        }
      }
    } else if (localized != null) {
      final LocalizedLocationContentJson contentJson = localized.getDefaultLang();
      if (contentJson != null) {
        value = contentJson.getCountry();
      }
    }
    return value;
  }

  /**
   * Same language rule, reading the zip field.
   */
  private String getNodeDetails(final LocalizedLocationBlockJson localized) {
    String value = null;
    final String language = AppUtils.getLanguage();
    if (language != null && language.hashCode() == 3201 && language.equals("de")) {
      if (localized != null) {
        final LocalizedLocationContentJson contentJson = localized.getDeLang();
        if (contentJson != null) {
          value = contentJson.getZip();
        }
      }
    } else if (localized != null) {
      final LocalizedLocationContentJson contentJson = localized.getDefaultLang();
      if (contentJson != null) {
        value = contentJson.getZip();
      }
    }
    return value;
  }

  /**
   * Same language rule; node hints come from the name field.
   */
  private String getLocalizedHint(final LocalizedBlockJson localized) {
    String value = null;
    final String language = AppUtils.getLanguage();
    if (language != null && language.hashCode() == 3201 && language.equals("de")) {
      if (localized != null) {
        final LocalizedContentJson contentJson = localized.getDe();
        if (contentJson != null) {
          value = contentJson.getName();
        }
      }
    } else if (localized != null) {
      final LocalizedContentJson contentJson = localized.getDefaultLang();
      if (contentJson != null) {
        value = contentJson.getName();
      }
    }
    return value;
  }

  /**
   * Same language rule; node notes come from the opening field.
   */
  private String getLocalizedNote(final LocalizedBlockJson localized) {
    String value = null;
    final String language = AppUtils.getLanguage();
    if (language != null && language.hashCode() == 3201 && language.equals("de")) {
      if (localized != null) {
        final LocalizedContentJson contentJson = localized.getDe();
        if (contentJson != null) {
          value = contentJson.getOpening();
        }
      }
    } else if (localized != null) {
      final LocalizedContentJson contentJson = localized.getDefaultLang();
      if (contentJson != null) {
        value = contentJson.getOpening();
      }
    }
    return value;
  }

  /**
   * Same language rule on a POI block, returning sub1, which storeNodeEntries uses as the waypoint
   * title.
   */
  private String getLatitude(final LocalizedPoiBlockJson poiBlock) {
    String title = null;
    final String language = AppUtils.getLanguage();
    if (language != null && language.hashCode() == 3201 && language.equals("de")) {
      if (poiBlock != null) {
        final LocalizedPoiContentJson contentJson = poiBlock.getDeLang();
        if (contentJson != null) {
          title = contentJson.getSub1();
        }
      }
    } else if (poiBlock != null) {
      final LocalizedPoiContentJson localizedBlock = poiBlock.getDefaultLang();
      if (localizedBlock != null) {
        title = localizedBlock.getSub1();
      }
    }
    return title;
  }

  /**
   * Same language rule, returning sub2, which storeNodeEntries uses as the waypoint subtitle.
   */
  private String getLongitude(final LocalizedPoiBlockJson poiBlock) {
    String subtitle = null;
    final String language = AppUtils.getLanguage();
    if (language != null && language.hashCode() == 3201 && language.equals("de")) {
      if (poiBlock != null) {
        final LocalizedPoiContentJson content = poiBlock.getDeLang();
        if (content != null) {
          subtitle = content.getSub2();
        }
      }
    } else if (poiBlock != null) {
      final LocalizedPoiContentJson localizedBlock = poiBlock.getDefaultLang();
      if (localizedBlock != null) {
        subtitle = localizedBlock.getSub2();
      }
    }
    return subtitle;
  }

  /**
   * Must follow persistAll, as it does in updateRouting, and come before closeHelpers closes the
   * repositories it calls.
   */
  private void saveHelpers() {
    nodeHelper.findUnconfirmed();
    edgeHelper.findUnconfirmed();
    routingInfoHelper.findUnconfirmed();
  }

  /**
   * Runs in its own transaction on the user content realm, where the topic days are stored,
   * separate from the helpers' realm, so it commits even if a later step throws.
   */
  private void updateTopicDays(final ConfigJson config) {
    // A null config skips the transaction, so stored NoteRecord defaults stay as they were.
    if (config != null) {
      AppHolder.getComponent().getUcRealm().executeTransaction(
          new TopicDayTransaction(config));
    }
  }

  /**
   * Each edge starts at the given node and is queued under its JSON target id; connectEdges sets
   * its end node later. A null edge list throws in the loop, which updateRouting catches and
   * reports as false.
   */
  private void linkEdges(final Node node, final ArrayList<EdgeJson> edges) {
    for (EdgeJson edgeJson : edges) {
      final Edge edge = new Edge();
      edge.setStartNode(node);
      edge.setEdgeType(Edge.EdgeType.fromLabel(edgeJson.getType()));
      edge.setWeight(edgeJson.getWeight());
      if (!edgesByTarget.containsKey(edgeJson.getTarget())) {
        edgesByTarget.put(edgeJson.getTarget(), new ArrayList<>());
      }

      final List<Edge> list = edgesByTarget.get(edgeJson.getTarget());
      if (list != null) {
        list.add(edge);
      }
    }
  }

  /**
   * The fixed id means every update writes the same single routing info record.
   */
  private void storeRoutingInfo(InfoBlockJson info) {
    if (info != null) {
      routingInfo.setId("routingInfoSingleton");
      routingInfo.setCategory(getNodeCategory(info.getLocalized()));
      routingInfo.setSummary(getNodeSummary(info.getLocalized()));
      routingInfo.setDetails(getNodeDetails(info.getLocalized()));
      routingInfo.setName(getNodeName(info.getLocalized()));
      routingInfo.setSubtitle(getNodeSubtitle(info.getLocalized()));
      routingInfo.setEntryNavigationId(info.getEntryNavigationId());
      routingInfo.setExitNavigationId(info.getExitNavigationId());

      // Fresh lists each time, so ids are never appended to an earlier update's lists; a null id
      // list leaves its list empty.
      routingInfo.setArrivalNavigations(new RealmList<>());
      routingInfo.setDepartureNavigations(new RealmList<>());
      final Iterable<String> arrivalIds = info.getArrivalNavigationIds();
      if (arrivalIds != null) {
        for (String value : arrivalIds) {
          routingInfo.getArrivalNavigations().add(value);
        }
      }
      final Iterable<String> departureIds = info.getDepartureNavigationIds();
      if (departureIds != null) {
        for (String value : departureIds) {
          routingInfo.getDepartureNavigations().add(value);
        }
      }
    }
  }

  /**
   * Nodes enter the map in JSON order; a repeated realm id replaces the earlier node in the map.
   */
  private void storeNodes(final ArrayList<NodeJson> nodes) {
    for (NodeJson nodeJson : nodes) {
      final Node node = new Node();
      node.setUniqueId(nodeJson.getId());
      node.setNodeType(Node.NodeType.fromLabel(nodeJson.getType()));
      node.setHint(getLocalizedHint(nodeJson.getLocalized()));
      // Only the exact status "closed" marks a node closed; null or any other status leaves it
      // open, and the literal-first equals avoids a null dereference.
      node.setClosed("closed".equals(nodeJson.getStatus()));
      node.setNote(getLocalizedNote(nodeJson.getLocalized()));
      node.setDescription(getLocalizedDescription(nodeJson.getLocalized()));
      storeNodeEntries(node, nodeJson.getPois());
      linkEdges(node, nodeJson.getEdges());
      this.nodes.put(node.getRealmId(), node);
    }
  }

  /**
   * Assigns a list even when pois is null, so every parsed node gets an entries list, possibly
   * empty.
   */
  private void storeNodeEntries(final Node node, final ArrayList<PoiJson> pois) {
    final RealmList<PathWaypoint> entries = new RealmList<>();

    if (pois != null) {
      for (PoiJson poi : pois) {
        final PathWaypoint entry = new PathWaypoint();
        // Waypoint ids join the node's realm id and the icon, for example "n1" and "wc" give
        // "n1_wc"; two POIs with the same icon on one node share an id.
        entry.setId(node.getRealmId() + "_" + poi.getIcon());
        entry.setPoiId(poi.getIcon());
        entry.setTitle(getLatitude(poi.getLocalized()));
        entry.setSubtitle(getLongitude(poi.getLocalized()));
        entries.add(entry);
      }
    }

    node.setEntries(entries);
  }

  /**
   * Nodes are confirmed before edges, and edges only after connectEdges has set their end nodes.
   */
  private void persistAll() {
    routingInfoHelper.confirmItem(routingInfo);
    nodeHelper.confirmItems(nodes.values());
    for (List<Edge> edges : edgesByTarget.values()) {
      edgeHelper.confirmItems(edges);
    }
  }

  /**
   * updateRouting calls this before persistAll, so the confirm calls there come after this reset.
   */
  private void disableAutoUpdates() {
    nodeHelper.setAllConfirmed(false);
    edgeHelper.setAllConfirmed(false);
    routingInfoHelper.setAllConfirmed(false);
  }

  /**
   * Returns true on success and on the forbidden and unmodified short-cuts, and false on a null
   * body or on any Throwable, which is logged. forceUpdate bypasses only the unmodified check, not
   * the forbidden one.
   */
  public boolean updateRouting(boolean forceUpdate) {
    try {
      Response<RoutingWebserviceResponse> response = jsonS3Webservice.routing().execute();
      int statusCode = AppUtils.getStatusCode(response.raw());
      // A second routing() call is made only to read the request URL for the log messages.
      String routingUrl = jsonS3Webservice.routing().request().url().toString();

      // A forbidden response means there is no routing data to update.
      if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
        Log.w(tag, "webservice not available: " + routingUrl);
        return true;
      }

      // On this skip path the ETag is stored as well, just as on the full-update path below.
      if (!NetworkUtils.isModified(response.raw()) && !forceUpdate) {
        Log.i(tag, "skip unmodified webservice: " + routingUrl);
        NetworkUtils.storeEtag(response.raw());
        return true;
      }

      // Stored before the body check, so a null body still records the ETag while returning false.
      NetworkUtils.storeEtag(response.raw());
      RoutingWebserviceResponse data = response.body();
      if (data == null) {
        return false;
      }

      // Order matters: the flag reset comes before confirming, every node is stored before
      // connectEdges, persistAll needs resolved edges, and findUnconfirmed runs before the
      // repositories close.
      disableAutoUpdates();

      updateTopicDays(data.getConfig());
      storeRoutingInfo(data.getInfo());
      storeNodes(data.getNodes());
      connectEdges();
      persistAll();

      saveHelpers();
      closeHelpers();

      return true;
    } catch (Throwable t) {
      Log.e(tag, "failed", t);
      return false;
    }
  }

}
