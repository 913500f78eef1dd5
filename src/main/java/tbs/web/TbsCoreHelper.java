/*
 * Reads and selects the TBS (X5) browser core that other installed apps share. readCoreVersion and
 * readCorePackageName each parse the core_info properties file located by TbsShareManager.
 * loadCoreInfo keeps both values in static fields and copies them into X5Helper. When the app has
 * no core version of its own, writeThirdPartyCoreInfo asks getMaxSharedCoreVersion for the highest
 * version among four host packages, whose signatures isSignatureValid checks, and records that
 * version through TbsShareManager.
 */
package tbs.web;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Log;

import com.cmcm.cmgame.utils.X5Helper;
import com.tencent.smtt.sdk.TbsShareManager;
import com.tencent.smtt.utils.TbsLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class TbsCoreHelper {
    public static final String TAG = "TbsIniter";

    /**
     * Returns the highest shared core version among the four host packages, or 0 when none
     * qualifies.
     */
    public static int getMaxSharedCoreVersion(Context context){
        // Starting at 0 means a host reporting 0 or less is never chosen, and the result stays 0
        // when no host qualifies.
        int begin_max_version = 0;
        String[] packageNames = {"com.tencent.tbs", "com.tencent.mm", "com.tencent.mobileqq",
                "com.qzone"};
        for (String packageName : packageNames) {
            // A version of 0 or less means the host has no shared core to offer, and it is skipped
            // without a signature check.
            int version =  TbsShareManager.getSharedTbsCoreVersion(context, packageName);
            if(version > 0){
                // The host's package context is fetched only for hosts that report a core. A null
                // context skips the signature check, and that version still counts.
                Context hostContext = TbsShareManager
                    .getPackageContext(context, packageName, true);
                // Example: the hosts report 0, then 45000 with a bad signature, then 44000. The
                // first is skipped, the second is dropped here, and 44000 is returned.
                if (hostContext != null && !isSignatureValid(hostContext)) {
                    // signature error, donot use this core
                } else if (version > begin_max_version) {
                    begin_max_version = version;
                }
            }
        }
        return begin_max_version;
    }
    /**
     * Zero until loadCoreInfo runs; afterwards it holds what readCoreVersion returned, which can
     * be -2 after a read error.
     */
    public static int coreVersion;
    /**
     * Null until loadCoreInfo runs; afterwards it is an empty string when the file or key is
     * missing.
     */
    public static String corePackageName;
    public static void loadCoreInfo(Context context){
        // core_info is read twice, once for each value. X5Helper sees the values only after this
        // method has run.
        coreVersion = readCoreVersion(context);
        corePackageName = readCorePackageName(context);
        X5Helper.sTbsCoreVersion = coreVersion;
        X5Helper.sPackageName = corePackageName;
    }

    public static void writeThirdPartyCoreInfo(Context context){
        int version = readCoreVersion(context);

        TbsShareManager.isThirdPartyApp(context);
        // A version of 0 or less covers both a missing core and the -2 read error, and either case
        // starts the search for a shared core.
        if (version <= 0) {
            int maxVersion = getMaxSharedCoreVersion(context);
            // Nothing is written when no host with a valid signature offers a core, so the stored
            // core info is left as it was.
            if (maxVersion > 0){
                TbsShareManager.writeCoreInfoForThirdPartyApp(context,
                    maxVersion, false);
            }
        }
    }


    /**
     * Returns the core_packagename property, or an empty string when the file is missing, the key
     * is absent, or any read fails.
     */
    public static String readCorePackageName(Context context) {
        BufferedInputStream bis = null;
        String packageName = "";
        try {
            File file = TbsShareManager.getTbsShareFile(context, "core_info");
            if (file == null) {
                return "";
            }
            // Closing bis in the finally block also closes this stream once it has been wrapped.
            FileInputStream is = new FileInputStream(file);
            bis = new BufferedInputStream(is);
            Properties properties = new Properties();
            properties.load(bis);
            packageName = properties.getProperty("core_packagename", "");
        } catch (Throwable e) {
            // Any failure, including a malformed properties file, is logged and leaves packageName
            // as the empty string.
            Log.e(TAG, "readCorePackageFromConfig: ", e);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    Log.e(TAG, "readCorePackageFromConfig: ", e);
                }
            }
        }
        return packageName;
    }

    /**
     * Returns 0 for a missing file or an empty or absent core_version, the parsed value clamped at
     * 0 otherwise, and -2 when anything throws.
     */
    public static int readCoreVersion(Context context) {
        BufferedInputStream bis = null;
        try {
            File file = TbsShareManager.getTbsShareFile(context, "core_info");
            if (file == null) {
                return 0;
            }
            FileInputStream is = new FileInputStream(file);
            bis = new BufferedInputStream(is);
            Properties properties = new Properties();
            properties.load(bis);
            String value = properties.getProperty("core_version", "");
            // Examples: an empty value gives 0, "44000" gives 44000, "-5" gives 0, and "abc"
            // throws NumberFormatException in parseInt, which the catch turns into -2.
            if ("".equals(value))
                return 0;
            else
                return Math.max(Integer.parseInt(value), 0);
        } catch (Throwable e) {
            e.printStackTrace();
            // -2 lets callers tell a read error apart from a missing core, although
            // writeThirdPartyCoreInfo treats both alike because it tests for 0 or less.
            return -2;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true when the package's first signing certificate matches the value fixed for its
     * package name, and true for any package outside the checked names. Returns false when the
     * package info or certificate cannot be read.
     */
    public static boolean isSignatureValid(Context context) {
        // When the app has defined a host core path, every package passes without any signature
        // check.
        if (TbsShareManager.getHostCorePathAppDefined() != null) {
            return true;
        } else {
            try {
                // Only the first certificate in the returned array is compared; an empty or null
                // array throws and lands in the catch, which returns false.
                Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
                Signature signature = signatures[0];
                // Each package name below has one expected certificate, compared with the hex
                // string from toCharsString. A name matches at most one branch, and that
                // comparison alone decides the result.
                if (context.getPackageName().equals("com.tencent.mtt")) {
                    return signature.toCharsString().equals("3082023f308201a8a00302010202044c46914a300d06092a864886f70d01010505003064310b30090603550406130238363110300e060355040813074265696a696e673110300e060355040713074265696a696e673110300e060355040a130754656e63656e74310c300a060355040b13035753443111300f0603550403130873616d75656c6d6f301e170d3130303732313036313835305a170d3430303731333036313835305a3064310b30090603550406130238363110300e060355040813074265696a696e673110300e060355040713074265696a696e673110300e060355040a130754656e63656e74310c300a060355040b13035753443111300f0603550403130873616d75656c6d6f30819f300d06092a864886f70d010101050003818d0030818902818100c209077044bd0d63ea00ede5b839914cabcc912a87f0f8b390877e0f7a2583f0d5933443c40431c35a4433bc4c965800141961adc44c9625b1d321385221fd097e5bdc2f44a1840d643ab59dc070cf6c4b4b4d98bed5cbb8046e0a7078ae134da107cdf2bfc9b440fe5cb2f7549b44b73202cc6f7c2c55b8cfb0d333a021f01f0203010001300d06092a864886f70d010105050003818100b007db9922774ef4ccfee81ba514a8d57c410257e7a2eba64bfa17c9e690da08106d32f637ac41fbc9f205176c71bde238c872c3ee2f8313502bee44c80288ea4ef377a6f2cdfe4d3653c145c4acfedbfbadea23b559d41980cc3cdd35d79a68240693739aabf5c5ed26148756cf88264226de394c8a24ac35b712b120d4d23a");
                }

                if (context.getPackageName().equals("com.tencent.mm")) {
                    return signature.toCharsString().equals("308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499");
                }

                if (context.getPackageName().equals("com.tencent.mobileqq")) {
                    return signature.toCharsString().equals("30820253308201bca00302010202044bbb0361300d06092a864886f70d0101050500306d310e300c060355040613054368696e61310f300d06035504080c06e58c97e4baac310f300d06035504070c06e58c97e4baac310f300d060355040a0c06e885bee8aeaf311b3019060355040b0c12e697a0e7babfe4b89ae58aa1e7b3bbe7bb9f310b30090603550403130251513020170d3130303430363039343831375a180f32323834303132303039343831375a306d310e300c060355040613054368696e61310f300d06035504080c06e58c97e4baac310f300d06035504070c06e58c97e4baac310f300d060355040a0c06e885bee8aeaf311b3019060355040b0c12e697a0e7babfe4b89ae58aa1e7b3bbe7bb9f310b300906035504031302515130819f300d06092a864886f70d010101050003818d0030818902818100a15e9756216f694c5915e0b529095254367c4e64faeff07ae13488d946615a58ddc31a415f717d019edc6d30b9603d3e2a7b3de0ab7e0cf52dfee39373bc472fa997027d798d59f81d525a69ecf156e885fd1e2790924386b2230cc90e3b7adc95603ddcf4c40bdc72f22db0f216a99c371d3bf89cba6578c60699e8a0d536950203010001300d06092a864886f70d01010505000381810094a9b80e80691645dd42d6611775a855f71bcd4d77cb60a8e29404035a5e00b21bcc5d4a562482126bd91b6b0e50709377ceb9ef8c2efd12cc8b16afd9a159f350bb270b14204ff065d843832720702e28b41491fbc3a205f5f2f42526d67f17614d8a974de6487b2c866efede3b4e49a0f916baa3c1336fd2ee1b1629652049");
                }

                if (context.getPackageName().equals("com.tencent.tbs")) {
                    return signature.toCharsString().equals("3082023f308201a8a00302010202044c46914a300d06092a864886f70d01010505003064310b30090603550406130238363110300e060355040813074265696a696e673110300e060355040713074265696a696e673110300e060355040a130754656e63656e74310c300a060355040b13035753443111300f0603550403130873616d75656c6d6f301e170d3130303732313036313835305a170d3430303731333036313835305a3064310b30090603550406130238363110300e060355040813074265696a696e673110300e060355040713074265696a696e673110300e060355040a130754656e63656e74310c300a060355040b13035753443111300f0603550403130873616d75656c6d6f30819f300d06092a864886f70d010101050003818d0030818902818100c209077044bd0d63ea00ede5b839914cabcc912a87f0f8b390877e0f7a2583f0d5933443c40431c35a4433bc4c965800141961adc44c9625b1d321385221fd097e5bdc2f44a1840d643ab59dc070cf6c4b4b4d98bed5cbb8046e0a7078ae134da107cdf2bfc9b440fe5cb2f7549b44b73202cc6f7c2c55b8cfb0d333a021f01f0203010001300d06092a864886f70d010105050003818100b007db9922774ef4ccfee81ba514a8d57c410257e7a2eba64bfa17c9e690da08106d32f637ac41fbc9f205176c71bde238c872c3ee2f8313502bee44c80288ea4ef377a6f2cdfe4d3653c145c4acfedbfbadea23b559d41980cc3cdd35d79a68240693739aabf5c5ed26148756cf88264226de394c8a24ac35b712b120d4d23a");
                }

                if (context.getPackageName().equals("com.qzone")) {
                    return signature.toCharsString().equals("308202ad30820216a00302010202044c26cea2300d06092a864886f70d010105050030819a310b3009060355040613023836311530130603550408130c4265696a696e672043697479311530130603550407130c4265696a696e67204369747931263024060355040a131d515a6f6e65205465616d206f662054656e63656e7420436f6d70616e7931183016060355040b130f54656e63656e7420436f6d70616e79311b301906035504031312416e64726f696420515a6f6e65205465616d301e170d3130303632373034303830325a170d3335303632313034303830325a30819a310b3009060355040613023836311530130603550408130c4265696a696e672043697479311530130603550407130c4265696a696e67204369747931263024060355040a131d515a6f6e65205465616d206f662054656e63656e7420436f6d70616e7931183016060355040b130f54656e63656e7420436f6d70616e79311b301906035504031312416e64726f696420515a6f6e65205465616d30819f300d06092a864886f70d010101050003818d003081890281810082d6aca037a9843fbbe88b6dd19f36e9c24ce174c1b398f3a529e2a7fe02de99c27539602c026edf96ad8d43df32a85458bca1e6fbf11958658a7d6751a1d9b782bf43a8c19bd1c06bdbfd94c0516326ae3cf638ac42bb470580e340c46e6f306a772c1ef98f10a559edf867f3f31fe492808776b7bd953b2cba2d2b2d66a44f0203010001300d06092a864886f70d0101050500038181006003b04a8a8c5be9650f350cda6896e57dd13e6e83e7f891fc70f6a3c2eaf75cfa4fc998365deabbd1b9092159edf4b90df5702a0d101f8840b5d4586eb92a1c3cd19d95fbc1c2ac956309eda8eef3944baf08c4a49d3b9b3ffb06bc13dab94ecb5b8eb74e8789aa0ba21cb567f538bbc59c2a11e6919924a24272eb79251677");
                }

                if (context.getPackageName().equals("com.tencent.qqpimsecure")) {
                    return signature.toCharsString().equals("30820239308201a2a00302010202044c96f48f300d06092a864886f70d01010505003060310b300906035504061302434e310b300906035504081302474431123010060355040713094775616e677a686f753110300e060355040a130754656e63656e74310b3009060355040b130233473111300f0603550403130857696c736f6e57753020170d3130303932303035343334335a180f32303635303632333035343334335a3060310b300906035504061302434e310b300906035504081302474431123010060355040713094775616e677a686f753110300e060355040a130754656e63656e74310b3009060355040b130233473111300f0603550403130857696c736f6e577530819f300d06092a864886f70d010101050003818d0030818902818100b56e79dbb1185a79e52d792bb3d0bb3da8010d9b87da92ec69f7dc5ad66ab6bfdff2a6a1ed285dd2358f28b72a468be7c10a2ce30c4c27323ed4edcc936080e5bedc2cbbca0b7e879c08a631182793f44bb3ea284179b263410c298e5f6831032c9702ba4a74e2ccfc9ef857f12201451602fc8e774ac59d6398511586c83d1d0203010001300d06092a864886f70d0101050500038181002475615bb65b8d8786b890535802948840387d06b1692ff3ea47ef4c435719ba1865b81e6bfa6293ce31747c3cd6b34595b485cc1563fd90107ba5845c28b95c79138f0dec288940395bc10f92f2b69d8dc410999deb38900974ce9984b678030edfba8816582f56160d87e38641288d8588d2a31e20b89f223d788dd35cc9c8");
                }

                // Package names outside the six checked ones are accepted without comparison.
                return true;
            } catch (Exception e) {
                TbsLog.i("TbsInstaller", "TbsInstaller-installLocalTbsCore getPackageInfo fail");
                return false;
            }
        }
    }
}
