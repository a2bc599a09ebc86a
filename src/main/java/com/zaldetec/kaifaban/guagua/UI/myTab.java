/*
 * Models a tab container. readParams reads the tab count, current selection, per-tab titles,
 * colors, and a per-tab page count; the paging helpers turn those page counts into vertical
 * offsets in units of 240. The title labels are the extra views in myUI whose viewExPIDs entry
 * equals the tab id. setWindowRect lays these labels side by side and then, except in modes 1 and
 * 3, shifts every child by the same delta through tabMove. tabMove in turn moves nested groups and
 * tabs through their own setWindowRect in mode 2.
 */
package com.zaldetec.kaifaban.guagua.UI;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.confing.configImage;
import com.zaldetec.kaifaban.guagua.file.Log;

import java.util.ArrayList;
import java.util.List;

public class myTab extends myView {

    /**
     * count stays 0 when its text is not all digits; items then stays null and both paging lists
     * come out empty.
     */
    public int count = 0;           //容器总个数
    public int sel = 0;

    public String selChangeEvent;                   //选择改变事件

    public String[] items = null;                      //各容器标题
    public int head;                                //是否包含标题栏头部，无标题为0
    public String selItemColor;                //选中label的颜色
    public String noSelItemColor ="";             //未选中label的颜色
    public String selFontColor = "";                   //选择的字体颜色
    /**
     * One entry per tab giving how many 240-unit pages that tab spans; tabPagingSel holds a
     * matching 0 for each tab.
     */
    public List<Integer> tabPagingNum = null;           //分页大小
    public List<Integer> tabPagingSel = null;           //每一列目前选择项

    @SuppressLint("UseValueOf")
    public void readParams(String s, int offset) {
        super.readParams(s, offset);
        String countText = readParam(s, "_总个数");
        String selText = readParam(s, "_目前选择项");
        if (Util.isAllNum(countText)) {
            count = new Integer(countText);
        } else {
            Log.writeError("容器总个数:" + countText + "参数:" + s);
        }
        if (Util.isAllNum(selText)) {
            sel = new Integer(selText);
        } else {
            Log.writeError("容器选择项:" + selText);
        }

        if (count > 0) {
            items = new String[count];
            for (int n = 1; n <= count; n++) {
                // items is zero-based while the keys number from 1, so items[0] comes from
                // "_第1容器".
                items[n - 1] = readParam(s, "_第" + n + "容器");
            }
        }
        // The header defaults to on; only the exact text "0" turns it off.
        head = 1;
        String headText = readParam(s, "_容器标题");
        if( headText.equals("0") ) {
            head = 0;
        }
        selItemColor = readParam(s, "_选择项颜色");
        noSelItemColor = readParam(s, "_未选择项颜色");
        selChangeEvent = readParam(s, "_选择改变事件");

        selFontColor = configImage.readParam( s, "_选择字体色" );
        String tabPagingNumStr = configImage.readParam( s, "_容器分组分页" );


        tabPagingNum = new ArrayList<Integer>();      //分页
        tabPagingSel = new ArrayList<Integer>();     //选择项默认为0
        if( tabPagingNumStr.equals("") ) {          //默认都是1
            for (int i = 0; i < count; i++) {
                tabPagingNum.add(1);
                tabPagingSel.add(0);
            }
        } else {
            // Values are separated by "_" and pieces that are not all digits are dropped. For
            // example, "2_1_3" with count 3 gives [2, 1, 3].
            String[] tabStrs = tabPagingNumStr.split("_");
            for (int i = 0; i < tabStrs.length; i++) {
                if( Util.isAllNum( tabStrs[i] ) ) {
                    tabPagingNum.add(new Integer(tabStrs[i]));
                    tabPagingSel.add(0);
                }
            }
            // If the kept pieces don't match count (for example "2_x" with count 3 leaves just
            // [2]), both lists are rebuilt as 1 and 0 per tab. After parsing, both lists therefore
            // always hold count entries.
            if( tabPagingNum.size() != count )            //这里 重新再做一遍，确保数量对应
            {
                tabPagingNum = new ArrayList<Integer>();      //分页
                tabPagingSel = new ArrayList<Integer>();     //选择项默认为0
                for (int i = 0; i < count; i++) {
                    tabPagingNum.add(1);
                    tabPagingSel.add(0);
                }
            }
        }
    }

    //获取目前选中容器前面的所有容器的四叉树Y
    public int getPagingTop( int tabID )
    {
        // Sums the page counts of the tabs before tabID and multiplies by 240. With pages [2, 1,
        // 3] and tabID 2 this gives (2+1)*240 = 720; tabID 0 gives 0.
        int pagingTop = 0;
        if (tabPagingNum != null ) {
            for( int n = 0; n < tabPagingNum.size(); n++ )
            {
                if( n < tabID ) {
                    pagingTop = pagingTop + tabPagingNum.get( n ) * 240;        //容器应该是四叉树大小 240
                }
            }
            return pagingTop;
        }
        return 0;
    }

    //获取目前选中容器的四叉树height
    public int getPagingHeight( int tabID )
    {
        // A tabID at or past the end of the list falls back to one page, 240.
        if (tabPagingNum != null && tabPagingNum.size() > tabID ) {
            return tabPagingNum.get( tabID ) * 240;
        }
        return 240;
    }

