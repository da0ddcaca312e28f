package app.table;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

final class PrintAction extends AbstractAction {

  /**
   * The host which provides hooks for printing operations.
   */
  private final PrintableHost owner;
  
  /**
   * Create a new PrintAction for the specified host.
   * @param host the host providing printing hooks
   */
  public PrintAction(final PrintableHost host) {
    super("Print ...");
    owner = host;
  }

  /**
   * Do the actual printing work.
   * {@inheritDoc}
   */
  public void actionPerformed(final ActionEvent e) {
    // The host decides the mode. The async path shows no print dialog here and runs the task on a
    // new thread.
    if (owner.isAsyncPrinting()) {
      printAsync();
    } else {
      printNow();
    }
  }
  
  /**
   * Do the printing work asynchronously. 
   */
  private void printAsync() {
    // The printable and page format are set on the calling thread before the task thread is
    // started.
    final PrinterJob job = PrintableHost.getPrinterJob(owner);
    job.setPrintable(PrintableHost.getPrintable(owner), PrintableHost.getPageFormat(owner));
    final PrintMonitor monitor = PrintableHost.getPrintMonitor(owner);
    new Thread(new AsyncPrintTask(this, monitor, owner)).start();
  }

  /**
   * Do the printing work. 
   * Show Job dialog before printing, use the given page format for the printout.
   */
  private void printNow() {
    final PrinterJob job = PrintableHost.getPrinterJob(owner);
    job.setPrintable(PrintableHost.getPrintable(owner), PrintableHost.getPageFormat(owner));
    // If the dialog is cancelled, nothing is printed, the monitor is not signalled and the view is
    // not repainted.
    if (job.printDialog()) {
      try {
        job.print();
        // Reached only when print returns normally. A PrinterException skips both done and
        // repaint.
        PrintableHost.getPrintMonitor(owner).done();
        owner.repaint();
      } catch (final PrinterException ex) {
        //TODO error handling
        ex.printStackTrace();
      }
    }
  }

  /**
   * Gives the print task access to the host.
   */
  static PrintableHost getHost(final PrintAction action) {
    return action.owner;
  }
}
