// Stand-in for the core of the 心之付 (XZF) ad SDK pro.elrevio.ad, which is not in the tree and no
// registry serves: it loads no network ad; a show answers with a placeholder ad and calls the
// app's listener in order.
package pro.elrevio.ad;

/** A reward video of this SDK; the app keeps a reference but plays none. */
public class AdSdkReward {
}
