package app.table;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JComponent;

/**
 * The view that a PrintAction prints: it holds the printable, its page format, the monitor, the
 * mode and the printer job, which is the platform's unless one is handed in.
 */
class PrintableHost extends JComponent {
  private PrinterJob printerJob;
  private final Printable printable;
  private final PageFormat pageFormat = new PageFormat();
  private final PrintMonitor printMonitor;
  boolean asyncPrinting;

  PrintableHost(final PrinterJob aJob, final Printable aPrintable, final PrintMonitor aMonitor) {
    printerJob = aJob;
    printable = aPrintable;
    printMonitor = aMonitor;
  }

  boolean isAsyncPrinting() {
    return asyncPrinting;
  }

  static PrinterJob getPrinterJob(final PrintableHost aHost) {
    if (aHost.printerJob == null) {
      aHost.printerJob = PrinterJob.getPrinterJob();
    }
    return aHost.printerJob;
  }

  static Printable getPrintable(final PrintableHost aHost) {
    return aHost.printable;
  }

  static PageFormat getPageFormat(final PrintableHost aHost) {
    return aHost.pageFormat;
  }

  static PrintMonitor getPrintMonitor(final PrintableHost aHost) {
    return aHost.printMonitor;
  }
}
