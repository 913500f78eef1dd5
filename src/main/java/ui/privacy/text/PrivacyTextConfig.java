/*
 * Plain public fields for protocol names, their URLs and prefix text; version starts as "2".
 */
package ui.privacy.text;

public class PrivacyTextConfig {
    public String version = "2";
    public String protocolName1;
    public String protocolName2;
    public String protocolName3;
    public String protocolName4;
    public String protocolUrl1;
    public String protocolUrl2;
    public String protocolUrl3;
    public String prefixText;
}
