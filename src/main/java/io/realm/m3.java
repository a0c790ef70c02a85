package io.realm;

/**
 * Accessors of PathWaypoint as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface m3 {
    /**
     * All 12 members are implicitly public and abstract. Only String, boolean and int values pass
     * through.
     */
    void B8(String subtitle);
    String G6();
    String T5();
    String U2();
    void a(boolean visited);
    String b();
    void b2(String detail);
    void c(String identifier);
    boolean d();
    int e();
    void f(int position);
    void s5(String title);
}
