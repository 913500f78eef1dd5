/*
 * Shows the signed-in user's saved app-share drafts in a RecyclerView and lets each row drive that
 * draft's upload. Each row's label and action button depend on the draft's status code, and the
 * upload-event methods update live rows through four maps keyed by the draft's identification,
 * which onBindViewHolder refills. Most of those methods then reload the user's drafts from the
 * database, newest upload time first, and rebind every row. In edit mode, rows show checkboxes for
 * bulk selection and delete, and single rows can be deleted from a swipe menu. Both delete paths
 * and the selection paths call back into the hosting context, which they cast to DraftsActivity.
 * An OSS client for resumed uploads is created on first use and then reused.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.business.UploadManager;
import com.torvenix.pellanix.data.events.UploadMessage;
import com.torvenix.pellanix.data.homepage.ApkListBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.DraftsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity;
import com.torvenix.pellanix.util.ViewUtil;
import com.torvenix.resource.Provider;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The adapter itself is the click listener for every row and reports the row position stored in
 * the view's tag.
 */
public class DraftsAdapter extends RecyclerView.Adapter<DraftsAdapter.DraftsVH> implements View.OnClickListener {

    private static final String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
    /**
     * While this is null, row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private List<AppShareInfo> appInfos = new ArrayList<>();
    private Context mcontext;
    /**
     * Selected drafts in edit mode; membership is tested with List.contains and List.remove, so it
     * relies on AppShareInfo equality.
     */
    private List<AppShareInfo> checkedList = new ArrayList<>();
    /**
     * Switches every row between showing the checkbox and showing the progress area.
     */
    private boolean isEdit = false;
    /**
     * These four maps are keyed by identification and refilled in onBindViewHolder; a recycled
     * holder's views are removed from their old key first, so each view sits under one key.
     */
    private Map<String, TextView> cacheProgressBar = new HashMap<>();
    private Map<String, TextView> cacheStatus = new HashMap<>();
    private Map<String, Integer> cachePosition = new HashMap<>();
    private Map<String, ProgressBar> updateProgress = new HashMap<>();
    /**
     * Fetched when the adapter is constructed, so the database manager must already be set up by
     * then.
     */
    AppShareInfoDao appShareInfoDao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
    //oss阿里云上传
    private OSS apkOss;



