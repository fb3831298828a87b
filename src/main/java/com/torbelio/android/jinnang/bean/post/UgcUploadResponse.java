/*
 * Wraps the upload server's reply. The values callers need sit in the nested Data, and data stays
 * null when the reply has none, so callers must check getData before reading url or fsize.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;

/**
 * The upload server's answer for one file: where the file now lives and its size in bytes.
 */
public class UgcUploadResponse implements Serializable {

    protected Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        protected String url;
        /**
         * The size arrives as text; callers that need a number must parse it themselves.
         */
        protected String fsize;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFsize() {
            return fsize;
        }

        public void setFsize(String fsize) {
            this.fsize = fsize;
        }
    }
}
