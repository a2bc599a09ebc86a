package com.zaldetec.kaifaban.guagua.shotscreen;

import com.example.arouter.log.ALog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;

/**
 * Loopback-only TCP server. Each accepted connection is handled on its own ShotScreenSocket
 * thread.
 */
public class ScreenShotSocket 
{
	
	private static final int prot=21104;//用于监听的端口
	
	private static boolean start=false;//控制循环条件
	
	
	//判断端口是否已经在使用,被占用则返回false
	public static boolean startServer()
	{
		// A second call returns true without binding again.
		if (start)
		{
			return true;
		}
		try         
		{	
			// A probe bind that is closed at once. It fails when another process already holds the
			// port.
			@SuppressWarnings("resource")
			ServerSocket ks= new ServerSocket(prot, 50, InetAddress.getByName("127.0.0.1"));  
			ks.close();
			
		} catch (IOException e) {
			return false;
		}
		
		// Set before the thread starts, so concurrent callers see the server as started.
		start=true;
		new Thread(new thread_start_server()).start();
		return true;
	}
	
	private final static class thread_start_server extends Thread
	{	
		@Override
		public void run() 
		{
			try 
			{
				ServerSocket serv = new ServerSocket(prot, 50, InetAddress.getByName("127.0.0.1"));
				Socket s;
				// start is checked only after accept returns, so stopping needs one more
				// connection to unblock accept.
				while(start)
				{
					s = serv.accept();
					ShotScreenSocket con = new ShotScreenSocket(s);
                    new Thread(con).start();
				}
				serv.close();
				
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Connects to its own server so the blocked accept returns and the loop sees start false.
	 */
	private final static class thread_stop_server extends Thread
	{	
		@Override
		public void run() 
		{
			try 
			{
				//为什么用connect,因为这可以设置超时时间
				
				Socket s=new Socket();
				SocketAddress addr=new InetSocketAddress("127.0.0.1", prot);
				s.connect(addr, 5000);//最多五秒

				InputStreamReader isr = new InputStreamReader(s.getInputStream(),"utf-8");//使用utf-8编码
				BufferedReader br = new BufferedReader(isr);				
				char cParam[]=new char[4096];
				// Reads the "input line" greeting that each handler sends first.
				int nRet=br.read(cParam,0,4096);
				if (nRet>0)
				{
					String strRet=new String(cParam,0,nRet); 
					ALog.i("stop_server_收到的命令:"+strRet);
				}
				OutputStream os=s.getOutputStream();//买个写的管道
				PrintStream ps = new PrintStream(os,true,"utf-8");
				ps.print("quit_socket");//发命令过去,让当前返回,然后处理新的循环线程,就会关闭				
				s.close();
				
			} catch (SocketException e) {
				e.printStackTrace();
			}catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static void stopSocket()
	{
		start=false;//把循环标志设置为假
		
		//再启动一个线程,连接到自己,然后发指令,然后线程自然会关闭
		new Thread(new thread_stop_server()).start();
	}
}
