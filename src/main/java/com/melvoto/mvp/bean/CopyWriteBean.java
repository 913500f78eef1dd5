/*
 * Holds shop copy texts: three message strings and three lists of notes. setDefaultData builds an
 * instance either from server JSON or from a built-in default JSON. Before being spliced into that
 * default, the game name passes through escapeJsonValue. Some default texts contain HTML tags such
 * as <br/> and <font>, which are kept as plain text inside the strings.
 */
package com.melvoto.mvp.bean;
import com.torvenix.accounttransaction.bean.NotesBean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class CopyWriteBean {

    private String buySuccess;
    private String applySuccess;
    private String applyTransaction;
    private List<NotesBean> purchaseNotes;
    private List<NotesBean> recoveryNotes;
    private List<NotesBean> transactionNotes;

    public String getBuySuccess() {
        return buySuccess;
    }

    public void setBuySuccess(String buySuccess) {
        this.buySuccess = buySuccess;
    }

    public String getApplySuccess() {
        return applySuccess;
    }

    public void setApplySuccess(String applySuccess) {
        this.applySuccess = applySuccess;
    }

    public String getApplyTransaction() {
        return applyTransaction;
    }

    public void setApplyTransaction(String applyTransaction) {
        this.applyTransaction = applyTransaction;
    }

    public List<NotesBean> getPurchaseNotes() {
        return purchaseNotes;
    }

    public void setPurchaseNotes(List<NotesBean> purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public List<NotesBean> getRecoveryNotes() {
        return recoveryNotes;
    }

    public void setRecoveryNotes(List<NotesBean> recoveryNotes) {
        this.recoveryNotes = recoveryNotes;
    }

    public List<NotesBean> getTransactionNotes() {
        return transactionNotes;
    }

    public void setTransactionNotes(List<NotesBean> transactionNotes) {
        this.transactionNotes = transactionNotes;
    }


    /** Parses the server copy, falling back to the built-in default texts when it is missing or too short. */
    public static CopyWriteBean setDefaultData(String copywriterContent, String gameName) {
        // The game name is escaped as a JSON string value before being concatenated into the JSON text.
        gameName = escapeJsonValue(gameName);
        // The default JSON is built, with the escaped name inserted into the first purchase note,
        // even when the server text ends up being used. So gameName affects only the fallback
        // path.
        String defaultBeanJson = "{\"applySuccess\":\"提交成功。此交易等待客服审核，会在1个工作日内完成并消息告知结果，请耐心等待。\",\"applyTransaction\":\"提交交易后将进入交易客服审核状态（24h内完成审核），此期间将<font color=':#0089FF'>冻结此小号</font>的使用，您暂时无法进入该游戏，请谨慎。<br/>建议在客服服务时间提交交易，避免交易等待时间较长。<br/>(工作日：8:30-22:00；节假日：13:00-22:00)\",\"buySuccess\":\"因游戏内暂未提供切换小号登录，我们默认将本次购买的小号绑定作为游戏登录小号。您可进入游戏查收。<br/>如需要换绑小号，可在“我的小号”切换绑定该游戏的其他小号。\",\"purchaseNotes\":[{\"content\":\"角色信息已通过" + gameName + "官方审验，因时间因素造成排行榜、称号，装备到期等变化，不视为信息失实。\",\"image\":\"\"},{\"content\":\"购买后，小号自动归属您，如您该游戏有多个小号，因游戏内暂未提供切换小号登录，您需要选择绑定哪个小号，也可在“我的小号”页查看。\",\"image\":\"\"},{\"content\":\"交易过程仅限小号转移，不存在游戏账号交易或换绑行为，无需担心角色找回。\",\"image\":\"\"},{\"content\":\"交易完成后，不支持退货。\",\"image\":\"\"}],\"recoveryNotes\":[{\"content\":\"小号回收估值依据实际充值金额推算。\",\"image\":\"\"},{\"content\":\"小号回收返还八门币，在回收成功后将即时到账，请查看卡券包。\",\"image\":\"\"},{\"content\":\"小号回收成功后将不再属于您，您再进入该游戏将创建新的小号，请谨慎。\",\"image\":\"\"},{\"content\":\"提交申请后不可撤销，请谨慎。\",\"image\":\"\"},{\"content\":\"申请回收后可在回收记录中查看。\",\"image\":\"\"}],\"transactionNotes\":[{\"content\":\"提交出售申请后，会冻结待售小号，该游戏小号无法登录。\",\"image\":\"\"},{\"content\":\"若审核通过，小号会作为商品出现在出售列表中。\",\"image\":\"\"},{\"content\":\"若审核不通过，小号状态恢复，您也可重新提交或选择取消交易。\",\"image\":\"\"},{\"content\":\"若小号出售成功，则该小号在游戏中所有区服的角色将会一同出售。\",\"image\":\"\"},{\"content\":\"客服在审核过程中会根据情况对游戏截图、描述进行适当补充。\",\"image\":\"\"},{\"content\":\"交易完成后，不支持找回。\",\"image\":\"\"}]}";
        // The threshold counts UTF-16 chars, so a null, empty or 99-char server string falls back
        // to the default even if it is valid JSON. A string of 100 chars or more is always parsed
        // as given.
        if (TextUtils.isEmpty(copywriterContent) || copywriterContent.length() < 100) {
            return new Gson().fromJson(defaultBeanJson, CopyWriteBean.class);
        } else {
            // Gson throws JsonSyntaxException on malformed text here. Any field absent from the
            // server JSON stays null and is not filled from the default.
            return new Gson().fromJson(copywriterContent, CopyWriteBean.class);
        }

    }

    /**
     * Returns the JSON-escaped form of value without its surrounding quotes. A null name yields
     * the word null, which then shows up as literal text in the note.
     */
    private static String escapeJsonValue(String value) {
        if (value == null) {
            return "null";
        }
        String quoted = new Gson().toJson(value);
        // Removes the first and last char, which are the quotes Gson added. This leaves He said
        // \"hi\", ready to sit inside an existing JSON string value.
        return quoted.substring(1, quoted.length() - 1);
    }




}
