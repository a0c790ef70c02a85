/*
 * Base for detail-page sections. attach stores the activity, parent container, entity data and
 * line limit. When a layout was given, it inflates that layout into the parent, then calls the
 * subclass bind and records its result as the bound state. rebind removes the current view and
 * runs attach again with the stored arguments, at the same child position. The value helpers read
 * typed fields through a FieldGetter and turn a DetailFieldException into a default, null or
 * false.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.store.Identifiable;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.detail.BaseDetailFragment;
import de.elmenex.messeapp.core.detail.DetailFieldException;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.io.Closeable;

public abstract class BasePresenter implements Closeable {

    private static final String TAG = BasePresenter.class.getSimpleName();

    protected BaseDrawerActivity activity;

    protected ViewGroup parentView;

    protected BaseDetailFragment<?> dataItem;

    protected BaseDetailFragment.EntityType section;

    protected String entityId;

    protected int maxLines;

    protected View view;

    /**
     * Child position for the inflated view. -1 makes addView append; rebind sets it to the old
     * position so the rebuilt view takes the same slot.
     */
    private int viewIndex = -1;

    private boolean bound = false;

    /**
     * Layout to inflate in attach. The value 0, as left by the no-argument constructor, skips
     * inflation.
     */
    private int layoutRes;

    BasePresenter() {
    }

    BasePresenter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public abstract boolean bind(BaseDetailFragment.EntityType section);

    public void refreshViews() {
    }

    public abstract SectionSpec.SectionKind getKind();

    public boolean isBound() {
        return bound;
    }

    @Override
    public abstract void close();

    /**
     * Needs a prior attach, since it reuses the stored activity, item, parent and maxLines. The
     * index must be read before removeView, while the view is still a child.
     */
    public void rebind() {
        viewIndex = parentView.indexOfChild(view);
        parentView.removeView(view);
        attach(activity, dataItem, parentView, maxLines);
    }

    /**
     * Returns defaultValue when the getter is null, when it yields null, or when it throws
     * DetailFieldException, which is logged. On success the getter is called twice. The cast to W
     * is unchecked.
     */
    protected final <E extends Enum<E>, V, W extends V> W getValueOrDefault(FieldGetter<E, V> getter, E valueKey, W defaultValue) {
        try {
            if (getter != null && getter.get(valueKey) != null) {
                defaultValue = (W)getter.get(valueKey);
            }
        }
        catch (DetailFieldException dfe) {
            Log.e(TAG, "field '" + valueKey.name() + "' unsupported", dfe);
        }
        return defaultValue;
    }

    /**
     * Returns null both for a null field and for an unsupported one. The getter itself must not be
     * null.
     */
    protected final <E extends Enum<E>, V, W extends V> W getValue(FieldGetter<E, V> getter, E valueKey) {
        try {
            return (W) getter.get(valueKey);
        }
        catch (DetailFieldException dfe) {
            Log.e(TAG, "field '" + valueKey.name() + "' unsupported", dfe);
        }
        return null;
    }

    /**
     * True whenever the getter does not throw, even if the field's value is null.
     */
    protected final <E extends Enum<E>, V> boolean hasValue(FieldGetter<E, V> getter, E valueKey) {
        try {
            getter.get(valueKey);
            return true;
        }
        catch (DetailFieldException dfe) {
        }
        return false;
    }

    public final <T extends io.realm.RealmObject & Identifiable> int attach(BaseDrawerActivity activity, BaseDetailFragment<T> dataItem, ViewGroup parentView, int maxLines) {
        this.activity = activity;
        this.parentView = parentView;
        this.entityId = dataItem.getEntity().getId();
        this.maxLines = maxLines;
        this.dataItem = dataItem;
        section = dataItem.getEntityType();
        // Inflated without attaching so that addView can insert it at viewIndex. A view without an
        // id gets a generated one, so the returned id identifies the section.
        if (layoutRes > 0) {
            LayoutInflater inflater = AppUtils.getInflater(AppHolder.component.getContext());
            view = inflater.inflate(layoutRes, parentView, false);
            if (view.getId() == View.NO_ID) {
                view.setId(AppUtils.generateId());
            }
            parentView.addView(view, viewIndex);
        }
        // bind runs only after the view is in the parent, because subclasses look up their child
        // views in it.
        bound = bind(section);
        if (view != null) {
            int viewId = view.getId();
            return viewId;
        }
        return View.NO_ID;
    }
}
