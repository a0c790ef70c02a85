package lib.android.base.common.event.app;

/**
 * Posted on the event bus once new sponsor data has been stored, so shown banners are reloaded.
 */
public class SponsorUpdateFinishedEvent {
}
