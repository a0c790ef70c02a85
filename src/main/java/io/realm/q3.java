package io.realm;

/**
 * Accessors of SponsorMultiBindingContent as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface q3 {
    /**
     * All 10 members are implicitly public and abstract. Each value is a String, a boolean or an
     * int.
     */
    void P7(String title);
    String Y5();
    void a(boolean confirmed);
    String b();
    void c(String id);
    boolean d();
    void d0(String description);
    int e();
    void f(int position);
    String m0();
}
