/*
 * Rewrites a layout file, one control per CRLF-separated line, into a new layout file in which the
 * window and each tab page become group boxes. getNewInterfaceFile resets the static state, reads
 * and splits the file into mSS, and writes a header (window line plus image buttons). It then
 * appends a group-box line for each tab page followed by that page's controls, and finally the
 * window's group box with every remaining control. All helpers read the shared statics (mSS, mWin,
 * mTab, mTabViewList, mPageList, mTabTopHeight), so they only work after getNewInterfaceFile has
 * set them. Tab pages must be converted before getNoTab, because getNoTab skips the controls that
 * getTabPage recorded.
 */
package com.zaldetec.kaifaban.guagua.confing;

import android.annotation.SuppressLint;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.UI.myTab;
import com.zaldetec.kaifaban.guagua.UI.myView;
import com.zaldetec.kaifaban.guagua.UI.myWindow;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.util.ArrayList;
import java.util.List;

/** 此类用于把界面文件中的窗体和TAB容器转换成组框 */
public class confingInterface2 {
	public static String[] mSS;// 界面文件的行数组
	/**
	 * Filled by getTabPage with the rewritten child lines; isTabView compares their _路径 values
	 * with a control id.
	 */
	private static List<String> mTabViewList;// 保存位于tab中的控件字符串
	public static List<String> mPageList;// tab中分组名称的列表,即控件的内容
	public static myWindow mWin;// 父窗体
	public static myTab mTab;// tab容器
	public static int mGroupSpacing = 5;// 分页间距
	/**
	 * Set to the negative of the tab's y, so the tab's own offset cancels out; e.g. tab y=40 gives
	 * -40.
	 */
	private static int mTabTopHeight;// 标签顶部空白页高度
	/**
	 * Compared with mWin.style: when equal, every generated group box gets _可见状态 0, otherwise 1.
	 */
	public static int window_style1 = 6;// 窗体样式

	/** 输出：新界面文件路径 输入：旧界面文件路径 */
	public static String getNewInterfaceFile(String confingFileName) {
		ALog.i("--------:getNewInterfaceFile=" + confingFileName);
		// The fields are static, so each call clears what the previous conversion left behind.
		mTabViewList = new ArrayList<String>();
		mPageList = new ArrayList<String>();
		mWin = null;
		mTab = null;
		String str = MyFileHoop.readPassFile(confingFileName);// 读取界面文件
		String newFile = Ones.sdFilePath + "/工程文件/newInterface.pz";// 新界面文件路径
		String newStr = "";
		mSS = str.split("\r\n");

		// The header kind depends on whether line index 5 is an image; style 2 adds the close
		// image 3004.
		boolean isclose = isCloseBut();
		if (isclose) {// 带关闭按钮的
			newStr = getDefaultConfig(2);
			MyFileHoop.writeFile(newFile, newStr, false);
		} else {// 先写入窗体和图像按钮
			newStr = getDefaultConfig(1);
			MyFileHoop.writeFile(newFile, newStr, false);
		}
		// A file without CRLF is a single line: a default window is built and only the fixed 2999
		// group box is appended, with no controls converted.
		if (!str.contains("\r\n")) {
			newStr = getDefaultConfig(0);
			mWin = new myWindow();
			mWin.readParams(newStr, 0);
			newStr = createWindowToGroup();
			MyFileHoop.writeFile(newFile, newStr, true);// 转换窗体

		} else {// 普通获取
			// Besides returning the tab id, getTabID sets mWin and mTab.
			int tabid = getTabID();

			if (tabid == 0) {// 没有找到标签
				newStr = getNoTab();// 转换分组之外的控件
				MyFileHoop.writeFile(newFile, newStr, true);
			} else {// 有标签页
				int count = mTab.count;
				// For tab y=40, a page-0 child at y=60 gets 60+0-40 plus getPagingTop(0).
				mTabTopHeight = 0 - mTab.y;// 标签顶部空白页高度
				for (int page = 0; page < count; page++) {
					mPageList.add(mTab.items[page]);// 添加分页名
					newStr = getTabPage(tabid, page);// 分别转换每页
					MyFileHoop.writeFile(newFile, newStr, true);
				}
				// Runs after all pages so mTabViewList already holds every tab control to skip.
				newStr = getNoTab();// 转换分组之外的控件
				MyFileHoop.writeFile(newFile, newStr, true);
			}
		}
		return newFile;
	}