    /**
     * The context is used for inflating, starting activities and toasts, and it is cast to
     * DraftsActivity by the selection and delete code, so it must be that activity.
     */
    public DraftsAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Only the entry whose key equals the message's identification is touched, so a draft with no
     * currently bound row is ignored. For progress 42, the status reads uploading, the button
     * reads "42%" and the bar is set to 42. When isOnce() is true, the list is also reloaded from
     * the database and every row is rebound.
     */
    public void notifyItemProgress(UploadMessage uploadMessage) {
        for (String identification : cacheProgressBar.keySet()) {
            if (identification.equals(uploadMessage.getIdentification())) {
                cacheStatus.get(identification).setText(R.string.uploading);
                cacheProgressBar.get(identification).setText(uploadMessage.getProgress() + "%");
                updateProgress.get(identification).setProgress(uploadMessage.getProgress());
                if (uploadMessage.isOnce()){
                    appInfos.clear();
                    appInfos.addAll(appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(AppShareInfoDao.Properties.UploadTimeLong).list());
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Marks the matching row as stopped, with a continue label on its button, and then reloads and
     * rebinds every row so the stored status takes over.
     */
    public void notifyItemStop(AppShareInfo uploadMessage) {
        for (String identification : cacheProgressBar.keySet()) {
            if (identification.equals(uploadMessage.getIdentification())) {
                cacheStatus.get(identification).setText(R.string.stoping);
                cacheProgressBar.get(identification).setText(R.string.uploadcontinue);
                appInfos.clear();
                appInfos.addAll(appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(AppShareInfoDao.Properties.UploadTimeLong).list());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the button to the edit label if features or introduction is empty, and to the publish
     * label otherwise. It then resets the bar and reloads and rebinds all rows, and the rebind
     * sets the label again from the stored status.
     */
    public void notifyItemSuccess(AppShareInfo uploadMessage) {
        Set<String> keySet = cacheProgressBar.keySet();
        for (int i = 0; i < keySet.size(); i++) {

        }
        for (String identification : keySet) {
            if (identification.equals(uploadMessage.getIdentification())) {

                if (TextUtils.isEmpty(uploadMessage.getFeatures()) || TextUtils.isEmpty(uploadMessage.getIntroduction())) {
                    cacheProgressBar.get(identification).setText(R.string.editor);
                } else {
                    cacheProgressBar.get(identification).setText(R.string.pulish);
                }
                updateProgress.get(identification).setProgress(0);
                appInfos.clear();
                appInfos.addAll(appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(AppShareInfoDao.Properties.UploadTimeLong).list());
                notifyDataSetChanged();

            }
        }


    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until setData runs again.
     */
    public void setData(List<AppShareInfo> list) {
        appInfos.clear();
        appInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public DraftsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row its layout params while
        // leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.drafts_item, parent, false);
        DraftsVH holder = new DraftsVH(view);
        view.setOnClickListener(this);
        ViewUtil.setOnTouchEvent_DOWN(view);
        return holder;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(DraftsVH holder, final int position) {
        // onClick reads this tag back as the row's position, so every bound row must carry it.
        holder.itemView.setTag(position);
        final AppShareInfo info = appInfos.get(position);
        holder.draftsGameName.setText(info.getName());
        // Integer division turns bytes into whole megabytes: 5,767,168 bytes shows "5M", and
        // anything under 1 MB shows "0M".
        holder.draftsGameSize.setText(info.getSize() / 1024 / 1024 + "M");
        holder.draftsTime.setText(info.getUploadTime());
        // Drops whatever entry still points at this recycled holder's views, so progress events
        // for the draft it showed before no longer reach it.
        cacheProgressBar.values().remove(holder.draftsUpload);
        updateProgress.values().remove(holder.progressBar);
        cacheStatus.values().remove(holder.draftsStatus);
        // If two drafts share an identification, the one bound later owns the entry.
        cacheProgressBar.put(info.getIdentification(), holder.draftsUpload);
        updateProgress.put(info.getIdentification(), holder.progressBar);
        cacheStatus.put(info.getIdentification(), holder.draftsStatus);
        cachePosition.put(info.getIdentification(), position);

        // Status 1 is uploading, 2 is stopped and 3 is uploaded. Any other value leaves the status
        // and button text as the recycled view last had them.
        switch (info.getStatus()) {
            case 1:
                holder.draftsStatus.setText(R.string.uploading);
                // throttleFirst passes the first click and drops any further clicks within the
                // next 2 seconds.
                RxView.clicks(holder.draftsUpload).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            holder.draftsStatus.setText(R.string.stoping);
                            UploadManager.getInstance().stopUploadApk(info.getPackageName());
                        });
                break;
            case 2:
                holder.draftsStatus.setText(R.string.stoping);
                holder.draftsUpload.setText(R.string.uploadcontinue);
                holder.progressBar.setProgress(0);
                RxView.clicks(holder.draftsUpload).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            holder.draftsStatus.setText(R.string.uploading);
                            ApkListBean apkListBean = new ApkListBean();
                            apkListBean.setPackageName(info.getPackageName());
                            apkListBean.setPath(info.getApkLocalFile());
                            // The stored version code must be a decimal integer string; otherwise
                            // parseInt throws inside the click handler.
                            apkListBean.setAppVersionCode(Integer.parseInt(info.getVersionCode()));
                            apkListBean.setAppSize(info.getSize());
                            if (apkOss == null) {
                                apkOss = initOSS(endpoint);
                            }
                            // Resumes the upload with the bucket, object key, introduction,
                            // features and tags saved with the draft.
                            UploadManager.getInstance().uploadApk(mcontext, info.getApkBucket(), info.getApkObjectKey(), apkOss, apkListBean, info.getIntroduction(), info.getFeatures(), info.getAddedTagList());

                        });
                break;
            case 3:
                holder.draftsStatus.setText(R.string.uploadsuccess);
                String features = info.getFeatures();
                String introduction = info.getIntroduction();
                // Null text is turned into an empty string so the length checks below are safe.
                if (features == null) {
                    features = "";
                }
                if (introduction == null) {
                    introduction = "";
                }
                // Publishing needs both texts to be at least 10 characters long. For example, 12
                // characters of features and 8 of introduction still give the edit label.
                if (TextUtils.isEmpty(features) || TextUtils.isEmpty(introduction) || features.length() < 10 || introduction.length() < 10) {
                    holder.draftsUpload.setText(R.string.editor);
                } else {
                    holder.draftsUpload.setText(R.string.pulish);
                }

                holder.progressBar.setProgress(0);
                RxView.clicks(holder.draftsUpload).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                    Intent intent = new Intent(mcontext, SharingApplicationActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole draft goes to the sharing screen as a Serializable extra under the
                    // key "shareInfo".
                    bundle.putSerializable("shareInfo", info);
                    intent.putExtras(bundle);
                    mcontext.startActivity(intent);
                });
                break;
            default:
                break;
        }
        // A custom icon is loaded through the image loader with corner radius 10. Otherwise the
        // stored icon bytes are decoded, and if neither exists the image view is left untouched.
        if (!TextUtils.isEmpty(info.getCustomIcon())) {
            BmImageLoader.displayShareRoundImage(mcontext, info.getCustomIcon(), holder.draftsGameIcon, 10);
        } else {
            if (info.getIcon() != null) {
                // decodeByteArray returns null for bytes it cannot decode, which leaves the image
                // view with no bitmap.
                Bitmap bmp = BitmapFactory.decodeByteArray(info.getIcon(), 0, info.getIcon().length);
                holder.draftsGameIcon.setImageBitmap(bmp);
            }
        }
        // The old listener is removed first so that setChecked below does not fire it and change
        // checkedList while the row is only being rebound.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedList.contains(appInfos.get(position)));
        if (isEdit) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.flProgress.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.flProgress.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's position; the full rebinds after list changes keep it
        // current.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // This guard stops the selection from growing beyond the number of drafts.
                if (checkedList.size() >= appInfos.size()) {
                    return;
                }
                checkedList.add(appInfos.get(position));
                // Selecting the last unchecked draft turns the activity's select-all on.
                // Unchecking from a full selection turns it off, and that check runs before the
                // removal so the sizes are still equal.
                if (checkedList.size() == appInfos.size()) {
                    ((DraftsActivity) mcontext).updateSelectedAll(true);
                }
            } else {
                if (checkedList.size() == appInfos.size()) {
                    ((DraftsActivity) mcontext).updateSelectedAll(false);
                }
                checkedList.remove(appInfos.get(position));
            }
        });

        // Removes the draft from the list, the selection and the database, closes the swipe menu
        // and rebinds. It then turns select-all off and hides the activity's bottom view once no
        // drafts remain.
        holder.txtDelete.setOnClickListener(v -> {
            AppShareInfo appShareInfo = appInfos.get(position);
            appInfos.remove(appShareInfo);
            checkedList.remove(appShareInfo);
            appShareInfoDao.delete(appShareInfo);
            holder.swipeLayout.quickClose();
            notifyDataSetChanged();
            DraftsActivity activity = (DraftsActivity) mcontext;
            activity.updateSelectedAll(false);
            if (appInfos.size() == 0) {
                activity.hidebottomView();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return appInfos == null ? 0 : appInfos.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The cast relies on onBindViewHolder having stored the position as an Integer tag.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * 设置监听.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Every row is rebound so that all of them switch between checkbox and progress area at once.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean getIsEdit() {
        return isEdit;
    }


    /**
     * Selects every draft and rebinds so all checkboxes show it. The activity is not notified
     * here, unlike the checkbox path.
     */
    public void setCheckedAll() {
        checkedList.clear();
        checkedList.addAll(appInfos);
        notifyDataSetChanged();

    }

    public void setUnCheckedAll() {
        checkedList.clear();
        notifyDataSetChanged();
    }

    /**
     * With nothing selected this only shows a toast. Otherwise each selected draft is removed from
     * the list and deleted from the database, and the selection is cleared. The rows are then
     * rebound, select-all is turned off, and the bottom view is hidden if the list is now empty.
     */
    public void deleteSelectedItem() {
        if (checkedList == null || checkedList.size() <= 0) {
            BMToast.show(mcontext, R.string.not_selected);
        } else {
            for (int i = 0; i < checkedList.size(); i++) {
                appInfos.remove(checkedList.get(i));
                appShareInfoDao.delete(checkedList.get(i));
            }
            checkedList.clear();
            notifyDataSetChanged();
            DraftsActivity activity = (DraftsActivity) mcontext;
            activity.updateSelectedAll(false);
            if (appInfos.size() == 0) {
                activity.hidebottomView();
            }
        }
    }

    /**
     * Builds an OSS client whose temporary credentials come from a server address formed from the
     * API_DOMAIN property, the current user id and the APP_SHARE module, using the client settings
     * below.
     */
    public OSSClient initOSS(String endpoint) {
        //初始化鉴权,从该地址获取sts凭证
        STSGetter stsGetter = new STSGetter(

                Provider.getProperty("API_DOMAIN")+"api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=" + "APP_SHARE");

        //new 一个 OSSClient变量
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时时间15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient ossClient = new OSSClient(mcontext, endpoint, stsGetter, conf);
        return ossClient;
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields in the constructor from the
     * ids given.
     */
    static class DraftsVH extends RecyclerView.ViewHolder {

        @BindView(R.id.drafts_game_icon)
        ImageView draftsGameIcon;
        @BindView(R.id.drafts_game_name)
        TextView draftsGameName;
        @BindView(R.id.drafts_game_size)
        TextView draftsGameSize;
        @BindView(R.id.drafts_time)
        TextView draftsTime;
        @BindView(R.id.drafts_status)
        TextView draftsStatus;
        @BindView(R.id.id_share_button)
        TextView draftsUpload;
        @BindView(R.id.id_item_check_box)
        CheckBox checkBox;
        @BindView(R.id.txt_delete)
        TextView txtDelete;
        @BindView(R.id.id_share_progressBar)
        ProgressBar progressBar;
        @BindView(R.id.fl_progress)
        FrameLayout flProgress;
        @BindView(R.id.swipe_layout)
        SwipeMenuLayout swipeLayout;
        @BindView(R.id.linear_drafts)
        LinearLayout linearDrafts;
        @BindView(R.id.drafts_item_llt)
        LinearLayout draftsItemLlt;

        public DraftsVH(View itemView) {
            super(itemView);
            // The Unbinder returned here is not kept, so these fields stay set for the holder's
            // whole lifetime.
            ButterKnife.bind(this, itemView);
        }

    }

}
