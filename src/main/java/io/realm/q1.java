package io.realm;

/**
 * Accessors of FlexNaviFile as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface q1 {
    /**
     * All 16 members are implicitly public and abstract. O, V2 and W0 return primitive longs,
     * which are never null.
     */
    String I();
    long O();
    void Q(long updatedAt);
    long V2();
    long W0();
    void Z(String url);
    void a(boolean confirmed);
    String b();
    void c(String realmId);
    boolean d();
    int e();
    void f(int flags);
    void g(String name);
    String h();
    void m1(long createdAt);
    void m6(long version);
}
