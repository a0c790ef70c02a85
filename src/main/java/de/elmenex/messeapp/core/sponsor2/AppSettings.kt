/*
 * Serves sponsor banners to the banner engine and builds banner configurations for sponsor places.
 * The create methods look up a sponsor place by its label through the repository, saving a new one
 * if none exists, and copy its stored timing or position settings into a BannerConfig, falling
 * back to AppConfig values. When the engine later asks for sponsors, loadSponsors reads the
 * matching place and its sponsors from the current drawer activity's Realm and turns them into
 * shuffled BannerItems. The shown and click callbacks report to AnalyticsTracker, and a click is
 * then handed to ActionHandler.
 */
package de.elmenex.messeapp.core.sponsor2

import app.store.EntityType
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppConfig
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.injection.PageManager
import de.elmenex.messeapp.core.model.UserContentUtils
import de.elmenex.messeapp.core.sponsor.Sponsor
import de.elmenex.messeapp.core.sponsor.SponsorMultiBindingContent
import de.elmenex.messeapp.core.sponsor.SponsorBindingConfig as SponsorPlace
import de.elmenex.messeapp.core.sponsor.SponsorPlaceRepository
import de.elmenex.messeapp.core.tools.ActionHandler
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.module.android.bannerengine.BannerConfig
import de.elmenex.module.android.bannerengine.BannerItem
import de.elmenex.module.android.bannerengine.handler.BannerHandler
import io.realm.Realm

/**
 * Implementation of banner engine BannerHandler. Accesses sponsorPlaceRepository to obtain sponsor config, loads sponsors and tracks banner views and clicks.
 */

class AppSettings(pageManager: PageManager) : BannerHandler {
    override fun loadSponsors(bannerPlace: BannerConfig): List<BannerItem> {
        // Sponsors are read from the current drawer activity's Realm, so with no such activity or
        // no open Realm the banner gets an empty list instead of failing.
        val activity = AppHolder.getComponent().currentDrawerActivity()
        if (activity == null) return emptyList()

        val realm = activity.realm
        if (realm == null) return emptyList()
        // The banner's name is matched against the place's realmId, which is the same label the
        // create methods store through getOrCreateSponsorPlace.
        val sponsorConfig = realm.where(SponsorPlace::class.java)
                .equalTo("realmId", bannerPlace.getName())
                .findFirst()
        if (sponsorConfig == null) return emptyList()

        val sponsors: List<Sponsor> = collectSponsors(sponsorConfig, realm)

        val result = mutableListOf<BannerItem>()
        for (sponsor in sponsors) {
            // The image path is the app's image base path with the sponsor image's name appended,
            // where the file download stores it.
            result.add(BannerItem(sponsor.id, AppUtils.imageBasePath() + sponsor.logo.imageName, bannerPlace).apply {
                link = sponsor.link
                target = sponsor.target
            })
        }
        // Shuffling on every load gives the sponsors of one place a new random order each time.
        result.shuffle()
        return result
    }

