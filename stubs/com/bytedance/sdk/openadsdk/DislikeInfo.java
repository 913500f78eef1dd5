// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

/** The dislike reasons an ad offers. */
public class DislikeInfo {
    public List<FilterWord> getFilterWords() {
        return Arrays.asList(new FilterWord("1", "not interested"), new FilterWord("2", "seen too often"));
    }
}
