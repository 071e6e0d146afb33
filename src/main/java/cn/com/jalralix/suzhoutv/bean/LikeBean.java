/*
 * Like response: the RetBean envelope with its data read as a plain String.
 */
package cn.com.jalralix.suzhoutv.bean;

public class LikeBean extends RetBean<String> {
}
