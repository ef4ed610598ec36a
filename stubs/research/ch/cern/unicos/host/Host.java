// Stand-in of the host program: loads the plugin and runs it on the parameters file given as argument.
package research.ch.cern.unicos.host;

import research.ch.cern.unicos.plugins.interfaces.GenerationException;
import research.ch.cern.unicos.plugins.survey.interx.re.fesa.FesaSurveyInterXReverseEngineering;

public class Host {
   public static void main(String[] args) throws GenerationException {
      FesaSurveyInterXReverseEngineering.getPluginManager().start(args[0]);
   }
}
