/*
 * Screen where a user submits a wish for a game. It loads the selectable content types and the
 * pinned notice posts through the presenter, builds one radio button per type, and posts the form
 * back through the same presenter. initView runs init() first, which wires the action bar, the
 * submit click stream, the name watcher and the radio listener; initData() then creates the
 * presenter and fires both list requests. The presenter answers through classList, getTopPostList
 * and addVow. classId is set by the radio group and must be present before submit; vowPhone is
 * captured at submit and saved for the current user only after a successful reply.
 */
package com.torvenix.pellanix.mvp.ui.activity.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.forum.ui.TopicActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmVowActivityContract;
import com.torvenix.pellanix.mvp.presenter.BmVowActivityPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.ConvertUtils;
import com.torvenix.pellanix.util.ListDataSaveUtils;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/forum/BmVowActivity")
public class BmVowActivity extends SyvimexActivity implements BmVowActivityContract.View {

    @BindView(R.id.id_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.et_game_name)
    EditText etGameName;
    @BindView(R.id.et_description_content)
    EditText etDescriptionContent;
    @BindView(R.id.et_vow_phone)
    EditText etVowPhone;
    @BindView(R.id.id_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.linear_sticky_notes)
    LinearLayout stickyNotes;
    @BindView(R.id.linear_vow_notice)
    LinearLayout linearVowNotice;


    private BmVowActivityPresenter presenter;
    /**
     * String form of the checked radio button's view id, which addRadioButton sets to the server
     * class id. It stays null until a type is picked, and submit is refused while it is empty.
     */
    private String classId;
    /**
     * Contact text captured at each submit and read again in addVow, so it is persisted only once
     * the server accepts the wish.
     */
    private String vowPhone;
    /**
     * A match anywhere in the space-stripped name or description blocks submission with a
     * not-supported toast.
     */
    private Pattern emoji = Pattern.compile("[\ud83c\udC00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Per-user store for the contact text, opened with the name "contact". It is read to prefill
     * the phone field and written in addVow.
     */
    private ListDataSaveUtils listSave;


    @Override
    public int layoutId() {
        return R.layout.bm_vow_activity;
    }

    @Override
    public void initView() {
        init();
        initData();
    }

    @Override
    public String getClassName() {
        return getString(R.string.vow);
    }

    @SuppressLint("CheckResult")
    private void init() {
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle(R.string.vow, "#000000");
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        listSave = new ListDataSaveUtils(this,"contact");
        // Only the first tap in each 3-second window reaches the handler, so repeated taps within
        // that time do not send the same wish again.
        RxView.clicks(btnSubmit)
                //选取前3秒发送的数据源 其它不发送
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Spaces are removed before checking and sending, so "My Game" is sent as
                    // "MyGame"; the contact text is kept exactly as typed.
                    String gameName = etGameName.getText().toString().replace(" ","");
                    String theContent = etDescriptionContent.getText().toString().replace(" ","");
                    vowPhone = etVowPhone.getText().toString();

                    Matcher emojiGameName = emoji.matcher(gameName);
                    Matcher emojiTheContent = emoji.matcher(theContent);
                    // Checks run in a fixed order: the pattern match first, then the chosen type,
                    // then the name. With both the type and the name missing, only the type prompt
                    // is shown.
                    if (emojiGameName.find() || emojiTheContent.find()) {
                        BMToast.show(this,R.string.not_support_emoji);
                    }else {
                        if (TextUtils.isEmpty(classId)) {
                            BMToast.show(this,"请选择许愿内容类型");
                            return;
                        }

                        if (TextUtils.isEmpty(gameName)){
                            BMToast.show(this,"游戏名不能为空");
                        }else {
                            // The request starts from the common parameters for this context. The
                            // forum id is fixed at 1, and the description may be empty.
                            Map<String, String> map = RequestHelperUtils.getRequestMap(this);
                            map.put("b_forum_id","1");
                            map.put("post_name",gameName);
                            map.put("post_content",theContent);
                            map.put("class_id",classId);
                            map.put("contact_information",vowPhone);
                            presenter.addVow(map);
                        }
                    }
                });

