package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.path.Node;

import io.realm.RealmQuery;
import io.realm.Realm;

import org.jetbrains.annotations.NotNull;

final class OutputNodeNameQuery extends f.b0.d.j<String> implements f.b0.c.a<String> {
    public static final OutputNodeNameQuery INSTANCE;

    @Override
    @NotNull
    public final String a() {
        Realm realm = AppHolder.getComponent().getRealm();
        Throwable error = null;

        String name;
        try {
            RealmQuery<Node> nodeQuery = realm.where(Node.class);
            io.realm.kotlin.RealmQueryExtensionsKt.oneOf(nodeQuery, "typeString", new String[]{Node.NodeType.OUT.name(), Node.NodeType.INOUT.name()});
            nodeQuery.sort("name");
            Node node = (Node) nodeQuery.findFirst();
            String nodeName;
            if (node != null) {
                nodeName = node.getName();
                if (nodeName == null) {
                    nodeName = "";
                }
            } else {
                nodeName = "";
            }

            name = nodeName;
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            f.z.b_2.a(realm, error);
        }

        return name;
    }

    OutputNodeNameQuery() {
        super(0);
    }

    static {
        INSTANCE = new OutputNodeNameQuery();
    }
}
