/*
 * Peeks at the first two bytes to tell gzip from plain data without using them up, so callers
 * check getFormat() and must call decode() before reading to get unpacked bytes.
 */
package de.elmenex.messeapp.core.tools;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Input stream that recognises gzip content by its first bytes; decode() makes it read the
 * unpacked content.
 */
public class ContentStream extends FilterInputStream {

    public enum Format {
        PLAIN, GZIP
    }

    private final Format format;

    public ContentStream(InputStream raw) throws IOException {
        super(new BufferedInputStream(raw));
        // A mark limit of 2 lets reset() rewind after both reads, so every later reader starts at
        // the first byte; a shorter stream reads -1 and counts as PLAIN.
        in.mark(2);
        int first = in.read();
        int second = in.read();
        in.reset();
        format = first == 0x1f && second == 0x8b ? Format.GZIP : Format.PLAIN;
    }

    public Format getFormat() {
        return format;
    }

    public void decode() throws IOException {
        if (format == Format.GZIP) {
            in = new GZIPInputStream(in);
        }
    }
}
