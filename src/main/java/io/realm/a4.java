package io.realm;

import de.elmenex.messeapp.core.localfile.LocalFile;
import java.util.Date;

/**
 * Accessors of TopicConfig as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface a4 {
    /**
     * All 28 members are implicitly public and abstract, so the model must declare each one public
     * with exactly these types. They stand in character-code name order, not grouped by field.
     */
    Date A2();
    void C8(Date value);
    void E4(LocalFile value);
    LocalFile K();
    LocalFile K8();
    void L4(LocalFile value);
    String S();
    Date V5();
    void Y(String value);
    LocalFile Y3();
    void a(boolean value);
    String b();
    void c(String value);
    void c3(Date value);
    boolean d();
    int e();
    void f(int value);
    String k3();
    void l(String value);
    String n();
    void o6(boolean value);
    boolean p6();
    String q();
    void r(String value);
    void r8(String value);
    void s0(LocalFile value);
    void v2(String value);
    String x8();
}
