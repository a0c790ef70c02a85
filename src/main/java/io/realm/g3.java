package io.realm;

import de.elmenex.messeapp.core.path.Node;

/**
 * Accessors of Edge as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface g3 {
    /**
     * All 14 members are implicitly public and abstract.
     */
    String E();
    void F(String typeName);
    void T2(double weight);
    /**
     * Primitive double, so W4 can never return null.
     */
    double W4();
    void a(boolean enabled);
    String b();
    void c(String uniqueId);
    boolean d();
    int e();
    void f(int flags);
    void f7(Node endNode);
    void h3(Node startNode);
    Node r1();
    Node u8();
}
