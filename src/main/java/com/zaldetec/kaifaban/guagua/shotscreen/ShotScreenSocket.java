package com.zaldetec.kaifaban.guagua.shotscreen;

import android.annotation.SuppressLint;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.ccalljava.CCallJava;
import com.zaldetec.kaifaban.guagua.file.zip.upFileZip;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

//处理一个本地socket连接收到的命令
public class ShotScreenSocket extends Thread
{
	private Socket m_s=null;
	private BufferedReader br=null;
	private PrintStream ps=null;
	
	private final static String fengefu=":";
	private final static String endfu="┊";
	
	public ShotScreenSocket(Socket strSocket)
	{
		m_s=strSocket;
		try
		{
			ps = new PrintStream(m_s.getOutputStream(),true,"utf-8");//获取输出流,用于返回结果
			InputStreamReader isr = new InputStreamReader(m_s.getInputStream(),"utf-8");//使用utf-8编码
			br = new BufferedReader(isr);//打开一个缓存
		}catch (IOException e) 
		{
			
		} 
	}
	@SuppressLint("UseValueOf")
	@Override
	public void run()
	{ 
		ps.print("input line");		 
		try
		{			
			char cParam[]=new char[4096];//定义一个缓冲区,接受数据
			int nRet=br.read(cParam,0,4096);//检测到底有没有命令发过来
			if (nRet<1) //命令小于1,代表收到点莫名其妙的数据
			{
				ps.print("ERR");
				return;
			}
			if (nRet>=4096) //代表收到点莫名其妙的数据,溢出了
			{
				ps.print("ERR_OUT");
				return;
			}
			String strMsg = new String(cParam,0,nRet);//解析命令			
			ALog.i("ShotScreenSocket收到的命令:"+strMsg);
			if (strMsg.equals("quit_socket"))
			{
				ScreenShotSocket.stopSocket();//退出socket
			}
			else if (strMsg.equals("connect-ok"))//链接成功回复ok
			{
				ps.print("OK");
			}
			else
			{
				String[] sArrary=strMsg.split(" ");//用空格分割字符串
				if (sArrary.length==4)//4个参数的命令不做处理
				{
				}
				else
				{
					if (sArrary.length==11)//截屏命令
					{	
						int nPathModel=0;
						if (sArrary[0].equals("/sdcard/工程文件/testCapScreen.bmp"))
						{
							nPathModel=2;
						}						
						if (isAllNum(sArrary[1]) && isAllNum(sArrary[2]) && isAllNum(sArrary[3]) && isAllNum(sArrary[4]) 
				    			&& isAllNum(sArrary[5]) && isAllNum(sArrary[6]) && isAllNum(sArrary[7]) && isAllNum(sArrary[8]) && isAllNum(sArrary[9]) && isAllNum(sArrary[10])
				    			&& isInSdPath(sArrary[0]))
						{
							int nFilpHorizontal=new Integer(sArrary[1]);
							int nFlipVertical=new Integer(sArrary[2]);
							int TWidth = new Integer(sArrary[3]).intValue();
							int THeight = new Integer(sArrary[4]).intValue();
							Ones.screenZoomWidth = new Integer(sArrary[5]).intValue();
							Ones.screenZoomHeight = new Integer(sArrary[6]).intValue();
							if (Ones.screenZoomWidth<Ones.screenZoomHeight)//保证宽大于高
							{
								Ones.screenZoomHeight = new Integer(sArrary[5]).intValue();
								Ones.screenZoomWidth = new Integer(sArrary[6]).intValue();
							}
							Ones.screenZoom_top = new Integer(sArrary[7]).intValue();
							Ones.screenZoom_bottom = new Integer(sArrary[8]).intValue();
							Ones.screenZoom_left = new Integer(sArrary[9]).intValue();
							Ones.screenZoom_right = new Integer(sArrary[10]).intValue();
							CCallJava.ScreenCap(sArrary[0], nFilpHorizontal,nFlipVertical, TWidth,THeight,nPathModel);
							ALog.i("OK");
							ps.print("OK");
						}
						else
						{
							ALog.i("截屏命令格式错误:"+strMsg);
							ps.print("ERR");
						}
					}
					else
					{
						if (sArrary.length==2)//如果不满足,就是命令不对,专门为启动类加入的解析条件
						{
							if (sArrary[0].equals("StartPack"))
							{
								CCallJava.StartPack(sArrary[1]);
								ps.print("OK");
							}
							else if (sArrary[0].equals("ClosePack"))
							{
								CCallJava.ClosePack(sArrary[1]);
								ps.print("OK");
							}
							else if (sArrary[0].equals("InstallApk"))
							{
								CCallJava.InstallApk(sArrary[1]);
								ps.print("OK");
							}
							else if (sArrary[0].equals("UninstallApk"))
							{
								CCallJava.UninstallApk(sArrary[1]);
								ps.print("OK");
							}
							else if (sArrary[0].equals("CheckPackage"))
							{	
								int nCheck=CCallJava.CheckPackage(sArrary[1]);
								ps.print(nCheck+"");
							}
							else
							{
								ALog.i("命令格式错误:"+strMsg);
								ps.print("ERR");
							}
						}
						else
						{
							ALog.i("按键命令格式错误:"+strMsg);
							ps.print("ERR");	
						}
					}
				}
			}
			m_s.close();//关闭连接
		} 
		catch (IOException e)
		{
			ALog.i("读写按键服务时候,网络异常!");
		}
	}
	//从配置字符串中读取参数值
	public static String readParam(String strParam,String strName)
	{
		String str=strName+fengefu;
		int n=strParam.indexOf(str);
		if (n==-1)
		{
			return "";
		}
		int nLast=strParam.indexOf(endfu, n+str.length());
		if (nLast==-1)
		{
			return "";//后面没有endfu了,代表这个配置是有问题的,不完整,格式不对.
		}
		return strParam.substring(n+str.length(), nLast);
	}	
	public static String SetParam(String strRet,String strKey,String strVal )
	{
		String strCanshu=strKey+fengefu;
		int n=strRet.indexOf(strCanshu);
		if (n!=-1)
		{
			String strVal_old = readParam(strRet,strKey);
			strRet=strRet.replace(strCanshu+strVal_old, strCanshu+strVal);
		}
		else
		{
			strRet+=strCanshu+strVal+endfu;
		}
		return strRet;
	}
	
	//截屏文件只能写在存储卡目录下
	private static boolean isInSdPath(String path)
	{
		try
		{
			return upFileZip.isInsideFolder(new File(Ones.sdFilePath), path);
		}catch (IOException e)
		{
			return false;
		}
	}

	public boolean isAllNum(String s)
    {
        if(s==null)
            return false;
        int len=s.length();
        if(len==0)
            return false;
        byte[] buf=s.getBytes();
        for(int i=0;i<buf.length;i++)
            if(buf[i]<'0'||buf[i]>'9')
                return false;

        return true;
    }
}
