/*
 * Dialog that lists gift codes in a vertical RecyclerView and has a confirm button that closes it.
 * The constructor inflates the layout, installs it and then wires the views, so the list and
 * adapter are ready once the object is constructed. The list passed to the constructor goes to the
 * adapter.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.view.adapter.GiftCodeListAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftCodeDialog extends Dialog {

    @NotNull
    public final View contentView;
    @NotNull
    public final Context context;
    @NotNull
    public final List<String> cdkList;
    @Nullable
    public TextView titleView;
    @Nullable
    public TextView sureView;
    @Nullable
    public RecyclerView codeListView;

    @Nullable
    public GiftCodeListAdapter adapter;

    public GiftCodeDialog(@NotNull Context mContext, @NotNull List<String> cdksBeans) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(cdksBeans, "cdksBeans");
        this.context = mContext;
        cdkList = cdksBeans;
        // The no-title feature must be requested before setContentView, or the window throws. It
        // removes the platform title bar, leaving the layout's own tv_title view as the title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(context, R.layout.dialog_see_gift_codes, null);
        Intrinsics.checkNotNullExpressionValue(contentView, "inflate(\n            mCo\u2026           null\n        )");
        setContentView(contentView);

        initViews();
    }


    private void initViews() {

        // Unlike dialogs built on BaseDialog, this one closes on a touch outside it.
        setCanceledOnTouchOutside(true);
        titleView = findViewById(R.id.tv_title);
        sureView = findViewById(R.id.tv_sure);
        codeListView = findViewById(R.id.rv_gift_codes);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        if (codeListView != null) {
            codeListView.setLayoutManager(manager);
        }
        // The adapter is created and attached after the layout manager is set, and every view use
        // is guarded because findViewById returns null when the layout lacks an id.
        adapter = new GiftCodeListAdapter(cdkList);
        if (codeListView != null) {
            codeListView.setAdapter(adapter);
        }
        if (sureView != null) {
            sureView.setOnClickListener(v -> dismiss());
        }
    }

}
