/*
 * Performs a blocking, signed GET with HttpURLConnection and returns the body, or error text.
 * urlPath is the full address; path is used only inside the signature. Headers carry the access
 * id, a two-stage MD5 signature, a seconds timestamp and the stored token.
 */
package com.fennonor.http.plugin;

import android.util.Log;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.torvenix.resource.Provider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 使用java源生代码实现网络请求
 */

public class HttpConnectionUtil {
    public  String getRequest(String urlPath,String path){
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        HttpURLConnection conn = null;
        String errorText = "";
        try{
            URL url = new URL(urlPath);//创建URL
            conn= (HttpURLConnection)url.openConnection();//建立连接
            // Seconds rather than milliseconds; the same value is hashed into the signature and
            // sent as Access-Timestamp.
            long time = System.currentTimeMillis() / 1000;
            //设置通用的请求属性
            conn.addRequestProperty("AccessId",Provider.getProperty("ACCESS_ID"));
            // Inner hash joins the id, the path argument and the timestamp with colons; the next
            // line hashes it again with ACCESS_SECRET appended.
            String sign = MD5Util.MD5("syvimex" + Provider.getProperty("ACCESS_ID") +":" + path + ":" + time);
            conn.addRequestProperty("Access-Sign", MD5Util.MD5(sign + Provider.getProperty("ACCESS_SECRET")));//授权签名
            conn.addRequestProperty("Access-Timestamp", String.valueOf(time));//授权时间戳
            String accessToken = BmConstants.ACCESSTOKEN;
            conn.addRequestProperty("Authorization", accessToken == null?"":accessToken);//授权令牌
            conn.setRequestMethod("GET");//设置请求方法
            conn.setConnectTimeout(2000);//设置连接时间为2s
            conn.setReadTimeout(2000);//设置读取时间
            // The first getResponseCode call sends the request, so a network failure surfaces here
            // and is caught below.
            Log.i("运行",conn.getResponseCode()+"code");
            if (conn.getResponseCode() == 200){//成功返回码
                InputStream is = conn.getInputStream();//获取输入流
                reader = new BufferedReader(new InputStreamReader(is));//封装一个Reader流

                String line;
                // readLine strips line breaks, so the returned body contains no newline
                // characters.
                while((line = reader.readLine()) != null){
                    sb.append(line);//为StringBuilder值时赋值
                }
                System.out.println(sb);
                // The finally block still runs after this return, closing the reader and
                // disconnecting.
                return sb.toString();//将StringBuilder转换为String字符串并返回

            }
        }catch(Exception e){
            e.printStackTrace();
            errorText = HttpErrorUtils.handleResponseError(e);
        }finally{
            //为了保证hppt流的关闭，需要操作流的时候需要进行异常捕获
            try{
                if(reader != null){
                    reader.close();
                }
            }catch(IOException e){
                e.printStackTrace();
            }
            if(conn != null){
                conn.disconnect();//断开连接
            }
        }
        // Reached on a non-200 status, returning the empty string, or after an exception,
        // returning the mapped message.
        return errorText;
    }


}
