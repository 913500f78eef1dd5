/*
 * Decides whether the device runs a 32- or 64-bit CPU architecture and whether its primary ABI is
 * x86. It uses Android system properties read by reflection, the first line of /proc/cpuinfo and
 * the ELF class byte of the system libc. getArchType tries these sources in order, stops at the
 * first that reports 64-bit, and otherwise falls back to "32". Every probe swallows its own
 * errors, so a failed read counts as not 64-bit instead of propagating.
 */
package com.fennonor.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;

public class Phone64Utils {

	private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";
	public static final String CPU_ARCHITECTURE_TYPE_32 = "32";
	public static final String CPU_ARCHITECTURE_TYPE_64 = "64";
	private static final String SYSTEM_LIB_C_PATH = "/system/lib/libc.so";
	private static final String SYSTEM_LIB_C_PATH_64 = "/system/lib64/libc.so";
	/**
	 * Index into e_ident of the ELF class byte; ELFCLASS32 and ELFCLASS64 are the values that byte
	 * takes for 32- and 64-bit objects.
	 */
	private static final int EI_CLASS = 4;
	private static final int ELFCLASS32 = 1;
	private static final int ELFCLASS64 = 2;
	private static final String PROC_CPU_INFO_PATH = "/proc/cpuinfo";
	/**
	 * Gates every debug log call in this class; nothing here assigns it, so logging stays off.
	 */
	private static boolean LOGENABLE = false;

	public static boolean checkIfCPUx86(){
		// A substring test on the primary ABI, so values such as "x86" and "x86_64" both return
		// true.
		String androidArch = getSystemProperty("ro.product.cpu.abi","arm");
		if(androidArch.contains("x86")){
			return true;
		}else{
			return false;
		}
	}

	public static String getArchType(Context context) {
        // A non-empty 64-bit ABI list settles the answer at once; an empty or unreadable property
        // falls through to the file-based probes below.
        String cpuArch64 = getSystemProperty(CPU_ARCHITECTURE_KEY_64, "");
        if(cpuArch64.length() > 0) {
        	if(LOGENABLE) {
        		Log.d("###getSystemProperty", "CPU arch is 64bit");
        	}
        	return CPU_ARCHITECTURE_TYPE_64;
        }else {
        	// 通过/proc/cpuinfo判断是否为64位
        	if(isCPUInfo64()) {
        		return CPU_ARCHITECTURE_TYPE_64;
        	}
        	
        	// 通过libc.so判断是是否为64位
        	if(isLibc64()) {
        		return CPU_ARCHITECTURE_TYPE_64;
        	}
        	
        	if(LOGENABLE) {
        		Log.d("####getArchType()", "return cpu DEFAULT 32bit!");
        	}
        	// Reached only when none of the three probes reported 64-bit, including when both
        	// files are missing or unreadable.
        	return CPU_ARCHITECTURE_TYPE_32;
        }
    }
    
    /**
     * 通过反射读取系统属性。
     * 
     * @param name
     *            要获取的属性
     * @param defaultValue
     *            属性在获取不到的情况下的默认值
     */
    private static String getSystemProperty(String name, String defaultValue) {
        // Calls SystemProperties.get(String, String) reflectively with "" as its fallback, so
        // after a successful call the value it returns replaces defaultValue; defaultValue comes
        // back unchanged only if the lookup throws.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", new Class<?>[] { String.class, String.class });
            defaultValue = (String) getter.invoke(clazz, new Object[] { name, "" });
        } catch (Exception e) {
            if(LOGENABLE) {
            	Log.d("getSystemProperty", "key = " + name + ", error = " + e.getMessage());
            }
        }

