/*
 * Chat reward settings: a list of ChatConfig entries, each pairing a chat time with a coin count.
 * The list is held in the field hongbao but read and written through getYuliao and setYuliao.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

import java.util.List;

/*******************************************************
 *
 * 在线设置_聊天配置
 *******************************************************/

@Keep
public class BenefitSettings_chat {

    public List<ChatConfig> hongbao;


    /**
     * A non-static inner class, so code that creates one with new needs an enclosing
     * BenefitSettings_chat instance.
     */
    public class ChatConfig {
        public long chat_time;//聊天时长
        public int coin_num;//金币数

        public long getChat_time() {
            return chat_time;
        }

        public int getCoin_num() {
            return coin_num;
        }

        public void setChat_time(long chat_time) {
            this.chat_time = chat_time;
        }

        public void setCoin_num(int coin_num) {
            this.coin_num = coin_num;
        }
    }

    public List<ChatConfig> getYuliao() {
        return hongbao;
    }

    public void setYuliao(List<ChatConfig> hongbao) {
        this.hongbao = hongbao;
    }

}
