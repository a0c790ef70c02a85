package de.elmenex.messeapp.core.path;

import app.store.Identifiable;

import de.elmenex.messeapp.core.routing3.GraphElement;

import io.realm.RealmObject;
import io.realm.g3;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Entspricht einem Pfad zwischen zwei Knoten im Graphen. Besitzt ein Gewicht.
 */
public class Edge extends RealmObject implements Identifiable, GraphElement,
        g3
{
    // id = md5(source+target+weight+type)
    @PrimaryKey
    @RealmField("realmId")
    String uniqueId;
    @RealmField("source")
    public Node startNode;
    @RealmField("target")
    public Node endNode;
    public double weight;
    @RealmField("typeString")
    String typeName;
    @RealmField("dataSources")
    int flags;
    @RealmField("confirmed")
    boolean enabled;

    public Edge() {
    }

    /**
     * Sets nodes, weight and type but not the id, which computeId in EdgeRepository derives.
     */
    public Edge(Node startNode, Node endNode, double weight, EdgeType type) {
        super();
        h3(startNode);
        f7(endNode);
        T2(weight);
        setEdgeType(type);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Edge edge = (Edge) o;
        if (u8() != null ? !u8().equals(edge.u8()) : edge.u8() != null) return false;
        if (r1() != null ? !r1().equals(edge.r1()) : edge.r1() != null) return false;
        return E().equals(edge.E());

    }

    @Override
    public String getId() {
        return b();
    }

    public void setStartNode(final Node startNode) {
        h3(startNode);
    }

    public void setEndNode(final Node endNode) {
        f7(endNode);
    }

    public void setWeight(final double weight) {
        T2(weight);
    }

    @Override
    public String toString() {
        return u8() + "->" + r1();
    }

    /**
     * Nodes are copied too, so the result shares no managed objects with this edge; a null start
     * or end node throws.
     */
    public Edge copy() {
        Edge e = new Edge();
        e.c(b());
        e.f(e());
        e.a(d());

        e.F(E());

        e.h3(u8().copy());
        e.f7(r1().copy());
        e.T2(W4());

        return e;
    }

    /**
     * Gibt die von der Kante repräsentierte Art der Kante als Enum.
     * @return Kantenart
     */
    public EdgeType getEdgeType() {
        // Throws IllegalArgumentException when the stored name is not an enum constant, and
        // NullPointerException when it is null.
        return EdgeType.valueOf(E());
    }

    /**
     * Sets the EdgeType. Can be one of the values of the EdgeType enumeration.
     * @param newType new type for this Edge
     */
    public void setEdgeType(EdgeType newType) {
        // Stores the constant name, for example "DOOR", not the lower-case label, so the value
        // read back goes through valueOf and not fromLabel.
        F(newType.name());
    }

    /**
     * Creates the reversed edge (from the end node to the start node) with the same weight and
     * type and computes its id.
     * @return the reversed, unmanaged edge
     */
    public Node getSource() {
        return startNode;
    }

    public Node getTarget() {
        return endNode;
    }

    public double getWeight() {
        return weight;
    }

    public Edge createRealmCopy() {
        // The repository opened here owns its own Realm and is closed when the block ends.
        try(EdgeRepository repo = EdgeRepository.builder().build() ) {
            final Edge edge = new Edge( r1(), u8(), W4(), getEdgeType() );
            repo.computeId(edge);
            return edge;
        }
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
    public void T2(final double weight) {
        this.weight = weight;
    }

    @Override
    public double W4() {
        return weight;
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
    public void f7(final Node endNode) {
        this.endNode = endNode;
    }

    @Override
    public void h3(final Node startNode) {
        this.startNode = startNode;
    }

    @Override
    public Node r1() {
        return endNode;
    }

    @Override
    public Node u8() {
        return startNode;
    }

    /**
     * The standard types of segments a route can have.
     */
    public enum EdgeType {
        /**
         * A door usually connects a hall with the outside world.
         */
        DOOR("door"),
        /**
         * An elevator transports the user between different floors.
         */
        ELEVATOR("elevator"),
        /**
         * An escalator transports the user between different floors.
         */
        ESCALATOR("escalator"),
        /**
         * Stairs transport the user between different floors.
         */
        STAIRS("stairs"),

        /**
         * Bridges are surface structures that allow a movement between two buildings.
         */
        BRIDGE("bridge"),

        /**
         * Synthetic edges are added by routing algorithms.
         */
        SYNTHETIC("synthetic");

        /**
         * Konstruktor
         *
         * @param label Bezeichnung
         */
        EdgeType(final String label) {
            this.label = label;
        }

        /**
         * Bezeichnung
         */
        private String label;

        /**
         * Liefert die Kantenart zur Bezeichnung.
         *
         * @param label Bezeichnung, Groß-/Kleinschreibung wird ignoriert
         * @return Typ der Kante
         */
        public static EdgeType fromLabel(final String label) {
            for (EdgeType type : values()) {
                if (type.label.equalsIgnoreCase(label)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("no edge type for string rep " + label);
        }

    }

}
