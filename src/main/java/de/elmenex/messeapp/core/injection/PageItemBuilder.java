/*
 * Records title, custom title, page id, badge label and parent page through fluent setters; build
 * takes a page from the provider and copies them onto it. Subclasses pass themselves as B so each
 * setter returns the concrete builder type. Subclasses override build and call super first to add
 * their own fields.
 */
package de.elmenex.messeapp.core.injection;

import androidx.annotation.CallSuper;

import de.elmenex.messeapp.core.tools.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PageItemBuilder<B extends PageItemBuilder<B, P>, P extends PageItem> {

  private final Provider<P> provider;
  @NotNull private final String defaultTitle;
  @Nullable protected String customTitle;
  @Nullable protected String title;
  @Nullable protected String pageId;
  @Nullable protected String badgeLabel;
  private PageItem parentPage;

  protected PageItemBuilder(@Nullable Provider<P> provider) {

    this.provider = provider;
    defaultTitle = "";
  }

  @NotNull
  public final B setTitleRes(int title) {

    // Stores AppUtils.getString's result for the id, replacing any earlier title.
    this.title = AppUtils.getString(title);

    return self();
  }

  @NotNull
  public final B setTitle(@NotNull final String... title) {

    final String[] nonNullText =
      AppUtils.filterNotNull(String.class, title);

    // If the filter gives null, the previous title is kept.
    if (nonNullText != null) {

      final StringBuilder titleBuilder = new StringBuilder();

      for (String text : nonNullText) {

        // The separator goes only between parts, and an empty first part leaves the builder empty.
        // For example, ("", "A") gives "A" while ("A", "B") gives "A: B".
        if (titleBuilder.length() == 0) {
          titleBuilder.append(text);
        } else {

          titleBuilder.append(": ");
          titleBuilder.append(text);
        }
      }

      this.title = titleBuilder.toString();
    }

    return self();
  }

  @NotNull
  protected String getDefaultTitle() {

    return defaultTitle;
  }

  @CallSuper
  @NotNull
  public P build() {

    final P page;

    // With no provider the page stays null, and the null check below fails instead of returning.
    page = provider != null ? provider.get() : null;

    if (page != null) {

      // An unset title falls back to getDefaultTitle, which is empty unless overridden.
      page.setPageTitle(title != null ? title : getDefaultTitle());
      page.setCustomTitle(customTitle);
      page.setBadgeLabel(badgeLabel);
      page.setPageId(pageId);
      page.setParentPage(parentPage);
    }

    Intrinsics.checkNotNull(page);

    return page;
  }

  @NotNull
  public final B setCustomTitle(@Nullable final String title) {

    customTitle = title;

    return self();
  }

  @NotNull
  public final B setPageId(@Nullable final String pageId) {

    this.pageId = pageId;

    return self();
  }

  @NotNull
  public final B setParentPage(@Nullable PageItem parentPage) {

    this.parentPage = parentPage;

    return self();
  }

  @NotNull
  public final B setBadgeLabel(@Nullable final String label) {

    badgeLabel = label;

    return self();
  }

  @NotNull
  public final B self() {

    // Unchecked cast, correct only when the subclass names itself as B.
    return (B) this;
  }
}
