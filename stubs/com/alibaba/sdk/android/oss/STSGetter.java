// Stand-in for STSGetter, the credential provider of the Aliyun OSS Android sample code (not part of the
// served oss-android-sdk): it fetches temporary STS credentials from the app server's upload-info URL.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server's upload-info address for accessKeyId, accessKeySecret, securityToken and
 * expiration (at the top level, or under the response's "content" or "data" object).
 */
public class STSGetter extends OSSFederationCredentialProvider {

    private final String stsServer;

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(stsServer).openConnection();
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            JSONObject info = json.optJSONObject("content");
            if (info == null) {
                info = json.optJSONObject("data");
            }
            if (info == null) {
                info = json;
            }
            if (!info.has("accessKeyId")) {
                throw new ClientException("no STS credentials in the answer of " + stsServer);
            }
            return new OSSFederationToken(info.getString("accessKeyId"), info.getString("accessKeySecret"),
                    info.getString("securityToken"), info.getString("expiration"));
        } catch (ClientException e) {
            throw e;
        } catch (Exception e) {
            throw new ClientException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
