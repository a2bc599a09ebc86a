/*
 * Runs text recognition on an image file and turns the recognized words, with their boxes and
 * confidences, into text lines. OcrEx and ocrStart check their arguments and rotate the image when
 * the screen is vertical. They then call ocrDiscern once per dictionary name. When several names
 * are joined by "+", a later pass overwrites an earlier entry at the same box only if it scores
 * higher. ocrResultToString maps the boxes back to screen orientation and adds the caller's
 * offset, and the text is written to ocrResult.txt. Static fields carry shared state: mErrWhy
 * holds the failure reason, mResule the joined words, and mImgHeight the pre-rotation height,
 * which screenOrientTurn must set before screenCoordTurn reads it.
 */
package com.googlecode.fenbelix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.baidu.paddle.lite.demo.ocr.OcrResultModel;
import com.baidu.paddle.lite.demo.ocr.Predictor;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.Util;
import com.zaldetec.kaifaban.guagua.file.MyFileHoop;

import java.util.ArrayList;
import java.util.List;

public class ocrNew {


    /**
     * Shared by every call; ocrDiscern calls init on it again before each recognition.
     */
    private static Predictor predictor = new Predictor();


    /**
     * Separates the fields inside each output line; nothing follows the word except the CRLF.
     */
    private static final String endfu = "┊";

    //屏幕是否是竖屏,如果是竖屏,需要将图片旋转90度再识别
    //如果坐标也是从横屏角度拾取,那么就需要进行转换
    public static boolean mVerticalScreen = false;

    /**
     * Set to a reason whenever a method returns null or an empty result; ocrDiscern clears it at
     * the start of every pass.
     */
    public static String mErrWhy = "";
    /**
     * ocrDiscern fills this with space-separated words, and ocrStart then overwrites it with the
     * same words joined without separators.
     */
    public static String mResule = "";

    /**
     * Names of built-in dictionaries, used by isSysWord to order passes and to choose the
     * replacement rule; these defaults stay if note.txt names none.
     */
    public static String[] mSysList = new String[]{"chi_sim","eng","num"};

    /**
     * Resets to the defaults first, then keeps the text before the first "=" on each
     * CRLF-separated line of note.txt, e.g. "chi_sim=a\r\neng=b" gives {"chi_sim","eng"}; lines
     * without "=" are skipped.
     */
    static void getSysWordLists()
    {
        mSysList = new String[]{"chi_sim","eng","num"};
        String result = MyFileHoop.readFile(Ones.sdFilePath+"/工程文件/字库/tessdata/note.txt");
        String[] data = result.split("\r\n");
        List<String> sysList = new ArrayList<String>();
        if (data!=null&&data.length>0) {
            for (int i = 0; i < data.length; i++) {
                if (data[i].indexOf("=") != -1) {
                    sysList.add(data[i].substring(0, data[i].indexOf("=")));
                }
            }
            if (sysList.size()>0) {
                mSysList = new String[sysList.size()];
                for (int i = 0; i < sysList.size(); i++) {
                    mSysList[i] = sysList.get(i);
                }
            }
        }

    }

    /**
     * Exact, case-sensitive comparison against every current entry of mSysList.
     */
    static boolean isSysWord(String word)
    {
        if (ocrNew.mSysList!=null)
        {
            for (int i=0;i<ocrNew.mSysList.length;i++)
            {
                if (ocrNew.mSysList[i].equals(word))
                {
                    return true;
                }
            }

        }
        return false;
    }

    //字库列表排序,凡是系统自带的,先识别,自已做的,到最后再识别
    static List<String> paiXu(String dictionarys)
    {
        // Built-in names are inserted at index 0, so they run first but in reverse input order,
        // while other names are appended in order; e.g. "my+eng+chi_sim" gives [chi_sim, eng, my].
        // Repeated names are kept and run twice.
        List<String> paiXuList = new ArrayList<String>();
        String[] dicList = dictionarys.split("\\+");
        if ((dicList!=null)&&(dicList.length>0))
        {
            for (int i=0;i<dicList.length;i++)
            {
                if (isSysWord(dicList[i]))
                {
                    paiXuList.add(0,dicList[i]);
                }
                else
                {
                    paiXuList.add(dicList[i]);
                }
            }
        }

        return paiXuList;
    }