        // Greys and disables the button when the name is empty, and enables it only if a type is
        // already chosen. textChanges emits the current text on subscribe, so the button state is
        // also set once at start, after the 500 ms debounce.
        RxTextView.textChanges(etGameName)
                .debounce(500L,TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( charSequence -> {
                    if (charSequence == null || TextUtils.isEmpty(charSequence.toString())) {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.bm_vow_btn_hui_bg));
                    }else {
                        if (!TextUtils.isEmpty(classId)) {
                            btnSubmit.setClickable(true);
                            btnSubmit.setBackground(getResources().getDrawable(R.drawable.bm_vow_btn_bg));
                        }
                    }
                });

        // show local contact phone
        if (!TextUtils.equals("-1",listSave.getId((int) SystemUserCache.getSystemUserCache().id))) {
            // Runs only when the value stored for the current user id is not "-1". The id is
            // narrowed to int for the lookup.
            etVowPhone.setText(listSave.getId((int) SystemUserCache.getSystemUserCache().id));
        }

        // Other half of the button rule: picking a type enables the button only when the
        // space-stripped name is non-empty. For example, a button built for class id "3" has view
        // id 3, so checkedId 3 yields classId "3".
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            classId = String.valueOf(checkedId);

            if (!TextUtils.isEmpty(etGameName.getText().toString().replace(" ",""))) {
                btnSubmit.setClickable(true);
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.bm_vow_btn_bg));
            }
        });
    }

    /**
     * Runs after init(). The submit handler uses presenter only when tapped, and by then it
     * exists. The same map, carrying only forum_id 1, is handed to both requests.
     */
    private void initData() {
        presenter = new BmVowActivityPresenter(this);

        Map<String,String> map = new HashMap<>();
        map.put("forum_id", "1");                     // 论坛id

        // 许愿内容列表请求
        presenter.classList(map);
        // 请求信息附言的置顶帖子
        presenter.getTopPostList(map);


    }

    /**
     * Adds one radio button per entry with a non-empty class id; a null or empty list adds
     * nothing. Existing buttons are not removed first. The id is parsed to int to become the view
     * id, so a non-numeric class id throws NumberFormatException.
     */
    @Override
    public void classList(List<ClassListInfo> classLists) {
        if (!ObjectUtils.isEmpty(classLists)){

            for (ClassListInfo classListInfo : classLists) {
                if (!TextUtils.isEmpty(classListInfo.getClass_id())) {
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    radioGroup.addView(addRadioButton(Integer.parseInt(classListInfo.getClass_id()), classListInfo.getClass_name(), params),params);
                }
            }
        }
    }

    /**
     * A reply state of "1" counts as success: a non-empty contact is saved under the user id, a
     * toast is shown and the screen closes. Any other state shows the server message, and a null
     * or empty reply is ignored.
     */
    @Override
    public void addVow(GVDataObject addVow) {
        if (!ObjectUtils.isEmpty(addVow)) {
            if (TextUtils.equals(String.valueOf(1),addVow.getState())) {
                if (!TextUtils.isEmpty(vowPhone)) {
                    listSave.putId(String.valueOf(SystemUserCache.getSystemUserCache().id),vowPhone);
                }
                BMToast.show(this,"您的许愿已提交，会由海量社区玩家为您提供资源~");
                finish();
            }else {

                BMToast.show(this,addVow.getMsg());
            }
        }

    }

    /**
     * Rebuilds the pinned-post block, clearing it first so repeated replies do not stack. Each
     * post becomes a tappable TextView that opens TopicActivity with the post id as the topicId
     * extra. A null or empty list hides the whole notice block.
     */
    @Override
    public void getTopPostList(List<StickyNotesBean> stickyNotesList) {
        if (stickyNotesList!= null && stickyNotesList.size() > 0){
            linearVowNotice.setVisibility(View.VISIBLE);
            stickyNotes.removeAllViews();
            for (StickyNotesBean stickyNotesBean : stickyNotesList) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.sticky_vow_item, null);
                textView.setText(stickyNotesBean.getPost_name());
                stickyNotes.addView(textView); // 添加到父View
                textView.setOnClickListener(view -> {
                    Intent intent = new Intent(BmVowActivity.this, TopicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId",String.valueOf(stickyNotesBean.getId())); //帖子的id
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
            }
        }else {

            linearVowNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 添加radiobutton
     * @param id
     * @param text
     */
    private RadioButton addRadioButton(int id,String text,RadioGroup.LayoutParams params) {

        // Sets a 15dp right margin on the params passed in, converted to pixels for this screen's
        // density.
        params.setMargins(0,0,ConvertUtils.dip2px(this,15),0);

        RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.bm_vow_radiobutton,null);
        radioButton.setLayoutParams(params);
        radioButton.setText(text);

        // The view id doubles as the class id, which the radio listener reads back as checkedId.
        radioButton.setId(id);
        return radioButton;
    }

}