	/**
	 * 获取窗体和Tab对象
	 * 
	 * @return tab的id,没有tab时为0
	 */
	private static int getTabID() {// 创建并初始化窗体、tab对象
		// If the first line is not a window, mWin is filled from the default window text instead.
		String id = configImage.readParam(mSS[0], "_ID类型");// 开始读取,允许窗体没放在第一栏
		if (id.equals("_窗体")) {
			mWin = new myWindow();
			mWin.readParams(mSS[0], 0);
		} else {
			String newStr = getDefaultConfig(0);
			mWin = new myWindow();
			mWin.readParams(newStr, 0);
		}
		// Only the first _TAB容器 line is used; a tab whose id is 0 is treated the same as no tab.
		for (int i = 0; i < mSS.length; i++) {// 读取TAB对象
			id = configImage.readParam(mSS[i], "_ID类型");
			if (id.equals("_TAB容器")) {
				mTab = new myTab();
				mTab.readParams(mSS[i], 0);
				return mTab.id;
			}
		}
		return 0;
	}

	/** 转换tab内的控件 */
	@SuppressLint("UseValueOf")
	private static String getTabPage(int tabID, int page) {
		// The page's group-box line comes first, followed by the controls belonging to that page.
		String groupline = tabToGroup(tabID, page);
		for (int k = 0; k < mSS.length; k++) {
			String ss1 = configImage.readParam(mSS[k], "_父窗体");
			String ss0 = configImage.readParam(mSS[k], "_所属容器分组");
			// Lines whose parent or group field is not all digits are skipped.
			if (Util.isAllNum(ss1) && Util.isAllNum(ss0)) {
				int id = new Integer(ss1).intValue();
				int group = new Integer(ss0).intValue();
				// Direct children of the tab on this page are shifted down and re-parented to 0,
				// making them top-level controls inside the new group box.
				if (id == tabID && group == page) {
					myView view = new myView();
					view.readParams(mSS[k], 0);
					String child = mSS[k];
					// E.g. view.y=30, page 2, spacing 5, mTabTopHeight -40: 30+10-40 = 0, then
					// getPagingTop(2) is added.
					int top = view.y + mGroupSpacing * page + mTabTopHeight;// 新的顶部
					top += mTab.getPagingTop(page);// 分页顶部空白处
					child = configImage.SetParam(child, "_起点Y", "" + top);// 改顶部的值
					child = configImage.SetParam(child, "_父窗体", "" + 0);// 改父窗体的值
					groupline += child + "\r\n";
					mTabViewList.add(child);
				} else if (id != tabID && id != 0 && getTabGroup(id) == page) {// 二级控件
					myView view = new myView();
					view.readParams(mSS[k], 0);
					String child = mSS[k];
					int top = view.y + mGroupSpacing * page + mTabTopHeight;// 新的顶部
					top += mTab.getPagingTop(page);// 分页顶部空白处
					child = configImage.SetParam(child, "_起点Y", "" + top);// 改顶部的值;
					groupline += child + "\r\n";
					mTabViewList.add(child);
				}
			}
		}
		return groupline;
	}

