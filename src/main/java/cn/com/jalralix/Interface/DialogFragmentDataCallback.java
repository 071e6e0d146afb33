/*
 * Contract for reading and replacing the comment text that a dialog edits.
 */
package cn.com.jalralix.Interface;

public interface DialogFragmentDataCallback {


    public String getCommentText();

    public void setCommentText(String content);
}
