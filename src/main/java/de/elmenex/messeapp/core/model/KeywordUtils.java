package de.elmenex.messeapp.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits texts into the words that search matches.
 */
public final class KeywordUtils {

    private KeywordUtils() {
    }

    /**
     * The words of the text, split at anything that is neither a letter nor a digit; none for null.
     */
    public static List<String> splitKeywords(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            // Letters and digits of any script count. Leading separators give an empty first part,
            // which is dropped below. Example: "  Hall 3-B" gives Hall, 3, B.
            for (String word : text.split("[^\\p{L}\\p{N}]+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }
}
