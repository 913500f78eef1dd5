/*
 * A single shared helper that shows a filter popup below an anchor: a three-column grid of
 * arbitrary items with the given position pre-selected. Picking an item passes its position and
 * the item to the callback and closes the popup. Tapping the background view, tapping outside the
 * popup or pressing Back also closes it. While the popup is open, the optional arrow shows its up
 * image; the dismiss listener, which runs however the popup closes, switches it back to the down
 * image.
 */
package app.appcenter.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.adapter.GameScreenAdapter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 描述:筛选弹窗
 */
public final class ScreenPopupHelper {

    public static final ScreenPopupHelper instance = new ScreenPopupHelper();

    public final <T> void showGameScreen(
            @Nullable Context context, @Nullable View anchor, @Nullable AppCompatImageView arrow,
            @Nullable List<T> data, int select, @NotNull Function2<? super Integer, ? super T, Unit> callback) {
        View rootView = View.inflate(context, R.layout.pop_game_screen, null);
        View viewBg = rootView.findViewById(R.id.view_bg);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        final GameScreenAdapter screenAdapter = new GameScreenAdapter(data);
        screenAdapter.setSelectedPosition(select);
        recyclerView.setAdapter(screenAdapter);

        // Popup width is the screen width minus 72dp; e.g. a 1080px-wide screen where 72dp
        // converts to 216px gives 864px.
        final int width = ScreenUtils.getScreenWidth(context) - AutoSizeUtils.dp2px(context, 72f);
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        PopupWindow popupWindow = new PopupWindow(rootView, width, height);
        // Translucent black backing; with focusable and outside-touchable set as well, a tap
        // outside closes the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x97000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        popupWindow.showAsDropDown(anchor, 0, 0);
        if (arrow != null) arrow.setImageResource(R.drawable.task_date_top_arrow);

        screenAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast is unchecked; the item is taken from the adapter's data at the tapped
            // position.
            callback.invoke(position, (T) screenAdapter.getData().get(position));
            popupWindow.dismiss();
        });
        viewBg.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(() -> {
            if (arrow != null) arrow.setImageResource(R.drawable.task_date_bottom_arrow);
        });
    }

}
