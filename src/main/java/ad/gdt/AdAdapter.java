/*
 * Contract every ad backend implements: SDK startup, init status and privacy consent.
 */
package ad.gdt;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface AdAdapter {

    void initSdk(@NotNull Context context);

    boolean isInit();

    void setPrivacyConsent(boolean consent);
}
