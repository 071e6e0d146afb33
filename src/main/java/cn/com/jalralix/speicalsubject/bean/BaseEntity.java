/*
 * Holds a single public text string that the constructor sets.
 */
package cn.com.jalralix.speicalsubject.bean;

public class BaseEntity {

    public String text;

    public BaseEntity(String text) {
        this.text = text;
    }
}
