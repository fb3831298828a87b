/*
 * Declares a parser for server strings: set the text, then look up its pattern and its first rich
 * substring with index, and turn a substring into a RichItemBean.
 */
package com.torbelio.richtext;

/**
 * 服务器字符串处理接口
 *
 */
public interface IRichParser4Server {

    void setString(String text);

    String getPattern4Server();

    String getFirstRichStr4Server();

    boolean containsRichStr4Server();

    RichItemBean getContent4Server(String richStr);

    int getFirstRichStrIndex4Server();

}
