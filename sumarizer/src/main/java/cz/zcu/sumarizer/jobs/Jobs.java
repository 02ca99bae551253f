package cz.zcu.sumarizer.jobs;

import java.util.ArrayList;

/**
 * Fronta nebo balíček úloh.
 *
 */
public class Jobs extends ArrayList<Job> {
	private static final long serialVersionUID = 1044233667633593096L;

	private long runTimeMilis = 0;

    /**
     * Provede příkaz run ve všech úlohách. V případě že nastane chyba, tak je
     * vyhozena vyjímka a zastaví se chod jinak se provede po řadě.
     * Předpokládá nastavení vstupních parametrů.
     *  
     * Při získání času pro spotřebu času je vrácen čas pro všechny
     * úlohy dohromady.
     */
    public void Execute() throws Exception {
        // The total is reset before the loop, so repeated calls never accumulate; if a job throws,
        // the total keeps only the jobs finished before it.
        this.runTimeMilis = 0;
        for (Job j : this) {
            j.run();
            // Each job's time is read right after its run, so the sum covers only completed jobs.
            this.runTimeMilis += j.getRunTimeInMilis();
        }
    }

    /**
     * Tato metoda "vrátí" spotřebu času pro všechny úlohy.
     * 
     * @return Milisekundy.
     */
    public long getRunTimeInMilis() {
        return this.runTimeMilis;
    }
}
