/*
 * Builds a product, person, event or other detail page as a vertical stack of section presenters.
 * The wrapped BaseDetailFragment's entity type picks a SectionSpec array from AppConfig, and each
 * spec's kind becomes a BasePresenter that gets its field readers and writers from that fragment.
 * render must run before the other calls: it fills the block list and records, per section kind,
 * the int that each block's attach call returned. indexOf looks up those ints, refreshBlocks
 * redraws bound blocks, and closeAll closes every block.
 */
package de.elmenex.messeapp.core.detail;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.LinearLayout;

import app.store.Identifiable;

import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.fragments.detailpage.AreaOfResponsibilitySection;
import de.elmenex.messeapp.core.fragments.detailpage.BasePresenter;
import de.elmenex.messeapp.core.fragments.detailpage.CategoryListSection;
import de.elmenex.messeapp.core.fragments.detailpage.CategoryListSectionFactory;
import de.elmenex.messeapp.core.fragments.detailpage.ColleagueCell;
import de.elmenex.messeapp.core.fragments.detailpage.CompanySection;
import de.elmenex.messeapp.core.fragments.detailpage.ContactSection;
import de.elmenex.messeapp.core.fragments.detailpage.DescriptionPresenter;
import de.elmenex.messeapp.core.fragments.detailpage.EntityListSection;
import de.elmenex.messeapp.core.fragments.detailpage.EventCell;
import de.elmenex.messeapp.core.fragments.detailpage.EventDateCell;
import de.elmenex.messeapp.core.fragments.detailpage.ExhibitorDetailSection;
import de.elmenex.messeapp.core.fragments.detailpage.ExhibitorListSection;
import de.elmenex.messeapp.core.fragments.detailpage.GallerySection;
import de.elmenex.messeapp.core.fragments.detailpage.InterestSection;
import de.elmenex.messeapp.core.fragments.detailpage.LinkSection;
import de.elmenex.messeapp.core.fragments.detailpage.LocationSection;
import de.elmenex.messeapp.core.fragments.detailpage.LocationSection2;
import de.elmenex.messeapp.core.fragments.detailpage.MatchContactPresenter;
import de.elmenex.messeapp.core.fragments.detailpage.NewsItemsSection;
import de.elmenex.messeapp.core.fragments.detailpage.NotesSection;
import de.elmenex.messeapp.core.fragments.detailpage.PersonGroupsSection;
import de.elmenex.messeapp.core.fragments.detailpage.PersonSectionGroup;
import de.elmenex.messeapp.core.fragments.detailpage.ProductListSection;
import de.elmenex.messeapp.core.fragments.detailpage.ScheduleSection;
import de.elmenex.messeapp.core.fragments.detailpage.SectionSpec;
import de.elmenex.messeapp.core.fragments.detailpage.StandCategoriesSectionFactory;
import de.elmenex.messeapp.core.fragments.detailpage.TicketSection;
import de.elmenex.messeapp.core.fragments.detailpage.TitledTextSection;
import de.elmenex.messeapp.core.fragments.detailpage.TitlePresenter;
import de.elmenex.messeapp.core.fragments.detailpage.TrademarkListPresenter;
import de.elmenex.messeapp.core.fragments.detailpage.VisitedCell;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.realm.model.Location;
import de.elmenex.messeapp.core.storage.ticket.Ticket;

import io.reactivex.Observable;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Manages blocks of the detail page.
 *
 */
@SuppressWarnings("unchecked")
public class DetailBlockManager<T extends RealmObject & Identifiable>
{
	private static final String TAG = DetailBlockManager.class.getSimpleName();

	/**
	 * DEFAULT and CUSTOM differ only for exhibitor pages; every other entity type ignores this
	 * value.
	 */
	public enum BlockOrder {
		DEFAULT,
		CUSTOM,
	}

	/**
	 * Presenters created by the latest render, in the order of their specs. closeAll and
	 * refreshBlocks walk this list.
	 */
	private List<BasePresenter>                   blocks;
	private BaseDetailFragment<T>                 presenter;
	/**
	 * Section kind mapped to the value attach returned. A kind that appears twice in one order
	 * keeps only its last block's value.
	 */
	private Map<SectionSpec.SectionKind, Integer> blockPositions;

	@Inject
	public DetailBlockManager(final PageItem pageItem)
	{
		// Unchecked cast: the injected page item must be a BaseDetailFragment, or this throws
		// ClassCastException. Because of erasure, the entity type T itself is not checked here.
		this.presenter = (BaseDetailFragment<T>) pageItem;
		blocks = new ArrayList<>();
		blockPositions = new HashMap<>();
	}

