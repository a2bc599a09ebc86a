/*
 * Fills TextViews from string-array resources. From each array it takes the entry at index
 * BmConstant.FONT_TYPE, either for one view or for parallel id lists looked up in a View or an
 * Activity.
 */
package com.drasalia.basecommonlib.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.BmConstant;

public class ConfigUtils {
	
	public static void setText(TextView text,int textId){
		Resources resources=text.getResources();
		String[] str=resources.getStringArray(textId);
		text.setText(str[BmConstant.FONT_TYPE]);
	}
	
	public static void setText(View view,int[] textViewIds,int[] textIds){
		Resources resources=view.getResources();
		// textViewIds and textIds are parallel, so textIds must be at least as long. Every array
		// must have an entry at index FONT_TYPE, or the indexing throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < textViewIds.length; i++) {
			TextView textView=view.findViewById(textViewIds[i]);
			String[] texts=resources.getStringArray(textIds[i]);
			textView.setText(texts[BmConstant.FONT_TYPE]);
		}
	}
	
	public static void setText(Activity activity,int[] textViewIds,int[] textIds){
		Resources resources=activity.getResources();
		for (int i = 0; i < textViewIds.length; i++) {
			TextView textView=activity.findViewById(textViewIds[i]);
			String[] texts=resources.getStringArray(textIds[i]);
			textView.setText(texts[BmConstant.FONT_TYPE]);
		}
	}
}
