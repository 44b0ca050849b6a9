// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker), which no registry serves: only
// the members this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image: a readable file and what is known about it.
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
}
