/*
 * Image record with path, name, size, dimensions, type and add time. Two records are equal when
 * their paths match ignoring case and their add times match.
 */
package com.calvonor.middlelib.frame.base.bean;

/**
 * 图片实体类
 */
public class ImageBean extends BaseBean {
    /**
     * 图片的路径
     */
    public String path;
    /**
     * 图片的名称
     */
    public String name;
    /**
     * 图片的大小
     */
    public long size;
    /**
     * 图片的宽度
     */
    public int width;
    /**
     * 图片的高度
     */
    public int height;
    /**
     * 图片的类型
     */
    public String mimeType;
    /**
     * 图片的添加时间
     */
    public long addTime;

    @Override
    public boolean equals(Object o) {
        // 路径（忽略大小写）与添加时间都相同即视为同一张图片
        if (o instanceof ImageBean) {
            ImageBean other = (ImageBean) o;
            return this.path.equalsIgnoreCase(other.path) && this.addTime == other.addTime;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // 与 equals 保持一致：路径忽略大小写，加上添加时间
        int h = 0;
        if (path != null) {
            for (int i = 0; i < path.length(); i++) {
                // Folding each char through upper then lower case gives the same code for chars
                // that equalsIgnoreCase treats as equal, so equal beans hash alike.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
            }
        }
        // The add time is folded into an int the same way Long.hashCode does it.
        return 31 * h + (int) (addTime ^ (addTime >>> 32));
    }

}
