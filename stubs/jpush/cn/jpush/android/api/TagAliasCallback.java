/*
 * Stand-in for the JPush SDK's tag and alias answer (not served).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
