/*
 * Header for a person detail page that draws from a merged profile view of the person rather than
 * from the person itself. bindEntity stores that merged view and then runs the base binding. The
 * base binding calls the resolve methods for icon, title and subtitle and then
 * updateRequestButton, and each of these reads the stored view and throws if bindEntity has not
 * set it yet. The request button opens the connection request screen for the person's match
 * profile. It is shown only to a logged-in user viewing someone else's match profile that has no
 * relation yet.
 */
package de.elmenex.messeapp.core.view.collapsibleheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.elmenex.messeapp.core.activities.MatchConnectionRequestActivity_;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus;
import de.elmenex.messeapp.core.model.storage.Person;
import de.elmenex.messeapp.core.tools.EventTextFormatter;
import de.elmenex.messeapp.core.tools.PersonProfileView;
import de.elmenex.messeapp.core.network.ViewUtils;

import java.io.Closeable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PersonDetailHeaderView extends RequestButtonHeaderView<Person> implements Closeable {
    /**
     * Replaced on every bind; it stays null until the first bindEntity, and every reader throws an
     * uninitialized-property error in that state.
     */
    private PersonProfileView mergedPerson;
    /**
     * Reported through getRoundIcon, so person pictures are drawn round.
     */
    private final boolean roundIcon = true;

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.EntityHeaderView
    protected void bindEntity(@NotNull Person person) {
        Intrinsics.checkNotNullParameter(person, "entity");
        PersonProfileView mergedPerson = person.getOrderingPair();
        Intrinsics.checkNotNullExpressionValue(mergedPerson, "entity.toMergedPerson()");
        // Stored before the super call because the base binding reads it right away through the
        // resolve methods and updateRequestButton.
        this.mergedPerson = mergedPerson;
        super.bindEntity(person);
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.RequestButtonHeaderView
    protected void updateRequestButton(@NotNull Person person) {
        Intrinsics.checkNotNullParameter(person, "entity");
        PersonProfileView personProfileView = this.mergedPerson;
        if (personProfileView != null) {
            // May be null, in which case the click handler does nothing.
            final Person matchProfile = personProfileView.getMatchProfile();
            // Hidden first, so any failed condition below leaves it gone and the base binding
            // records that there is no button.
            ViewUtils.setGone(getRequestButton());
            getRequestButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Person person = matchProfile;
                    if (person != null) {
                        String realmId = person.getRealmId();
                        // Without a stored id no screen is opened, so the tap is ignored.
                        if (realmId != null) {
                            MatchConnectionRequestActivity_.getIntentBuilder(PersonDetailHeaderView.this.getContext()).setTargetPersonId(realmId).start();
                        }
                    }
                }
            });
            PersonProfileView personProfileView2 = this.mergedPerson;
            if (personProfileView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mergedPerson");
                throw null;
            } else if (personProfileView2.hasMatchProfile() && BackendHelper.instance.isLoggedIn()) {
                PersonProfileView personProfileView3 = this.mergedPerson;
                if (personProfileView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mergedPerson");
                    throw null;
                } else if (!personProfileView3.isOwnProfile()) {
                    PersonProfileView personProfileView4 = this.mergedPerson;
                    if (personProfileView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mergedPerson");
                        throw null;
                    } else if (personProfileView4.getConnectionStatus() == MatchConnectionStatus.UNRELATED) {
                        ViewUtils.setVisible(getRequestButton());
                        if (matchProfile != null) {
                            BackendHelper backendHelper = BackendHelper.instance;
                            String realmId = matchProfile.getRealmId();
                            Intrinsics.checkNotNullExpressionValue(realmId, "matchProfile.realmId");
                            // If the backend helper reports this id as pending, the button is
                            // shown disabled and dimmed with the progress bar, the same state an
                            // initiated request event produces.
                            if (backendHelper.isPending(realmId)) {
                                showRequestPending();
                            }
                        }
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mergedPerson");
            throw null;
        }
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.CollapsibleHeaderView
    public boolean getRoundIcon() {
        return this.roundIcon;
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.RequestButtonHeaderView
    @Nullable
    protected String resolveIconUrl(@NotNull Person person) {
        Intrinsics.checkNotNullParameter(person, "entity");
        PersonProfileView personProfileView = this.mergedPerson;
        if (personProfileView != null) {
            return personProfileView.getPictureUrl();
        }
        Intrinsics.throwUninitializedPropertyAccessException("mergedPerson");
        throw null;
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.RequestButtonHeaderView
    @Nullable
    protected String resolveSubtitle(@NotNull Person person) {
        Intrinsics.checkNotNullParameter(person, "entity");
        EventTextFormatter eventTextFormatter = EventTextFormatter.instance;
        PersonProfileView personProfileView = this.mergedPerson;
        if (personProfileView != null) {
            return eventTextFormatter.formatPersonSubtitle(personProfileView);
        }
        Intrinsics.throwUninitializedPropertyAccessException("mergedPerson");
        throw null;
    }

    @Override // de.elmenex.messeapp.core.view.collapsibleheader.RequestButtonHeaderView
    @Nullable
    protected String resolveTitle(@NotNull Person person) {
        Intrinsics.checkNotNullParameter(person, "entity");
        PersonProfileView personProfileView = this.mergedPerson;
        if (personProfileView != null) {
            // The title comes from the primary profile inside the merged view, not from the person
            // passed in.
            return personProfileView.getPrimaryProfile().getDisplayName();
        }
        Intrinsics.throwUninitializedPropertyAccessException("mergedPerson");
        throw null;
    }

    public PersonDetailHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public PersonDetailHeaderView(Context context, AttributeSet attributeSet, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i2);
    }

    public PersonDetailHeaderView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
