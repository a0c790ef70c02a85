package de.elmenex.messeapp.app

import de.elmenex.messeapp.core.activities.BaseLaunchActivity

/**
 * The launcher: selects the fair, has its data updated when needed and forwards to the dashboard.
 */
class LaunchActivity : BaseLaunchActivity()
