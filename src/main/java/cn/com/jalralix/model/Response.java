/*
 * Generic BaseEntity wrapper that carries one result of type T, set and read through accessors.
 */
package cn.com.jalralix.model;

/**
 * A parsed answer handed to a RequestCompleteListener; result is the parser's bean.
 */
public class Response<T> implements BaseEntity {

	private T result;

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
