/*
 * Applies one UI command, carried in an android.os.Message, to widgets a myUI keeps in parallel
 * arrays: views, viewPro (myView records) and viewType share an index. setPro reads arg1 as the
 * operation, arg2 as the target id and obj as a payload whose type varies (String, Integer, int[],
 * Object[]), then updates the matching views and records together. Queries answer through
 * FloatingShow.setCCallUIReturn_int or setCCallUIReturn_string, falling back to 0 or an empty
 * string. Extra views of groups and tabs sit in viewExs, keyed by owner id in viewExPIDs, and tab
 * visibility and enablement cascade to descendants through isTabChild, tabShow and tabEnable.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;
import com.zaldetec.kaifaban.guagua.listview.myAdapter;

//窗口属性设置
public class myProperties 
{
	/**
	 * The command being handled; setPro reads its arg1, arg2 and obj on every call, so an instance
	 * only ever applies the message given to the constructor.
	 */
	private Message msg;
	/**
	 * Shared UI state whose arrays are read and changed in place; an index into views, viewPro and
	 * viewType must refer to the same widget in all three.
	 */
	private myUI myui;
	/**
	 * Used to build fresh myAdapter instances when a list or combo is cleared, and passed on when
	 * a background image is set.
	 */
	private Context mContext;
	
	/**
	 * Only stores references; nothing is applied until setPro runs.
	 */
	public myProperties(Message t_msg, myUI t_myui, Context t_mContext)
	{
		msg=t_msg;
		myui=t_myui;
		mContext=t_mContext;
	}
	
	/**
	 * Dispatches on msg.arg1 through a chain of comparisons with myUI constants, so at most one
	 * branch runs and an unknown code does nothing. Several branches scan every entry instead of
	 * stopping at the first id match, so entries sharing an id are all affected unless the branch
	 * breaks or returns.
	 */
	public void setPro()
	{
		if(msg.arg1==myUI.set_window_text)
		{
			//设置组件的文本
			int id=msg.arg2;
			// obj must be a String here. Every entry whose record id equals arg2 gets the text,
			// and entries with a null record are skipped before the id test.
			String text = (String) msg.obj;
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView myVT=(myView)myui.viewPro[i];
				if(myVT==null)
				{
					continue;
				}
				if(myVT.id!=id)
				{
					continue;
				}
				//设置文本
				View v=myui.views[i];
				int vt=myui.viewType[i];
				if(vt==myUI.i_window)
				{
					//窗口
					myWindow mw=(myWindow)myVT;
					// SetBackImage treats the text as an image path; a false result only produces
					// a toast naming that path.
					if(!mw.SetBackImage(myui.mContext,v,text))
					{
						Util.toastMsg("设置窗体背景,图片路径不存在:"+text);
					}
				}else if(vt==myUI.i_image)
				{
					//图像
					myImage mi=(myImage)myVT;
					if(!mi.SetBackImage((ImageView)v,text))
					{
						Util.toastMsg("设置图像背景,图片路径不存在:"+text);
					}
				}
				else if(vt==myUI.i_button)
				{
					//按钮
					myButton mb=(myButton)myVT;
					//设置按钮文本
					mb.setWindowText((Button)v, text);
				}else if(vt==myUI.i_radio)
				{
					//单选框
					myRadio mr=(myRadio)myVT;
					mr.setWindowText((RadioButton)v, text);
				}else if(vt==myUI.i_edit)
				{
					//编辑框
					myEdit me=(myEdit)myVT;
					//设置文本
					me.setWindowText((EditText)v, text);
				}else if(vt==myUI.i_group)
				{
					//分组框
					myGroup mg=(myGroup)myVT;
					//设置控件文本
					int j;
					// A group's caption is not its main view but the first extra view registered
					// under the same id; the break stops after that one.
					for(j=0;j<myui.viewExPIDs.length;j++)
					{
						int id1=myui.viewExPIDs[j];
						if(id1==id)
						{
							mg.setWindowText((TextView)myui.viewExs[j], text);
							break;
						}
					}
				}else if(vt==myUI.i_label)
				{
					//标签
					myLabel ml=(myLabel)myVT;
					//设置标签文本
					ml.setWindowText((TextView)v, text);
				}else if(vt==myUI.i_check)
				{
					//复选框
					myCheck mc=(myCheck)myVT;
					//设置复选框文本
					mc.setWindowText((CheckBox)v, text);
				}
			}
		}else if(msg.arg1==myUI.set_window_show)
		{
			//设置可见性
			int id=msg.arg2;
			// obj must be an Integer; 0 hides with View.GONE, so the view also gives up its layout
			// space, and any other value makes it VISIBLE.
			int type=(Integer)msg.obj;
			boolean show=false;
			int visi=0;
			if(type==0)
			{
				show=false;
				visi=View.GONE;
			}else
			{
				show=true;
				visi=View.VISIBLE;
			}
			
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				// The record's show flag is updated first, so the stored state matches what is
				// applied below for every kind, including the window.
				vv.show=show;
				int vt = myui.viewType[i];
				// The window kind maps to the floating big window through FloatingShow rather than
				// to a view in views.
				if(vt==myUI.i_window)
				{
					//窗口设置
					if(type==0)
					{
						FloatingShow.hideBigWindow();
					}else
					{
						FloatingShow.showBigWindow();
					}
				}else if(vt==myUI.i_group)
				{
					//分组框
					int j=0;
					for(j=0;j<myui.viewExPIDs.length;j++)
					{
						int id1=myui.viewExPIDs[j];
						if(id1==id)
						{
							// Every extra view owned by this group id changes visibility, not only
							// the first.
							myui.viewExs[j].setVisibility(visi);
						}
					}
				}else if(vt==myUI.i_tab)
				{
					//标签夹
					int j=0;

					for(j=0;j<myui.viewExPIDs.length;j++)
					{
						int id1=myui.viewExPIDs[j];
						if(id1==id)
						{
							myui.viewExs[j].setVisibility(visi);
						}
					}
					// Besides its own extra views, a tab cascades the change to every descendant
					// through tabShow, where a shown descendant still depends on its parent's
					// state.
					tabShow(id,visi);
				}
				else
				{
					//其他
					myui.views[i].setVisibility(visi);
				}
			}
		}else if(msg.arg1==myUI.set_window_enabled)
		{
			//设置可用性
			int id=msg.arg2;
			int type=(Integer)msg.obj;
			boolean show=false;
			boolean able=true;
			int visi=0;
			if(type==0)
			{
				show=false;
				able=true;
				visi=View.GONE;
			}else
			{
				show=true;
				able=false;
				visi=View.VISIBLE;
			}
			
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				// Window entries ignore this command.
				if(vt==myUI.i_window)
				{
					//窗口设置
					
				}else if(vt==myUI.i_group)
				{
					//分组框
					int j=0;
					for(j=0;j<myui.viewExPIDs.length;j++)
					{
						int id1=myui.viewExPIDs[j];
						if(id1==id)
						{
							myui.viewExs[j].setEnabled(able);
						}
					}
				}else if(vt==myUI.i_tab)
				{
					//标签夹
					int j=0;
					for(j=0;j<myui.viewExPIDs.length;j++)
					{
						int id1=myui.viewExPIDs[j];
						if(id1==id)
						{
							myui.viewExs[j].setEnabled(able);
						}
					}
					// tabEnable spreads the same enabled value to every view nested under this tab
					// at any depth, including their extra views.
					tabEnable(id, able);
				}else
				{
					myui.views[i].setEnabled(able);
				}
			}
		}else if(msg.arg1==myUI.set_window_rect)
		{
			//设置位置
			int id=msg.arg2;
			// obj is an int array of at least five values: x, y, width, height and a group value
			// passed on to the layout call.
			int[] data=(int[])msg.obj;
			int x=data[0];
			int y=data[1];
			int width=data[2];
			int height=data[3];
			int group=data[4];
			//找到当前组件
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				View view = myui.views[i];
				// Groups and tabs use their own setWindowRect, which also receives myui and the
				// id; every other kind is placed with myui.setMyViewRect.
				if(vt==myUI.i_group)
				{
					//分组框
					myGroup mg=(myGroup)vv;
					//设置控件位置
					mg.setWindowRect(myui,id, x, y, width, height, group);
				}else if(vt==myUI.i_tab)
				{
					//标签夹
					myTab mt=(myTab)vv;
					//设置控件位置
					mt.setWindowRect(myui,id, x, y, width, height, group);
				}
				else
				{
					//其他
					//设置控件位置
					myui.setMyViewRect(view, x, y, width, height, group);
				}
				// Stored after the layout call so the record reflects the new rectangle whatever
				// the kind of entry.
				vv.x=x;
				vv.y=y;
				vv.width=width;
				vv.height=height;
			}
		}else if(msg.arg1==myUI.get_radio_sel_id)
		{
			//获得单选框选中ID
			int id=msg.arg2;
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_radio)
				{
					//单选框
					myRadio mr=(myRadio)vv;
					// The answer concerns the radio's whole group, so any member's id can be
					// passed; getGroupSelID is given myui and the group number.
					int gid=mr.group;
					//获得组选中按钮的ID
					int selID=mr.getGroupSelID(myui, gid);
					//返回选中的ID
					FloatingShow.setCCallUIReturn_int(selID);
					// Returning right after answering keeps the fallback below from overwriting
					// it; an id that matches no radio entry ends with 0.
					return;
				}
			}
			FloatingShow.setCCallUIReturn_int(0);
		}else if(msg.arg1==myUI.get_radio_sel_text)
		{
			//获得选择的单选框文本
			int id=msg.arg2;
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_radio)
				{
					//单选框
					myRadio mr=(myRadio)vv;
					int gid=mr.group;
					//获得组选中单选框的文本
					String selText=mr.getGroupSelText(myui, gid);
					//返回选中文本
					FloatingShow.setCCallUIReturn_string(selText);
					// Same pattern as the selected-id query, with an empty string when no radio
					// has this id.
					return;
				}
			}
			//错误
			FloatingShow.setCCallUIReturn_string("");
		}else if(msg.arg1==myUI.set_radio_check)
		{
			//设置单选框或复选框状态
			int id=msg.arg2;
			// obj carries the check value; radios pass their group, id and the value to SetCheck,
			// checkboxes only id and value, and only the first matching entry of either kind is
			// changed.
			int selID=(Integer)msg.obj;
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_radio)
				{
					//单选框
					myRadio mr=(myRadio)vv;
					int gid=mr.group;
					mr.SetCheck(myui, gid,id,selID);
					break;
				}else if(vt==myUI.i_check)
				{
					//复选框
					myCheck mc=(myCheck)vv;
					mc.SetCheck(myui, id, selID);
					break;
				}
			}
		}else if(msg.arg1==myUI.get_radio_check)
		{
			//获得单选框或复选框状态
			int id=msg.arg2;
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_radio)
				{
					//单选框
					myRadio mr=(myRadio)vv;
					//返回选择状态,返回选中按钮ID
					FloatingShow.setCCallUIReturn_int(mr.GetCheck(myui));
					return;
				}else if(vt==myUI.i_check)
				{
					//复选框
					myCheck mc=(myCheck)vv;
					//返回选择状态
					FloatingShow.setCCallUIReturn_int(mc.GetCheck(myui));
					return;
				}
			}
			//设置返回值,错误
			FloatingShow.setCCallUIReturn_int(0);
		}else if(msg.arg1==myUI.get_edit_text)
		{
			//获得编辑框中的文本
			int i;
			int id=msg.arg2;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_edit)
				{
					//编辑框
					EditText vv2=(EditText)myui.views[i];
					// Reads the live text from the EditText itself rather than a stored copy, so
					// text typed by the user is included.
					FloatingShow.setCCallUIReturn_string(vv2.getText().toString());
					return;
				}
			}
			//设置返回文本
			FloatingShow.setCCallUIReturn_string("");
		}else if(msg.arg1==myUI.get_list_count)
		{
			//获得行数
			int i;
			int id=msg.arg2;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_list)
				{
					//列表框
					myList mv=(myList)vv;
					//设置返回行数
					FloatingShow.setCCallUIReturn_int(mv.count);
					return;
				}else if(vt==myUI.i_combo)
				{
					//下拉列表框
					myCombo mv=(myCombo)vv;
					//设置返回行数
					FloatingShow.setCCallUIReturn_int(mv.count);
					return;
				}else if(vt==myUI.i_tab)
				{
					//选项夹
					myTab mv=(myTab)vv;
					//设置返回行数
					FloatingShow.setCCallUIReturn_int(mv.count);
					return;
				}
			}
			//设置返回行数为0
			FloatingShow.setCCallUIReturn_int(0);
		}else if(msg.arg1==myUI.get_list_sel)
		{
			//获得当前行
			int i;
			int id=msg.arg2;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_list)
				{
					//列表框
					myList mv=(myList)vv;
					//设置返回行
					FloatingShow.setCCallUIReturn_int(mv.sel);
					return;
				}else if(vt==myUI.i_combo)
				{
					//下拉列表框
					myCombo mv=(myCombo)vv;
					//设置返回行
					FloatingShow.setCCallUIReturn_int(mv.sel);
					return;
				}else if(vt==myUI.i_tab)
				{
					//选项夹
					myTab mv=(myTab)vv;
					//设置返回行
					FloatingShow.setCCallUIReturn_int(mv.sel);
					return;
				}
			}
			//设置返回值,选中0行
			FloatingShow.setCCallUIReturn_int(0);
		}else if(msg.arg1==myUI.set_list_sel)
		{
			//设置当前行
			int i;
			int id=msg.arg2;
			int index=(Integer)msg.obj;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_list)
				{
					//列表框
					myList mv=(myList)vv;
					// The index must fall inside items; with three items only 0, 1 and 2 are
					// accepted, and 3 just shows a toast with nothing changed.
					if((mv.items!=null)&&(index>=0)&&(index<mv.items.length))
					{
						//列表有内容,设置当前行
						//设置记录中选中项
						mv.sel=index;
						//设置列表中的选中项
						ListView listv = (ListView)myui.views[i];
						listv.setSelection(index);
					}else
					{
						Util.toastMsg("设置选择行,索引越界:"+index);
					}
					break;
				}else if(vt==myUI.i_combo)
				{
					//下拉列表框
					myCombo mv=(myCombo)vv;
					if((mv.items!=null)&&(index>=0)&&(index<mv.items.length))
					{
						//列表有内容,设置当前行
						//设置记录中选中项
						mv.sel=index;
						//设置列表中的选中项
						Spinner listv = (Spinner)myui.views[i];
						// The combo's adapter keeps its own selected item, so both the Spinner and
						// the adapter are given the new index.
						myAdapter adapter=(myAdapter) listv.getAdapter();
						listv.setSelection(index);
						adapter.SetSelItem(mv.sel);
					}else
					{
						Util.toastMsg("设置选择行,索引越界:"+index);
					}
					break;
				}else if(vt==myUI.i_tab)
				{
					//选项夹
					myTab mv=(myTab)vv;
					if((mv.items!=null)&&(index>=0)&&(index<mv.items.length))
					{
						//选项夹有内容,设置当前行
						//设置记录中选中项
						mv.sel=index;
						//设置选项夹中的选中项
						myui.setTabItemBackColor(mv.id, mv.sel);
						myui.tabShow();
					}else
					{
						Util.toastMsg("设置选择行,索引越界:"+index);
					}
					break;
				}
			}
		}else if(msg.arg1==myUI.get_list_item_text)
		{
			//获得指定行文本
			int i;
			int id=msg.arg2;
			int index=(Integer)msg.obj;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_list)
				{
					//列表框
					myList mv=(myList)vv;
					// An out-of-range index still answers, with an empty string after a toast, so
					// the caller always receives a value.
					if((mv.items!=null)&&(index>=0)&&(index<mv.items.length))
					{
						//列表有内容
						//设置文本
						FloatingShow.setCCallUIReturn_string(mv.items[index]);
					}else
					{
						Util.toastMsg("获取指定行文本,索引越界:"+index);
						FloatingShow.setCCallUIReturn_string("");
					}
					return;
				}else if(vt==myUI.i_combo)
				{
					//下拉列表框
					myCombo mv=(myCombo)vv;
					if((mv.items!=null)&&(index>=0)&&(index<mv.items.length))
					{
						//列表有内容
						//设置文本
						FloatingShow.setCCallUIReturn_string(mv.items[index]);
					}else
					{
						Util.toastMsg("获取指定行文本,索引越界:"+index);
						FloatingShow.setCCallUIReturn_string("");
					}
					return;
				}else if(vt==myUI.i_tab)
				{
					
					//选项夹
					myTab mv=(myTab)vv;
					if((mv.items!=null)&&(index>=0)&&(index<mv.items.length))
					{
						//选项夹有内容
						//设置文本
						FloatingShow.setCCallUIReturn_string(mv.items[index]);
					}else
					{
						Util.toastMsg("获取指定行文本,索引越界:"+index);
						FloatingShow.setCCallUIReturn_string("");
					}
					return;
				}
			}
			//错误
			FloatingShow.setCCallUIReturn_string("");
		}else if(msg.arg1==myUI.set_list_item_text)
		{
			//设置指定行文本
			int i;
			int id=msg.arg2;
			// obj is an Object array holding the Integer index first and the String text second.
			Object[] data=(Object[])msg.obj;
			int index=(Integer)data[0];
			String text=(String)data[1];
			System.out.println("index="+index+",text="+text);
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_list)
				{
					//列表框
					myList mv=(myList)vv;
					if((mv.items!=null)&&(index>=0)&&(index<mv.items.length))
					{
						//设置当前项文本
						mv.items[index]=text;
					}else
					{
						Util.toastMsg("设置指定行文本,索引越界:"+index);
					}
					// The adapter gets the current array and is set on the view again even when
					// the index was out of range, then the recorded sel is reapplied to both view
					// and adapter.
					ListView lv=(ListView)myui.views[i];
					myAdapter adapter = (myAdapter) lv.getAdapter();
					adapter.setdataList(mv.items);
					lv.setAdapter(adapter);
					//设置选择
					lv.setSelection(mv.sel);
					adapter.SetSelItem(mv.sel);
					break;
				}else if(vt==myUI.i_combo)
				{
					//下拉列表框
					myCombo mv=(myCombo)vv;
					if((mv.items!=null)&&(index>=0)&&(index<mv.items.length))
					{
						//设置当前项文本
						mv.items[index]=text;
					}else
					{
						Util.toastMsg("设置指定行文本,索引越界:"+index);
					}
					Spinner lv=(Spinner)myui.views[i];
					myAdapter adapter = (myAdapter) lv.getAdapter();
					adapter.setdataList(mv.items);
					lv.setAdapter(adapter);
					//设置选择
					lv.setSelection(mv.sel);
					adapter.SetSelItem(mv.sel);
					break;
				}else if(vt==myUI.i_tab)
				{
					//选项夹
					myTab mv=(myTab)vv;
					if((mv.items!=null)&&(index>=0)&&(index<mv.items.length))
					{
						//选项夹有内容
						//设置当前项文本
						mv.items[index]=text;
					}else
					{
						Util.toastMsg("设置指定行文本,索引越界:"+index);
					}
					//设置选项夹中的文本
					mv.setItemText(myui, index, text);
					break;
				}
			}
		}else if(msg.arg1==myUI.del_list_item)
		{
			//删除指定行
			int i;
			int id=msg.arg2;
			int index=(Integer)msg.obj;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_list)
				{
					//列表
					myList ml=(myList)vv;
					// A list whose items array is null, or an index outside it, is left untouched.
					if((ml.items!=null)&&(index>=0)&&(index<ml.items.length))
					{
						//列表有内容
						//删除列表项
						String[] datalist2=new String[ml.items.length-1];
						int n=0;
						int j=0;
						for(n=0;n<ml.items.length;n++)
						{
							if(n==index)
							{
								continue;
							}
							datalist2[j]=ml.items[n];
							j++;
						}
						ml.items=datalist2;
						ml.count=ml.items.length;
						//显示文本
						ListView lv=(ListView)myui.views[i];
						myAdapter adapter = (myAdapter) lv.getAdapter();
						adapter.setdataList(ml.items);
						lv.setAdapter(adapter);
						//设置选择项
						if(ml.sel>=datalist2.length)
						{
							ml.sel--;
						}
						lv.setSelection(ml.sel);
						adapter.SetSelItem(ml.sel);
						// After rebuilding, the list background is set to myUIParam.listBackColor.
						lv.setBackgroundColor(myUIParam.listBackColor);
					}
					break;
				}else if(vt==myUI.i_combo)
				{
					//下拉列表框
					myCombo ml=(myCombo)vv;
					if((ml.items!=null)&&(index>=0)&&(index<ml.items.length))
					{
						//列表有内容
						//删除列表项
						String[] datalist2=new String[ml.items.length-1];
						int n=0;
						int j=0;
						for(n=0;n<ml.items.length;n++)
						{
							if(n==index)
							{
								continue;
							}
							datalist2[j]=ml.items[n];
							j++;
						}
						ml.items=datalist2;
						ml.count=ml.items.length;
						//显示文本
						Spinner lv=(Spinner)myui.views[i];
						myAdapter adapter = (myAdapter) lv.getAdapter();
						adapter.setdataList(ml.items);
						lv.setAdapter(adapter);
						//设置选择项
						if(ml.sel>=datalist2.length)
						{
							ml.sel--;
						}
						lv.setSelection(ml.sel);
						adapter.SetSelItem(ml.sel);
						lv.setBackgroundColor(myUIParam.listBackColor);
					}
					break;
				}
			}
		}else if(msg.arg1==myUI.del_list_all)
		{
			//清空所有行
			int i;
			int id=msg.arg2;
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_list)
				{
					//列表框
					myList mv=(myList)vv;
					//删除所有项
					mv.items=new String[0];
					//设置文本
					ListView lv=(ListView)myui.views[i];
					// A new myAdapter over an empty array replaces the old one; sel -1 then marks
					// that nothing is selected and count returns to 0.
					myAdapter adapter = new myAdapter(mContext, mv.items);
					//设置适配器
					lv.setAdapter(adapter);
					mv.sel=-1;
					mv.count=0;
					break;
				}else if(vt==myUI.i_combo)
				{
					//下拉列表框
					myCombo mv=(myCombo)vv;
					//删除所有项
					mv.items=new String[0];
					//设置文本
					Spinner lv=(Spinner)myui.views[i];
					// The combo is emptied the same way, with a new adapter rather than the old
					// one refilled.
					myAdapter adapter = new myAdapter(mContext, mv.items);
					//设置适配器
					lv.setAdapter(adapter);
					mv.sel=-1;
					mv.count=0;
					break;
				}
			}
		}else if(msg.arg1==myUI.insert_list_text)
		{
			//插入行
			int i;
			int id=msg.arg2;
			// obj is an Object array of the Integer row index followed by the String text.
			Object[] data=(Object[])msg.obj;
			//行,文本
			int index=(Integer)data[0];
			String text=(String)data[1];
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_list)
				{
					//列表框
					myList mv=(myList)vv;
					//判断列表框是否有内容
					if(mv.items==null)
					{
						//列表框无内容直接插入
						mv.items=new String[1];
						mv.items[0]=text;
						mv.count=1;
					}else
					{
						//判断是否超过末尾
						if(index>=mv.items.length||index==-1)
						{
							//超过末尾,在末尾插入
							//新建列表
							String[] datalist2=new String[mv.items.length+1];
							//拷贝数据
							int n=0;
							for(n=0;n<mv.items.length;n++)
							{
								datalist2[n]=mv.items[n];
							}
							//填充新文本
							datalist2[mv.items.length]=text;
							mv.items=datalist2;
							mv.count=mv.items.length;
						}else
						{
							//新建列表
							String[] datalist2=new String[mv.items.length+1];
							//拷贝数据
							int n=0;
							int j=0;
							// Inserts text before the item currently at index, shifting the rest:
							// [a,b,c] with index 1 and text x becomes [a,x,b,c].
							for(n=0;n<mv.items.length;n++)
							{
								if(n==index)
								{
									//插入文本
									datalist2[j]=text;
									j++;
								}
								datalist2[j]=mv.items[n];
								j++;
							}
							mv.items=datalist2;
							mv.count=mv.items.length;
						}
					}
					//显示文本
					ListView lv=(ListView)myui.views[i];
					myAdapter adapter = (myAdapter) lv.getAdapter();
					adapter.setdataList(mv.items);
					lv.setAdapter(adapter);
					//设置选择
					lv.setSelection(mv.sel);
					adapter.SetSelItem(mv.sel);
					break;
				}else if(vt==myUI.i_combo)
				{
					//下拉列表框
					myCombo mv=(myCombo)vv;
					//判断列表框是否有内容
					if(mv.items==null)
					{
						//列表框无内容直接插入
						mv.items=new String[1];
						mv.items[0]=text;
						mv.count=1;
					}else
					{
						//判断是否超过末尾
						if(index>=mv.items.length||index==-1)
						{
							//超过末尾,在末尾插入
							//新建列表
							String[] datalist2=new String[mv.items.length+1];
							//拷贝数据
							int n=0;
							for(n=0;n<mv.items.length;n++)
							{
								datalist2[n]=mv.items[n];
							}
							//填充新文本
							datalist2[mv.items.length]=text;
							mv.items=datalist2;
							mv.count=mv.items.length;
						}else
						{
							//新建列表
							String[] datalist2=new String[mv.items.length+1];
							//拷贝数据
							int n=0;
							int j=0;
							for(n=0;n<mv.items.length;n++)
							{
								if(n==index)
								{
									//插入文本
									datalist2[j]=text;
									j++;
								}
								datalist2[j]=mv.items[n];
								j++;
							}
							mv.items=datalist2;
							mv.count=mv.items.length;
						}
					}
					//显示文本
					Spinner lv=(Spinner)myui.views[i];
					myAdapter adapter = (myAdapter) lv.getAdapter();
					adapter.setdataList(mv.items);
					lv.setAdapter(adapter);
					//设置选择
					lv.setSelection(mv.sel);
					adapter.SetSelItem(mv.sel);
					// Unlike the list branch, the combo also resets its background to
					// myUIParam.listBackColor after inserting.
					lv.setBackgroundColor(myUIParam.listBackColor);
					break;
				}
			}
		}else if(msg.arg1==myUI.group_sync)
		{
			//分组框操作
			int i;
			int id=msg.arg2;
			// obj is an int array of x, y and an operation code: 1 calls setShow with x, 2 calls
			// setEnable with x, 3 calls setMove with x and y; other codes do nothing.
			int[] data=(int[])msg.obj;
			int x=data[0];
			int y=data[1];
			int type=data[2];
			for(i=0;i<myui.views.length;i++)
			{
				myView vv = (myView)myui.viewPro[i];
				if(vv.id!=id)
				{
					continue;
				}
				int vt = myui.viewType[i];
				if(vt==myUI.i_group)
				{
					//分组框
					myGroup mg=(myGroup)vv;
					if(type==1)
					{
						//设置可见性
						mg.setShow(myui, x);
					}else if(type==2)
					{
						//设置可用性
						mg.setEnable(myui, x);
					}else if(type==3)
					{
						//移动,x,y
						mg.setMove(myui,x,y);
					}
				}
			}
		}else if(msg.arg1==myUI.create_window)
		{
			//无操作
		}else if(msg.arg1==myUI.close_window)
		{
			//无操作
		}else if(msg.arg1==myUI.switch_window)
		{
			//更新图片显示
			String name=(String)msg.obj;
			//更新窗口路径
			myUIParam.viewMainPath=name;
			// The new path is stored in myUIParam.viewMainPath before the floating window is
			// updated with it.
			FloatingShow.updateBigWidow(name);
		}else if(msg.arg1==myUI.set_back_image)
		{
			//设置窗口背景色
			int id=msg.arg2;
			String text = (String) msg.obj;
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView myVT=(myView)myui.viewPro[i];
				if(myVT.id!=id)
				{
					continue;
				}
				//设置窗口背景色
				View v=myui.views[i];
				// Applies the value to the view, then stores it in backColor so the record keeps
				// the last value; only the first entry with the id is changed.
				myVT.SetBackImage(mContext, v, text);
				myVT.backColor=text;
				break;
			}
		}else if(msg.arg1==myUI.set_font_color)
		{
			//设置窗口文本色
			int id=msg.arg2;
			String text = (String) msg.obj;
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView myVT=(myView)myui.viewPro[i];
				if(myVT.id!=id)
				{
					continue;
				}
				//设置窗口文本色
				View v=myui.views[i];
				// Same order as the background: apply to the view, keep the value in textColor,
				// stop at the first match.
				myVT.SetFontColor(v, text);
				myVT.textColor=text;
				break;
			}
		}else if(msg.arg1==myUI.set_font_size)
		{
			//设置窗口文本字号
			int id=msg.arg2;
			int fontsize = (Integer) msg.obj;
			int i;
			for(i=0;i<myui.views.length;i++)
			{
				myView myVT=(myView)myui.viewPro[i];
				if(myVT.id!=id)
				{
					continue;
				}
				//设置窗口文本字号
				View v=myui.views[i];
				// obj must be an Integer; it is applied to the view, then kept in fontSize.
				myVT.SetFontSize(v, fontsize);
				myVT.fontSize=fontsize;
				break;
			}
		}else if(msg.arg1==myUI.show_main)
		{
			//显示或缩小主窗口
			int sed=msg.arg2;
			// arg2 equal to 1 shows the big floating window; any other value hides it and shows
			// the small window instead.
			if(sed==1)
			{
				FloatingShow.showBigWindow();
			}else
			{
				//缩小窗口,显示缩小按钮
				FloatingShow.hideBigWindow();
				FloatingShow.showSmallWindow();
			}
		}
	}
	
	//当前是否为指定ID的分组框等组件子项
	private boolean isTabChild(int id,int tid)
	{
		// Climbs the parent chain from the entry with id tid: true once some parentId equals id,
		// false when a parentId below 3000 is reached or tid is not found. Example: a button with
		// parent 3005, whose own parent is 3001, is a child of 3001 after one recursive step.
		int i=0;
		int size=myui.viewType.length;
		for(i=0;i<size;i++)
		{
			//逐个组件判断
			myView mv=(myView) myui.viewPro[i];
			// Only the first entry with that id is followed, since each path inside returns.
			if(mv.id==tid)
			{
				//找到ID
				//判断父组是否等于指定ID
				if(mv.parentId==id)
				{
					//是组子项
					return true;
				}
				else if(mv.parentId<3000)
				{
					//父组无ID
					return false;
				}else
				{
					//递归上级
					return isTabChild(id,mv.parentId);
				}
			}
		}
		return false;
	}
	
	//设置选项夹子项可用性
	private void tabEnable(int id,boolean able)
	{
		int i=0;
		// Each entry is tested with isTabChild, which itself scans all entries per level, so the
		// work grows with the square of the entry count times the nesting depth.
		int size=myui.viewType.length;
		for(i=0;i<size;i++)
		{
			myView mv=(myView) myui.viewPro[i];
			if(!isTabChild(id,mv.id))
			{
				continue;
			}
			// A null view is skipped, yet the entry's extra views in viewExs are still updated.
			if(myui.views[i]!=null)
			{
				myui.views[i].setEnabled(able);
			}
			int j;
			for(j=0;j<myui.viewExPIDs.length;j++)
			{
				if(myui.viewExPIDs[j]==mv.id)
				{
					myui.viewExs[j].setEnabled(able);
				}
			}
		}
	}
	
	//显示选项夹响应函数
	private void tabShow(int id,int visi)
	{
		// Hiding always sets descendants to GONE; showing makes a descendant visible only when
		// myui.isShowView reports its direct parent, with its parentGroup, as shown, otherwise it
		// is set to GONE.
		int i=0;
		int size=myui.viewType.length;
		for(i=0;i<size;i++)
		{
			//逐个组件判断
			myView mv=(myView) myui.viewPro[i];
			//判断是否为指定ID的子对象
			if(!isTabChild(id,mv.id))
			{
				continue;
			}
			int et=myui.viewType[i];
			if(et==myUI.i_group)
			{
				// Nested groups and tabs are handed to their own showWindow with a true or false
				// flag instead of a visibility value.
				myGroup mg=(myGroup)myui.viewPro[i];
				if(visi==View.VISIBLE)
				{
					//判断父对象是否有显示标志
					int pid=mv.parentId;
					int pgroup=mv.parentGroup;
					if(myui.isShowView(pid,pgroup))
					{
						mg.showWindow(myui,true);
					}else
					{
						mg.showWindow(myui,false);
					}
					
				}else
				{
					//隐藏组
					mg.showWindow(myui,false);
				}
			}else
			if(et==myUI.i_tab)
			{
				myTab mt=(myTab)myui.viewPro[i];
				if(visi==View.VISIBLE)
				{
					//判断父对象是否有显示标志
					int pid=mv.parentId;
					int pgroup=mv.parentGroup;
					if(myui.isShowView(pid,pgroup))
					{
						mt.showWindow(myui,true);
					}else
					{
						mt.showWindow(myui,false);
					}
				}else
				{
					//隐藏组
					mt.showWindow(myui,false);
				}
			}
			else
			{
				//空判断
				if(myui.views[i]==null)
				{
					continue;
				}
				if(visi==View.VISIBLE)
				{
					//判断父对象是否有显示标志
					int pid=mv.parentId;
					int pgroup=mv.parentGroup;
					if(myui.isShowView(pid,pgroup))
					{
						myui.views[i].setVisibility(visi);
					}else
					{
						myui.views[i].setVisibility(View.GONE);
					}
				}else
				{
					//隐藏组件
					myui.views[i].setVisibility(View.GONE);
				}
			}
		}
	}
}
