package de.elmenex.messeapp.app

import android.os.Bundle
import de.elmenex.messeapp.core.activities.BaseLaunchActivity

/**
 * The launcher: selects the fair, has its data updated when needed and forwards to the dashboard.
 */
class LaunchActivity : BaseLaunchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fair is selected before a first update loads its data into its folder.
        topics.getOrSelectTopic()
        // Each start goes to the selected fair's dashboard, as with one fair; the fairs menu
        // switches between the configured fairs.
        hasSingleEntry = true
        // Both flags are set after the base start-up, so these values replace any it set.
        hasMultipleEntries = false
    }
}
