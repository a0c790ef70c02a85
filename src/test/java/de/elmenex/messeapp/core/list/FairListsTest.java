/*
 * Each test opens a list page built from the inherited `pages` factory, reads its row texts and
 * taps rows to reach the next page or list. The sample server holds the fair data. One test first
 * rewrites that data, restarts the server on it and runs a full update, so that the app reads the
 * changed feeds before the checks. `updateFrom` does the rewriting: it works on a fresh copy of
 * the data directory and polls the update on the main looper until the update ends.
 */
package de.elmenex.messeapp.core.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.productlist.ProductListPage;
import de.elmenex.messeapp.core.trademark.TrademarkList;
import de.elmenex.messeapp.core.update.flow.UpdateManager;
import de.elmenex.stub.server.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Jobs 18, 21, 22 and 23 on the stand-in server's sample fair: the navigation's list pages show
 * it and their rows open the next page.
 */
public class FairListsTest extends SampleFairTestBase {

    @Test
    public void personsByFunctionAndEverythingBoundToAPerson() throws Exception {
        // The speaker row is compared in full. The excluded name is looked for in the joined text
        // of all rows, so a row that only contains it also fails the test.
        List<String> speakers = rows(open(pages.findPageItem("persons")));
        assertTrue(speakers.toString(), speakers.contains("Dr Tom Clark Bitworks Ltd"));
        assertFalse(speakers.toString(), speakers.toString().contains("Anna"));

        // Without a function filter, the list bound to person p2 shows both an event and an
        // exhibitor. Adding function f1 on the next line leaves only the event.
        List<String> all = rows(open(pages.createPersonBindingToEntityListPageItem().setPerson("p2").build()));
        assertTrue(all.toString(), all.contains("Opening talk") && all.contains("Bitworks Ltd"));
        List<String> asSpeaker = rows(open(pages.createPersonBindingToEntityListPageItem()
                .setPerson("p2").setPersonFunction("f1").build()));
        assertTrue(asSpeaker.toString(), asSpeaker.contains("Opening talk") && !asSpeaker.contains("Bitworks Ltd"));
    }

    @Test
    public void theCategoryTreeLeadsThroughSubcategoriesToTheirExhibitors() throws Exception {
        Activity top = open(pages.findPageItem("categories"));
        // Only the root categories appear at the top level, in this order. Subcategories show up
        // only after a tap.
        assertEquals(List.of("M Machinery", "S Software"), titles(rows(top)));
        // A category with subcategories opens them below an "All" entry for itself.
        Activity machinery = tap(top, "M Machinery");
        assertEquals(List.of("M Machinery", "M.P Pumps"), titles(rows(machinery)));
        // "All" lists the exhibitors of the category and its subcategories.
        assertTrue(rows(tap(machinery, "M Machinery")).contains("Acme GmbH"));
    }

    @Test
    public void customEntitiesOfACategoryOpenTheirPages() throws Exception {
        // The specials page lists categories of custom entities. Tapping one opens the list of its
        // entities.
        Activity services = tap(open(pages.findPageItem("specials")), "Services");
        assertTrue(rows(services).contains("Guided tour"));
        // Its detail page, with the button of its info section.
        Activity detail = tap(services, "Guided tour");
        assertTrue(texts(detail).toString(), texts(detail).contains("Programme"));
    }

    @Test
    public void hallsListTheirExhibitorsAndStandsTheirEntities() throws Exception {
        Activity halls = open(pages.findPageItem("halls"));
        assertEquals(List.of("Hall 1", "Hall 2"), rows(halls));
        List<String> hall2 = rows(tap(halls, "Hall 2"));
        assertTrue(hall2.toString(), hall2.contains("Bitworks Ltd") && !hall2.contains("Acme GmbH"));

        // Listing entities by the id of a stand shows only what is placed at that stand.
        List<String> stand = rows(open(pages.createEntityListPageItem().setIds("S1-101").build()));
        assertTrue(stand.toString(), stand.contains("Acme GmbH") && !stand.contains("Bitworks Ltd"));
    }

    @Test
    public void anIndentedEventsFeedIsRead() throws Exception {
        // The replacements come in triples of file, text to find and replacement. The first triple
        // renames an event. The second breaks the closing of a date over indented lines. The last
        // two wrap a category in a new parent, which makes pc1 a child of pc0.
        updateFrom("feeds/events.xml", "Opening talk", "Opening keynote",
                "feeds/events.xml", "\"><cats><cat idref=\"dc1\"/></cats></date>", "\">\n  <cats><cat idref=\"dc1\"/></cats>\n</date>",
                "feeds/productCategories.xml", "<cat id=\"pc1\" name=\"Hardware\"/>", "<cat id=\"pc0\" name=\"Tech\"><cat id=\"pc1\" name=\"Hardware\"/></cat>",
                "feeds/trademarkCategories.xml", "<cat id=\"tc1\" name=\"Brands\"/>", "<cat id=\"tc0\" name=\"Goods\"><cat id=\"tc1\" name=\"Brands\"/></cat>");
        List<String> all = rows(open(pages.createPersonBindingToEntityListPageItem().setPerson("p2").build()));
        assertTrue(all.toString(), all.contains("Opening keynote"));
        // The same update nests the product category: a list of it names its banners by its path.
        ProductListPage hardware = pages.createProductsListPageItem().categoryIds("pc1").build();
        assertTrue(rows(open(hardware)).contains("Pump X"));
        // The footer name carries the category's path, the parent's name joined to the child's id
        // by a dot, so it shows that the nesting was read.
        assertEquals("product_list_category_Tech.pc1_SponsorTabBar", hardware.getFooterComponent().getName());
        TrademarkList brands = pages.createTrademarksListPageItem().categories("tc1").build();
        assertTrue(rows(open(brands)).contains("AcmeFlow"));
        assertEquals("trademark_list_category_Goods.tc1_SponsorTabBar", brands.getFooterComponent().getName());
    }

    /** Serves the sample data with the given replacements (file, from, to, ...) and runs a full update. */
    private void updateFrom(String... changes) throws Exception {
        // The data is copied into a new temporary directory on each call, so the checked-in sample
        // files are never modified.
        Path data = Files.createTempDirectory("stand-in-data");
        Path source = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(source)) {
            // `Files.walk` visits a directory before its entries, so each target directory exists
            // before files are copied into it. The root itself maps to the copy's root.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target); else Files.copy(file, target);
            }
        }
        // The index steps by three through the triples. `replace` changes every occurrence, and a
        // text that isn't found leaves the file as it was without any error.
        for (int i = 0; i < changes.length; i += 3) {
            Path file = data.resolve(changes[i]);
            Files.writeString(file, Files.readString(file).replace(changes[i + 1], changes[i + 2]));
        }
        // The inherited `server` field is replaced, so later tests and teardown act on the
        // restarted server.
        server.stop();
        server = StandInServer.start(StandInServer.DEFAULT_PORT, data);
        UpdateManager updates = AppHolder.AppContext.getUpdateController();
        assertTrue(updates.startFullUpdate());
        // The loop polls at most 600 times, 50 ms apart, which gives about 30 s. Idling the main
        // looper lets the update's posted callbacks run. If the update doesn't end in time, the
        // loop just stops, and the assertions that follow see the old data.
        for (int i = 0; i < 600 && updates.isUpdating(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
