package cn.zalvora.main.page.search.searchmanager;

/**
 * A book site's list rule (BookSiteBean.list_rule / search_rule, JSON): ruleLabel is the XPath of
 * the rows, the others are XPaths inside one row; rows before pos are skipped. type "1" removes
 * ruleType from the base of relative chapter links.
 */
public final class RuleLabelBean {
    private String ruleLabel = "";
    private int pos;
    private String ruleTitle = "";
    private String ruleHref = "";
    private String type = "";
    private String ruleType = "";
    // search result rows only
    private String ruleAuthor = "";
    private String ruleImg = "";
    private String ruleDesc = "";
    // the book's category (Book.type) and its newest chapter's link
    private String ruleCategory = "";
    private String ruleNewestHref = "";

    public String getRuleLabel() {
        return ruleLabel;
    }

    public int getPos() {
        return pos;
    }

    public String getRuleTitle() {
        return ruleTitle;
    }

    public String getRuleHref() {
        return ruleHref;
    }

    public String getType() {
        return type;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getRuleAuthor() {
        return ruleAuthor;
    }

    public String getRuleImg() {
        return ruleImg;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public String getRuleCategory() {
        return ruleCategory;
    }

    public String getRuleNewestHref() {
        return ruleNewestHref;
    }
}
