/*
 * Declares an empty public class with no fields or methods.
 */
package cn.com.jalralix.explode.bean;

public class MyExpBean {

}
