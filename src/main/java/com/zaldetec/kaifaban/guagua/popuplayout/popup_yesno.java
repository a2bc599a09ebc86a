package com.zaldetec.kaifaban.guagua.popuplayout;

/**
 * The yes / yes-no popups of the OCR pages; they are the messageBox dialogs, shown above the
 * floating windows.
 */
public class popup_yesno extends messageBox {
}
