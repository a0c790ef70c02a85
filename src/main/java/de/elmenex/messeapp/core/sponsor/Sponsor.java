/*
 * Realm record for one sponsor: its graphic, the action a click starts and that action's
 * parameter, a link to the binding config of its place, and two lists of multi-binding contents,
 * plus an id, a confirmed flag and a data-source field. The public accessors delegate to the
 * single-letter methods of u3, which read or write the fields; what each field holds is set by
 * those accessors, not by its name. SponsorRepository deletes any sponsor whose image column is
 * null and uses the confirmed and dataSources columns to track which data sources still supply it.
 */
package de.elmenex.messeapp.core.sponsor;

import androidx.annotation.Nullable;

import app.store.Identifiable;

import de.elmenex.messeapp.core.images.ImageRecord;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.u3;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

public class Sponsor extends RealmObject implements Identifiable, u3
{
    // Helpers
    @PrimaryKey
    @RealmField("realmId")
    public String id;
    /**
     * Column dataSources: SponsorRepository writes its data-source flag mask here through f() and
     * reads it back through e().
     */
    @RealmField("dataSources")
    int position;
    boolean confirmed;

    /**
     * Read by getIncludes and x2, written by setIncludes through Q6.
     */
    public RealmList<SponsorMultiBindingContent> primaryContents;
    /**
     * Read by getExcludes and i5, written by setExcludes through W3.
     */
    public RealmList<SponsorMultiBindingContent> secondaryContents;
    /**
     * Column sponsorPlace; the link may be null.
     */
    @RealmField("sponsorPlace")
    public @Nullable SponsorBindingConfig bindingConfig;
    /**
     * Holds the target parameter: setTargetParam writes it through h7, and getLink reads it
     * through r1.
     */
    public @Nullable String website;
    /**
     * Column image; SponsorRepository.deleteInvalid removes sponsors where this link is null.
     * setGraphic writes it through x7, and getLogo reads it through L.
     */
    @RealmField("image")
    public ImageRecord organizer;
    /**
     * Holds the target action kind: setTarget writes it through Q5, and getTarget reads it through
     * g2.
     */
    public @Nullable String imageUrl;

    public Sponsor()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getId()
    {
        return b();
    }

    @Override
    public ImageRecord L()
    {
        return this.organizer;
    }

    @Override
    public void Q5(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    @Override
    public void Q6(RealmList primaryContents)
    {
        this.primaryContents = primaryContents;
    }

    @Override
    public void W3(RealmList secondaryContents)
    {
        this.secondaryContents = secondaryContents;
    }

    @Override
    public void a(boolean confirmed)
    {
        this.confirmed = confirmed;
    }

    @Override
    public boolean d()
    {
        return confirmed;
    }

    @Override
    public int e()
    {
        return position;
    }

    @Override
    public void f(int position)
    {
        this.position = position;
    }

    @Override
    public String g2()
    {
        return this.imageUrl;
    }

    @Override
    public void h7(String website)
    {
        this.website = website;
    }

    @Override
    public RealmList i5()
    {
        return this.secondaryContents;
    }

    @Override
    public SponsorBindingConfig k4()
    {
        return this.bindingConfig;
    }

    @Override
    public String r1()
    {
        return this.website;
    }

    @Override
    public void t5(SponsorBindingConfig bindingConfig)
    {
        this.bindingConfig = bindingConfig;
    }

    @Override
    public RealmList x2()
    {
        return this.primaryContents;
    }

    @Override
    public void x7(ImageRecord organizer)
    {
        this.organizer = organizer;
    }

    @Override
    public String b()
    {
        return this.id;
    }

    @Override
    public void c(String id)
    {
        this.id = id;
    }

    public void setId(String id)
    {
        c(id);
    }

    public void setBindingConfig(SponsorBindingConfig bindingConfig)
    {
        t5(bindingConfig);
    }

    public RealmList<SponsorMultiBindingContent> getIncludes()
    {
        return x2();
    }

    public void setIncludes(RealmList<SponsorMultiBindingContent> includes)
    {
        Q6(includes);
    }

    public RealmList<SponsorMultiBindingContent> getExcludes()
    {
        return i5();
    }

    public void setExcludes(RealmList<SponsorMultiBindingContent> excludes)
    {
        W3(excludes);
    }

    /**
     * The sponsor graphic; the file download stores it under its image name.
     */
    public ImageRecord getLogo()
    {
        return L();
    }

    public void setGraphic(ImageRecord image)
    {
        x7(image);
    }

    /**
     * The action kind a click on the banner starts, for example "url" or "exhibitor".
     */
    public String getTarget()
    {
        return g2();
    }

    public void setTarget(String target)
    {
        Q5(target);
    }

    /**
     * The parameter of the target action, for example the URL or the entity id.
     */
    public String getLink()
    {
        return r1();
    }

    public void setTargetParam(String targetParam)
    {
        h7(targetParam);
    }

}
