/*
 * Builds Android dialogs for callers: plain AlertDialog builders, a DatePickerDialog, and
 * bottom-sliding option sheets. The sheet builders read label maps from CommonTypeDefUtils, turn
 * each entry's value into a blue button model, and hand the list to a SlideFromBottomDialog. The
 * caller still shows the dialog and handles the button taps.
 */
package com.velnorel.base.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.velnorel.base.model.SlideFromBottomDialogButtonModel;
import com.velnorel.base.widget.dialog.SlideFromBottomDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

/**
 * 
 * 创建Android对话框帮助类
 *
 */
public class DialogBuilderUtils {

	/**
	 * The private constructor keeps the class to its static factory methods.
	 */
	private DialogBuilderUtils()
	{
		
	}
	
    /**
     * 创建一个Builder
     */
	public static AlertDialog.Builder build(Context ctx)
	{
	    return new AlertDialog.Builder(ctx);
	}
   
    /**
     * 创建一个有style的Builder
     */
	public static AlertDialog.Builder build(Context ctx, int theme)
	{
	    return new AlertDialog.Builder(ctx, theme);
	}
	
	/**
	 * 创建一个DatePickerDialog
	 */
	public static DatePickerDialog buildDatePickerDialog(Context ctx,DatePickerDialog.OnDateSetListener callBack, 
			  int year, 
			  int monthOfYear, 
			  int dayOfMonth)
	{
		// Arguments pass straight to DatePickerDialog, whose monthOfYear is zero-based, so June is
		// 5.
		return new DatePickerDialog(ctx, callBack, year, monthOfYear, dayOfMonth);
	}

	/**
	 * 弹出举报弹框
     */
	public static SlideFromBottomDialog bulidReportDialog(Context ctx){
		
		
		
		// One button per entry of reportMap, in that map's iteration order; only the value text is
		// used and the Integer key is dropped.
		List<SlideFromBottomDialogButtonModel> btns = new ArrayList<SlideFromBottomDialogButtonModel>();
		//举报选项
		Iterator<Entry<Integer, String>> it = CommonTypeDefUtils.reportMap.entrySet().iterator();
		while(it.hasNext()){
			String value = it.next().getValue();
			SlideFromBottomDialogButtonModel uiBtn = new SlideFromBottomDialogButtonModel(
					value,
					ResourceIdUtils.getColorId(ctx, "blue"));
			btns.add(uiBtn);
		}
		
		
		return new SlideFromBottomDialog(ctx,
				btns);
	}
	
	/**
	 * 弹出开启静音弹窗
     */	
	public static SlideFromBottomDialog buildSilenceDialog(Context ctx) {

		List<SlideFromBottomDialogButtonModel> btns = new ArrayList<SlideFromBottomDialogButtonModel>();
		// 静音选项
		Iterator<Entry<Integer, String>> it = CommonTypeDefUtils.silenceMap.entrySet().iterator();
		while (it.hasNext()) {
			String value = it.next().getValue();
			SlideFromBottomDialogButtonModel uiBtn = new SlideFromBottomDialogButtonModel(value,
					ResourceIdUtils.getColorId(ctx, "blue"));
			btns.add(uiBtn);
		}

		return new SlideFromBottomDialog(ctx, btns);
	}

}
