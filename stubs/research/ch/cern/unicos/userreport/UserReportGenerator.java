// Stand-in of the host's framework: the host's user report, printed to the console.
package research.ch.cern.unicos.userreport;

import javax.inject.Named;

import research.ch.cern.unicos.core.extended.utils.IAppEventHandler;

/** Prints each message with its kind; errors go to standard error. */
@Named
public class UserReportGenerator implements IAppEventHandler {
   /** The kinds of message. */
   public enum type { PROGRAM }

   @Override
   public void handleError(String message, type kind) {
      System.err.println("ERROR " + kind + ": " + message);
   }

   @Override
   public void handleInfo(String message, type kind) {
      System.out.println("INFO " + kind + ": " + message);
   }
}
