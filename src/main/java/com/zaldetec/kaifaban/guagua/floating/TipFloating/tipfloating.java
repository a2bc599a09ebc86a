/*
 * Plain holder for a tip window's position, size, font size, colours and alpha.
 */
package com.zaldetec.kaifaban.guagua.floating.TipFloating;

public class tipfloating {
    public int x = 0;
    public int y = 0;
    public int w = 0;
    public int h = 0;
    public int fontSize = 0;
    public String backColor;
    public String textColor;
    public int alpha;
}