	/** 转换tab分组之外的控件 */
	private static String getNoTab() {
		// The window's group box line is placed ahead of the remaining controls.
		String groupline = windowToGroup();// 转换窗体为分组
		String result = "";
		// Index 5 skips the window line and the four image buttons of the header; a close image at
		// index 5 moves the start to 6.
		int start = 5;
		if (isCloseBut())// 有关闭按钮
			start = 6;

		for (int k = start; k < mSS.length; k++) {// 跳过窗体和按钮图像
			myView view = new myView();
			view.readParams(mSS[k], 0);
			if (!isTabView(view.id)) {// 不是tab内的控件
				String child = mSS[k];
				// Controls outside the tab are pushed below all pages, using the paging offset and
				// spacing for mTab.count pages.
				if (mTab != null) {
					int top = view.y + mTabTopHeight;
					top += mTab.getPagingTop(mTab.count);// 分页顶部空白处
					top += mGroupSpacing * mTab.count;
					child = configImage.SetParam(child, "_起点Y", "" + top);// 改顶部的值
				}
				result += child + "\r\n";
			}
		}
		// With no remaining controls, nothing is written and no page name is added.
		if (result.equals(""))
			return "";
		// The name matches the _内容 that windowToGroup chose: 主界面 when there were no tab pages,
		// else 其它.
		if (mPageList.size() == 0)
			mPageList.add("主界面");
		else
			mPageList.add("其它");
		result = groupline + result;

		return result;
	}

	/** 是否有关闭按钮这个控件 */
	private static boolean isCloseBut() {
		// The close button is recognised only by an image line at index 5.
		if (mSS.length > 5 && configImage.readParam(mSS[5], "_ID类型").equals("_图像"))
			return true;

		return false;
	}

	/** 指定ID控件是否是tab内部的控件 */
	private static boolean isTabView(int id) {
		// The tab container itself counts as inside the tab.
		if (mTab != null && mTab.id == id)
			return true;
		for (int k = 0; k < mTabViewList.size(); k++) {
			if (configImage.readParam(mTabViewList.get(k), "_路径").equals("" + id)) {
				return true;
			}
		}
		return false;
	}

	/** 获取某个Id对象的所属分组 */
	private static int getTabGroup(int id) {
		// Walks up the parent chain: returns the group of the ancestor whose parent is the tab,
		// and -1 if the chain reaches parent 0 or the id is not found; e.g. A in B, B on tab page
		// 1, gives 1.
		String idStr = "" + id;
		for (int k = 0; k < mSS.length; k++) {
			String lj = configImage.readParam(mSS[k], "_路径");
			if (lj.equals(idStr)) {
				myView view = new myView();
				view.readParams(mSS[k], 0);
				// Dereferences mTab, so this is only reached when a tab exists.
				if (view.parentId == mTab.id)
					return view.parentGroup;
				else if (view.parentId == 0)
					return -1;
				else
					return getTabGroup(view.parentId);
			}
		}
		return -1;
	}

	/** 窗体转化成默认组，把窗体的内容存在组内 */
	private static String windowToGroup() {
		String w = "";
		int top = 0;
		// Only a window on the first line yields a group box; otherwise an empty string is
		// returned.
		String id = configImage.readParam(mSS[0], "_ID类型");// 开始读取,允许窗体没放在第一栏
		if (id.equals("_窗体")) {
			String zysm = mWin.textColor;// 字体色
			String line = "";

			if (mTab != null) {
				// With a tab, the window group is placed below all pages, like the non-tab
				// controls.
				top = mTab.y + mTabTopHeight;// 顶部的值
				top += mTab.getPagingTop(mTab.count);// 分页顶部空白处
				top += mGroupSpacing * mTab.count;// 分页间距
			}
			w = "主界面";
			if (mPageList.size() != 0) {
				w = "其它";
			}

			// The group's path is the window id plus 10000, e.g. 1 becomes 10001.
			line = configImage.SetParam(line, "_路径", "" + (mWin.id + 10000));
			line = configImage.SetParam(line, "_ID类型", "_组框");
			line = configImage.SetParam(line, "_起点X", "" + (mWin.x));
			line = configImage.SetParam(line, "_起点Y", "" + (top));
			// The box is one unit wider and taller than the window.
			line = configImage.SetParam(line, "_宽", "" + (mWin.width + 1));
			line = configImage.SetParam(line, "_高", "" + (mWin.height + 1));
			line = configImage.SetParam(line, "_内容", w);
			line = configImage.SetParam(line, "_父窗体", "" + 0);
			line = configImage.SetParam(line, "_所属容器分组", "" + 0);
			if (mWin.style == window_style1)
				line = configImage.SetParam(line, "_可见状态", "" + 0);
			else
				line = configImage.SetParam(line, "_可见状态", "" + 1);
			line = configImage.SetParam(line, "_禁用状态", "" + 0);
			line = configImage.SetParam(line, "_字体色", zysm);
			line = configImage.SetParam(line, "_背景色", "");
			line = configImage.SetParam(line, "_字体大小", "" + mWin.fontSize);
			if (mWin.fontBold)
				line = configImage.SetParam(line, "_字体加粗", "" + 1);
			else
				line = configImage.SetParam(line, "_字体加粗", "" + 0);

			line = configImage.SetParam(line, "_组框边框颜色", mWin.frameColor);

			line += "\r\n";

			return line;
		}
		return "";
	}

