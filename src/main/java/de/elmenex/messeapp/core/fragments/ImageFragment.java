/*
 * Shows one zoomable image whose source is picked from the fragment arguments: a resource id, a
 * bundled asset, a file below the app's image base path, a content URI, or anything else through
 * ImageLoader. The two private helpers decode asset and file images synchronously into a Bitmap
 * and throw on failure, so onCreateView can return no view at all. The fragment also adds the
 * image options menu and writes its three argument values into the saved state.
 */
package de.elmenex.messeapp.core.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.tools.TouchImageView;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.ImageLoader;

import java.io.IOException;
import java.io.InputStream;

public class ImageFragment extends BaseFragment {

    private int imageResId;
    private String imageUrl;
    private int backgroundColor;

    private void loadAssetImage ( String imageUrl , TouchImageView imageView ) throws Exception {

        InputStream istr = null;
        try {
            // Reassigns only the parameter; the field keeps the full URL.
            imageUrl = imageUrl.replace( "file:///android_asset/" , "" );
            istr = AppUtils.getAppContext().getAssets().open( imageUrl );
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            if (bitmap == null) {
                Log.e("ImageFragment", "setImageFromAssets: cannot decode Bitmap:" + imageUrl);
                throw new Exception( "decode Bitmap:" + imageUrl );
            } else {
                imageView.setImageBitmap( bitmap );
            }
        } catch ( IOException e ) {
            Log.e("ImageFragment", "setImageFromAssets: " + e.getLocalizedMessage());
            throw new Exception( "decode Bitmap:" + imageUrl );
        } finally {
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    /**
     * decodeFile receives the URL unchanged, so this branch works only for plain file system
     * paths. A null bitmap is turned into an Exception, as in the asset case.
     */
    private void loadFileImage ( String imageUrl , TouchImageView imageView ) throws Exception {

        Bitmap bitmap = BitmapFactory.decodeFile( imageUrl );
        if (bitmap == null) {
            Log.e("ImageFragment", "setImageFromAssets: cannot decode Bitmap:" + imageUrl);
            throw new Exception( "decode Bitmap:" + imageUrl );
        } else {
            imageView.setImageBitmap( bitmap );
        }

    }

    @Override
    public void onActivityCreated ( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
    }

    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Without this call the options menu callback below is not invoked.
        setHasOptionsMenu( true );
    }

    @Override
    public void onCreateOptionsMenu( final Menu menu, final MenuInflater inflater ) {

        // The fragment's own items are inflated first, and then the base class gets the same menu.
        inflater.inflate( IdResIds.image, menu );
        super.onCreateOptionsMenu( menu, inflater );

    }

    @Override
    public View onCreateView ( @NonNull LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {

        super.onCreateView( inflater , container , savedInstanceState );
        View view = inflater.inflate( LayoutIds.touch_image , container , false );

        // load arguments from fragment creation
        final Bundle args = getArguments();
        // getInt yields 0 for a missing key, and 0 selects the URL branches later on.
        imageResId = args.getInt( "imageResId" );
        imageUrl = args.getString( "imageUrl" );
        // A missing color reads as 0, which is fully transparent in ARGB.
        backgroundColor = args.getInt( "backgroundColor" );
        TouchImageView imageView = view.findViewById( ViewIds.image );
        imageView.setBackgroundColor( backgroundColor );
        imageView.setScrollBarStyle( View.SCROLLBARS_INSIDE_OVERLAY );
        imageView.setMaxZoom( 4.0f ); // Change this value to your desired amount of zoom

        // show a image in the fragment
        if ( imageResId != 0 ) {
            imageView.setImageResource( imageResId );
        } else if ( imageUrl.startsWith( "file:///android_asset/" ) ) {
            try {
                loadAssetImage( imageUrl , imageView );
            } catch ( Exception e ) {
                // A decode failure yields no view, so the fragment shows nothing rather than an
                // empty image view.
                return null;
            }
        } else if ( imageUrl.startsWith( AppUtils.getImageBasePath() ) ) {
            try {
                loadFileImage( imageUrl , imageView );
            } catch ( Exception e ) {
                return null;
            }
        } else if ( imageUrl.startsWith( "content://" ) ) {
            // Content URIs are decoded through AppUtils with fixed arguments instead of
            // BitmapFactory directly.
            Bitmap bitmap = AppUtils.decodeSampledBitmap( imageUrl , 200000 , true );
            imageView.setImageBitmap( bitmap );
        } else {
            // Any other URL is loaded through the shared ImageLoader instance.
            ImageLoader.getInstance().loadImage( imageUrl , imageView, false );
        }

        return view;

    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        // dummy value as a workaround for bug 19917
        outState.putString( "WORKAROUND_FOR_BUG_19917_KEY" , "WORKAROUND_FOR_BUG_19917_VALUE" );

        // The three values are saved under the same keys that the arguments use.
        outState.putInt( "imageResId" , imageResId );
        outState.putString( "imageUrl" , imageUrl );
        outState.putInt( "backgroundColor" , backgroundColor );

        super.onSaveInstanceState( outState );
    }

}
