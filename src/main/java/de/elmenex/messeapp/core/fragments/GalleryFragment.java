/*
 * Shows a list of GalleryImage items from the fragment arguments as a four-column grid of square
 * thumbnails, and opens a swipeable view pager when one is tapped. The thumbnail edge depends on
 * the grid's measured width, so onCreateView only sets up the RecyclerView and waits for the first
 * global layout. That callback computes thumbnailSize and only then attaches the spacing
 * decoration and the adapter. The adapter reads the shared images list and thumbnailSize from the
 * outer fragment, and a click passes the whole list and the tapped position on to
 * ImageGalleryViewPagerFragment.
 */
package de.elmenex.messeapp.core.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage;
import de.elmenex.messeapp.core.DimenRes;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.tools.UiHelper;

import java.util.ArrayList;

/**
 * Fragment to show a grid gallery of images.
 * When clicking on an image the user is taken to the image view pager to swipe between
 * the images.
 */
public class GalleryFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    private RecyclerView recyclerView;
    private ArrayList<GalleryImage> images;
    /**
     * Edge length in pixels of each square cell. It is set in onGlobalLayout before the adapter
     * exists and is read whenever item views are created.
     */
    private int thumbnailSize;


    @Override
    protected CharSequence getTitle2() {
        Bundle args = getArguments();
        // Returns null when the arguments carry no page title.
        return args.getString( "pi_pageTitle" );
    }

    @Override
    public View onCreateView (
            @NonNull LayoutInflater inflater ,
            ViewGroup container ,
            Bundle savedInstanceState
    ) {

        super.onCreateView( inflater , container , savedInstanceState );
        Bundle args = getArguments();

        // The same list object is later passed to the view pager on click, and the grid shows one
        // cell per element.
        images = args.getParcelableArrayList( "ImageGalleryOverviewPageItem.images" );
        View view = inflater.inflate( LayoutIds.imagegallery_overview , container , false );
        recyclerView = view.findViewById( ViewIds.gallery_recycler );
        // The span count 4 must match the 4 used for the spacing decoration and the thumbnail size
        // formula, or cells and gaps no longer add up to the width.
        GridLayoutManager layoutManager = new GridLayoutManager( getContext() , 4 );
        recyclerView.setLayoutManager( layoutManager );
        // The width is 0 until the view has been laid out, so sizing is postponed to
        // onGlobalLayout.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener( this );
        return view;
    }

    @Override
    public void onGlobalLayout () {

        // Unregistering first makes this run only once; otherwise every later layout pass would
        // add another decoration and replace the adapter.
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener( this );
        // Example: a width of 1080 px and a spacing of 16 px give (1080 - 80) / 4 = 250 px per
        // thumbnail, and four cells plus five gaps fill the 1080 px exactly; integer division
        // drops any remainder.
        int thumbnailSpacing = ( int ) getResources().getDimension( DimenRes.detail_gallery_thumbnail_spacing );
        // four columns with spacing on both outer edges and between the columns
        thumbnailSize = ( recyclerView.getWidth() - thumbnailSpacing * 5 ) / 4;
        // The adapter is created only now, after thumbnailSize is known, because
        // onCreateViewHolder sizes every cell from it.
        GalleryAdapter adapter = new GalleryAdapter( getContext() );
        recyclerView.addItemDecoration( new GridSpacingDecoration( 4, thumbnailSpacing ) );
        recyclerView.setAdapter( adapter );

    }

    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

        private LayoutInflater inflater;

        public GalleryAdapter ( Context context ) {
            inflater = LayoutInflater.from( context );
        }

        @Override
        public void onBindViewHolder ( GalleryViewHolder holder , int position ) {

            // The subtitle field serves as the image URL here and in the view pager; Picasso loads
            // it asynchronously into the recycled thumbnail view.
            String imageUrl = images.get( position ).subtitle;
            Picasso.with( getContext() )
                    .load( imageUrl )
                    .into( holder.thumbnail );

            holder.view.setTag( position );

        }

        @Override
        public GalleryViewHolder onCreateViewHolder ( ViewGroup parent , int viewType ) {

            View itemView = inflater.inflate( LayoutIds.detail_section_gallery_item , parent , false );

            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // Setting width and height to the same computed value makes every cell square.
            lp.width = thumbnailSize;
            lp.height = thumbnailSize;
            itemView.setLayoutParams( lp );

            return new GalleryViewHolder( itemView );

        }

        @Override
        public int getItemCount () {
            return images.size();
        }

        class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            final View view;
            final ImageView thumbnail;

            GalleryViewHolder ( View itemView ) {
                super( itemView );
                this.view = itemView;
                thumbnail = itemView.findViewById( ViewIds.gallery_thumbnail );
                // Clicks are taken only on the gallery_item child, not on the whole item view.
                itemView.findViewById( ViewIds.gallery_item ).setOnClickListener( this );
            }

            @Override
            public void onClick ( View view ) {

                // The current adapter position becomes the pager's start index, which the pager
                // reads in getInitialPage.
                int startImage = getAdapterPosition();
                Bundle args = new Bundle();
                args.putParcelableArrayList( "ImageGalleryViewPagerFragment.images" , images );
                args.putInt( "ImageGalleryViewPagerFragment.startIndex" , startImage );
                // The fragment is built without arguments; the bundle is handed to UiHelper
                // separately.
                UiHelper.instance.addFragment( ImageGalleryViewPagerFragmentBuilder.builder().build() , args );

            }

        }

    }

    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;

        GridSpacingDecoration ( int spanCount , int spacing ) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets ( Rect outRect , View view , RecyclerView parent , RecyclerView.State state ) {
            // The offsets split the spacing so that every column gets the same total horizontal
            // inset. With spacing 16 and four columns, columns 0 to 3 get left/right 16/4, 12/8,
            // 8/12 and 4/16. Each pair sums to 20, and every right plus next left makes 16, the
            // same as the outer edges.
            int position = parent.getChildAdapterPosition( view ); // item position
            int column = position % spanCount; // item column

            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = ( column + 1 ) * spacing / spanCount;

            // Only the first row gets a top gap, while every row gets a bottom gap, so rows end up
            // separated by exactly one spacing.
            if ( position < spanCount ) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom

        }

    }

}
