package com.cmic.gen.sdk;

/**
 * 协议文本类
 */
public class AgreementTexts {

    /** 简体中文协议名称列表 */
    public static final String[] TERMS_SIMPLIFIED = {"中国移动认证服务条款", "中国电信天翼账号服务条款", "中国联通认证服务协议"};

    /** 繁体中文协议名称列表 */
    public static final String[] TERMS_TRADITIONAL = {"中國移動認證服務條款", "中國電信天翼賬號服務條款", "中國聯通認證服務協議"};

    /** 英文协议名称列表 */
    public static final String[] TERMS_ENGLISH = {"China Mobile Authentication Service Term",
            "China Telecom Esurfing Account Service Terms", "China Unicom Certification Service Agreement"};

    /** 服务条款相关文本（用于不同语言） */
    public static final String[] TERM_WORDS = {"服务条款", "服務條款", "Service Term"};
}
