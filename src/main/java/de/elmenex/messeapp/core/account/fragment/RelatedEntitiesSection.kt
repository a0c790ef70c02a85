/*
 * Shows the group list of the stored user profile on the profile screen by reusing the
 * person-detail groups presenter. If no profile is stored, the section hides itself. Otherwise it
 * builds a person detail page item that serves only as the presenter's data source.
 */
package de.elmenex.messeapp.core.account.fragment

import android.view.ViewGroup
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.activities.BaseDrawerActivity
import de.elmenex.messeapp.core.fragments.detailpage.BasePresenter
import de.elmenex.messeapp.core.fragments.detailpage.EntityListSection
import de.elmenex.messeapp.core.fragments.detailpage.PersonGroupsSection
import de.elmenex.messeapp.core.network.ViewUtils

class RelatedEntitiesSection(activity: BaseDrawerActivity) : ProfileSection<Any>(activity) {

    override fun getLayoutResId(): Int {
        return LayoutIds.profile_section_related_entities
    }

    override fun onViewBound() {
        // This is null when no user profile is stored, and the section is then hidden rather than
        // rendering an empty list.
        val matchringProfileId = AppHolder.component
                .userProfileStore
                .userProfile?.id

        if (matchringProfileId == null) {
            ViewUtils.setGone(view)
            return
        }

        // The page is built but never displayed here; it only supplies the reader for the
        // presenter below.
        val fragment = AppHolder.component.pageManager()
                .createPersonDetailsPageItem()
                .withPersonId(matchringProfileId)
                .build()

        val presenter: BasePresenter = PersonGroupsSection(fragment.getReader(EntityListSection.CellDataKey::class.java, Any::class.java), LayoutIds.profile_section_list)
        presenter.attach(activity, fragment, view as ViewGroup, 5)
    }

}
