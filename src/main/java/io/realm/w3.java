package io.realm;

/**
 * Accessors of Tag as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface w3 {
    /**
     * The six members are implicitly public and abstract.
     */
    void a(boolean flag);
    String b();
    void c(String str);
    boolean d();
    int e();
    void f(int i);
}
