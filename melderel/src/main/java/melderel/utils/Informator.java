package melderel.utils;

/**
 * Vlakno, ktere v intervalech vypisuje na standardni vystup postup prace (kolik z celku a
 * procenta), dokud neni preruseno.
 */
public class Informator extends Thread {
	/**
	 * interval vypisu v milisekundach
	 */
	private static final long INTERVAL = 1000;
	private volatile int actual;
	private int total;

	public Informator(int actual, int total) {
		this.actual = actual;
		this.total = total;
		setDaemon(true);
	}

	public synchronized void incActual() {
		actual++;
	}

	@Override
	public void run() {
		try {
			while (!isInterrupted()) {
				Thread.sleep(INTERVAL);
				System.out.println("zpracovano " + actual + " z " + total + " (" + (total == 0 ? 100 : actual * 100 / total) + " %)");
			}
		} catch (InterruptedException e) {
			// preruseni ukoncuje vypis
		}
	}
}
