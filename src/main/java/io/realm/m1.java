/*
 * Declares the accessors of one model: getters and setters for string, int, long, boolean and
 * Integer values, plus a getter and a setter for RealmList fields of each of eight types,
 * CategoryBinding, ImageRecord, Link, Product, StandBinding, PersonBinding, Tag and
 * TrademarkRecord. Getters take no argument; setters take one value and return void.
 */
package io.realm;

import de.elmenex.messeapp.core.badges.CategoryBinding;
import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.model.link.Link;
import de.elmenex.messeapp.core.productbinding.Product;
import de.elmenex.messeapp.core.stand.StandBinding;
import de.elmenex.messeapp.core.model.storage.PersonBinding;
import de.elmenex.messeapp.core.storage.tag.Tag;
import de.elmenex.messeapp.core.cache.trademark.TrademarkRecord;

public interface m1 {

    void A(RealmList<PersonBinding> value);

    void A1(boolean value);

    void C(RealmList<ImageRecord> value);

    String C0();

    void C5(int value);

    void C6(String value);

    RealmList<PersonBinding> D();

    long D0();

    String D7();

    RealmList<ImageRecord> H();

    void H0(String value);

    void J0(RealmList<Product> value);

    RealmList<StandBinding> J1();

    void J5(String value);

    String M();

    String M0();

    String O4();

    void O7(String value);

    String P();

    String P6();

    void Q1(String value);

    void S0(String value);

    String S7();

    void T(String value);

    void T3(String value);

    String T4();

    void T6(String value);

    String U0();

    String U3();

    void U4(String value);

    String U5();

    void V(String value);

    void V7(String value);

    int W2();

    void W8(String value);

    String X3();

    String X5();

    void X8(String value);

    String Y1();

    String Z0();

    String Z8();

    /**
     * a, b, c, d, e and f have the same names and types as the confirmed, realmId and dataSources
     * accessors that l3 implements, and m2 declares them too.
     */
    void a(boolean value);

    String b();

    void b1(String value);

    String b9();

    void c(String value);

    RealmList<Product> c1();

    boolean d();

    String d4();

    int e();

    void e1(String value);

    void f(int value);

    /**
     * f1 returns a boxed Integer and k0 takes one, so null is a possible value here, unlike the
     * int-typed W2 and C5.
     */
    Integer f1();

    void g(String value);

    long g0();

    String h();

    String i();

    String i6();

    void j(String value);

    String k();

    void k0(Integer value);

    void k1(long value);

    void l0(long value);

    void l3(String value);

    boolean l6();

    String l7();

    void m(String value);

    String n0();

    void o(RealmList<CategoryBinding> value);

    void o0(String value);

    void o1(String value);

    RealmList<CategoryBinding> p();

    void p1(String value);

    void q6(String value);

    void r5(String value);

    void s(RealmList<Link> value);

    void s3(String value);

    String s8();

    RealmList<Link> t();

    String t1();

    String t2();

    void t8(String value);

    String u0();

    void v(String value);

    RealmList<TrademarkRecord> v1();

    void w(RealmList<Tag> value);

    String x();

    void x4(String value);

    RealmList<Tag> y();

    void z6(RealmList<TrademarkRecord> value);

    void z7(RealmList<StandBinding> value);

    void z8(String value);
}
