package app.table;

import java.awt.print.PrinterException;

/**
 * Prints the job that a PrintAction set up, then tells the monitor and repaints the host.
 */
final class AsyncPrintTask implements Runnable {
  private final PrintAction action;
  private final PrintMonitor monitor;
  private final PrintableHost host;

  AsyncPrintTask(final PrintAction aAction, final PrintMonitor aMonitor, final PrintableHost aHost) {
    action = aAction;
    monitor = aMonitor;
    host = aHost;
  }

  public void run() {
    try {
      PrintableHost.getPrinterJob(PrintAction.getHost(action)).print();
      monitor.done();
      host.repaint();
    } catch (final PrinterException ex) {
      ex.printStackTrace();
    }
  }
}
