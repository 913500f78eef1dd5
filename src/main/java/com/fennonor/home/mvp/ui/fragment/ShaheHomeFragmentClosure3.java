/*
 * Handles taps and long presses on ShaheHomeFragment's app grid, reading and changing the
 * fragment's fields directly. Adapter positions are shifted by the fragment's header count to
 * index mDatas. A tap on a loading item, or any tap in delete mode, posts a DeleteStateChangeEvent
 * instead of acting. Otherwise the item's type picks the action: the cloud phone button opens the
 * app detail page, the Google button runs its install listener or shows an info dialog, the add
 * button calls the fragment, and package items open the mod detail page or start downloads, with
 * extra checks for 64-bit packages. A long press on a deletable item turns on delete mode.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvimex.bean.AppData;
import com.syvimex.bean.PackageAppData;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.dialog.BmUpdateGoogleDialog;
import com.pellanix.basecommonlib.entity.DeleteStateChangeEvent;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.util.GoogleAppsUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.R;
import com.fennonor.adapters.commadapter.MultiItemTypeAdapter;
import com.fennonor.utils.Mod64Utils;
import com.fennonor.widgets.AddAppButton;
import com.fennonor.widgets.CloudPhoneButton;
import com.fennonor.widgets.GoogleInstallButton;

import org.greenrobot.eventbus.EventBus;

class ShaheHomeFragmentClosure3 implements MultiItemTypeAdapter.OnItemClickListener {
    final ShaheHomeFragment homeFragment;

    ShaheHomeFragmentClosure3(ShaheHomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Positions count header rows; for example with mHeadCount 1, position 3 maps to mDatas
        // index 2.
        int dataIndex = position - this.homeFragment.mHeadCount;
        AppData appData = (AppData) this.homeFragment.mDatas.get(dataIndex);
        if (!appData.isLoading() && !this.homeFragment.isDel) {
            if (appData instanceof CloudPhoneButton) {
                CloudPhoneButton cloudPhoneButton = (CloudPhoneButton) appData;
                Intent intent = new Intent(this.homeFragment.getContext(), BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                // The app id goes in as a string, together with modInto set to true.
                bundle.putString("appId", String.valueOf(cloudPhoneButton.appId));
                bundle.putBoolean("modInto", true);
                intent.putExtras(bundle);
                this.homeFragment.startActivity(intent);
            } else if (appData instanceof GoogleInstallButton) {
                // When isIsGoogleDown returns true, the tap does nothing.
                boolean isGoogleDown = GoogleAppsUtils.isIsGoogleDown();
                if (!isGoogleDown) {
                    GoogleInstallButton installButton = (GoogleInstallButton) appData;
                    // For install states 1 and 3 the button's own listener takes the tap, called
                    // with a null view, and no dialog is shown.
                    if (installButton.getInstallState() == 1 || installButton.getInstallState() == 3) {
                        installButton.getInstallListener().onClick(null);
                        return;
                    }

                    BmUpdateGoogleDialog googleDialog = BmUpdateGoogleDialog.createNewDialog(this.homeFragment.getContext(), false);
                    googleDialog.setConfirm("我知道了").setCancel("").setTitleText("谷歌服务框架").setContent("您已安装谷歌服务框架。\n部分谷歌游戏需谷歌服务框架才可正常运营。\n\n（如不需，可长按卸载）");
                    // Reads the fragment's googleAppInfo, so it must already be set when this
                    // dialog is built.
                    googleDialog.setVersionText(String.format("V%s %s", this.homeFragment.googleAppInfo.getAndroidPackage().getVersion(), this.homeFragment.googleAppInfo.getAndroidPackage().getSizeStr()));
                    googleDialog.setConfireListener(v -> {
                        googleDialog.dismiss();
                    });
                    googleDialog.show();
                }
            } else {
                this.homeFragment.mCommonAdapter.notifyItemChanged(dataIndex);
                if (appData instanceof AddAppButton) {
                    this.homeFragment.onAddAppButtonClickMod();
                } else {
                    PackageAppData packageAppData = (PackageAppData) appData;
                    // A 64-bit package passes two checks before its detail page opens:
                    // checkAppInstalled with the context, then checkApp64Installed with the
                    // package name; other packages go straight to the detail page.
                    if (packageAppData.is64apk) {
                        if (Mod64Utils.checkAppInstalled(this.homeFragment.getContext())) {
                            if (Mod64Utils.checkApp64Installed(packageAppData.packageName)) {
                                this.homeFragment.gotoModDetailPage(packageAppData.is64apk, packageAppData.packageName, packageAppData.getName(this.homeFragment.getActivity()), packageAppData.getIcon());
                            } else {
                                // The download info is looked up by package name; a miss shows a
                                // notice and removes the item from the grid.
                                AppInfo appInfo = (AppInfo) this.homeFragment.appInfoHashMap.get(packageAppData.packageName);
                                if (appInfo != null) {
                                    this.homeFragment.gameClickDownApp(appInfo);
                                } else {
                                    BmCommonDialog oneBtnDialog = BMDialogUtils.getDialogOneBtn(this.homeFragment.getContext(), "温馨提示", "抱歉，未能找到此游戏下载地址，请手动下载安装游戏或从本地添加游戏！", null);
                                    oneBtnDialog.show();
                                    this.homeFragment.removeItem(appData);
                                }
                            }
                        } else {
                            // Only a callback with which equal to 3 acts; any other value leaves
                            // things unchanged.
                            BmCommonDialog twoBtnDialog = BMDialogUtils.getDialogTwoBtn(this.homeFragment.getContext(), this.homeFragment.getString(R.string.warm_prompt), this.homeFragment.getString(com.torvenix.pellanix.help.R.string.mod64_redown_content), this.homeFragment.getString(R.string.cancel), "重新安装", (dialog, which) -> {
                                if (which == 3) {
                                    // The mod64 data is removed before any download starts.
                                    Mod64Utils.removeMod64Data();
                                    AppInfo data = (AppInfo) this.homeFragment.appInfoHashMap.get(((PackageAppData) appData).packageName);
                                    // The game download starts when info is found and either its
                                    // state is not 5, or its state is 5 with appstatus 2; found
                                    // info with state 5 and another appstatus is not downloaded.
                                    if (data != null && data.getAppstatus() == 2 && data.getState() == 5) {
                                        this.homeFragment.gameClickDownApp(data);
                                    } else if (data != null && data.getState() != 5) {
                                        this.homeFragment.gameClickDownApp(data);
                                    }
                                    // downloadMod64 runs in both cases; only its last flag
                                    // differs, true when no download info was found and false
                                    // otherwise.
                                    if (data == null) {
                                        Mod64Utils.downloadMod64(this.homeFragment.getContext(), true, true);
                                    } else {
                                        Mod64Utils.downloadMod64(this.homeFragment.getContext(), true, false);
                                    }
                                }

                            });
                            twoBtnDialog.show();
                        }
                    } else {
                        this.homeFragment.gotoModDetailPage(packageAppData.is64apk, packageAppData.packageName, packageAppData.getName(this.homeFragment.getActivity()), packageAppData.getIcon());
                    }
                }
            }
        } else {
            // Reached for a loading item or while delete mode is on.
            EventBus.getDefault().post(new DeleteStateChangeEvent());
        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        int dataIndex = position - this.homeFragment.mHeadCount;
        // Delete mode only turns on when it is off and the pressed item allows deletion.
        if (!this.homeFragment.isDel && ((AppData) this.homeFragment.mDatas.get(dataIndex)).canDelete()) {
            this.homeFragment.isDel = true;
            this.homeFragment.mCommonAdapter.setDel(true);
            // After the fragment's flag and the adapter's flag are both set, a Message with what
            // -7001 is posted on the event bus.
            Message message = new Message();
            message.what = -7001;
            EventBus.getDefault().post(message);
            // The header and footer wrapper is notified, so every row redraws in delete mode.
            this.homeFragment.mHeaderAndFooterWrapper.notifyDataSetChanged();
        }

        // Always returns true, so the long press is consumed even when nothing changed.
        return true;
    }
}
