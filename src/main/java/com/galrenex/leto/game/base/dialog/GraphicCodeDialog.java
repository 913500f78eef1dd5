/*
 * Shows a picture-selection captcha in a centered, non-cancelable dialog: it loads a batch of
 * questions, shows one question's images in a three-column grid, and sends the chosen image
 * positions for verification. Network callbacks are posted to the main-thread handler before they
 * touch views or listener state. Two CountDownTimers gate the refresh button and the submit button
 * separately. The current question and its remaining refresh seconds are saved to preferences, so
 * reopening the dialog after closing it restores the same question instead of requesting a new
 * batch. Success clears that saved state.
 */
package com.galrenex.leto.game.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrenex.leto.game.base.R;
import com.galrenex.leto.game.base.listener.IGraphicCodeListener;
import com.galrenex.leto.game.base.listener.IGraphicCodeVerifyListener;
import com.galrenex.leto.game.base.mgc.bean.GraphicCodeQuestionBean;
import com.galrenex.leto.game.base.mgc.bean.GraphicCodeQuestionResultBean;
import com.galrenex.leto.game.base.mgc.bean.GraphicCodeSelectItem;
import com.galrenex.leto.game.base.mgc.holder.GraphicCodeHolder;
import com.galrenex.leto.game.base.mgc.thirdparty.ILetoGraphCodeVerifyListener;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.LetoSpUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.view.recycleview.GridSpacingItemDecoration;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.ArrayList;
import java.util.List;

@Keep
public class GraphicCodeDialog extends Dialog {
    public static final String TAG = GraphicCodeDialog.class.getSimpleName();
    /**
     * Fallback refresh cooldown, used when a question carries no positive expiration time.
     */
    public static long REFRESH_INTERVAL_SECOND = 30L; //换一组秒数
    /**
     * Static and rewritten by initGraphCodeItem from each question's expiration time, so the value
     * is shared by every dialog instance. A new dialog's refreshcountDownTimeSec starts from
     * whatever the last question set.
     */
    public static long refreshIntervalSecond = 30L; //换一组秒数
    /**
     * Base unit of the submit lock; the lock after a wrong answer is this times the running
     * errorNumber.
     */
    public static long SUBMIT_INTERVAL_SECOND = 3L; // 提交冷却秒数

    public TextView _titleLabel;
    public RecyclerView _recyclerView;
    public ImageView _closeView;
    public TextView _refreshView;
    public TextView _okButton;

    /**
     * Main-looper handler; every network callback posts through it, so view updates and listener
     * calls happen on the UI thread.
     */
    public Handler _handler = new Handler(Looper.getMainLooper());

    /**
     * One entry per image of the current question, rebuilt by initGraphCodeItem; the adapter reads
     * its size and selection flags directly.
     */
    public List<GraphicCodeSelectItem> _graphicCodeSelectItem;
    public List<GraphicCodeQuestionBean> _graphicCodeQuestionList;
    public GraphicCodeQuestionBean _graphicCodeQuestion;
    public ILetoGraphCodeVerifyListener _listener;

    /**
     * Position of _graphicCodeQuestion inside _graphicCodeQuestionList; refresh advances it and
     * requests a new batch once it passes the end.
     */
    public int _questionIndex = 0;

    public GraphicCodeAdapter _adapter;

    public CountDownTimer refreshCountDownTimer;
    public CountDownTimer submitCountDownTimer;
    /**
     * True while the refresh cooldown runs; the refresh click then only shows a toast with
     * refreshcountDownTimeSec.
     */
    public boolean isCountDowningRefresh = false;   // 是否在倒计时中
    public boolean isCountDowningFail = false;   // 验证失败是否在倒计时中

    /**
     * Whole seconds left on the refresh cooldown, updated by onTick and saved to preferences when
     * the dialog is closed.
     */
    public long refreshcountDownTimeSec = refreshIntervalSecond;
    /**
     * Count of consecutive wrong answers, reset to 0 only when verification succeeds.
     */
    public int errorNumber = 0;
    /**
     * Batch request type: stays -1 until the first request, which sends 0; refresh sends 1 for
     * every later request.
     */
    public int loadType = -1;
    /**
     * Set before the verify call and cleared in either callback, so repeated taps cannot send a
     * second request while one is pending.
     */
    public boolean isSubmitting = false;
    public long submitCountDownTimeSec = SUBMIT_INTERVAL_SECOND;


