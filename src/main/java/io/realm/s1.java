package io.realm;

import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItem;

/**
 * Accessors of FlexNaviItemLink as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface s1 {
    /**
     * All 14 members are implicitly public and abstract. X4, d6 and e return primitive ints, which
     * are never null.
     */
    void B7(FlexNaviItem childItem);
    FlexNaviItem H5();
    int X4();
    void Z6(int count);
    void a(boolean active);
    String b();
    void c(String id);
    boolean d();
    int d6();
    int e();
    void f(int flags);
    FlexNaviItem g4();
    void s2(FlexNaviItem parent);
    void y1(int position);
}
