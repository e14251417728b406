package cn.zalvora.main.page.main.found.book;

/**
 * The string fields are final and fixed at "", and the other fields have no setters. So every
 * getter returns "", 0 or false.
 */
public final class CartoonContentRule {
    private final String contentPattern = "";
    /**
     * No code here assigns the ints or readHeader, so they keep 0 and false.
     */
    private int contentPatternEnd;
    private int contentPatternStart;
    private final String contentPrefix = "";
    private final String decode = "";
    private final String nextPageRule = "";
    private final String pageAllRule = "";
    private int pagePatternEnd;
    private int pagePatternStart;
    private boolean readHeader;
    private final String isDetailPrefix = "";
    private final String resultLinkPrefix = "";
    private final String ruleLinkList = "";
    private final String userAgent = "";

    /**
     * This accessor has no "get" prefix, unlike the others.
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
