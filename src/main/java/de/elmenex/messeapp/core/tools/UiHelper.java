/*
 * Provides UI helpers through a singleton instance: building radio groups from values, finding
 * views by a tag pattern, showing a one-item copy-to-clipboard popup, and adding fragments to the
 * current activity. The fragment helpers fetch the activity from AppHolder's component on each
 * call and do nothing when there is none.
 */
package de.elmenex.messeapp.core.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.ColorResources;
import de.elmenex.messeapp.core.StringResourceIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UiHelper {

    public static final UiHelper instance = new UiHelper();

    /**
     * Non-String tags never match. Regex.matches needs the whole tag to match, so "field_.*"
     * matches "field_name" but not "my_field_name". The pattern is compiled anew on each call.
     */
    private boolean matchesTag(Object value, String tagRegex) {
        String tag = value instanceof String? (String)value : null;
        return tag != null && new Regex(tagRegex).matches(tag);
    }

    /**
     * Appends one button per value without removing existing children, so calling it twice on the
     * same group shows each value twice.
     */
    public <T> void populateRadioGroup(@NotNull RadioGroup radioGroup, @NotNull T[] possibleValues, T selectedValue){
        Intrinsics.checkNotNullParameter(radioGroup, "radioGroup");
        Intrinsics.checkNotNullParameter(possibleValues, "possibleValues");

        Context context = radioGroup.getContext();

        //styling of radio button
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_enabled}, // disabled
                new int[] { android.R.attr.state_enabled}
        };

        int default_color = context.getResources().getColor(ColorResources.colorAccent);

        // Both entries are colorAccent, so the tint is the same whether the button is enabled or
        // not.
        int[] colors = new int[] {
            default_color, context.getResources().getColor(ColorResources.colorAccent)
        };

        ColorStateList colorState = new ColorStateList(states, colors);

        for (T value : possibleValues) {
            RadioButton b = new RadioButton(context);
            // Each button needs its own id because RadioGroup.check selects by id.
            b.setId(AppUtils.generateViewId());
            CompoundButtonCompat.setButtonTintList(b, colorState);
            // A null element is labelled "null".
            b.setText(String.valueOf(value));
            radioGroup.addView(b);

            // areEqual handles nulls; if several values equal selectedValue, each check replaces
            // the previous one and the last stays selected.
            if (Intrinsics.areEqual(value,selectedValue)) {
                radioGroup.check(b.getId());
            }
        }
    }
    /**
     * Finds views in the given [root] view which have a tag matching the given [tagRegex].
     */
    @NotNull
    public List<View> findViewsByTag(@NotNull ViewGroup root, @NotNull String tagRegex) {
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(tagRegex, "tagRegex");

        List<View> list = new ArrayList();

        // Depth-first: the matching descendants of a child group enter the list before the child
        // itself, and root itself is never tested.
        for (int i = 0; i < root.getChildCount(); ++i) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                list.addAll(this.findViewsByTag((ViewGroup)child, tagRegex));
            }

            Intrinsics.checkNotNullExpressionValue(child, "child");
            Object tag = child.getTag();
            if (tag != null && this.matchesTag(tag, tagRegex)) {
                list.add(child);
            }
        }

        return list;
    }

    public void showCopyMenu(@NotNull Context context, @NotNull View anchor, @NotNull String clipboardLabel, @NotNull CharSequence text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(anchor, "");
        Intrinsics.checkNotNullParameter(clipboardLabel, "clipboardLabel");
        Intrinsics.checkNotNullParameter(text, "text");
        PopupMenu popup = new PopupMenu(context, anchor);
        // The menu has a single item, and clicking it copies the text.
        PopupMenu.OnMenuItemClickListener menuItemClickListener = new ClipboardMenuListener(context, clipboardLabel, text);
        popup.setOnMenuItemClickListener(menuItemClickListener);
        popup.getMenu().add(StringResourceIds.clipboard_popup_title);
        popup.show();
    }

    /**
     * Adds rather than replaces, so earlier fragments in the container stay beneath;
     * addToBackStack lets Back remove this one, and commit runs the transaction later, not at
     * once.
     */
    public void addFragmentToContainer(@NotNull Fragment fragment, @Nullable Bundle arguments, int containerId) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity activity = AppHolder.getComponent().activity();

        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

                if (fragmentManager != null) {
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "App.component.activity()\u2026FragmentManager ?: return");
                    // The given arguments are merged into any the fragment already has,
                    // overwriting matching keys, or become its arguments if it has none.
                    if (arguments != null) {
                        Bundle factoryArguments = fragment.getArguments();
                        if (factoryArguments != null) {
                            factoryArguments.putAll(arguments);
                        } else {
                            fragment.setArguments(arguments);
                        }
                    }

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    transaction.add(containerId, fragment).addToBackStack((String)null).commit();
                }

        }

    }

    public void addFragment(@NotNull Fragment fragment, @Nullable Bundle arguments) {
        // android.R.id.content is the activity's root content container.
        this.addFragmentToContainer(fragment, arguments , android.R.id.content);
    }

    private UiHelper() {}
}
