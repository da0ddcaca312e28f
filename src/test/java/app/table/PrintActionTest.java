/*
 * Tests PrintAction against a PrintableHost that wraps a StandInPrinterJob, a Printable and a
 * monitor callback. On a normal run the action prints only when the job's dialog answers yes, then
 * runs the monitor and repaints once each; with asyncPrinting set it prints without the dialog, on
 * another thread.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.print.Printable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class PrintActionTest {
    /**
     * One page with a red 5 by 5 square at (10,10); asking for any later page ends the job, so
     * exactly one page is printed.
     */
    static final Printable SQUARE = (g, format, page) -> {
        if (page > 0) {
            return Printable.NO_SUCH_PAGE;
        }
        g.setColor(Color.red);
        g.fillRect(10, 10, 5, 5);
        return Printable.PAGE_EXISTS;
    };

    @Test
    public void printsAfterDialogThenTellsMonitorAndRepaints() {
        StandInPrinterJob job = new StandInPrinterJob();
        // calls[0] counts monitor runs and calls[1] counts repaints.
        int[] calls = {0, 0};
        PrintableHost host = new PrintableHost(job, SQUARE, () -> calls[0]++) {
            public void repaint() {
                calls[1]++;
            }
        };
        new PrintAction(host).actionPerformed(null);
        assertEquals(1, job.pages.size());
        assertEquals(Color.red.getRGB(), job.pages.get(0).getRGB(12, 12));
        assertArrayEquals(new int[] {1, 1}, calls);

        // When the dialog is declined nothing is printed, and neither counter moves.
        job.dialogAnswer = false;
        new PrintAction(host).actionPerformed(null);
        assertEquals(1, job.pages.size());
        assertArrayEquals(new int[] {1, 1}, calls);
    }

    @Test
    public void asyncPrintsOnAnotherThreadWithoutDialog() throws Exception {
        StandInPrinterJob job = new StandInPrinterJob();
        // The dialog would decline, so the page printed below shows that the async path does not
        // ask it.
        job.dialogAnswer = false;
        CountDownLatch done = new CountDownLatch(1);
        Thread[] printer = {null};
        PrintableHost host = new PrintableHost(job, SQUARE, () -> {
            printer[0] = Thread.currentThread();
            done.countDown();
        });
        host.asyncPrinting = true;
        new PrintAction(host).actionPerformed(null);
        // Waits up to 10 seconds for the monitor, which runs on the printing thread after the page
        // is printed.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), printer[0]);
        assertEquals(Color.red.getRGB(), job.pages.get(0).getRGB(12, 12));
    }
}
