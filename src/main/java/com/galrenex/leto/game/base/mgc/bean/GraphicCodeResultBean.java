/*
 * Holds only a list of questions, under the name verify_code_list, with no accessors.
 */
package com.galrenex.leto.game.base.mgc.bean;

import java.util.List;

/*******************************************************
 *
 * 外部调用: 获取随机验证码和题目信息
 *******************************************************/

public class GraphicCodeResultBean  {

    public List<GraphicCodeQuestionBean> verify_code_list; //验证码列表

}
