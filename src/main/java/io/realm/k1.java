package io.realm;

/**
 * Accessors of Location as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface k1 {
    /**
     * All 12 members are implicitly public and abstract. Each value is a String, a boolean or an
     * int.
     */
    String K0();
    void a(boolean confirmed);
    String b();
    void c(String id);
    boolean d();
    int e();
    void f(int sources);
    String f8();
    void g(String name);
    String h();
    void q1(String type);
    void t3(String params);
}
