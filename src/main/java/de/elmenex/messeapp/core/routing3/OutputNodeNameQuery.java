/*
 * Computes the default output node id: opens a Realm from the app component, selects Node rows
 * whose typeString is OUT or INOUT, sorts by name ascending and takes the first. It returns that
 * node's realm id, or an empty string when no such node exists or its realm id is null. The Realm
 * is closed in finally by closeFinally, also when the query throws; the error is then rethrown,
 * with any failure from closing added as suppressed.
 */
package de.elmenex.messeapp.core.routing3;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.path.Node;

import io.realm.RealmQuery;
import io.realm.Realm;

import org.jetbrains.annotations.NotNull;

final class OutputNodeNameQuery extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public static final OutputNodeNameQuery INSTANCE;

    @Override
    @NotNull
    public final String invoke() {
        // Each call opens its own Realm; only the id string leaves this method, so nothing is read
        // from the node after the Realm is closed.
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
                nodeName = node.getRealmId();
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
            kotlin.io.CloseableKt.closeFinally(realm, error);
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
