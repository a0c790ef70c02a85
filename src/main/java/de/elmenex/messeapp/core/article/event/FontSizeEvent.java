/*
 * Carries the chosen article text-zoom percent to EventBus subscribers such as ArticleFragment.
 */
package de.elmenex.messeapp.core.article.event;

public class FontSizeEvent {
	
	private int percent;

	public FontSizeEvent(int percent) {
		this.percent = percent;
	}
	
	public int getPercent() {
		return percent;
	}
}
