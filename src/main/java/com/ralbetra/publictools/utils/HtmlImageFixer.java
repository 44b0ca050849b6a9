package com.ralbetra.publictools.utils;

import java.util.Iterator;

import org.jsoup.nodes.Document;

public class HtmlImageFixer {
    public static String fixImages(String html) {
        Document doc = org.jsoup.Jsoup.a(html);
        // 让所有图片宽度铺满、高度自适应
        for (Iterator iterator = doc.p("img").iterator(); iterator.hasNext();) {
            org.jsoup.nodes.f element = (org.jsoup.nodes.f) iterator.next();
            element.a("width", "100%").a("height", "auto");
        }
        return doc.toString();
    }
}
