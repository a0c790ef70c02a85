package de.elmenex.messeapp.core.path;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.routing3.GraphElement;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.i3;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Entspricht einem Knoten im Graphen. Ein Knoten markiert wichtige Punkte in einem Graphen an denen
 * sich Pfade schneiden oder Treppen in andere Etagen verändern.
 */
public class Node extends RealmObject implements Identifiable, GraphElement, i3 {
    @PrimaryKey
    @RealmField("realmId")
    public String uniqueId;
    @RealmField("dataSources")
    int flags;
    @RealmField("confirmed")
    boolean enabled;
    @RealmField("closed")
    public boolean visible;
    public boolean accessible;
    @Nullable
    @RealmField("opening")
    public String code;
    @RealmField("name")
    @Nullable
    public String description;
    @Nullable
    @RealmField("info")
    public String shortName;
    @RealmField("pois")
    @Nullable
    public RealmList<PathWaypoint> connections;
    @RealmField("typeString")
    String typeName;
    /**
     * Marks the nodes on the day's route; kept in memory only.
     */
    @Ignore
    public boolean selected;

    public Node() {
    }

    /**
     * Equality uses uniqueId alone and throws when this node's id is null; hashCode is derived
     * from uniqueId to match.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Node node = (Node) o;
        return b().equals(node.b());

    }

    @Override
    public int hashCode() {
        return b() == null ? 0 : b().hashCode();
    }

    @Override
    public String getId() {
        return this.b();
    }

    public String getRealmId() {
        return b();
    }

    public String getOpeningHours() {
        return code;
    }

    public String getInfo() {
        return shortName;
    }

    public boolean isClosed() {
        return visible;
    }

    public RealmList<PathWaypoint> getPois() {
        return connections;
    }

    public void setUniqueId(final String uniqueId) {
        c(uniqueId);
    }

    /**
     * The node's name (column name).
     */
    public void setHint(final String name) {
        g(name);
    }

    public void setClosed(final boolean closed) {
        N3(closed);
    }

    /**
     * The opening hours (column opening).
     */
    public void setNote(final String opening) {
        K4(opening);
    }

    /**
     * The info text (column info).
     */
    public void setDescription(final String info) {
        D8(info);
    }

    public void setEntries(final RealmList<PathWaypoint> entries) {
        C7(entries);
    }

    @Override
    public String toString() {
        return b();
    }

    /**
     * Copies the id, flags, enabled, type, description and code; visible, accessible, shortName
     * and connections are left at defaults.
     */
    public Node copy() {
        Node n = new Node();
        n.c(b());
        n.f(e());
        n.a(d());

        n.F(E());
        n.g(h());
        n.K4(l2());

        return n;
    }

    /**
     * sets the type of the node. {@link NodeType}.
     *
     * @param newType type of node
     */
    public void setNodeType(final NodeType newType) {
        F(newType.name());
    }

    @Override
    public String A8() {
        return shortName;
    }

    @Override
    public void C7(final RealmList connections) {
        this.connections = connections;
    }

    @Override
    public void D8(final String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String E() {
        return typeName;
    }

    @Override
    public void F(final String typeName) {
        this.typeName = typeName;
    }

    @Override
    public void K4(final String code) {
        this.code = code;
    }

    @Override
    public void N3(final boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean P8() {
        return visible;
    }

    @Override
    public void a(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String b() {
        return uniqueId;
    }

    @Override
    public void c(final String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean d() {
        return enabled;
    }

    @Override
    public int e() {
        return flags;
    }

    @Override
    public void f(final int flags) {
        this.flags = flags;
    }

    @Override
    public void g(final String description) {
        this.description = description;
    }

    @Override
    public String h() {
        return description;
    }

    @Nullable
    public String getName() {
        return description;
    }

    @Override
    public String l2() {
        return code;
    }

    @Override
    public RealmList<PathWaypoint> l9() {
        return connections;
    }

    /**
     * NodeType defines several types of nodes with fixed strings.
     */
    public enum NodeType {

        /**
         * halls are rooms that act as general purpose roads
         */
        HALL("hall"),

        /**
         * in is an entry to a building
         */
        IN("in"),

        /**
         * out is an exit of a building
         */
        OUT("out"),

        /**
         * inout combines entry and exit semantics
         */
        INOUT("inout");

        /**
         * Konstruktor
         *
         * @param label Bezeichnung
         */
        NodeType(final String label) {
            this.label = label;
        }

        /**
         * Knotentyp Bezeichnung
         */
        private String label;

        /**
         * returns the type of the node. {@link NodeType}.
         *
         * @param label label of type
         * @return nodes type
         */
        public static NodeType fromLabel(final String label) {
            for (NodeType type : values()) {
                if (type.label.equalsIgnoreCase(label)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("no node type for string rep " + label);
        }

    }

}
