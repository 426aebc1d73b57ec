/*
 * Holds the common fields of a network reply: a status code in rs, paging values (count, total,
 * index, page, size), an error text and an optional success callback. Callers fill it through the
 * setters and test isNetOk, which compares rs with 200. A caller registers a callback with
 * setWhenSucDoOther, which returns this so it can be chained. It later runs the callback with
 * whenSucdoOthers.
 */
package com.example.sdk.http.bean;

import java.io.Serializable;

public class NetResponseBase implements Serializable {

	private static final long serialVersionUID = 2614250482510630587L;
	protected String code;
	protected int count;
	protected int rs;
	protected int total;
	protected int index;
	protected int page;
	protected int size;
	protected String error;

	
	
	public int getCount() {
		return count;
	}

	public String getError() {
		return error;
	}

	public int getIndex() {
		return index;
	}

	public int getPage() {
		return page;
	}

	public int getRs() {
		return rs;
	}

	public int getSize() {
		return size;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * 网络返回码 如果是200则表示 OK
	 * 
	 * @return
	 */
	public boolean isNetOk() {
		// Only the exact value 200 counts as OK, so 201 or 0 both give false.
		return rs == 200;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * 网络返回码 如果是200则表示 OK
	 */
	public void setRs(int rs) {
		this.rs = rs;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setTotal(int total) {
		this.total = total;
	}


	@Override
	public String toString() {
		return "rs='" + rs + '\'' + ", error='" + error + '\'' + ", count='"
				+ count + '\'' + ", page=" + page + ", total=" + total;
	}
	
	/**
	 * Stays null until setWhenSucDoOther is called, and in that case whenSucdoOthers does nothing.
	 */
	private SuccessCallback whenSucDoOther;
	public interface SuccessCallback{
		<T extends NetResponseBase> void onSuccess(T model);
	}
	
	/**
	 * 设置请求后，请求成功后做的任务,直接设置在接口的数据上。
	 * @param whenSucDoOther
	 * @return
	 */
	public NetResponseBase setWhenSucDoOther(SuccessCallback whenSucDoOther) {
		this.whenSucDoOther = whenSucDoOther;
		return this;
	}

	/**
	 * The model passed in goes to the callback as it is, so the callback may receive an object
	 * other than this one.
	 */
	public <T extends NetResponseBase> void whenSucdoOthers(T model) {
		if (whenSucDoOther != null) {
			whenSucDoOther.onSuccess(model);
		}
	}
}
