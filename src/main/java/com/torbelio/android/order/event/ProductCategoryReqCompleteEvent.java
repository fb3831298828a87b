/*
 * Event holding the result of a product category request: a list of per-date prices and one
 * product info. The accessor names differ from the field names: getPriceDate and setPriceDate use
 * result, and getLowPriceProduct and setLowPriceProduct use productInfo.
 */
package com.torbelio.android.order.event;

import com.torbelio.android.order.bean.PriceDate;
import com.torbelio.android.order.bean.deal.ProductInfo;

import java.util.List;

public class ProductCategoryReqCompleteEvent {

    private List<PriceDate> result;
    private ProductInfo productInfo;

    public List<PriceDate> getPriceDate() {
        return result;
    }

    public void setPriceDate(List<PriceDate> priceDate) {
        this.result = priceDate;
    }

    public ProductInfo getLowPriceProduct() {
        return productInfo;
    }

    public void setLowPriceProduct(ProductInfo lowPriceProduct) {
        this.productInfo = lowPriceProduct;
    }
}
