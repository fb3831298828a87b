/*
 * Shows a list of discount entries in a centered, near-full-width window. onCreate first sets the
 * layout, because init looks up views in it. It then reads the serialized list and a title from
 * the launching intent's extras and hands them to a DiscountController bound to the layout's
 * footer root view. Finally it resizes the window.
 */
package com.torbelio.android.jinnang.jnReader;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.data.DiscountData;

import java.util.ArrayList;

public class DiscountActivity extends Activity {

    private ArrayList<DiscountData> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFormat(PixelFormat.TRANSPARENT);
        setContentView(R.layout.discount_main);
        // The extras bundle must be present and hold an ArrayList of DiscountData under "value";
        // init reads the title under "title".
        mDatas = (ArrayList<DiscountData>) getIntent().getExtras().getSerializable("value");
        init();
        setWindowAttr(this);
    }

    /**
     * 设置窗体属性
     *
     * @param act
     */
    public void setWindowAttr(Activity act) {
        WindowManager m = act.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = act.getWindow().getAttributes();
        // Width is 95% of the display width, truncated to int: a 1080-pixel-wide display gives
        // 1026.
        p.width = (int) (d.getWidth() * 0.95f);
        p.gravity = Gravity.CENTER;
        act.getWindow().setAttributes(p);
    }

    private void init() {
        DiscountController controller = new DiscountController(this, findViewById(R.id.discount_footer_root));
        controller.setTitle(getIntent().getExtras().getString("title"));
        controller.setData(mDatas);
    }
}
