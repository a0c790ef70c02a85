/*
 * Cleans the main Realm database. It opens one Realm from the application component's
 * configuration, then handles each data store in turn: it builds the store on that Realm, asks it
 * to drop its invalid entries and closes it. The stores cover badge categories, FlexNavi items and
 * files, people, chat messages, stands, images, routing, news, detail sections, sponsors, event
 * dates and magazine articles. Only the main configuration is opened here, not the user-content
 * realm.
 */
package de.elmenex.messeapp.core.model;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.badges.CategoryBindingRepository;
import de.elmenex.messeapp.core.model.magazine.ArticleManager;
import de.elmenex.messeapp.core.model.news.NewsItemRepository;
import de.elmenex.messeapp.core.model.storage.ChatMessageRepository;
import de.elmenex.messeapp.core.model.storage.PersonBindingRepository;
import de.elmenex.messeapp.core.model.storage.PersonRepository;
import de.elmenex.messeapp.core.path.EdgeRepository;
import de.elmenex.messeapp.core.path.RoutingInfoRepository;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviFileRepository;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemBindingRepository;
import de.elmenex.messeapp.core.realm.flexnavi.FlexNaviItemRepository;
import de.elmenex.messeapp.core.realm.model.EventDateStore;
import de.elmenex.messeapp.core.detail2.SectionPartStore;
import de.elmenex.messeapp.core.detail2.SectionStore;
import de.elmenex.messeapp.core.images.ImageRepository;
import de.elmenex.messeapp.core.sponsor.SponsorRepository;
import de.elmenex.messeapp.core.stand.StandBindingStore;
import de.elmenex.messeapp.core.stand.StandRepository;

import io.realm.Realm;

public final class RealmSetup
{

