// Stand-in for the Paddle-Lite OCR demo classes (com.baidu.paddle.lite.demo.ocr): no registry here
// serves them, and their native OCR engine cannot run here.
package com.baidu.paddle.lite.demo.ocr;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/** One recognised text: its four corner points, the text and the confidence. */
public class OcrResultModel {
    private final List<Point> points = new ArrayList<>();
    private String label;
    private float confidence;

    public List<Point> getPoints() {
        return points;
    }

    public String getLabel() {
        return label;
    }

    public float getConfidence() {
        return confidence;
    }
}
