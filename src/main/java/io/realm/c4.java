/*
 * Declares paired getters and setters over strings, a boolean, integers and LocalFile references,
 * for a class to implement. Each of the three LocalFile getters K, L and v6 has a matching setter
 * among G2, j7 and s0.
 */
package io.realm;

import de.elmenex.messeapp.core.localfile.LocalFile;

public interface c4 {
    public void A4(String value);
    public void G2(LocalFile value);
    public LocalFile K();
    public LocalFile L();
    public String S();
    public void S5(String value);
    public String X2();
    public void Y(String value);
    public String Z1();
    public void a(boolean value);
    public String b();
    public void c(String value);
    public boolean d();
    public int e();
    public void f(int value);
    public void f3(String value);
    public int i();
    public void j7(LocalFile value);
    public void l(String value);
    public String n();
    public void p3(int value);
    public String q();
    public void r(String value);
    public void s0(LocalFile value);
    public LocalFile v6();
    public String w8();
}
