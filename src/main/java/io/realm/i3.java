package io.realm;

import de.elmenex.messeapp.core.path.PathWaypoint;

/**
 * Accessors of Node as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface i3 {
    /**
     * All 18 members are implicitly public and abstract.
     */
    String A8();
    void C7(RealmList connections);
    void D8(String shortName);
    String E();
    void F(String typeName);
    void K4(String code);
    void N3(boolean visible);
    boolean P8();
    void a(boolean enabled);
    String b();
    void c(String uniqueId);
    boolean d();
    int e();
    void f(int flags);
    void g(String description);
    String h();
    String l2();
    /**
     * Typed to PathWaypoint, so callers read its elements without a cast.
     */
    RealmList<PathWaypoint> l9();
}
