/*
 * Checked exception for failed network requests, with an optional numeric code.
 */
package com.ralbetra.longyan.framework.http;

/**
 *
 * Title：网络请求异常<br/>
 * HttpError.java<br/>
 */
public class HttpError extends Exception {

	/**
	 * Only the (msg, code) constructor sets this; with every other constructor it stays 0.
	 */
	public int code;

	public HttpError() {
	}

	public HttpError(String msg) {
		super(msg);
	}

	public HttpError(String msg, int code) {
		super(msg);
		this.code = code;
	}

	public HttpError(String msg, Throwable e) {
		super(msg, e);
	}

	public HttpError(Throwable e) {
		super(e);
	}
}