	// Every store is built on the same realm instance, cleaned up and closed; the realm is closed last.
	public static void checkRealms()
	{
		// Realm.getInstance hands out a reference-counted instance confined to the calling thread,
		// so every store below must run on this same thread, and the close at the end releases
		// this reference.
		final Realm realm = Realm.getInstance(AppHolder.getComponent().getRealmConfiguration());

		// Each store follows one pattern: builder, realm setter, build, cleanup, close. The setter
		// name differs per builder (withRealm, setRealm or realm), and so does the cleanup call,
		// so copying a block for a new store needs that store's own names.
		final CategoryBindingRepository.Builder categoryBindingRepositoryBuilder = CategoryBindingRepository.builder();
		categoryBindingRepositoryBuilder.withRealm(realm);
		final CategoryBindingRepository categoryBindingRepository = categoryBindingRepositoryBuilder.build();
		categoryBindingRepository.deleteInvalidEntries();
		// Closing each store right after its cleanup keeps at most one store open on the shared
		// realm at any time.
		categoryBindingRepository.close();

		final FlexNaviItemRepository.Builder flexNaviItemRepositoryBuilder = FlexNaviItemRepository.builder();
		flexNaviItemRepositoryBuilder.setRealm(realm);
		final FlexNaviItemRepository flexNaviItemRepository = flexNaviItemRepositoryBuilder.build();
		flexNaviItemRepository.deleteInvalidEntries();
		flexNaviItemRepository.close();

		final FlexNaviItemBindingRepository.Builder flexNaviItemBindingRepositoryBuilder = FlexNaviItemBindingRepository.builder();
		flexNaviItemBindingRepositoryBuilder.setRealm(realm);
		final FlexNaviItemBindingRepository flexNaviItemBindingRepository = flexNaviItemBindingRepositoryBuilder.build();
		flexNaviItemBindingRepository.deleteInvalidEntries();
		flexNaviItemBindingRepository.close();

		final FlexNaviFileRepository.Builder flexNaviFileRepositoryBuilder = FlexNaviFileRepository.builder();
		flexNaviFileRepositoryBuilder.realm(realm);
		final FlexNaviFileRepository flexNaviFileRepository = flexNaviFileRepositoryBuilder.build();
		// The file repository's cleanup is removeInvalidEntries, unlike the deleteInvalidEntries
		// used by the FlexNavi item stores.
		flexNaviFileRepository.removeInvalidEntries();
		flexNaviFileRepository.close();

		final PersonBindingRepository.Builder personBindingRepositoryBuilder = PersonBindingRepository.builder();
		personBindingRepositoryBuilder.withRealm(realm);
		final PersonBindingRepository personBindingRepository = personBindingRepositoryBuilder.build();
		personBindingRepository.removeInvalidEntries();
		personBindingRepository.close();

		final PersonRepository.Builder personRepositoryBuilder = PersonRepository.builder();
		personRepositoryBuilder.setRealm(realm);
		final PersonRepository personRepository = personRepositoryBuilder.build();
		personRepository.deleteInvalidEntries();
		personRepository.close();

		final ChatMessageRepository.Builder chatMessageRepositoryBuilder = ChatMessageRepository.builder();
		chatMessageRepositoryBuilder.setRealm(realm);
		final ChatMessageRepository chatMessageRepository = chatMessageRepositoryBuilder.build();
		chatMessageRepository.deleteInvalidEntries();
		chatMessageRepository.close();

		// The locals are named standInfoRepository, but the type built and cleaned here is
		// StandBindingStore.
		final StandBindingStore.Builder standInfoRepositoryBuilder = StandBindingStore.builder();
		standInfoRepositoryBuilder.realm(realm);
		final StandBindingStore standInfoRepository = standInfoRepositoryBuilder.build();
		standInfoRepository.deleteInvalidEntries();
		standInfoRepository.close();

		final StandRepository.StandRepositoryBuilder standRepositoryBuilder = StandRepository.builder();
		standRepositoryBuilder.setRealm(realm);
		final StandRepository standRepository = standRepositoryBuilder.build();
		// StandRepository has a stand-specific cleanup name, as ImageRepository does with
		// deleteInvalidImages.
		standRepository.deleteInvalidStands();
		standRepository.close();

		final ImageRepository.ImageRepositoryBuilder imageRepositoryBuilder = ImageRepository.builder();
		imageRepositoryBuilder.setRealm(realm);
		final ImageRepository imageRepository = imageRepositoryBuilder.build();
		imageRepository.deleteInvalidImages();
		imageRepository.close();

		final RoutingInfoRepository.Builder routingInfoRepositoryBuilder = RoutingInfoRepository.builder();
		routingInfoRepositoryBuilder.setRealm(realm);
		final RoutingInfoRepository routingInfoRepository = routingInfoRepositoryBuilder.build();
		// Both path-package repositories, routing info and edges, use the shorter deleteInvalid.
		routingInfoRepository.deleteInvalid();
		routingInfoRepository.close();

		final EdgeRepository.Builder edgeRepositoryBuilder = EdgeRepository.builder();
		edgeRepositoryBuilder.setRealm(realm);
		final EdgeRepository edgeRepository = edgeRepositoryBuilder.build();
		edgeRepository.deleteInvalid();
		edgeRepository.close();

		final NewsItemRepository.NewsItemRepositoryBuilder newsItemRepositoryBuilder = NewsItemRepository.builder();
		// News items and sponsors take the realm through withRealm, like the category and person
		// binding builders.
		newsItemRepositoryBuilder.withRealm(realm);
		final NewsItemRepository newsItemRepository = newsItemRepositoryBuilder.build();
		newsItemRepository.deleteInvalidEntries();
		newsItemRepository.close();

		final SectionPartStore.Builder sectionPartStoreBuilder = SectionPartStore.builder();
		sectionPartStoreBuilder.setRealm(realm);
		final SectionPartStore sectionPartStore = sectionPartStoreBuilder.build();
		// Section parts are cleaned before sections, and both detail stores name their cleanup
		// removeInvalid.
		sectionPartStore.removeInvalid();
		sectionPartStore.close();

		final SectionStore.Builder sectionStoreBuilder = SectionStore.builder();
		sectionStoreBuilder.setRealm(realm);
		final SectionStore sectionStore = sectionStoreBuilder.build();
		sectionStore.removeInvalid();
		sectionStore.close();

		final SponsorRepository.SponsorRepositoryBuilder sponsorRepositoryBuilder = SponsorRepository.builder();
		sponsorRepositoryBuilder.withRealm(realm);
		final SponsorRepository sponsorRepository = sponsorRepositoryBuilder.build();
		sponsorRepository.deleteInvalid();
		sponsorRepository.close();

		final EventDateStore.Builder eventDateStoreBuilder = EventDateStore.builder();
		eventDateStoreBuilder.setRealm(realm);
		final EventDateStore eventDateStore = eventDateStoreBuilder.build();
		eventDateStore.removeInvalid();
		eventDateStore.close();

		// ArticleManager is called a manager, yet it is driven exactly like the repositories:
		// builder with setRealm, then deleteInvalid, then close.
		final ArticleManager.Builder articleManagerBuilder = ArticleManager.builder();
		articleManagerBuilder.setRealm(realm);
		final ArticleManager articleManager = articleManagerBuilder.build();
		articleManager.deleteInvalid();
		articleManager.close();

		// Each Realm.getInstance must be matched by one close on the same thread; this releases
		// the reference taken at the start, once every store using the realm has been closed.
		realm.close();
	}
}
