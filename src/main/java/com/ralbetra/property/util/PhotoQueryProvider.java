package com.ralbetra.property.util;

import android.support.v4.content.FileProvider;

/**
 * 内容提供器辅助类
 */
public class PhotoQueryProvider extends FileProvider {

}
