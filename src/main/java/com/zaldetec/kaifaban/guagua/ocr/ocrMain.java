/*
 * Runs tess-two OCR on an image file and reports each recognised symbol with its box and
 * confidence. ocrStart and OcrEx optionally rotate the image (mVerticalScreen), then call
 * ocrDiscern once per library. For '+'-joined libraries, paiXu puts built-in ones first, and later
 * passes replace a symbol at the same box only when they are more confident. Errors and text come
 * back through static fields that each call overwrites.
 */
package com.zaldetec.kaifaban.guagua.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.example.arouter.log.ALog;
import com.googlecode.tesseract.android.ResultIterator;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.util.ArrayList;
import java.util.List;

//ocr处理,使用tess-two库。
public class ocrMain {
	
	/**
	 * One recognised symbol, boxed in the pixels of the image that was actually recognised.
	 */
	private static class ocrResult{
		
		float pro;			//可信度
		android.graphics.Rect rect;	//文字区域
		String word;		//识别出来的文字
	};
	
	public static String mErrWhy="";	//发送错误时的原因
	public static String mResule="";	//文字内容
	/**
	 * Built-in library names; isSysWord checks against this, and getSysWordLists reloads it from
	 * note.txt.
	 */
	static public String[] mSysList={"chi_sim","eng","num"};
	/**
	 * Callers set this before recognition; when true, the image is rotated 90 degrees and the
	 * boxes are mapped back afterwards.
	 */
	public static boolean mVerticalScreen=false;
	
	private static final String endfu="┊";
	/**
	 * Unrotated image height, set by screenOrientTurn and used by screenCoordTurn to undo the
	 * rotation.
	 */
	private static int mImgHeight=0;
	
	//识别图片上的文字,识别扩展,识别结果返回的位置不一样
	//img_path:需要识别的文件
	//data_path:识别文字库的路径
	//word_lists:需要识别的字库,为字库文件名字,多个字库用加号连起来,如:eng+chi_sim+num.
	//		   一般代码或英文等需要精确结果的放在前面,需要精准度的字库放在中间或后面.如果两个同时识别到相同的点,则使用更准的结果.
	//startX,startY:偏移量
	//返回识别出来的字库,为文字的分行显示,使用endfu分缝,从左而右依次为x,y,右宽,下高,匹配度,识别的文字,如:55┊6┊6┊7┊80.0┊数
	//如果识别失败,则返回空.原因在mErrWhy里面
	public static String OcrEx(String img_path,String data_path,String word_lists,int mode,int startX,int startY){
		
		// Unlike ocrStart, the caller picks the segmentation mode and gets the formatted lines
		// back; null means failure, with the reason in mErrWhy.
		if(word_lists==null){
			
			mErrWhy="未设置识别所需字库!";
			return null;
		}
		if(word_lists.equals("")){
			
			mErrWhy="设置所需字库为空!";
			return null;
		}
		
		img_path=screenOrientTurn(img_path);	//进行屏幕方向转换
		
		List<ocrResult> lst=null;
		// The first non-null pass becomes the base, and later passes only update symbols whose
		// boxes already exist there, so a symbol found only by a later pass is dropped. If the
		// first pass fails, the next one becomes the base.
		if(word_lists.indexOf("+")!=-1){
			
			getSysWordLists();	//获取系统内置的字库
			List<String> strList=ocrMain.paiXu(word_lists);
			for(int i=0;i<strList.size();i++){
				
				if(lst==null){
					
					lst=ocrDiscern(img_path,data_path,strList.get(i),mode);
				}else{
					
					List<ocrResult> lst2=ocrDiscern(img_path,data_path,strList.get(i),mode);
					if(lst2!=null){
						
						for(int j=0;j<lst2.size();j++){
							
							// Built-in libraries replace on any higher confidence; custom ones
							// must also reach 80, so a custom symbol at 79 never replaces even a
							// base symbol at 50.
							if(isSysWord(strList.get(i))){
								
								setGoodPro(lst,lst2.get(j));
							}else{
								
								if(lst2.get(j).pro>=80){
									
									setGoodPro(lst,lst2.get(j));
								}else{
									
									ALog.i("--------自己做的字库,匹配度小于80,不予替换!");
								}
							}
						}
					}
				}
			}
		}else{
			
			lst=ocrDiscern(img_path,data_path,word_lists,mode);
		}
		
		// Null only when every pass failed, in which case nothing is written.
		String resu=ocrResultToString(lst,startX,startY);
		if(resu!=null){
			
			MyFileHoop.writeFile(Ones.sdFilePath+"/ocrResult.txt", resu,false);
		}
		return resu;
	}
		

