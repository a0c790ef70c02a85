/*
 * Turns a request to open a page into one of two things: a fragment transaction in the current
 * host activity, or a hop to another activity. The open methods and displayPage set the root flag
 * and call navigate. navigate registers the page with the PageManager, then either runs showPage
 * or opens an activity page. showPage checks login, tracks the screen, clears the back stack for
 * root pages and replaces the container fragment. Subclasses supply createFragment and
 * getTrackingKey, and can hook into onPrepare and calculateBubbleCount.
 */
package de.elmenex.messeapp.core.injection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.activities.CoreMainActivity_;
import de.elmenex.messeapp.core.di.AppComponent;
import de.elmenex.messeapp.core.di.ListComponent;
import de.elmenex.messeapp.core.di.module.DetailPageHolder;
import de.elmenex.messeapp.core.events.RequestResult;
import de.elmenex.messeapp.core.fragments.FragmentNavigator;
import de.elmenex.messeapp.core.matchpageitems.AccountActivationPageItemBuilder;
import de.elmenex.messeapp.core.pageitem2.ActivityPageItemBuilder;
import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.match.data.UserProfile;
import de.elmenex.messeapp.core.requests.RequestCode;
import de.elmenex.messeapp.core.context.ShareContext;

import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PageItem {

  private static final String TAG = "PageItem";
  /**
   * Keys that applyArguments and setViewPagerPage write into pageArguments, which is then merged
   * into each fragment's arguments. Extra params sit in a nested bundle under PAGE_ARGUMENTS.
   */
  private static final String PAGE_ARGUMENTS = "extraParams";
  private static final String PAGE_TITLE = "pi_pageTitle";
  private static final String PAGE_ID = "PageItem.pageId";
  private static final String ROOT_PAGE = "PageItem.isRootPage";
  private static final String IS_VIEW_PAGER_PAGE = "isViewPagerPage";
  private static final String SHARE_CONTEXT_ID = "shareContextId";
  private static final int MAX_PAGE_TAG = Integer.MAX_VALUE;

  /**
   * Static, so tags are unique across all page items until the counter wraps. From
   * Integer.MIN_VALUE the first step gives (MIN_VALUE + 1) % MAX_VALUE = -MAX_VALUE % MAX_VALUE =
   * 0, so the first tag is fragment_0.
   */
  private static int pageCounter = Integer.MIN_VALUE;

  @Nullable private Class<? extends BaseDrawerActivity> activityClass;
  @Nullable private String badgeLabel;
  @Nullable private String customTitle;
  @Nullable private String fragmentTag;
  @Nullable private String pageId;
  @Nullable private String pageTitle;
  @Nullable private String parentTag;
  @Nullable private PageItem parentPage;
  @Nullable private ShareContext shareContext;
  private int bubbleCount;
  private boolean embedded;
  private boolean destroyed;
  /**
   * Read by isNotReady through isEnabled. While it reports false, updateBubbleCount does nothing
   * and getBubbleLabel returns null.
   */
  private boolean enabled;
  private boolean resumed;
  /**
   * Set by the open methods before navigate. A root page clears the back stack and is not added to
   * it, and a failed login on a root page finishes its activity.
   */
  private boolean rootPage;
  /**
   * When true, isMatchReady needs a backend login, and showPage sends the user to the account
   * activation page instead.
   */
  private boolean matchRequired;
  private boolean viewPagerPage;
  /**
   * Builds up across displays: applyArguments writes into it each time and copies it into every
   * new fragment.
   */
  @NotNull private Bundle pageArguments = new Bundle();
  @NotNull private final Lazy<ListComponent> pageComponent =
    LazyKt.lazy(new PageComponentInitializer());
  /**
   * Receives the root flag just before showPage. Exceptions it throws are logged and swallowed in
   * runBeforeDisplay.
   */
  private Consumer<Boolean> beforeDisplayConsumer;

  protected PageItem() {

    // Pages open in CoreMainActivity_ unless setActivityClass or an override of
    // getDefaultActivityClass changes it.
    activityClass = CoreMainActivity_.class;
  }

  // Bit 0 of defaultsMask selects the default activity class instead of the given one.
  public static void displayPageWithDefaults(PageItem pageItem, Class activityClass, int defaultsMask, Object o) {

    // Any non-null trailing argument is rejected.
    if (o != null) {
      throw new UnsupportedOperationException(
        "Super calls with default arguments not supported in this target, function: displayPage");
    }

    // displayPage and ensureLoggedIn both pass mask 1. The given class is then ignored, and the
    // page opens as non-root in getDefaultActivityClass.
    pageItem.openDirect((defaultsMask & 1) != 0 ? pageItem.getDefaultActivityClass() : activityClass);
  }

  @Nullable protected abstract String getTrackingKey();

  @NotNull protected abstract Fragment createFragment();

  @Nullable
  public String nextFragmentTag() {

    // Never overflows: the largest sum is MAX_VALUE - 1 + 1 = MAX_VALUE, which wraps to 0. The tag
    // is also kept in fragmentTag, so getFragmentTag returns the last tag issued.
    pageCounter = (pageCounter + 1) % MAX_PAGE_TAG;
    fragmentTag = "fragment_" + pageCounter;

    return fragmentTag;
  }

  public final void setParentPage(@Nullable final PageItem parentPage) {

    this.parentPage = parentPage;
  }

  public final void destroy() {

    onDestroyInternal();

    // Only the base onDestroyInternal sets destroyed, so an override that skips the super call
    // makes destroy throw.
    if (!destroyed) {
      throw new IllegalStateException(
        "you must call super.onDestroy()".toString());
    }

    Log.d(TAG, "page item " + pageId + " destroyed");
  }

  public int getSortOrder() {
    return -1;
  }

  public final void setMatchRequired(final boolean required) {

    matchRequired = required;
  }

  protected void showPage(@Nullable final Class<? extends BaseDrawerActivity> activityClass) {

    // When login is needed, ensureLoggedIn has already shown the activation page and queued a
    // retry through LoginResultSubscriber, so nothing is shown now.
    if (!ensureLoggedIn(activityClass)) {
      return;
    }

    final FragmentNavigator navigator = AppHolder.getComponent().fragmentManager();
    final FragmentManager fragmentManager;
    final FragmentManager manager = navigator.getFragmentManager();

    // With no fragment manager the page is neither shown nor tracked.
    if (manager == null) {
      return;
    }

    fragmentManager = manager;

    trackPage();

    // Root pages first clear the whole back stack and are not added to it, so Back leaves the root
    // page instead of returning to earlier pages.
    if (rootPage) {
      fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    showFragment(fragmentManager, !rootPage);
  }

  public final void setShareContext(@Nullable final ShareContext shareContext) {

    this.shareContext = shareContext;
  }

  @CallSuper
  public void onStart() {
  }

  @CallSuper
  public void onStop() {
  }

  @CallSuper
  protected void onDestroyInternal() {

    // Subclasses may register the page itself with EventBus. It is unregistered here, before the
    // flag that lets destroy pass is set.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

    destroyed = true;
  }

  @CallSuper
  public void onPause() {
    resumed = false;
  }

  @CallSuper
  public void onResume() {
    resumed = true;
  }

  private void runBeforeDisplay() {

    try {
      if (beforeDisplayConsumer != null) {
        beforeDisplayConsumer.accept(rootPage);
      }
    } catch (Exception e) {
      Log.e(TAG, "error during execution of beforeDisplayConsumer", e);
    }
  }

  private boolean isNotReady() {
    // Both checks must pass. The default isEnabledCheck just repeats isEnabled, so subclasses
    // override it to add conditions.
    return !isEnabled() || !isEnabledCheck();
  }

  /**
   * Hook for updateBubbleCount. Any Throwable it throws is logged and counted as 0.
   */
  protected int calculateBubbleCount() throws Throwable {

    return 0;
  }

  @CallSuper
  public void onAttach() {
  }

  @CallSuper
  public void onDetach() {
  }

  protected void onPrepare() {
  }

  public final boolean isMatchReady() {

    // True when the page needs no match login or the backend reports that the user is logged in.
    return !matchRequired || BackendHelper.Companion.isLoggedIn();
  }

  private void trackPage() {

    final String trackingKey = getTrackingKey();

    if (trackingKey != null) {
      AnalyticsTracker.getInstance().trackScreen(trackingKey, getPageTitle());
    }
  }

  private void showFragment(final FragmentManager fragmentManager, boolean addToBackStack) {

    onPrepare();

    final Fragment fragment = createFragment();
    final String tag;
    final int containerViewId;

    applyArguments(fragment);

    final FragmentTransaction transaction = fragmentManager.beginTransaction();

    // The fragment, its arguments and the tag are all made before the container check, so a
    // missing container still advances the tag counter.
    tag = nextFragmentTag();

    final BaseDrawerActivity activity = getActivity();

    containerViewId = activity != null ? activity.getContentViewId() : 0;

    // With no host activity or no valid container id, the transaction is dropped without commit
    // and nothing is shown.
    if (containerViewId <= 0) {
      return;
    }

    transaction.replace(containerViewId, fragment, tag);

    if (addToBackStack) {
      transaction.addToBackStack(tag);
    }

    transaction.commit();
  }

  protected void navigate(@Nullable final Class<? extends BaseDrawerActivity> activityClass) {

    final PageManager manager = AppHolder.getComponent().getDataStore();

    // Pages the PageManager does not know yet are registered with it before they are shown.
    if (!manager.isPageItemRegistered(this)) {
      manager.registerGeneratedIdPageItem(this);
    }

    final BaseDrawerActivity activity = getActivity();

    // Stays in the current activity when there is no activity, no target class, or the current
    // class equals or is a superclass of the target. For example, current CoreMainActivity_ with
    // target CoreMainActivity_ stays, while an unrelated target takes the else branch.
    if (activity == null || activityClass == null || activity.getClass().isAssignableFrom(activityClass)) {

      runBeforeDisplay();
      showPage(activityClass);

    } else {

      // Otherwise an activity page is opened. It starts the target activity with this page's id
      // under PageItem.targetPageId and request code 1.
      final ActivityPageItemBuilder builder = manager.createActivityPageItem();
      final Intent packageContext = new Intent(activity, activityClass).putExtra("PageItem.targetPageId", pageId);

      builder.withIntent(packageContext);
      builder.withRequestCode(1);
      builder.build().openDirect(activityClass);
    }
  }

  public final void setExtraParams(@NotNull final Map<String, String> stringParams) {

    Bundle extraParams;

    extraParams = pageArguments.getBundle(PAGE_ARGUMENTS);

    if (extraParams == null) {
      extraParams = new Bundle();
    }

    // Merges into the existing nested bundle: keys given here take the new value and others stay.
    // For example, existing {a=1} plus {a=2, b=3} gives {a=2, b=3}.
    for (String key : stringParams.keySet()) {
      extraParams.putString(key, stringParams.get(key));
    }

    pageArguments.putBundle(PAGE_ARGUMENTS, extraParams);
  }

  public final void setBubbleCount(int value) {

    bubbleCount = value;
  }

  public final void setBadgeLabel(@Nullable final String label) {

    badgeLabel = label;
  }

  public void setCustomTitle(@Nullable final String title) {

    customTitle = title;
  }

  protected void setActivityClass(@Nullable final Class<? extends BaseDrawerActivity> activityClass) {

    this.activityClass = activityClass;
  }

  public final void setEmbedded(boolean embedded) {

    this.embedded = embedded;
  }

  public final void setFragmentTag(@Nullable final String tag) {

    fragmentTag = tag;
  }

  public final void setParentTag(@Nullable final String tag) {

    parentTag = tag;
  }

  public final void setPageId(@Nullable final String pageId) {

    this.pageId = pageId;
  }

  public void setPageTitle(@Nullable final String title) {

    pageTitle = title;
  }

  /**
   * The open methods differ only in root flag and target class. openAsRoot and openInActivity open
   * as root, and openDirect opens a stacked page.
   */
  public final void openAsRoot() {

    rootPage = true;
    navigate(getDefaultActivityClass());
  }

  public final void setViewPagerPage(final boolean viewPagerPage) {

    this.viewPagerPage = viewPagerPage;
    // Also written to pageArguments so the fragment learns it. applyArguments then skips the title
    // for such pages.
    pageArguments.putBoolean(IS_VIEW_PAGER_PAGE, viewPagerPage);
  }

  public final void openInActivity(@NotNull final Class<? extends BaseDrawerActivity> activityClass) {

    rootPage = true;
    navigate(activityClass);
  }

  public final void displayPage() {
    displayPageWithDefaults(this, null, 0x1, null);
  }

  public final void openDirect(@Nullable final Class<? extends BaseDrawerActivity> activityClass) {

    rootPage = false;
    navigate(activityClass);
  }

  public final void updateBubbleCount() {

    // A page that is not ready keeps its previous count.
    if (isNotReady()) {
      return;
    }

    int count;

    try {
      count = calculateBubbleCount();
    } catch (Throwable t) {
      Log.e(TAG, "failed to calculate bubble count for " + pageId, t);
      count = 0;
    }

    setBubbleCount(count);
  }

  @Nullable
  protected final BaseDrawerActivity getActivity() {

    return AppHolder.getComponent().getActiveHost();
  }

  @Nullable
  protected final BaseDrawerActivity getActivity2() {

    return getActivity();
  }

  public final int getBubbleCount() {
    return bubbleCount;
  }

  @Nullable
  public final String getBubbleLabel() {

    if (isNotReady()) {
      return null;
    }

    // Zero or negative counts show no label, and counts above 99 are capped. For example, 7 gives
    // "7" and 150 gives "99+".
    if (bubbleCount <= 0) {
      return null;
    }

    return bubbleCount > 99 ? "99+" : String.valueOf(bubbleCount);
  }

  @Nullable
  public final String getBadgeLabel() {
    return badgeLabel;
  }

  @Nullable
  public String getTitle() {

    // A custom title, once set, wins over the page title even when it is empty.
    return customTitle == null ? getPageTitle() : customTitle;
  }

  @Nullable
  protected Class<? extends BaseDrawerActivity> getDefaultActivityClass() {

    return activityClass;
  }

  protected final boolean isRootPage() {
    return rootPage;
  }

  @NotNull
  public final Bundle getPageArguments() {
    return pageArguments;
  }

  @Nullable
  public final String getFragmentTag() {
    return fragmentTag;
  }

  @Nullable
  public final String getParentTag() {
    return parentTag;
  }

  @Nullable
  public final String getPageId() {
    return pageId;
  }

  @Nullable
  public String getPageTitle() {
    return pageTitle;
  }

  @Nullable
  public final PageItem getParentPage() {
    return parentPage;
  }

  protected boolean isEnabledCheck() {
    return isEnabled();
  }

  public boolean isEnabled() {
    return enabled;
  }

  public final boolean isEmbedded() {
    return embedded;
  }

  public final boolean isViewPagerPage() {

    return viewPagerPage;
  }

  public final boolean isResumed() {
    return resumed;
  }

  @NotNull
  public final ListComponent getPageComponent() {

    return pageComponent.getValue();
  }

  /**
   * Makes a fresh fragment with the same preparation and arguments as showFragment, but with no
   * transaction, tracking or login check. createFragment runs on every call.
   */
  @NotNull
  public final Fragment getOrCreateFragment() {

    onPrepare();

    final Fragment fragment = createFragment();

    applyArguments(fragment);

    return fragment;
  }

  private void applyArguments(final Fragment fragment) {

    pageArguments.putString(PAGE_ID, pageId);

    // View pager pages get no title argument.
    if (!viewPagerPage) {
      pageArguments.putString(PAGE_TITLE, getPageTitle());
    }

    pageArguments.putBoolean(ROOT_PAGE, rootPage);

    if (shareContext != null) {
      pageArguments.putString(SHARE_CONTEXT_ID, shareContext.getId());
    }

    Bundle arguments = fragment.getArguments();

    if (arguments == null) {
      arguments = new Bundle();
    }

    // Page arguments overwrite keys of the same name that the fragment already had. The fragment's
    // other keys survive.
    arguments.putAll(pageArguments);
    fragment.setArguments(arguments);
  }

  protected final boolean ensureLoggedIn(@Nullable final Class<? extends BaseDrawerActivity> activityClass) {

    if (isMatchReady()) {
      return true;
    }

    // The subscriber retries navigate once the login result arrives.
    EventBus.getDefault().register(new LoginResultSubscriber(activityClass));

    final AppComponent component = AppHolder.getComponent();
    final UserProfile profile = component.getMatchRepository().getUserProfile();
    final AccountActivationPageItemBuilder builder = component.getDataStore().createAccountActivationPageItem();

    builder.setActivationState(BackendHelper.Companion.getInitialScreen());
    // With no stored user profile the email is null.
    builder.setEmail(profile != null ? profile.email : null);

    // Opened as non-root in its default activity, because mask 1 selects getDefaultActivityClass.
    displayPageWithDefaults(builder.build(), null, 1, null);

    return false;
  }

  /**
   * One-shot subscriber: it unregisters itself on the first MATCH_CONNECTION result and ignores
   * other request codes. A public class, as EventBus calls its method by reflection from its own
   * package, which a JVM allows only for public classes.
   */
  public final class LoginResultSubscriber {

    @Nullable
    private final Class<? extends BaseDrawerActivity> activityClass;

    LoginResultSubscriber(@Nullable final Class<? extends BaseDrawerActivity> activityClass) {
      this.activityClass = activityClass;
    }

    @Subscribe
    public final void onOnActivityResultEvent(@NotNull final RequestResult event) {

      if (event.requestCode != RequestCode.MATCH_CONNECTION) {
        return;
      }

      EventBus.getDefault().unregister(this);

      // On success navigate runs again with the original target and passes through ensureLoggedIn
      // once more. On failure only a root page finishes its host activity; a stacked page simply
      // stays unshown.
      if (event.resultCode == Activity.RESULT_OK) {
        navigate(activityClass);
      } else if (rootPage) {

        final BaseDrawerActivity activity = getActivity();

        if (activity != null) {
          activity.finish();
        }
      }
    }
  }

  /**
   * Builds the page-scoped ListComponent from the app component, wrapping this page in a
   * DetailPageHolder. It runs once, on the first getPageComponent call.
   */
  private class PageComponentInitializer extends Lambda<ListComponent>
    implements
      Function0<ListComponent> {

    @Override
    @NotNull
    public final ListComponent invoke() {
      return AppHolder.getComponent()
        .createDetailPresenter(new DetailPageHolder(PageItem.this));
    }

    PageComponentInitializer() {
      super(0);
    }
  }
}
