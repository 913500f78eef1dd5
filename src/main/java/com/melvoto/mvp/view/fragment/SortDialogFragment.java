/*
 * Bottom-sheet dialog listing four sort orders. The order passed to newInstance is highlighted
 * when the view is built, and tapping an option reports its constant to the listener and then
 * closes the dialog.
 */
package com.melvoto.mvp.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.melvoto.R;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;

public class SortDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These four values are what newInstance accepts and what onItemClick receives.
     */
    public static final int SORT_BY_DEFAULT = 1;
    public static final int SORT_BY_PRAISE_FIRST = 2;
    public static final int SORT_BY_PRICE_ASCENDING = 3;
    public static final int SORT_BY_PRICE_DESCENDING = 4;
    private TextView mTvDefault, mTvPraiseFirst, mTvPriceAscending, mTvPriceDescending;
    private OnItemClickListener onItemClickListener;

    /**
     * The type is kept in the arguments bundle, which the framework restores with the fragment.
     */
    public static SortDialogFragment newInstance(int type) {
        SortDialogFragment sortDialogFragment = new SortDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sortDialogFragment.setArguments(bundle);
        return sortDialogFragment;
    }

    /**
     * The listener is held only in a field, so a recreated dialog has none; onClick skips the call
     * when it is null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog exists: a transparent window background, gravity at the bottom,
        // full width and wrapped height turn it into a bottom sheet.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, which runs before the dialog is created, so it is
        // applied to this dialog's window.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the window size comes from onStart instead.
        View view = inflater.inflate(R.layout.dialog_sort_transaction, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        mTvDefault = view.findViewById(R.id.tv_sort_default);
        mTvPraiseFirst = view.findViewById(R.id.tv_sort_praise_first);
        mTvPriceAscending = view.findViewById(R.id.tv_sort_price_ascending);
        mTvPriceDescending = view.findViewById(R.id.tv_sort_price_descending);
        // Missing arguments, or a missing "type" key, fall back to SORT_BY_DEFAULT.
        int type = SORT_BY_DEFAULT;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle = getArguments();
            type = bundle.getInt("type", SORT_BY_DEFAULT);
        }
        // Highlighting happens only when checkContext returns false; any type not listed
        // highlights the default option.
        if (!BmGlideUtils.checkContext(getActivity())) {
            if (type == SORT_BY_PRAISE_FIRST) {
                mTvPraiseFirst.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            } else if (type == SORT_BY_PRICE_ASCENDING) {
                mTvPriceAscending.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            } else if (type == SORT_BY_PRICE_DESCENDING) {
                mTvPriceDescending.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            } else {
                mTvDefault.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            }
        }
        mTvDefault.setOnClickListener(this);
        mTvPraiseFirst.setOnClickListener(this);
        mTvPriceAscending.setOnClickListener(this);
        mTvPriceDescending.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click from a view not listed reports SORT_BY_DEFAULT.
        int type = SORT_BY_DEFAULT;
        if (id == R.id.tv_sort_default) {
            type = SORT_BY_DEFAULT;
        } else if (id == R.id.tv_sort_praise_first) {
            type = SORT_BY_PRAISE_FIRST;
        } else if (id == R.id.tv_sort_price_ascending) {
            type = SORT_BY_PRICE_ASCENDING;
        } else if (id == R.id.tv_sort_price_descending) {
            type = SORT_BY_PRICE_DESCENDING;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(type);
        }
        // The dialog closes after the listener has been called, whether or not a listener is set.
        dismiss();
    }

    /**
     * Receives one of the SORT_BY_ constants.
     */
    public interface OnItemClickListener {
        void onItemClick(int type);
    }
}
