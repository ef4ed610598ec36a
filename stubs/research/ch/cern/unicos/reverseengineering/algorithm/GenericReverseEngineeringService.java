// Stand-in of the host's framework.
package research.ch.cern.unicos.reverseengineering.algorithm;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.xml.stream.XMLStreamException;

import research.ch.cern.unicos.reverseengineering.algorithm.configuration.ReverseEngineeringConfiguration;
import research.ch.cern.unicos.reverseengineering.plugin.AReverseEngineeringPlugin;
import research.ch.cern.unicos.reverseengineering.plugin.frontend.FesaSourceCodeExtractorBase;
import research.ch.cern.unicos.utilities.IInstancesFacade;
import research.ch.cern.unicos.utilities.InstancesFacade;

/** Builds the specs from the FESA XML files of the configured folder. */
@Named
public class GenericReverseEngineeringService {
   @Inject
   private FesaSourceCodeExtractorBase extractor;

   /** Extracts the devices of the folder's XML files, in name order, for the configured specs file. */
   public IInstancesFacade createReversedSpecs(ReverseEngineeringConfiguration configuration, AReverseEngineeringPlugin plugin)
         throws FileNotFoundException, XMLStreamException {
      List<String> files = Arrays.stream(configuration.getFesaFolder().listFiles((folder, name) -> name.endsWith(".xml")))
            .map(File::getPath).sorted().collect(Collectors.toList());
      return new InstancesFacade(extractor.extractDevices(files), configuration.getSpecsFile());
   }
}
