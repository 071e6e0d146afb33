/*
 * Payment response: the RetBean envelope with its data read as a String.
 */
package cn.com.jalralix.suzhoutv.bean;

public class PayBean extends RetBean<String> {
}
