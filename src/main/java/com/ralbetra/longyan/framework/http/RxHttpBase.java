package com.ralbetra.longyan.framework.http;

import rx.Observable;

/**
 * desc: rxjava http请求基类,定义线程切换
 */

public class RxHttpBase {
    /**
     * Every HttpUtils request goes through here before its success and failure handlers are
     * attached.
     */
    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Every bare null literal becomes "", so {"a":null} gives {"a":""}; the same four letters
     * inside a string value are left as they are.
     */
    protected static String replaceBareNulls(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        boolean inString = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (inString) {
                sb.append(c);
                if (c == '\\' && i + 1 < s.length()) {
                    sb.append(s.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
                sb.append(c);
            } else if (s.startsWith("null", i)) {
                sb.append("\"\"");
                i += 3;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
