package io.realm;

import de.elmenex.messeapp.core.realm.model.Location;
import de.elmenex.messeapp.core.realm.model.SectionPart;
import java.util.Date;

/**
 * Accessors of EventDate as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface g1 {
    /**
     * All 44 members are implicitly public and abstract. The lists are raw RealmList, so no
     * element type is checked here.
     */
    void A(RealmList value);
    RealmList D();
    Date H7();
    /**
     * Many signatures recur unchanged in i1 (A, D, J, T0, V, W and others), so a class
     * implementing both interfaces gives each shared one a single body.
     */
    Location J();
    void L0(Date value);
    void L6(Date value);
    void M7(boolean value);
    String P();
    String R();
    void T0(Location value);
    void U8(Date value);
    void V(String value);
    String W();
    void a(boolean value);
    String b();
    void b0(String value);
    void c(String value);
    void c0(String value);
    boolean d();
    int e();
    void e4(boolean value);
    void f(int value);
    void g(String value);
    String h();
    String i();
    SectionPart i2();
    void j(String value);
    String j0();
    String j1();
    String k();
    Date l1();
    void m(String value);
    Date m2();
    void n1(String value);
    void o(RealmList value);
    RealmList p();
    void r3(SectionPart value);
    void s(RealmList value);
    RealmList t();
    boolean t4();
    void u(String value);
    void v0(String value);
    String z();
    boolean z2();
}
