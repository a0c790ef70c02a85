/*
 * Configures a PrimaryDrawerItem subclass with the drawer's text and selection colors and offers
 * chainable setters that wrap the library's with* methods and return this same type, so a chain
 * keeps the subclass type. Icons given as resource ids are loaded through VectorDrawableCompat
 * below API 21, using the current activity's resources.
 */
package de.elmenex.messeapp.core.navigationdrawer;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;

import java.util.List;

/**
 * Drawer item builder that returns the correct type and configures some basic properties.
 */
public class DrawerItemBuilder extends PrimaryDrawerItem {
	/**
	 * Colors are applied in the constructor, so every instance has the drawer text, selected
	 * background and selected text colors before any setter runs.
	 */
	public DrawerItemBuilder() {
		withTextColorRes(ColorResources.navigationDrawerText);
		
		withSelectedColorRes(ColorResources.navigationDrawerSelectedBackground);
		withSelectedTextColorRes(ColorResources.navigationDrawerSelectedText);
	}
	
	@Override
	public void bindView(AbstractBadgeableDrawerItem.ViewHolder viewHolder, List list) {
		// The row view is switched to a software layer before the superclass binds it, and this is
		// repeated on every bind.
		viewHolder.itemView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		super.bindView(viewHolder, list);
	}
	
	/**
	 * On API 21 and later the resource id goes straight to the library; below that it is inflated
	 * as a vector drawable first.
	 */
	public DrawerItemBuilder setIconRes(@DrawableRes int iconRes) {
		// below API 21 the vector drawable is loaded via VectorDrawableCompat
		if (Build.VERSION.SDK_INT >= 21) {
			super.withIcon(iconRes);
		} else {
			// Needs a current activity for its resources; if VectorDrawableCompat throws
			// NotFoundException, the plain resource id is passed to the library instead.
			AppCompatActivity activity = AppHolder.component.getCurrentActivity();
			try {
				setIconDrawable(VectorDrawableCompat.create(activity.getResources(), iconRes, null));
			} catch (Resources.NotFoundException e) {
				super.withIcon(iconRes);
			}
		}
		return this;
	}
	
	public DrawerItemBuilder setIconDrawable(Drawable icon) {
		super.withIcon(icon);
		return this;
	}
	
	public DrawerItemBuilder setTitleRes(@StringRes int nameRes) {
		super.withName(nameRes);
		return this;
	}
	
	public DrawerItemBuilder setTitle(String name) {
		super.withName(name);
		return this;
	}
	
	public DrawerItemBuilder setSelectedIcon(Drawable icon) {
		super.withSelectedIcon(icon);
		return this;
	}

	public DrawerItemBuilder setTag(Object tag) {
		super.withTag(tag);
		return this;
	}
}
