package com.torbelio.android.jinnang.bean.main;

/**
 * 查看更多的数据创建类
 * 
 */
public class DealMoreEntityUtil {

    /**
     * 创建热门目的地的更多
     * 
     * @param IType getItemIType 所属父控件
     * @param typeName 查看更多时显示在title
     * @param type 类型
     */
    public static DealMoreEntity createHotAreaMore(int IType, String typeName, String type) {
        // Only the parent item type, display title name and type are set; the link and topic title
        // stay at their defaults.
        DealMoreEntity instance = new DealMoreEntity();
        instance.parentIType(IType);
        instance.typeName(typeName);
        instance.type(type);
        return instance;
    }

    /**
     * 创建专题更多
     * 
     * @param IType getItemIType 所属父控件
     * @param topicTitle 专题标题
     * @param linkUrl 链接地址
     */
    public static DealMoreEntity createTopicMore(int IType, String topicTitle, String linkUrl) {
        // Sets the topic title and link but not typeName or type, unlike the hot-area variant.
        DealMoreEntity instance = new DealMoreEntity();
        instance.parentIType(IType);
        instance.title(topicTitle);
        instance.linkUrl(linkUrl);
        return instance;
    }

    /**
     * 创建合辑更多
     * 
     * @param IType getItemIType 所属父控件
     */
    public static DealMoreEntity createCollectionMore(int IType) {
        // Only the parent type is set, so the entry is identified solely by the item it belongs
        // to.
        DealMoreEntity instance = new DealMoreEntity();
        instance.parentIType(IType);
        return instance;
    }

    /**
     * 创建拆分专题更多
     */
    public static DealMoreEntity createSplitMore() {
        // Carries no parent type or other fields; every value stays at the entity's defaults.
        return new DealMoreEntity();
    }
}
