/*
 * Gathers device facts: build brand, model and version, screen sizes from Ones, the MAC from Util,
 * memory totals, CPU name and frequency from /proc/cpuinfo, a timestamp name, and whether the CPU
 * is x86 or 64-bit. getArchType runs three checks in order and stops at the first that reports
 * 64-bit: the ro.product.cpu.abilist64 system property read through reflection, the first line of
 * /proc/cpuinfo, and the ELF class byte of libc.so. Each check that fails falls through to the
 * next, and 32 is returned only when all three fail. LOGENABLE only controls ALog output.
 */
package com.zaldetec.kaifaban.guagua.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Locale;

public class getDevMsg {	
	public static final String CPU_ARCHITECTURE_TYPE_64 = "64";
    public static final String CPU_ARCHITECTURE_TYPE_32 = "32";
    private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";
    private static final String SYSTEM_LIB_C_PATH_64 = "/system/lib64/libc.so";
    private static final String SYSTEM_LIB_C_PATH = "/system/lib/libc.so";
    private static final String PROC_CPU_INFO_PATH = "/proc/cpuinfo";
    /**
     * This is the index of the class byte inside an ELF file's 16-byte identification block. The
     * ELF standard sets that byte to 2 for 64-bit objects and to 1 for 32-bit ones.
     */
    private static final int EI_CLASS = 4;
    private static final int ELFCLASS64 = 2;
    private static boolean LOGENABLE = false;     //打印LOG
    
    public static String[] readDevMsg(){
    	// The slots are fixed: 0 brand, 1 model, 2 release, 3 device width x height, 4 MAC. Slot 4
    	// holds "moniqi" when Util.getMac() returns an empty or null string.
    	String[] s=new String[5];
    	s[0]=android.os.Build.BRAND;
    	s[1]=android.os.Build.MODEL;
    	s[2]=android.os.Build.VERSION.RELEASE;
    	s[3]=Ones.devWidth+"x"+Ones.devHeight;
    	s[4]=Util.getMac();
    	if(TextUtils.isEmpty(Util.getMac()))
            s[4]="moniqi";
    	return s;
    }
    
    public static String readDevMsgs(){
    	String res="";
    	res="手机品牌:"+android.os.Build.BRAND+"\r\n";
    	res+="手机型号:"+android.os.Build.MODEL+"\r\n";
    	res+="安卓版本:"+android.os.Build.VERSION.RELEASE+"\r\n";
    	res+="屏幕分辨率:"+Ones.screenWidth+"x"+Ones.screenHeight+"\r\n";
    	res+="设备分辨率:"+Ones.devWidth+"x"+Ones.devHeight+"-"+Ones.screenPPI+"\r\n";
    	res+="MAC码:"+Util.getMac()+"\r\n";
    	res+="SDK:"+android.os.Build.VERSION.SDK+"\r\n";
    	res+="MANUFACTURER:"+android.os.Build.MANUFACTURER+"\r\n";
    	res+="内存总大小:"+Util.getTotalMemory()/1000+"MB\r\n";
    	res+="可用内存大小:"+Util.getAvailMemory()/1000+"MB\r\n";
        // getCpuInfo always returns two entries, so hh[0] and hh[1] exist even when the file
        // cannot be read. They are empty strings then.
        String hh[]=getCpuInfo();
    	res+="cpu型号:"+hh[0]+"\r\n";
    	res+="cpu频率:"+hh[1]+"\r\n";
    	
    	res+="cpuAPI："+android.os.Build.CPU_ABI;
    	
    	return res;
    }
    
    /**
     * Returns milliseconds since the epoch as a decimal string. Names from later calls sort later
     * as long as they have the same number of digits.
     */
    public static String getDateFileName(){		//获取当前时间作为文件名
    	Date now = new Date();
    	return now.getTime()+"";
    }
    
    @SuppressLint("MissingPermission")
	private static String getNativePhoneNumber() {
        TelephonyManager telephonyManager;
        telephonyManager = (TelephonyManager) Ones.context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getLine1Number();
    }
            
  //获取cpu信息
  	private static String[] getCpuInfo(){
  		String line="";
  		String[] cpuInfo={"",""};
  		String[] arrayOfString;
  		// An IOException is swallowed, and whatever was filled in before it is returned.
  		try {
  			FileReader fr = new FileReader(PROC_CPU_INFO_PATH);
  			BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
  			line = localBufferedReader.readLine();
  			// Splits the first line on whitespace and joins every token from index 2 onward, each
  			// followed by a space, which skips the key and the colon. Example: "name : X Y" splits
  			// into [name, :, X, Y] and gives "X Y ".
  			arrayOfString = line.split("\\s+");
  			for (int i = 2; i < arrayOfString.length; i++) {
  				cpuInfo[0] = cpuInfo[0] + arrayOfString[i] + " ";
  			}
  			line = localBufferedReader.readLine();
  			arrayOfString = line.split("\\s+");
  			// Only the third token of the second line is taken, so a value that contains spaces
  			// keeps only its first word.
  			cpuInfo[1] += arrayOfString[2];
  			localBufferedReader.close();
  		} catch (IOException e) {
  		}
  		return cpuInfo;
  	}
      
