// Stand-in of the host's framework.
package research.ch.cern.unicos.core.extended.utils;

import research.ch.cern.unicos.userreport.UserReportGenerator;

/** Receives the messages that are shown to the user. */
public interface IAppEventHandler {
   void handleError(String message, UserReportGenerator.type kind);

   void handleInfo(String message, UserReportGenerator.type kind);
}
