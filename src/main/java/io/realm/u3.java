package io.realm;

import de.elmenex.messeapp.core.images.ImageRecord;
import de.elmenex.messeapp.core.sponsor.SponsorBindingConfig;

/**
 * Accessors of Sponsor as Realm's annotation processor generates them (its RealmProxyInterface);
 * written by hand since no processor runs. The model implements them on its own fields.
 */
public interface u3 {
    /**
     * All 18 members are implicitly public and abstract. i5 and x2 return raw RealmLists, so their
     * element types go unchecked.
     */
    ImageRecord L();
    void Q5(String imageUrl);
    void Q6(RealmList primaryContents);
    void W3(RealmList secondaryContents);
    void a(boolean confirmed);
    String b();
    void c(String id);
    boolean d();
    int e();
    void f(int position);
    String g2();
    void h7(String website);
    RealmList i5();
    SponsorBindingConfig k4();
    String r1();
    void t5(SponsorBindingConfig bindingConfig);
    RealmList x2();
    void x7(ImageRecord organizer);
}
