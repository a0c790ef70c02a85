/*
 * Declares accessors with no bodies and no state of their own: each method that takes no argument
 * returns a String, boolean, int, FlexNaviFile or ShareContext, and each void method takes one
 * value of one of those types. Whatever implements the interface holds the values behind these
 * calls. The declarations impose no order in which the calls must be made.
 */
package io.realm;

import de.elmenex.messeapp.core.context.ShareContext;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFile;

/**
 * Accessors of FlexNaviItem as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface u1 {
    void B4(String pageId);
    void C3(String infoText);
    String D1();
    String D3();
    void E0(String title);
    String E6();
    String G3();
    boolean H2();
    String H3();
    String I();
    void I1(String pageRef);
    String I3();
    void J7(String imageName);
    FlexNaviFile K();
    String K1();
    String K5();
    void L5(String linkTarget);
    String N4();
    ShareContext O0();
    void Q0(ShareContext extra);
    String R0();
    void R3(String listTypeValue);
    void T8(String caption);
    String V3();
    void X6(FlexNaviFile parent);
    void Y8(String flagsValue);
    void Z(String url);
    String Z2();
    void a(boolean active);
    String b();
    void c(String id);
    void c6(String description);
    boolean d();
    int e();
    void f(int flags);
    String i8();
    void j4(String imageUrl);
    void l(String label);
    String n();
    void n2(String shortName);
    void o8(String iconName);
    String p8();
    String q();
    void q2(String typeName);
    void r(String code);
    void r0(String badge);
    String u1();
    void v(String subtitle);
    String x();
    void z3(boolean hidden);
}