    // 根据 落点Y ，获取属于第几个容器id
    public int getPagingIndex( int curY )
    {
        int sumCount = 0;
        // Unlike the other two paging helpers, this one works in screen units, because the 240
        // page is scaled by pcToPhoneZoom.
        int realTabPagingSize = (int) (240 * myUIParam.pcToPhoneZoom );
        if (tabPagingNum != null ) {
            for( int n = 0; n < tabPagingNum.size(); n++ )
            {
                sumCount = sumCount + tabPagingNum.get( n ) * realTabPagingSize;        //容器应该是四叉树大小 240
                // A point belongs to tab n once the running bottom edge passes curY plus half a
                // page. With pages [2, 1, 3] and zoom 1, curY 300 gives 0 (480 > 420), but curY
                // 400 gives 1, since it lies within half a page of tab 0's bottom edge.
                if( sumCount > realTabPagingSize / 2 + curY )
                {
                    return n;
                }
            }
        }
        // When curY lies past every threshold, the last tab index is returned.
        return tabPagingNum.size() - 1;
    }


    public void showWindow(myUI myui, boolean bEnabled) {
        // Only the title labels whose parent id equals this tab are toggled. GONE removes them
        // from layout rather than just hiding them.
        for (int m = 0; m < myui.mViewExNum; m++) {
            if (id == myui.viewExPIDs[m] ) {
                if (myui.viewExs[m] != null) {
                    if (bEnabled) {
                        myui.viewExs[m].setVisibility(View.VISIBLE);
                    } else {
                        myui.viewExs[m].setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    //容器设置大小、位置坐标、单位：像素
    public void setWindowRect(myUI myui, int tabID, int x, int y, int width, int height, int dataOrClick ) {
        int m = 0;
        // Each label is width/count + 1 wide, and label m is placed at x + m*hside. For example,
        // width 300 and count 3 give 101-pixel labels at x, x+101 and x+202. count must be
        // non-zero here.
        int hside = width / count + 1;
        for (int n = 0; n < myui.viewExPIDs.length; n++) {
            if( myui.viewExPIDs[n] == tabID ) {
                // Labels take their height from myUIParam.tabTitleHeight, not from the height
                // argument.
                myui.setMyViewRect((TextView) myui.viewExs[n], x + m * hside, y, hside, myUIParam.tabTitleHeight, dataOrClick );      //标题栏高度
                m++;
            }
        }

        if( dataOrClick != 1 && dataOrClick != 3 ) {        //不是标签虚框移动
            // The delta is measured against this tab's stored x/y. When this call comes from an
            // enclosing tabMove, those stored values are updated only after the call returns, so
            // xx/yy is the real movement.
            int xx = x - this.x;
            int yy = y - this.y;
            ALog.i( "222" + xx + "," + yy );
            tabMove(myui, tabID, xx, yy);
        }

    }

    //对容器内所有子元素， 容器元素分页
    public void tabMove(myUI myui, int tabID, int xx, int yy) {
        // Shifts every direct child. Groups (type 6) and tabs (type 11) go through their
        // own setWindowRect in mode 2 so their contents follow. Stored x/y are updated only after
        // the new rectangle is applied.
        int size = myui.viewType.length;
        for (int n = 0; n < size; n++) {
            myView car2 = (myView) myui.viewPro[n];
            // Only direct children are handled here; deeper descendants move when the nested group
            // or tab applies its own setWindowRect.
            if (car2.parentId == tabID )
            {
                if( myui.viewType[n] == myUI.i_group) {                    //myGroup
                    myGroup ll = (myGroup) myui.viewPro[n];
                    ll.setWindowRect( myui, ll.id, ll.x + xx, ll.y + yy, ll.width, ll.height, 2 );
                } else if( myui.viewType[n] == myUI.i_tab) {  //tab
                    myTab ll = (myTab)myui.viewPro[n];
                    ll.setWindowRect( myui, ll.id, ll.x + xx, ll.y + yy, ll.width, ll.height, 2 );
                } else {                                        //普通控件
                    if (myui.views[n] != null) {
                        // Entries with no view are not laid out, but their stored coordinates
                        // still shift below.
                        myui.setMyViewRect(myui.views[n], car2.x + xx, car2.y + yy, car2.width, car2.height, 2);
                    }
                }
                car2.x = car2.x + xx;
                car2.y = car2.y + yy;
            }
        }
    }

    //判断tabID是否为parentID 的子或者孙
    private boolean isTabChild(myUI myui, int parentID, int tabID ) {
        // Climbs the parent chain of tabID by recursion. It returns true as soon as a parent
        // equals parentID, and false when a parent id under 3000 ends the climb or when tabID is
        // not found.
        int size = myui.viewType.length;
        for (int n = 0; n < size; n++) {
            myView car2 = (myView) myui.viewPro[n];
            if ( car2.id == tabID ) {       //找到目前ID，判断这个ID 是不是属于这个父容器的
                if( car2.parentId == parentID )
                {
                    return true;
                }
                else
                {
                    if( car2.parentId < 3000 )
                    {
                        return false;       //已经没有父ID了
                    }
                    //向上递归，如果能找到
                    return  isTabChild( myui, parentID, car2.parentId );
                }
            }
        }
        return false;
    }

    public void setItemText(myUI myui, int itemID, String content) {
        // m counts this tab's labels in order, so itemID is a zero-based label index. An itemID
        // past the last label changes nothing.
        int m = 0;
        for (int n = 0; n < myui.mViewExNum; n++) {
            if( id == myui.viewExPIDs[n] ) {
                if( m == itemID )
                {
                    if (myui.viewExs[n] != null) {
                        ((TextView)myui.viewExs[n]).setText(content);          //隐藏控件与文本框对应
                    }
                    return;
                }
                m++;
            }
        }
    }
}
