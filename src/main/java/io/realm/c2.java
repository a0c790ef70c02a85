/*
 * Lists one getter and one setter for each of the eight Image fields, which b2 implements over its
 * row's columns.
 */
package io.realm;

public interface c2 {

    void B0(String value);

    String N0();

    long O();

    void Q(long value);

    void U7(String value);

    long W0();

    void a(boolean value);

    String b();

    void c(String value);

    boolean d();

    int e();

    void f(int value);

    void k2(String value);

    void m1(long value);

    String m7();

    String v5();
}
