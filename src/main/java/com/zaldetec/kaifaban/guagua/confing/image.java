package com.zaldetec.kaifaban.guagua.confing;

/** 
 * 存放每个对象的图片、坐标等信息 
 */
public class image {
	
	/**
	 * The default similarity; the field pro starts at the same value, stored as text.
	 */
	public static final int defPro=85;//默认相似度
	
	public String x="0";
	public String y="0";
	public String width="0";//宽
	public String height="0";//高
	public String path;//在设置文件里的路径
	public String pro="85";//相似度
	public boolean click=false;//是否点击该图标
	public String dx="5";//点击时的分布坐标
	public String dy="5";

	public boolean lvse = false;
	public int r=0;
	public int g=0;
	public int b=0;
	public int colorNum=0;//同色差
	public String colorAll="";

	public boolean noback= false;
	public String zhaoSeNum = "";// 只在哪个颜色范围里找图
	
	public String save="";//是否存档的图标
	public String type="";//图标的用途
	public int level=1;//图标的重要程度
	public String clickType="";//此图标点击后的效果
	public int sleep=0;
	public String duodianzhaose = "";// 多点找色

	/**
	 * Stays -1 until a direction code is saved for a custom direction key.
	 */
	public int fx = -1;// 方向键的自定义时，保存方向码
}
