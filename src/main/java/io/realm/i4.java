/*
 * Declares ten setters, taking a realmId, title, subtitle, description, custom title and custom
 * description, a date, int flags and two booleans, and ten getters returning six strings, two
 * booleans, an int and a Date.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of NoteRecord as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface i4 {
    boolean F8();
    void H1(String customTitle);
    void L0(Date date);
    void L2(String customDescription);
    String N1();
    void P4(String description);
    void a(boolean confirmed);
    String b();
    void c(String realmId);
    boolean d();
    int e();
    void e2(String title);
    void f(int flags);
    String h2();
    Date l1();
    void m8(boolean lastViewed);
    String q();
    void r(String subtitle);
    String w2();
    String w4();
}
