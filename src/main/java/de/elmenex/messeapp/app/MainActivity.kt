package de.elmenex.messeapp.app

import android.os.Bundle
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.activities.DashboardActivity

/**
 * The dashboard with its layout, as the generated subclass of an annotated activity sets it.
 */
class MainActivity : DashboardActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_dashboard)
        // afterViews2 finds the toolbar among the views, so the layout is set first.
        afterViews2()
    }
}
