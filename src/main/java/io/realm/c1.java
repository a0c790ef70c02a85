/*
 * Declares getter and setter pairs for a record with string, int, boolean and DetailSection
 * fields; a, b, c, d, e and f have the same signatures as in c2.
 */
package io.realm;

import de.elmenex.messeapp.core.detail2.DetailSection;

public interface c1 {
    String A6();

    String B();

    void B1(DetailSection value);

    void G(String value);

    void I0(String value);

    String K0();

    void N8(String value);

    void a(boolean value);

    String b();

    void c(String value);

    boolean d();

    int e();

    void e0(int value);

    String e7();

    void f(int value);

    void g5(String value);

    String g7();

    void g8(String value);

    String i0();

    String k7();

    void q1(String value);

    int s1();

    void u7(String value);

    DetailSection y6();
}
