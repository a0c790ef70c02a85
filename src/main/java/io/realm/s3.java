package io.realm;

/**
 * Accessors of SponsorBindingConfig as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface s3 {
    /**
     * All 12 members are implicitly public and abstract. q0 returns a raw RealmList, so its
     * element type is unchecked.
     */
    void S3(String label);
    void X0(RealmList bindingContents);
    void a(boolean visited);
    String a3();
    String b();
    void c(String id);
    boolean d();
    void d0(String code);
    int e();
    void f(int position);
    String m0();
    RealmList q0();
}
