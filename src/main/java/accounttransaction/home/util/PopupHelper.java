/*
 * Builds and shows three kinds of PopupWindow backed by a RecyclerView list: two string-list
 * dropdowns anchored below a view, and a menu list placed at the top right. Each method inflates
 * its layout, binds an adapter, sets the window so outside touches dismiss it, and then shows it.
 * It then wires item clicks to pass the clicked position to the optional ResultCallback and to
 * dismiss the window.
 */
package accounttransaction.home.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.callback.ResultCallback;
import app.util.DisplayUtils;

import com.torvenix.accounttransaction.bean.MenuItem;
import com.torvenix.accounttransaction.ui.rvadapter.HomePopupAdapter;
import com.torvenix.accounttransaction.ui.rvadapter.MenuItemAdapter;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.forum.adapter.commadapter.MultiItemTypeAdapter;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PopupHelper {
    /**
     * Dropdown for the "at" layout: while the popup is open, the anchor's background is swapped to
     * a "shown" drawable, and it is restored on dismiss. The selected index is still passed to the
     * adapter, but showSelected is turned off.
     */
    public static void showAtPopup(View v, Context context, String[] Items,
                                    int selected, ResultCallback<Integer> callback) {
        View root = View.inflate(context, R.layout.at_popup_list, null);
        RecyclerView rv = root.findViewById(R.id.popup_recyclerview);
        View viewBg = root.findViewById(R.id.view_bg);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setHasFixedSize(false);
        HomePopupAdapter homePopupAdapter = new HomePopupAdapter(context, Arrays.asList(Items), selected);
        homePopupAdapter.showSelected = false;
        rv.setAdapter(homePopupAdapter);
        final PopupWindow popupWindow = new PopupWindow(root, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Gives the window a background, which PopupWindow needs on older Android versions for
        // outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        // Restores the background set below whenever the popup closes, whether through an item
        // click, an outside tap, the view_bg tap or the back key.
        popupWindow.setOnDismissListener(() -> v.setBackgroundResource(R.drawable.add_game_search_bg));
        viewBg.setOnClickListener(v4 -> popupWindow.dismiss());
        v.getLayoutParams();
        // Making the popup focusable lets the back key dismiss it and keeps input from reaching
        // the window behind it.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, 0, 0);
        v.setBackgroundResource(R.drawable.at_add_game_anchor_pop_show_bg);
        homePopupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (callback != null) {
                    // The position is the adapter index, which is also the index into Items.
                    callback.onResult(position);
                }
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }
    /**
     * Same flow as showAtPopup, but it uses the popup_list layout, leaves the adapter's selection
     * display at its default, does not swap the anchor background, and drops the list 3 dp below
     * the anchor.
     */
    public static void showPopup(View v, Context context, String[] Items,
                                 int selected, ResultCallback<Integer> callback) {
        View root = View.inflate(context, R.layout.popup_list, null);
        RecyclerView rv = root.findViewById(R.id.popup_recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setHasFixedSize(false);
        MultiItemTypeAdapter<String> homePopupAdapter=new HomePopupAdapter(context,Arrays.asList(Items),selected);
        rv.setAdapter(homePopupAdapter);
       final PopupWindow popupWindow = new PopupWindow(root, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The y offset of 3 dp is converted to pixels, so the gap stays the same across screen
        // densities.
        popupWindow.showAsDropDown(v,0, DisplayUtils.INSTANCE.dpToPx(context,3));
        homePopupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                if(callback!=null){
                    callback.onResult(position);
                }
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Menu variant: the window wraps its content and is placed by window gravity rather than below
     * the anchor. The callback receives the index into list.
     */
    public static void showMenuPopup(View v, Context context,
                                 List<MenuItem> list, ResultCallback<Integer> callback) {
        View root = View.inflate(context, R.layout.menu_popup_list, null);
        RecyclerView rv = root.findViewById(R.id.popup_recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setHasFixedSize(false);
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter();
        menuItemAdapter.setNewInstance(list);
        rv.setAdapter(menuItemAdapter);
        final PopupWindow popupWindow = new PopupWindow(root, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Color 0 makes the background fully transparent while still giving the window a
        // background drawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // With TOP|RIGHT gravity, the x offset is measured from the right edge of the anchor's
        // window. The popup therefore sits 3 dp in from the right and 68 dp down from the top.
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, AutoSizeUtils.dp2px(context, 3), AutoSizeUtils.dp2px(context, 68));
        menuItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (callback != null) {
                callback.onResult(position);
            }
            popupWindow.dismiss();
        });

    }

}
