/*
 * Draws a black background with a red circle of radius 20 centred at (50, 500) in pixels.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ProgressRingView extends View {

	public ProgressRingView(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.drawColor(Color.BLACK);
		
		Paint p = new Paint();
		p.setColor(Color.RED);
		
		// The coordinates are fixed: the circle spans Y 480 to 520 whatever the view's size.
		canvas.drawCircle(50, 500, 20, p);
		
		
	}
	
	//画进度
	public void draw(){
		
	}
	
	//更新进度
	public void upData(int progre){
		
	}

}
