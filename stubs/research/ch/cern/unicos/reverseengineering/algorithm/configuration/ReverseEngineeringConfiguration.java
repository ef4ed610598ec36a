// Stand-in of the host's framework.
package research.ch.cern.unicos.reverseengineering.algorithm.configuration;

import java.io.File;

import research.ch.cern.unicos.plugins.interfaces.GenerationException;
import research.ch.cern.unicos.reverseengineering.plugin.AReverseEngineeringPlugin;

/** The folder of FESA XML files to read and the specs file to write, from the plugin's parameters. */
public class ReverseEngineeringConfiguration {
   public static final String FESA_FOLDER = "FesaFolder";
   public static final String SPECS_FILE = "SpecsFile";
   private File fesaFolder;
   private String specsFile;

   /** Reads the plugin's parameters; throws when one is missing or the folder does not exist. */
   public void loadPluginParameters(AReverseEngineeringPlugin plugin) throws GenerationException {
      fesaFolder = new File(required(plugin, FESA_FOLDER));
      if (!fesaFolder.isDirectory()) {
         throw new GenerationException("Parameter " + FESA_FOLDER + ": no folder " + fesaFolder);
      }
      specsFile = required(plugin, SPECS_FILE);
   }

   private static String required(AReverseEngineeringPlugin plugin, String name) throws GenerationException {
      String value = plugin.getPluginParameter(name);
      if (value.isEmpty()) {
         throw new GenerationException("Parameter " + name + " is missing");
      }
      return value;
   }

   public File getFesaFolder() {
      return fesaFolder;
   }

   public String getSpecsFile() {
      return specsFile;
   }
}
