/*
 * Stand-in for a printer (java.awt.print.PrinterJob), which the tests cannot have:
 * its print dialog answers as set, and print() renders each page of the Printable into an image
 * that the caller can look at.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

public class StandInPrinterJob extends PrinterJob {
  /** What printDialog answers: true is OK, false is cancel. */
  public boolean dialogAnswer = true;
  /** The pages rendered by print, in order, white where nothing was drawn. */
  public final List<BufferedImage> pages = new ArrayList<>();
  private Printable printable;
  private PageFormat format;
  private String jobName = "";
  private int copies = 1;
  private boolean cancelled;

  public void setPrintable(Printable painter) {
    setPrintable(painter, defaultPage());
  }

  public void setPrintable(Printable painter, PageFormat format) {
    printable = painter;
    this.format = format;
  }

  public void setPageable(Pageable document) {
    throw new UnsupportedOperationException();
  }

  public boolean printDialog() {
    return dialogAnswer;
  }

  public PageFormat pageDialog(PageFormat page) {
    return dialogAnswer ? page : null;
  }

  public PageFormat defaultPage(PageFormat page) {
    return (PageFormat) page.clone();
  }

  public PageFormat validatePage(PageFormat page) {
    return page;
  }

  public void print() throws PrinterException {
    for (int index = 0; ; index++) {
      BufferedImage page = new BufferedImage((int) Math.ceil(format.getWidth()),
          (int) Math.ceil(format.getHeight()), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = page.createGraphics();
      g.setColor(Color.white);
      g.fillRect(0, 0, page.getWidth(), page.getHeight());
      g.setColor(Color.black);
      int result = printable.print(g, format, index);
      g.dispose();
      if (result == Printable.NO_SUCH_PAGE) {
        return;
      }
      pages.add(page);
    }
  }

  public void setCopies(int copies) {
    this.copies = copies;
  }

  public int getCopies() {
    return copies;
  }

  public String getUserName() {
    return System.getProperty("user.name");
  }

  public void setJobName(String jobName) {
    this.jobName = jobName;
  }

  public String getJobName() {
    return jobName;
  }

  public void cancel() {
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }
}
