/*
 * Wraps a string in a SpannableString whose whole length gets an absolute text size, in dp or
 * pixels depending on the entry point, plus an optional color and bold style.
 */
package com.rentalor.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableUtil {
	public static SpannableString getSpannableTextByDp( String text, int size, int color, boolean bold ) {
		return getSpannableText( text,size, true, color, bold );
	}
	public static SpannableString getSpannableTextByPx( String text,int size, int color, boolean b ){
		return getSpannableText( text, size, false, color, b );
	}
	
	private static SpannableString getSpannableText( String text,int size, boolean isDp, int color, boolean b ) {
		// Null becomes an empty string, so the spans cover a zero-length range instead of
		// throwing.
		if ( text == null ) text = "";
		SpannableString content = new SpannableString( text );
		content.setSpan( new AbsoluteSizeSpan( size, isDp ), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
		// A color of 0 counts as no color, so fully transparent black cannot be applied.
		if ( color != 0 ) content.setSpan( new ForegroundColorSpan( color ), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
		if ( b ) content.setSpan( new StyleSpan( Typeface.BOLD ), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
		return content;
	}
}
