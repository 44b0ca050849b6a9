/* Stand-in for the JPush SDK (not served by any registry): only the members the app calls. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 is success. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