	/** tab页转化为组框 */
	private static String tabToGroup(int tabID, int page) {
		String line = "";
		String zysm = mWin.textColor;// 字体色
		// Left and top move back by 1 only when positive, and the width grows by 2.
		int left = mTab.x;
		if (left > 0)
			left = left - 1;
		// Since mTabTopHeight is -mTab.y, this equals spacing*page plus the paging top, and each
		// child's top minus this stays view.y minus mTab.y (plus 1 after the decrement).
		int top = mTab.y + mGroupSpacing * page + mTabTopHeight;
		top += mTab.getPagingTop(page);// 分页顶部空白处
		if (top > 0)
			top = top - 1;
		String w = mTab.items[page];
		line = configImage.SetParam(line, "_路径", "" + (mTab.id + 10000));
		line = configImage.SetParam(line, "_ID类型", "_组框");
		line = configImage.SetParam(line, "_起点X", "" + (left));
		line = configImage.SetParam(line, "_起点Y", "" + (top));
		line = configImage.SetParam(line, "_宽", "" + (mTab.width + 2));
		// Height comes per page from the tab, not from the tab's overall height.
		line = configImage.SetParam(line, "_高", "" + mTab.getPagingHeight(page));
		line = configImage.SetParam(line, "_内容", w);
		line = configImage.SetParam(line, "_父窗体", "" + 0);
		line = configImage.SetParam(line, "_所属容器分组", "" + 0);
		if (mWin.style == window_style1)
			line = configImage.SetParam(line, "_可见状态", "" + 0);
		else
			line = configImage.SetParam(line, "_可见状态", "" + 1);
		line = configImage.SetParam(line, "_禁用状态", "" + 0);
		line = configImage.SetParam(line, "_字体色", zysm);
		line = configImage.SetParam(line, "_背景色", "");
		line = configImage.SetParam(line, "_字体大小", "" + mWin.fontSize);
		if (mWin.fontBold)
			line = configImage.SetParam(line, "_字体加粗", "" + 1);
		else
			line = configImage.SetParam(line, "_字体加粗", "" + 0);

		line = configImage.SetParam(line, "_组框边框颜色", mWin.frameColor);

		line += "\r\n";

		return line;
	}

	// 创建默认的主界面组框
	private static String createWindowToGroup() {
		String line = "";
		// Fixed 240x240 group box at the origin with path 2999, used when the file has only one
		// line.
		line = configImage.SetParam(line, "_路径", "2999");
		line = configImage.SetParam(line, "_ID类型", "_组框");
		line = configImage.SetParam(line, "_起点X", "0");
		line = configImage.SetParam(line, "_起点Y", "0");
		line = configImage.SetParam(line, "_宽", "240");
		line = configImage.SetParam(line, "_高", "240");
		line = configImage.SetParam(line, "_内容", "主界面");
		line = configImage.SetParam(line, "_父窗体", "" + 0);
		line = configImage.SetParam(line, "_所属容器分组", "" + 0);
		line = configImage.SetParam(line, "_可见状态", "" + 1);
		line = configImage.SetParam(line, "_禁用状态", "" + 0);
		line = configImage.SetParam(line, "_字体色", "RGB(0,0,0)");
		line = configImage.SetParam(line, "_背景色", "RGB(0,162,232)");
		line = configImage.SetParam(line, "_字体大小", "16");
		line = configImage.SetParam(line, "_组框边框颜色", "RGB(231,231,231)");
		line += "\r\n";

		return line;
	}

