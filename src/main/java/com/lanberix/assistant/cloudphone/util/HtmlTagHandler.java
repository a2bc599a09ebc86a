package com.lanberix.assistant.cloudphone.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Styles one custom tag (e.g. myfont or myspan) by its color and size, given as attributes
 * (color="#f00" size="14") or as a style ("color:#f00;font-size:14px").
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final String tagName;
    /**
     * starts and styles are pushed and popped together, so nested tags of this name pair up
     * innermost first.
     */
    private final Deque<int[]> starts = new ArrayDeque<>();
    private final Deque<String[]> styles = new ArrayDeque<>();

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only this tag name is styled, in any letter case.
        if (!tag.equalsIgnoreCase(tagName)) return;
        if (opening) {
            starts.push(new int[]{output.length()});
            // This is read during the opening call, while the parser's current element is this
            // tag.
            styles.push(readStyle(xmlReader));
            return;
        }
        // A closing tag with no opening one is ignored.
        if (starts.isEmpty()) return;
        int start = starts.pop()[0];
        String[] style = styles.pop();
        int end = output.length();
        // An empty element gets no span.
        if (start == end) return;
        if (style[0] != null) {
            try {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(style[0].trim())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
                // an unknown color leaves the text as it is
            }
        }
        if (style[1] != null) {
            try {
                // "14px" and "14" both give 14, applied in dp.
                int size = Integer.parseInt(style[1].replace("px", "").trim());
                output.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
                // an unreadable size leaves the text as it is
            }
        }
    }

    /**
     * {color, size} of the element being opened, read from the parser's current attributes.
     */
    private String[] readStyle(XMLReader xmlReader) {
        String color = null;
        String size = null;
        Attributes attributes = currentAttributes(xmlReader);
        if (attributes != null) {
            color = attributes.getValue("color");
            size = attributes.getValue("size");
            // The style entry is read after the attributes, so it wins over a color or size
            // attribute.
            String style = attributes.getValue("style");
            if (style != null) {
                for (String part : style.split(";")) {
                    // The limit of 2 keeps any further colons in the value. Entries without a
                    // colon are skipped.
                    String[] kv = part.split(":", 2);
                    if (kv.length != 2) continue;
                    String key = kv[0].trim();
                    if (key.equals("color")) color = kv[1];
                    else if (key.equals("font-size")) size = kv[1];
                }
            }
        }
        return new String[]{color, size};
    }

    private Attributes currentAttributes(XMLReader xmlReader) {
        try {
            // These are private fields of the parser. If either is missing or unreadable, no
            // styling is applied.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) return null;
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            return (Attributes) attsField.get(element);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
