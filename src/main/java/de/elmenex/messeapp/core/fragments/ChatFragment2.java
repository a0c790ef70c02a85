/*
 * Chat fragment variant that reads an optional receiver id from its arguments and runs setupViews
 * once its view exists. onCreate installs this fragment's own view-change notifier while init_
 * reads the arguments and registers the fragment as a listener, then puts the previous notifier
 * back. onViewCreated fires that notifier, which calls onViewChanged and so setupViews. Instances
 * are meant to come from builder(), which stores the receiver id where injectExtras_ later finds
 * it.
 */
package de.elmenex.messeapp.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatFragment2 extends ChatFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Root view of the fragment; it is set in onCreateView and cleared in onDestroyView, so view
     * lookups fail outside that window.
     */
    private View contentView_;

    public static ChatFragment2.Builder builder() {
        return new ChatFragment2.Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_, because registerOnViewChangedListener attaches this fragment
        // to whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent class supplies no view of its own.
            contentView_ = inflater.inflate(LayoutIds.fragment_chat, container, false);
        }

        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's setup, so the views are in place when setupViews is reached
        // through onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes internalFindViewById return null until a new view is
        // created.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupViews();
    }

    private void injectExtras_() {
        Bundle args = this.getArguments();
        if (args!= null) {
            if (args.containsKey("receiverId")) {
                // The field is left untouched when the key is absent or there are no arguments at
                // all.
                this.receiverId = args.getString("receiverId");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    public static class Builder
            extends FragmentBuilder<Builder, ChatFragment> {


        @Override
        public ChatFragment build() {
            ChatFragment2 fragment_ = new ChatFragment2();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ChatFragment2.Builder receiverId(String receiverId) {
            // Stored under the same key that injectExtras_ reads when the fragment is created.
            args.putString("receiverId", receiverId);
            return this;
        }

    }

}
