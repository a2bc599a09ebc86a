package com.drasalia.basecommonlib.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Use it through getSingleInstance.
 */
public class CommandUtil
{

	private CommandUtil()
	{
	}

	public static final CommandUtil getSingleInstance()
	{
		return SingletonHolder.INSTANCE ;
	}

	/**
	 * The holder class is initialised only on the first getSingleInstance call, and the JVM runs
	 * that initialisation once.
	 */
	private static class SingletonHolder {
		private static final CommandUtil INSTANCE = new CommandUtil() ;
	}

	/**
	 * 获取属性信息
	 */
	public String getProperty(String property)
	{
		String propertyVal = null ;
		try
		{
			// SystemProperties is reached by reflection. Any failure, including a missing class or
			// method, yields null.
			Class<?> spClz = Class.forName("android.os.SystemProperties") ;
			Method method = spClz.getMethod("get", String.class) ;
			Object obj = method.invoke(null, property) ;
			if (obj != null)
			{
				propertyVal = (String) obj ;
			}
		}
		catch (Throwable e) {
		}
		return propertyVal ;
	}

	public String exec(String cmd)
	{
		Process p = null ;
		BufferedOutputStream bos = null ;
		BufferedInputStream bis = null ;
		try
		{
			p = Runtime.getRuntime().exec("sh") ;
			bos = new BufferedOutputStream(p.getOutputStream()) ;
			bis = new BufferedInputStream(p.getInputStream()) ;

			// The command goes to the shell's stdin followed by a newline. Closing stdin lets the
			// shell exit after that command, so waitFor can return. Error output is not read, so
			// the shell sends it to /dev/null.
			bos.write("exec 2>/dev/null\n".getBytes()) ;
			bos.write(cmd.getBytes()) ;
			bos.write('\n') ;
			bos.flush() ;
			bos.close() ;
			// Output is read to its end before waiting for the shell to exit. Any exception returns
			// null, and the finally block closes the streams and destroys the process.
			String output = getStrFromBufferInputSteam(bis) ;
			p.waitFor() ;
			return output ;
		}
		catch (Exception e) {}
		finally
		{
			if (bos != null)
			{
				try
				{
					bos.close() ;
				}
				catch (IOException e)
				{
					e.printStackTrace() ;
				}
			}
			if (bis != null)
			{
				try
				{
					bis.close() ;
				}
				catch (IOException e)
				{
					e.printStackTrace() ;
				}
			}
			if (p != null)
			{
				p.destroy() ;
			}
		}

		return null ;
	}

	private static String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream)
	{
		if (null == bufferedInputStream)
		{
			return "" ;
		}
		int BUFFER_SIZE = 512 ;
		byte[] buffer = new byte[BUFFER_SIZE] ;
		StringBuilder result = new StringBuilder() ;
		try
		{
			int count ;
			while ((count = bufferedInputStream.read(buffer)) > 0)
			{
				result.append(new String(buffer, 0, count)) ;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace() ;
		}
		return result.toString() ;
	}
}
