/*
 * Holds one comic site's rule settings as read-only values. String patterns and prefixes start
 * empty, and integer start and end positions and readHeader start at 0 and false, so a key absent
 * from the JSON reads as those defaults.
 */
package cn.zalvora.main.page.main.found.book;

/**
 * A comic site's page rule (BookSiteBean.content_rule, JSON), filled by Gson; it has no setters.
 */
public final class CartoonContentRule {
    /**
     * Paired with contentPatternStart and contentPatternEnd; this class only stores them and
     * applies nothing.
     */
    private String contentPattern = "";
    private int contentPatternEnd;
    private int contentPatternStart;
    private String contentPrefix = "";
    private String decode = "";
    private String nextPageRule = "";
    private String pageAllRule = "";
    /**
     * Start and end positions that go with the page rules; 0 when the JSON omits them.
     */
    private int pagePatternEnd;
    private int pagePatternStart;
    private boolean readHeader;
    private String isDetailPrefix = "";
    private String resultLinkPrefix = "";
    private String ruleLinkList = "";
    private String userAgent = "";

    /**
     * Despite the is-prefix this returns the String field, not a boolean.
     */
    public final String isDetailPrefix() {
        return this.isDetailPrefix;
    }

    public final String getResultLinkPrefix() {
        return this.resultLinkPrefix;
    }

    public final String getRuleLinkList() {
        return this.ruleLinkList;
    }

    public final String getPageAllRule() {
        return this.pageAllRule;
    }

    public final String getDecode() {
        return this.decode;
    }

    public final String getContentPattern() {
        return this.contentPattern;
    }

    public final String getContentPrefix() {
        return this.contentPrefix;
    }

    public final String getNextPageRule() {
        return this.nextPageRule;
    }

    public final int getPagePatternStart() {
        return this.pagePatternStart;
    }

    public final int getPagePatternEnd() {
        return this.pagePatternEnd;
    }

    public final int getContentPatternStart() {
        return this.contentPatternStart;
    }

    public final int getContentPatternEnd() {
        return this.contentPatternEnd;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final boolean getReadHeader() {
        return this.readHeader;
    }
}
