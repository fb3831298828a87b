package com.torbelio.android.order.view.fill_component;

/**
 * <pre>
 *     desc   : 保险产品下订单填写信息气泡的真实类型，BaseComponentView各子类各自实现
 * </pre>
 */
public interface FillComponentType {

    /**
     * 内含输入框
     */
    int TYPE_EDIT_TEXT = 0x01;
    /**
     * 文字＋相关操作Drawable
     */
    int TYPE_TEXT_DRAWABLE = 0x02;
    /**
     * 对话框文字
     */
    int TYPE_TEXT_BUTTON = 0x03;
    /**
     * 带区号的电话
     */
    int TYPE_PHONE_NUMBER = 0x04;
}
