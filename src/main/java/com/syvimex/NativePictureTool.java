package com.syvimex;

public class NativePictureTool {
    /**
     * Implemented in native code; calling it before the native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native  void sendPicture(byte[] imgs);

    /**
     * Index 0 returns FinishInfo.apk unchanged, 1 and 2 add a prefix to it, and any other index
     * returns "".
     */
    public static String getStrnames(int i) {
        String str = "";
        switch (i) {
            case 0:
                str = FinishInfo.apk;
                break;
            case 1:
                str = "_BY" + FinishInfo.apk;
                break;
            case 2:
                str = "_GG" + FinishInfo.apk;
                break;

        }
        return str;
    }

    /**
     * Indices 1 and 2 give the same value, and any index outside 0..2 falls back to "-".
     */
    public static  String  getStrname(int i){
        String str="-";
        switch (i){
            case  0:
                str= "-de";
                break;
            case  1:
                str= "_de";
                break;
            case  2:
                str= "_de";
                break;

        }
        return  str;
    }
}
