/*
 * Binds a letter-sorted list of AppInfo rows into a RecyclerView. The first row of each initial
 * shows a letter header, and each row shows either an add button or a selection checkbox depending
 * on showCheckBox. The add button runs a chain of checks through Mod64Utils and, when every check
 * passes, sends that single app to ListAppsActivity.GoHome. The checkbox instead collects apps
 * into checkedList and toggles the hosting activity's appsAdd button. hasItem marks apps already
 * added by package name, and the Context passed in must be a ListAppsActivity because both click
 * paths cast it.
 */
package com.fennonor.abs.nestedadapter;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.torvenix.pellanix.help.R;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.Mod64Utils;
import com.fennonor.vs.AppInfo;
import com.fennonor.widgets.SmoothCheckBox;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder>{
    /**
     * Rows in display order, replaced wholesale by updateList; each row's getLetters() must be
     * non-empty because the section lookups read its first character.
     */
    private List<AppInfo> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    //已添加的模块
    private Map<String,String> hasItem;
    /**
     * Apps the user has ticked. The list outlives view recycling, so onBindViewHolder restores
     * each checkbox from it, and updateList leaves it untouched.
     */
    private List<AppInfo> checkedList = new ArrayList<>();

    /**
     * When true, rows show a checkbox or the already-added marker instead of the add button; it is
     * false until updateItemStatus changes it.
     */
    private boolean showCheckBox;

    /**
     * Returns the live list rather than a copy, so callers see later ticks and unticks.
     */
    public List<AppInfo> getCheckedList() {
        return checkedList;
    }

    /**
     * Switches between add-button mode and selection mode, then rebinds every row so the
     * visibility rules in onBindViewHolder take effect.
     */
    public void updateItemStatus(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }


    //构造方法（传入数据）
    public SortAdapter(Context mContext, List<AppInfo> mData, Map<String,String> hasItem) {
        // hasItem is read only through containsValue against package names, so its values must be
        // package names; its keys are never read here.
        this.hasItem = hasItem;
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public SortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder，返回每一项的布局
        View mView = mInflater.inflate(R.layout.item, parent, false);
        // Each view is looked up once here and cached on the holder, so a bind only has to set
        // contents.
        ViewHolder mHolder = new ViewHolder(mView);
        mHolder.tvTagllt = (LinearLayout) mView.findViewById(com.torvenix.forum.R.id.item_app_tag_llt);
        mHolder.tvTag = (TextView) mView.findViewById(com.torvenix.forum.R.id.item_app_tag);
        mHolder.tvName = (TextView) mView.findViewById(com.torvenix.forum.R.id.item_app_name);
        mHolder.ivIcon = (ImageView) mView.findViewById(com.torvenix.forum.R.id.item_app_icon);
        mHolder.cBox = (SmoothCheckBox) mView.findViewById(R.id.item_app_checkBox);
        mHolder.appAdd = (Button) mView.findViewById(R.id.item_app_add);
        mHolder.ivYiXuan = (ImageView) mView.findViewById(R.id.item_app_yixuan);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final SortAdapter.ViewHolder holder, final int position) {
        //绑定数据

        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首次出现的位置，则显示tagView，并且将该分类的首字母组到tagView上
        if (position == getPositionForSection(section)) {
            // A header shows only on the first row whose uppercased initial matches this row's
            // initial. For letters A, A, B, positions 0 and 2 get headers and position 1 does not.
            holder.tvTagllt.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mData.get(position).getLetters());
        } else {
            holder.tvTagllt.setVisibility(View.GONE);
        }

        //设置条目中RecyclerView点击事件
        if (mOnItemClickListener != null) {
            // The lambda captures the position at bind time, so the click reports the position the
            // row had when it was last bound.
            holder.itemView.setOnClickListener((v) -> {
                mOnItemClickListener.onItemClick(holder.itemView, position);
            });
        }
        AppInfo appInfo = mData.get(position);
        holder.tvName.setText(appInfo.getName());
        holder.ivIcon.setImageDrawable(appInfo.getIcon());
        // Checks run in a fixed order, and the first one that fires stops the add. The checks are:
        // checkAppInstalled is false, checkBMVirtualVersion is true, getRemoteService is null, or
        // the service lacks hasExternalPremission. All four apply only when both the phone and the
        // package are 64-bit. Only when none of them fires is the app reported and sent home.
        holder.appAdd.setOnClickListener((v) -> {
                try {
                    Map<String, String> mod64Info = Mod64Utils.getMod64Info(mContext);
                    String versionCode = null;
                    if (mod64Info != null) {
                        // versionCode stays null when no info map comes back, and it is passed to
                        // checkBMVirtualVersion as it is.
                        versionCode = mod64Info.get("versionCode");
                    }
                    boolean is64PhoneAbi = Mod64Utils.is64PhoneAbi(mContext);
                    boolean is64ApkAbi = Mod64Utils.is64ApkAbi(appInfo.getPath());
                    //64位手机,并且安装包也为64位的要弹框安装
                    boolean isUninstall = Mod64Utils.checkAppInstalled(mContext);
                    if(is64PhoneAbi && is64ApkAbi && !isUninstall){
                        //弹框提示安装64位Apk
                        Mod64Utils.showDown64Dialog(mContext);
                        return;
                    }
                    if(is64PhoneAbi && is64ApkAbi && Mod64Utils.checkBMVirtualVersion(mContext, versionCode)){
                        //弹框更新
                        Mod64Utils.bmVirtualUpdate(mContext,null);
                        return;
                    }

                    //64位手机使用64位安包,触发悬浮球功能
                    if (Mod64Utils.is64PhoneAbi(mContext) && Mod64Utils.is64ApkAbi(appInfo.getPath())
                            && Mod64Utils.getRemoteService() == null) {
                        Mod64Utils.start64OnePixelActivity(mContext);
                        return;
                    }
                    //64位手机悬浮球没有读写权限触发权限机制
                    if (Mod64Utils.is64PhoneAbi(mContext) && Mod64Utils.is64ApkAbi(appInfo.getPath())
                            && Mod64Utils.getRemoteService() != null
                            && !Mod64Utils.getRemoteService().hasExternalPremission()) {
                        Mod64Utils.showDialogRequestPermissions(mContext, null);
                        return;
                    }
                    //32位或者64位悬浮球和应用宝启动下正常克隆下
                    TCAgent.onEvent(mContext, AppVersionUtil.getAppVersionName(mContext) + "添加按钮被点击");
                    List<AppInfo> mDatas = new ArrayList<>();
                    mDatas.add(appInfo);
                    // The cast requires mContext to be a ListAppsActivity; the list holds only
                    // this row's app.
                    ListAppsActivity.GoHome(mDatas, (ListAppsActivity)mContext);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    //远程服务已断开,按未启动处理,重新触发悬浮球功能
                    Mod64Utils.start64OnePixelActivity(mContext);
                }
        });
        // In selection mode, already-added apps get the ivYiXuan marker and no checkbox, so they
        // cannot be selected again.
        if(showCheckBox){
            holder.appAdd.setVisibility(View.GONE);
            if(hasItem.containsValue(appInfo.getPackageName())){
                holder.cBox.setVisibility(View.GONE);
                holder.ivYiXuan.setVisibility(View.VISIBLE);
            }else{
                holder.cBox.setVisibility(View.VISIBLE);
                holder.ivYiXuan.setVisibility(View.GONE);
            }
        }else{
            holder.ivYiXuan.setVisibility(View.GONE);
            holder.cBox.setVisibility(View.GONE);
            holder.appAdd.setVisibility(View.VISIBLE);
            // The already-added state is shown only when checkAppInstalled returns true. Otherwise
            // every row offers a clickable add button, including rows found in hasItem.
            if (Mod64Utils.checkAppInstalled(mContext)) {
                if (hasItem.containsValue(appInfo.getPackageName())) {
                    holder.appAdd.setText(com.torvenix.shahe.R.string.hasAdd);
                    holder.appAdd.setBackgroundResource(R.drawable.apps_text_bg);
                    holder.appAdd.setClickable(false);
                } else {
                    holder.appAdd.setText(com.torvenix.shahe.R.string.add);
                    holder.appAdd.setBackgroundResource(R.drawable.item_app_add_bg);
                    holder.appAdd.setClickable(true);
                }
            }else {
                holder.appAdd.setText(com.torvenix.shahe.R.string.add);
                holder.appAdd.setBackgroundResource(R.drawable.item_app_add_bg);
                holder.appAdd.setClickable(true);
            }
        }
        // The listener is replaced on every bind because holders are recycled and appInfo differs
        // from row to row.
        holder.cBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked && !checkedList.contains(appInfo)) {
                // Unlike the add button, this path unticks the box and stops only for the install
                // prompt. A missing remote service starts the one-pixel activity, but the app is
                // still added to the list.
                if(Mod64Utils.is64PhoneAbi(mContext) && Mod64Utils.is64ApkAbi(appInfo.getPath())
                        && !(Mod64Utils.checkAppInstalled(mContext))){
                    holder.cBox.setChecked(false);
                    //弹框提示安装64位Apk
                    Mod64Utils.showDown64Dialog(mContext);
                    return;
                }
                //64位手机使用64位安包,触发悬浮球功能
                if (Mod64Utils.is64PhoneAbi(mContext) && Mod64Utils.is64ApkAbi(appInfo.getPath())
                        && Mod64Utils.getRemoteService() == null) {
                    Mod64Utils.start64OnePixelActivity(mContext);
                }
                // Any tick here enables the activity's appsAdd button, and the contains check
                // above keeps duplicates out of the list.
                checkedList.add(appInfo);
                ((ListAppsActivity)mContext).appsAdd.setClickable(true);
                ((ListAppsActivity)mContext).appsAdd.setBackgroundResource(R.drawable.item_app_add_bg);
            }else if(!isChecked){
                checkedList.remove(appInfo);
                // Once the last app is unticked, appsAdd becomes unclickable and turns grey again.
                if(checkedList.size()<=0){
                    ((ListAppsActivity) mContext).appsAdd.setClickable(false);
                    ((ListAppsActivity) mContext).appsAdd.setBackgroundColor(ContextCompat.getColor(mContext, com.torvenix.shahe.R.color.gray_btn_bg_color));
                }
            }
        });
        // Restores the tick from checkedList, because a recycled holder still carries the previous
        // row's check state.
        holder.cBox.setChecked(checkedList.contains(appInfo));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //RecyclerItem的点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Swaps the backing list and redraws all rows. checkedList keeps its entries, so apps ticked
     * under the old list stay selected.
     */
    public void updateList(List<AppInfo> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    //RecyclerItem的点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    //ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tvTagllt;
        TextView tvTag;
        TextView tvName;
        ImageView ivIcon;
        SmoothCheckBox cBox;
        Button appAdd;
        ImageView ivYiXuan;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    //根据位置获取数据项
    public Object getItem(int position) {
        return mData.get(position);
    }
    //用于匹配滑动到顶部item的char值和Tag的char值是否相同，不相同则更新Tag。
    public int getSectionForPosition(int position) {
        // Returns the first character of getLetters() as an int char code, so 'B' gives 66; an
        // empty string throws here.
        char firstChar = mData.get(position).getLetters().charAt(0);
        return mData.get(position).getLetters().charAt(0);
    }



    /**
     * 获取索引对应的item位置
     */
    public int getPositionForSection(int section) {
        // Scans rows in order for the first one whose uppercased initial equals section. It
        // returns -1 when none matches, and -1 never equals a bound position, so no header is
        // shown in that case.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();//首字母
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