    /**
     * Builds the dialog from the inflated layout, wires the three buttons, sizes the window, then
     * restores a saved question or requests a new batch.
     */
    public GraphicCodeDialog(@NonNull Context context, ILetoGraphCodeVerifyListener listener) {
        super(context, MResource.getIdByName(context, "R.style.leto_custom_dialog"));
        View view = LayoutInflater.from(context).inflate(R.layout.leto_mgc_dialog_graph_code, null);
        _listener = listener;
        _titleLabel = (TextView) view.findViewById(R.id.leto_title);
        _recyclerView = (RecyclerView) view.findViewById(R.id.leto_list);
        _refreshView = (TextView) view.findViewById(R.id.leto_refresh);
        _okButton = (TextView) view.findViewById(R.id.leto_ok);
        _closeView = (ImageView) view.findViewById(R.id.leto_close);
        _closeView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Saving only when a question is shown lets the next dialog reopen the same
                // question with the refresh cooldown it had left.
                if (_graphicCodeQuestion != null) {
                    LetoSpUtil.saveStringValue("prfs_graph_code", new Gson().toJson(_graphicCodeQuestion));
                    LetoSpUtil.saveLongValue("prfs_graph_code_count_down_time", refreshcountDownTimeSec);
                }

                if (_listener != null) {
                    _listener.onCancel();
                }
                GraphicCodeDialog.this.dismiss();
                return true;
            }
        });


        // A refresh click is ignored with a toast while the cooldown runs; otherwise it moves to
        // the next question and restarts the cooldown for the full refreshIntervalSecond.
        _refreshView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (isCountDowningRefresh) {
                    LetoTrace.d(String.format("请%d秒后再试", refreshcountDownTimeSec));
                    ToastUtil.s(getContext(), String.format("请%d秒后再试", refreshcountDownTimeSec));
                    return true;
                }
                refresh();
                startRefreshCountDown(refreshIntervalSecond);
                return true;
            }
        });

        _okButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The submit lock check comes first, so a locked user gets the remaining seconds
                // in a toast even when nothing is selected.
                if (isCountDowningFail) {
                    LetoTrace.d(String.format("请%d秒后再试", submitCountDownTimeSec));
                    ToastUtil.s(getContext(), String.format("请%d秒后再试", submitCountDownTimeSec));
                    return true;
                }
                if (isSubmitting || _graphicCodeSelectItem == null || _graphicCodeQuestion == null) {
                    return true;
                }
                // Builds a comma-separated list of selected positions in ascending order; with
                // images 0 and 2 selected the answer sent is "0,2". With nothing selected the
                // string stays empty and the user is asked to choose.
                String index = "";
                for (int i = 0; i < _graphicCodeSelectItem.size(); i++) {
                    if (_graphicCodeSelectItem.get(i).isSelected()) {
                        if (TextUtils.isEmpty(index)) {
                            index += i;
                        } else {
                            index += "," + i;
                        }
                    }
                }

                if (TextUtils.isEmpty(index)) {
                    ToastUtil.s(getContext(), "请选择答案");
                    return true;
                }
                isSubmitting = true;
                MGCApiUtil.verifyGraphicCode(getContext(), _graphicCodeQuestion.getVerify_code_id(), index, new IGraphicCodeVerifyListener() {
                    @Override
                    public void onFail(String code, String message) {
                        // Cleared on the callback thread before posting, so a retry is possible
                        // once the submit lock started below ends.
                        isSubmitting = false;
                        if (_handler != null) {
                            _handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (_listener != null) {
                                        _listener.onFail(code, message);
                                    }
                                    errorNumber += 1;
                                    // The submit lock grows linearly with consecutive failures:
                                    // with SUBMIT_INTERVAL_SECOND = 3, the third wrong answer in a
                                    // row locks submission for 9 seconds. errorNumber is reset only
                                    // on success.
                                    int pandedTimeSec = (int) SUBMIT_INTERVAL_SECOND * errorNumber;
                                    startSubmitCountDown(pandedTimeSec);
                                    LetoTrace.d(String.format("验证失败：code=" + code + ", message=" + message + "; 倒计时："));
                                    ToastUtil.s(getContext(), String.format("回答错误，请%d秒之后再试", pandedTimeSec));
                                }
                            });
                        }

                    }

                    @Override
                    public void onSuccess(String result) {
                        isSubmitting = false;
                        if (_handler != null) {
                            _handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing the saved question and setting its time to 0 makes
                                    // the next dialog skip the restore branch and request a fresh
                                    // batch.
                                    errorNumber = 0;
                                    LetoSpUtil.saveStringValue("prfs_graph_code", "");
                                    LetoSpUtil.saveLongValue("prfs_graph_code_count_down_time", 0L);
                                    if (_listener != null) {
                                        _listener.onSucces();
                                    }
                                    GraphicCodeDialog.this.dismiss();
                                }
                            });
                        }
                    }
                });
                return true;
            }
        });

        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // The layout params get the full screen width minus 15dp on each side and the full screen
        // height.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DeviceInfo.getWidth(context) - DensityUtil.dip2px(getContext(), 15) * 2;
        lp.height = DeviceInfo.getHeight(context);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // Three columns with 5dp gaps; nested scrolling is off so the grid does not scroll on its
        // own inside the dialog.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        _recyclerView.setLayoutManager(layoutManager);
        _recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(context, 5), false));
        _recyclerView.setNestedScrollingEnabled(false);

        // 恢复上次保存的题目和剩余倒计时
        long pandedTimeSec = LetoSpUtil.getLongValue("prfs_graph_code_count_down_time");

        String str = LetoSpUtil.getStringValue("prfs_graph_code");
        // The restore branch needs both a saved question and a positive saved time. A time of 0,
        // which success writes, goes straight to a new request.
        if (!TextUtils.isEmpty(str) && pandedTimeSec > 0) {
            TypeToken<GraphicCodeQuestionBean> typeToken = new TypeToken<GraphicCodeQuestionBean>() {
            };
            // If the saved JSON parses to null, the dialog falls back to a fresh request as if
            // nothing were saved.
            _graphicCodeQuestion = new Gson().fromJson(str, typeToken.getType());
            if (_graphicCodeQuestion == null) {
                loadType = 0;
                getGraphCodeQuestList(loadType);
            } else {
                // A restored question becomes a one-item list, so the first refresh passes its end
                // and requests a batch. loadType is still -1 on this path, so that request sends
                // 0.
                _graphicCodeQuestionList = new ArrayList<>();
                _graphicCodeQuestionList.add(_graphicCodeQuestion);
                _questionIndex = 0;
                // The saved seconds become the refresh countdown value and also the length of a
                // submit lock, so the submit button counts down at once after restore.
                initGraphCodeItem((int) pandedTimeSec);
                startSubmitCountDown(pandedTimeSec);
            }

        } else {
            loadType = 0;
            getGraphCodeQuestList(loadType); // 取出来就会立即发送请求
        }

    }

    /**
     * Requests a batch of questions of the given type. Results are applied on the main thread, and
     * a non-empty batch replaces the current list and shows its first question.
     */
    private void getGraphCodeQuestList(int loadType) {
        MGCApiUtil.getGraphicCode(getContext(), loadType, new IGraphicCodeListener() {
            @Override
            public void onFail(int errCode, String message) {
                LetoTrace.d(TAG, "errCode= " + errCode + ", message=" + message);
                if (_handler != null) {
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failed request only shows a toast; the dialog stays open with
                            // whatever question it already shows.
                            ToastUtil.s(getContext(), "error: " + message);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(GraphicCodeQuestionResultBean result) {
                if (_handler != null) {
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result == null) {
                                ToastUtil.s(getContext(), "图形验证码列表为空，请稍后再试");
                                return;
                            }
                            // An empty batch is treated as rate limiting, and the batch's
                            // expiration_time is shown as the wait in seconds. The dialog closes
                            // with code "-2" only when no question list has ever been loaded;
                            // otherwise the current question stays.
                            if (result.getVerify_codes() == null || result.getVerify_codes().size() == 0) {
                                String tips = String.format("请求太频繁，请%d秒再试", result.getExpiration_time());
                                ToastUtil.s(getContext(),tips);

                                if(_graphicCodeQuestionList == null){
                                    if (_listener != null) {
                                        _listener.onFail("-2", tips);
                                    }
                                    GraphicCodeDialog.this.dismiss();
                                }
                                return;
                            }

                            _questionIndex = 0;
                            _graphicCodeQuestionList = result.getVerify_codes();
                            initGraphCodeItem(0);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows _graphicCodeQuestionList at _questionIndex and persists it. A positive panedTimeSec
     * keeps a restored countdown value, while 0 starts the countdown value at the question's full
     * refresh interval.
     */
    private void initGraphCodeItem(int panedTimeSec) {
        if (_graphicCodeQuestionList == null || _graphicCodeQuestionList.size() == 0) {
            return;
        }

        // An out-of-range index leaves the current question and grid as they are.
        if (_graphicCodeQuestionList.size() <= _questionIndex) {
            return;
        }
        _graphicCodeQuestion = _graphicCodeQuestionList.get(_questionIndex);

        if (_graphicCodeSelectItem == null) {
            _graphicCodeSelectItem = new ArrayList<>();
        }

        // One unselected item per image URL, indexed by its position, so the positions sent on
        // submit match the image order in the question.
        _graphicCodeSelectItem.clear();
        for (int i = 0; i < _graphicCodeQuestion.getVerify_code_list().size(); i++) {
            GraphicCodeSelectItem selectInfo = new GraphicCodeSelectItem();
            selectInfo.setSelected(false);
            selectInfo.setPicUrl(_graphicCodeQuestion.getVerify_code_list().get(i));
            selectInfo.setIndex(i);
            _graphicCodeSelectItem.add(selectInfo);
        }
        // The title is parsed as HTML here, unlike setTitle, which sets plain text.
        _titleLabel.setText(Html.fromHtml(_graphicCodeQuestion.getVerify_code_title()));


        // A question with expiration_time 45 gives a 45 second refresh cooldown; 0 or less falls
        // back to REFRESH_INTERVAL_SECOND, 30.
        if (_graphicCodeQuestion.getExpiration_time() > 0) {
            refreshIntervalSecond = _graphicCodeQuestion.getExpiration_time();
        } else {
            refreshIntervalSecond = REFRESH_INTERVAL_SECOND;
        }
        if (panedTimeSec > 0) {
            refreshcountDownTimeSec = panedTimeSec;
        } else {
            refreshcountDownTimeSec = refreshIntervalSecond;
        }

        // The adapter reads _graphicCodeSelectItem live, so after the first question only a full
        // redraw is needed.
        if (_adapter == null) {
            _adapter = new GraphicCodeAdapter();
            _recyclerView.setAdapter(_adapter);
        } else {
            _adapter.notifyDataSetChanged();
        }

        // Saved on every question change, so closing at any point restores the latest question.
        LetoSpUtil.saveStringValue("prfs_graph_code", new Gson().toJson(_graphicCodeQuestion));
        LetoSpUtil.saveLongValue("prfs_graph_code_count_down_time", refreshcountDownTimeSec);
    }

    /**
     * Moves to the next question of the current batch. Past the last one, or when no list exists,
     * it requests a new batch, which resets the index to 0 when it arrives.
     */
    private void refresh() {
        if (_graphicCodeQuestionList != null && _graphicCodeQuestionList.size() > 0) {
            _questionIndex++;
            if (_questionIndex >= _graphicCodeQuestionList.size()) { // 循环了一轮！
                // -1 means no request has been made yet, so the first request sends type 0 and
                // every later one sends type 1.
                if (loadType == -1) {
                    loadType = 0;
                } else {
                    loadType = 1;
                }
                getGraphCodeQuestList(loadType);
            } else {
                initGraphCodeItem(0);
            }
        } else {
            if (loadType == -1) {
                loadType = 0;
            } else {
                loadType = 1;
            }
            getGraphCodeQuestList(loadType);
        }
    }

    /**
     * Replaces any running refresh cooldown with a new one of second seconds, ticking once per
     * second.
     */
    private void startRefreshCountDown(long second) {
        if (refreshCountDownTimer != null) {
            refreshCountDownTimer.cancel();
            isCountDowningRefresh = false;
        }
        // The timer is created from click handlers on the main thread, so its ticks run there and
        // can set the button text directly.
        refreshCountDownTimer = new CountDownTimer(second * 1000L, 1000) {
            /**
             * 计时完毕时触发
             */
            @Override
            public void onFinish() {
                Log.i(TAG, "countDownTimber finished");
                if (_handler != null) {
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "refresh countDownTimber finished 1");
                            _refreshView.setText("换一换");
                            isCountDowningRefresh = false;
                        }
                    });
                }
            }

            /**
             * 计时过程显示
             * @param millisUntilFinished
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks carry the remaining milliseconds. 29500 ms gives 29 stored seconds, but
                // the button shows 30s, because the +1 keeps the label counting down to 1s instead
                // of 0s.
                refreshcountDownTimeSec = (int) (millisUntilFinished / 1000);
                Log.i(TAG, String.format("countDownTimber tick  %d s", refreshcountDownTimeSec));
                _refreshView.setText(String.format("%ds", refreshcountDownTimeSec + 1));
            }
        }.start();
        isCountDowningRefresh = true;
    }

    // 提交验证码验证答题倒计时
    private void startSubmitCountDown(long second) {
        if (submitCountDownTimer != null) {
            submitCountDownTimer.cancel();
            isCountDowningFail = false;
        }
        submitCountDownTimer = new CountDownTimer(second * 1000L, 1000) {
            /**
             * 计时完毕时触发
             */
            @Override
            public void onFinish() {
                Log.i(TAG, "submit countDownTimber finished");
                if (_handler != null) {
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "countDownTimber finished 1");
                            _okButton.setText("选完了");
                            isCountDowningFail = false;
                        }
                    });
                }

            }

            /**
             * 计时过程显示
             * @param millisUntilFinished
             */
            @Override
            public void onTick(long millisUntilFinished) {
                submitCountDownTimeSec = (int) (millisUntilFinished / 1000);
                Log.i(TAG, String.format("countDownTimber tick  %d s", submitCountDownTimeSec));
                _okButton.setText(String.format("%ds", submitCountDownTimeSec + 1));
            }
        }.start();
        // Set after start so the submit click sees the lock right away; onFinish clears it and
        // restores the button label.
        isCountDowningFail = true;
    }


    @Override
    public void onDetachedFromWindow() {
        if (refreshCountDownTimer != null) {
            refreshCountDownTimer.cancel();
        }

        if (submitCountDownTimer != null) {
            submitCountDownTimer.cancel();
        }

    }

    /**
     * Binds each select item to a holder and toggles selection on click; the item count is 0 until
     * the first question is loaded.
     */
    public class GraphicCodeAdapter extends RecyclerView.Adapter<GraphicCodeHolder> implements View.OnClickListener {
        public GraphicCodeAdapter() {

        }

        @NonNull
        @Override
        public GraphicCodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return GraphicCodeHolder.create(getContext(), parent);
        }

        @Override
        public int getItemCount() {
            return _graphicCodeSelectItem == null ? 0 : _graphicCodeSelectItem.size();
        }

        /**
         * Expects the clicked view's tag to hold the item position as an Integer. Tapping the same
         * image twice unselects it, and the whole grid is redrawn to show the new state.
         */
        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            _graphicCodeSelectItem.get(index).setSelected(!_graphicCodeSelectItem.get(index).isSelected());
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull GraphicCodeHolder holder, int position) {
            holder.onBind(_graphicCodeSelectItem.get(position), position);
        }

    }

    /**
     * Sets the title as plain text; null or empty clears it, and nothing happens if the title view
     * is missing.
     */
    public void setTitle(String title) {
        if (_titleLabel != null) {
            if (TextUtils.isEmpty(title)) {
                _titleLabel.setText("");
            } else {
                _titleLabel.setText(title);
            }
        }
    }

}
