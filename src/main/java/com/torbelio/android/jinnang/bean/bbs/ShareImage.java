/*
 * Holds a reply made of an int error_code and a nested Data object whose pic string names the
 * image. error_code defaults to 0 and data to null, so check data before reading pic.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ShareImage as the server sends it; fastjson fills the fields by their JSON names.
 */
public class ShareImage implements Serializable {

    protected int error_code;
    protected Data data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is static, so it can be built and serialized without a ShareImage.
     */
    public static class Data implements Serializable {
        protected String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

    }

}
