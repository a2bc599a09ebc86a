package com.zaldetec.kaifaban.guagua.tool;

import android.annotation.SuppressLint;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.ccalljava.CCallJava;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;
import com.zaldetec.kaifaban.guagua.file.srcCopyToData;

public class runDeathReboot {
	/**
	 * Counts the seconds while the timer runs. It is never reset here, so a restart continues from
	 * the last value.
	 */
	static int timerNum;
	static boolean isTimer;
	//开始计时
	public static void startTimer() {
		isTimer = true;
		startTimerThread mTimerThread=new startTimerThread();
		mTimerThread.start();
	}

	static class startTimerThread extends Thread {
		@SuppressLint("SdCardPath")
		@Override
		public void run() {
			while (isTimer) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				timerNum++;

				// Overwrites the file each tick with the current count, for example "5" after five
				// seconds.
				MyFileHoop.writeFile("/sdcard/deathRebootRunNum.txt", timerNum+"", false);
			}
		}
	}
	
	/**
	 * When rebootScript.pz is empty, only the stop flag is cleared, and any running timer keeps
	 * counting.
	 */
	public static void startRunScript(){
		//清空临时停止控制文件
		MyFileHoop.writeFile(Ones.sdFilePath+"/stopRunDeathReboot.txt", "", false);
		String scriptModel = MyFileHoop.readFile(Ones.sdFilePath+"/rebootScript.pz");
		//判断是否开启了死了就重启，如果开启了，就执行重启脚本
		if (scriptModel.length() > 0) {
			//创建自启动运行标识文件
			MyFileHoop.writeFile(Ones.scriptRootPath + "/工程文件/" + Ones.gcName + "/自启动运行.txt", "yes", false);
			// The timer stops before the reboot thread starts, so deathRebootRunNum.txt keeps its
			// last count.
			isTimer = false;//停止计时
			startDeathRebootThread mStartDeathRebootThread=new startDeathRebootThread();
			mStartDeathRebootThread.start();//开启死了就重启线程
		}
	}
	
	/**
	 * Only the flag file is written, and nothing is stopped in this process.
	 */
	public static void stopRunScript(){//停止员工死了就重启
		MyFileHoop.writeFile(Ones.sdFilePath+"/stopRunDeathReboot.txt", "YES", false);//写临时停止控制文件
	}
	
	static class startDeathRebootThread extends Thread {
		@Override
		public void run() {//开启死了就重启线程
			String appPath=srcCopyToData.getAppPrivateDir(Ones.context);
			// The binary is copied to private storage, then to /data/local/tmp, and given mode 755
			// before it runs.
			srcCopyToData.copyBigDataToSD(Ones.context,"runDeathReboot",appPath+"/runDeathReboot");
			MyFileHoop.copyFile(appPath+"/runDeathReboot", "/data/local/tmp/runDeathReboot");
			
			// Passes "1" only when the file holds exactly "rebootDevice". Any other content passes
			// "2".
			String isRebootDev = "1";
			if (!MyFileHoop.readFile(Ones.sdFilePath+"/rebootScript.pz").equals("rebootDevice")) {isRebootDev = "2";}
			
			//执行死了就重启 
			CCallJava.exec("chmod 755 /data/local/tmp/runDeathReboot;/data/local/tmp/runDeathReboot "+Ones.packageName+" " + isRebootDev);
		}
	}
}
