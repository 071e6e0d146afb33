/*
 * Single-method hook that receives one result; HttpUtil passes it the parsed reply or null.
 */
package cn.com.jalralix.util;

public interface Callback<T> {
	
	public void execute(T obj);
}
