/*
 * Opens web pages through WebRouter, with the stored login token added as a query parameter.
 */
package com.ralbetra.efficacy.util;

import android.content.Context;

import com.ralbetra.longyan.framework.route.WebRouter;

public class H5Launcher {
    public static void openWebPage(Context context, String url,int id) {
        // An id of -1 opens url as it is; any other id is appended straight after url, before the
        // query string.
        if(id==-1){
            WebRouter.openWeb(url+"?token=" + UserSession.getToken(),false,"");
        }else {
            WebRouter.openWeb(url+id+"?token=" + UserSession.getToken(),false,"");
        }
    }

    public static void openWebPageWithDateRange(Context context, String url,int id, String start, String end,String redmineUserId) {
        WebRouter.openWeb(url + "?token=" + UserSession.getToken() + "&startDate=" + start + "&endDate=" + end+"&redmineUserId="+redmineUserId,false,"");
    }
}
