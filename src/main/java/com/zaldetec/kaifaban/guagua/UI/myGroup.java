/*
 * Draws a group frame from six extension views attached to mui: a title TextView and five thin
 * ImageView border strips. Any view whose rectangle lies inside the group's rectangle is treated
 * as a member for showing, enabling and moving. addGropView registers the six pieces in order
 * through addViewEx with type 6 and indexes 0 to 5. setWindowRect depends on that order: it takes
 * the first extension entry owned by the group and addresses the pieces as exid+0 through exid+5.
 * Membership is recomputed geometrically on every call rather than stored.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetec.kaifaban.guagua.Util;

public class myGroup extends myView
{
	/**
	 * Looked up by myEventTouch when one of this frame's extension pieces is touched.
	 */
	public String clickEvent,downEvent,moveEvent,upEvent;//事件支持与windows相同
	public String frameColor;//组框边框颜色
	
	@Override
	public void readParams(String params,int _id)
	{
		super.readParams(params, _id);
		clickEvent=readParam(params,"_左键单击事件");
		downEvent=readParam(params,"_左键按下事件");
		moveEvent=readParam(params,"_鼠标移动事件");
		upEvent=readParam(params,"_左键弹起事件");
		frameColor=readParam(params,"_组框边框颜色");
	}
	private void setMyViewRect(myUI mui,View v,int x,int y,int w,int h)
	{
		mui.setMyViewRect(v, x, y, w, h);
	}
	private void setMyViewRect(myUI mui,View v,int x,int y,int w,int h,int Layoutparams)
	{
		mui.setMyViewRect(v, x, y, w, h,Layoutparams);
	}
	/**
	 * Needs readParams to have run first, since frameColor, title and the colors are dereferenced.
	 * Example with x=10, y=20, width=200, height=100, th=16 and tw=40: the title sits at (14,20),
	 * size 40x20. The left top stub is at (10,30), width 4. The right top strip starts at x=54
	 * with width 156. The bottom line is at y=119, and the sides run from y=30 with height 90.
	 */
	public void addGropView(myUI mui)
	{
		float _unitLineWidth=myUIParam.mainWidthZoom;//
		if(!mui.mFullScreenLayout)//非全屏布局时使用PC到手机的缩放
		{
			_unitLineWidth=myUIParam.pcToPhoneZoom;
		}
		int ew=4;//标题两端边框和标题之间的间隔px
		int th=16,tw=16;//标题控件的高度和宽度
		//组名和五条边框都以ViewEx的形式添加 0为标题 1-5为边框
		for(int i=0;i<6;i++)
		{
			if(i==0)
			{
				TextView tv=new TextView(mui.mContext);
				tv.setText(title);
				if(fontSize>0||myUIParam.sizeZoom!=1)
					SetFontSize(tv,fontSize);
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(Color.rgb(0, 0, 0));
				///////////////////////////////////////////////////////
				int lid=mui.addViewEx(id, tv, 6, i);
				tv.setId(lid);
				///////////////////////////////////////////////////////
				tv.getPaint().setFakeBoldText(fontBold);//设为粗体
				tv.getPaint().setUnderlineText(underline);
				//对齐方式
				tv.setGravity(textAlign);
				float titleLen=tv.getPaint().measureText(title);
				// Text size divided by the zoom gives the title height in layout units, and the
				// border lines hang at half of it plus 2.
				th=(int) (tv.getTextSize()/_unitLineWidth);
				if(!backColor.equals("")&&!title.equals(""))
					SetBackImage(mui.mContext,tv, backColor);
				if(!textColor.equals("")&&!title.equals(""))
					SetFontColor(tv, textColor);
				// setEnable stores disabled = true for enable == 0.
				if(disabled)
						tv.setEnabled(false);
				mui.mView.addView(tv);
				// The width includes the ew gap, and an empty title gives 0, so the right top
				// strip then starts just ew past x.
				tw=(int) (titleLen/_unitLineWidth)+ew;
				if(title.length()<1)tw=0;//空字符串
				setMyViewRect(mui, tv, x+4, y, tw,th+4);
			}
			else
			{
				ImageView iv=new ImageView(mui.mContext);
				if(frameColor.equals(""))//未设置时使用默认组框颜色
					iv.setBackgroundColor(myUIParam.groupColor);
				else 
					iv.setBackgroundColor(Util.getColor(frameColor));
				///////////////////////////////////////////////////////
				int lid=mui.addViewEx(id, iv, 6, i);
				iv.setId(lid);
				///////////////////////////////////////////////////////
				if(!backColor.equals(""))SetBackImage(mui.mContext,iv, backColor);
				mui.mView.addView(iv);
				if(i==1)setMyViewRect(mui, iv, x, y+th/2+2, ew, 1);//上分边框左
				else if(i==2)
				{//上分边框右
					int dex=(int) (tw+ew+x);
					// Whatever the title width, the right strip's length is clamped to between 1
					// and width-1.
					int dew=width-ew-tw;
					if(dew>width-1)dew=width-1;
					if(dew<1)dew=1;
					setMyViewRect(mui, iv,dex, y+th/2+2, dew, 1);//1 线偏移
				}
				else if(i==3)
					setMyViewRect(mui, iv, x, y+height-1, width, 1);//下边框 坐标减1
				else if(i==4)
					setMyViewRect(mui, iv, x, y+th/2+2, 1, height-th/2-2);//左边框
				else if(i==5)
					setMyViewRect(mui, iv, x+width-1, y+th/2+2, 1, height-th/2-2);//右边框
				if(disabled)
						 iv.setEnabled(false);
			}
		}
	}
	/**
	 * Shows or hides only the frame pieces owned by this group, not the member views; hiding uses
	 * GONE, so the pieces take no layout space.
	 */
	public void showWindow(myUI mui,boolean show) 
	{
		for(int i=0;i<mui.mViewExNum;i++)
		{
			if(id==mui.viewExPIDs[i])
			if(mui.viewExs[i]!=null)
			{
				if(show)mui.viewExs[i].setVisibility(View.VISIBLE);
				else mui.viewExs[i].setVisibility(View.GONE);
			}
		}
	}
	public void setWindowText(TextView tv,String text)
	{
		tv.setText(text);
		title=text;
	}

	/**
	 * Recomputes the same geometry as addGropView for existing pieces, with ptype passed through
	 * to mui.setMyViewRect; it returns silently when pid owns no extension pieces.
	 */
	public void setWindowRect(myUI mui, int pid, int x, int y, int width,int height,int ptype)
	{
		int exid=-1;
		for(int i=0;i<mui.viewExPIDs.length;i++)
		{
			if(mui.viewExPIDs[i]==pid)//找到要修改的组框
			{
				exid=i;
				break;
			}
		}
		if(exid<0)return;//没找到要找的控件
		float _unitLineWidth=myUIParam.mainWidthZoom;//
		if(!mui.mFullScreenLayout)//非全屏布局时使用PC到手机的缩放
		{
			_unitLineWidth=myUIParam.pcToPhoneZoom;
		}
		int ew=4;//标题两端边框和标题之间的间隔px
		int th=16,tw=16;//标题控件的高度和宽度
		for(int i=0;i<6;i++)
		{
			if(i==0)
			{
				// Measures the stored title field, so setWindowText must be called first for a new
				// title to change the layout.
				TextView tv=(TextView)mui.viewExs[exid+i];
				float titleLen=tv.getPaint().measureText(title);
				th=(int) (tv.getTextSize()/_unitLineWidth);
				tw=(int) (titleLen/_unitLineWidth)+ew;
				if(title.length()<1)tw=0;//空字符串
				setMyViewRect(mui, tv, x+4, y, tw,th+4,ptype);
			}
			else
			{
				ImageView iv=(ImageView)mui.viewExs[exid+i];
				if(i==1)setMyViewRect(mui, iv, x, y+th/2+2, ew, 1,ptype);//上分边框左
				else if(i==2)
				{//上分边框右
					int dex=(int) (tw+ew+x);
					int dew=width-ew-tw;
					if(dew>width-1)dew=width-1;
					if(dew<1)dew=1;
					setMyViewRect(mui, iv,dex, y+th/2+2, dew, 1,ptype);//1 线偏移
				}
				else if(i==3)
					setMyViewRect(mui, iv, x, y+height-1, width, 1,ptype);//下边框 坐标减1
				else if(i==4)
					setMyViewRect(mui, iv, x, y+th/2+2, 1, height-th/2-2,ptype);//左边框
				else if(i==5)
					setMyViewRect(mui, iv, x+width-1, y+th/2+2, 1, height-th/2-2,ptype);//右边框
			}
		}
	

	}
	/**
	 * Containment is inclusive on all four edges, so the group itself and any view touching its
	 * border from inside count as members.
	 */
	private boolean isGroup(myView mv)
	{
		if((mv.x>=this.x)&&(mv.y>=this.y))
			if((mv.x+mv.width<=this.x+this.width))
				if((mv.y+mv.height<=this.y+this.height))
					return true;
		return false;
	}
	/**
	 * A show value of 0 hides members and any other value shows them. Nested groups and tabs
	 * toggle their extension pieces, other views toggle directly, and each member's show flag is
	 * updated.
	 */
	public void setShow(myUI mui,int show)
	{
		boolean bshow=true;
		int vshow=View.VISIBLE;
		if(show==0){bshow=false;vshow=View.GONE;}
		for(int i=0;i<mui.views.length;i++)
		{
			myView mv=(myView)mui.viewPro[i];
    		if(isGroup(mv))
    		{
    			mv.show=bshow;
    			if(mui.viewType[i]==myUI.i_group)
    			{
    				for(int j=0;j<mui.viewExPIDs.length;j++)
    		            if(mui.viewExPIDs[j]==mv.id)
    		            	mui.viewExs[j].setVisibility(vshow);
    			}
    			else if(mui.viewType[i]==myUI.i_tab)
    			{
    				for(int j=0;j<mui.viewExPIDs.length;j++)
    		            if(mui.viewExPIDs[j]==mv.id)
    		            	mui.viewExs[j].setVisibility(vshow);
    			}
    			else
    			mui.views[i].setVisibility(vshow);
    		}
		}
		// Only for a shown group that has a parent does mui.tabShow run afterwards.
		if(parentId>0&&bshow)
		{
			mui.tabShow();
		}
	}
	/**
	 * Only the disabled flags of contained views change here; no Android view is enabled or
	 * disabled by this method.
	 */
	public void setEnable(myUI mui,int enable)
	{
		for(int i=0;i<mui.views.length;i++)
		{
			myView mv=(myView)mui.viewPro[i];
			if(isGroup(mv))
    		{
				if(enable==0)
					mv.disabled=true;
				else
					mv.disabled=false;
    		}
		}
	}
	/**
	 * Shifts every contained view except this group by the offsets. Nested groups and tabs
	 * reposition their pieces, while plain views are moved directly.
	 */
	public void setMove(myUI mui,int x_move,int y_move)
	{
		for(int i=0;i<mui.views.length;i++)
		{
			myView mv=(myView)mui.viewPro[i];
			if(isGroup(mv)) 
			if(mv.id!=this.id)//不能自己移动自已所以这里要判排除
    		{
				int type=mui.viewType[i];
    			View v=mui.views[i];
    			if(type==myUI.i_group)
    			{
    				myGroup group=(myGroup)mv;
    				group.setWindowRect(mui, mv.id, mv.x+x_move, mv.y+y_move, 0, 0, 2);
    			}
    			else
    			if(type==myUI.i_tab)
    			{
    				myTab tab=(myTab)mv;
    				tab.setWindowRect(mui, id, mv.x+x_move, mv.y+y_move, 0, 0, 2);
    			}
    			else
    				setMyViewRect(mui, v, mv.x+x_move, mv.y+y_move, 0, 0, 2);
    			// Model coordinates are updated after repositioning, so later isGroup tests use
    			// the new positions; this group's own x and y are left unchanged.
    			mv.x+=x_move;
				mv.y+=y_move;
    		}
		}
	}
}
