package de.elmenex.messeapp.core.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

/**
 * Jobs 18, 21, 22 and 23 on the stand-in server's sample fair: the navigation's list pages show
 * it and their rows open the next page.
 */
public class FairListsTest extends SampleFairTestBase {

    @Test
    public void personsByFunctionAndEverythingBoundToAPerson() throws Exception {
        // The persons page lists people by function, and Anna is not among the speakers.
        List<String> speakers = rows(open(pages.findPageItem("persons")));
        assertTrue(speakers.toString(), speakers.contains("Dr Tom Clark Bitworks Ltd"));
        // This checks the joined string, so no row may even mention Anna, not just equal it.
        assertFalse(speakers.toString(), speakers.toString().contains("Anna"));

        // With no function set, every entity bound to p2 is listed: the event date and the
        // exhibitor.
        List<String> all = rows(open(pages.createPersonBindingToEntityListPageItem().setPerson("p2").build()));
        assertTrue(all.toString(), all.contains("Opening talk") && all.contains("Bitworks Ltd"));
        List<String> asSpeaker = rows(open(pages.createPersonBindingToEntityListPageItem()
                .setPerson("p2").setPersonFunction("f1").build()));
        // With function f1, only the bindings in that role remain, so the exhibitor drops out.
        assertTrue(asSpeaker.toString(), asSpeaker.contains("Opening talk") && !asSpeaker.contains("Bitworks Ltd"));
    }

    @Test
    public void theCategoryTreeLeadsThroughSubcategoriesToTheirExhibitors() throws Exception {
        Activity top = open(pages.findPageItem("categories"));
        // titles() keeps only the "code name" rows and drops section headers and other texts.
        assertEquals(List.of("M Machinery", "S Software"), titles(rows(top)));
        // A category with subcategories opens them below an "All" entry for itself.
        Activity machinery = tap(top, "M Machinery");
        assertEquals(List.of("M Machinery", "M.P Pumps"), titles(rows(machinery)));
        // "All" lists the exhibitors of the category and its subcategories.
        assertTrue(rows(tap(machinery, "M Machinery")).contains("Acme GmbH"));
    }

    @Test
    public void customEntitiesOfACategoryOpenTheirPages() throws Exception {
        Activity services = tap(open(pages.findPageItem("specials")), "Services");
        assertTrue(rows(services).contains("Guided tour"));
        // Its detail page, with the button of its info section.
        Activity detail = tap(services, "Guided tour");
        // texts() reads the whole window, so the info section's button counts too, not only list
        // rows.
        assertTrue(texts(detail).toString(), texts(detail).contains("Programme"));
    }

    @Test
    public void hallsListTheirExhibitorsAndStandsTheirEntities() throws Exception {
        Activity halls = open(pages.findPageItem("halls"));
        assertEquals(List.of("Hall 1", "Hall 2"), rows(halls));
        List<String> hall2 = rows(tap(halls, "Hall 2"));
        assertTrue(hall2.toString(), hall2.contains("Bitworks Ltd") && !hall2.contains("Acme GmbH"));

        // An entity list built by ids: stand S1-101 holds Acme but not Bitworks.
        List<String> stand = rows(open(pages.createEntityListPageItem().setIds("S1-101").build()));
        assertTrue(stand.toString(), stand.contains("Acme GmbH") && !stand.contains("Bitworks Ltd"));
    }
}
