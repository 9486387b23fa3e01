/*
 * Loops while running: it sleeps delay milliseconds, then sends an empty message to
 * progressHandler. It stops once that handler is null.
 */
package sr.daiv.chinamaps;

/**
 * Thread used to update media progress.
 */
class ProgressThread extends Thread {
	
	final PlayActivity activity;
	int delay;
	boolean running;
	
	public ProgressThread(PlayActivity activity, int delay) {
		this.activity = activity;
		this.delay = delay;
		running = true;
	}
	
	@Override
	public void run() {
		while (running) {

			try {
				sleep(delay);
			} catch (InterruptedException e) {
				// An interrupt does not end the loop.
				e.printStackTrace();
			}
			if (activity.progressHandler != null) {
				activity.progressHandler.sendEmptyMessage(0);
			} else {
				running = false;
			}
		}
	}
}
