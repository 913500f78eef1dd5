/*
 * Shows a full-width popup at the bottom of the given view's window with one list row per string,
 * and reports the tapped row's position through the callback. The popup is returned so the caller
 * can dismiss it.
 */
package app.braroria.feed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.mvp.view.adapter.ReleasePopAdapter;

import java.util.List;

import app.download.callback.ResultCallback;

public class ReleasePopupHelper {
    public static PopupWindow showReleasePopup(
            View view,
            Context mContext,
            List<String> data,
            ResultCallback<Integer> callback
    ){
        View popView = View.inflate(mContext, R.layout.popup_list, null);
        RecyclerView popuprecyclerview = popView.findViewById(R.id.popup_recyclerview);

        popuprecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        popuprecyclerview.setHasFixedSize(true);

        ReleasePopAdapter releasePopAdapter = new ReleasePopAdapter(data);
        // Child-click events are raised only for view ids registered here, so the listener below
        // depends on this id.
        releasePopAdapter.addChildClickViewIds(R.id.gv_popup_prent);
        popuprecyclerview.setAdapter(releasePopAdapter);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with outside-touchable, lets a touch outside the popup
        // dismiss it; focusable lets the popup take input focus.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Any child click closes the popup first. The callback then runs only for the registered
        // row id and a non-null callback, and it receives the adapter position, so tapping the
        // third string reports 2.
        releasePopAdapter.setOnItemChildClickListener((adapter, v, pos) -> {
            popupWindow.dismiss();
            if (v.getId()==R.id.gv_popup_prent && callback!=null){
                callback.onResult(pos);
            }
        });
        return popupWindow;
    }
}
