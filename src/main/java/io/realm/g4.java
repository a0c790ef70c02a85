package io.realm;

import java.util.Date;

/**
 * Accessors of ScheduleRecord as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface g4 {
    /**
     * All 16 members are implicitly public and abstract. The booleans and the int are primitives
     * and are never null.
     */
    String B();
    void G(String title);
    void P0(Date date);
    String V0();
    void a(boolean confirmed);
    String b();
    void c(String realmId);
    boolean d();
    void d7(boolean visible);
    int e();
    void f(int flags);
    void i1(String summary);
    Date t0();
    void x0(String location);
    String z0();
    boolean z1();
}
