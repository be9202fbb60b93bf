/*
 * Sets the form's progress bar to the value fixed at construction each time it runs.
 */
package com.zalravel.android.simple.layout;

class ProgressRunnable implements Runnable{
	final WebFormView webForm;
	private final int progress;
	ProgressRunnable(WebFormView webForm, int progress){
		this.webForm = webForm;
		this.progress = progress;
	}
	@Override
	public void run() {
		webForm.progressBar.setProgress(progress);
	}
}
