/*
 * A fragment that adds view binding and click wiring to EmailActivationFragment, following the
 * AndroidAnnotations pattern. onCreate registers this fragment as a view-changed listener.
 * onCreateView supplies or inflates the root view. onViewCreated then fires the notifier, and
 * onViewChanged finds the privacy, activate and reset-password views, attaches their click
 * handlers and calls setupViews. internalFindViewById reads from the cached root view, so lookups
 * only work between onCreateView and onDestroyView. The nested builder packs the account email
 * into the arguments bundle and returns an instance of this subclass.
 */
package de.elmenex.messeapp.core.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountEmailActivationFragment extends EmailActivationFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    /**
     * Per-instance notifier: it holds this fragment as a listener and is fired once each time a
     * view is created.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static EmailActivationBuilder createBuilder() {
        return new EmailActivationBuilder();
    }

    /**
     * Must run while this fragment's notifier is installed as the current one, because the static
     * register call adds the listener to whichever notifier is current.
     */
    private void registerListenerAndLoad(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadArguments();
    }

    private void loadArguments() {
        Bundle args = this.getArguments();
        if (args != null && args.containsKey("accountEmail")) {
            args.getString("accountEmail");
        }
    }

    /**
     * Returns null before onCreateView and after onDestroyView, since rootView is null then.
     * Callers in onViewChanged therefore null-check every result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        return (view == null ? null : (T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so registration lands on it, then
        // restores the previous notifier after super.onCreate. This way registrations made
        // elsewhere are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.registerListenerAndLoad(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence. The layout is inflated only when
        // super returns null, with attach set to false because the fragment framework adds the
        // view to the container itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(LayoutIds.fragment_account_email_activation, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes internalFindViewById return null once the view hierarchy is
        // gone.
        this.rootView = null;
    }

    /**
     * Views missing from the layout are skipped without a listener. setupViews runs after the
     * click handlers are attached, once per view creation, including after a view is recreated.
     */
    @Override
    public void onViewChanged(HasViews view) {
        View _viewDataPrivacyAccept = view.internalFindViewById(ViewIds.data_privacy_accept);
        View _viewActivateButton = view.internalFindViewById(ViewIds.activate_button);
        View _viewResetPasswordText = view.internalFindViewById(ViewIds.reset_password_text);
        if (_viewDataPrivacyAccept != null) {
            _viewDataPrivacyAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountEmailActivationFragment.this.onPrivacyAcceptClick();
                }
            });
        }

        if (_viewActivateButton != null) {
            _viewActivateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountEmailActivationFragment.this.onActivateClick();
                }
            });
        }

        if (_viewResetPasswordText != null) {
            _viewResetPasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountEmailActivationFragment.this.onResetPasswordClick();
                }
            });
        }

        this.setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing here, after the root view is stored, calls onViewChanged with a view hierarchy
        // that lookups can search.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Arguments set here are read back under the same "accountEmail" key. build always creates the
     * AccountEmailActivationFragment subclass, even though its declared type is the base fragment.
     */
    public static class EmailActivationBuilder extends FragmentBuilder<EmailActivationBuilder, EmailActivationFragment> {
        public EmailActivationBuilder setAccountEmail(String accountEmail) {
            this.args.putString("accountEmail", accountEmail);
            return this;
        }

        @Override
        public EmailActivationFragment build() {
            AccountEmailActivationFragment fragment_ = new AccountEmailActivationFragment();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