	//识别图片上的文字
	//img_path:需要识别的文件
	//data_path:识别文字库的路径
	//word_lists:需要识别的字库,为字库文件名字,多个字库用加号连起来,如:eng+chi_sim+num.
	//		   一般代码或英文等需要精确结果的放在前面,需要精准度的字库放在中间或后面.如果两个同时识别到相同的点,则使用更准的结果.
	//startX,startY:偏移量
	public static String ocrStart(String img_path,String data_path,String word_lists,int startX,int startY){
		
		// Runs the same checks and merge as OcrEx, but the mode is fixed at 6 and the result is
		// the symbols' text joined without positions; the positioned lines still go to
		// ocrResult.txt.
		if(word_lists==null){
			
			mErrWhy="未设置识别所需字库!";
			return null;
		}
		if(word_lists.equals("")){
			
			mErrWhy="设置所需字库为空!";
			return null;
		}
		
		img_path=screenOrientTurn(img_path);	//进行屏幕方向转换
		
		if(word_lists.indexOf("+")!=-1){
			
			getSysWordLists();	//获取系统内置的字库
			List<ocrResult> lst=null;
			List<String> strList=ocrMain.paiXu(word_lists);
			for(int i=0;i<strList.size();i++){
				
				if(lst==null){
					
					lst=ocrDiscern(img_path,data_path,strList.get(i),6);
				}else{
					
					List<ocrResult> lst2=ocrDiscern(img_path,data_path,strList.get(i),6);
					if(lst2!=null){
						
						for(int j=0;j<lst2.size();j++){
							
							if(isSysWord(strList.get(i))){
								
								setGoodPro(lst,lst2.get(j));
							}else{
								
								if(lst2.get(j).pro>=80){
									
									setGoodPro(lst,lst2.get(j));
								}else{
									
									ALog.i("--------自己做的字库,匹配度小于80,不予替换!");
								}
							}
						}
					}
				}
			}
			if(lst!=null){
				
				MyFileHoop.writeFile(Ones.sdFilePath+"/ocrResult.txt", ocrResultToString(lst,startX,startY),false);
				
				// Rebuilt from the merged symbols, because ocrDiscern left only the last pass's
				// full text here; this step is skipped if every pass failed.
				mResule="";
				for(int i=0;i<lst.size();i++){
					
					mResule+=lst.get(i).word;
				}
			}
		}else{
			
			List<ocrResult> lst=ocrDiscern(img_path,data_path,word_lists,6);
			// Cleared before the check, so a failed single pass returns an empty string, not null.
			mResule="";
			if(lst!=null){
				
				MyFileHoop.writeFile(Ones.sdFilePath+"/ocrResult.txt", ocrResultToString(lst,startX,startY),false);
				
				for(int i=0;i<lst.size();i++){
					
					mResule+=lst.get(i).word;
				}
			}
		}
		
		return mResule;
	}
	
	//设置好的匹配度
	static void setGoodPro(List<ocrResult> lst,ocrResult res){
		
		// Each base symbol whose box matches within isSameWord takes res's text and confidence if
		// res is higher. For example, base "O" at 60 and res "0" at 85, with each edge 1 pixel
		// off, becomes "0" at 85; ties keep the base.
		if(lst!=null){
			
			for(int i=0;i<lst.size();i++){
				
				if(isSameWord(lst.get(i).rect,res.rect)){
					
					ALog.i("---------pro1="+res.pro+",pro2="+lst.get(i).pro+",word1="+res.word+",word2="+lst.get(i).word);
					if(res.pro>lst.get(i).pro){
						
						lst.get(i).pro=res.pro;
						lst.get(i).word=res.word;
					}
				}
			}
		}
	}
	
