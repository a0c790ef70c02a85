/*
 * Concrete subclass of AccountInfoFragment that does the view and argument wiring its annotations
 * ask for. onCreate installs its own OnViewChangedNotifier while it registers itself and reads
 * arguments, then restores the previous notifier. onCreateView keeps the content view, inflating
 * fragment_account_info when the superclass supplies none. onViewCreated fires the notifier, which
 * is when onViewChanged attaches the register click handler. The nested Builder stores
 * hideRegisterButton in an arguments Bundle that readArguments_ later copies into the field.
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

public final class AccountInfoFragmentViews extends AccountInfoFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Root of this fragment's layout, set in onCreateView and nulled in onDestroyView. While it is
     * unset, internalFindViewById returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes registerOnViewChangedListener in init_ attach this
        // fragment to its own notifier. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
            .replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so hideRegisterButton already holds the argument value when
        // later lifecycle methods read it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // With attachToRoot false, the inflated layout is not added to the container here; the
        // fragment system does that with the returned view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(LayoutIds.fragment_account_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View registerButton = hasViews.internalFindViewById(ViewIds.register_button);
        // If the layout has no register button, no listener is set.
        if (registerButton != null) {
            registerButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AccountInfoFragmentViews.this.onRegisterButtonClick();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has filled in the info text. Each new view gets its click
        // handler bound again here.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class Builder
        extends
        FragmentBuilder<Builder, AccountInfoFragment>
    {

        @Override
        public AccountInfoFragment build() {
            AccountInfoFragmentViews fragment = new AccountInfoFragmentViews();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder setHideRegisterButton(boolean hideRegisterButton) {
            // This key must match the one readArguments_ looks up.
            args.putBoolean("hideRegisterButton", hideRegisterButton);
            return this;
        }

    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Without the key, the field keeps its default false, so the register button stays
            // visible.
            if (args.containsKey("hideRegisterButton")) {
                hideRegisterButton = args.getBoolean("hideRegisterButton");
            }
        }
    }

}
