package io.realm;

/**
 * Accessors of TrademarkRecord as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface e4 {
    /**
     * All 32 members are implicitly public and abstract. Every RealmList here is raw, so the
     * compiler checks no element type; only the model's fields fix what each list holds.
     */
    void C(RealmList tags);
    RealmList H();
    void J0(RealmList images);
    String M();
    long N();
    void T(String category);
    void X(long sortOrder);
    void a(boolean confirmed);
    String b();
    void c(String realmId);
    RealmList c1();
    boolean d();
    int e();
    void f(int flags);
    void g(String name);
    String h();
    String i();
    void j(String code);
    String k();
    void m(String imageUrl);
    void o(RealmList products);
    RealmList p();
    long p0();
    void s(RealmList links);
    RealmList t();
    void u(String shortName);
    void v(String description);
    void w(RealmList bindings);
    String x();
    RealmList y();
    void y0(long revision);
    String z();
}