	//判断两个位置是否相同
	static boolean isSameWord(android.graphics.Rect rect1,android.graphics.Rect rect2){
		
		// Each edge must differ by under 3 pixels; a 3-pixel gap on any side counts as a different
		// symbol.
		if((Math.abs(rect1.top-rect2.top)<3) && //上
				(Math.abs(rect1.bottom-rect2.bottom)<3) && //下
				(Math.abs(rect1.left-rect2.left)<3) && //左
				(Math.abs(rect1.right-rect2.right)<3)){ //右
			
			return true;
		}else{
			
			return false;
		}
	}
	
	//识别图片上的文字,识别客户端
	//img_path:需要识别的文件
	//data_path:识别文字库的路径
	//word_lists:需要识别的字库,为字库文件名字,多个字库用加号连起来,如:eng+chi_sim+num.
	private static List<ocrResult> ocrDiscern(String img_path,String data_path,String word_lists,int mode){
		
		//清空上次的结果
		mErrWhy="";
		mResule="";
		
		List<ocrResult> lst=new ArrayList<ocrResult>();
		
		ALog.i("-------路径:"+data_path+",名字:"+word_lists);
		if(img_path==null){
			
			mErrWhy="需要识别的图像文件不存在!";
			return null;
		}
		
		//判断字库是否存在
		if(word_lists.indexOf("+")==-1){
			
			if(!MyFileHoop.isExists(data_path+"/tessdata/"+word_lists+".traineddata")){
				
				mErrWhy="字库不存在:"+word_lists;
				return null;
			}
		}
		
		//获取需要识别的文件
		Bitmap bitmap=BitmapFactory.decodeFile(img_path);
		if(bitmap==null){
			
			mErrWhy="需要识别的文件非图形文件!";
			return null;
		}

		TessBaseAPI textRecognizer=null;
		try{
			
			textRecognizer=new TessBaseAPI();
			textRecognizer.init(data_path,word_lists);
			textRecognizer.setPageSegMode(mode);
			textRecognizer.setImage(bitmap);
			mResule=textRecognizer.getUTF8Text();
			ResultIterator ri=textRecognizer.getResultIterator();
			
			// A do-while is used because the iterator starts on the first symbol; next() returns
			// false after the last one.
			do{//识别结果集合
				
				ocrResult res=new ocrResult();
				res.rect=ri.getBoundingRect(TessBaseAPI.PageIteratorLevel.RIL_SYMBOL);
				res.pro=ri.confidence(TessBaseAPI.PageIteratorLevel.RIL_SYMBOL);
				res.word=ri.getUTF8Text(TessBaseAPI.PageIteratorLevel.RIL_SYMBOL);
				ALog.i("---------:Rect="+res.rect);
				ALog.i("---------:pro="+res.pro);
				ALog.i("---------:word="+res.word);
				lst.add(res);
			}while(ri.next(TessBaseAPI.PageIteratorLevel.RIL_SYMBOL));
			
			ALog.i("------------识别结果:"+mResule);
			return lst;
		}catch(Exception e){
			
			ALog.e("OCR",e.getMessage());
		}finally{
			
			// Releases the native engine on both the return path and the exception path.
			if(textRecognizer!=null){
				
				textRecognizer.clear();
				textRecognizer.end();
			}
		}
		
		mErrWhy="识别结果异常!";
		return null;
	}
	
	
	//获取系统内置的字库
	static void getSysWordLists(){
		
		// Defaults are restored first, so a note.txt without usable lines keeps the three standard
		// names.
		mSysList=new String[]{"chi_sim","eng","num"};
		String str=MyFileHoop.readFile(Ones.sdFilePath+"/工程文件/字库/tessdata/note.txt");
		String[] strList=str.split("\r\n");
		if((strList!=null) && (strList.length>0)){
			
			List<String> lst=new ArrayList<String>();
			for(int i=0;i<strList.length;i++){
				
				// Lines are split on CRLF, and each name=... line contributes the text before '='.
				if(strList[i].indexOf("=")!=-1){
					
					lst.add(strList[i].substring(0,strList[i].indexOf("=")));
				}
			}
			if(lst.size()>0){
				
				mSysList=new String[lst.size()];
				for(int i=0;i<lst.size();i++){
					
					mSysList[i]=lst.get(i);
				}
			}
		}
	}
	
