/*
 * Declares string, boolean and int accessors; a through f match l3's signatures.
 */
package io.realm;

public interface m2 {

    String I();

    void Z(String value);

    void a(boolean value);

    String b();

    void c(String value);

    boolean d();

    void d3(String value);

    int e();

    void f(int value);

    String k9();
}
