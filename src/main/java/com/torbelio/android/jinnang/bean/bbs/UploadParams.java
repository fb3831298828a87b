/*
 * Holds form-style upload settings: action, method, enctype and return-type strings, plus an
 * InnerParams with a file field, a key list and a token. Setters pass strings through
 * TextUtil.filterNull and replace null objects with empty ones.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;

public class UploadParams {

    private String action;
    private String method;
    private String enctype;
    private InnerParams params;
    private String returnType;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = TextUtil.filterNull(action);
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = TextUtil.filterNull(method);
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = TextUtil.filterNull(enctype);
    }

    /**
     * If params was never set, each call returns a new empty InnerParams without storing it.
     * setParams never stores null.
     */
    public InnerParams getParams() {
        return params == null ? new InnerParams() : params;
    }

    public void setParams(InnerParams params) {
        this.params = params == null ? new InnerParams() : params;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing UploadParams and needs
     * one to be created.
     */
    public class InnerParams {
        private String file;
        private ArrayList<String> key;
        private String token;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = TextUtil.filterNull(file);
        }

        /**
         * Same fallback as getParams: a null key list yields a fresh empty list that is not kept.
         */
        public ArrayList<String> getKey() {
            return key == null ? new ArrayList<String>() : key;
        }

        public void setKey(ArrayList<String> key) {
            this.key = key == null ? new ArrayList<String>() : key;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = TextUtil.filterNull(token);
        }


    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = TextUtil.filterNull(returnType);
    }
}
