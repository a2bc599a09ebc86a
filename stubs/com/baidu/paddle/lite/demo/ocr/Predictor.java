// Stand-in for the Paddle-Lite OCR demo classes (com.baidu.paddle.lite.demo.ocr): no registry here
// serves them, and their native OCR engine cannot run here: no model loads and nothing is
// recognised.
package com.baidu.paddle.lite.demo.ocr;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Predictor {
    private Bitmap inputImage;

    /** Loading the model needs the native Paddle-Lite runtime, so this always reports false. */
    public boolean init(Context appCtx, String modelPath, String labelPath, int cpuThreadNum, String cpuPowerMode,
                        String inputColorFormat, long[] inputShape, float[] inputMean, float[] inputStd,
                        float scoreThreshold) {
        return false;
    }

    public void setInputImage(Bitmap image) {
        inputImage = image;
    }

    /** No model is loaded, so no text is found. */
    public List<OcrResultModel> runModel() {
        return new ArrayList<>();
    }
}
