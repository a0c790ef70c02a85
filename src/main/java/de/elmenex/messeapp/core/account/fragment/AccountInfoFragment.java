/*
 * Shows the account information screen. When the view is created, it renders an HTML info string
 * into the info text view, choosing the HTML parsing call by platform level. On each resume it
 * hides the register button if the hideRegisterButton argument is set. Tapping register opens the
 * account activation page in its INIT state with no email. View lookups go through a per-fragment
 * map that onDestroyView empties, so a recreated view never reuses references into the old view
 * tree.
 */
package de.elmenex.messeapp.core.account.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.activities.AccountActivationActivity;
import de.elmenex.messeapp.core.fragments.BaseFragment;
import de.elmenex.messeapp.core.matchpageitems.AccountActivationPageItemBuilder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.network.ViewUtils;

import java.util.HashMap;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EFragment(resName = "fragment_account_info")
public class AccountInfoFragment extends BaseFragment {

    /**
     * Set from the fragment arguments before onCreate finishes. It is read only in onResume, so
     * the button is hidden on every resume, not just once.
     */
    @FragmentArg
    protected boolean hideRegisterButton;
    /**
     * Maps a view id to the view found under it. findCachedViewById creates it lazily and
     * onDestroyView empties it.
     */
    private HashMap viewCache;

    @Override
    protected int getTitleResId() {
        return StringResourceIds.fragment_account_info_title;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (hideRegisterButton) {
            Button registerButton = (Button) findCachedViewById(ViewIds.register_button);
            ViewUtils.setGone(registerButton);
        }
    }

    @Click(resName = "register_button")
    protected final void onRegisterButtonClick() {
        AccountActivationPageItemBuilder builder = pageManager.createAccountActivationPageItem();

        // INIT with a null email starts activation from the beginning, unlike the ENTER_TOKEN
        // path, which carries the entered address.
        builder.setActivationState(AccountActivationActivity.ActivationState.INIT);
        builder.setEmail(null);
        // opens the page with the default value for the second parameter
        builder.build().displayPage();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String txtStr = AppUtils.getHtmlString(StringResourceIds.fragment_account_info_info_text);
        TextView infoText = (TextView) findCachedViewById(ViewIds.info_text);

        // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices fall back to the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            infoText.setText(Html.fromHtml(txtStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            infoText.setText(Html.fromHtml(txtStr));
        }
    }

    public void clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // looks up a view of the fragment's content and caches it until the view is destroyed
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null lookup result is also stored, but since get then returns null, the search is
        // simply repeated next time.
        if (view == null) {
            View contentView = getView();
            // Before onCreateView or after the view is destroyed, getView is null, so null is
            // returned and nothing is cached.
            if (contentView == null) {
                return null;
            }
            view = contentView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the destroyed view tree, so the next view is
        // searched afresh.
        clearFindViewByIdCache();
    }
}