    /**
     * Returns one formatted line per word, or null with mErrWhy set. The checks run in order: null
     * dictionary, a negative offset, then a version value below 60.
     */
    public static String OcrEx(String ImagePath,String picPath,String dictionarys,int level,int mLeft,int mTop)
    {

        if (dictionarys==null)
        {
            mErrWhy = "未设置识别所需字库!";
            return null;
        }

        if ((mLeft<0)||(mTop<0))
        {
            mErrWhy = "图片参数不正确!";
            return null;
        }

        if (Util.getAndroidVersion() < 60)
        {
            mErrWhy = "OCR内核2,不支持安卓6以下设备!";
            return null;
        }

        //是否是竖屏,图片旋转90度
        ImagePath = screenOrientTurn(ImagePath);

        //识别

        if (dictionarys.indexOf("+")!=-1)
        {
            //获取系统自带字库数据
            getSysWordLists();

            // Stays null until a pass succeeds, so the first non-null list becomes the base; later
            // passes can only update entries already in it, because setGoodPro never adds new
            // ones.
            List<ocrResult> ocrResultList = null;

            //字库列表排序
            //系统自带的字库在前,自已的字库在后

            List<String> dicList = paiXu(dictionarys);

            for (int i=0;i<dicList.size();i++)
            {

                if (ocrResultList==null)
                {
                    ocrResultList = ocrDiscern(ImagePath,picPath,dicList.get(i),level);
                }
                else
                {
                    List<ocrResult> tempList =  ocrDiscern(ImagePath,picPath,dicList.get(i),level);
                    if (tempList!=null)
                    {
                        for (int j=0;j<tempList.size();j++)
                        {
                            //如果是系统自带的字库,直接替换
                            if (isSysWord(dicList.get(i)))
                            {
                                setGoodPro(ocrResultList,tempList.get(j));
                            }
                            else
                            {
                                //用自已做的字库识别,匹配度要大于80再进行替换
                                if (tempList.get(j).pro >= 80)
                                {
                                    // A custom dictionary must reach 80 to compete at all, and
                                    // setGoodPro still needs it to beat the base score, so 79
                                    // never replaces even a base of 50.
                                    setGoodPro(ocrResultList,tempList.get(j));
                                }
                                else
                                {
                                    System.out.println("--------自己做的字库,匹配度小于80,不予替换!");
                                }
                            }
                        }
                    }
                }
            }

            // If every pass failed, the list is null, screenCoordTurn passes the null through, and
            // null is returned with mErrWhy from the last pass.
            String resultTxt = ocrResultToString(ocrResultList,mLeft,mTop);

            if (resultTxt!=null)MyFileHoop.writeFile(Ones.sdFilePath + "/ocrResult.txt",resultTxt,false);
            return resultTxt;
        }
        else
        {
            //一个字库的情况
            List<ocrResult> ocrResultList =  ocrDiscern(ImagePath,picPath,dictionarys,level);
            String resultTxt = ocrResultToString(ocrResultList,mLeft,mTop);

            if (resultTxt!=null)MyFileHoop.writeFile(Ones.sdFilePath + "/ocrResult.txt",resultTxt,false);
            return resultTxt;
        }

    }

    //分组识别接口
    public static String ocrStart(String ImagePath,String picPath,String dictionarys,int mLeft,int mTop)
    {
        // Same flow as OcrEx but with level fixed at 6. It returns the words concatenated without
        // separators; the formatted lines still go to ocrResult.txt.
        if (dictionarys==null)
        {
            mErrWhy = "未设置识别所需字库!";
            return null;
        }
        if ((mLeft<0)||(mTop<0))
        {
            mErrWhy = "图片参数不正确!";
            return null;
        }

        if (Util.getAndroidVersion() < 60)
        {
            mErrWhy = "OCR内核2,不支持安卓6以下设备!";
            return null;
        }

        //是否是竖屏,图片旋转90度
        ImagePath = screenOrientTurn(ImagePath);


        //识别
        if (dictionarys.indexOf("+")!=-1)
        {
            //获取系统自带字库数据
            getSysWordLists();

            List<ocrResult> ocrResultList = null;

            //字库列表排序
            //系统自带的字库在前,自已的字库在后

            List<String> dicList = paiXu(dictionarys);

            for (int i=0;i<dicList.size();i++)
            {

                if (ocrResultList==null)
                {
                    ocrResultList = ocrDiscern(ImagePath,picPath,dicList.get(i),6);
                }
                else
                {
                    List<ocrResult> tempList =  ocrDiscern(ImagePath,picPath,dicList.get(i),6);
                    if (tempList!=null)
                    {
                        for (int j=0;j<tempList.size();j++)
                        {
                            //如果是系统自带的字库,直接替换
                            if (isSysWord(dicList.get(i)))
                            {
                                setGoodPro(ocrResultList,tempList.get(j));
                            }
                            else
                            {
                                //用自已做的字库识别,匹配度要大于80再进行替换
                                if (tempList.get(j).pro >= 80)
                                {
                                    setGoodPro(ocrResultList,tempList.get(j));
                                }
                                else
                                {
                                    System.out.println("--------自己做的字库,匹配度小于80,不予替换!");
                                }
                            }
                        }
                    }
                }
            }

            // When all passes fail, mResule is still the "" that ocrDiscern set, so this returns
            // "" rather than null and callers must read mErrWhy.
            if (ocrResultList!=null)
            {
                String resultTxt = ocrResultToString(ocrResultList,mLeft,mTop);

                MyFileHoop.writeFile(Ones.sdFilePath + "/ocrResult.txt",resultTxt,false);
                mResule = "";
                for (int i=0;i<ocrResultList.size();i++)
                {
                    mResule += ocrResultList.get(i).word;
                }
            }
            return mResule;
        }
        else
        {
            //一个字库的情况
            List<ocrResult> ocrResultList =  ocrDiscern(ImagePath,picPath,dictionarys,6);
            // Cleared before the null check, so a failed pass returns "" with mErrWhy set.
            mResule = "";
            if (ocrResultList!=null)
            {
                String resultTxt = ocrResultToString(ocrResultList,mLeft,mTop);
                MyFileHoop.writeFile(Ones.sdFilePath + "/ocrResult.txt",resultTxt,false);
                for (int i=0;i<ocrResultList.size();i++)
                {
                    mResule += ocrResultList.get(i).word;
                }


            }
            return mResule;
        }
    }