	/* 获取默认的窗体词 */
	/* style=0:只有窗体;style=1:窗体加4个图像按钮;style=2:再加关闭按钮 */
	private static String getDefaultConfig(int style) {
		// A window on the first line is reused with white background image and colour; otherwise
		// the fixed default window text is used.
		String str = configImage.readParam(mSS[0], "_ID类型");// 读取文件的第1行，判断是否是窗体
		myWindow win1 = new myWindow();
		win1.readParams(mSS[0], 0);
		String back = "_路径:_窗体┊_ID类型:_窗体┊_起点X:0┊_起点Y:0┊_宽:240┊_高:240┊_内容:┊_父窗体:0┊_所属容器分组:0┊_可见状态:1┊_禁用状态:0┊_字体色:┊_背景色:RGB(255,255,255)┊_字体大小:12┊_窗体背景图片:RGB(255,255,255)┊@";// 默认窗体词
		if (str.equals("_窗体")) {
			back = configImage.SetParam(mSS[0], "_窗体背景图片", "RGB(255,255,255)");
			back = configImage.SetParam(back, "_背景色", "RGB(255,255,255)");
		}
		if (style == 0) {
			return back;
		}
		// Starts with CRLF so the buttons follow the window line; the four images 3000 to 3003 are
		// all written with _可见状态 0.
		String image1 = "\r\n";
		image1 += "_路径:3000┊_ID类型:_图像┊_起点X:212┊_起点Y:4┊_宽:25┊_高:25┊_内容:┊_父窗体:0┊_所属容器分组:0┊_可见状态:0┊_禁用状态:0┊_字体色:┊_背景色:res/min0.png┊_字体大小:12┊@"
				+ "\r\n";
		image1 += "_路径:3001┊_ID类型:_图像┊_起点X:6┊_起点Y:6┊_宽:41┊_高:21┊_内容:┊_父窗体:0┊_所属容器分组:0┊_可见状态:0┊_禁用状态:0┊_字体色:┊_背景色:res/run0.png┊_字体大小:12┊@"
				+ "\r\n";
		image1 += "_路径:3002┊_ID类型:_图像┊_起点X:53┊_起点Y:6┊_宽:41┊_高:21┊_内容:┊_父窗体:0┊_所属容器分组:0┊_可见状态:0┊_禁用状态:0┊_字体色:┊_背景色:res/pause0.png┊_字体大小:12┊@"
				+ "\r\n";
		image1 += "_路径:3003┊_ID类型:_图像┊_起点X:100┊_起点Y:6┊_宽:41┊_高:21┊_内容:┊_父窗体:0┊_所属容器分组:0┊_可见状态:0┊_禁用状态:0┊_字体色:┊_背景色:res/stop0.png┊_字体大小:12┊@"
				+ "\r\n";
		if (style == 1) {
			return back + image1;
		}
		// 关闭按钮
		image1 += "_路径:3004┊_ID类型:_图像┊_起点X:163┊_起点Y:4┊_宽:21┊_高:21┊_内容:┊_父窗体:0┊_所属容器分组:0┊_可见状态:0┊_禁用状态:0┊_字体色:┊_背景色:res/close0.png┊_字体大小:12┊@"
				+ "\r\n";
		// Style 2 returns the window, the four buttons and the close image 3004.
		return back + image1;
	}
}
