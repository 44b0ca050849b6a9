/* Stand-in for the Umeng Share SDK (not served by any registry): only the members the app calls. */
package com.umeng.socialize.media;

/**
 * A web link to share, with its title.
 */
public class UMWeb {
    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The plain-text share of this stand-in carries only title and link.
     */
    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
