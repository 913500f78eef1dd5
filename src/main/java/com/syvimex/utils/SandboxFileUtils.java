package com.syvimex.utils;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

public class SandboxFileUtils {
    public static String NETWORK_OFF = "0";
    public static String NETWORK_ON = "1";

    public static void gameNetworkSwitch(String isOn)
    {
        try {
            File uploadDir = new File(Environment.getExternalStorageDirectory().getPath()+"/bmsq");
            File file = new File(uploadDir, "networkswich.txt");
            if(!uploadDir.exists()) {
                uploadDir.mkdirs();
            } else if (file.exists() && !file.isFile()) {
                file.delete();
            }
            file.createNewFile();
            writeToFile(isOn.getBytes(),file);
        } catch (IOException e) {
            Log.e("janus_test", "gameNetworkSwich: write networkswich.txt failed", e);
        }
    }

    public static void shaheAndroidVersion()
    {
        try {
            File uploadDir = new File(Environment.getExternalStorageDirectory().getPath()+"/bmsq");
            File file = new File(uploadDir, "android_version.txt");
            if(!uploadDir.exists()) {
                uploadDir.mkdirs();
            } else if (file.exists() && !file.isFile()) {
                file.delete();
            }
            file.createNewFile();
            writeToFile(Build.VERSION.RELEASE.getBytes(),file);
        } catch (IOException e) {
            Log.e("janus_test", "shaheAndroidVersion: write android_version.txt failed", e);
        }

    }

    public static void shahePhoneType()
    {
        try {
            File uploadDir = new File(Environment.getExternalStorageDirectory().getPath()+"/bmsq");
            File file = new File(uploadDir, "phone_type.txt");
            if(!uploadDir.exists()) {
                uploadDir.mkdirs();
            } else if (file.exists() && !file.isFile()) {
                file.delete();
            }
            file.createNewFile();
            String phoneType = getSystemModel() + " " + getDeviceBrand();
            String supportRelease = Build.VERSION.RELEASE;

            if (supportRelease.contains("."))
                supportRelease = supportRelease.substring(0, supportRelease.indexOf("."));
            int androidVersion = Integer.parseInt(supportRelease);
            Log.i("janus_test","shahePhoneType: androidVersion "+androidVersion);

            String isSupport = "0";
            if (androidVersion > 9 || phoneType.equals("DT1902A SMARTISAN")) {
                isSupport = "1";
            }
            writeToFile(isSupport.getBytes(),file);
        } catch (IOException | NumberFormatException e) {
            Log.e("janus_test", "shahePhoneType: write phone_type.txt failed", e);
        }

    }

    public static void writeToFile(byte[] databyte, File file) throws IOException {
            ReadableByteChannel fileRBC = null;
            FileChannel wChannel = null;
            FileOutputStream fos = null;
            try 
            {
                fileRBC = Channels.newChannel(new ByteArrayInputStream(databyte));

                fos = new FileOutputStream(file);
                wChannel = fos.getChannel();
                wChannel.transferFrom(fileRBC, 0, databyte.length);

            } catch(Throwable e)
            {
                throw e;
            }
            finally
            {
                if(fos != null){

                fos.close();
                }
                if(fileRBC != null)
                {
                    fileRBC.close();  
                }
                if(wChannel != null)
                {
                    wChannel.close();
                }
            }

    }
    
    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

}
