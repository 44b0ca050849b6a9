/*
 * Parses HTML with jsoup, sets width 100% and height auto on every img element, and returns the
 * serialized document. jsoup adds html, head and body tags when the input lacks them.
 */
package com.ralbetra.publictools.utils;

import java.util.Iterator;

import org.jsoup.nodes.Document;

public class HtmlImageFixer {
    public static String fixImages(String html) {
        Document doc = org.jsoup.Jsoup.parse(html);
        // 让所有图片宽度铺满、高度自适应
        for (Iterator iterator = doc.select("img").iterator(); iterator.hasNext();) {
            org.jsoup.nodes.Element element = (org.jsoup.nodes.Element) iterator.next();
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
