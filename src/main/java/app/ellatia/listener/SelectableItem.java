/*
 * A plain holder for a label and its selection flag, both freely mutable.
 */
package app.ellatia.listener;

public class SelectableItem {
    // 成员变量
    public String text;
    public boolean selected = false; // 是否被选中

    // 构造函数（需要初始化所有成员变量）
    public SelectableItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
