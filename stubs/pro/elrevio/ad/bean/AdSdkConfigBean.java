// Stand-in for the core of the 心之付 (XZF) ad SDK pro.elrevio.ad, which is not in the tree and no
// registry serves: it loads no network ad; a show answers with a placeholder ad and calls the
// app's listener in order.
package pro.elrevio.ad.bean;

/** The SDK's placement config. */
public class AdSdkConfigBean {
    public static class Data {
        /** Interstitial placements of the CSJ and GDT networks, plain and native. */
        public String csjChaping = "";
        public String csjChapingYuansheng = "";
        public String gdtChaping = "";
        public String gdtChapingYuansheng = "";
    }
}