    override fun onSponsorShown(banner: BannerItem) {
        banner.let {
            // The shown event carries the place URL and the banner id, each prefixed with
            // "sponsor_".
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.SPONSOR_SHOWED, "sponsor_${it.place.url}", "sponsor_${it.bannerId}")
        }
    }

    override fun onSponsorClick(banner: BannerItem) {
        banner.let {
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.UserAction.SPONSOR_CLICKED, "", "sponsor_${it.bannerId}")
            // The click is tracked with an empty second field and the banner id, and then the
            // banner's target and link decide which action follows.
            ActionHandler.reactOnActionKind(null, it.target, it.link)
        }
    }

    @JvmOverloads
    fun createIntervalBanner(positionLabel: String?, sponsorPlaceKind: String, swipeDetection: Boolean = true): BannerConfig? {
        var bannerConfig: BannerConfig? = null

        if (positionLabel != null) {
            val sponsorPlace: SponsorPlace = getOrCreateSponsorPlace(positionLabel, sponsorPlaceKind)
            bannerConfig = BannerConfig(positionLabel, sponsorPlaceKind, swipeDetection).apply {
                setLongProperty(BannerConfig.BannerProperty.SWITCH_INTERVAL, sponsorPlace.getLongSetting(BannerConfig.BannerProperty.SWITCH_INTERVAL, AppConfig.getInstance().maxSearchResults.toLong()))
            }
        }

        return bannerConfig
    }

    fun createSandwichBanner(positionLabel: String?): BannerConfig? {
        var bannerConfig: BannerConfig? = null
        if (positionLabel != null) {
            val sponsorPlace = getOrCreateSponsorPlace(positionLabel, "SponsorSandwichBanner")
            bannerConfig = BannerConfig(positionLabel, "SponsorSandwichBanner", false).apply {
                // Sandwich banners take a first index and a frequency from the place, defaulting
                // to AppConfig's gridColumns and pageSize, and have swipe detection off.
                setLongProperty(BannerConfig.BannerProperty.FIRST_INDEX, sponsorPlace.getLongSetting(BannerConfig.BannerProperty.FIRST_INDEX, AppConfig.getInstance().gridColumns.toLong()))
                setLongProperty(BannerConfig.BannerProperty.FREQUENCY, sponsorPlace.getLongSetting(BannerConfig.BannerProperty.FREQUENCY, AppConfig.getInstance().pageSize.toLong()))
            }
        }
        return bannerConfig
    }

    fun createSplashscreenBanner(positionLabel: String?): BannerConfig? {
        var bannerConfig: BannerConfig? = null
        if (positionLabel != null) {
            val sponsorPlace = getOrCreateSponsorPlace(positionLabel, "SponsorSplashscreen")
            bannerConfig = BannerConfig(positionLabel, "SponsorSplashscreen", false).apply {
                // Splash banners take a display time and a delay from the place, defaulting to
                // AppConfig's maxLinkColumns and cacheTimeoutSeconds.
                setLongProperty(BannerConfig.BannerProperty.DISPLAY_TIME, sponsorPlace.getLongSetting(BannerConfig.BannerProperty.DISPLAY_TIME, AppConfig.getInstance().maxLinkColumns.toLong()))
                setLongProperty(BannerConfig.BannerProperty.DELAY, sponsorPlace.getLongSetting(BannerConfig.BannerProperty.DELAY, AppConfig.getInstance().cacheTimeoutSeconds.toLong()))
            }
        }
        return bannerConfig
    }

    /**
     * Returns the stored place for the label, or creates, saves and returns a new one labelled
     * with kind; use closes the repository on both paths. For "hall_3" a new place gets code
     * "hall", while a label without "_" leaves code unset.
     */
    private fun getOrCreateSponsorPlace(positionLabel: String, kind: String): SponsorPlace {
        val sponsorPlaceRepository = SponsorPlaceRepository.builder().withSource(EntityType.SPONSOR).build()

        sponsorPlaceRepository.use { repository ->
            return repository.findByRealmId(positionLabel)
                    ?: SponsorPlace(positionLabel).also { sponsorPlace ->
                        if (positionLabel.contains("_")) {
                            sponsorPlace.code = positionLabel.substring(0, positionLabel.indexOf("_"))
                        }
                        sponsorPlace.label = kind
                        repository.save(sponsorPlace)
                    }
        }
    }

    /**
     * Direct sponsors are those whose sponsorPlace realmId equals this place's. Sponsors with no
     * sponsorPlace are added only when shouldAddMultiBound allows it, and then only if some
     * include pattern matches the place and no exclude pattern does.
     */
    private fun collectSponsors(sponsorConfig: SponsorPlace, realm: Realm): List<Sponsor> {
        val directSponsors: List<Sponsor>
                = realm.where(Sponsor::class.java)
                .equalTo(UserContentUtils.joinWithDots("sponsorPlace", "realmId"), sponsorConfig.realmId)
                .findAll()

        if (!shouldAddMultiBound(sponsorConfig, directSponsors))
            return directSponsors

        val result = ArrayList(directSponsors)
        val multiBoundSponsors: List<Sponsor>
                = realm.where(Sponsor::class.java)
                .isNull("sponsorPlace")
                .findAll()

        result.addAll(multiBoundSponsors
                .filter { sponsor ->
                    sponsor.includes.any {
                        matchesSponsorPlace(it, sponsorConfig)
                    }.let { matchesForInclude ->
                        sponsor.excludes.any {
                            matchesSponsorPlace(it, sponsorConfig)
                        }.let { matchesForExclude ->
                            matchesForInclude && !matchesForExclude
                        }
                    }
                })

        return result
    }

    /**
     * ADDITIVE always merges unbound sponsors, OVERRIDE merges them only when the place has no
     * direct sponsors, and any other mode keeps the direct sponsors alone.
     */
    private fun shouldAddMultiBound(sponsorConfig: SponsorPlace, directSponsors: List<Sponsor>) =
            sponsorConfig.multiSponsorBindingMode == SponsorPlace.MultiSponsorBindingMode.ADDITIVE ||
                    (sponsorConfig.multiSponsorBindingMode == SponsorPlace.MultiSponsorBindingMode.OVERRIDE
                            && directSponsors.size == 0)

    private fun matchesSponsorPlace(mbContent: SponsorMultiBindingContent, sponsorPlace: SponsorPlace): Boolean {
        // The wildcard pattern becomes a regex by escaping dots and turning "*" into ".*":
        // "hall.*" becomes "hall\..*", which matches the whole realmId "hall.3". The place kind
        // must also be equal.
        mbContent.sponsorPlacePattern.replace(".", "\\.").replace("*", ".*").toRegex().let { placePattern ->
            return mbContent.placeKind == sponsorPlace.placeKind && placePattern.matches(sponsorPlace.realmId)
        }
    }
}
