/*
 * Bundles a UgcDetail and a UgcTogetherResult so both can be passed as one object; each stays null
 * until its setter is called.
 */
package com.torbelio.android.jinnang.bean.post;

public class TogetherDetailFetchBean {

    private UgcDetail       togetherDetail;
    private UgcTogetherResult togetherResult;

    public UgcDetail getTogetherDetail() {
        return togetherDetail;
    }

    public void setTogetherDetail(UgcDetail togetherDetail) {
        this.togetherDetail = togetherDetail;
    }

    public UgcTogetherResult getTogetherResult() {
        return togetherResult;
    }

    public void setTogetherResult(UgcTogetherResult togetherResult) {
        this.togetherResult = togetherResult;
    }
}
