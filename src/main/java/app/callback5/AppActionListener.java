/*
 * Callback interface receiving a Context and AppInfo when an app action occurs.
 */
package app.callback5;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;

public interface AppActionListener {
    void onAppAction(Context context, AppInfo appInfo);
}
