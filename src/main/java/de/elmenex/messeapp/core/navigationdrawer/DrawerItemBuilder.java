package de.elmenex.messeapp.core.navigationdrawer;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import b.e.c.s.a;
import b.e.c.s.j;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;

import java.util.List;

/**
 * Drawer item builder that returns the correct type and configures some basic properties.
 */
public class DrawerItemBuilder extends j {
	/**
	 * Colours for normal text, selected background and selected text are set once here, so every
	 * drawer item shares the same palette.
	 */
	public DrawerItemBuilder() {
		Y(ColorResources.navigationDrawerText);
		
		V(ColorResources.navigationDrawerSelectedBackground);
		X(ColorResources.navigationDrawerSelectedText);
	}
	
	@Override
	public void m(a.a_2 viewHolder, List list) {
		// Forces software rendering on the item view before the superclass binds it.
		viewHolder.itemView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		super.m(viewHolder, list);
	}
	
	public DrawerItemBuilder setIconRes(@DrawableRes int iconRes) {
		// below API 21 the vector drawable is loaded via VectorDrawableCompat
		if (Build.VERSION.SDK_INT >= 21) {
			super.R(iconRes);
		} else {
			// Needs a current activity for its resources; a null activity here would throw before
			// the fallback is reached.
			AppCompatActivity activity = AppHolder.component.getCurrentActivity();
			try {
				setIconDrawable(VectorDrawableCompat.create(activity.getResources(), iconRes, null));
			} catch (Resources.NotFoundException e) {
				super.R(iconRes);
			}
		}
		return this;
	}
	
	public DrawerItemBuilder setIconDrawable(Drawable icon) {
		super.S(icon);
		return this;
	}
	
	public DrawerItemBuilder setTitleRes(@StringRes int nameRes) {
		super.T(nameRes);
		return this;
	}
	
	public DrawerItemBuilder setTitle(String name) {
		super.U(name);
		return this;
	}
	
	public DrawerItemBuilder setSelectedIcon(Drawable icon) {
		super.W(icon);
		return this;
	}

	public DrawerItemBuilder setTag(Object tag) {
		super.A(tag);
		return this;
	}
}
