package io.realm;

/**
 * Accessors of Link as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface e2 {
    /**
     * All 12 members are implicitly public and abstract, so the model must implement each one as
     * public.
     */
    void B0(String url);
    String E3();
    String N0();
    String S();
    void Y(String subtitle);
    void a(boolean confirmed);
    void a7(String title);
    String b();
    void c(String key);
    boolean d();
    int e();
    void f(int sourceMask);
}
