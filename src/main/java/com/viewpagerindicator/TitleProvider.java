package com.viewpagerindicator;

/**
 * A pager adapter that names its pages, for the title indicators.
 */
public interface TitleProvider {

    /**
     * @return the title of the page at position
     */
    String getTitle(int position);
}
