/*
 * Callbacks the presenter uses to redraw the list and relabel submit.
 */
package com.app.batchgreet;

public interface BatchGreetView extends BatchGreetUi{
	
	void refreshList();
	
	void setSubmitDefault();
	
	void setSubmitAlt();
}
