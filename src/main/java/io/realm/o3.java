package io.realm;

/**
 * Accessors of PathDetails as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface o3 {
    /**
     * All 24 members are implicitly public and abstract. B6 and b6 differ only in letter case and
     * are two distinct members; both lists are raw.
     */
    RealmList B6();
    String C0();
    String F5();
    void J4(RealmList images);
    void K6(String directions);
    String M0();
    void S0(String floor);
    void S2(String building);
    String Z0();
    void a(boolean visited);
    String b();
    void b1(String stand);
    RealmList b6();
    void c(String id);
    boolean d();
    int e();
    void f(int position);
    void f6(String notes);
    void g(String hall);
    String h();
    void i4(RealmList tags);
    String n7();
    void p1(String room);
    String q7();
}
