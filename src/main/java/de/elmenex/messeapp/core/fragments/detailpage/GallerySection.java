/*
 * Shows a titled grid of image thumbnails for a detail page. bind reads the image list from data,
 * hides the section when it is empty, and fills the grid with at most maxLines * 4 thumbnails. It
 * shows a show-all link only when more images exist than fit. The inner adapter builds the
 * thumbnails and routes their taps to onClick. onClick tells the link from a thumbnail by view id:
 * it opens either a gallery overview page or an ImageGalleryViewPagerFragment that starts at the
 * tapped thumbnail's tagged index.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.fragments.ImageGalleryViewPagerFragmentBuilder;
import de.elmenex.messeapp.core.injection.PageItemBuilder;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.injection.image.GalleryOverviewPageBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class GallerySection extends TitledPresenter implements View.OnClickListener {

    private GridView gridView;
    /**
     * The page manager and activity are taken from the app component at construction and reused
     * for building pages and loading images.
     */
    private PageManager factory;
    private Activity activity;
    /**
     * Full image list from the last bind. onClick hands this whole list, not just the visible
     * part, to the next page.
     */
    private ArrayList<GalleryImage> images;
    private FieldGetter<GalleryKey, Object> data;

    public GallerySection(FieldGetter<GalleryKey, Object> data) {
        super(LayoutIds.detail_section_gallery);
        this.data = data;
        factory = AppHolder.component.getPageManager();
        activity = AppHolder.component.getActivity();
    }

    @Override
    protected String resolveTitle(BaseDetailFragment.EntityType type) {
        int resId = ResourceLookup.findTitleResId("detail_block_gallery", type);
        return AppUtils.getString(resId);
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.GALLERY;
    }

    @Override
    public boolean bind(BaseDetailFragment.EntityType type) {
        super.bind(type);

        // Unchecked cast: GALLERY_IMAGES must hold an ArrayList, since onClick passes it to
        // putParcelableArrayList.
        images = (ArrayList<GalleryImage>) getValue(data, GalleryKey.GALLERY_IMAGES);
        if (images == null || images.isEmpty()) {
            view.setVisibility(View.GONE);
            return false;
        }
        view.setVisibility(View.VISIBLE);
        TextView showAll = (TextView) view.findViewById(ViewIds.show_all);
        int imageCount = images.size();
        // maxLines * 4 is the grid's capacity. With maxLines 2 it holds 8, so 10 images show the
        // link labeled with 10, while 8 or fewer hide the link.
        if (maxLines * 4 < imageCount) {
            showAll.setText(String.format(AppUtils.getString(StringResourceIds.detail_block_show), imageCount));
            showAll.setOnClickListener(this);
            showAll.setVisibility(View.VISIBLE);
        } else {
            showAll.setVisibility(View.GONE);
        }
        gridView = (GridView) view.findViewById(ViewIds.gallery_container);
        // subList gives a prefix view of images, so adapter positions equal indices in the full
        // list.
        List<GalleryImage> list = images.subList(0, Math.min(images.size(), maxLines * 4));
        gridView.setAdapter(new GalleryAdapter(list));
        return true;
    }

    @Override
    public void close() {}

    @Override
    public void onClick(View view) {
        String entityName = (String) getValue(data, GalleryKey.ENTITY_NAME);
        // Without an entity name nothing opens, including on thumbnail taps.
        if (AppUtils.isNullOrEmpty(entityName)) {
            return;
        }
        // Thumbnails share this listener, so the show-all link is recognized by its view id and
        // every other view is treated as a thumbnail.
        if (view.getId() == ViewIds.show_all) {
            String pageTitle = AppUtils.joinTitle(": ", resolveTitle(section).toString(), entityName);
            PageItemBuilder pageBuilder = factory.createImageGalleryOverviewPageItem();
            pageBuilder.setTitle(pageTitle);
            GalleryOverviewPageBuilder galleryOverview = (GalleryOverviewPageBuilder) pageBuilder;
            galleryOverview.setImages(images);
            galleryOverview.build().displayPage();
        } else {
            // The tag is the position set in getView, used here as the viewer's start index.
            int position = (Integer) view.getTag();
            Bundle args = new Bundle();
            args.putParcelableArrayList("ImageGalleryViewPagerFragment.images", images);
            args.putInt("ImageGalleryViewPagerFragment.startIndex", position);
            UiHelper.instance.addFragment(ImageGalleryViewPagerFragmentBuilder.builder().build(), args);
        }
    }

    public enum GalleryKey {
        GALLERY_IMAGES, ENTITY_NAME
    }

    private class GalleryAdapter extends BaseAdapter {

        private List<GalleryImage> images;

        GalleryAdapter(List<GalleryImage> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // A recycled view gets the image and tag of its new position.
            if (v == null) {
                // Inflates only when no view is offered for reuse. Passing attachToRoot false
                // leaves attaching the view to the GridView itself.
                v = inflater.inflate(LayoutIds.detail_section_gallery_item, parent, false);
            }

            ImageView imageView = (ImageView) v.findViewById(ViewIds.gallery_thumbnail);

            // Reads from the outer full list rather than the adapter's own list. Both agree at
            // every position because the adapter's list is a prefix of the full list.
            GalleryImage gotoImage = GallerySection.this.images.get(position);
            // Picasso loads from the image's subtitle value into the thumbnail.
            Picasso.with(activity).load(gotoImage.subtitle).into(imageView);
            v.setTag(position);
            v.setOnClickListener(GallerySection.this);
            return v;
        }
    }
}
