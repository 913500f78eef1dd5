/*
 * Shows a dialog explaining how a lucky number is worked out from three numbers A, B and C. The
 * constructor sets the layout, looks up the views and wires the close button; a caller then passes
 * the numbers to showFormula. The remainder of A divided by B is added to 1000 times C, and the
 * formula and result are written into text views. If any number is zero, the views keep their
 * layout defaults.
 */
package app.treasure.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.accounttransaction.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dialog2.BaseDialog;

public final class LuckyNumberDialog extends BaseDialog {
    @Nullable
    public ImageView closeButton;
    @Nullable
    public TextView numAView;
    @Nullable
    public TextView numBView;
    @Nullable
    public TextView remainderView;
    @Nullable
    public TextView titleView;
    @Nullable
    public TextView resultView;

    public LuckyNumberDialog(@NotNull Context context) {
        super(context);
        // It must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_lucky_number_calculation_formula);
        // bindViews has to run after setContentView because findViewById searches the content set
        // there. bindListeners comes last because it reads closeButton.
        this.bindViews();
        this.bindListeners();
    }

    private void bindListeners(){
        if(null != closeButton) closeButton.setOnClickListener(v -> this.onCloseClick(this, v));
    }

    private void bindViews() {
        this.closeButton = this.findViewById(R.id.btn_close);
        this.numAView = this.findViewById(R.id.tvNumA);
        this.numBView = this.findViewById(R.id.tvNumB);
        this.remainderView = this.findViewById(R.id.tvRemainder);
        this.titleView = this.findViewById(R.id.tv_luck_number_title);
        this.resultView = this.findViewById(R.id.tv_luck_number_result);

    }

    /**
     * The handler receives the dialog explicitly and only dismisses it.
     */
    public static void onCloseClick(LuckyNumberDialog dialog, View view) {
        dialog.dismiss();
    }

    public final void showFormula(long numA, long numB, long numC) {
        // Any zero input leaves the dialog unchanged, which also keeps numA / numB and numA % numB
        // from dividing by zero.
        if (numA != 0L && numB != 0L && numC != 0L) {
            TextView textView = this.numAView;
            if (textView != null) {
                textView.setText(this.mResource.getString(R.string.str_treasure_num_a_when_open, new Object[]{numA}));
            }

            textView = this.numBView;
            if (textView != null) {
                textView.setText(this.mResource.getString(R.string.str_treasure_num_b_when_open, new Object[]{numB}));
            }

            textView = this.remainderView;
            if (textView != null) {
                // The arguments are A, B, the quotient and the remainder; for A = 17 and B = 5
                // that gives 3 and 2.
                textView.setText(this.mResource.getString(R.string.str_treasure_num_remain_when_open, new Object[]{numA, numB, numA / numB, numA % numB}));
            }

            textView = this.remainderView;
            if (textView != null) {
                textView.setText(this.mResource.getString(R.string.str_treasure_num_remain_when_open, new Object[]{numA, numB, numA / numB, numA % numB}));
            }

            textView = this.titleView;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            textView = this.resultView;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            long left = numA % numB;
            // With A = 17, B = 5 and C = 4, left is 2 and the lucky number is 4002. Java's % keeps
            // the sign of numA, so a negative A gives a negative remainder.
            long luckyNumber = (long)1000 * numC + left;
            textView = this.resultView;
            if (textView != null) {
                // The result text is filled with the remainder, C and the combined lucky number,
                // in that order.
                textView.setText(this.mResource.getString(R.string.str_treasure_luck_number_result, new Object[]{left, numC, luckyNumber}));
            }

        }
    }
}
