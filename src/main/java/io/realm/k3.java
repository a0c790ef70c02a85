package io.realm;

/**
 * Accessors of Path as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface k3 {
    /**
     * All 14 members are implicitly public and abstract. Every list is a raw RealmList, so its
     * element type is unchecked.
     */
    RealmList D2();
    RealmList M6();
    RealmList Q4();
    boolean R7();
    void a(boolean visited);
    String b();
    void b7(RealmList tags);
    void c(String realmId);
    boolean d();
    void d2(boolean reversed);
    int e();
    void f(int position);
    void g6(RealmList edges);
    void n3(RealmList nodes);
}
