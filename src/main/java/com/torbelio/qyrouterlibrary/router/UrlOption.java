/*
 * Parses a URL, or a routing rule, into scheme list, host, path, path segments and query through
 * android.net.Uri, and offers checks and extractors over those parts. A parsed URL carries exactly
 * one scheme, while a rule keeps every scheme it accepts, which lets UrlMatch test membership with
 * containsAll. The string helpers split thread and destination path pieces into ids and page
 * numbers.
 */
package com.torbelio.qyrouterlibrary.router;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlOption {

    // 文档相关地址, 注意大小写
    public static final String URL_DOC = ".doc";
    public static final String URL_APK = ".apk";
    public static final String URL_PDF = ".pdf";
    public static final String URI_TAG = "://";
    public static final String URL_EXCEL = ".xlsx";
    public static final String URL_PPT = ".ppt";


    public Uri uri;
    /**
     * Holds one scheme for a parsed URL and the full accepted list for a rule; the scheme checks
     * below read it directly.
     */
    public List<String> schemeList;
    public String host = "";
    public String path = "";
    public String lastPath = "";
    public String queryStr = "";


    public List<String> pathList;
    public Set<String> queryNames;


    public UrlOption(String url) {
        this.uri = Uri.parse(url);
        if (uri == null) {
            return;
        }

        try {
            // For a URL without a scheme, getScheme returns null, and that null becomes the single
            // list entry. getQueryParameterNames throws for an opaque URI such as mailto:x, which
            // leaves queryNames null.
            this.getListScheme().add(this.uri.getScheme());
            this.host = uri.getHost();
            this.path = this.uri.getPath();
            this.lastPath = uri.getLastPathSegment();
            this.pathList = this.uri.getPathSegments();
            this.queryStr = this.uri.getQuery();
            this.queryNames = this.uri.getQueryParameterNames();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单 urlRole Option  使用这个构造方法, 对 null 不处理，所有范围符合，可能报空
     *
     * @param listScheme
     * @param rule
     */
    public UrlOption(List<String> listScheme, String rule) {

        if (listScheme == null || listScheme.size() == 0) {
            return;
        }
        try {


            // Schemes are copied before the rule is parsed. A null rule, which throws on contains,
            // therefore still leaves the scheme list filled while host and path stay empty.
            this.getListScheme().addAll(listScheme);

            // 无论是否 带 tag ://
            if (rule.contains(URI_TAG)) {
                this.uri = Uri.parse(rule);
            } else { // 不带 tag ://
                this.uri = Uri.parse(listScheme.get(0) + URI_TAG + rule);// 默认取第一个值 构建
            }

            if (uri == null) {
                return;
            }

            this.host = uri.getHost();
            this.path = this.uri.getPath();
            this.lastPath = uri.getLastPathSegment();
            this.pathList = this.uri.getPathSegments();
            this.queryNames = this.uri.getQueryParameterNames();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getListPath() {
        if (pathList == null) {
            pathList = new ArrayList<>();
        }
        return pathList;
    }

    public List<String> getListScheme() {
        if (schemeList == null) {
            schemeList = new ArrayList<>();
        }

        return schemeList;
    }

    public boolean isBbsThread() {
        // Searches anywhere in the URI text for thread-, digits, a hyphen and digits;
        // thread-12-3.html matches.
        String regex = "(thread-[\\d]+-[\\d]+)";
        Pattern p = Pattern.compile(regex);
        return p.matcher(uri.toString()).find();
    }

    public boolean isBbsForum() {
        String regex = "(forum-[\\d]+-[\\d]+)";
        Pattern p = Pattern.compile(regex);
        return p.matcher(uri.toString()).find();
    }

    public boolean isPicUrl() {
        // Anchored at the start, so the text must begin with http or https and then the fixed host
        // pattern.
        String regex = "^http(s)?\\:\\/\\/pic[0-9]\\d*\\.travel-site\\.example.*";
        // 创建 Pattern 对象
        Pattern r = Pattern.compile(regex);
        return r.matcher(uri.toString()).find();
    }

    /**
     * Uses find, so the pattern may match any part of the URI text; a malformed regex throws
     * PatternSyntaxException.
     */
    public boolean isMatcher(String regex) {
        // 创建 Pattern 对象
        Pattern r = Pattern.compile(regex);
        return r.matcher(uri.toString()).find();
    }


    public boolean isDownloadUrl() {
        // Plain substring tests on the last segment, so report.docx also passes because it
        // contains .doc.
        return !TextUtils.isEmpty(lastPath) && (lastPath.contains(URL_APK) || lastPath.contains(URL_EXCEL) || lastPath.contains(URL_PDF)
                || lastPath.contains(URL_DOC) || lastPath.contains(URL_PPT));
    }


    public String getQueryParameter(String key) {
        if (uri == null) return "";
        try {
            // Returns null for an absent key; the exception Uri throws for an opaque URI is caught
            // and becomes an empty string.
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isHttpUrl() {
        return this.schemeList.contains("http") || this.schemeList.contains("https");
    }

    public boolean isPlanApp() {
        return this.schemeList.contains("planner");
    }

    public boolean isLastminuteApp() {
        return this.schemeList.contains("lastminute");
    }

    public boolean isQyerApp() {
        return this.schemeList.contains("qyer");
    }

    public boolean isQyerGuideApp() {
        return this.schemeList.contains("qyerguide");
    }

    public boolean isLocalScheme() {
        return this.schemeList.contains("file");
    }


    public Map<String, String> getQueryMap() {
        // Keeps parameter-name order; a repeated name appears once, with its first value.
        Map<String, String> queryMap = new LinkedHashMap<String, String>();
        if (queryNames != null) {
            for (String name : queryNames) {
                String value = getQueryParameter(name);
                queryMap.put(name, value);
            }
        }
        return queryMap;
    }


    public List<String> getQueryListValues() {
        // Holds values only, one per distinct name, so isSame compares query values without their
        // names.
        List<String> listValues = new ArrayList<>();
        if (queryNames != null) {
            for (String name : queryNames) {
                listValues.add(getQueryParameter(name));
            }
        }
        return listValues;
    }

    public String getIdByThreadUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return url;
        }

        try {
            // Takes the second hyphen piece: thread-123-2.html gives 123, and text without a
            // hyphen comes back whole.
            String[] array = url.split("-");
            if (array.length > 1) {
                return array[1];
            } else if (array.length > 0) {
                return array[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getPageByThreadUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return url;
        }

        try {
            // For thread-123-2.html, keeps the leading digits of the third piece, giving 2. With
            // two pieces, thread-5 gives 5; text without a hyphen gives an empty string.
            String[] array = url.split("-");
            if (array.length > 2) {
                return getIdByQuestionMark(array[2]);
            } else if (array.length > 1) {
                return array[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public String getIdByDestUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            // Takes the third underscore piece: a_b_42 gives 42, and fewer pieces return the input
            // unchanged.
            String[] array = url.split("_");
            if (array.length > 2) {
                return array[2];
            }
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public String getIdByQuestionMark(String path) {

        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String num = "";
        // Keeps the leading digit run: 15?page=2 gives 15, and text not starting with a digit is
        // returned whole.
        Pattern p = Pattern.compile("^\\d+");
        Matcher m = p.matcher(path);
        if (m.find()) {
            num = m.group();
        }
        if (TextUtils.isEmpty(num)) {
            return path;
        }
        return num;
    }

    /**
     * 返回最后一个 "." 之前的部分，没有时返回原值
     *
     * @param path
     * @return
     */
    public String getPrefixTagPath(String path) {

        if (TextUtils.isEmpty(path)) {
            return path;
        }
        int index = path.lastIndexOf(".");
        // Because the test is index > 0, a value whose only dot is its first character, such as
        // .html, is returned unchanged.
        if (index > 0) {
            return path.substring(0, index);
        }
        return path;

    }




    public String toString() {
        // Goes through the lazy getters, so unset lists print as [] rather than null.
        return "UrlOption{" +
                "schemeList:" + this.getListScheme().toString() +
                "\nhost: " + host +
                "\npath: " + path +
                "\nqueryStr: " + queryStr +
                "\npathList: " + this.getListPath().toString() +
                "\nqueryNames: " + queryNames +
                "" + '}';
    }
}