    /**
     * All four edges must differ by less than 3 pixels: an edge offset of 2 matches, and an offset
     * of 3 does not.
     */
    static boolean isSameWord(Rect r1,Rect r2)
    {
        //差3个点以内都认为是同一个字
        if ((Math.abs(r1.top - r2.top) < 3)&&(Math.abs(r1.bottom - r2.bottom)< 3)&&(Math.abs(r1.left - r2.left) < 3)&&(Math.abs(r1.right - r2.right) < 3))
        {
            return true;
        }
        return false;
    }

    /**
     * Checks the new result against every base entry at the same position; each matching entry
     * with a lower pro takes the new word and pro but keeps its own rect. New results that match
     * no entry are dropped, and a null base does nothing.
     */
    static void setGoodPro(List<ocrResult> resultList,ocrResult newResult)
    {
        if (resultList == null)return;

        for (int i=0;i<resultList.size();i++)
        {
            //同一位置的字,取匹配度大的
            if (isSameWord(resultList.get(i).rect,newResult.rect))
            {
                System.out.println("---------pro1="+newResult.pro+",pro2="+resultList.get(i).pro+",word1="+newResult.word+",word2="+resultList.get(i).word);
                if (newResult.pro > resultList.get(i).pro)
                {
                    resultList.get(i).pro = newResult.pro;
                    resultList.get(i).word = newResult.word;
                }
            }
        }

    }


    /**
     * Builds left+mLeft, top+mTop, width, height, pro and word per line. For example, rect
     * (10,20,50,40), offset (100,200), pro 0.9 and word "ab" give "110┊220┊40┊20┊0.9┊ab\r\n".
     */
    private static String ocrResultToString(List<ocrResult> OcrResultList,int mLeft,int mTop)
    {
        //是否是竖屏,坐标转换
        List<ocrResult> OcrResultList2 = screenCoordTurn(OcrResultList,mImgHeight);

        String resultTxt = "";
        // An empty list yields "" rather than null.
        if (OcrResultList2==null)return null;

        int ltrb[] = new int[4];
        for (int i=0;i<OcrResultList2.size();i++)
        {
            ocrResult or = OcrResultList2.get(i);

            ltrb[0] = or.rect.left+mLeft;
            ltrb[1] = or.rect.top+mTop;
            ltrb[2] = or.rect.right - or.rect.left;
            ltrb[3] = or.rect.bottom - or.rect.top;

            resultTxt += ltrb[0]+endfu+ltrb[1]+endfu+ltrb[2]+endfu+ltrb[3]+endfu+or.pro+endfu+or.word+"\r\n";
        }
        return resultTxt;
    }

    /**
     * Set only by screenOrientTurn in vertical mode; otherwise it keeps the value from an earlier
     * call.
     */
    private static int mImgHeight = 0;
    /**
     * In vertical mode, copies the image to OcrOrient.bmp and rotates that copy by 90, leaving the
     * source file as it was. If decoding fails, the original path comes back unrotated and
     * mImgHeight keeps its old value. The decoded bitmap is only read for its height and is then
     * recycled.
     */
    private static String screenOrientTurn(String ImagePath)
    {
        if (mVerticalScreen)
        {
            Bitmap curr = BitmapFactory.decodeFile(ImagePath);
            if (curr == null) return ImagePath;
            //保存图片高度,识别完成后计算位置用
            mImgHeight = curr.getHeight();

            MyFileHoop.copyFile(ImagePath,Ones.sdFilePath + "/工程文件/OcrOrient.bmp");
            Util.rotateBitmap(Ones.sdFilePath + "/工程文件/OcrOrient.bmp", 90);
            curr.recycle();
            return Ones.sdFilePath + "/工程文件/OcrOrient.bmp";
        }
        else
        {
            return ImagePath;
        }
    }

