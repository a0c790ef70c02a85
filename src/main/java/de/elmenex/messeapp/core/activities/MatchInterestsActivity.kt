/*
 * Lets the user pick match interest categories in an embedded category list page, preselected from
 * the string array extra "MatchInterestsActivity.SelectedCategoryIds". Before finishing, it
 * returns the current selection under the same key with RESULT_OK, so the caller gets back the
 * updated set it passed in.
 */
package de.elmenex.messeapp.core.activities

import android.content.Intent
import de.elmenex.messeapp.core.StringResourceIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fairlist.sort.CategorySelectionMode
import de.elmenex.messeapp.core.fairlist.sort.MatchCategoryList
import de.elmenex.messeapp.core.list.PageItemEmbedder
import org.androidannotations.annotations.EActivity

@EActivity(resName = "activity_match_user_profile")
open class MatchInterestsActivity : BaseDrawerActivity() {
    private lateinit var interestsPageItem: MatchCategoryList
    private lateinit var embedder: PageItemEmbedder

    override fun afterViews() {
        super.afterViews()

        // Null when the extra is absent, and that null is passed straight to setSelectedIds.
        val selectedIds = intent.getStringArrayExtra("MatchInterestsActivity.SelectedCategoryIds")?.toHashSet()

        interestsPageItem = pageRepository.createMatchCategoriesListPageItem()
            .setSelectionMode(CategorySelectionMode.SELECTION_PERSIST_NONE).setSelectedIds(selectedIds).build()
        val totalFm = supportFragmentManager
        embedder = PageItemEmbedder(this, totalFm)
        embedder.embed(interestsPageItem, ViewIds.content_frame)
    }

    override fun getDefaultTitleRes(): Int {
        return StringResourceIds.fragment_match_profile_choose_interest_button
    }

    override fun onPreFinish() {
        val resultIntent = Intent()
        // Relies on afterViews having run; otherwise the lateinit interestsPageItem throws here.
        resultIntent.putExtra("MatchInterestsActivity.SelectedCategoryIds", interestsPageItem.selectedIds2.toTypedArray())
        setResult(RESULT_OK, resultIntent)
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }
}
