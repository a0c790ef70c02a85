/*
 * Static setter that writes an injected share-text value straight into ArticleFragment.shareText.
 */
package de.elmenex.messeapp.core.magazine.fragments;

public final class ArticleFragmentInjector
{

	public static void setShareText(ArticleFragment receiver, String value) {
		receiver.shareText = value;
	}

}