    /**
     * Maps each box back through the rotation: left=top, top=height-right, right=bottom,
     * bottom=height-left. With height 100, rect (10,20,30,60) becomes (20,70,60,90). It builds new
     * objects and leaves the input list unchanged.
     */
    private static List<ocrResult> screenCoordTurn(List<ocrResult> OcrResultList,int height)
    {
        if (!mVerticalScreen)return OcrResultList;

        if (OcrResultList == null)return OcrResultList;

        List<ocrResult> OcrResultList2 = new ArrayList<ocrResult>();


        for (int i=0;i<OcrResultList.size();i++)
        {
            ocrResult ocrRt = new ocrResult();
            ocrRt.word = OcrResultList.get(i).word;
            ocrRt.pro = OcrResultList.get(i).pro;

            int left = OcrResultList.get(i).rect.top;
            int top = height - OcrResultList.get(i).rect.right;
            int right = OcrResultList.get(i).rect.bottom;
            int bottom = height - OcrResultList.get(i).rect.left;

            ocrRt.rect = new Rect(left,top,right,bottom);
            OcrResultList2.add(ocrRt);
        }

        return OcrResultList2;
    }




    //==============================================================识别结果封装
    private static class ocrResult
    {
        /**
         * Confidence from the model; setGoodPro compares it between passes, and the callers test
         * it against 80.
         */
        float pro;
        String word;
        //输出时会加上偏移
        Rect rect;
    }
    /**
     * Decodes the file, runs the shared predictor and converts each OcrResultModel into an
     * ocrResult. It returns null with mErrWhy set for a null path, an undecodable file, or any
     * exception from init or run. When nothing is detected, it returns an empty list.
     */
    private static List<ocrResult> ocrDiscern(final String ImagePath,String picPath,String dictionary,int level)
    {

        mErrWhy = "";
        mResule = "";

        List<ocrResult> ocrResultList = new ArrayList<ocrResult>();

        System.out.println("====路径:"+picPath+",名字:"+dictionary);

        Bitmap image = null;
        if (ImagePath==null)
        {
            mErrWhy = "需要识别的图像文件不存在!";
            return null;
        }

        image = BitmapFactory.decodeFile(ImagePath);

        if (image == null)
        {
            mErrWhy = "需要识别的文件非图形文件!";
            return null;
        }

        try {
            // Initialized on every pass with fixed asset paths and configuration values.
            predictor.init(Ones.activity, "ocr2/ocr_v1_for_cpu", "ocr2/ppocr_keys_v1.txt", 4, "LITE_POWER_HIGH", "BGR", new long[]{1, 3, 960}, new float[]{0.485f, 0.456f, 0.406f}, new float[]{0.229f, 0.224f, 0.225f}, 0.1f);
            predictor.setInputImage(image);
            List<OcrResultModel> results = predictor.runModel();

            ocrResult ocRs;

            OcrResultModel result;
            for (int i=0;i<results.size();i++)
            {
                result = results.get(i);
                ocRs = new ocrResult();
                ocRs.pro = result.getConfidence();
                ocRs.word = result.getLabel();
                ocRs.rect = new Rect();
                List<Point> points = result.getPoints();

                // Each edge is the mean of two corners, e.g. corner x values 10 and 14 give left
                // 12. Without exactly four points the rect stays all zero, and isSameWord then
                // matches such boxes with each other.
                if (points.size()==4)
                {
                    //文字位置取坐标中点
                    ocRs.rect.left = (points.get(0).x+points.get(3).x)/2;
                    ocRs.rect.top = (points.get(0).y+points.get(1).y)/2;
                    ocRs.rect.right = (points.get(1).x+points.get(2).x)/2;
                    ocRs.rect.bottom = (points.get(2).y+points.get(3).y)/2;
                }

                // Words are joined with single spaces, with no leading space before the first.
                if (i==0)
                {
                    mResule +=ocRs.word;
                }
                else {
                    mResule += " " + ocRs.word;
                }

                ocrResultList.add(ocRs);

                System.out.println("---------:Rect=" + ocRs.rect);
                System.out.println("---------:pro=" + ocRs.pro);
                System.out.println("---------:word=" + ocRs.word);

            }

            System.out.println("------------识别结果:"+ mResule);
            return ocrResultList;
        }
        catch (Exception e)
        {
            Log.e("OCR",e.getMessage());
            mErrWhy = "识别结果异常!";
            return null;
        }

    }
}