	/**
	 * Picks the configured section order for the page's entity type. TICKET pages always get a
	 * fixed single TICKET section. An unmatched type is logged and yields an empty array, so
	 * render then adds nothing.
	 */
	private SectionSpec[] getBlockOrder(BlockOrder order)
	{
		final AppConfig config = AppConfig.getInstance();
		final BaseDetailFragment.EntityType entityType = presenter.getEntityType();
		switch (entityType)
		{
			case EXHIBITOR:
				return order == BlockOrder.CUSTOM ? config.customExhibitorPageItems : config.exhibitorPageItems;
			case PERSON:
				return config.personPageItems;
			case EVENT:
				return config.eventPageItems;
			case EVENT_DATE:
				return config.eventDatePageItems;
			case PRODUCT:
				return config.productPageItems;
			case TRADEMARK:
				return config.trademarkPageItems;
			case NEWS:
				return config.newsPageItems;
			case TICKET:
				return new SectionSpec[] { new SectionSpec(SectionSpec.SectionKind.TICKET)};
			default:
				Log.w(TAG, "no detail block order for type " + entityType);
				return new SectionSpec[0];
		}
	}

	/**
	 * Returns null in three cases, and render skips the section each time. One is a section
	 * disabled by AppConfig (STAND_BINDING_CATEGORIES, PLANNING, VISIT). Another is a kind with no
	 * case. The third is a fragment that throws DetailFieldException for the requested key class.
	 * For example, CONTACT on a product page makes getReader(ContactSection.ContactField) throw,
	 * so the exception is logged and that section is dropped.
	 */
	private BasePresenter createBlockPresenter(SectionSpec.SectionKind blockType)
	{
		try
		{
			switch (blockType)
			{
				case TITLE:
					return new TitlePresenter(presenter.getReader(TitlePresenter.TitleKey.class, Object.class),
											  presenter.getWriter(TitlePresenter.TitleKey.class, Object.class));
				case CONTACT:
					return new ContactSection(
							presenter.getReader(ContactSection.ContactField.class, String.class));
				case CATEGORY_LIST:
					return new CategoryListSectionFactory(presenter.getReader(CategoryListSection.Field.class, Object.class));
				case STAND_LIST:
					return new ExhibitorListSection(presenter
															.getReader(ExhibitorListSection.StandField.class, Object.class));
				case TRADEMARK_LIST:
					return new TrademarkListPresenter(
							presenter.getReader(TrademarkListPresenter.TrademarkListKey.class, Object.class));
				case GALLERY:
					return new GallerySection(presenter.getReader(GallerySection.GalleryKey.class, Object.class));
				case DESCRIPTION:
					return new DescriptionPresenter(
							presenter.getReader(DescriptionPresenter.DescriptionKey.class, String.class));
				case LINK_LIST:
					return new LinkSection(presenter.getReader(LinkSection.LinkKey.class, Object.class));
				case LOCATION:
					return new LocationSection2(presenter
														.getReader(LocationSection2.LocationKey.class, Location.class));
				case DATE:
					return new LocationSection(presenter
													   .getReader(LocationSection.LocationField.class, Object.class));
				case STAND_BINDING_CATEGORIES:
                    if(AppConfig.getInstance().showEvents) return new StandCategoriesSectionFactory(presenter.getReader(ExhibitorListSection.StandField.class, Object.class));
				    else return null;
				case NEWS_LIST:
					return new NewsItemsSection(
							presenter.getReader(NewsItemsSection.NewsSectionOption.class, Object.class));
				case PRODUCT_LIST:
					return new ProductListSection(presenter.getReader(ProductListSection.Field.class, Object.class));
				case EXHIBITOR_LIST:
					return new ExhibitorDetailSection(presenter
															  .getReader(ExhibitorDetailSection.ExhibitorDetailKey.class, Object.class));

				case EVENT_LIST:
					return new EventCell(
							presenter.getReader(EventCell.EventField.class, Object.class));

				case EVENTDATE_LIST:
					return new EventDateCell(presenter
													 .getReader(EventDateCell.EventDateField.class, Object.class));
				case USER_PROFILE_LIST:
					return new ColleagueCell(presenter.getReader(ColleagueCell.ColleagueField.class, Object.class));
				case INFO:
					return new TitledTextSection(presenter.getReader(TitledTextSection.TitledTextKey.class, String.class));
				case NOTES:
					return new NotesSection(
							presenter.getReader(NotesSection.NotesSectionOption.class, String.class),
							presenter.getWriter(NotesSection.NotesSectionOption.class, String.class));
				case PLANNING:
                    if(AppConfig.getInstance().planningMode == AppConfig.PlanningMode.NONE) return null;
					return new ScheduleSection(presenter.getReader(ScheduleSection.Field.class, Object.class));
				case TICKET:
					return new TicketSection(presenter.getReader(TicketSection.SectionKey.class, Ticket.class));
				case VISIT:
                    if(AppConfig.getInstance().showFilters)
                    return new VisitedCell(presenter.getReader(VisitedCell.VisitedField.class, Object.class),
					                                       presenter.getWriter(VisitedCell.VisitedField.class, Object.class));
                    else return null;
				case INTEREST_LIST:
					return new InterestSection(presenter.getReader(InterestSection.InterestKey.class, Object.class));
				case FUNCTION_LISTS:
					return new PersonGroupsSection(presenter
														   .getReader(EntityListSection.CellDataKey.class, Object.class));
				case PERSON_LISTS:
					return new PersonSectionGroup(presenter
														  .getReader(EntityListSection.CellDataKey.class, Object.class));
				case COMPANY:
					return new CompanySection(presenter.getReader(CompanySection.Field.class, String.class));
				case MATCH_CONTACT:
					return new MatchContactPresenter(presenter.getReader(MatchContactPresenter.ContactField.class, Object.class),
													 presenter.getWriter(MatchContactPresenter.ContactField.class, Object.class));
				case AREA_OF_RESPONSIBILITY:
					return new AreaOfResponsibilitySection(presenter.getReader(AreaOfResponsibilitySection.Field.class, String.class));
				default:
					Log.w(TAG, "no presenter found for type " + blockType.name());
					break;
			}
		}
		catch (DetailFieldException e)
		{
			// Catching here keeps one unsupported section from aborting the whole page; the null
			// return below drops the section.
			Log.e(TAG, "error", e);
		}
		return null;
	}

