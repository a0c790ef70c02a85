/*
 * Wraps one XmlPullParser with helpers that walk an XML document forward by tag name. A subclass
 * passes a Reader, usually from openFile, to startParsing and then moves through the events with
 * the seek, skip and read helpers. Every helper reads and advances the same parser field, so they
 * run in document order and only after startParsing has set it.
 */
package de.elmenex.messeapp.core.update;

import app.util.StringUtils;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParserBase {

    protected XmlPullParser parser;

    /**
     * Returns null instead of throwing when no file exists at the path; otherwise the stream goes
     * through AppUtils.wrapInputStream and is decoded as UTF-8 with a 4096-character buffer. The
     * caller must close the reader.
     */
    public static Reader openFile(String fn) throws IOException {
        final File file = new File(fn);
        if (!file.exists()) {
            return null;
        }
        return new BufferedReader(
                new InputStreamReader(
                        AppUtils.wrapInputStream(new FileInputStream(file)),
                        "UTF-8"),
                4096);
    }

    protected void startParsing(Reader reader) throws IOException, XmlPullParserException {
        final XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
        // With namespace awareness on, getName returns the local name, so the tag-name checks
        // below match without prefixes.
        pullParserFactory.setNamespaceAware(true);
        parser = pullParserFactory.newPullParser();
        parser.setInput(reader);
    }

    protected boolean isEndOfDocument() throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_DOCUMENT;
    }

    protected boolean isEndTagNamed(String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_TAG
                && name.equals(parser.getName());
    }

    protected boolean isStartTagNamed(String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG
                && name.equals(parser.getName());
    }

    protected boolean isStartTagAnyOf(String... allowedNames) throws XmlPullParserException {
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            final String parserTagName = parser.getName();
            for (String allowedTagName : allowedNames) {
                if (allowedTagName.equals(parserTagName)) {
                    return true;
                }
            }
        }
        return false;
    }

    // read text of form '<name> html text </name>'
    protected String readTextElement(String elementName) throws XmlPullParserException, IOException {
        // Reads one event past the start tag. A TEXT event is converted from HTML to plain text;
        // an empty element, or one that starts with a child tag, yields an empty string.
        int eventType = parser.next();
        final String text;
        if (!isEndOfDocument() && eventType == XmlPullParser.TEXT) {
            text = StringUtils.fromHtmlToText(parser.getText());
        } else {
            text = "";
        }
        // Skip closing tag
        skipToEndTag(elementName);

        return text;
    }

    protected void skipToEndTag(String name) throws XmlPullParserException, IOException {
        if (isEndOfDocument()) {
            return;
        }
        if (isEndTagNamed(name)) {
            // already there
            leaveEndTag();
            return;
        }
        // nextTag skips whitespace but throws on other text, so this walk expects only tags
        // between here and the end tag.
        parser.nextTag();
        while (!isEndTagNamed(name)) {
            if (isEndOfDocument()) {
                return;
            }
            parser.nextTag();
        }
        leaveEndTag();
    }

    // past the root's end tag only the end of the document follows, where nextTag would throw
    private void leaveEndTag() throws XmlPullParserException, IOException {
        if (parser.getDepth() == 1) {
            parser.next();
        } else {
            parser.nextTag();
        }
    }

    /**
     * Advances until the current event is a start tag whose name is in allowedNames and returns
     * that name, or returns null at the end of the document; if the parser already sits on such a
     * tag, it does not move.
     */
    protected String nextMatchingTagName(String... allowedNames) throws XmlPullParserException, IOException {
        while (!isEndOfDocument()
                && !isStartTagAnyOf(allowedNames)) {
            parser.nextTag();
        }
        return isEndOfDocument()
                ? null
                : parser.getName();
    }

    /**
     * Same walk for a single name, with no result; the caller checks isStartTagNamed or
     * isEndOfDocument afterwards.
     */
    protected void seekToStartTag(String name) throws XmlPullParserException, IOException {
        while (!isEndOfDocument()
                && !isStartTagNamed(name)) {
            parser.nextTag();
        }
    }
}
