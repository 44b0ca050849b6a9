/*
 * Paged response of photo-wall images. It extends HttpResult parameterised with itself. The result
 * list holds the PhotoWallImgBean entries of the current page, and the remaining fields describe
 * page numbers, counts, boundaries and navigation flags.
 */
package com.ralbetra.longyan.bean.photowall;

import com.ralbetra.longyan.framework.http.HttpResult;

import java.io.Serializable;
import java.util.List;

public class PhotoWallListBean extends HttpResult<PhotoWallListBean> implements Serializable{
    public boolean firstPage;
    public Object extra;
    public boolean hasNextPage;
    public int lastPageNum;
    public int totalCount;
    public List<Integer> linkPageNums;
    public PageMapBean pageMap;
    public int thisPageNum;
    public int pageSize;
    public boolean hasPreviousPage;
    public int nextPageNum;
    public int thisPageLastElementNumber;
    public List<PhotoWallImgBean> result;
    public int pageNum;
    public int previousPageNum;
    public boolean lastPage;
    public int thisPageFirstElementNumber;
    public int firstResult;
    public static class PageMapBean {
    }
}