	//判断是否为系统内置的字库
	static boolean isSysWord(String strWord){
		
		if(mSysList!=null){
			
			for (int i = 0; i < mSysList.length; i++) {
				if(mSysList[i].equals(strWord)){
					
					return true;
				}
			}
		}
		return false;
	}
	
	//排序,系统内置的字库放在最前面
	static List<String> paiXu(String words){
		
		List<String> strList=new ArrayList<String>();			
		// Splits on a literal '+' and puts each built-in name at index 0, so built-in names end up
		// reversed ahead of custom ones: "eng+my+chi_sim" gives [chi_sim, eng, my].
		String[] strs=words.split("\\+");
		if((strs!=null) && (strs.length>0)){
			
			for (int i = 0; i < strs.length; i++) {
				
				if(ocrMain.isSysWord(strs[i])){
					
					strList.add(0,strs[i]);
				}else{
					
					strList.add(strs[i]);
				}
			}
		}
		return strList;
	}
	
	//将识别结果转换为字符串
	//startX,startY为偏移值
	private static String ocrResultToString(List<ocrResult> lst,int startX,int startY){
		
		final int ImgH=mImgHeight;
		List<ocrResult> lst2=screenCoordTurn(lst,ImgH);
		if(lst2==null){return null;}
		
		String resu="";
		for(int i=0;i<lst2.size();i++){
			
			ocrResult res=lst2.get(i);
			// Each line holds left, top, width, height, confidence and text. Box (50,0,56,7) with
			// startX 5, startY 6 and confidence 80 gives 55┊6┊6┊7┊80.0┊ followed by the symbol.
			resu+=(res.rect.left+startX)+endfu+
				   (res.rect.top+startY)+endfu+
				   (res.rect.right-res.rect.left)+endfu+
				   (res.rect.bottom-res.rect.top)+endfu+
				   res.pro+endfu+
				   res.word+"\r\n";
		}
		return resu;
	}
	
	//屏幕方向转换,将竖屏图旋转为横屏图后,进行识别
	private static String screenOrientTurn(String img_path){
		
		if(mVerticalScreen){//代表竖屏方向转换
			
			// Decoded only to record the unrotated height; if decoding fails, the original path is
			// used without rotation.
			Bitmap bm=BitmapFactory.decodeFile(img_path);
			if(bm==null){return img_path;}
			mImgHeight=bm.getHeight();
			// The rotation is done on a copy, leaving the caller's file as is; each call
			// overwrites that copy.
			MyFileHoop.copyFile(img_path, Ones.sdFilePath+"/工程文件/OcrOrient.bmp");
			Util.rotateBitmap(Ones.sdFilePath+"/工程文件/OcrOrient.bmp",90);//对该图进行90度旋转
			bm.recycle();
			return Ones.sdFilePath+"/工程文件/OcrOrient.bmp";
		}else{
			
			return img_path;
		}
	}
	
	//屏幕坐标转换
	private static List<ocrResult> screenCoordTurn(List<ocrResult> lst,int ImgH){
		
		if(!mVerticalScreen){
			
			return lst;
		}
		if(lst==null)
		{return lst;}
		
		List<ocrResult> lst2=new ArrayList<ocrResult>();
		// Maps each box back with left=top, top=H-right, right=bottom, bottom=H-left, so width and
		// height swap: with H=100, box (10,20,18,30) becomes (20,82,30,90). New objects are built,
		// so the input list is left unchanged.
		for(int i=0;i<lst.size();i++){
			
			ocrResult res=new ocrResult();
			res.word=lst.get(i).word;
			res.pro=lst.get(i).pro;
			int left=lst.get(i).rect.top;
			int top=ImgH-lst.get(i).rect.right;
			int right=lst.get(i).rect.bottom;
			int bottom=ImgH-lst.get(i).rect.left;
			res.rect=new android.graphics.Rect(left,top,right,bottom);
			lst2.add(res);
		}
		return lst2;
	}
}
