/*
 * The companion class for AccountTokenFragment, following the AndroidAnnotations pattern. It
 * copies the "accountEmail" argument into the email field during onCreate, before the superclass
 * runs. It supplies or inflates the token layout in onCreateView. On onViewCreated it fires its
 * notifier, so onViewChanged attaches the login, other-address and resend click handlers and then
 * calls setupViews. internalFindViewById depends on rootView, which is set in onCreateView and
 * cleared in onDestroyView. AccountTokenBuilder is the way to create the fragment with its email
 * argument.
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

public final class AccountTokenFragmentGenerated extends AccountTokenFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    /**
     * Holds this fragment as its listener; it is fired once per view creation from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static AccountTokenBuilder createBuilder() {
        return new AccountTokenBuilder();
    }

    private void registerListenerAndLoad(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are loaded here, inside onCreate and before super.onCreate. The email is
        // therefore in place before any view setup reads it.
        this.loadArguments();
    }

    private void loadArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("accountEmail")) {
                // When the key is absent, email keeps the empty string assigned by the
                // AccountTokenFragment constructor.
                this.email = args.getString("accountEmail");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        // Null before onCreateView and after onDestroyView. This is why each lookup in
        // onViewChanged is null-checked.
        return (view == null ? null : (T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the static register call adds this fragment to
        // it, then restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.registerListenerAndLoad(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the superclass returns no view. Attach is false because
        // the fragment framework adds the view to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(LayoutIds.fragment_account_token, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    /**
     * Any button absent from the layout gets no handler. setupViews runs last, so the email text
     * and token listeners are set on every view creation.
     */
    @Override
    public void onViewChanged(HasViews view) {
        View _viewLoginButton = view.internalFindViewById(ViewIds.login_button);
        View _viewOtherEmailAddressButton = view.internalFindViewById(ViewIds.other_email_address_button);
        View _viewResendCodeButton = view.internalFindViewById(ViewIds.resend_code_button);
        if (_viewLoginButton != null) {
            _viewLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountTokenFragmentGenerated.this.onLoginClicked();
                }
            });
        }

        if (_viewOtherEmailAddressButton != null) {
            _viewOtherEmailAddressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountTokenFragmentGenerated.this.onOtherEmailClicked();
                }
            });
        }

        if (_viewResendCodeButton != null) {
            _viewResendCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountTokenFragmentGenerated.this.onResendCodeClicked();
                }
            });
        }

        this.setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Stores the email under "accountEmail", the key loadArguments reads. build returns this
     * subclass so that the bindings above take effect.
     */
    public static class AccountTokenBuilder extends FragmentBuilder<AccountTokenBuilder, AccountTokenFragment> {
        public AccountTokenBuilder setAccountEmail(String accountEmail) {
            this.args.putString("accountEmail", accountEmail);
            return this;
        }

        @Override
        public AccountTokenFragment build() {
            AccountTokenFragment fragment_ = new AccountTokenFragmentGenerated();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
