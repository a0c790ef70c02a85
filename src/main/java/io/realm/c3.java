/*
 * Declares paired getters and setters over a string, a boolean, integers, a RootElementConfig
 * reference and a RealmList of RootItemText, for a class to implement.
 */
package io.realm;

import de.elmenex.messeapp.core.rootconfig.RootElementConfig;
import de.elmenex.messeapp.core.rootconfig.RootItemText;

public interface c3 {
    public int M5();
    public void O5(RealmList<RootItemText> value);
    public RootElementConfig V1();
    public void a(boolean value);
    public String b();
    public void c(String value);
    public boolean d();
    public int e();
    public void f(int value);
    public RealmList<RootItemText> f9();
    public void h6(RootElementConfig value);
    public void x1(int value);
}
