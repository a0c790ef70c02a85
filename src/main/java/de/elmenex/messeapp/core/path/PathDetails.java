package de.elmenex.messeapp.core.path;

import app.store.Identifiable;

import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.o3;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for where a path leads: stand, hall, building, floor and room plus notes,
 * directions, tags and images.
 */
@SuppressWarnings("WeakerAccess")
public class PathDetails extends RealmObject implements Identifiable, o3
{
    // Helpers
    @PrimaryKey
    @RealmField("realmId")
    public String id;
    /**
     * The visited flag and position are managed by the owning repository; position may carry a
     * flag mask.
     */
    @RealmField("confirmed")
    boolean visited;
    @RealmField("dataSources")
    int position;

    @RealmField("arrivalNavigationIds")
    public RealmList<String> tags;

    @RealmField("street")
    public String stand;
    @RealmField("name")
    public String hall;
    @RealmField("zip")
    public String building;
    @RealmField("city")
    public String floor;
    @RealmField("country")
    public String room;
    @RealmField("exitNavigationId")
    public String notes;
    @RealmField("entryNavigationId")
    public String directions;
    @RealmField("departureNavigationIds")
    public RealmList<String> images;

    public PathDetails()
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

    // The routing info's setters are named after the update's steps; each writes the column of the
    // value it is given.

    public void setId(String id)
    {
        c(id);
    }

    /** The location's name (column name). */
    public void setCategory(String name)
    {
        g(name);
    }

    /** The country (column country). */
    public void setSummary(String country)
    {
        p1(country);
    }

    /** The zip code (column zip). */
    public void setDetails(String zip)
    {
        S2(zip);
    }

    /** The city (column city). */
    public void setName(String city)
    {
        S0(city);
    }

    /** The street (column street). */
    public void setSubtitle(String street)
    {
        b1(street);
    }

    public void setEntryNavigationId(String entryNavigationId)
    {
        K6(entryNavigationId);
    }

    public void setExitNavigationId(String exitNavigationId)
    {
        f6(exitNavigationId);
    }

    public RealmList<String> getArrivalNavigations()
    {
        return tags;
    }

    public void setArrivalNavigations(RealmList<String> arrivalNavigationIds)
    {
        i4(arrivalNavigationIds);
    }

    public RealmList<String> getDepartureNavigations()
    {
        return images;
    }

    public void setDepartureNavigations(RealmList<String> departureNavigationIds)
    {
        J4(departureNavigationIds);
    }

    @Override
    public String b()
    {
        return id;
    }

    @Override
    public void c(String id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        // The summary lists hall, stand, building, floor and room in that order, joined with ", ".
        return AppUtils.join(", ", h(), M0(), n7(), C0(), Z0());
    }

    @Override
    public RealmList B6()
    {
        return this.tags;
    }

    @Override
    public String C0()
    {
        return this.floor;
    }

    @Override
    public String F5()
    {
        return this.directions;
    }

    @Override
    public void J4(RealmList images)
    {
        this.images = images;
    }

    @Override
    public void K6(String directions)
    {
        this.directions = directions;
    }

    @Override
    public String M0()
    {
        return this.stand;
    }

    @Override
    public void S0(String floor)
    {
        this.floor = floor;
    }

    @Override
    public void S2(String building)
    {
        this.building = building;
    }

    @Override
    public void b1(String stand)
    {
        this.stand = stand;
    }

    @Override
    public RealmList b6()
    {
        return this.images;
    }

    @Override
    public void f6(String notes)
    {
        this.notes = notes;
    }

    @Override
    public String q7()
    {
        return this.notes;
    }

    @Override
    public void g(String hall)
    {
        this.hall = hall;
    }

    @Override
    public String h()
    {
        return this.hall;
    }

    @Override
    public void i4(RealmList tags)
    {
        this.tags = tags;
    }

    @Override
    public String n7()
    {
        return this.building;
    }

    @Override
    public void p1(String room)
    {
        this.room = room;
    }

    @Override
    public String Z0()
    {
        return this.room;
    }

    @Override
    public void a(boolean visited)
    {
        this.visited = visited;
    }

    @Override
    public boolean d()
    {
        return visited;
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
}