    public static boolean checkIfCPUx86(){
		// getSystemProperty falls back to "arm" only when reflection throws. A successful call on
		// an unset key returns "", which is not x86. contains also matches values such as x86_64.
		String cpu_instuction_set = getSystemProperty("ro.product.cpu.abi", "arm");
		if (cpu_instuction_set.contains("x86")) {
			return true;
		}
		return false;
	}
      
    public static String getArchType(Context ctx) {
        // A non-empty 64-bit ABI list means the CPU can run 64-bit code. The default "" on a
        // reflection failure passes control to the next check.
        if (getSystemProperty(CPU_ARCHITECTURE_KEY_64, "").length() > 0) {
            if (LOGENABLE) {
                ALog.i("###############getSystemProperty---CPU arch is 64bit");
            }
            return CPU_ARCHITECTURE_TYPE_64;
        }

        if (isCPUInfo64()) {
            return CPU_ARCHITECTURE_TYPE_64;
        }

        if (isLibc64()) {
            return CPU_ARCHITECTURE_TYPE_64;
        }

        if (LOGENABLE) {
            ALog.i("###############getArchType()---return cpu DEFAULT 32bit!");
        }

        return CPU_ARCHITECTURE_TYPE_32;
    }
    
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;

        try {
            @SuppressWarnings("rawtypes")
            Class clz = Class.forName("android.os.SystemProperties");

            @SuppressWarnings("unchecked")
            Method getMethod = clz.getMethod("get", new Class[] { String.class, String.class });

            // SystemProperties.get is called with "" as its own default, so defaultValue survives
            // only when the class or method cannot be reached or the call throws. Passing clz as
            // the target works because reflection ignores the receiver for a static method.
            value = (String) getMethod.invoke(clz, new Object[] { key, "" });
        } catch (Exception e) {
            if (LOGENABLE) {
                ALog.i("getSystemProperty---key = " + key + ", error = " + e.getMessage());
            }
        }
        if (LOGENABLE) {
            ALog.i("getSystemProperty---" + key + " = " + value);
        }

        return value;
    }
    
    private static boolean isCPUInfo64() {
        File file = new File(PROC_CPU_INFO_PATH);
        if (file.exists()) {
            InputStream fis = null;
            BufferedReader reader = null;
            try {
                fis = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(fis), 512);
                // Only the first line is checked. Lowercasing it lets "AArch64", written in any
                // case, match "arch64".
                String lowerInfo = reader.readLine();
                if (lowerInfo != null && lowerInfo.length() > 0) {
                    if (lowerInfo.toLowerCase(Locale.US).contains("arch64")) {
                        if (LOGENABLE) {
                            ALog.i("###############isCPUInfo64()---/proc/cpuinfo contains is arch64");
                        }
                        return true;
                    }
                }
                if (LOGENABLE) {
                    ALog.i("###############isCPUInfo64()---/proc/cpuinfo is not arch64");
                }
            } catch (Throwable t) {
                if (LOGENABLE) {
                	ALog.i("###############isCPUInfo64()---read /proc/cpuinfo error = " + t.toString());
                }
            } finally {
                // Both streams are closed in finally, so the file is released even when the early
                // return true leaves the try block.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        return false;
    }
    
    private static boolean isLibc64() {
        File libc = new File(SYSTEM_LIB_C_PATH);

        if (libc.exists()) {
            // The 32-bit library path is checked first. The device counts as 64-bit if either that
            // libc or the lib64 one is a 64-bit ELF.
            byte[] eIndent = readELFHeadrIndentArray(libc);
            if (eIndent != null) {
                // eIndent is either null or exactly 16 bytes, so index 4 is always present.
                if (eIndent[EI_CLASS] == ELFCLASS64) {
                    if (LOGENABLE) {
                        ALog.i("###############isLibc64()---/system/lib/libc.so is 64bit");
                    }
                    return true;
                }
            }
        }

        libc = new File(SYSTEM_LIB_C_PATH_64);
        if (libc.exists()) {
            byte[] eIndent = readELFHeadrIndentArray(libc);
            if (eIndent != null) {
                if (eIndent[EI_CLASS] == ELFCLASS64) {
                    if (LOGENABLE) {
                        ALog.i("###############isLibc64()---/system/lib64/libc.so is 64bit");
                    }
                    return true;
                }
            }
        }
        return false;
    }
    
    private static byte[] readELFHeadrIndentArray(File elf) {
        byte[] dstArray = null;
        if (elf != null && elf.exists()) {
            FileInputStream fis = null;
            int readLen = 0;
            // 16 is the size of the ELF identification block (e_ident), which is the only part
            // needed to read the class byte.
            int aimLen = 16;

            try {
                fis = new FileInputStream(elf);

                dstArray = new byte[aimLen];
                readLen = fis.read(dstArray, 0, aimLen);
                // Any short read, or -1 for an empty file, gives null, and the caller then treats
                // the file as not 64-bit.
                if (readLen != aimLen) {
                    dstArray = null;
                    if (LOGENABLE) {
                    	ALog.i("readELFHeadrIndentArray---Error: e_indent lenght should be " + aimLen + ", but actual is " + readLen);
                    }
                }
            } catch (Throwable t) {
                dstArray = null;
                if (LOGENABLE) {
                	ALog.i("readELFHeadrIndentArray---Error:" + t.toString());
                }
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return dstArray;
    }
}
