package io.realm;

import de.elmenex.messeapp.core.realm.model.Location;
import java.util.Date;

/**
 * Accessors of SectionPart as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface i1 {
    /**
     * All 38 members are implicitly public and abstract. The RealmLists are raw, so element types
     * go unchecked here.
     */
    void A(RealmList value);
    RealmList D();
    void G5(Date value);
    Location J();
    /**
     * N and X use primitive long, so N can never return null.
     */
    long N();
    String P();
    String R();
    void T0(Location value);
    void V(String value);
    String W();
    void X(long value);
    void a(boolean value);
    String b();
    void b0(String value);
    void c(String value);
    void c0(String value);
    void c4(Date value);
    boolean d();
    int e();
    void f(int value);
    void g(String value);
    String h();
    Date h1();
    String i();
    void j(String value);
    String j0();
    String k();
    void m(String value);
    void o(RealmList value);
    RealmList p();
    void s(RealmList value);
    RealmList t();
    void u(String value);
    void v0(String value);
    Date w0();
    void w1(RealmList value);
    RealmList w6();
    String z();
}
