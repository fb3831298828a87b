package com.torbelio.qyrouterlibrary;

public final class R {
    private R() {
    }

    public static final class string {

        public static final int app_name = 2131820633;

        private string() {
        }
    }
}
