/*
 * Carries one batch of news from the news webservice: a language code under "lang" and the items
 * under "ns". Both keys are required. Each item is deserialized as a NewsItemJson, so a single
 * invalid item fails the whole response. Equality and hashing use the language code and the full
 * item list.
 */
package de.elmenex.messeapp.core.update.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewsWebserviceResponse {

    @NotNull
    private final String lang;
    /**
     * Kept in the order the JSON lists it; this is the instance Jackson passed in, not a copy.
     */
    @NotNull
    private final ArrayList<NewsItemJson> newsItems;

    @JsonCreator
    public NewsWebserviceResponse(@JsonProperty("lang") @NotNull String lang,
                                  @JsonProperty("ns") @NotNull ArrayList<NewsItemJson> newsItems) {
        // Null checks run in parameter order, so a response missing both keys reports "lang"
        // first.
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(newsItems, "newsItems");
        this.lang = lang;
        this.newsItems = newsItems;
    }

    @NotNull
    public final ArrayList<NewsItemJson> getNewsItems() {
        return this.newsItems;
    }

    @NotNull
    public final NewsWebserviceResponse copy(@JsonProperty("lang") @NotNull String lang,
                                             @JsonProperty("ns") @NotNull ArrayList<NewsItemJson> newsItems) {
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(newsItems, "newsItems");
        return new NewsWebserviceResponse(lang, newsItems);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof NewsWebserviceResponse) {
                NewsWebserviceResponse other = (NewsWebserviceResponse)o;
                if (Intrinsics.areEqual(this.lang, other.lang) && Intrinsics.areEqual(this.newsItems, other.newsItems)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes 31 * lang.hashCode() + newsItems.hashCode(), so two responses with equal items but
     * different language codes hash differently, matching equals.
     */
    public int hashCode() {
        String str = this.lang;
        int hash = (str != null ? str.hashCode() : 0) * 31;
        ArrayList list = this.newsItems;
        return hash + (list != null ? list.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "NewsWebserviceResponse(lang=" + this.lang + ", newsItems=" + this.newsItems + ")";
    }
}
