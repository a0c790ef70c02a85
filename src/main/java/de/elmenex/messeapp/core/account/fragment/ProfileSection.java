/*
 * The base class for sections of the profile settings screen. A section is built with its
 * activity. The caller supplies the section's view through bindView, which stores the view and
 * then calls onViewBound, the hook subclasses use for lookups and listeners. Until then getView
 * throws. The remaining hooks have neutral defaults: clean, save succeeds, no-op resume and close,
 * empty save-state texts, and scrolling that just runs its callback. Subclasses override only what
 * they need.
 */
package de.elmenex.messeapp.core.account.fragment;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.LayoutRes;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.activities.ProfileSettingsActivity.SaveState;

import java.io.Closeable;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class ProfileSection<T> implements Closeable {
    @NotNull
    private final BaseDrawerActivity activity;
    private boolean loaded;
    /**
     * Sections start enabled; subclasses can check this flag to ignore input.
     */
    private boolean enabled;
    @NotNull
    protected View sectionView;

    public ProfileSection(@NotNull BaseDrawerActivity activity) {
        this.activity = activity;
        this.enabled = true;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @LayoutRes
    public abstract int getLayoutResId();

    @NotNull
    protected final View getView() {
        View view = this.sectionView;
        if (view != null) {
            return view;
        } else {
            // Throws when bindView has not yet been called. The throw on the next line is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    @NotNull
    protected final BaseDrawerActivity getActivity() {
        return this.activity;
    }

    public boolean isDirty() {
        return false;
    }

    public void onResume() {
    }

    public boolean save(boolean validated, @NotNull Function1<? super SaveState, Unit> callback) {
        return true;
    }

    /**
     * Bit 1 of mask marks validated as omitted, which then defaults to false. A non-null handler
     * is rejected.
     */
    public static boolean save$default(ProfileSection section, boolean validated, Function1 callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: save");
        }
        return section.save((mask & 1) != 0 ? false : validated, callback);
    }

    @Override
    public void close() {
    }

    @NotNull
    public Triple<String, String, String> saveState(@NotNull SaveState saveState) {
        // The default returns three empty strings, meaning the section has nothing to report for
        // any save state.
        return new Triple<>("", "", "");
    }

    public void scrollIntoView(@NotNull ScrollView parentScrollView, @NotNull Function0<Unit> callback) {
        // Sections that do not scroll themselves invoke the callback at once, so callers can still
        // chain on it.
        callback.invoke();
    }

    /**
     * The view must be stored before onViewBound runs, because subclasses call getView there.
     */
    public final void bindView(@NotNull View view) {
        sectionView = view;
        onViewBound();
    }

    public void onViewBound() {
    }
}
