package io.realm;

import de.elmenex.messeapp.core.model.magazine.Edition;
import de.elmenex.messeapp.core.storage.tag.Tag;

/**
 * Accessors of Article as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface g2 {
    /**
     * All 26 members are implicitly public and abstract.
     */
    String F0();
    void G0(String shareUrl);
    String I5();
    void J6(String thumbnailUrl);
    String L1();
    String O8();
    void S6(String author);
    void V4(String publishedDate);
    void a(boolean confirmed);
    String b();
    void c(String key);
    boolean d();
    int e();
    void f(int sourceMask);
    String i();
    void j(String summary);
    String k();
    void l(String title);
    void m(String category);
    String n();
    void n6(Edition edition);
    String q();
    void r(String imageUrl);
    /**
     * Typed RealmList<Tag>, unlike the raw lists of the other accessor interfaces, so a list
     * declared with another element type does not compile here.
     */
    void w(RealmList<Tag> links);
    Edition w5();
    RealmList<Tag> y();
}
