/*
 * Empty class with no fields or methods, so it holds no data.
 */
package cn.com.jalralix.hour;

public class PushBean {
}