	/**
	 * closes all blocks in this sections manager
	 */
	@SuppressLint("CheckResult")
	public void closeAll()
	{
		// Closes each block from the latest render, in list order.
		Observable.fromIterable(blocks).forEach(BasePresenter::close);
	}

	/**
	 * @param kind of the block
	 * @return position of block with the given kind, -1 of no such block exists
	 */
	public int indexOf(SectionSpec.SectionKind kind)
	{
		// A kind missing from the map gives null, which is reported as -1.
		Integer result = blockPositions.get(kind);
		return result == null ? -1 : result;
	}

	public BaseDetailFragment.EntityType getType()
	{
		return presenter.getEntityType();
	}

	public T getEntity()
	{
		return presenter.item;
	}

	/**
	 * Does nothing, and keeps the previous blocks, when there is no current activity. Otherwise it
	 * replaces the block list and attaches each created block in the order of the spec array,
	 * passing the spec's span count.
	 */
	public void render(LinearLayout contentLayout, BlockOrder order)
	{
		final BaseDrawerActivity activity = AppHolder.AppContext.getCurrentActivity();
		if (activity == null) return;

		// A new list, so closeAll and refreshBlocks only see the blocks from this render.
		// blockPositions is not reset here, so a kind from an earlier render keeps its entry
		// unless this order contains it again.
		this.blocks = new ArrayList<>();

		final SectionSpec[] blockOrder = getBlockOrder(order);
		for (final SectionSpec pageItem : blockOrder)
		{
			final BasePresenter block = createBlockPresenter(pageItem.kind);
			if (block != null)
			{
				this.blocks.add(block);
				this.blockPositions
						.put(pageItem.kind, block.attach(activity, presenter,
														 contentLayout, pageItem.spanCount));
			}
		}
	}

	@SuppressLint("CheckResult")
	public void refreshBlocks(SectionSpec.SectionKind... sectionKinds)
	{
		// Only blocks whose isBound is true are refreshed.
		Observable<BasePresenter> blocks = Observable.fromIterable(this.blocks).filter(BasePresenter::isBound);
		// A null or empty argument refreshes every bound block. Otherwise only blocks whose
		// getKind is in the given set are refreshed, and duplicate kinds in the arguments collapse
		// in the set.
		if (sectionKinds != null && sectionKinds.length != 0)
		{
			HashSet<SectionSpec.SectionKind> kinds = new HashSet<>(Arrays.asList(sectionKinds));
			blocks = blocks.filter(block -> kinds.contains(block.getKind()));
		}
		blocks.forEach(BasePresenter::refreshViews);
	}
}
