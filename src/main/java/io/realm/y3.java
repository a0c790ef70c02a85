package io.realm;

import de.elmenex.messeapp.core.localfile.LocalFile;

/**
 * Accessors of Ticket as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface y3 {
    /**
     * All 40 members are implicitly public and abstract, in character-code name order rather than
     * grouped by field. d1 returns LocalFile; every other result except d and e is a String.
     */
    void A3(String someStreet);
    String A7();
    String B5();
    void C2(String someSomePhone);
    void D5(String someSubTitle);
    void F2(String someZip);
    String G1();
    void I7(String noteText);
    String N7();
    String S8();
    void T1(String someMail);
    String T7();
    String U6();
    String Y7();
    String Z5();
    void a(boolean flag);
    void a1(String someType);
    String b();
    void b3(LocalFile file);
    void c(String str);
    boolean d();
    LocalFile d1();
    int e();
    void f(int i);
    void g(String str);
    String h();
    String h0();
    String i();
    void i9(String s);
    void j(String someTitle);
    String k6();
    String n5();
    void o3(String fax);
    String r2();
    String r4();
    void r7(String country);
    void s4(String someSomeWebsite);
    void y2(String somePerson);
    void y3(String someCompany);
    void y7(String someCity);
}
