package io.realm;

/**
 * Accessors of Edition as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface i2 {
    /**
     * All 30 members are implicitly public and abstract. L3 returns a primitive long that is never
     * null; every other value here is a String, a boolean or an int.
     */
    String B2();
    String D6();
    String F0();
    void F1(String hall);
    void G0(String logoUrl);
    void G4(String pdfUrl);
    String L();
    long L3();
    void L7(long timestamp);
    String N2();
    void V6(String slugId);
    void a(boolean confirmed);
    String b();
    void c(String key);
    boolean d();
    String d1();
    int e();
    void f(int sourceMask);
    void h9(String note);
    String i();
    void j(String year);
    void l(String title);
    void l8(String label);
    String n();
    String q();
    void r(String coverUrl);
    String t6();
    void u3(String subtitle);
    void u5(String footer);
    String x5();
}
