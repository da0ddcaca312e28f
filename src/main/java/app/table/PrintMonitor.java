package app.table;

/**
 * Told when a print job has finished.
 */
interface PrintMonitor {
  void done();
}
