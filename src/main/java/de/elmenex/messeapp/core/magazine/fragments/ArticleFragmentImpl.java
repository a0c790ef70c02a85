/*
 * Concrete ArticleFragment that copies bundle arguments into articleId and articleUrl, inflates
 * fragment_article when the superclass returns no view, and binds the WebView and progress bar.
 * onCreate swaps in this instance's view notifier, registers itself and injects arguments before
 * super.onCreate, so the article lookup there sees articleId. onViewCreated then fires the
 * notifier, reaching onViewChanged, which binds views and calls setupViews. The nested builder
 * stores both arguments in a bundle for a new instance.
 */
package de.elmenex.messeapp.core.magazine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArticleFragmentImpl extends ArticleFragment implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View rootView_;

  public static ArticleFragmentBuilder builder()
  {
    return new ArticleFragmentBuilder();
  }

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectArguments();
	}

	/**
	 * A null bundle or missing keys leave the fields unchanged.
	 */
	private void injectArguments() {
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("articleId")) {
				this.articleId = args.getString("articleId");
			}
			if (args.containsKey("articleUrl")) {
				this.articleUrl = args.getString("articleUrl");
			}
		}
	}

	/**
	 * Returns null before onCreateView has produced a root view, or after onDestroyView has
	 * cleared it.
	 */
	@Override
	public <T extends View> T internalFindViewById(int id)
	{
		if (rootView_ == null) {
			return null;
		}
		return (T) rootView_.findViewById(id);
	}

	/**
	 * The previous notifier is restored after super.onCreate, so the registration applies only to
	 * this instance's notifier.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewFromSuper = super.onCreateView(inflater, container, savedInstanceState);
		if (viewFromSuper == null) {
			rootView_ = inflater.inflate(LayoutIds.fragment_article, container, false);
		} else {
			rootView_ = viewFromSuper;
		}
		return rootView_;
	}

	/**
	 * View references are dropped after super.onDestroyView so a detached view hierarchy is not
	 * kept.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView_ = null;
		webView = null;
		progressBar = null;
	}

	/**
	 * Both views are bound before setupViews, which uses webView straight away.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		webView = (WebView) hasViews.internalFindViewById( ViewIds.webview);
		progressBar = (ProgressBar) hasViews.internalFindViewById( ViewIds.progress_bar);
		setupViews();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

  public static class ArticleFragmentBuilder
      extends FragmentBuilder<ArticleFragmentBuilder, ArticleFragment>
  {


    /**
     * Returns the concrete subclass with the collected argument bundle attached.
     */
    @Override
    public ArticleFragmentImpl build() {
      ArticleFragmentImpl fragment_ = new ArticleFragmentImpl();
      fragment_.setArguments(args);
      return fragment_;
    }

	  public ArticleFragmentBuilder setArticleId(String articleId) {
		  args.putString("articleId", articleId);
		  return this;
	  }

	  public ArticleFragmentBuilder setArticleUrl(String articleUrl) {
		  args.putString("articleUrl", articleUrl);
		  return this;
	  }

  }

}
