/*
 * Scores how well the current device matches a script's target lists, each list being a
 * semicolon-separated string. Screen size is worth 60 points for an exact match in either
 * orientation, or 30 for the same ratio. The model match is worth 20 points, the brand 15 points
 * (only checked after a model match), and the board 5 points, for at most 100.
 */
package com.zaldetec.kaifaban.guagua.floating.Interface;

import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.tool.getDevMsg;

public class scriptPPD {
	
	// 返回符合分辨率，机型，手机型号的分数
	public static int getppd(String ppds, String models, String brands, String boards)
	{
		// 读取设备信息
		String[] devParm = getDevMsg.readDevMsg();
		// Each score stays 0 unless its list has a matching entry, so the total runs from 0 to
		// 100.
		int Score1=0, Score2=0, Score3=0, Score4=0;
		String model = devParm[0];
		String brand = devParm[1];
		String board = devParm[2];
		
		// 判断分辨率
		String[] sList = ppds.split(";");
		String[] iList;
		for(int i=0; i<sList.length; i++)
		{
			// 横屏分辨率
			if(sList[i].indexOf("x") != -1)
			{
				iList = sList[i].split("x");
				if(iList.length==2 && Util.isAllNum(iList[0]) && Util.isAllNum(iList[1]) && Ones.devWidth>0 && Ones.devHeight>0)
				{
					int w = new Integer(iList[0]);
					int h = new Integer(iList[1]);
					// 横竖屏都相等,直接取满分
					if((w==Ones.devWidth && h==Ones.devHeight) || (w==Ones.devHeight && h==Ones.devWidth)) 
					{
						Score1 = 60;
						break;
					}
					// 比例相等,30分
					else if(Score1 == 0)
					{
						int bl1 = w*100/h;
						int bl2 = Ones.devWidth*100/Ones.devHeight;
						int bl3 = Ones.devHeight*100/Ones.devWidth;
						if(bl1==bl2 || bl1==bl3) Score1=30;
					}
					
				}
			}
		}
		// 判断机型
		sList = models.split(";");
		for(int i=0; i<sList.length; i++)
		{
			if(sList[i].equals(model))
			{
				Score2 = 20;
				break;
			}
		}
		
		// Brand counts only alongside a model match, so a brand-only match scores 0 here.
		if(Score2 > 0)
		{
			sList = brands.split(";");
			for(int i=0; i<sList.length; i++)
			{
				if(sList[i].equals(brand))
				{
					Score3 = 15;
					break;
				}
			}
		}
		
		sList = boards.split(";");
		for(int i=0; i<sList.length; i++)
		{
			if(sList[i].equals(board))
			{
				Score4 = 5;
				break;
			}
		}
		
		return Score1+Score2+Score3+Score4;
	}
	
}