        if(LOGENABLE) {
        	Log.d("getSystemProperty", name + " = " + defaultValue);
        }
        return defaultValue;
    }

    /**
     * 通过读 /proc/cpuinfo 文件，是否包含arch64 判断CPU是否 是　64位的 
     */
    private static boolean isCPUInfo64() {
    	File cpuInfo = new File(PROC_CPU_INFO_PATH);
    	if(cpuInfo.exists()) {
    		InputStream is = null;
        	BufferedReader reader = null;
        	try {
	        	is = new FileInputStream(cpuInfo);
	        	reader = new BufferedReader(new InputStreamReader(is), 512);
	        	// Only the first line is examined, lowercased with a fixed locale, so a first line
	        	// such as "AArch64 Processor rev 4" becomes "aarch64 processor rev 4" and matches,
	        	// while later lines are ignored.
	        	String firstLine = reader.readLine();
	        	if(firstLine != null && firstLine.length() > 0 && firstLine.toLowerCase(Locale.US).contains("arch64")) {
	        		if(LOGENABLE) {
	        			Log.d("###isCPUInfo64()", "/proc/cpuinfo contains is arch64");
	        		}
	        		return true;
	        	}
	        	if(LOGENABLE) {
	        		Log.d("####isCPUInfo64()", "/proc/cpuinfo is not arch64");
	        	}
	        	return false;
        	}catch (Throwable e) {
        		if(LOGENABLE) {
        			Log.d("###isCPUInfo64()", "read /proc/cpuinfo error = " + e.toString());
        		}
			}finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
    	}
    	return false;
    }
    
    /**
     * Checks /system/lib/libc.so first and then /system/lib64/libc.so, returning true as soon as
     * either header carries the 64-bit class; a missing file or a short or failed header read just
     * moves on to the next check.
     */
    private static boolean isLibc64() {
    	// 检查 /system/lib/libc.so
    	File system_lib_path = new File(SYSTEM_LIB_C_PATH);
    	if(system_lib_path.exists()) {
    		byte[] indentBytes = readELFHeaderIndentArray(system_lib_path);
    		if(indentBytes != null) {
    			// e_ident[4] equal to 2 marks a 64-bit ELF; 1, or any other value, is treated as
    			// not 64-bit.
    			if(indentBytes[EI_CLASS] == ELFCLASS64) {
    				if(LOGENABLE) {
    					Log.d("###isLibc64()", SYSTEM_LIB_C_PATH + " is 64bit");
    				}
    				return true;
    			}
    		}
    	}
    	
    	// 检查 /system/lib64/libc.so
    	File system_lib_path_2 = new File(SYSTEM_LIB_C_PATH_64);
    	if(system_lib_path_2.exists()) {
    		byte[] indentBytes = readELFHeaderIndentArray(system_lib_path_2);
    		if(indentBytes != null) {
    			if(indentBytes[EI_CLASS] == ELFCLASS64) {
    				if(LOGENABLE) {
    					Log.d("###isLibc64()", SYSTEM_LIB_C_PATH_64 + " is 64bit");
    				}
    				return true;
    			}
    		}
    	}
    	return false;
    }

    /**
     * Returns the first 16 bytes of the file, the ELF identification array, or null when the file
     * is null or absent, cannot be opened, or yields fewer bytes.
     */
    private static byte[] readELFHeaderIndentArray(File file) {
    	if(file != null && file.exists()) {
    		FileInputStream fis = null;
    		try {
    			fis = new FileInputStream(file);
    			// 读取前16个字节的数据，存在Elf32_Ehdr的e_indent[16]数组中
    			byte[] indentArray = new byte[16];
    			// A single read call is used, so if it returns fewer than 16 bytes, say 10 from a
    			// truncated file, the method logs and returns null without reading again.
    			int size = fis.read(indentArray, 0, indentArray.length);
    			if(size == indentArray.length) {
    				return indentArray;
    			}else {
    				if(LOGENABLE) {
    					Log.e("readELFHeadrIndentArray", "Error: e_indent lenght should be 16, but actual is " + size);
    				}
    			}
    		}catch (Throwable e) {
    			if(LOGENABLE) {
    				Log.e("readELFHeadrIndentArray", "Error:" + e.toString());
    			}
    		}finally {
    			// The stream is closed on every path, including the early return of the array.
    			if (fis != null) {
    				try {
    					fis.close();
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}
    		}
    	}
    	return null;
    }
}
