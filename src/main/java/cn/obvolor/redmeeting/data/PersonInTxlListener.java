/*
 * Callback that reports only whether the watched data is now empty.
 */
package cn.obvolor.redmeeting.data;

public interface PersonInTxlListener {
	public void onDataChanged(boolean isEmpty);
	
}
