/*
 * Builds one help page per image file in a directory: each page inflates guagua_help_show and
 * carries the image's full path in its tag. A missing directory, or one with no matching files,
 * gives an empty list.
 */
package com.zaldetec.kaifaban.guagua.floating.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.util.ArrayList;
import java.util.List;

public class help_zdy
{
	public static ArrayList<View> getHelpViews(Context context, String path)
	{
		ArrayList<View> pageViews = new ArrayList<View>();
		
		// The trailing slash lets path + fileNow form a full path, e.g. "help" and "a.png" become
		// "help/a.png".
		if (!path.endsWith("/")) path = path + "/";
		if (MyFileHoop.isExists(path))
		{
			List<String> files = MyFileHoop.getFiles(path, "");
			for (int i = 0; i < files.size(); i++)
			{
				String fileNow = files.get(i);
				if (fileNow.endsWith(".bmp") || fileNow.endsWith(".bmg")
						|| fileNow.endsWith(".png") || fileNow.endsWith(".jpg"))
				{
					LayoutInflater inflater = LayoutInflater.from(context);
					View viewHelp = inflater.inflate(R.layout.guagua_help_show, null);
					viewHelp.setTag(path + fileNow);
					
					pageViews.add(viewHelp);
				}
			}
		}
		
		return pageViews;
	}
}
